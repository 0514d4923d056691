/*
 * Creates game, world, item and asset objects by reflection, using a shared class loader that can
 * be replaced. A game is found by its full class name and made through a no-arg constructor or a
 * static getInstance/newInstance method. World, item and asset class names are built from the
 * game's dotted name plus a suffix, looked up in the game's package, and built with a one-argument
 * constructor. Item and asset info lookups fall back to a default loader when the first one finds
 * nothing. Failures return null and are logged only when GameConfig.debug is on.
 */
package app.plugin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfoLoader;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeItemInfoLoader;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.Timing;

import app.loader.PluginClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * 默认的工厂插件，根据游戏名在游戏所在包中查找World、Item和Asset类
 * 可通过{@link #setClassPath(String)}设置自定义类加载器
 */
public class DefaultFactoryPlugin implements JadeRepository {

    static final String LOG_TAG = "DefaultFactoryPlugin";

    /**
     * Used by every Class.forName call here. It starts as this class's own loader and is replaced
     * wholesale by setClassPath or setClassLoader, so objects made before a swap keep classes from
     * the old loader.
     */
    private ClassLoader classLoader;

    public DefaultFactoryPlugin() {
        this.classLoader = DefaultFactoryPlugin.class.getClassLoader();
    }

    /**
     * Needs an accessible no-arg constructor on the named class; a missing class, a failing
     * constructor or a result that is not a JadeGame is caught and returns null.
     */
    @Override
    public JadeGame createGame(String gameClassName) {
        try {
            // Class.forName uses the classLoader field, so a path set by setClassPath applies here.
            Class cls = Class.forName(gameClassName, true, classLoader);
            Object instance = cls.newInstance();
            return (JadeGame) instance;
        } catch (Exception e) {
            if (GameConfig.debug) {
                Gdx.app.log(LOG_TAG, "game doesn't exist, class name:" + gameClassName);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Takes the first public method named getInstance, inherited ones included, ignoring its
     * parameters and modifiers, and invokes it with no receiver or arguments. Only a static no-arg
     * method succeeds; anything else throws inside the try and yields null.
     */
    @Override
    public JadeGame loadGameSingleton(String gameClassName) {
        try {
            Class cls = Class.forName(gameClassName, true, classLoader);
            Method method = null;
            for (Method m : cls.getMethods()) {
                if (m.getName().equals("getInstance")) {
                    method = m;
                    break;
                }
            }
            if (null != method) {
                return (JadeGame) method.invoke(null);
            }
            if (GameConfig.debug) {
                Gdx.app.log(LOG_TAG, "Specified game class doesn't have method getInstance(), class name:" + gameClassName);
            }
        } catch (Exception e) {
            if (GameConfig.debug) {
                Gdx.app.log(LOG_TAG, "Specified game class doesn't exist, class name:" + gameClassName);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the same name-only search as loadGameSingleton; getInstance is looked for only when no
     * method named newInstance exists.
     */
    @Override
    public JadeGame createGameFromFactoryMethod(String gameClassName) {
        try {
            Class cls = Class.forName(gameClassName, true, classLoader);
            Method method = null;
            for (Method m : cls.getMethods()) {
                if (m.getName().equals("newInstance")) {
                    method = m;
                    break;
                }
            }

            if (null == method) {
                // 如果没有找到newInstance方法，则尝试查找getInstance方法
                for (Method m : cls.getMethods()) {
                    if (m.getName().equals("getInstance")) {
                        method = m;
                        break;
                    }
                }
            }

            if (null != method) {
                return (JadeGame) method.invoke(null);
            }
            if (GameConfig.debug) {
                Gdx.app.log(LOG_TAG, "game doesn't have method newInstance or getInstance, class name:" + gameClassName);
            }

        } catch (Exception e) {
            if (GameConfig.debug) {
                Gdx.app.log(LOG_TAG, "game doesn't exist, class name:" + gameClassName);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only an empty array triggers the fallback, so the primary loader is expected to return an
     * empty array, not null, when it finds nothing.
     */
    @Override
    public JadeItemInfo[] getItemInfos(JadeGame game) {
        JadeItemInfo[] itemInfos = JadeItemInfoLoader.load(game);

        if (itemInfos.length == 0) {
            // 找不到时使用备用的查找方式
            itemInfos = JadeItemInfoLoader.loadDefault(game);
        }

        return itemInfos;
    }

    /**
     * Resolves dirPath under libGDX local storage and replaces the shared loader with a
     * PluginClassLoader over that one directory; unlike loadClassFromPath, the previous loader is
     * not passed in. If anything fails, the old loader stays in place.
     */
    public void setClassPath(String dirPath) {
        try {
            FileHandle file = Gdx.files.local(dirPath);
            URL url = file.file().toURI().toURL();
            this.classLoader = new PluginClassLoader(new URL[]{url});
        } catch (Exception e) {
            if (GameConfig.debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The world class may accept either the game or its asset. Constructors are tried in the order
     * getDeclaredConstructors returns them, and for each one the game test runs first, so a
     * parameter type that fits both receives the game.
     */
    @Override
    public JadeWorld createWorld(JadeGame game) {
        JadeAsset asset = game.getAsset();

        // 将以.分隔的游戏名转成各段首字母大写的拼接格式，例：boot.camp -> BootCamp
        String[] typeSegement = game.getName().split("\\.");
        // Segments must be non-empty: a name such as "a..b", ".a" or "" gives an empty segment,
        // and substring(0, 1) then throws outside the try block, so the exception reaches the
        // caller instead of null.
        String gameName = "";
        for (int i = 0; i < typeSegement.length; i++) {
            gameName += typeSegement[i].substring(0, 1).toUpperCase() + typeSegement[i].substring(1);
        }
        // 构成类的名称，例：BootCampWorld
        String className = gameName + "World";
        // 游戏包路径
        String packageName = game.getClass().getPackage().getName();

        try {
            // 首先加载游戏世界
            Class cls = Class.forName(packageName + "." + className, true, classLoader);
            Constructor[] constructors = cls.getDeclaredConstructors();

            if (GameConfig.TRACE_LAUNCH) {
                Gdx.app.log("GAME_LAUNCH",
                        "resolve game world class, game:" + game.getName()
                                + ", interval:" + Timing.interval("GAME_LAUNCH"));
            }

            for (Constructor constructor : constructors) {
                // isInstance checks whether the argument fits the parameter type, so a parameter
                // declared as a supertype or interface also matches. A declared constructor that
                // cannot be called from here throws, which ends the search with null instead of
                // trying the next one.
                if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(game)) {
                    // 创建世界
                    return (JadeWorld) constructor.newInstance(game);
                } else if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(asset)) {
                    // 创建世界
                    return (JadeWorld) constructor.newInstance(asset);
                }
            }
        } catch (Exception e) {
            if (GameConfig.debug) {
                e.printStackTrace();
            }
        }

        // Reached both when no constructor fits and after a caught exception.
        if (GameConfig.debug) {
            Gdx.app.log(LOG_TAG, "failed to create world, game:" + game.getName());
        }
        return null;
    }

    /**
     * The item class is optional: a missing class returns null without a log, other failures are
     * logged in debug mode, and only a constructor taking the game is used.
     */
    @Override
    public JadeItem createItem(JadeGame game) {
        // 将以.分隔的游戏名转成各段首字母大写的拼接格式，例：boot.camp -> BootCamp
        String[] typeSegement = game.getName().split("\\.");
        String gameName = "";
        for (int i = 0; i < typeSegement.length; i++) {
            gameName += typeSegement[i].substring(0, 1).toUpperCase() + typeSegement[i].substring(1);
        }
        // 构成类的名称，例：BootCampItem
        String className = gameName + "Item";
        // 游戏包路径
        String packageName = game.getClass().getPackage().getName();
        try {
            // 首先加载游戏实体
            Class cls = Class.forName(packageName + "." + className, true, classLoader);
            Constructor[] constructors = cls.getDeclaredConstructors();

            for (Constructor constructor : constructors) {
                if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(game)) {
                    // 创建实体
                    return (JadeItem) constructor.newInstance(game);
                }
            }
        } catch (Exception e) {
            if (!(e instanceof ClassNotFoundException)) {
                if (GameConfig.debug) {
                    Gdx.app.log(LOG_TAG, "failed to create item, type:" + game.getName());
                    e.printStackTrace();
                }
            }

        }
        return null;
    }

    /**
     * Unlike createWorld, only a constructor taking the game is accepted; every failure path ends
     * at the debug log below.
     */
    @Override
    public JadeAsset createAsset(JadeGame game) {
        // 将以.分隔的游戏名转成各段首字母大写的拼接格式，例：boot.camp -> BootCamp
        String[] typeSegement = game.getName().split("\\.");
        String gameName = "";
        for (int i = 0; i < typeSegement.length; i++) {
            gameName += typeSegement[i].substring(0, 1).toUpperCase() + typeSegement[i].substring(1);
        }
        // 构成类的名称，例：BootCampAsset
        String className = gameName + "Asset";
        // 游戏包路径
        String packageName = game.getClass().getPackage().getName();
        try {
            Class cls = Class.forName(packageName + "." + className, true, classLoader);

            Constructor[] constructors = cls.getDeclaredConstructors();

            for (Constructor constructor : constructors) {
                if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(game)) {
                    // 创建资源实例
                    return (JadeAsset) constructor.newInstance(game);
                }
            }

        } catch (Exception e) {
            if (GameConfig.debug) {
                e.printStackTrace();
            }
        }

        if (GameConfig.debug) {
            Gdx.app.log(LOG_TAG, "failed to create asset, type:" + game.getName());
        }
        return null;
    }

    /**
     * skuList goes unchanged to both loaders, with the same empty-array fallback as getItemInfos.
     */
    @Override
    public JadeAssetInfo[] getAssetInfos(JadeGame game, String[] skuList) {
        JadeAssetInfo[] assetInfos = JadeAssetInfoLoader.load(game, skuList);

        if (assetInfos.length == 0) {
            // 找不到时使用备用的查找方式
            assetInfos = JadeAssetInfoLoader.loadDefault(game, skuList);
        }

        return assetInfos;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * Narrower than the getter: only a URLClassLoader can be installed, and it applies to all
     * later lookups.
     */
    public void setClassLoader(URLClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Loads className through a new PluginClassLoader over dirPath, with the shared loader passed
     * as its second argument. The classLoader field stays unchanged, so createGame and createWorld
     * do not see this path. Returns null on any failure.
     */
    public Class<?> loadClassFromPath(String className, String dirPath) {
        try {
            FileHandle file = Gdx.files.local(dirPath);
            URL url = file.file().toURI().toURL();
            PluginClassLoader classLoader = new PluginClassLoader(new URL[]{url}, this.classLoader);
            return classLoader.loadClass(className);
        } catch (Exception e) {
            if (GameConfig.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
