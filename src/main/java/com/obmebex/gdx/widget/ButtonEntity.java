/*
 * Draws a sprite that swaps between a normal and a pressed image and turns touch events into a
 * press–release cycle. The constructor registers a touch listener that passes each event to
 * handleTouch, which drops events inside a debounce window, marks the button pressed on a press
 * and, on a release, keeps the pressed state visible for a minimum time before releasePress clears
 * it. When press animation is on, each phase starts a scale tween on the world's tween manager, so
 * getWorld must return a world before touches arrive. draw picks the image from the pressed flag
 * on every frame and can darken it while pressed.
 */
package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import app.common.base.sprite.ImageSprite;
import app.touch.EntityTouchListener;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 有图片的按钮，支持打开/关闭
 */
public class ButtonEntity extends SpriteEntity {
    final static String TAG = ButtonEntity.class.getSimpleName();

    /**
     * Dimming is off by default; this value is used only after setDimValue turns it on.
     */
    public static final float DEFAULT_DIM_VALUE = 0.5f;
    /**
     * 下压动画 伸缩化时长
     */
    public static final float DURATION_DEFAULT_SCALE_DOWN = 0.075f;
    /**
     * Minimum time in seconds that a press stays visible; a release that comes sooner is delayed
     * until this much time has passed since the press.
     */
    public static final float DURATION_MIN_PRESS_DOWN = 0.1f;
    /**
     * Default debounce, in seconds, between a release and the next touch that is accepted.
     */
    public static final float DURATION_CLICK_DISABLE = 0.25f;

    /**
     * The two sprites that draw swaps between; they may be the same object when an ImageSprite is
     * assigned to both.
     */
    private transient Sprite normalImage;
    private transient Sprite pressedImage;

    // 是否选中
    private transient boolean pressed;
    /**
     * Stays false until setDimValue is given a value other than 1.
     */
    private transient boolean dimEnabled;

    // 上次按下的时间
    private transient long pressTime;
    // 上次松开的时间
    private transient long releaseTime;
    // 上次点击的时间
    private transient long lastClickTime;
    // 上一次点击成功到现在的间隔
    private transient float clickDisableDuration = DURATION_CLICK_DISABLE;

    // 按钮变色
    private transient float dimValue = DEFAULT_DIM_VALUE;
    // 下压动画开关
    private transient boolean animatePress;
    /**
     * Scale the press tween goes to; used only while animatePress is true.
     */
    private transient float pressScale;
    private transient float pressDuration;
    private transient float releaseDuration;
    private transient float scaleDuration;
    /**
     * Run by releasePress only when animatePress is true, even though setPressAnimation stores it
     * either way.
     */
    private transient Runnable releaseListener;

    public ButtonEntity() {
        // Starts with an empty Sprite for the normal image and a copy of it for the pressed one.
        this(new Sprite());
    }

    public ButtonEntity(SpriteEntity spriteEntity) {
        // Takes only the position and the texture region from the given entity; the new button
        // builds its own sprites.
        this(spriteEntity.getX(), spriteEntity.getY(), spriteEntity.getTextureRegion());
    }

    public ButtonEntity(TextureRegion textureRegion) {
        this(0, 0, textureRegion);
    }

    public ButtonEntity(Sprite spriteEntity) {
        this(0, 0, spriteEntity);
    }

    public ButtonEntity(float x, float y, TextureRegion textureRegion) {
        this(x, y, new Sprite(textureRegion));
    }

    public ButtonEntity(float x, float y, Sprite spriteEntity) {
        // The pressed sprite is a separate copy of the normal one, so both look the same until one
        // is changed, and a later setRegion on one leaves the other as it was.
        this(x, y, spriteEntity, new Sprite(spriteEntity));
    }

    public ButtonEntity(float x, float y, TextureRegion normalTextureRegion, TextureRegion pressedTextureRegion) {
        this(x, y, new Sprite(normalTextureRegion), new Sprite(pressedTextureRegion));
    }

    public ButtonEntity(float x, float y, Sprite normalSpriteEntity, Sprite pressedSpriteEntity) {
        super(x, y, normalSpriteEntity);

        this.normalImage = normalSpriteEntity;
        this.pressedImage = pressedSpriteEntity;
        this.dimEnabled = false;

        // The listener drops the ix and iy arguments and passes the event type and x, y to
        // handleTouch.
        this.addTouchListener(new EntityTouchListener() {
            @Override
            public void onTouch(Entity entity, int type, float x, float y, float ix, float iy) {
                handleTouch(type, x, y);
            }
        });
    }

    public ButtonEntity(TextureRegion normalTextureRegion, TextureRegion pressedTextureRegion) {
        this(0, 0, normalTextureRegion, pressedTextureRegion);
    }

    public ButtonEntity(Sprite normalSpriteEntity, Sprite pressedSpriteEntity) {
        this(0, 0, normalSpriteEntity, pressedSpriteEntity);
    }

    /**
     * 设置普通按钮
     *
     * @param normalTextureRegion  普通TextureRegion
     * @param pressedTextureRegion 选中TexureRegion
     * @param frameColumns         列数
     * @param frameRows            行数
     */
    public void setImages(TextureRegion normalTextureRegion, TextureRegion pressedTextureRegion, int frameColumns, int frameRows) {
        // 由于调用了setImage，所以默认图会修改成第一帧的图像
        setImage(normalTextureRegion, frameColumns, frameRows);
        // setImage has just put the full region into both sprites, so these lines must come after
        // it; the second one is what gives the pressed sprite its own region.
        normalImage.setRegion(normalTextureRegion);
        pressedImage.setRegion(pressedTextureRegion);
    }

    @Override
    public void setImage(TextureRegion textureRegion, int frameColumns, int frameRows) {
        super.setImage(textureRegion, frameColumns, frameRows);
        // 所以也强制需要把普通按钮图同时修改掉
        normalImage.setRegion(textureRegion);
        // Both sprites get the same region, so calling setImage alone leaves the pressed look the
        // same as the normal one.
        pressedImage.setRegion(textureRegion);
    }

    public Sprite getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(TextureRegion normalImage) {
        // An ImageSprite replaces the sprite object itself; any other region is copied into the
        // current sprite, which keeps its other settings.
        if (normalImage instanceof ImageSprite) {
            this.normalImage = (ImageSprite) normalImage;
        } else {
            this.normalImage.setRegion(normalImage);
        }
    }

    public void setNormalImage(Sprite normalImage) {
        this.normalImage = normalImage;
    }

    public Sprite getPressedImage() {
        return pressedImage;
    }

    public void setPressedImage(TextureRegion pressedImage) {
        if (pressedImage instanceof ImageSprite) {
            this.pressedImage = (ImageSprite) pressedImage;
        } else {
            this.pressedImage.setRegion(pressedImage);
        }
    }

    public void setPressedImage(Sprite pressedImage) {
        this.pressedImage = pressedImage;
    }

    /**
     * 设置压下的时候颜色的变暗系数
     *
     * @param dimValue dim值
     */
    public void setDimValue(float dimValue) {
        // Only the exact value 1 turns dimming off, and then the old dimValue is kept; 0 turns it
        // on with a tint of full white.
        if (dimValue != 1) {
            this.dimEnabled = true;
            this.dimValue = dimValue;
        } else {
            this.dimEnabled = false;
        }
    }

    /**
     * 点击之后多久才可以重新被点击，单位是秒（无按钮下压动画）
     */
    public void setClickDisableDuration(float clickDisableDuration) {
        this.clickDisableDuration = clickDisableDuration;
    }

    /**
     * 点击之后多久才可以重新被点击，单位是秒（无按钮下压动画）
     */
    public float getClickDisableDuration() {
        return clickDisableDuration;
    }

    /**
     * 设置下压动画伸缩时长
     */
    public void setScaleDuration(float scaleDuration) {
        this.scaleDuration = scaleDuration;
    }

    /**
     * 压下的时候按钮动画
     *
     * @param pressScale 按钮伸缩系数
     */
    public void setPressAnimation(float pressScale, float releaseDuration) {
        setPressAnimation(pressScale, DURATION_DEFAULT_SCALE_DOWN, releaseDuration, null);
    }

    /**
     * 压下的时候按钮动画
     *
     * @param pressScale      按钮伸缩系数
     * @param releaseDuration 松手时间
     * @param releaseListener 松手回调
     */
    public void setPressAnimation(float pressScale, float releaseDuration, Runnable releaseListener) {
        setPressAnimation(pressScale, DURATION_DEFAULT_SCALE_DOWN, releaseDuration, releaseListener);
    }

    /**
     * 压下的时候按钮动画
     *
     * @param pressScale      按钮伸缩系数
     * @param pressDuration   源码默认缩小0.075f
     * @param releaseDuration 松手时间
     */
    public void setPressAnimation(float pressScale, float pressDuration, float releaseDuration) {
        setPressAnimation(pressScale, pressDuration, releaseDuration, null);
    }

    /**
     * 压下的时候按钮动画
     *
     * @param pressScale      按钮伸缩系数
     * @param pressDuration   源码默认缩小0.075f
     * @param releaseDuration 松手时间
     * @param releaseListener 松手回调
     */
    public void setPressAnimation(float pressScale, float pressDuration, float releaseDuration, Runnable releaseListener) {
        // A scale of exactly 1 turns the animation off and leaves the old durations as they were.
        if (pressScale != 1) {
            this.animatePress = true;
            this.pressScale = pressScale;
            this.pressDuration = pressDuration;
            this.releaseDuration = releaseDuration;
        } else {
            this.animatePress = false;
        }

        this.releaseListener = releaseListener;
    }

    public void handleTouch(int type, float x, float y) {
        // 首先要判断当前时间点上动作的点击时间，小于最小时间就不可以点击
        if ((float) (System.currentTimeMillis() - lastClickTime) / 1000f < clickDisableDuration) {
            return;
        }

        if (!enabled) {
            return;
        }

        // 1 为按下，3 为在按钮内松开
        if (type == 1) {
            pressTime = System.currentTimeMillis();
            // -1 marks a press that has not been released yet.
            releaseTime = -1;
            pressed = true;

            if (animatePress) {
                // 恢复
                setScale(1);

                // 先把正在进行的动画停止，再进行新的缩放动画
                getWorld().getTweenManager().killTarget(this);

                // 缩放动画
                Tween.to(this, EntityAccessor.SCALE,
                        pressDuration)
                        .target(pressScale)
                        .start(getWorld().getTweenManager());
            }
        } else if (type == 3) {
            final long currentTime = System.currentTimeMillis();

            // 处理点击事件
            releaseTime = currentTime;
            // The debounce window starts at the release, not at the press.
            lastClickTime = currentTime;

            // 如果时间小于最小下压动画时间，则延时执行松开代码
            if ((float) (currentTime - pressTime) / 1000f < DURATION_MIN_PRESS_DOWN) {
                getWorld().schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // The task is an anonymous class, so it reaches the private releasePress
                        // through this static helper.
                        releaseFromDelay(ButtonEntity.this);
                    }
                }, DURATION_MIN_PRESS_DOWN - (float) (currentTime - pressTime) / 1000f);
            } else {
                // 正常松手
                releasePress();
            }
        }
    }

    /**
     * Shows the button selected (with its pressed image) or not, without a click.
     */
    public void setSelected(boolean selected) {
        // Only sets the flag draw reads; the next touch release clears it again.
        this.pressed = selected;
    }

    private void releasePress() {
        pressed = false;

        if (animatePress) {
            // 先把正在进行的动画停止，再进行新的缩放动画
            getWorld().getTweenManager().killTarget(this);

            // 缩放动画
            Tween.to(this, EntityAccessor.SCALE,
                    releaseDuration)
                    .target(1)
                    .start(getWorld().getTweenManager());

            // The listener runs as soon as the release tween starts, not when it ends.
            if (this.releaseListener != null) {
                this.releaseListener.run();
            }
        }
    }

    static void releaseFromDelay(ButtonEntity buttonEntity) {
        buttonEntity.releasePress();
    }

    @Override
    public void draw(Batch batch) {
        // The image is chosen again on every frame, so changes to the pressed flag show on the
        // next draw.
        if (pressed) {
            this.currentImage = pressedImage;
        } else {
            this.currentImage = normalImage;
        }

        if (dimEnabled && pressed) {
            // The tint is 1 minus dimValue per channel, e.g. 0.5 gives (0.5, 0.5, 0.5) and 0.3
            // gives 0.7.
            float temp = 1 - dimValue;
            currentImage.setColor(new Color(temp, temp, temp, 1));
            super.draw(batch);
            currentImage.setColor(new Color(1, 1, 1, 0));
        } else {
            super.draw(batch);
        }
    }
}
