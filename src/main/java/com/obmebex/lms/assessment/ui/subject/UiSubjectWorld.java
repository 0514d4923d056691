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

/**
 * Subject selection screen with a scrolling grid of subjects and a history button; on TV it adds
 * focus navigation.
 */
public class UiSubjectWorld extends BaseAssessmentWorld<UiSubjectGame, UiSubjectAsset> implements LaunchModeAware {
    public static final String TAG = "LmsAssessment-UiSubjectWorld";

    /**
     * The order matters, because index 4 ("in_soon") is treated specially in the click handler and
     * by debug disabling.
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
        historyButton = new ButtonEntity(y.L("history"));
        if (shouldShowCloud()) {
            // The history button is placed differently depending on whether the cloud animation is
            // shown.
            historyButton.a(j1()-100, 74f);
        } else {
            historyButton.a(j1()-200, 85f);
        }
        historyButton.setPressAnimation(0.85f, 0.2f);
        a((Entity) historyButton);
        bindTouchSounds(historyButton, 0.2f);
        historyButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                UiSubjectWorld.this.L0();
                logBuildInfo();

                // 切换到历史记录
                final UiHistoryGame nextGame = UiHistoryGame.getInstance();
                // The history list is loaded before switching, so the history game starts with its
                // data.
                nextGame.setSessionList(SessionManager.getInstance().loadHistory());
                
                WebLauncher.Scheduler.startGame(nextGame, () -> {
                    Tween tween = (Tween) Tween.to(loadingAnimation2, 400, 0.3f)
                            .target(0)
                            .setCallback(() -> WebLauncher.Scheduler.startGame(nextGame));//开始游戏动画
                    tween.start(UiSubjectWorld.this.A0());
                });
            }
        }.block(0.1f));
        // It is raised to z 1000 so that it draws above the scroll view.
        historyButton.setZOrder(1000);
    }

    /**
     * 加入科目按钮
     */
    private void updateFpsDebug() {
        subjectButtons = new ArrayList<>();
        for (final String subjectName : SUBJECT_NAMES) {
            // On TV release builds the "in_soon" tile is skipped, so the list then has four
            // buttons.
            if (GameConfig.launchType == LaunchType.TV && !DebugConfig.debug && subjectName.equals("in_soon")) {
                continue;
            }
            TextureRegion subjectImg = y.L(subjectName);
            ButtonEntity subjectButton = new ButtonEntity(subjectImg);
            subjectButton.setId(subjectName);
            subjectButton.setPressAnimation(0.85f, 0.2f);
            bindTouchSounds(subjectButton, 0.2f);
            subjectButton.addTouchListener(new ClickTouchHandler() {
                                @Override
                                public void onClick(Entity entity) {
                                    // When shuffle is on, the "in_soon" slot opens the test game
                                    // instead of a topic.
                                    if (SwitchConfig.enableShuffle && subjectName.equals(SUBJECT_NAMES[4])) {
                                        WebLauncher.Scheduler.startGame(UiTestGame.getInstance());
                                    } else {
                                        WebLauncher.Scheduler.startGame((JadeGame) UiTopicGame.getInstance(), (Runnable) null);

                                        // The test id is set 0.2s later, after the topic game has
                                        // been scheduled, and is then started again to show it.
                                        UiSubjectWorld.this.a(() -> {
                                            SessionManager.getInstance().setTestId(subjectName);

                                            if (GameLauncher.getInstance() != null) {
                                                WebLauncher.Scheduler.startGame(UiTopicGame.getInstance());
                                            }
                                        }, 0.2f);
                                    }

                                    if (GameConfig.launchType == LaunchType.TV) {
                                        // On TV the chosen subject is remembered so that G0 can
                                        // restore focus when the screen returns.
                                        SubjectSelection.getInstance().subjectName = subjectName;
                                    }
                                }
                            }.block(0.2f));
            subjectButtons.add(subjectButton);
        }

        // In debug builds without shuffle, the last button is disabled; it is "in_soon" because
        // the TV skip never applies in debug.
        if (DebugConfig.debug && !SwitchConfig.enableShuffle) {
            subjectButtons.get(subjectButtons.size() - 1).setEnabled(false);
        }

        AssetEntityFactory factory = new AssetEntityFactory();
        // The buttons are laid out in 2 columns with 50 px gaps.
        Entity subjectContainer = factory.layoutTable(subjectButtons, 2, 50f, 50f);
        subjectContainer.setGravity(Align.center);
        subjectContainer.setMarginTop(200);

        subjectScroll = new ScrollView(this);
        subjectScroll.f((float) j1());
        subjectScroll.q(j1());
        subjectScroll.o(U0() - 0);
        subjectScroll.addChild(subjectContainer);
        a(subjectScroll);
        v1();

        // The scroll starts centred horizontally and at the top.
        subjectScroll.h(j1() / 2f);
        subjectScroll.b(0f);
    }

    /**
     * 设置按钮
     */
    private void setupButtons() {
        updateFpsDebug();
        updateTouchDebug();

        if (GameConfig.launchType == LaunchType.TV) {
            // subjectScroll must exist before this runs, which is why updateFpsDebug runs first.
            FocusNavigationScene navScene = new FocusNavigationScene(this, subjectScroll, 1);
            navScene.b(subjectButtons);
            navScene.setScope(D0, B0, C0, historyButton);
            a(TVSelectable.class, navScene);
        }
    }

    @Override
    public boolean shouldFetchMarket() {
        return isNonTvLaunch();
    }

    @Override
    public void init() {
        super.init();
        LogWriter logWriter = WebLauncher.logWriter;
        if(logWriter != null) {
            logWriter.a(UiSubjectWorld.TAG);
        }

        parentalDialog = UiDialogParentalGame.getInstance();

        // The cloud animation is created before setupButtons, because the history button's
        // position depends on the same check.
        if (shouldShowCloud()) {
            academyAnimation = new SpineAnimationEntity(y.e(y.p + "/cloud.skel"));
            academyAnimation.u("open");
            academyAnimation.s(1);
            f0().e(academyAnimation);
            a(academyAnimation);
        }

        setupButtons();
    }

    @Override
    public void G0() {
        super.G0();
        M0();

        // On TV, the focus on the last chosen subject and its scroll offset are restored.
        if (GameConfig.launchType == LaunchType.TV) {
            ((FocusNavigationScene) a(TVSelectable.class)).
                    q(a(SubjectSelection.getInstance().subjectName));
            subjectScroll.J(SubjectSelection.getInstance().progress);
        }
    }

    @Override
    protected void createComplaintButton() {
        super.createComplaintButton();
        C0.a(y.L("complaint"));
        // The complaint button is given the contact button's width so the two line up.
        C0.h(B0.J());
        C0.b(U0() - 10, 80);
    }

    @Override
    protected void createContactButton() {
        super.createContactButton();
        B0.a(y.L("contact"));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        
        if (shouldShowCloud()) {
            // The animation is re-added after a resize so that it is laid out for the new size.
            a(academyAnimation);
        }
    }

    @Override
    public boolean isNonTvLaunch() {
        return SubjectLaunchUtil.isNonTvLaunch(this);
    }

    @Override
    public boolean isNativeLaunch() {
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();

        if (GameConfig.launchType == LaunchType.TV) {
            // The scroll progress is saved on dispose so that G0 can restore it on the next visit.
            SubjectSelection.getInstance().progress = subjectScroll.P1();
        }
    }
}
