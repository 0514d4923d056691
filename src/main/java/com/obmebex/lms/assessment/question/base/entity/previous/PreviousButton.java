/*
 * Sprite button that steps back to the previous question. It places itself, joins the world and
 * shows only when the session has a previous question. A press shrinks it and a release springs it
 * back. Only when the release tween ends does finishPress record the status, save the answer
 * history and slide the world to the previous question. restoreNormal and showHot swap between the
 * two textures and toggle the enabled flag to match.
 */
package com.obmebex.lms.assessment.question.base.entity.previous;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import engine.kit.gdx.motion.tween.TweenControl;
import app.gdx.base.tween.entity.TweenEventCallback;
import engine.gdx.anim.tween.entity.property.ScaleTween;
import app.touch.EntityTouchListener;

/**
 * previous button
 *
 */
public class PreviousButton extends SpriteEntity {

    protected QuestionBaseWorld world;

    private TextureRegion regionHot;

    private TextureRegion regionNormal;

    public PreviousButton(TextureRegion regionNormal, TextureRegion regionHot, final QuestionBaseWorld world) {
        super(0,0, regionNormal);
        this.world = world;
        this.regionHot = regionHot;
        this.regionNormal = regionNormal;

        // The x position is fixed; the y position is shifted by twice the world's vertical offset,
        // the same rule the state bars use.
        setPosition(146.5f, world.getOffsetY() * 2 + 720.5f);

        world.addEntity(this);

        // initial shown hide state
        if (!this.world.sessionData.hasPrevious()) {
            // Visibility 0 hides the button on the first question, but the touch listener below is
            // still attached.
            setVisibility(0);
        } else {
            setVisibility(1);
        }

        addTouchListener(new EntityTouchListener(){

			@Override
            public void onTouch(Entity entity, int action, float x, float y, float pixelX, float pixelY) {
                // Action 1 is handled as the press, with the "touch_down" sound, and action 3 as
                // the release.
                if (action == 1) {
                	// Cancelling tweens already running on this button first keeps the press and
                	// release scale tweens from fighting.
                	TweenControl.getInstance().cancel(PreviousButton.this);
                    new ScaleTween(PreviousButton.this).to(0.9f).duration(0.1f).start();

                    world.playSound("touch_down");
                }
                if (action == 3) {
                    world.stopAllSounds();

                    world.playSound("touch_up");
                    TweenControl.getInstance().cancel(PreviousButton.this);
                    // The navigation runs in the tween callback, so it starts only after the
                    // button is back at full scale.
                    new ScaleTween(PreviousButton.this).to(1.f).duration(0.1f).setCallback(new TweenEventCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            finishPress();
                        }
                    }).start();
                }
            }
        });
    }

    private void finishPress() {
        world.recordStatus(QuestionStatus.fromResult(world.question.getResult()));
        world.updateProgress();
        world.onClose();
        setEnabled(false);

        // 上报结果
        if (world.question.hasInput()) {
            world.sessionData.getCurrentQuestion().setHistory(world.question);
        }
        world.slideOutToPrevious();
    }

    /**
     * Goes back to the normal texture and leaves the button disabled.
     */
    public void restoreNormal() {
        if (isEnabled()) {
            setEnabled(false);
        }
        setTextureRegion(regionNormal);
    }

    /**
     * Switches to the hot texture and makes sure the button is enabled.
     */
    public void showHot() {
        if (!isEnabled()) {
            setEnabled(true);
        }
        setTextureRegion(regionHot);
    }
}
