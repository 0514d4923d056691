/*
 * Runs the subject home screen. On init it logs its tag, takes the parental dialog, and in academy
 * mode adds a cloud animation that plays "open" once. It then builds a scrollable grid of subject
 * buttons and a history button. A subject click sets SessionManager's test id and opens the topic
 * game, or opens the test game for the shuffle case. On TV a FocusNavigationScene handles focus.
 * onStart restores the last chosen subject and the scroll offset from SubjectSelection, and
 * dispose saves that offset. Market data is fetched on resume, and shouldFetchMarket is true only
 * off TV.
 */
package com.obmebex.lms.assessment.ui.subject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Tween;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.questionflow.FocusNavigationScene;
import com.obmebex.lms.assessment.ui.history.UiHistoryGame;
import com.obmebex.lms.assessment.ui.subject.selection.SubjectSelection;
import com.obmebex.lms.assessment.ui.test.UiTestGame;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;

import app.entity.util.AssetEntityFactory;
import app.flags.SwitchConfig;
import app.plugin.LogWriter;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiSubjectWorld extends BaseAssessmentWorld<UiSubjectGame, UiSubjectAsset> implements LaunchModeAware {
    public static final String TAG = "LmsAssessment-UiSubjectWorld";

    /**
     * Each name is used as a button id, an asset region id and a grid position. The click handler
     * checks index 4 ("in_soon") by position, so the order matters.
     */
    public static final String[] SUBJECT_NAMES = {"math", "commonsense", "chinese", "test", "in_soon"};

    // 家长验证窗口
    public UiDialogParentalGame parentalDialog;

    public ButtonEntity historyButton;

    public ScrollView subjectScroll;
    public List<ButtonEntity> subjectButtons;

    public UiSubjectWorld(UiSubjectAsset asset) {
        super(asset);
    }

    /**
     * 加入历史记录按钮
     */
    private void updateTouchDebug() {
        historyButton = new ButtonEntity(asset.getRegion("history"));
        // In academy mode the button sits 100 units from the right edge at y 74, otherwise 200
        // units from the right at y 85. For a world width W that is W-100 or W-200.
        if (isAcademyMode()) {
            historyButton.setPosition(getWorldWidth()-100, 74f);
        } else {
            historyButton.setPosition(getWorldWidth()-200, 85f);
        }
        historyButton.setPressAnimation(0.85f, 0.2f);
        addEntity((Entity) historyButton);
        bindTouchSounds(historyButton, 0.2f);
        historyButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                UiSubjectWorld.this.stopLoadingAnimation();
                logBuildInfo();

                // 切换到历史记录
                final UiHistoryGame nextGame = UiHistoryGame.getInstance();
                // The history list is loaded from SessionManager and given to the history game
                // before it starts.
                nextGame.setSessionList(SessionManager.getInstance().loadHistory());
                
                // The callback fades loadingAnimation2 to alpha 0 over 0.3 seconds, and when the
                // tween ends it starts the history game again.
                WebLauncher.Scheduler.startGame(nextGame, () -> {
                    Tween tween = Tween.to(loadingAnimation2, EntityAccessor.ALPHA, 0.3f)
                            .target(0)
                            .setCallback((type, source) -> WebLauncher.Scheduler.startGame(nextGame));//开始游戏动画
                    tween.start(UiSubjectWorld.this.getTweenManager());
                });
            }
        }.block(0.1f));
        // A high z order keeps the history button drawn above lower-ordered entities.
        historyButton.setZOrder(1000);
    }

    /**
     * 加入科目按钮
     */
    private void updateFpsDebug() {
        subjectButtons = new ArrayList<>();
        for (final String subjectName : SUBJECT_NAMES) {
            // On a TV launch outside debug, "in_soon" gets no button, leaving four subject
            // buttons.
            if (GameConfig.launchType == LaunchType.TV && !DebugConfig.debug && subjectName.equals("in_soon")) {
                continue;
            }
            TextureRegion subjectImg = asset.getRegion(subjectName);
            ButtonEntity subjectButton = new ButtonEntity(subjectImg);
            subjectButton.setId(subjectName);
            subjectButton.setPressAnimation(0.85f, 0.2f);
            bindTouchSounds(subjectButton, 0.2f);
            subjectButton.addTouchListener(new ClickTouchHandler() {
                                @Override
                                public void onClick(Entity entity) {
                                    // With shuffle on, the "in_soon" button opens the test game
                                    // and sets no test id. Every other case goes to the topic
                                    // game.
                                    if (SwitchConfig.enableShuffle && subjectName.equals(SUBJECT_NAMES[4])) {
                                        WebLauncher.Scheduler.startGame(UiTestGame.getInstance());
                                    } else {
                                        // The topic world reads the test id when it is built,
                                        // which can be before the delayed call below runs.
                                        SessionManager.getInstance().setTestId(subjectName);
                                        // The topic game is started at once with no callback.
                                        // After 0.2 seconds the test id is set again and the game
                                        // is started a second time, but only if a GameLauncher
                                        // instance exists.
                                        WebLauncher.Scheduler.startGame((JadeGame) UiTopicGame.getInstance(), (Runnable) null);

                                        UiSubjectWorld.this.runDelayed(() -> {
                                            SessionManager.getInstance().setTestId(subjectName);

                                            if (GameLauncher.getInstance() != null) {
                                                WebLauncher.Scheduler.startGame(UiTopicGame.getInstance());
                                            }
                                        }, 0.2f);
                                    }

                                    if (GameConfig.launchType == LaunchType.TV) {
                                        // On TV the chosen subject is remembered so that onStart
                                        // can restore focus when the screen returns.
                                        SubjectSelection.getInstance().subjectName = subjectName;
                                    }
                                }
                            }.block(0.2f));
            subjectButtons.add(subjectButton);
        }

        // In debug mode every subject is built, so the last button is "in_soon". Without shuffle
        // it is disabled. For example, five buttons means index 4 is disabled.
        if (DebugConfig.debug && !SwitchConfig.enableShuffle) {
            subjectButtons.get(subjectButtons.size() - 1).setEnabled(false);
        }

        AssetEntityFactory factory = new AssetEntityFactory();
        // AssetEntityFactory arranges the subject buttons into one container, which is centred and
        // pushed 200 units down.
        Entity subjectContainer = factory.layoutTable(subjectButtons, 2, 50f, 50f);
        subjectContainer.setGravity(Align.center);
        subjectContainer.setMarginTop(200);

        // The scroll view spans the full world width and height and holds the subject container.
        subjectScroll = new ScrollView(this);
        subjectScroll.setWidth((float) getWorldWidth());
        subjectScroll.setViewWidth(getWorldWidth());
        subjectScroll.setViewHeight(getWorldHeight() - 0);
        subjectScroll.addChild(subjectContainer);
        addEntity(subjectScroll);
        // Layout is refreshed before the scroll offsets are set, so the offsets apply to the
        // placed content.
        refreshLayout();

        // The horizontal offset is half the world width and the vertical offset is reset to 0; on
        // TV, onStart later replaces the vertical one.
        subjectScroll.setScrollX(getWorldWidth() / 2f);
        subjectScroll.setScrollY(0f);
    }

    /**
     * 设置按钮
     */
    private void setupButtons() {
        // The subject buttons and the history button must exist before the TV navigation scene
        // below is given them.
        updateFpsDebug();
        updateTouchDebug();

        if (GameConfig.launchType == LaunchType.TV) {
            // The scene moves focus over the subject buttons inside the scroll view. Its scope
            // covers the side buttons and the history button, and it is registered as the world's
            // TVSelectable manager.
            FocusNavigationScene navScene = new FocusNavigationScene(this, subjectScroll, 1);
            navScene.setEntities(subjectButtons);
            navScene.setScope(userCenterButton, contactButton, complaintButton, historyButton);
            addManager(TVSelectable.class, navScene);
        }
    }

    @Override
    public boolean shouldFetchMarket() {
        // Market data is fetched only when the launch is not TV.
        return isNonTvLaunch();
    }

    @Override
    public void init() {
        super.init();
        LogWriter logWriter = WebLauncher.logWriter;
        if(logWriter != null) {
            // The world's tag is written only when a log writer is present.
            logWriter.a(UiSubjectWorld.TAG);
        }

        parentalDialog = UiDialogParentalGame.getInstance();

        if (isAcademyMode()) {
            // In academy mode a cloud skeleton plays its "open" animation once and is fitted to
            // the screen before the buttons are built.
            academyAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getBasePath() + "/cloud.skel"));
            academyAnimation.setAnimation("open");
            academyAnimation.setPlayCount(1);
            fitAnimationToScreen(academyAnimation);
            addEntity(academyAnimation);
        }

        setupButtons();
    }

    /**
     * The user centre, contact and complaint buttons are made when the world starts, after init
     * set the TV scope: it is set again with them. A return to home builds the world anew (it is
     * disposed when a game replaces it), so the start is where the focus is restored.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (GameConfig.launchType == LaunchType.TV) {
            ((FocusNavigationScene) getManager(TVSelectable.class)).setScope(userCenterButton, contactButton, complaintButton, historyButton);
            // The focus on the last chosen subject and its scroll offset are restored.
            ((FocusNavigationScene) getManager(TVSelectable.class)).
                    selectEntity(findEntity(SubjectSelection.getInstance().subjectName));
            subjectScroll.setScrollY(SubjectSelection.getInstance().progress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestMarketData();
    }

    @Override
    protected void createComplaintButton() {
        super.createComplaintButton();
        // The complaint button takes its own image and copies the contact button's width.
        complaintButton.setImage(asset.getRegion("complaint"));
        complaintButton.setWidth(contactButton.getWidth());
        complaintButton.setPosition(getWorldHeight() - 10, 80);
    }

    @Override
    protected void createContactButton() {
        super.createContactButton();
        // The contact button's image comes from the "contact" region of this screen's assets.
        contactButton.setImage(asset.getRegion("contact"));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        
        if (isAcademyMode()) {
            // In academy mode the academy animation is added to the world again after each resize.
            addEntity(academyAnimation);
        }
    }

    @Override
    public boolean isNonTvLaunch() {
        return SubjectLaunchUtil.isNonTvLaunch(this);
    }

    @Override
    public boolean isNativeLaunch() {
        // Always true for this world.
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();

        if (GameConfig.launchType == LaunchType.TV) {
            // The scroll progress is saved on dispose so that onStart can restore it on the next visit.
            SubjectSelection.getInstance().progress = subjectScroll.getScrollY();
        }
    }
}
