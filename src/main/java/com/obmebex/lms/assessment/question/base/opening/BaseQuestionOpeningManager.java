/*
 * Shared base for question openings. It holds the world, its assets and the typed opening, and
 * provides a two-digit on-screen countdown. showCounter must run before startCountdown, because
 * the timer task updates the counter that showCounter creates. The task runs once per second; when
 * the count reaches zero, finishAfterDelay waits one second, removes the counter and calls the
 * completion callback. Subclasses implement the QuestionOpeningManager steps and the event codes
 * declared here.
 */
package com.obmebex.lms.assessment.question.base.opening;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.proguard.Keepable;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lms.assessment.BaseAssessmentAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public abstract class BaseQuestionOpeningManager<T extends QuestionOpening>
        implements QuestionOpeningManager<T>, Keepable {
    public static final int PREPARATION = 0;//开场准备，开场隐藏部分元件等工作
    public static final int FIRST_SPEAKER_COMPETITION = 1;//开场语音竞争，启动声音播放，进行声音播放，关闭声音播放
    public static final int ACTIVATE = 2;//触屏激活，正题开始
    public static final int REVIEW = 3;//复习
    public static final int SKIP = 4;//跳过开场步骤显示的内容

    /**
     * Created by showCounter, then updated by the countdown task and removed in finishAfterDelay.
     */
    private BaseQuestionOpeningManager<T>.TimeCounterEntity counter;

    protected QuestionBaseWorld world;
    protected BaseAssessmentAsset assets;
    T opening;

    BaseQuestionOpeningManager(QuestionBaseWorld world, T opening) {
        this.world = world;
        this.assets = world.getAsset();
        this.opening = opening;
    }

    /**
     * x and y are read from the description text's right edge and vertical centre before the
     * layout refresh, then the counter is placed 200 to the right once it is on the overlay.
     */
    void showCounter(int seconds) {
        counter = new TimeCounterEntity(seconds);

        float x = world.layout.getDescriptionPanel().getDescriptionText().getX() + world.layout.getDescriptionPanel().getDescriptionText().getWidth();
        float y = world.layout.getDescriptionPanel().getDescriptionText().getCenterY();

        world.addEntity(counter);
        world.refreshLayout();
        world.getOverlay().addChild(counter);
        counter.setPosition(x + 200, y);
    }

    /**
     * Zero or negative seconds skip the timer and complete at once. With 3, successive runs show
     * 3, 2, 1, and the third run drops remaining to 0 and calls finishAfterDelay.
     */
    void startCountdown(int seconds, BaseQuestionOpeningManager.CompletionCallback callback) {

        if (seconds > 0) {
            Countdown countdown = new Countdown(seconds);

            world.schedule(new Timer.Task() {
                @Override
                public void run() {
                    counter.updateDigits(countdown.remaining);

                    countdown.tick();

                    if (countdown.remaining == 0) {
                        finishAfterDelay(callback);
                    }
                }
            }, 0, 1, seconds);
        } else {
            callback.onComplete();
        }
    }

    /**
     * One second after the final tick, the counter is removed and then the callback runs.
     */
    void finishAfterDelay(BaseQuestionOpeningManager.CompletionCallback callback) {
        world.runDelayed(new Runnable() {
            @Override
            public void run() {
                world.removeEntity(counter);
                callback.onComplete();
            }
        }, 1f);
    }

    /**
     * Shows tens and units as two sprites whose images are named by the digit; for example, 7
     * loads time0 and time7 under the question prefix.
     */
    private class TimeCounterEntity extends HorizontalLayout {
        SpriteEntity container1;
        SpriteEntity container2;

        final String atlasPath = assets.questionBasePrefix + "/time%s.png";

        TimeCounterEntity(int seconds) {

            int digit1 = seconds / 10;
            int digit2 = seconds % 10;

            container1 = new SpriteEntity(
                assets.getRegion(String.format(atlasPath, digit1)));
            container2 = new SpriteEntity(assets.getRegion(String.format(atlasPath, digit2)));

            addChild(container1);
            container1.setMarginRight(10);
            addChild(container2);

        }


        /**
         * Called with the value before each tick, so the display shows the count that is just
         * ending.
         */
        void updateDigits(int seconds) {

            int digit1 = seconds / 10;
            int digit2 = seconds % 10;

            container1.setTextureRegion(assets.getRegion(String.format(atlasPath, digit1)));
            container2.setTextureRegion(assets.getRegion(String.format(atlasPath, digit2)));

        }


    }

    /**
     * Holds the remaining seconds and drops by one per tick; the task compares it with zero.
     */
    private class Countdown {
        int remaining;

        Countdown(int seconds) {
            this.remaining = seconds;
        }

        boolean isExpired() {
            return remaining < -1;
        }

        void tick() {
            remaining--;
        }
    }

    /**
     * Signals that the countdown, or its zero-second shortcut, has finished.
     */
    interface CompletionCallback {
        void onComplete();
    }
}
