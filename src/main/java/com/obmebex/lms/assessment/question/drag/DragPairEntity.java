/*
 * Wraps a draggable answer entity and tracks the place it occupies, moving it between the world's
 * free answer slots and its spare places. A press scales it up and records the start point. A
 * release that moved less than TEST_DISTANCE counts as a tap and sends the entity to the leftmost
 * free slot, or back out to a spare place. A longer drag ends in onDragEnded, which asks the world
 * for the nearest overlapping drop target. Each move runs through moveToEntity and animateTo,
 * whose callback rewrites the world's slot sets, notifies the world, records the new place and
 * enables input again.
 */
package com.obmebex.lms.assessment.question.drag;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.lib.assessment.widget.DragAndDropEntityContainer;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.gdx.anim.tween.entity.EntityTweenCallback;
import dev.framework.base.gdx.tween.EntityTweenManager;
import dev.framework.base.gdx.tween.entity.EntityMoveTween;
import dev.framework.base.gdx.tween.entity.EntityScaleTween;
import dev.framework.base.gdx.tween.path.EntityPathTween;

import java.util.Iterator;
import java.util.Set;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.Vector2Accessor;

public class DragPairEntity extends DragAndDropEntityContainer<Entity> {
    public static final String TAG = "DragPairEntity";
    public static final int Z_ORDER_DRAG_ENTITY = 100;

    public static final float DURATION_SETTLE = 0.3f;
    public static final float DURATION_REVERT = 0.3f;

    public static final float TOUCH_DOWN_SCALE = 1.15f;
    public static final float DURATION_TOUCH_DOWN_SCALE = 0.05f;
    /**
     * Distance in world units between press and release beyond which a release counts as a drag
     * rather than a tap.
     */
    public static final float TEST_DISTANCE = 30f;

    protected boolean isSettle;
    /**
     * Set on release when the finger travelled more than TEST_DISTANCE; onDragEnded acts only when
     * it is set and then clears it.
     */
    protected boolean isMove;

    protected Vector2 originPos = new Vector2();
    /**
     * Press and release points, compared on release to tell a tap from a drag.
     */
    protected Vector2 startPos = new Vector2();
    protected Vector2 targetPos = new Vector2();

    protected QuestionDragBaseWorld world;

    /**
     * pairEntity always names the place the entity sits in now; each move callback replaces it,
     * while originPairEntity keeps the first one.
     */
    protected Entity pairEntity;    // one of the pair
    protected Entity originPairEntity; // original pair, set once

    protected boolean obeyOriginalSequence;

    /**
     * True while the entity sits in one of the world's answer slots rather than a spare place; it
     * decides which set a vacated place goes back to.
     */
    protected boolean hasMatched = false;

    /**
     * Always this; handed to onPairSwapped from inside the anonymous move callback.
     */
    protected DragPairEntity current;

    public DragPairEntity(QuestionDragBaseWorld questionDragBaseWorld, Entity entity1, Entity entity2, boolean obeyOriginalSequence) {
        super(entity1);

        this.world = questionDragBaseWorld;

        mEntity = entity1;
        originPos = entity1.getPosition().cpy();

        pairEntity = entity2;
        originPairEntity = entity2;
        this.obeyOriginalSequence = obeyOriginalSequence;

        current = this;

        // A ContainerEntity is taken from its parent and later laid out and added to the world
        // content; any other entity gets touch mode 1 and the scale-on-touch listener instead.
        boolean hasAction = entity1 instanceof ContainerEntity;
        if (!hasAction) {
            entity1.setTouchMode(1);
        } else {
            entity1.getParent().removeChild(entity1);
        }

        setZOrder(Z_ORDER_DRAG_ENTITY);
        world.addEntity(this);

        if(!hasAction) {
            this.addTouchListener(new AbstractTouchHandler() {
                @Override
                public void touchDown(Entity entity, int pointer, float x, float y) {
                    new EntityScaleTween(DragPairEntity.this).to(1.2f).duration(0.1f).start();
                }

                @Override
                public void touchUp(Entity entity, int pointer, float x, float y) {
                    new EntityScaleTween(DragPairEntity.this).resetScale().to(1.0f).duration(0.1f).start();
                }
            });
        }
        else{
            ((ContainerEntity)entity1).layoutChildren();
            world.getContent().addChild(entity1);
        }
    }

    /**
     * Used when a drag ends over no target: tweenToNormal runs over DURATION_REVERT, and input,
     * turned off in onDragEnded, is enabled again when it finishes.
     */
    protected void syncToEntity() {
        tweenToNormal(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int aEventType, BaseTween<?> aSource) {
                world.enableInput();
            }
        });
    }

    public Entity getOriginPairEntity() {
        return originPairEntity;
    }

    /**
     * Does nothing when the entity already sits in its first place; otherwise it settles there
     * with a tween and judging, updating the slot sets like any other move.
     */
    public void revertToOrigin() {
        if (pairEntity != originPairEntity) {
            settleTo(originPairEntity);
        }
    }

    //重写touch，通过pointer的up down判定处理touch上下
    @Override
    public void handleTouch(int pointer, float x, float y) {
        // The pointer value carries the phase here: 1 is handled as a press and 3 as a release,
        // and the call still goes to the superclass afterwards so dragging keeps working.
        if (pointer == 1) {
            world.playSound("choice_down");
            startPos.set(x, y);
            Tween.to(this, EntityAccessor.SCALE, DURATION_TOUCH_DOWN_SCALE).target(TOUCH_DOWN_SCALE).start(world.getTweenManager());
        }
        if (pointer == 3) { // 点击判断处理在touchUp的地方
            world.playSound("choice_up");
            targetPos.set(x, y);
            Tween.to(this, EntityAccessor.SCALE, DURATION_TOUCH_DOWN_SCALE).target(1f).start(world.getTweenManager());
            // Example: a press at (100, 100) and a release at (120, 110) are about 22.4 apart,
            // under 30, so the release is a tap.
            if (Vector2.dst(startPos.x, startPos.y, targetPos.x, targetPos.y) > TEST_DISTANCE) {
                isMove = true;
            }
            if(!isMove) {
                // On TV launch a tap only sends the entity back to its first place; slot choice
                // there goes through TvDragManager.
                if(GameConfig.launchType == LaunchType.TV){
                    revertToOrigin();
                }
                else {
                    // Input stays off until the move callback, or the null branch of moveToEntity,
                    // turns it back on.
                    world.disableInput();
                    if (hasMatched) {
                        if(obeyOriginalSequence){
                            settleEntity(originPairEntity, false);
                        }
                        else {
                            // findLeftmost gives null for an empty set; moveToEntity then only
                            // resets the status and enables input.
                            settleEntity(findLeftmost(world.getSpareSlots()), false);
                        }
                    }
                    else {
                        settleEntity(findLeftmost(world.getSlots()), false);
                    }
                }
            }
        }
        super.handleTouch(pointer, x, y);
    }

    @Override
    public void onDragEnded(float x, float y, float fingerPositionX, float fingerPositionY, float fingerDeltaX, float fingerDeltaY) {
        // Runs only with status 1 and a drag; isMove is cleared afterwards so the next touch
        // starts fresh.
        if (getStatus() == 1 && isMove) {
            world.disableInput();

            Entity entity = world.findDropTarget(this);

            if (entity != null) {
                settleTo(entity);
            } else {
                syncToEntity();
            }
            isMove = false;
        }
    }

    /**
     * A zero duration takes the immediate branch of animateTo, so the entity jumps with no tween.
     */
    public void snapTo(Entity entity) {
        moveToEntity(entity, 0f, true);
    }

    public void settleTo(Entity entity) {
        moveToEntity(entity, DURATION_SETTLE, true);
    }

    public void settleEntity(Entity entity, boolean judge) {
        moveToEntity(entity, DURATION_SETTLE, judge);
    }

    /**
     * The slot sets change only after the animation. From a slot to a slot, the old slot returns
     * to the free slots. From a slot to a spare place, it also returns there and hasMatched
     * clears. From a spare place to a slot, the old place joins the spare set and hasMatched is
     * set. Between spare places, the old place replaces the new one in the spare set.
     */
    public void moveToEntity(final Entity entity2, float duration, boolean judge) {
        if (entity2 != null) {
            Gdx.app.log(TAG, "drag " + getId() + getPosition() + " to " + entity2.getId() + entity2.getPosition());
            animateTo(entity2.getPosition(), duration, judge, new TweenCallback() {
                @Override
                public void onEvent(int aEventType, BaseTween<?> aSource) {
                    //此时已经是新的位置状态
                    if (hasMatched) {
                        if (world.getSlots().contains(entity2)) {
                            world.getSlots().remove(entity2);
                            world.getSlots().add(pairEntity);
                        }
                        else {
                            world.getSpareSlots().remove(entity2);
                            world.getSlots().add(pairEntity);
                            hasMatched = false;
                        }
                    }
                    else {
                        if (world.getSlots().contains(entity2)) {
                            world.getSlots().remove(entity2);
                            world.getSpareSlots().add(pairEntity);
                            hasMatched = true;
                        }
                        else {
                            world.getSpareSlots().remove(entity2);
                            world.getSpareSlots().add(pairEntity);
                        }
                    }

                    // onPairSwapped still sees the old place in pairEntity, since it is replaced
                    // only on the next line.
                    world.onPairSwapped(current, entity2, pairEntity);
                    pairEntity = entity2;

                    setStatus(0);
                    if (getZOrder() < 0) {
                        setZOrder(getZOrder() + 1000);
                    }

                    world.enableInput();
                }
            });
        } else {
            // With no target the entity stays where it is, but status, z-order and input are
            // restored as after a move.
            Gdx.app.log(TAG, "not find available place to settle entity");
            setStatus(0);
            if (getZOrder() < 0) {
                setZOrder(getZOrder() + 1000);
            }
            world.enableInput();
        }
    }

    /**
     * Linear scan keeping the smallest x; on a tie the entity the set yields first is kept.
     */
    private Entity findLeftmost(Set<Entity> source) {
        if(source.size() == 0){
            return null;
        }
        Iterator<Entity> iter = source.iterator();
        Entity to = iter.next();
        while (iter.hasNext()) {
            Entity temp = iter.next();
            if (temp.getX() < to.getX()) {
                to = temp;
            }
        }
        return to;
    }

    /**
     * Status 2 holds until the move callback sets 0, and tweens on this entity are cancelled
     * first. With judge, the drag position tweens over the given duration on the world's tween
     * manager. Without it, a target with greater y takes a one-second curved path and any other a
     * 0.4-second eased move, so the duration only decides between animating and jumping. A zero
     * duration sets the position at once and calls back with event 0 and a null source. Every path
     * calls completeMatch before the caller's callback.
     */
    public void animateTo(Vector2 position, float duration, boolean judge, final TweenCallback callback) {
        setStatus(2);

        EntityTweenManager.getInstance().cancel(this);

        if (duration > 0) {
            if(judge) {
                Tween.to(getDragPosition(), Vector2Accessor.XY, duration).target(position.x, position.y)
                        .start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int aEventType, BaseTween<?> aSource) {
                        completeMatch();
                        if (callback != null) {
                            callback.onEvent(aEventType, aSource);
                        }
                    }
                });
            } else {
                if(position.y > getY()) {
                    new EntityPathTween(this).pathType(3).curve(0.3f).to(position.x, position.y).duration(1).setCallback(new EntityTweenCallback() {
                        @Override
                        public void onEvent(int aEventType, BaseTween<?> aSource) {
                            completeMatch();
                            if (callback != null) {
                                callback.onEvent(aEventType, aSource);
                            }
                        }
                    }).start();
                }
                else {
                    new EntityMoveTween(this).ease(Expo.INOUT).to(position.x, position.y).duration(0.4f).setCallback(new EntityTweenCallback() {
                        @Override
                        public void onEvent(int aEventType, BaseTween<?> aSource) {
                            completeMatch();
                            if (callback != null) {
                                callback.onEvent(aEventType, aSource);
                            }
                        }
                    }).start();
                }
            }
        } else {
            setDragPosition(position);
            completeMatch();
            if (callback != null) {
                callback.onEvent(0, null);
            }
        }
    }
}
