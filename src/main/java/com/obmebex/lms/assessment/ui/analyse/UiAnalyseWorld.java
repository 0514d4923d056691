/*
 * Builds the answer analysis screen from the current session. The first game argument picks the
 * view mode, which sets the background, panel position and row offset. Then one row per question,
 * the back button and a score label are made, plus a functionality panel in practice mode. On
 * entering, the rows fade in and input returns once the fade ends, and on a TV launch a select
 * manager is registered.
 */
package com.obmebex.lms.assessment.ui.analyse;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.ui.analyse.entity.UiAnalyseEntity;
import com.obmebex.lms.assessment.ui.analyse.entity.UiAnalyseFunctionalityPanel;

import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

/**
 * 测评信息界面
 */
public class UiAnalyseWorld extends BaseAssessmentWorld<UiAnalyseGame, UiAnalyseAsset> {
    public static final String PRACTICE_VIEW = "practice";
    public static final String ASSESSMENT_VIEW = "assessment";
    public static final String HISTORY_VIEW = "history";


    /**
     * Filled in init with one row per question; onEnter fades whatever rows it holds at that time.
     */
    public List<UiAnalyseEntity> entities = new ArrayList<>();

    private SessionData sessionData;
    private TrainingSessionData2 sessionInfo;
    public UiAnalyseFunctionalityPanel functionalityPanel;

    /**
     * Vertical offset passed to each row: 114 in practice and history views, 138 otherwise.
     */
    public int panelOffset;
    private String viewMode;
    public ButtonEntity backButton2;

    public UiAnalyseWorld(UiAnalyseAsset asset) {
        super(asset);
    }

    protected void onPrepare() {
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Fades every row in from alpha 0 over 0.5s. The tweens are chained one after another, and
        // input comes back when the timeline completes.
        Timeline action = Timeline.createParallel();

        // Each row starts fully transparent and its tween is pushed into a parallel timeline, so
        // all rows fade together and finish after 0.5 s.
        for (UiAnalyseEntity set : entities) {
            set.setAlpha(0);
            action.push(Tween.to(set, EntityAccessor.ALPHA, 0.5f).target(1));
        }

        action.start(getTweenManager());
        action.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                enableInput();
            }
        });
    }

    @Override
    public void init() {
        super.init();

        // The game needs at least one argument. Any mode other than practice or history is handled
        // like assessment.
        viewMode = game.getArguments()[0];

        sessionData = SessionManager.getInstance().getSessionData();

        sessionInfo = SessionManager.getInstance().getStorage();

        if (viewMode.equals(PRACTICE_VIEW) || viewMode.equals(HISTORY_VIEW)) {
            panelOffset = 62 + 52;
        } else {
            panelOffset = 62 + 76;
        }

        updateMemoryDebug();

        if (GameConfig.launchType == LaunchType.TV) {
            TVSelectManager manager = new TVSelectManager(this);
            addManager(TVSelectable.class, manager);
            // Selection neither moves on its own nor wraps around past the first or last item.
            manager.setAutoChangeSelect(false);
            manager.setCycleMode(BaseTVIM.CycleMode.None);
        }
    }

    // 背景
    public void updateTouchDebug() {
        Sprite bgLine = null;

        if (viewMode.equals(PRACTICE_VIEW) || viewMode.equals(HISTORY_VIEW)) {
            bgLine = new Sprite(asset.getTexture(asset.getBasePath() + "/bg_practice.png"));
        } else {
            bgLine = new Sprite(asset.getTexture(asset.getBasePath() + "/bg_assessment.png"));
        }

        setBackground(bgLine);
    }

    // 显示数据
    private void updateMemoryDebug() {
        updateTouchDebug();
        updateUserInfoDebug();

        for (int i = 0; i < sessionData.getQuestionCount(); i++) {
            UiAnalyseEntity entity = new UiAnalyseEntity(sessionData, sessionInfo, i, panelOffset);
            entities.add(entity);
        }

        updateFpsDebug();

        addScoreLabel();

        // backButton2 is set by updateFpsDebug above, so this must stay after that call. The
        // practice panel is made first, and then the back button is lifted above everything.
        if (viewMode.equals(PRACTICE_VIEW)) {
            functionalityPanel = new UiAnalyseFunctionalityPanel(sessionData);
            bringToFront(backButton2);
        }
    }

    // 面板
    private void updateUserInfoDebug() {
        Entity entity = new SpriteEntity(asset.getRegion("panel"));
        addEntity(entity);

        if (viewMode.equals(PRACTICE_VIEW) || viewMode.equals(HISTORY_VIEW)) {
            entity.setPosition(600, 375);
        } else {
            entity.setPosition(600, 399);
        }

        // Placed below every other entity so that rows and labels draw over it.
        sendToBack(entity);
    }

    // 返回按钮
    private void updateFpsDebug() {
        backButton2 = (ButtonEntity)findEntity("back");
        bindTouchSounds(backButton2, 0.2f);
        backButton2.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Goes back only when a launcher instance exists; otherwise the click does
                // nothing.
                if (GameLauncher.getInstance() != null) {
                    GameLauncher.getInstance().goBack();
                }
            }
        });
    }

    /**
     * A press on a row's button released outside it: the press is dropped and nothing starts.
     */
    public void onNotHit() {
    }

    /**
     * Moves the entity above all other entities of the world.
     */
    public void bringToFront(Entity entity) {
        // Another entity also at Integer.MAX_VALUE ties with this one, so which draws on top then
        // depends on sortEntities.
        entity.setZOrder(Integer.MAX_VALUE);
        sortEntities();
    }

    /**
     * Moves the entity below all other entities of the world.
     */
    public void sendToBack(Entity entity) {
        entity.setZOrder(Integer.MIN_VALUE);
        sortEntities();
    }

    private void addScoreLabel() {
        // Shows the session's correct percentage followed by 分 in size-40 text. Its height shifts
        // by twice the world's y offset.
        String score = String.valueOf(sessionData.getCorrectPercent()) + "分";
        Entity scoreText = new TextEntity(score, 40, 0xe1dccbff, sourceHanFont);
        scoreText.setPosition(69.5f, 750.5f + getOffsetY() * 2);
        addEntity(scoreText);
    }
}
