/*
 * Topic screen for the current test: a title image on top, a scrolling three-column grid with one
 * UiTopicEntity per subject of the test's category, a back button and, except on TV, a history
 * button. DLC progress and install events refresh every item's status, and requests through the
 * EventBridge shared by all items open the payment dialog. It also drives the instruction and
 * parental dialogs and hands the chosen test id to restartSession or loadOrCreateSession. On entry
 * the title and grid slide in; input and the history button are enabled only when that animation
 * ends.
 */
package com.obmebex.lms.assessment.ui.topic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.DLCProgressEvent;
import com.obmebex.gdx.event.object.DLCStateEvent;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.bridge.EventBridge;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.questionflow.FocusNavigationScene;
import com.obmebex.lms.assessment.ui.dialog.instruction.UiDialogInstructionGame;
import com.obmebex.lms.assessment.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.assessment.ui.history.UiHistoryGame;
import com.obmebex.lms.assessment.ui.topic.entity.UiTopicEntity;

import dev.kit.gdx.dlc.event.DlcInstallListener;
import dev.kit.gdx.dlc.event.DlcProgressListener;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import app.entity.util.AssetEntityFactory;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiTopicWorld extends BaseAssessmentWorld<UiTopicGame, UiTopicAsset> {

    public static final String TAG = "UiTopicWorld";

    /**
     * Sets the grid's column count and also the TV padding thresholds in updateMemoryDebug.
     */
    public static final int NUM_COLUMNS = 3;

    // 渲染顺序
    private static final int SCROLL_DEPTH = 30;
    private static final int TITLE_DEPTH = 31;
    private static final int BUTTON_DEPTH = 32;

    /**
     * Filled in updateMemoryDebug and null until then, which refreshEntities checks for.
     */
    public List<UiTopicEntity> topicEntities;

    private ButtonEntity backButton4;
    private ButtonEntity historyButton;
    private SpriteEntity titleSprite;
    public ScrollView topicScrollView;
    public SessionData sessionData;

    // 对话框
    private UiDialogInstructionGame instructionDialog;
    public UiDialogPaymentGame paymentDialog;
    public UiDialogParentalGame parentalDialog;

    // Event
    private EventBridge eventBridge;
    private DlcInstallListener dlcInstallListener;
    private DlcProgressListener dlcProgressListener;

    public UiTopicWorld(UiTopicAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // The bridge must exist before updateMemoryDebug, which hands it to every topic item. A
        // request through it opens payment with the key as the mode and the values as the list of
        // modes.
        eventBridge = new EventBridge(WebLauncher.resources.get("assessment")) {
            @Override
            public void onRequest(String key, String... value) {
                showPayment(key, value);
            }
        };

        // Progress and install events both re-read every item's status through refreshEntities;
        // DLCStateEvent is received but ignored.
        dlcProgressListener = new DlcProgressListener() {
            @Override
            public void onEvent(DLCProgressEvent event) {
                refreshEntities();
            }
        };

        dlcInstallListener = new DlcInstallListener() {
            @Override
            public void onEvent(DLCStateEvent event) {
            }

            @Override
            public void onEvent(DLCInstallEvent event) {
                refreshEntities();
            }
        };

        // These listeners are registered before the grid is built and unregistered in dispose.
        WebLauncher.eventBus.register(dlcProgressListener);
        WebLauncher.eventBus.register(dlcInstallListener);

        // 设置对话框
        instructionDialog = UiDialogInstructionGame.getInstance();
        paymentDialog = UiDialogPaymentGame.getInstance();
        parentalDialog = UiDialogParentalGame.getInstance();

        // Read once here, so a session replaced later in SessionManager is not seen through this
        // field.
        sessionData = SessionManager.getInstance().getSessionData();

        // 控件
        updateTouchDebug();

        // Scene
        if (GameConfig.launchType == LaunchType.TV) {
            // The TV scene needs topicScrollView and topicEntities from updateTouchDebug and
            // backButton4 from setupEntities, and it focuses the first grid item, so the subject
            // list must not be empty.
            FocusNavigationScene focusNavigationScene = new FocusNavigationScene(this, topicScrollView, 1);
            focusNavigationScene.setEntities(topicEntities);
            focusNavigationScene.setScope(new Entity[] {backButton4});
            focusNavigationScene.selectEntity(topicEntities.get(0));
            addManager(TVSelectable.class, focusNavigationScene);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Both fields are set only in init, so this skips unregistering when init never ran.
        if (eventBridge != null && dlcInstallListener != null) {
            WebLauncher.eventBus.unregister(dlcProgressListener);
            WebLauncher.eventBus.unregister(dlcInstallListener);
        }
    }

    private void updateTouchDebug() {
        // The title is built first because updateMemoryDebug reads titleSprite's height to place
        // the grid below it.
        updateUserInfoDebug();
        updateMemoryDebug();
        if (GameConfig.launchType != LaunchType.TV) { // TV上没有历史界面
            updateFpsDebug();
        }
    }

    private void updateFpsDebug() {
        historyButton = new ButtonEntity(asset.getTextureRegion(asset.getBasePath() + "/history.png"));
        historyButton.setPosition(getWorldWidth() - 100, 74);
        historyButton.setPressAnimation(0.85f, 0.2f);
        // The button starts transparent and disabled; onEnter fades it in and activates it when
        // the entry animation ends.
        historyButton.setAlpha(0);
        historyButton.setEnabled(false);
        addEntity(historyButton);
        bindTouchSounds(historyButton, 0.2f);
        historyButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Input is switched off while the history screen is prepared.
                disableInput();

                logBuildInfo();

                final UiHistoryGame historyGame = UiHistoryGame.getInstance();
                historyGame.setSessionList(SessionManager.getInstance().loadHistory());
                // Once the history game is prepared, the loading animation fades out over 0.3 s,
                // and then prepareGame is called again for the same game with no callback.
                WebLauncher.Scheduler.prepareGame(historyGame, new Runnable() {
                    @Override
                    public void run() {
                        Tween.to(loadingAnimation2, EntityAccessor.ALPHA, 0.3f)
                                .target(0).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                WebLauncher.Scheduler.prepareGame(historyGame, null);
                            }
                        }).start(getTweenManager());
                    }
                });
            }
        }.block(0.1f));
        historyButton.setZOrder(BUTTON_DEPTH);
    }

    private void updateMemoryDebug() {
        topicScrollView = new ScrollView(this);
        topicScrollView.setViewWidth(getWorldWidth());
        topicScrollView.setViewHeight((int)(getWorldHeight() - 0f));
        topicScrollView.setGravity(17);
        topicScrollView.setZOrder(SCROLL_DEPTH);
        addEntity(topicScrollView);

        String testId = SessionManager.getInstance().getTestId();
        // testId is used as a category name, so it must be one that getSubjects knows; otherwise
        // subjects is null and the loop below throws.
        String[] subjects = TopicCatalog.getSubjects(testId);
        topicEntities = new ArrayList<UiTopicEntity>();

        for (int i = 0; i < subjects.length; i++) {
            UiTopicEntity topicItem = new UiTopicEntity(testId, subjects[i], eventBridge);
            topicEntities.add(topicItem);
        }

        // add one hidden item to the end of collection
        if (topicEntities.size() == 2) {
            UiTopicEntity hiddenEntity = new UiTopicEntity(testId, subjects[1], eventBridge);
            hiddenEntity.setVisibility(1);
            topicEntities.add(hiddenEntity);
        }

        // on TV, pad the grid with hidden items
        if (GameConfig.launchType == LaunchType.TV) {
            // Only lists of 7 to 9 items are padded. The loop bound is re-read as items are added,
            // so 7 becomes 9, 8 becomes 9 and 9 becomes 10. Math's 7 subjects and commonsense's 8
            // both end at 9, while chinese's 6 are left as they are.
            if (topicEntities.size() > NUM_COLUMNS * 2 && topicEntities.size() < NUM_COLUMNS * 3 + 1) {
                for (int i = 0; i < NUM_COLUMNS * 3 + 1 - topicEntities.size(); i++) {
                    UiTopicEntity hiddenEntity = new UiTopicEntity(testId, subjects[1], eventBridge);
                    hiddenEntity.setVisibility(1);
                    topicEntities.add(hiddenEntity);
                }
            }
        }

        AssetEntityFactory factory = new AssetEntityFactory();
        Entity content = factory.layoutTable(topicEntities, NUM_COLUMNS);
        content.setGravity(1);
        // A top margin of the title height plus 20 keeps the first row clear of the title.
        content.setMarginTop(titleSprite.getHeight() + 20);
        topicScrollView.setContent(content);
        topicScrollView.setY(0);

        refreshLayout();
    }

    @Override
    protected void setupEntities() {
        // Found by the name "back" declared in the topic AssetInfo list.
        backButton4 = (ButtonEntity) findEntity("back");
        backButton4.setZOrder(BUTTON_DEPTH);
        // These sounds play on raw touch down and up, separately from the click handler below.
        backButton4.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                UiTopicWorld.this.playSound("touch_down");
            }

            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
                UiTopicWorld.this.playSound("touch_up");
            }
        });
        backButton4.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Going back waits 0.2 s and is skipped when no Scheduler is set.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WebLauncher.Scheduler != null) {
                            WebLauncher.Scheduler.goBack();
                        }
                    }
                }, 0.2f);
            }
        }.block(0.1f));
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Both slide in together over 0.4 s: the title from a Y of minus its width, and the grid
        // from its current Y plus the world width.
        Timeline timeline = Timeline.createParallel()
                .push(Tween.from(titleSprite, EntityAccessor.Y, 0.4f).target(-titleSprite.getWidth()).ease(Quart.INOUT))
                .push(Tween.from(topicScrollView, EntityAccessor.Y, 0.4f).target(topicScrollView.getY() + getWorldWidth()).ease(Quart.INOUT));
        if (historyButton != null) {
            timeline.push(Tween.to(historyButton, EntityAccessor.ALPHA, 0.4f).target(1));
        }
        timeline.start(getTweenManager());
        // A zero-length update applies the start positions at once, before the next frame draws.
        getTweenManager().update(0f);
        // The callback re-enables input and activates the history button only when the whole
        // timeline ends.
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                enableInput();

                if (historyButton != null) {
                    historyButton.activate();
                }
            }
        });
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    private void updateUserInfoDebug() {
        // The title image name comes from the test id; for example, test id "math" loads
        // title_math.png under the base path.
        titleSprite = new SpriteEntity(asset.getTexture(asset.getBasePath() + "/title_" + SessionManager.getInstance().getTestId() + ".png"));
        titleSprite.setCenterX(getWorldWidth() / 2.0f);
        titleSprite.setY(0);
        titleSprite.setZOrder(TITLE_DEPTH);
        addEntity(titleSprite);
    }

    private void refreshEntities() {
        // Skips refreshes that come before updateMemoryDebug has built the list; null slots are
        // skipped too.
        if (topicEntities == null) {
            return;
        }
        for (int i = 0; i < topicEntities.size(); i++) {
            UiTopicEntity entity = topicEntities.get(i);
            if (entity != null) {
                entity.refreshStatus();
            }
        }
    }

    public void showInstruction(final String testId) {
        // The test id becomes the dialog's only argument, and the listener below handles its three
        // outcomes before the dialog is shown as a popup.
        instructionDialog.setArguments(new String[] {testId});
        instructionDialog.setListener(new UiDialogInstructionGame.InstructionListener() {
            @Override
            public void onRestart() {
                // The popup is removed at once, and the session work is posted with postRunnable,
                // so it runs on a later pass of the render loop after the removal.
                WebLauncher.Scheduler.removePopup(instructionDialog);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        restartSession(testId);
                    }
                });
            }

            @Override
            public void onSuccess() {
                WebLauncher.Scheduler.removePopup(instructionDialog);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        loadOrCreateSession(testId);
                    }
                });
            }

            @Override
            public void onClose() {
                WebLauncher.Scheduler.removePopup(instructionDialog);
            }
        });
        WebLauncher.Scheduler.addPopupGame(instructionDialog);
    }

    public void showParentalGate(final String paymentMode) {
        parentalDialog.setListener(new UiDialogParentalGame.ParentalListener() {
            @Override
            public void onSuccess() {
                // After the gate passes, payment opens with this mode alone and no extra modes, so
                // the "one" layout is chosen.
                showPayment(paymentMode);
            }

            @Override
            public void onCancel() {

            }
        });
        parentalDialog.show();
    }

    public void showPayment(String paymentMode, String... paymentModes) {
        // Two or more extra modes pick the "two" layout; one or none picks "one". For example, key
        // k with values a and b shows mode k with modes a and b in the two layout.
        if (paymentModes.length > 1) {
            paymentDialog.setArguments(new String[] {"two"});
        } else {
            paymentDialog.setArguments(new String[] {"one"});
        }

        paymentDialog.setPaymentMode(paymentMode);
        paymentDialog.setPaymentModes(paymentModes);
        paymentDialog.show();
    }
}
