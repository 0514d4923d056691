/*
 * Runs a listening opening. The question is hidden and replaced by the opening's description and
 * voice, and the listening audio sequence plays. Afterwards the description and speaker fade out,
 * the original text and voice return, and the question fades in and becomes touchable. dispatch
 * maps PREPARATION to prepare, FIRST_SPEAKER_COMPETITION to play and SKIP to skip. prepare must
 * come before play, since play restores the text and voice that prepare saved. An optional
 * per-question ListeningPlayer, found by reflection, is told when listening is initialised,
 * prepared and finished.
 */
package com.obmebex.lms.assessment.question.base.opening;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.opening.player.ListeningPlayer;

import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import app.engine.core.sound.SoundListeners;
import engine.gdx.base.asset.AssetSequence;
import app.gdx.base.function.EntityConsumer;
import app.core.util.check.ArgumentChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 播放语音后材料后逐步呈现的题目
 */
public class ListeningQuestionOpeningManager extends BaseQuestionOpeningManager<ListeningQuestionOpening> {
    /**
     * The fade-in task is scheduled DURATION_GAP plus DURATION_DISMISS, 0.2 + 1.0 = 1.2 seconds,
     * after listening completes, just after the one-second fade-out.
     */
    public static final float DURATION_DISMISS = 1.0f;
    public static final float DURATION_GAP = 0.2f;

    /**
     * The player class is this package plus world.className plus "Player"; for example, className
     * X loads player.XPlayer.
     */
    private static final String PLAYER_PACKAGE = "com.obmebex.lms.assessment.question.base.opening.player";

    private ListeningPlayer player;
    private String savedText;
    private String[] questionVoice;

    /**
     * The constructor looked up takes the player's first superclass type argument, and the world
     * is passed to it. Any of the caught reflection failures is printed and leaves player null,
     * which each later use checks.
     */
    public ListeningQuestionOpeningManager(QuestionBaseWorld world, ListeningQuestionOpening opening) {
        super(world, opening);
        try {
            Class<?> clazz = Class.forName(PLAYER_PACKAGE + '.' + world.className + "Player");
            player = (ListeningPlayer) clazz.getConstructor((Class<?>) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0]).newInstance(world);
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

    /**
     * Saves the session and disables navigation first; the audio sequence and the speaker's
     * effect_2 animation then start together.
     */
    @Override
    public void play() {
        world.onSessionSave();
        world.disableNavigation();

        AssetSequence sequence = assets.createFrameSequence(opening.getListeningAssets());

        sequence.setListener(new SoundListener() {

            @Override
            public void onStart(SoundEvent source) {
            }

            @Override
            public void onStop(SoundEvent source) {
                SoundListeners.onStop(this, source);
            }

            // When the audio ends, the player is notified, the speaker stops, and the description
            // text and speaker fade to alpha 0 over one second. When that fade ends, the saved
            // text and question voice return and the speaker is re-enabled.
            @Override
            public void onCompletion(SoundEvent source) {
                if (player != null) {
                    player.finishingListening();
                }
                //语音播放完毕
                world.speaker.stop();
                Tween.to(new EntitySet(world.layout.getDescriptionPanel().getDescriptionText(), world.speaker), EntityAccessor.ALPHA, 1.0f).target(0.0f).start(
                    world.getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            world.layout.getDescriptionPanel().getDescriptionText().setText(savedText);
                            world.refreshLayout();
                            world.speaker.reset();
                            world.refreshLayout();
                            world.speaker.loadVoice(questionVoice);
                            world.speaker.setAnimation("effect_2", true);
                            world.speaker.play();
                            // If the player asks for a repeat, the voice is reloaded as the
                            // question voice followed by the listening assets, after play has
                            // already started with the question voice alone.
                            if (player != null && player.repeatListeningVoice()) {
                                //语音播放完毕后重复播放听力材料
                                world.speaker.loadVoice(ArrayUtil.concat(new String[][]{questionVoice, opening.getListeningAssets()}));
                            }
                            world.speaker.setEnabled(true);
                        }
                    });
                //淡入
                world.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // Fades in, in parallel over one second, every layout entity still at
                        // alpha 0, plus the speaker.
                        Timeline timeline = Timeline.createParallel();
                        for (Entity entity : world.layout.getAllEntities()) {
                            if (entity.getAlpha() == 0.0f) {
                                timeline.push(Tween.to(entity, EntityAccessor.ALPHA, 1.0f).target(1.0f));
                            }
                        }

                        timeline.push(Tween.to(world.speaker, EntityAccessor.ALPHA, 1.0f).target(1.0f));
                        timeline.start(world.getTweenManager());
                        // Ends the opening, re-enables navigation and makes all layout entities
                        // touchable. On TV these steps are posted through runDelayed with zero
                        // delay instead of running inside the tween callback.
                        timeline.setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                if (GameConfig.launchType == LaunchType.TV) {
                                    world.runDelayed(() -> {
                                        world.onOpeningEnd();//开始答题
                                        world.enableNavigation();
                                        world.layout.getAllEntities().forEach((EntityConsumer.Action<Entity>) entity -> {
                                            entity.setTouchable(true);
                                        });
                                    }, 0);
                                } else {
                                    world.onOpeningEnd();//开始答题
                                    world.enableNavigation();
                                    world.layout.getAllEntities().forEach((EntityConsumer.Action<Entity>) entity -> {
                                        entity.setTouchable(true);
                                    });
                                }
                            }
                        });
                    }
                }, ListeningQuestionOpeningManager.DURATION_GAP + ListeningQuestionOpeningManager.DURATION_DISMISS);
            }
        });
        if (player != null) {
            player.prepareListening();
        }
        sequence.play();
        world.speaker.setAnimation("effect_2", true);
        world.speaker.play();
    }

    /**
     * Hides and disables every layout entity and saves the description text and speaker voice for
     * play to restore. It then shows the opening's description and speaker with the opening voice
     * loaded, and leaves the speaker disabled until play's fade-out ends.
     */
    @Override
    public void prepare() {
        // 隐藏题目
        world.layout.getAllEntities().forEach((EntityConsumer.Action<Entity>) entity -> {
            entity.setTouchable(false);
            entity.setAlpha(0);
        });
        // 保存原始的
        savedText = world.layout.getDescriptionPanel().getDescriptionText().getText();
        questionVoice = world.speaker.getVoice();
        //将题目设置为说明
        world.layout.getDescriptionPanel().getDescriptionText().setText(opening.getDescription());
        world.layout.getDescriptionPanel().getDescriptionText().setAlpha(1);
        world.refreshLayout();
        //将原始的语音替换成说明的语音
        world.speaker.reset();
        world.speaker.setAlpha(1);
        world.refreshLayout();
        world.speaker.loadVoice(opening.getVoiceAssets());
        // The named view becomes visible but stays untouchable, since touch was turned off for all
        // entities above.
        if (opening.getViewName() != null) {
            world.layout.findEntity(opening.getViewName()).setAlpha(1);
            world.refreshLayout();
        }
        if (player != null) {
            player.init();
        }
        world.speaker.setEnabled(false);
    }

    /**
     * ACTIVATE, REVIEW and any other code are not handled and return false.
     */
    @Override
    public boolean dispatch(int eventCode) {
        boolean result = true;
        if (eventCode == FIRST_SPEAKER_COMPETITION) {
            play();
        } else if (eventCode == PREPARATION) {
            prepare();
        } else if (eventCode == SKIP) {
            skip();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Only re-initialises the player; the text and voice saved by prepare are not restored here.
     */
    @Override
    public void skip() {
        if (player != null) {
            player.init();
        }
    }

}
