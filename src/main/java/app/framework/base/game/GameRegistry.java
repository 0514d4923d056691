/*
 * A thread-safe list of games, which may be added from any thread.
 */
package app.framework.base.game;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The games (courses) that the app holds, in the order they were added.
 */
public class GameRegistry {

    private final List<GameInfo> games = new CopyOnWriteArrayList<GameInfo>();

    public void add(GameInfo game) {
        games.add(game);
    }

    public List<GameInfo> getAll() {
        // Returns a snapshot copy, so callers may change it, and games added later do not appear
        // in it.
        return new ArrayList<GameInfo>(games);
    }
}
