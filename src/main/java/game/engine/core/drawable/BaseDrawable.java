/*
 * Stores the transform and tint of a drawable and leaves the drawing to subclasses, which read the
 * protected fields in draw. Position, size and centre all go through setX, setY and the getters. A
 * subclass that overrides those therefore also changes translateX, translateY, setPosition,
 * setCenterX, setCenterY and getBounds. Scale and alpha start at 1 and the packed color starts as
 * opaque white.
 */
package game.engine.core.drawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

import engine.core.base.graphics.Drawable;

/**
 * 可绘制对象的基类：位置、尺寸、原点、缩放、旋转、倾斜与透明度。
 * <p>
 * 原点相对左上角，未设置时为 (0, 0)。
 */
public abstract class BaseDrawable implements Drawable {

    protected float x, y;
    protected float width, height;
    protected float originX, originY;
    protected float scaleX = 1, scaleY = 1;
    protected float rotation;
    protected float tilt;
    protected float alpha = 1;
    /**
     * An ABGR color packed into a float, the form libGDX batches take. setPackedColor keeps alpha
     * in step with it.
     */
    protected float packedColor = Color.WHITE_FLOAT_BITS;

    @Override
    public abstract void draw(Batch batch);

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void translateX(float dx) {
        setX(getX() + dx);
    }

    public void translateY(float dy) {
        setY(getY() + dy);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * 位置与尺寸构成的矩形
     */
    public Rectangle getBounds() {
        // A new Rectangle is made on every call, so changing it does not move the drawable.
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    public float getCenterX() {
        return getX() + getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2;
    }

    public void setCenterX(float x) {
        // Example: with width 100, setCenterX(300) sets x to 250.
        setX(x - getWidth() / 2);
    }

    public void setCenterY(float y) {
        setY(y - getHeight() / 2);
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    /**
     * Returns scaleX alone. It equals scaleY as long as only setScale and scaleBy have changed
     * them, since both write the two axes.
     */
    public float getScale() {
        return scaleX;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public void scaleBy(float ds) {
        // Adds to the scale rather than multiplying it: scale 2 followed by scaleBy(0.5) gives
        // 2.5.
        this.scaleX += ds;
        this.scaleY += ds;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void rotateBy(float dr) {
        this.rotation += dr;
    }

    /**
     * Writes the same field as setRotation.
     */
    public void setAngle(float angle) {
        this.rotation = angle;
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        // Only the alpha field changes here; the alpha inside packedColor stays as it was.
        this.alpha = alpha;
    }

    public void setOpacity(float alpha) {
        setAlpha(alpha);
    }

    public float getPackedColor() {
        return packedColor;
    }

    /**
     * 打包的 ABGR 颜色，透明度同时更新
     */
    public void setPackedColor(float packedColor) {
        this.packedColor = packedColor;
        // Decodes the packed value just to read its alpha, creating a new Color on every call.
        Color color = new Color();
        Color.abgr8888ToColor(color, packedColor);
        this.alpha = color.a;
    }
}
