/*
 * Finds an asset table class by name through reflection, builds it with its no-argument
 * constructor, reads its public data field, and can narrow the entries to a set of names. A
 * missing class gives an empty array rather than an error, so a game without a table has no
 * entries.
 */
package com.obmebex.gdx.jade;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds a game's table of asset entries: the class AssetInfo in the game's package (load), or
 * else the class named after the game type, e.g. UiSubjectAssetInfo for "ui.subject"
 * (loadDefault). The entries are the table's data field, static or filled by its constructor.
 */
public class JadeAssetInfoLoader {

    public static JadeAssetInfo[] load(JadeGame game) {
        return read(game.getClass().getPackage().getName() + ".AssetInfo");
    }

    /**
     * The entries of the AssetInfo table whose names are in assetIds; all of them when assetIds is
     * null.
     */
    public static JadeAssetInfo[] load(JadeGame game, String[] assetIds) {
        return filter(load(game), assetIds);
    }

    public static JadeAssetInfo[] loadDefault(JadeGame game, String[] assetIds) {
        return filter(read(game.getClass().getPackage().getName() + "." + JadeGameFactory.toClassName(game.getType()) + "AssetInfo"), assetIds);
    }

    private static JadeAssetInfo[] read(String className) {
        try {
            Class<?> cls = Class.forName(className);
            // A class that exists but does not extend JadeAssetInfo is treated like a missing one.
            if (!JadeAssetInfo.class.isAssignableFrom(cls)) {
                return new JadeAssetInfo[0];
            }
            Object table = cls.getDeclaredConstructor().newInstance();
            // getField also finds inherited public fields, so a subclass's own static data hides
            // the inherited instance field; field.get on the instance reads either kind.
            Field field = cls.getField("data");
            JadeAssetInfo[] data = (JadeAssetInfo[]) field.get(table);
            return data == null ? new JadeAssetInfo[0] : data;
        } catch (ClassNotFoundException e) {
            return new JadeAssetInfo[0];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("fail to read asset table " + className, e);
        }
    }

    private static JadeAssetInfo[] filter(JadeAssetInfo[] infos, String[] assetIds) {
        if (assetIds == null) {
            return infos;
        }
        // The result follows the table's order, not that of assetIds. For example, table [a, b, c]
        // with ids ["c", "a"] gives [a, c]. Null entries are skipped, and an empty assetIds gives
        // an empty array.
        List<String> ids = Arrays.asList(assetIds);
        List<JadeAssetInfo> result = new ArrayList<JadeAssetInfo>();
        for (JadeAssetInfo info : infos) {
            if (info != null && ids.contains(info.getName())) {
                result.add(info);
            }
        }
        return result.toArray(new JadeAssetInfo[0]);
    }
}
