/*
 * Builds one row of the analysis list for a single question of a session: a result icon, an
 * optional "more" training button, a "review question" button and an optional completion icon.
 * Each one is added to the shared analyse world, registered for touch and kept in this set. Every
 * element takes its position from getSlotPosition, which turns the row index into a row and a
 * column of a grid ten rows tall. The review button loads the question game in the background
 * behind a loading animation, and shows that game only if the analyse game is still current. The
 * more button passes the question and the training data to the world to start a training session.
 */
package com.obmebex.lms.assessment.ui.analyse.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseAsset;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseWorld;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * Ui Analyse 中每行的 Entity
 */
public class UiAnalyseEntity extends EntitySet {

    // 每列的行数
    public static final int COLUMN_SIZE = 10;

    // 列表位置对应
    public static final int COMPLETION = 0; // 已完成图标
    /**
     * The slot numbers are only keys for getColumnX and do not run left to right: COMPLETION sits
     * at x 229.5, STATE at 340, REVIEW at 445 and TRAINING at 531.
     */
    public static final int STATE = 1; // 状态图标
    public static final int REVIEW = 2; // “回顾试题”按钮
    public static final int TRAINING = 3; // 练习按钮

    // 触摸区域的 padding
    public static final int TOUCH_PADDING = 8;

    /**
     * Horizontal shift per column of rows. Index 13 lies in column 1, so every slot of that row
     * moves 477 to the right.
     */
    public static final int offsetX = 477;

    /**
     * Vertical step between rows in a column: row r sits at startY + r * 58, so row 3 is at startY
     * + 174.
     */
    public static final int offsetY = 58;

    // 获取 Game
    private UiAnalyseGame game = UiAnalyseGame.getInstance();

    // 获取 world
    private UiAnalyseWorld world = game.getWorld();

    // 获取 asset
    private UiAnalyseAsset asset = game.getAsset();

    // 数据
    private SessionData sessionData;

    /**
     * This row never reads it; it is only handed to the world when the more button starts a
     * training session.
     */
    private TrainingSessionData2 trainingSessionData;

    // 该行属于第几行
    private int index;

    // 第一行的起始 Y 坐标
    private float startY;

    /**
     * 构造方法
     */
    public UiAnalyseEntity(SessionData sessionData, TrainingSessionData2 trainingSessionData, int index, float startY) {
        // The game, world and asset fields are set by their initializers before this body runs, so
        // the analyse game must already hold its world and asset. These four fields must be set
        // before the add calls below, because each add reads sessionData and index.
        this.sessionData = sessionData;
        this.trainingSessionData = trainingSessionData;
        this.index = index;
        this.startY = startY;

        // 添加结果图标
        addResultIcon();

        // 添加“更多”按钮
        addMoreButton();

        // 添加“回顾试题”按钮
        addReviewButton();

        // 添加“已完成”图标
        addCompletionIcon();
    }

    /**
     * 添加“已完成”图标
     */
    private void addCompletionIcon() {
        // The completion icon is added only when this question's training is marked complete.
        if (sessionData.getQuestion(this.index).isCompleteTraining()) {
            Entity completion = new SpriteEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/completion.png")));
            completion.setPosition(getSlotPosition(COMPLETION));
            world.addEntity(completion);
            world.registerTouch(completion);
            add(completion);
        }
    }

    /**
     * 添加“回顾试题”按钮
     */
    private void addReviewButton() {
        // The button has two sprites, a plain one and a "hot" one. Its scale duration is 0.6,
        // against 0.2 for the more button.
        final ButtonEntity review = new ButtonEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/review.png")), new Sprite(asset.getTexture(asset.getBasePath() + "/review_hot.png")));
        review.setPosition(getSlotPosition(REVIEW));
        review.setTouchPadding(TOUCH_PADDING);
        review.setScaleDuration(0.6f);
        review.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float worldX, float worldY) {
                world.playSound("touch_down");
            }

            @Override
            public void touchUp(Entity entity, int pointer, float worldX, float worldY) {
                // The release sound plays on every touch up, even one that ends outside the
                // button; only a release that the button contains starts the review.
                world.playSound("touch_up");

                if (review.contains(worldX, worldY)) {
                    // The button is disabled, and re-enabled after 3 by the world's scheduler, so
                    // repeated taps cannot launch the question again while it loads.
                    review.disable();
                    world.schedule(() -> review.enable(), 3);
                    // The animation is reset to track 0 with alpha 0 before it plays, so the fade
                    // to alpha 1 below starts from invisible while the content fades to half.
                    world.loadingAnimation2.setTrack(0);
                    world.loadingAnimation2.setAlpha(0);
                    world.loadingAnimation2.setAnimation("loading");
                    world.loadingAnimation2.play();

                    // 加载小动画
                    Timeline.createParallel()
                            .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f)
                                    .target(1))
                            .push(Tween.to(world.getContent(), EntityAccessor.ALPHA, 0.3f)
                                    .target(0.5f))
                            .start(world.getTweenManager());

                    // 提前 load 题. The review's position (2) is set on the game at once, before the
                    // launcher builds its world, which reads it.
                    QuestionLauncher.getInstance().launchGameAsync(sessionData.getQuestion(index).getQonGameInfo(), new QuestionLauncher.LaunchCallback() {
                        @Override
                        public void onGameReady(QuestionBaseGame game2) {
                            // The game is ready only after an async load, so the player may have
                            // left this screen by then. The fade back and showGame run only when
                            // the launcher's current game is still this world's game.
                            if (GameLauncher.getInstance().getCurrentGame() == world.getGame()) {
                                Timeline.createParallel()
                                        .push(Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f)
                                                .target(0))
                                        .push(Tween.to(world.getContent(), EntityAccessor.ALPHA, 0.3f)
                                                .target(1))
                                        .start(world.getTweenManager()).setCallback(new TweenCallback() {
                                    // The callback is set after start with the tween engine's
                                    // default trigger, so it runs once the fade-back timeline
                                    // completes. It then snaps content to alpha 1, stops and hides
                                    // the animation, and switches games.
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        world.getContent().setAlpha(1);
                                        world.loadingAnimation2.stop();
                                        world.loadingAnimation2.setAlpha(0);
                                        // Shows the preloaded game with 2, the same value set as
                                        // the launch position, and 1.
                                        QuestionLauncher.getInstance().showGame(game2, 2, 1);
                                    }
                                });
                            }
                        }
                    }).setPosition(2);
                } else {
                    // A release outside the button is reported to the world instead.
                    world.onNotHit();
                }
            }
        });

        world.addEntity(review);
        world.registerTouch(review);
        add(review);
    }

    /**
     * 添加结果图标
     */
    private void addResultIcon() {
        Entity stateEntity;

        // State 0 shows the incorrect icon, 1 the correct icon, and any other value the empty
        // icon.
        switch (sessionData.getQuestion(this.index).getState()) {
            case 0:
                stateEntity = new SpriteEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/incorrect.png")));
                break;
            case 1:
                stateEntity = new SpriteEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/correct.png")));
                break;
            default:
                stateEntity = new SpriteEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/empty.png")));
        }

        stateEntity.setPosition(getSlotPosition(STATE));
        world.addEntity(stateEntity);
        world.registerTouch(stateEntity);
        add(stateEntity);
    }

    /**
     * 添加“更多”按钮
     */
    private void addMoreButton() {
        // 仅在结果不为正确的情况下添加“更多”按钮
        if (sessionData.getQuestion(this.index).getState() != 1) {
            // The button exists only for states other than 1, so a question shown as correct has
            // no training slot.
            final ButtonEntity more = new ButtonEntity(0, 0, new Sprite(asset.getTexture(asset.getBasePath() + "/more.png")), new Sprite(asset.getTexture(asset.getBasePath() + "/more_hot.png")));
            more.setPosition(getSlotPosition(TRAINING));
            more.setTouchPadding(TOUCH_PADDING);
            more.setScaleDuration(0.2f);
            more.addTouchListener(new AbstractTouchHandler() {
                @Override
                public void touchDown(Entity entity, int pointer, float worldX, float worldY) {
                    world.playSound("touch_down");
                }

                @Override
                public void touchUp(Entity entity, int pointer, float worldX, float worldY) {
                    world.playSound("touch_up");

                    // A release inside starts a training session for this row's question; the
                    // button is then disabled and re-enabled after 3, so a quick second tap cannot
                    // start another session.
                    if (more.contains(worldX, worldY)) {
                        world.startQuestionSession(sessionData.getQuestion(index), trainingSessionData);
                        more.disable();
                        world.schedule(() -> more.enable(), 3);
                    }
                }
            });

            world.addEntity(more);
            world.registerTouch(more);
            add(more);
        }
    }

    /**
     * 返回每列的 X 坐标
     */
    private float getColumnX(int position) {
        // Any other slot value falls back to x 0.
        switch (position) {
            case COMPLETION:
                // 76.5 * 3 = 229.5.
                return 76.5f * 3;
            case REVIEW:
                return 445f;
            case TRAINING:
                return 531f;
            case STATE:
                return 340f;
            default:
                return 0;
        }
    }

    /**
     * 返回每个元素的位置
     *
     * @param position 第 position 列
     * @return Vector2 的坐标信息
     */
    private Vector2 getSlotPosition(int position) {
        // Indices 0 to 9 fill column 0 and indices 10 to 19 fill column 1. For example, the REVIEW
        // slot of index 13 gives row 3 and col 1, so x = 445 + 477 = 922 and y = startY + 174.
        float x = getColumnX(position);
        int row = index % COLUMN_SIZE;
        int col = index / COLUMN_SIZE;

        return new Vector2(x + col * offsetX, startY + row * offsetY);
    }
}
