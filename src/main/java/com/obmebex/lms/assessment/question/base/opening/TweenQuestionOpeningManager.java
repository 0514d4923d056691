/*
 * Runs a tween-based question opening with prepare, play and dispatch steps, where the return of
 * the question is driven by the player's completion rather than a fixed delay. play waits for the
 * countdown and lets the player animate. Only when the player reports completion does it fade out
 * the opening text, restore the description and voice saved by prepare, and fade the question back
 * in. prepare must come before play so previousId and answers hold the original values.
 */
package com.obmebex.lms.assessment.question.base.opening;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.opening.player.TweenPlayer;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

import app.core.util.check.ArgumentChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Tween问题片头管理者类
 */
public class TweenQuestionOpeningManager extends BaseQuestionOpeningManager<TweenQuestionOpening> {

    /**
     * Duration of the fade-out of the opening text and of each fade-in tween.
     */
    public static final float DURATION_DISMISS = 1;
    public static final float DURATION_GAP = 0.2f;
    private static final String PLAYER_PACKAGE = "com.obmebex.lms.assessment.question.base.opening.player";
    private TweenPlayer player;

    public TweenQuestionOpeningManager(QuestionBaseWorld world, TweenQuestionOpening opening) {
        super(world, opening);

        // 按配置中的 className 反射创建播放器
        try {
            // The player class name is world.className plus Player; its direct superclass must be
            // parameterized, since that superclass's first type argument is the constructor
            // parameter type, and a reflective failure prints its trace and leaves player null.
            Class questionPlayerCls = Class.forName(PLAYER_PACKAGE + "." + world.className + "Player");
            Class playerArgCls = (Class) ((ParameterizedType) questionPlayerCls.getGenericSuperclass())
                    .getActualTypeArguments()[0];

            player = (TweenPlayer) questionPlayerCls.getConstructor(playerArgCls).newInstance(world);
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
        world.disableInput();

        world.onOpeningStart();

        // Nothing of the opening animation starts until the countdown for opening.getSeconds()
        // completes; input, disabled just above, is re-enabled only at the end of the fade-in.
        startCountdown(opening.getSeconds(), new CompletionCallback() {
            @Override
            public void onComplete() {
                // 清屏
                player.play(new TweenPlayer.OnMemoryTweenPlayCompletionListener() {
                    @Override
                    public void onComplete() {
                        // Fades description and speaker out together, then puts back the saved
                        // description and voice while they are invisible; circle choice worlds
                        // also get their positions reset here.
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

                                        if (world instanceof QuestionChoiceCircleWorld) {
                                            ((QuestionChoiceCircleWorld) world).resetPositions();
                                        }
                                    }
                                });

                        // 复现
                        world.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                Timeline timeline = Timeline.createParallel();

                                // Collects layout entities, the player's extra shown entities and
                                // the speaker, and fades in only those whose alpha is exactly 0;
                                // an entity already partly or fully visible keeps its alpha. This
                                // task runs with a 1.2 delay after the player's completion, a
                                // longer delay than the 1-long fade-out started above.
                                List<Entity> entities = new ArrayList<>();
                                entities.addAll(world.layout.getAllEntities());
                                entities.addAll(player.getShowEntities());
                                entities.add(world.speaker);
                                for (Entity entity : entities) {
                                    if (entity.getAlpha() == 0) {
                                        timeline.push(Tween.to(entity, EntityAccessor.ALPHA, DURATION_DISMISS).target(1));
                                    }
                                }

                                timeline.start(world.getTweenManager());
                                timeline.setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        world.speaker.setAnimation("effect_2", true);
                                        world.speaker.play();
                                        // On TV, re-enabling the speaker and input and calling
                                        // onOpeningEnd are posted through runDelayed with zero
                                        // delay; elsewhere they run inside the tween callback.
                                        // Input is enabled with no player check.
                                        if (GameConfig.launchType == LaunchType.TV) {
                                            world.runDelayed(() -> {
                                                world.speaker.setEnabled(true);
                                                world.enableInput();
                                                world.onOpeningEnd();
                                            }, 0);
                                        } else {
                                            world.speaker.setEnabled(true);
                                            world.enableInput();
                                            world.onOpeningEnd();
                                        }
                                    }
                                });
                            }
                        }, 1.2f);
                    }
                });
            }
        });
    }

    /**
     * Saved by prepare before the opening text replaces them, and written back in play's fade-out
     * callback; calling play without prepare would restore null.
     */
    private String previousId;
    private String[] answers;

    /**
     * 准备工作：清屏和准备特定的组件
     */
    @Override
    public void prepare() {
        // Hides every layout entity so only the opening's description, speaker and optional view
        // show.
        world.layout.getAllEntities().forEach(entity -> entity.setAlpha(0));

        previousId = world.layout.getDescriptionPanel().getDescriptionText().getText();

        answers = world.speaker.getVoice();

        world.layout.getDescriptionPanel().getDescriptionText().setText(opening.getDescription());
        world.layout.getDescriptionPanel().getDescriptionText().setAlpha(1);
        world.refreshLayout();

        world.speaker.reset();
        world.speaker.setAlpha(1);
        world.refreshLayout();
        world.speaker.loadVoice(opening.getVoiceAssets());

        // A null view name means no extra view is shown.
        if (opening.getViewName() != null) {
            world.layout.findEntity(opening.getViewName()).setAlpha(1);
            world.refreshLayout();
        }

        player.init();

        // The counter is shown only for a positive number of seconds; zero or a negative value
        // leaves it unshown.
        if (opening.getSeconds() > 0) {
            showCounter(opening.getSeconds());
        }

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
        // Codes 0, 2 and 3 run prepare, play and review and return true; code 4 skips yet returns
        // false, and any other code, including 1, returns false without acting.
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
