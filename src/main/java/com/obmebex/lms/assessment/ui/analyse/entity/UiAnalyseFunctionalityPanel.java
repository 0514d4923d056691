/*
 * Builds the button bar of the analyse screen for one finished session. A home button is always
 * present; redo and next buttons appear only when the session manager holds a test id. Each button
 * takes frames 1 and 2 of a frame file, sits at a fixed x on a shared row whose y is BUTTON_Y plus
 * the world's offset, and is registered for touch and added to the world. Redo and next both set
 * the game to mode 1 and start a session with the current session data. Redo uses the same test
 * id; next uses the following subject in the catalog, after a purchase and download check.
 */
package com.obmebex.lms.assessment.ui.analyse.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.purchase.PurchaseChecker;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.bundle.BundleResolver;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseAsset;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseWorld;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.touch.click.ClickTouchHandler;
import app.plugin.WebLauncher;

import java.util.Arrays;
import java.util.List;

public class UiAnalyseFunctionalityPanel extends EntitySet {
    private UiAnalyseGame game;
    private UiAnalyseWorld world;
    private UiAnalyseAsset asset;

    /**
     * These fields are public. btnRedo and btnNext stay null when no test id is set, and btnNext
     * is set back to null when the current subject is the last one.
     */
    public ButtonEntity btnHome;
    public ButtonEntity btnNext;
    public ButtonEntity btnRedo;

    private final float BUTTON_Y = 739f;

    private SessionData sessionData;

    public UiAnalyseFunctionalityPanel (SessionData sessionData) {
        // All three come from the singleton, so the analyse game must already hold its world and
        // asset when the panel is built.
        this.game = UiAnalyseGame.getInstance();
        this.world = game.getWorld();
        this.asset = game.getAsset();
        this.sessionData = sessionData;

        addHomeButton();

        // only create redo and next button when a test id is set
        if (SessionManager.getInstance().getTestId() != null) {
            addRedoButton();
            addNextButton();
        }

    }

    private void addHomeButton () {
        TextureRegion frame1 = asset.loadFrame(asset.getBasePath() + "/home.txt", "home", 1);
        TextureRegion frame2 = asset.loadFrame(asset.getBasePath() + "/home.txt", "home", 2);
        btnHome = new ButtonEntity(frame1, frame2);
        btnHome.setPosition(411f, BUTTON_Y + world.getOffsetY());

        world.registerTouch(btnHome);
        world.addEntity(btnHome);
        world.bindTouchSounds(btnHome, 0.2f);
        btnHome.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // goBack is called only when a launcher instance exists.
                if (GameLauncher.getInstance() != null) {
                    GameLauncher.getInstance().goBack();
                }
            }
        });

    }

    private void addNextButton () {
        TextureRegion frame1 = asset.loadFrame(asset.getBasePath() + "/next.txt", "next", 1);
        TextureRegion frame2 = asset.loadFrame(asset.getBasePath() + "/next.txt", "next", 2);
        btnNext = new ButtonEntity(frame1, frame2);
        btnNext.setPosition(787f, BUTTON_Y + world.getOffsetY());

        world.registerTouch(btnNext);
        world.addEntity(btnNext);


        // The subject list is looked up by the session manager's test id, while the position in it
        // comes from this session's own test id.
        List<String> tests = Arrays.asList(TopicCatalog.getSubjects(SessionManager.getInstance().getTestId()));
        int i = tests.indexOf(sessionData.getTestId());

        // if the data is the last one, we shouldn't show the `next` button
        if (i == tests.size() - 1) {
            // This branch also covers an empty list, where size - 1 and indexOf are both -1. If
            // the test id is missing from a non-empty list, i is -1 and next points to the first
            // subject.
            world.removeEntity(btnNext);
            btnNext = null;
        } else {
            String nextTestId = tests.get(i + 1);
            // The checker is built once when the button is made, not on each click.
            final PurchaseChecker checker = new PurchaseChecker(WebLauncher.market.getMarketData("assessment"));
            // The next subject is stored on the button, and onClick reads it back through
            // getUserData.
            btnNext.setUserData(nextTestId);
            world.bindTouchSounds(btnNext, 0.2f);
            btnNext.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    String subject = entity.getUserData().toString();
                    String bundle = BundleResolver.topicBundle(subject);

                    // canAccess gets the bundle for both arguments. On failure, purchase is
                    // checked before download, so a bundle that is neither bought nor downloaded
                    // shows "not_purchased". If both later checks pass, the click does nothing.
                    if (checker.canAccess(bundle, bundle)) {
                        game.setMode(1);
                        world.startSessionWithData(subject, sessionData);
                    } else if (!checker.isPurchased(bundle)) {
                        showConfirmDialog("not_purchased");
                    } else if (!checker.isDownloaded(bundle)) {
                        showConfirmDialog("not_downloaded");
                    }
                }
            });
        }
    }

    private void addRedoButton () {
        TextureRegion frame1 = asset.loadFrame(asset.getBasePath() + "/redo.txt", "redo", 1);
        TextureRegion frame2 = asset.loadFrame(asset.getBasePath() + "/redo.txt", "redo", 2);
        btnRedo = new ButtonEntity(frame1, frame2);
        btnRedo.setPosition(598f, BUTTON_Y + world.getOffsetY());

        world.registerTouch(btnRedo);
        world.addEntity(btnRedo);
        world.bindTouchSounds(btnRedo, 0.2f);
        btnRedo.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Redo restarts with the session's own test id and the same session data, in the
                // same mode 1 as next.
                game.setMode(1);
                world.startSessionWithData(sessionData.getTestId(), sessionData);
            }
        });

    }

    private void showConfirmDialog (String message) {
        UiDialogConfirmGame.getInstance().showDialog(message, new UiDialogConfirmGame.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirming leaves through exitOrBack; cancelling takes no action.
                GameLauncher.getInstance().exitOrBack();
            }

            @Override
            public void onCancel() {
                // do nothing.
            }
        });
    }
}
