package lib.framework.core.tween.accessor;

import com.badlogic.gdx.graphics.Texture;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Registered for {@link Texture} so a tween of a texture fails with a clear message: a texture has
 * no value to tween (tween the region or the entity that draws it).
 */
public class TextureAccessor implements TweenAccessor<Texture> {

    @Override
    public int getValues(Texture target, int tweenType, float[] returnValues) {
        throw new IllegalArgumentException("A Texture has no tween type " + tweenType);
    }

    @Override
    public void setValues(Texture target, int tweenType, float[] newValues) {
        throw new IllegalArgumentException("A Texture has no tween type " + tweenType);
    }

}
