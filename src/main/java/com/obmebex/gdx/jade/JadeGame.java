/*
 * Drives one screen of the app. It builds its JadeAsset and JadeWorld parts by reflection, loads
 * the asset list, builds and enters the world, and then updates and draws it each frame.
 * initialize makes the parts lazily and is called by create and load as needed; load needs the
 * assets prepared, either by loadAsync's success callback or synchronously through asset.loadNow.
 * The boolean flags record how far the life cycle has got. dispose resets them all and drops both
 * parts, so the next initialize builds new ones. One static ShapeBatch serves every game.
 */
package com.obmebex.gdx.jade;

import app.plugin.WebLauncher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameTickListener;
import com.obmebex.gdx.game.ShapeBatch;
import com.obmebex.gdx.game.error.ErrorHandler;
import com.obmebex.gdx.game.load.LoadCallback;

import lib.framework.core.scene.AudioClip;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A screen of the app: its world (W) and its assets (A). The launcher drives it through
 * loadMetadata, create, preload, loadAsync (prepared), load (the world is built), start, activate,
 * update (the world is updated and drawn each frame), deactivate / suspend / awake, and dispose.
 * <p>
 * The world and asset classes are found beside the game: for XxxGame the classes XxxWorld and
 * XxxAsset of its type arguments, built with the one-argument constructor that takes the asset
 * (for the world) or the game (for the asset). createWorld and createAsset may be overridden.
 */
public abstract class JadeGame<W extends JadeWorld, A extends JadeAsset> {

    /** Bit of getFlags: the launcher never goes back to this game. */
    public static final long FLAG_SKIP_BACK = 1;

    /** Drawing of every game goes through this batch, made on the GL thread when first needed. */
    private static ShapeBatch batch;

    protected W world;

    protected A asset;

    private long flags;

    private String[] arguments = new String[0];

    private ErrorHandler errorHandler;

    /**
     * A copy-on-write list lets update loop over a snapshot, so a listener may add or remove
     * listeners inside onUpdate without breaking the loop.
     */
    private final List<GameTickListener> listeners = new CopyOnWriteArrayList<GameTickListener>();

    private boolean initialized, created, prepared, loaded, started, active, suspended, paused, disposed;

    public JadeGame() {
    }

    // ------------------------------------------------------------------ identity

    /**
     * Type of the game, which is also its asset type: the TYPE of the AssetInfo table in the
     * game's package (e.g. "ui.subject"). Without an override it is made from the class name,
     * UiSubjectGame giving "ui.subject".
     */
    public String getType() {
        // The "Game" suffix is removed, then each capital after the first starts a new
        // dot-separated lower-case part: "UiSubjectGame" becomes "UiSubject" and then
        // "ui.subject". Consecutive capitals split letter by letter, so "HUDGame" gives "h.u.d".
        String name = getClass().getSimpleName();
        if (name.endsWith("Game")) {
            name = name.substring(0, name.length() - 4);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    builder.append('.');
                }
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public String getName() {
        return getType();
    }

    /**
     * Folder of the game's module under the assets.
     */
    public String getModuleName() {
        return "core";
    }

    /**
     * Name reported to the event logger when the game is shown.
     */
    public String getTrackingName() {
        // With the defaults, UiSubjectGame reports "core:ui.subject".
        return getModuleName() + ":" + getName();
    }

    /**
     * The game's flags under the name the games set them with (1: FLAG_SKIP_BACK).
     */
    public int getMode() {
        // The long flags are cast to int, so bits above 31 are dropped here.
        return (int) flags;
    }

    public void setMode(int mode) {
        this.flags = mode;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] arguments) {
        // Null is stored as an empty array, so getArguments never returns null.
        this.arguments = arguments == null ? new String[0] : arguments;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void addListener(GameTickListener listener) {
        // Null and already added listeners are ignored, so each listener is called once per frame.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean removeListener(GameTickListener listener) {
        return listeners.remove(listener);
    }

    // ------------------------------------------------------------------ parts

    public W getWorld() {
        return world;
    }

    public A getAsset() {
        return asset;
    }

    /**
     * The assets, as the launcher advances their loading.
     */
    public A getAssets() {
        return asset;
    }

    /**
     * What the launcher enables and resizes: the world.
     */
    public W getScreen() {
        return world;
    }

    /**
     * Builds the asset object of the game (XxxAsset, constructor taking the game).
     */
    @SuppressWarnings("unchecked")
    public A createAsset() {
        Class<?> cls = findPartClass(JadeAsset.class, "Asset");
        if (cls == null) {
            // Without a concrete asset class, a plain JadeAsset for this game is used.
            return (A) new JadeAsset(this);
        }
        return (A) construct(cls, this);
    }

    /**
     * Builds the world of the game (XxxWorld, constructor taking the asset or the game).
     */
    @SuppressWarnings("unchecked")
    public W createWorld() {
        Class<?> cls = findPartClass(JadeWorld.class, "World");
        if (cls == null) {
            throw new IllegalStateException("no world class for game " + getClass().getName());
        }
        // The asset is offered first, so a world constructor taking the asset wins over one taking
        // the game. A null asset is skipped, and only the game is tried.
        return (W) construct(cls, asset, this);
    }

    /**
     * The concrete class of the given part (JadeWorld or JadeAsset) that the nearest
     * parameterized superclass of the game names, or else the class named like the game with the
     * suffix in the game's package.
     */
    private Class<?> findPartClass(Class<?> part, String suffix) {
        Class<?> current = getClass();
        // Walks from the game's class up to JadeGame and takes the first non-abstract class type
        // argument that extends the part. Type variables and abstract classes are passed over.
        while (current != null && current != JadeGame.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && part.isAssignableFrom((Class<?>) arg)
                            && !java.lang.reflect.Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                        return (Class<?>) arg;
                    }
                }
            }
            current = current.getSuperclass();
        }
        // Falls back to the full name: com.x.UiSubjectGame with suffix "World" looks up
        // com.x.UiSubjectWorld. The result is null when no such class exists.
        String name = getClass().getName();
        if (name.endsWith("Game")) {
            name = name.substring(0, name.length() - 4);
        }
        try {
            return Class.forName(name + suffix);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object construct(Class<?> cls, Object... candidates) {
        for (Object candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            // Takes the first one-parameter constructor whose parameter type accepts the
            // candidate. getDeclaredConstructors has no set order, so a class with two matching
            // constructors may get either.
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(candidate)) {
                    try {
                        // setAccessible lets private and package-private constructors be used.
                        constructor.setAccessible(true);
                        return constructor.newInstance(candidate);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown in the constructor body arrives wrapped in
                        // InvocationTargetException, and its cause is passed on instead.
                        throw new IllegalStateException("fail to create " + cls.getName(), e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        // Reached when no candidate fits any constructor, including when every candidate is null.
        throw new IllegalStateException("no suitable constructor in " + cls.getName());
    }

    // ------------------------------------------------------------------ life cycle

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Makes the asset and world objects; nothing is loaded yet.
     */
    public void initialize() {
        // Only missing parts are made, so calling initialize again keeps the existing asset and
        // world.
        if (asset == null) {
            asset = createAsset();
        }
        if (world == null) {
            world = createWorld();
            // The world gets its game right after construction, before anything is loaded.
            world.setGame(this);
        }
        initialized = true;
        // Clears the disposed mark, so a game disposed earlier counts as running again once
        // started.
        disposed = false;
    }

    /**
     * The asset list of the game is known once the asset object exists.
     */
    public void loadMetadata(Runnable callback) {
        // Only the asset is made here, not the world, so the asset list can be read before
        // initialize.
        if (asset == null) {
            asset = createAsset();
        }
        if (callback != null) {
            callback.run();
        }
    }

    public boolean isCreated() {
        return created;
    }

    public void create() {
        if (!initialized) {
            initialize();
        }
        created = true;
    }

    /**
     * Loads the preload entries of the asset list at once.
     */
    public void preload(Runnable callback) {
        // Without an asset object the preload is skipped, but the callback still runs.
        if (asset != null) {
            asset.preload();
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Queues the asset list; the launcher advances it frame by frame through getAssets().update.
     */
    public void loadAsync(final LoadCallback callback) {
        // The asset must already exist, through initialize or loadMetadata, or this throws
        // NullPointerException.
        asset.load(new LoadCallback() {
            @Override
            public void onSuccess() {
                // prepared is set before load, so load does not fetch the assets a second time
                // through loadNow.
                prepared = true;
                // a prepared game is loaded too (its world built), as the splash's wait on
                // isLoaded and the launcher's loadGame expect
                load(null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Builds the world's entities (world init); the game is then loaded.
     */
    public void load(Runnable callback) {
        if (!initialized) {
            initialize();
        }
        // A game that was never loaded asynchronously loads its assets synchronously here,
        // blocking until they are done.
        if (!prepared) {
            asset.loadNow();
            prepared = true;
        }
        // The resize is skipped when there is no graphics backend or the window has no width yet.
        if (Gdx.graphics != null && Gdx.graphics.getWidth() > 0) {
            // the world's viewports take the screen size before its entities are built
            world.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        world.initGame();
        loaded = true;
        if (callback != null) {
            callback.run();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Enters the world: it is shown and starts to play.
     */
    public void start() {
        // Assumes the world exists. The world is marked created, entered and given onStart, and
        // only then marked started.
        started = true;
        suspended = false;
        world.markCreated();
        world.enter();
        world.onStart();
        world.markStarted();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        return started && !disposed;
    }

    /**
     * The world takes input again.
     */
    public void activate() {
        active = true;
        world.setActive(true);
        world.activate();
        // after the world's own activate, which some worlds' onEnter call again
        world.onEnter();
        // the input processor that the launcher pointed at this world takes input again
        if (WebLauncher.inputHandler.getWorld() == world) {
            WebLauncher.inputHandler.enable();
        }
    }

    public void deactivate() {
        active = false;
        // Tolerates a missing world, for example after dispose, but still clears active.
        if (world != null) {
            world.setActive(false);
            world.disable();
            world.onPause();
        }
    }

    public void reactivate() {
        if (world == null) {
            return;
        }
        active = true;
        world.setActive(true);
        world.enable();
        world.onResume();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Kept with its world while another game is shown; awake brings it back.
     */
    public void suspend() {
        suspended = true;
        // Suspending also deactivates, so the world stops taking input. awake does not undo this,
        // so activate or reactivate must follow it.
        deactivate();
    }

    public void awake() {
        suspended = false;
        if (world != null) {
            world.onAwake();
        }
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * The app goes to the background: the world and the playing sounds pause.
     */
    public void onPause() {
        // Only onPause and onResume change paused; pause and resume below leave isPaused as it is.
        paused = true;
        if (world != null) {
            world.pause();
            world.onPause();
        }
        if (asset != null) {
            for (AudioClip clip : asset.getSounds()) {
                // Only playing clips are paused, and onResume resumes only paused clips, so sounds
                // that were stopped stay stopped.
                if (clip.isPlaying()) {
                    clip.pause();
                }
            }
        }
    }

    public void onResume() {
        paused = false;
        if (world != null) {
            world.resume();
            world.onResume();
        }
        if (asset != null) {
            for (AudioClip clip : asset.getSounds()) {
                if (clip.isPaused()) {
                    clip.resume();
                }
            }
        }
    }

    /**
     * The game pauses itself (the pause dialog).
     */
    public void pause() {
        if (world != null) {
            world.pause();
        }
    }

    public void resume() {
        if (world != null) {
            world.resume();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Builds the world's entities again and enters it.
     */
    public void restart() {
        if (world == null) {
            return;
        }
        // Unlike start, restart calls neither markCreated nor markStarted, and it calls onEnter
        // itself.
        world.restartNow();
        world.enter();
        world.onEnter();
        world.onStart();
    }

    /**
     * The back key while this game is on top; the launcher goes back by default.
     */
    public void onBackPressed() {
        GameLauncher.getInstance().goBack();
    }

    /**
     * Updates the world by delta seconds and draws it. The game at the bottom of the screen
     * clears it first; popups draw over it.
     */
    public void update(float delta) {
        // Nothing is updated or drawn until load has built the world; dispose clears the flag
        // again.
        if (world == null || !loaded) {
            return;
        }

        world.update(delta);

        for (GameTickListener listener : listeners) {
            // Listeners always receive null as the second argument.
            listener.onUpdate(this, null);
        }

        // The batch is static, so it outlives dispose and is shared by every game.
        if (batch == null) {
            batch = new ShapeBatch();
        }
        GameLauncher launcher = GameLauncher.getInstance();
        // Only the current game clears the screen to black, or any game when no launcher exists; a
        // game drawn over it keeps what lies below.
        if (launcher == null || launcher.getCurrentGame() == this) {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        world.draw(batch);
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Frees the world and the assets; the game can be prepared and started again later.
     */
    public void dispose() {
        // The world gets onExit before it is disposed, and both parts are set to null so the next
        // initialize builds fresh ones.
        if (world != null) {
            world.onExit();
            world.dispose();
            world = null;
        }
        if (asset != null) {
            asset.dispose();
            asset = null;
        }
        // Every state flag returns to false, and only disposed stays true until the next
        // initialize clears it.
        initialized = false;
        created = false;
        prepared = false;
        loaded = false;
        started = false;
        active = false;
        suspended = false;
        paused = false;
        disposed = true;
    }

    @Override
    public String toString() {
        return getName();
    }
}
