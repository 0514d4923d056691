/*
 * Immutable pair of a game type and a module name, set once in the constructor and read through
 * getters; neither value is checked.
 */
package com.obmebex.gdx.jade;

/**
 * Names a game to preload: its type and the module it belongs to.
 */
public class JadeGameInfo {

    private final String type;

    private final String moduleName;

    public JadeGameInfo(String type, String moduleName) {
        this.type = type;
        this.moduleName = moduleName;
    }

    public String getType() {
        return type;
    }

    public String getModuleName() {
        return moduleName;
    }
}
