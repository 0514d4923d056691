/*
 * Reads a game's item table by reflection. Both entry points build a class name in the game's
 * package and pass it to read. read creates that class with its no-argument constructor and
 * returns its public data field. A missing class, a class that is not a JadeItemInfo, or a null
 * data field all give an empty array, so callers never get null. Reflection failures on an
 * existing class throw IllegalStateException.
 */
package com.obmebex.gdx.jade;

import java.lang.reflect.Field;

/**
 * Finds a game's item table: the class ItemInfo in the game's package (load), or else the class
 * named after the game type, e.g. UiSubjectItemInfo (loadDefault).
 */
public class JadeItemInfoLoader {

    public static JadeItemInfo[] load(JadeGame game) {
        return read(game.getClass().getPackage().getName() + ".ItemInfo");
    }

    public static JadeItemInfo[] loadDefault(JadeGame game) {
        // For a game of type "ui.subject" in package p, the class read is p.UiSubjectItemInfo.
        return read(game.getClass().getPackage().getName() + "." + JadeGameFactory.toClassName(game.getType()) + "ItemInfo");
    }

    private static JadeItemInfo[] read(String className) {
        try {
            Class<?> cls = Class.forName(className);
            // Only JadeItemInfo subclasses are read, so the public data field below is known to
            // exist with the array type the cast expects.
            if (!JadeItemInfo.class.isAssignableFrom(cls)) {
                return new JadeItemInfo[0];
            }
            Object table = cls.getDeclaredConstructor().newInstance();
            Field field = cls.getField("data");
            JadeItemInfo[] data = (JadeItemInfo[]) field.get(table);
            // A table that leaves data null reads as an empty table.
            return data == null ? new JadeItemInfo[0] : data;
        } catch (ClassNotFoundException e) {
            // A game without a table class is not an error and gets an empty table.
            return new JadeItemInfo[0];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("fail to read item table " + className, e);
        }
    }
}
