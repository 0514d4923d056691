/*
 * One row of the result table: a background, the 1-based question number, a correct or incorrect
 * mark, and an answer button. Each part is placed at the offset of its named position from
 * origin_item. Pressing the answer button disables it, plays sounds, fades in the world's loading
 * animation while dimming the content, and launches the question's game asynchronously. When the
 * game is ready, the fades reverse, the button is re-enabled and the game is shown.
 */
package com.obmebex.lms.assessment.ui.dialog.result.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.ui.dialog.result.UiDialogResultAsset;
import com.obmebex.lms.assessment.ui.dialog.result.UiDialogResultGame;
import com.obmebex.lms.assessment.ui.dialog.result.UiDialogResultWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 题目、对错等信息
 */
public class UiDialogResultItemEntity extends AbsoluteLayout {

    public static final int FONT_SIZE = 40;

    private UiDialogResultWorld world;

    private UiDialogResultAsset asset;

    private ButtonEntity answerEntity;
    private QuestionSession questionSession;

    public UiDialogResultItemEntity(int i, QuestionSession question) {
        // World and asset come from the result game singleton, and the named position entities are
        // looked up in that world.
        this.world = UiDialogResultGame.getInstance().getWorld();
        this.asset = UiDialogResultGame.getInstance().getAsset();

        this.questionSession = question;

        // 基于 item 的初始坐标
        Vector2 originItem = world.findEntity("origin_item").getPosition();
        Entity item = new SpriteEntity(asset.getRegion("item"));
        item.setProperty("layout_x", 0f);
        item.setProperty("layout_y", 0f);
        this.addChild(item);

        // 序号 i
        Entity index = new TextEntity(String.valueOf(i), FONT_SIZE, Color.valueOf(asset.getValue("color_text")), asset.getFont("shared/font/arial_bold.ttf"));
        // sub works on the copy, so the vector returned by getPosition is left unchanged for the
        // items built after this one.
        Vector2 originIndex = world.findEntity("origin_index").getPosition().cpy().sub(originItem);
        index.setProperty("layout_x", originIndex.x);
        index.setProperty("layout_y", originIndex.y);
        this.addChild(index);

        // 对错
        Sprite correctImage;
        // Only state 1 shows the correct mark; every other state value shows incorrect.
        if (question.getState() != 1) {
            correctImage = new Sprite(asset.getRegion("incorrect"));
        } else {
            correctImage = new Sprite(asset.getRegion("correct"));
        }
        Entity correctEntity = new SpriteEntity(correctImage);
        Vector2 originCorrect = world.findEntity("origin_correct").getPosition().cpy().sub(originItem);
        correctEntity.setProperty("layout_x", originCorrect.x);
        correctEntity.setProperty("layout_y", originCorrect.y);
        this.addChild(correctEntity);

        // 答题框
        TextureRegion[] images = asset.getRegionList("answer").getRegions();
        // Needs at least two regions in the "answer" list, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        answerEntity = new ButtonEntity(images[0], images[1]);
        Vector2 originAnswer = world.findEntity("origin_answer").getPosition().cpy().sub(originItem);
        answerEntity.setProperty("layout_x", originAnswer.x);
        answerEntity.setProperty("layout_y", originAnswer.y);
        this.addChild(answerEntity);

        answerEntity.addTouchListener(new AbstractTouchHandler(){

            @Override
            public void touchDown(Entity target, int pointer, float x, float y) {
                world.playSound("touch_down");
                // Touch stays disabled from the press until the tween callback after the game is
                // ready, so repeated taps cannot launch a second game; if that callback never
                // runs, the button stays disabled.
                target.disableTouch();
            }

            @Override
            public void touchUp(Entity target, int pointer, float x, float y) {
                world.playSound("touch_up");

                // 播放加载动画
                world.loadingAnimation2.setPlayCount(0);
                world.loadingAnimation2.setAlpha(0f);
                world.loadingAnimation2.setAnimation("loading");
                world.loadingAnimation2.play();

                // Over 0.3 s, the loading animation fades to full alpha while the world content
                // dims to half.
                Timeline.createParallel()
                        .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f).target(1))
                        .push(Tween.to(world.getContent(), EntityAccessor.ALPHA, 0.3f ).target(0.5f))
                        .start(world.getTweenManager());

                // 加载游戏
                QuestionLauncher.getInstance().launchGameAsync(question.getQonGameInfo(), new QuestionLauncher.LaunchCallback() {
                    @Override
                    public void onGameReady(QuestionBaseGame game) {
                        // Reverses the earlier fade, and the game is shown only in the completion
                        // callback, after this tween ends.
                        Timeline.createParallel()
                                .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f).target(0))
                                .push(Tween.to(world.getContent(), EntityAccessor.ALPHA, 0.3f ).target(1))
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        target.enableTouch();

                                        // Final alphas are set directly so the content and
                                        // animation end exactly at 1 and 0 whatever the tween
                                        // left.
                                        world.getContent().setAlpha(1f);
                                        world.loadingAnimation2.stop();
                                        world.loadingAnimation2.setAlpha(0f);
                                        QuestionLauncher.getInstance().showGame(
                                                game, 2, 1
                                        );
                                    }
                                })
                                .start(world.getTweenManager());
                    }
                });
            }
        });
    }

    public ButtonEntity getAnswerEntity() {
        return answerEntity;
    }

}
