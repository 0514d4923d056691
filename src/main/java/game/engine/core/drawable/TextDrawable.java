/*
 * Interface for text that is placed and transformed like a BaseDrawable, plus text content,
 * padding, width fitting and wrapping. Apart from the text methods, its signatures match
 * BaseDrawable's.
 */
package game.engine.core.drawable;

import engine.core.base.graphics.Drawable;

/**
 * 可绘制的文字：位置、尺寸、缩放、旋转、透明度与文字内容
 */
public interface TextDrawable extends Drawable {

    String getText();

    void setText(String text);

    float getX();

    float getY();

    void setX(float x);

    void setY(float y);

    float getWidth();

    float getHeight();

    void setWidth(float width);

    void setHeight(float height);

    float getCenterX();

    float getCenterY();

    void setCenterX(float x);

    void setCenterY(float y);

    void translateX(float dx);

    float getOriginX();

    float getOriginY();

    float getScaleX();

    float getScaleY();

    void setScale(float scale);

    void scaleBy(float ds);

    float getRotation();

    void rotateBy(float dr);

    void setAngle(float angle);

    /**
     * Sets the tilt, not the rotation; rotation is set through setAngle.
     */
    void setTilt(float angle);

    void setAlpha(float alpha);

    void setOpacity(float alpha);

    void setPackedColor(float color);

    /**
     * 文字四周的内边距
     */
    void setPadding(float padding);

    /**
     * 超过目标宽度时缩小
     */
    void fitWidth(float targetWidth);

    /**
     * 自动换行的最大宽度，0 表示不换行
     */
    void setMaxWidth(float maxWidth);

    float getMaxWidth();
}
