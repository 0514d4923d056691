/*
 * A named text value that doubles as the base of a table class, whose public data array holds the
 * entries; both constructors leave data null.
 */
package com.obmebex.gdx.jade;

/**
 * One entry of a game's item table: a name and a value. A game's table is a subclass named
 * ItemInfo in the game's package that fills data.
 */
public class JadeItemInfo {

    /**
     * Public so that JadeItemInfoLoader can read it by reflection with getField. If it stays null,
     * the loader returns an empty table.
     */
    public JadeItemInfo[] data;

    private String name;

    private String value;

    public JadeItemInfo() {
    }

    public JadeItemInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
