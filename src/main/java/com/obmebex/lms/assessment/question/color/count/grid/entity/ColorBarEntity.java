/*
 * Draws a bar that the player sets to one of eight equal steps by tapping or dragging along it.
 * The chosen step is kept in mNum, and the drawn width animates toward that many eighths of the
 * region's width. A release inside the bar's height picks a step from the touch's x offset. A drag
 * does the same once the finger has moved more than 50 units horizontally. Each change kills any
 * running width tween and starts a new one on the world's tween manager; only its completion
 * callback stores the step and asks the world to save the bar values.
 */
package com.obmebex.lms.assessment.question.color.count.grid.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.EntityDragHandler;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.lms.assessment.question.color.count.grid.QuestionColorCountGridGame;
import com.obmebex.lms.assessment.question.color.count.grid.QuestionColorCountGridWorld;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class ColorBarEntity extends SpriteEntity {

    /**
     * Animated width in world units, read by draw; it starts at 0, so the bar is drawn empty until
     * a tween or setNum changes it.
     */
    private FloatObject mWidth;

    /**
     * Left edge of the bar at construction, used as the zero point when a touch x is turned into a
     * step.
     */
    private float mStartX;
    /**
     * Full width of the bar, taken from the texture region; each step is one eighth of it.
     */
    private float mMaxWidth;
    /**
     * Current step, at most 8; it changes only when a tween finishes or through setNum.
     */
    private int mNum;

    private QuestionColorCountGridWorld world;

    public ColorBarEntity(TextureRegion region, Vector2 position) {
        super(region);
        world = QuestionColorCountGridGame.getInstance().getWorld();

        setCenterPosition(position);
        setTouchShape(new Rectangle(getX(), getY(), getWidth(), getHeight()));

        mStartX = position.cpy().x - getWidth() / 2;
        mMaxWidth = region.getRegionWidth();
        mNum = 0;

        mWidth = new FloatObject(0);

        addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int button, float x, float y) {
                world.playSound("choice_down");
            }

            @Override
            public void touchUp(Entity entity, int button, float x, float y) {
                world.playSound("choice_up");

                // Only a release within the bar's height counts, and the step is capped at 8.
                // Example: with mStartX 100 and mMaxWidth 400, a release at x 250 gives 150 / 400
                // * 8 = 3, plus 1, so step 4 and a target width of 200.
                if (y > getY() && y < (getY() + getHeight())) {
                    final int index = Math.min((int) ((x - mStartX) / mMaxWidth * 8f) + 1, 8);
                    if (mNum != index) {
                        // Killing the running tween first stops an earlier, unfinished choice from
                        // finishing after this one and overwriting mNum.
                        world.getTweenManager().killTarget(mWidth);

                        Tween.to(mWidth, FloatObjectAccessor.VALUE, 0.2f).target(mMaxWidth / 8f * index).ease(Quad.OUT)
                                .setCallback((eventType, source) -> {
                                    mNum = index;
                                    world.saveBarValues();
                                }).start(world.getTweenManager());
                    }
                }
            }
        });

        addTouchListener(new EntityDragHandler() {
            @Override
            public void onDrag(Entity entity, float x, float y, float fingerDownX, float fingerDownY, float fingerDeltaX, float fingerDeltaY) {
                if (y > getY() && y < (getY() + getHeight())) {
                    // Small horizontal moves are left to the tap logic in touchUp; past 50 units
                    // the step follows the finger, with a 0.02-second tween so the bar keeps up.
                    if (fingerDeltaX > 50) {
                        final int index = Math.min((int) ((x - mStartX) / mMaxWidth * 8f) + 1, 8);
                        if (mNum != index) {
                            world.getTweenManager().killTarget(mWidth);

                            Tween.to(mWidth, FloatObjectAccessor.VALUE, 0.02f).target(mMaxWidth / 8f * index).ease(Quad.OUT)
                                    .setCallback((eventType, source) -> {
                                        mNum = index;
                                        world.saveBarValues();
                                    }).start(world.getTweenManager());
                        }
                    }
                }
            }

            @Override
            public void onDrop(Entity entity, float x, float y, float fingerPositionX, float fingerPositionY, float fingerDeltaX, float fingerDeltaY) {

            }
        });
    }

    public void setNum(int num) {
        mNum = num;
        // Sets the width at once, with no tween and no save, unlike the touch paths.
        mWidth.value = (mMaxWidth / 8f * mNum);
    }

    public int getNum() {
        return mNum;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // The width is applied after drawing, so a new value shows on the next frame.
        setWidth(mWidth.value);
    }
}
