/*
 * Immutable holder of a game's id; it defines no equals, so instances compare by identity.
 */
package app.framework.base.game;

/**
 * A game (course) of the app, by id.
 */
public class GameInfo {

    private final String id;

    public GameInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
