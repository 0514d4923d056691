/*
 * Turns a sprite of the stick question into a draggable stick that lives either in the box or on a
 * slot of the world. Touch-down raises the stick's z order; for a boxed stick it also shows the
 * stick and lowers the box level. Touch-up tells a tap from a drag by the distance moved. A tap or
 * a drop picks a target, and settleAt tweens the stick there and updates the world's available
 * slots, stick list and the stick's user data before finishDrop submits the answer. A drop with no
 * target goes back through returnHome, and every path that disables input enables it again when it
 * ends.
 */
package com.obmebex.lms.assessment.question.stick.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.EntityDragHandler;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.lms.assessment.question.stick.QuestionStickWorld;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class StickDragPairEntity extends SpriteEntity {
    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_REVERT = 0.5F;
    /**
     * A release more than 30 units from the touch-down point counts as a drag, and 30 or less as a
     * tap; for example, down at (100,100) and up at (118,124) is exactly 30, so it is a tap.
     */
    public static final float TEST_DISTANCE = 30.0f;
    public static final int Z_ORDER_DRAG_ENTITY = 40;
    private static final String TAG = "DragPairEntity";
    /**
     * Added on touch-down so the held stick draws above the others, and taken off again when a
     * tween or a failed settle ends.
     */
    private static final int Z_ORDER_DRAG_EXTRA = 1000;
    protected QuestionStickWorld world;
    /**
     * This class assigns it only in the constructor, so returnHome sends the stick to where its
     * sprite first stood, not to the last slot it sat on.
     */
    protected Vector2 originPos = new Vector2();
    protected Vector2 startPos = new Vector2();
    /**
     * startPos and targetPos are the touch-down and touch-up points; their distance decides
     * isMove, and a drop also tests targetPos against the box.
     */
    protected Vector2 targetPos = new Vector2();
    protected Entity pairEntity;   //拖拽物所对应的桌子
    private boolean inBox;              //是否在box中
    protected boolean isMove;           //是否移动了
    private LevelListEntity boxEntity;
    /**
     * Reference to this stick, handed to the tweens and to the world calls made from listeners and
     * lambdas.
     */
    private StickDragPairEntity current = this;

    /**
     * boxed tells whether the stick starts inside the box; the stick adds itself to the world at
     * once.
     */
    public StickDragPairEntity(final QuestionStickWorld world, final SpriteEntity dragEntity, final boolean boxed) {
        super(dragEntity.getTextureRegion());
        this.world = world;
        world.addEntity(this);

        this.inBox = boxed;
        this.boxEntity = world.boxEntity;
        this.originPos = dragEntity.getPosition().cpy();
        // the stick stands in for its sprite: it takes the sprite's place, turn and alpha
        setGravity(dragEntity.getGravity());
        setPosition(originPos.x, originPos.y);
        setRotation(dragEntity.getRotation());
        setAlpha(dragEntity.getAlpha());
        // The sprite is hidden only after its alpha is copied, so the stick keeps the sprite's
        // original alpha.
        dragEntity.setAlpha(0f);

        setDragMode(1);
        setZOrder(Z_ORDER_DRAG_ENTITY);
        addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                // A stick in the box is hidden; it becomes visible and the box collapses as soon as
                // it is touched.
                if (inBox) {
                    setAlpha(1f);
                    boxEntity.levelDown();
                }
                startPos.set(x, y);
                setZOrder(getZOrder() + Z_ORDER_DRAG_EXTRA);
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
                targetPos.set(x, y);
                float dis = Vector2.dst(startPos.x, startPos.y, targetPos.x, targetPos.y);

                if (dis > TEST_DISTANCE) {
                    isMove = true;
                }

                if (!isMove) {
                    world.disableInput();
                    // 单纯的点击，并没有拖动,自行选择合适的位置
                    // 如果点击的盒子不在盒子中,移动到盒子中
                    if (!inBox && world.stickStack.size() < 4) {
                        settleOn(boxEntity);
                    } else {
                        // Reached for a boxed stick or when stickStack already holds 4 or more; if
                        // findLeftmostSlot gives null, settleAt only lowers the z order and
                        // re-enables input.
                        settleOn(world.findLeftmostSlot());
                    }

                }
            }
        });

        this.addTouchListener(new EntityDragHandler() {
            @Override
            public void onDrop(Entity entity, float startx, float starty, float x, float y, float offsetX, float offsetY) {
                // isMove is set true only by the touch-up listener, so a short release does
                // nothing here; it is cleared afterwards so the next touch starts as a tap.
                if (isMove) {
                    world.disableInput();
                    // Moves the stick's touch polygon to the dropped pose, so the overlap test in
                    // findNearestPair uses where the stick now lies.
                    saveDragPose();

                    // An overlapped slot wins; the box is tried only for an unboxed stick released
                    // inside it while fewer than 4 sticks are stacked.
                    Entity slot = findNearestPair();
                    if (slot != null) {
                        settleOn(slot);
                    } else {
                        if (!inBox) {
                            if (boxEntity.contains(targetPos.x, targetPos.y) && world.stickStack.size() < 4) {
                                settleOn(boxEntity);
                            } else {
                                revertDrag();
                            }
                        } else {
                            revertDrag();
                        }
                    }
                    isMove = false;
                }
            }
        });
    }


    /**
     * Returns the available slot that overlaps this stick and whose center is nearest the stick's
     * center, or null when no slot is available or none overlaps.
     */
    private Entity findNearestPair() {

        if ((world.getAvailableSlots() == null) || (world.getAvailableSlots().size() == 0)) {
            return null;
        }

        List<Entity> candidates = new ArrayList<>();

        for (Entity pairCandidate : world.getAvailableSlots()) {
            if (pairCandidate.overlaps(this)) {
                candidates.add(pairCandidate);
            }
        }

        if (candidates.size() == 0) {
            return null;
        }

        // The world diagonal is the starting bound, for example 1000 for an 800 by 600 world; if
        // no candidate is nearer, the first candidate is kept.
        float leastDistance = Vector2.dst(0, 0, world.getWorldWidth(), world.getWorldHeight());
        Entity target = candidates.get(0);
        for (Entity pairCandidate : candidates) {
            Float iDistance = Vector2.dst(this.getCenterX(), this.getCenterY(), pairCandidate.getCenterX(), pairCandidate.getCenterY());
            if (iDistance < leastDistance) {
                leastDistance = iDistance;
                target = pairCandidate;
            }
        }
        return target;
    }

    /**
     * Runs after a settle tween: re-enables input, fits the touch shape to pairEntity, and then
     * submits the answer and refreshes the next button.
     */
    private void finishDrop() {

        if (getZOrder() < 0) {
            setZOrder(getZOrder() + Z_ORDER_DRAG_EXTRA);
        }
        world.enableInput();
        placeAt(pairEntity);
        world.submitAnswer();
        world.updateNextButtonState();
    }

    /**
     * Places the stick on a slot without animating and marks that slot as taken. inBox is cleared
     * before the touch shape is placed.
     */
    public void flashTo(Entity pairEntity) {

        Gdx.app.log(TAG, "flash from " + originPos + " to " + pairEntity.getPosition().cpy());
        inBox = false;
        this.pairEntity = pairEntity;
        setPosition(pairEntity.getX(), pairEntity.getY());
        setRotation(pairEntity.getRotation());
        placeAt(pairEntity);
        // Unlike settleAt, this does not return the previous pairEntity to the available slots and
        // submits no answer.
        world.removeAvailableSlot(current, pairEntity);
    }

    public void settleOn(Entity slot) {

        settleAt(slot, DURATION_SETTLE);
    }

    /**
     * A stick out of the box takes the slot's touch polygon, moved to the stick's own position and
     * rotation; a boxed stick takes the box's touch shape.
     */
    public void placeAt(Entity slot) {

        if (!inBox) {
            Polygon slot_p = (Polygon) slot.getTouchShape();
            slot_p.setPosition(this.getX(), this.getY());
            slot_p.setRotation(this.getRotation());
            this.setTouchShape(slot_p);
        } else {
            this.setTouchShape(world.boxEntity.getTouchShape());
        }
    }

    /**
     * When the tween ends, a boxed stick raises the box level again, undoing the levelDown from
     * touch-down, and input is re-enabled.
     */
    protected void revertDrag() {

        returnHome(DURATION_REVERT, (arg0, arg1) -> {
            if (inBox) {
                boxEntity.levelUp();
            }
            world.enableInput();
        });
    }

    public void saveDragPose() {

        Polygon p1 = (Polygon) this.getTouchShape();
        p1.setPosition(this.getX(), this.getY());
        p1.setRotation(this.getRotation());
        this.setTouchShape(p1);
    }

    /**
     * Tweens onto slot, then handles the three moves: box to slot, slot to box, and slot to slot.
     * A null slot ends at once, so the stick stays where it was dropped, the drag z order is
     * removed and input is re-enabled.
     */
    public void settleAt(final Entity slot, float duration) {

        if (slot != null) {
            Gdx.app.log(TAG, "drag " + this.getName() + this.getPosition() + " to "
                    + slot.getName() + slot.getPosition());
            tweenTo(slot, duration, (type, arg1) -> {
                // 将之前停的桌子加入可选中的map，将要停的桌子从map中移除
                if (!inBox && slot != boxEntity) {
                    // Only on a move from one slot to another slot is the slot it held given back
                    // to the world; a stick that never sat on a slot has nothing to give back.
                    if (pairEntity != null) {
                        world.addAvailableSlot(current, pairEntity);
                    }
                }
                pairEntity = slot;    //停在桌子上的木棍信息

                if (inBox) {  //从盒子到桌子
                    inBox = false;  //盒子不存在木棍
                    world.removeStick(current);
                    world.removeAvailableSlot(current, pairEntity);
                    setUserData(pairEntity.getUserData());
                } else if (slot == boxEntity) {   //从桌子到盒子
                    inBox = true;
                    world.onStickReturned(current);
                    // A stick in the box gets -1 as its user data, while a stick on a slot copies
                    // the slot's user data.
                    setUserData(Integer.valueOf(-1));

                } else { //从桌子到桌子
                    world.removeAvailableSlot(current, slot);
                    world.getAvailableSlots().add(world.getSlotFor(current));
                    Gdx.app.log(TAG, "add pair entity:" + pairEntity.getName() + ", now available pair entity size:" + world.getAvailableSlots().size());
                    setUserData(pairEntity.getUserData());
                }

                finishDrop();
            });

        } else {
            Gdx.app.log(TAG, "not find available place to settle entity");
            if (getZOrder() >= Z_ORDER_DRAG_EXTRA) {
                setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
            }
            world.enableInput();
        }
    }

    public void tweenTo(final Entity entity, float duration,
                        TweenCallback callback) {
        // For the box, the stick turns to -60, fades out and is centered on it; for example, box
        // center (400,300) and a 100 by 20 stick give (350,290). A slot gives its own position and
        // rotation and full alpha.
        float rot = entity == boxEntity ? -60 : entity.getRotation();
        float alpha = entity == boxEntity ? 0 : 1;

        Vector2 pos = entity == boxEntity ? new Vector2(boxEntity.getCenterX()
                - getWidth() / 2, boxEntity.getCenterY() - getHeight() / 2)
                : entity.getPosition();
        Timeline.createParallel()
                .push(
                        Tween.to(current,
                                EntityAccessor.POSITION, duration).target(pos.x,
                                pos.y))
                .push(
                        Tween.to(current,
                                EntityAccessor.ROTATION, duration).target(rot))
                .push(
                        Tween.to(current,
                                EntityAccessor.ALPHA, duration).target(alpha))
                .setCallback((arg0, arg1) -> {
                    // Subtracted with no check, so the z order can drop below zero; finishDrop adds
                    // it back when it is negative.
                    setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
                    if (callback != null) {
                        callback.onEvent(arg0, arg1);
                    }
                }).start(world.getTweenManager());
    }

    /**
     * Tweens only position, linearly to originPos, and alpha, to 0 for a boxed stick and 1
     * otherwise. On completion the drag z order is removed if still present, and the callback runs
     * and the pose is saved only when a callback is given.
     */
    public void returnHome(float duration, TweenCallback callback) {
        float alpha = inBox ? 0 : 1;

        Timeline.createParallel()
                .push(Tween.to(current,
                        3, duration).target(originPos.x, originPos.y)
                        .ease(Linear.INOUT))
                .push(Tween.to(current,
                        EntityAccessor.ALPHA, duration).target(alpha))
                .start(world.getTweenManager())
                .setCallback((arg0, arg1) -> {
                    if (getZOrder() >= Z_ORDER_DRAG_EXTRA) {
                        setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
                    }
                    if (callback != null) {
                        callback.onEvent(arg0, arg1);
                        saveDragPose();
                    }
                });
    }
}
