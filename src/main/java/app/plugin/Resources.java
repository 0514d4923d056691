package app.plugin;

import com.badlogic.gdx.utils.Disposable;

/**
 * Resources shared by the games, by module name; disposed when the app exits.
 */
public interface Resources extends Disposable {

    <T> T get(String name);
}
