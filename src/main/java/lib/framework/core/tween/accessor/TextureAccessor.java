/*
 * Drives an OrthographicCamera from the tween engine. POSITION moves x and y together and ZOOM
 * changes the zoom factor. Every write ends with update, so the camera's matrices follow the new
 * values.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Registered by the launcher for the worlds' {@link OrthographicCamera}: GameWorld's zoom tween
 * moves the camera's position (type 3: x, y) and its zoom (type 4).
 */
public class TextureAccessor implements TweenAccessor<OrthographicCamera> {

    public static final int POSITION = 3;

    public static final int ZOOM = 4;

    @Override
    public int getValues(OrthographicCamera target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION:
                returnValues[0] = target.position.x;
                returnValues[1] = target.position.y;
                return 2;
            case ZOOM:
                returnValues[0] = target.zoom;
                return 1;
            default:
                throw new IllegalArgumentException("A camera has no tween type " + tweenType);
        }
    }

    @Override
    public void setValues(OrthographicCamera target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                // z keeps its current value, so a 2D pan never shifts the camera's depth.
                target.position.set(newValues[0], newValues[1], target.position.z);
                break;
            case ZOOM:
                target.zoom = newValues[0];
                break;
            default:
                throw new IllegalArgumentException("A camera has no tween type " + tweenType);
        }
        // Runs after either case; without it the projection and view matrices would keep the old
        // position or zoom until something else updated the camera.
        target.update();
    }

}
