/*
 * Builds one row of the history list and lets the user reopen the recorded session it stands for.
 * The constructor stacks a background sprite and a centred horizontal layout holding, in order, a
 * topic image, a date-icon group, an accuracy group and a detail button. A click on the detail
 * button runs openSession. That method reads the stored session string by id and deserializes it
 * into the SessionData subtype chosen by isTestBundle. It then hands the data to SessionManager
 * and starts either the ability game or the analyse game. The width getters expose the measured
 * sizes of the row's pieces to the code that owns the list.
 */
package com.obmebex.lms.assessment.ui.history.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.SessionSummary;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.ui.ability.UiAbilityGame;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;
import com.obmebex.lms.assessment.ui.history.UiHistoryAsset;
import com.obmebex.lms.assessment.ui.history.UiHistoryGame;
import com.obmebex.lms.assessment.ui.history.UiHistoryWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiHistoryEntity extends FrameLayout {
    public static final int FONT_SIZE = 40; //字体大小

    /**
     * Both are taken from the UiHistoryGame singleton when the row is built, so every row shares
     * that game's world and asset objects.
     */
    private UiHistoryWorld world = UiHistoryGame.getInstance().getWorld();
    private UiHistoryAsset asset = UiHistoryGame.getInstance().getAsset();

    /**
     * The summary the row shows; openSession reads its session id and bundle flag again when the
     * row is clicked.
     */
    private SessionSummary historySessionData;

    private SpriteEntity topicEntity;
    private FrameLayout timeContainer; //日期
    private FrameLayout accuracyContainer; //准确率
    private ButtonEntity detailEntity; //详情

    public UiHistoryEntity(SessionSummary historySessionData) {
        this.historySessionData = historySessionData;

        setLayoutWidth(1200);
        setGravity(1);

        SpriteEntity itemEntity = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/item_bg.png"));
        itemEntity.setGravity(17);
        this.addChild(itemEntity);

        //列表横向布局控件，元素居中
        HorizontalLayout itemLayout = new HorizontalLayout();
        itemLayout.setGravity(17);
        this.addChild(itemLayout);

        //根据主题id动态切换主题图片
        String topicPath = asset.topicDir + "/" + TopicCatalog.getCategoryOfSubject(historySessionData.getBundleId()) + "/" + historySessionData.getBundleId() + ".png";
        topicEntity = new SpriteEntity(asset.getTextureRegion(topicPath));
        topicEntity.setScale(0.48f);
        topicEntity.setScaleEnabled(true);
        topicEntity.setGravity(17);
        topicEntity.setMarginLeft(30);
        itemLayout.addChild(topicEntity);

        //日期
        timeContainer = new FrameLayout();
        timeContainer.setGravity(17);
        timeContainer.setMarginLeft(10);
        itemLayout.addChild(timeContainer);

        SpriteEntity timeIcon = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/date.png"));
        timeIcon.setGravity(17);
        timeContainer.addChild(timeIcon);

        // The text beside the date icon is the summary's test id, drawn with the world's shared
        // font.
        TextEntity timeText = new TextEntity(historySessionData.getTestId(), FONT_SIZE, Color.WHITE, world.sourceHanFont);
        timeText.setGravity(17);
        timeContainer.addChild(timeText);

        //准确率
        accuracyContainer = new FrameLayout();
        accuracyContainer.setGravity(17);
        accuracyContainer.setMarginLeft(10);
        itemLayout.addChild(accuracyContainer);

        SpriteEntity accuracyIcon = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/accuracy.png"));
        accuracyIcon.setGravity(17);
        accuracyContainer.addChild(accuracyIcon);

        // The question count comes first and the correct count second, so 10 questions with 7
        // correct shows as "10/7".
        String accuracyStr = historySessionData.getQuestionCount() + "/" + historySessionData.getCorrectCount();
        TextEntity accuracyText = new TextEntity(accuracyStr, FONT_SIZE, Color.WHITE, world.sourceHanFont);
        accuracyText.setGravity(17);
        accuracyContainer.addChild(accuracyText);

        //查看
        detailEntity = new ButtonEntity(asset.getTextureRegion(asset.getDirectory() + "/detail_hot.png"), asset.getTextureRegion(asset.getDirectory() + "/detail.png"));
        detailEntity.setGravity(17);
        world.bindTouchSounds(detailEntity, 0.2f);
        itemLayout.addChild(detailEntity);
        detailEntity.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // The world's loading animation is stopped and build info is logged before the
                // session is opened.
                world.stopLoadingAnimation();
                world.logBuildInfo();

                openSession();
            }
        }.block(0.1f));
    }

    /**
     * 更换UI展示
     */
    private void openSession() {
        // Only a SerializationException from the JSON parse is caught. Any other failure from
        // storage or from starting a game passes to the caller.
        try {
            // The session's full JSON is kept in WebLauncher.storage under the session id held by
            // the summary.
            String sessionData = WebLauncher.storage.get(historySessionData.getSessionId(), String.class);
            SessionData data;
            // A test bundle is parsed as TrainingSessionData and any other bundle as plain
            // SessionData. Both end up in the same SessionData variable.
            if (historySessionData.isTestBundle()) {
                data = new Json().fromJson(TrainingSessionData.class, sessionData);
            } else {
                data = new Json().fromJson(SessionData.class, sessionData);
            }

            // The data is stored before any game starts, so the next game can read it from
            // SessionManager.
            SessionManager.getInstance().setSessionData(data);

            // The same bundle flag that chose the data class also chooses the screen: test bundles
            // go to the ability game, all others to the analyse game.
            if (historySessionData.isTestBundle()) {
                WebLauncher.Scheduler.startGame(UiAbilityGame.getInstance());
            } else {
                final UiAnalyseGame nextGame = UiAnalyseGame.getInstance();
                // The "history" argument tells the analyse game it was opened from this list; the
                // result screen passes "assessment" instead.
                nextGame.setArguments(new String[]{"history"});
                // The callback fades the world's second loading animation to alpha 0 over 0.3
                // seconds. When the tween ends, it starts the analyse game again through the
                // scheduler.
                WebLauncher.Scheduler.startGame(nextGame, () -> {
                    Tween tween = Tween.to(world.loadingAnimation2, EntityAccessor.ALPHA, 0.3f)
                            .target(0)
                            .setCallback((type, source) -> WebLauncher.Scheduler.startGame(nextGame));//开始游戏动画
                    tween.start(world.getTweenManager());
                });
            }
        } catch (SerializationException e) {
            // The market data request is posted with Gdx.app.postRunnable, so it runs later on the
            // application thread, not inside this handler.
            Gdx.app.postRunnable(() -> {
                world.requestMarketData();
            });
            WebLauncher.InputDialog.showToast("数据异常，无法显示记录");
        }
    }

    /**
     * These return the current widths of the accuracy group, the date group and the topic image.
     */
    public float getAccuracyWidth() {
        return accuracyContainer.getWidth();
    }

    public float getTimeWidth() {
        return timeContainer.getWidth();
    }

    public float getTopicWidth() {
        return topicEntity.getWidth();
    }

    public Entity getDetailEntity() {
        return detailEntity;
    }
}
