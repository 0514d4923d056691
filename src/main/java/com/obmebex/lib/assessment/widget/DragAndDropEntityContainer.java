/*
 * Wraps one entity so it can be dragged. The container keeps a normal position and a drag
 * position, and its status picks which one getX, getY, setX and setY use. Touch type 1 while idle
 * starts dragging, lifts the z order and may swap in a drag attachment. A drop close to its start
 * counts as a click on the wrapped entity. tweenTo settles the drag position at a target and marks
 * a match, while tweenToNormal slides it back and ends the drag. Before each draw, syncToEntity
 * copies position, transform, color and size to the wrapped entity, which is the only thing drawn.
 */
package com.obmebex.lib.assessment.widget;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.touch.EntityTouchListener;
import app.touch.click.ClickTouchHandler;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.FrameAnimationDrawable;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSkeleton;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.EntityDragHandler;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import lib.framework.core.tween.accessor.Vector2Accessor;

/**
 * 包裹一个实体的可拖放容器，在正常位置与拖动位置之间切换，
 * 绘制前把自身状态同步到被包裹的实体
 *
 * @param <T> 被包裹的实体类型
 */
public abstract class DragAndDropEntityContainer<T extends Entity> extends Entity {
    /**
     * DRAGGING, SETTLING and REVERTING make the drag position active; IDLE and MATCHED use the
     * normal position.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_SETTLING = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;

    /**
     * Added to the z order when a drag starts and taken off in endDrag or completeMatch; for
     * example, z 3 becomes 1003 while dragged.
     */
    public static final int Z_ORDER_DRAG_EXTRA = 1000;

    /**
     * A drop whose total drag distance is under this value is handled as a click.
     */
    public static final float MAX_CLICK_DISTANCE = 10;

    protected T mEntity;

    protected String[] mEventArguments;

    /**
     * Set by bindAttachment to half the size difference between the newly bound region or frame
     * and the container.
     */
    protected float regionChangeOffsetX;
    protected float regionChangeOffsetY;

    /**
     * These hold a TextureRegion, a FrameAnimationDrawable or a SpineSkeleton, depending on the
     * wrapped entity's type. Swapping only happens when both are non-null.
     */
    protected Object mNormalAttachment;
    protected Object mDragAttachment;

    protected Vector2 mNormalPosition;

    /**
     * Tweens animate this vector in place, so replacing the object detaches any running tween from
     * the container.
     */
    protected Vector2 mDragPosition;

    protected Entity mDestinationEntity;
    protected Vector2 mDestinationPosition;

    /**
     * One of the STATUS_ constants; a new container is idle.
     */
    protected int mStatus = STATUS_IDLE;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public Vector2 getDestinationPosition() {
        return mDestinationPosition;
    }

    public void setDestinationPosition(Vector2 destinationPosition) {
        mDestinationPosition = destinationPosition;
    }

    public Entity getDestinationEntity() {
        return mDestinationEntity;
    }

    public void setDestinationEntity(Entity destinationEntity) {
        mDestinationEntity = destinationEntity;
    }

    public Object getDragAttachment() {
        return mDragAttachment;
    }

    /**
     * Each centre adds half of the container's own size to the chosen position.
     */
    public float getDragCenterX() {
        return mDragPosition.x + getWidth() / 2;
    }

    public float getDragCenterY() {
        return mDragPosition.y + getHeight() / 2;
    }

    public Vector2 getDragPosition() {
        return mDragPosition;
    }

    public float getDragX() {
        return mDragPosition.x;
    }

    public float getDragY() {
        return mDragPosition.y;
    }

    public T getEntity() {
        return mEntity;
    }

    public String[] getEventArguments() {
        return mEventArguments;
    }

    /**
     * Slides back with no callback; endDrag runs when the tween fires.
     */
    public void revertToNormal(float duration) {
        tweenToNormal(duration, null);
    }

    public Object getNormalAttachment() {
        return mNormalAttachment;
    }

    public float getNormalCenterX() {
        return mNormalPosition.x + getWidth() / 2;
    }

    public void setDragX(float dragX) {
        mDragPosition.x = dragX;
    }

    public float getNormalCenterY() {
        return mNormalPosition.y + getHeight() / 2;
    }

    public void setDragY(float dragY) {
        mDragPosition.y = dragY;
    }

    public void setNormalX(float normalX) {
        mNormalPosition.x = normalX;
    }

    public Vector2 getNormalPosition() {
        return mNormalPosition;
    }

    public void setNormalY(float normalY) {
        mNormalPosition.y = normalY;
    }

    public float getNormalX() {
        return mNormalPosition.x;
    }

    public float getNormalY() {
        return mNormalPosition.y;
    }

    /**
     * The drag attachment starts null, so no swap happens until setDragAttachment supplies one.
     */
    public DragAndDropEntityContainer(T entity) {
        mEntity = entity;
        mNormalAttachment = createAttachment(mEntity);
        mDragAttachment = null;

        // Both positions are copies, so moving one never moves the other or the entity's own
        // position vector.
        mNormalPosition = mEntity.getPosition().cpy();
        mDragPosition = mEntity.getPosition().cpy();

        // Name, size, transform, color and margins are copied so that layout code can treat the
        // container like the entity it wraps.
        setName(mEntity.getName());
        setWidth(mEntity.getWidth());
        setHeight(mEntity.getHeight());
        setRotation(mEntity.getRotation());

        setScale(mEntity.getScale());
        setColor(mEntity.getColor());
        setOrigin(mEntity.getOriginX(), mEntity.getOriginY());

        setMarginLeft(mEntity.getMarginLeft());
        setMarginRight(mEntity.getMarginRight());
        setMarginTop(mEntity.getMarginTop());
        setMarginBottom(mEntity.getMarginBottom());

        // The first listener passes every touch to handleTouch; the drag handler reports the drop
        // to onDragEnded.
        addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touch(Entity entity, int type, float x, float y, float pointer, float button) {
                handleTouch(type, x, y);
            }
        });

        // 拖动
        addTouchListener(new EntityDragHandler() {
            @Override
            public void onDrag(Entity entity, float x, float y, float offsetX, float offsetY, float distanceX, float distanceY) {
                super.onDrag(entity, x, y, offsetX, offsetY, distanceX, distanceY);
            }

            @Override
            public void onDrop(Entity entity, float x, float y, float offsetX, float offsetY, float distanceX, float distanceY) {
                onDragEnded(x, y, offsetX, offsetY, distanceX, distanceY);
            }
        });
    }

    /**
     * Picks the entity's current visual by type. For a sprite, a new TextureRegion copy is made,
     * so later region changes on the sprite leave the normal attachment unchanged. Any other type
     * gives null, which turns attachment swapping off.
     */
    private Object createAttachment(T entity) {
        if (entity instanceof SpriteEntity) {
            return new TextureRegion(((SpriteEntity) entity).getTextureRegion());

        } else if (entity instanceof FrameAnimationEntity) {
            return ((FrameAnimationEntity) entity).getAnimationDrawable();

        } else if (entity instanceof SpineAnimationEntity) {
            return ((SpineAnimationEntity) entity).getSkeleton();
        }
        return null;
    }

    /**
     * 判断拖动是否可用, 由拖动逻辑配置
     */
    public boolean isDragEnabled() {
        return true;
    }

    protected void applyNormalAttachment() {
        // With only one of the two attachments set, the entity keeps whatever it already shows.
        if (mNormalAttachment != null && mDragAttachment != null) {
            bindAttachment(mNormalAttachment);
        }
    }

    protected void applyDragAttachment() {
        if (mNormalAttachment != null && mDragAttachment != null) {
            bindAttachment(mDragAttachment);
        }
    }

    /**
     * Also runs from tweenToNormal's callback. The drag position snaps to the normal one. Only a
     * container that is neither idle nor matched has its lift removed and returns to idle.
     */
    public void endDrag() {
        applyNormalAttachment();
        mDragPosition.set(getNormalPosition());

        // 恢复位置
        if (getStatus() != STATUS_IDLE && getStatus() != STATUS_MATCHED) {
            // Keeps an unlifted z order from being lowered: 5 stays 5, while 1005 becomes 5.
            if (getZOrder() >= Z_ORDER_DRAG_EXTRA) {
                setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
            }
            setStatus(STATUS_IDLE);
        }
    }

    public void onDragMoved(float x, float y, float offsetX, float offsetY, float distanceX, float distanceY) {
    }

    public void onDragEnded(float x, float y, float offsetX, float offsetY, float distanceX, float distanceY) {
        // Vector2.len gives the straight-line length. For example, distances 6 and 8 give 10,
        // which is not under the limit, so there is no click.
        float distance = Vector2.len(distanceX, distanceY);
        if (distance < MAX_CLICK_DISTANCE) {
            // Click handlers are looked up on the wrapped entity, not on the container.
            for (EntityTouchListener touchListener : getEntity().getTouchListeners()) {
                if (touchListener instanceof ClickTouchHandler) {
                    ((ClickTouchHandler) touchListener).onClick(getEntity());
                }
            }
        }
    }

    /**
     * Child lookups, bounds, clipping, scale and hit tests all go to the wrapped entity, so
     * touches are tested against its shape.
     */
    @Override
    public boolean hasChild(Entity child) {
        return mEntity.hasChild(child);
    }

    public void handleTouch(int type, float x, float y) {
        // Only touch type 1 starts a drag, and only from idle, so repeated events during a drag
        // don't stack the z lift.
        if (type == 1) {
            if (getStatus() == STATUS_IDLE) {
                setStatus(STATUS_DRAGGING);

                setZOrder(getZOrder() + Z_ORDER_DRAG_EXTRA);

                // A fresh copy replaces the drag vector, so any tween still holding the old vector
                // no longer moves the container.
                mDragPosition = mNormalPosition.cpy();

                applyDragAttachment();
            }
        }
    }

    /**
     * Makes the drag position the new normal position. Unlike endDrag, it lowers the z order
     * without checking, so it relies on the lift added in handleTouch.
     */
    public void completeMatch() {
        setStatus(STATUS_MATCHED);

        setNormalPosition(getDragPosition());

        setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Syncing first means the wrapped entity shows the active position and the container's
        // current transform.
        syncToEntity();
        mEntity.draw(batch);
    }

    @Override
    public float getX() {
        // Example: while dragging with drag x 50 and normal x 10, this returns 50. Once matched it
        // returns the normal x, which completeMatch has set to the drag position.
        return getStatus() == STATUS_DRAGGING || getStatus() == STATUS_REVERTING || getStatus() == STATUS_SETTLING ? mDragPosition.x : mNormalPosition.x;
    }

    @Override
    public float getY() {
        return getStatus() == STATUS_DRAGGING || getStatus() == STATUS_REVERTING || getStatus() == STATUS_SETTLING ? mDragPosition.y : mNormalPosition.y;
    }

    @Override
    public void setX(float x) {
        if (getStatus() == STATUS_DRAGGING || getStatus() == STATUS_REVERTING || getStatus() == STATUS_SETTLING) {
            mDragPosition.x = x;
        } else {
            mNormalPosition.x = x;
        }
    }

    @Override
    public void setY(float y) {
        if (getStatus() == STATUS_DRAGGING || getStatus() == STATUS_REVERTING || getStatus() == STATUS_SETTLING) {
            mDragPosition.y = y;
        } else {
            mNormalPosition.y = y;
        }
    }

    /**
     * Moves whichever position is active for the current status, as setX and setY do (a drag
     * handler moves the container by its position).
     */
    @Override
    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    @Override
    public void setClipBounds(Rectangle r) {
        mEntity.setClipBounds(r);
    }

    @Override
    public void setBounds(Rectangle r) {
        mEntity.setBounds(r);
    }


    @Override
    public void setScaleX(float d) {
        mEntity.setScaleX(d);
    }

    @Override
    public boolean contains(float x, float y) {
        return mEntity.contains(x, y);
    }

    @Override
    public void setScaleY(float d) {
        mEntity.setScaleY(d);
    }

    @Override
    public Rectangle getBounds() {
        return mEntity.getBounds();
    }

    @Override
    public Rectangle getTouchBounds() {
        return mEntity.getTouchBounds();
    }

    @Override
    public Rectangle getClipBounds() {
        return mEntity.getClipBounds();
    }

    /**
     * Syncs first so the entity's size matches the container before the offsets are measured. For
     * sprites and frame animations the new visual is attached, then the container takes the
     * entity's resulting position and size. A Spine entity only gets the skeleton, and mismatched
     * types do nothing beyond the sync.
     */
    public void bindAttachment(Object attachment) {
        syncToEntity();

        if (mEntity instanceof SpriteEntity && attachment instanceof TextureRegion) {
            TextureRegion region = (TextureRegion) attachment;
            // The region width is an int, so halving it truncates: a 121-wide region on a 100-wide
            // container gives 60 - 50 = 10.
            regionChangeOffsetX = region.getRegionWidth() / 2 - getWidth() / 2;
            regionChangeOffsetY = region.getRegionHeight() / 2 - getHeight() / 2;

            SpriteEntity.attachRegion((SpriteEntity) mEntity, region, 1, 1);
            setPosition(mEntity.getPosition());
            setWidth(mEntity.getWidth());
            setHeight(mEntity.getHeight());
        } else if (mEntity instanceof FrameAnimationEntity && attachment instanceof FrameAnimationDrawable) {
            FrameAnimationDrawable animationDrawable = (FrameAnimationDrawable) attachment;
            regionChangeOffsetX = animationDrawable.getFrameWidth() / 2 - getWidth() / 2;
            regionChangeOffsetY = animationDrawable.getFrameHeight() / 2 - getHeight() / 2;

            FrameAnimationDrawable drawable = ((FrameAnimationEntity) mEntity).getAnimationDrawable();
            // The incoming animation takes over the current drawable's frame duration, play mode
            // and play count, and is started before it is attached.
            animationDrawable.setFrameDuration(drawable.getFrameDuration());
            animationDrawable.setPlayMode(drawable.getPlayMode());
            animationDrawable.setPlayCount(drawable.getPlayCount());
            animationDrawable.play();

            FrameAnimationEntity.attachDrawable((FrameAnimationEntity) mEntity, animationDrawable, 1, 1);
            setPosition(mEntity.getPosition());
            setWidth(mEntity.getWidth());
            setHeight(mEntity.getHeight());

        } else if (mEntity instanceof SpineAnimationEntity && attachment instanceof SpineSkeleton) {
            ((SpineAnimationEntity) mEntity).setSkeleton((SpineSkeleton) attachment);
        }
    }


    public void setDragAttachment(Object attachment) {
        mDragAttachment = attachment;
    }

    public void setNormalAttachment(Object attachment) {
        mNormalAttachment = attachment;
    }

    @Override
    public void setZOrder(float depth) {
        // Each z change also pushes position, transform and size to the wrapped entity.
        super.setZOrder(depth);
        syncToEntity();
    }

    @Override
    public void setAlpha(float alpha) {
        // Alpha goes to both the container and the wrapped entity; a wrapped container entity is
        // then re-laid out.
        super.setAlpha(alpha);

        mEntity.setAlpha(alpha);
        if (mEntity instanceof ContainerEntity) {
            ((ContainerEntity) mEntity).updateLayout();
        }
    }

    public void setNormalPosition(Vector2 position) {
        mNormalPosition.set(position);
    }

    public void animateTo(Vector2 pointTo, float duration) {
        tweenTo(pointTo, duration, null);
    }

    /**
     * Uses the same tween path with duration 0, so it also ends in completeMatch.
     */
    public void moveTo(Vector2 pointTo) {
        tweenTo(pointTo, 0, null);
    }

    public void setDragPosition(Vector2 position) {
        mDragPosition.set(position);
    }

    /**
     * Needs the container to be in a world with a tween manager. The status becomes settling first
     * so the drag position is active while it moves. When the tween fires its callback,
     * completeMatch runs and then the caller's callback.
     */
    public void tweenTo(Vector2 pointTo, float duration, final TweenCallback callback) {
        setStatus(STATUS_SETTLING);

        Tween.to(getDragPosition(), Vector2Accessor.XY, duration)
                .target(pointTo.x, pointTo.y)
                .start(getWorld().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        completeMatch();
                        if (callback != null) {
                            callback.onEvent(i, baseTween);
                        }
                    }
                });
    }

    public void tweenToNormal(float duration, final TweenCallback callback) {
        // Moves linearly from the drag position to the normal one. The status is left unchanged,
        // so the motion shows only while the status keeps the drag position active.
        Tween.to(mDragPosition, Vector2Accessor.XY, duration)
                .target(getNormalX(), getNormalY())
                .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                .start(getWorld().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        endDrag();
                        if (callback != null) {
                            callback.onEvent(i, baseTween);
                        }
                    }
                });
    }

    /**
     * Which position is copied depends on the status, as it does in getX.
     */
    private void syncToEntity() {
        // Drag info
        if (getStatus() != STATUS_DRAGGING && getStatus() != STATUS_REVERTING && getStatus() != STATUS_SETTLING) {
            mEntity.setPosition(getNormalX(), getNormalY());
        } else {
            mEntity.setPosition(getDragX(), getDragY());
        }

        mEntity.setRotation(getRotation());
        mEntity.setScale(getScale());
        mEntity.setColor(getColor());
        mEntity.setOrigin(getOrigin().x, getOrigin().y);

        // Size
        if (getWidth() != mEntity.getWidth() || getHeight() != mEntity.getHeight()) {
            if (mEntity instanceof SpriteEntity && ((SpriteEntity) mEntity).isKeepRegionSize()) {
                setWidth(mEntity.getWidth());
                setHeight(mEntity.getHeight());
            } else {
                mEntity.setWidth(getWidth());
                mEntity.setHeight(getHeight());
            }
        }
    }

    /**
     * Stored as given; calling it with no arguments stores an empty array.
     */
    public void setEventArguments(String... eventArguments) {
        mEventArguments = eventArguments;
    }
}
