/*
 * Runs a Spine-based question opening. prepare hides the question layout and shows the opening's
 * description, voice and view. play starts the reflectively built player after the opening's
 * seconds and then fades the real question back in. dispatch routes integer op codes to these
 * steps. prepare must run before play, because it saves the original description text and voice
 * into previousId and answers, which play's fade-out callback writes back.
 */
package com.obmebex.lms.assessment.question.base.opening;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.opening.player.SpinePlayer;

import app.core.util.check.ArgumentChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Spine问题片头管理者类
 */
public class SpineQuestionOpeningManager extends BaseQuestionOpeningManager<SpineQuestionOpening> {

    /**
     * Length of every fade in this class: the fade-out of description and speaker, and the fade-in
     * of the layout.
     */
    public static final float DURATION_DISMISS = 1;
    private static final String PLAYER_PACKAGE = "com.obmebex.lms.assessment.question.base.opening.player";
    private SpinePlayer player;

    public SpineQuestionOpeningManager(QuestionBaseWorld world, SpineQuestionOpening opening) {
        super(world, opening);

        // 按配置中的 className 反射创建播放器
        try {
            // The player class name is world.className plus Player, and its constructor parameter
            // type is the first generic type argument of the player's direct superclass, so that
            // superclass must be parameterized or the ParameterizedType cast throws uncaught; any
            // reflective failure prints its trace and leaves player null.
            Class questionPlayerCls = Class.forName(PLAYER_PACKAGE + "." + world.className + "Player");
            Class playerArgCls = (Class) ((ParameterizedType) questionPlayerCls.getGenericSuperclass())
                    .getActualTypeArguments()[0];

            player = (SpinePlayer) questionPlayerCls.getConstructor(playerArgCls).newInstance(world);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        // Input stays off from here until the fade-in finishes and the player allows it.
        world.disableInput();

        world.onOpeningStart();

        // Delayed by the opening's seconds: the player animation begins, and description text plus
        // speaker fade to 0 before the saved text and voice are restored while invisible.
        world.runDelayed((Runnable) new Timer.Task() {
            @Override
            public void run() {
                player.play();

                Tween.to(new EntitySet(world.layout.getDescriptionPanel().getDescriptionText(), world.speaker), EntityAccessor.ALPHA, DURATION_DISMISS)
                        .target(0)
                        .start(world.getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                world.layout.getDescriptionPanel().getDescriptionText().setText(previousId);

                                world.refreshLayout();

                                world.speaker.reset();

                                world.refreshLayout();

                                world.speaker.loadVoice(answers);
                            }
                        });
            }
        }, opening.getSeconds());

        // On countdown completion a task with a 1.5 delay fades every layout entity and the
        // speaker to full alpha in one parallel timeline, then loops effect_2 on the speaker and
        // re-enables it.
        startCountdown(opening.getSeconds(), new CompletionCallback() {
            @Override
            public void onComplete() {
                world.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        Timeline timeline = Timeline.createParallel();
                        for (Entity entity : world.layout.getAllEntities()) {
                            timeline.push(Tween.to(entity, EntityAccessor.ALPHA, DURATION_DISMISS).target(1));
                        }
                        timeline.push(Tween.to(world.speaker, EntityAccessor.ALPHA, DURATION_DISMISS).target(1));
                        timeline.start(world.getTweenManager());
                        timeline.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                world.speaker.setAnimation("effect_2", true);
                                world.speaker.play();
                                world.speaker.setEnabled(true);

                                // On TV, enabling input and calling onOpeningEnd are posted
                                // through runDelayed with zero delay; elsewhere they run inside
                                // the tween callback. Input is enabled only if the player allows
                                // it, but onOpeningEnd is called either way.
                                if (GameConfig.launchType == LaunchType.TV) {
                                    world.runDelayed(() -> {
                                        if (player.allowEnableQuestionInput()) {
                                            world.enableInput();
                                        }
                                        world.onOpeningEnd();
                                    }, 0);
                                } else {
                                    if (player.allowEnableQuestionInput()) {
                                        world.enableInput();
                                    }
                                    world.onOpeningEnd();
                                }
                            }
                        });
                    }
                }, 1.5f);
            }
        });
    }

    /**
     * Filled by prepare with the description text and speaker voice shown before the opening, and
     * restored by play once the opening text has faded.
     */
    private String previousId;
    private String[] answers;

    @Override
    public void prepare() {
        // Hides the whole question so only the description, speaker and the opening's named view
        // show; the view name must resolve to an entity, as findEntity's result is used directly.
        world.layout.getAllEntities().forEach(entity -> {
            entity.setAlpha(0);
        });

        previousId = world.layout.getDescriptionPanel().getDescriptionText().getText();

        answers = world.speaker.getVoice();

        world.layout.getDescriptionPanel().getDescriptionText().setText(opening.getDescription());
        world.layout.getDescriptionPanel().getDescriptionText().setAlpha(1);
        world.refreshLayout();

        world.speaker.reset();
        world.speaker.setAlpha(1);
        world.refreshLayout();
        world.speaker.loadVoice(opening.getVoiceAssets());

        world.layout.findEntity(opening.getViewName()).setAlpha(1);
        world.refreshLayout();

        player.init();

        showCounter(opening.getSeconds());
        // Together with the counter, the disabled speaker keeps the opening non-interactive until
        // play's fade-in re-enables it.
        world.speaker.setEnabled(false);
    }

    /**
     * 复现题干
     * <p>
     * 显示问题、触发特效和播放动画
     */
    private void review() {
        player.init();
        player.review();
    }

    @Override
    public boolean dispatch(int opCode) {
        // Op codes 0, 2 and 3 prepare, play and review and return true; 4 skips but returns false,
        // and 1 or any other code does nothing and returns false.
        switch (opCode) {
            case 0:
                prepare();
                break;
            case 2:
                play();
                break;
            case 3:
                review();
                break;
            case 4:
                skip();
                return false;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void skip() {
        player.skip();
    }
}
