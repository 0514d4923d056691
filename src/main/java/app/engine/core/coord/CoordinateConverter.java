/*
 * Maps a screen point to world coordinates through the world's viewport.
 */
package app.engine.core.coord;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * Converts between screen pixels and the coordinates of a world's content layer.
 */
public class CoordinateConverter {

    /**
     * The world point under the screen point (pixels, y downwards); the vector is changed and
     * returned.
     */
    public static Vector2 screenToWorld(JadeWorld world, Vector2 screen) {
        // z is 0 and is dropped. unproject uses the viewport's camera and screen bounds and flips
        // y, so the result is in world units with y upwards.
        Vector3 point = new Vector3(screen.x, screen.y, 0);
        world.getViewport().unproject(point);
        return screen.set(point.x, point.y);
    }
}
