/*
 * Animates where a TextureRegion sits on its texture by moving its (u, v) corner. The region's
 * span in texture coordinates is kept on every write.
 */
package lib.framework.core.tween.accessor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Scrolls a {@link TextureRegion} over its texture: the tween moves (u, v) and keeps the region's
 * size in texture coordinates.
 */
public class TextureRegionAccessor implements TweenAccessor<TextureRegion> {

    public static final int UV = 1;

    @Override
    public int getValues(TextureRegion target, int tweenType, float[] returnValues) {
        if (tweenType != UV) {
            throw new IllegalArgumentException("Unknown TextureRegion tween type " + tweenType);
        }
        returnValues[0] = target.getU();
        returnValues[1] = target.getV();
        return 2;
    }

    @Override
    public void setValues(TextureRegion target, int tweenType, float[] newValues) {
        if (tweenType != UV) {
            throw new IllegalArgumentException("Unknown TextureRegion tween type " + tweenType);
        }
        // The span is taken from the current region before it is replaced: u from 0.2 to 0.5 gives
        // a width of 0.3, so writing u = 0.4 yields u2 = 0.7.
        float width = target.getU2() - target.getU();
        float height = target.getV2() - target.getV();
        target.setRegion(newValues[0], newValues[1], newValues[0] + width, newValues[1] + height);
    }

}
