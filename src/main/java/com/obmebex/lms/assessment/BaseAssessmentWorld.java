/*
 * Base world for the assessment screens. init loads three shared fonts through the launcher's
 * AssetManager, builds a world-sized background and a centered "yang_loading" spine animation,
 * then calls setupEntities. Each start method prepares session data, registers it with
 * SessionManager, shows the loading overlay through logBuildInfo and asks QuestionFetcher for
 * questions, passing a callback that keeps this world. requestMarketData puts the overlay away and
 * re-enables input; the reload dialogs call it. The world also routes the back key to the
 * launcher, picks transitions by whether an academy game is involved, and binds touch sounds to
 * entities.
 */
package com.obmebex.lms.assessment;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData2;
import com.obmebex.lms.assessment.questionflow.QuestionFetcher;

import app.plugin.WebLauncher;
import app.touch.TouchCallback;

import java.util.Arrays;
import lib.framework.core.tween.accessor.EntityAccessor;

public abstract class BaseAssessmentWorld<G extends BaseAssessmentGame, A extends BaseAssessmentAsset> extends RadWorld<G, A> implements TouchCallback {
    public static final String TAG = "BaseAssessmentWorld";

    public static final int DEFAULT_GAME_WIDTH = 1200;
    public static final int DEFAULT_GAME_HEIGHT = 800;

    public static final float TWEEN_DURATION = 0.4f;
    /**
     * Packed as RGBA8888, so the last byte here is an alpha of zero; logBuildInfo fades the
     * background's alpha up to 1.
     */
    public static final Color backgroundColor = new Color(0xfdf8ec00);

    /**
     * Both overlay fields are assigned in updateTouchDebug during init. logBuildInfo and
     * requestMarketData dereference them, so neither may run before init.
     */
    public RectangleEntity backgroundEntity;
    public SpineAnimationEntity loadingAnimation2;
    /**
     * getTransitionAnimation returns this for transitions to or from an academy game; it is null
     * until assigned.
     */
    public SpineAnimationEntity academyAnimation;

    /**
     * init fills the fonts from the shared AssetManager, and dispose calls collectBitmapFonts on
     * each one that is non-null.
     */
    public FontHandle sourceHanFont;
    public FontHandle arialFont;
    public FontHandle arialBoldFont;

    public BaseAssessmentWorld(A asset) {
        super(asset);
    }

    /**
     * Replaces any earlier overlay entities with new ones and adds both to the root. The animation
     * gets the largest int z-order and sits at the world's center.
     */
    private void updateTouchDebug() {
        // both entities start hidden (1) and are shown (0) while questions load
        backgroundEntity = new RectangleEntity(new Rectangle(0, 0, getWorldWidth(), getWorldHeight()));
        backgroundEntity.setColor(backgroundColor);
        backgroundEntity.setVisibility(1);
        getRoot().addChild(backgroundEntity);

        loadingAnimation2 = new SpineAnimationEntity(asset.getSkeleton("yang_loading"));
        loadingAnimation2.setZOrder(Integer.MAX_VALUE);
        loadingAnimation2.setScale(1.0f);
        loadingAnimation2.setVisibility(1);
        loadingAnimation2.setPosition(getWorldWidth() / 2f, getWorldHeight() / 2f);
        loadingAnimation2.setAnimation("loading");
        getRoot().addChild(loadingAnimation2);
    }

    public void createDebugOverlay() {
    }

    @Override
    public void enter() {
        // Input is turned off before the superclass enters. The start methods and logBuildInfo
        // turn it off too, and requestMarketData is the shown method that turns it back on.
        disableInput();
        super.enter();
    }

    @Override
    public void dispose() {
        super.dispose();

        if (sourceHanFont != null) {
            // Each font is checked separately because dispose can run without init having set the
            // fonts.
            sourceHanFont.collectBitmapFonts();
        }
        if (arialFont != null) {
            arialFont.collectBitmapFonts();
        }
        if (arialBoldFont != null) {
            arialBoldFont.collectBitmapFonts();
        }
    }

    @Override
    public void init() {
        // The order matters. Fonts load before the debug overlay hook and the loading overlay, and
        // setupEntities comes last, so subclasses see the fonts and overlay fields already set.
        disableInput();
        super.init();

        // let's load fonts here
        AssetManager assetLoader = WebLauncher.Scheduler.getAssetManager();
        for (String fontPath : Arrays.asList(
                "shared/font/source_han_sans_regular.ttf",
                "shared/font/arial.ttf",
                "shared/font/arial_bold.ttf")) {
            // Only fonts not yet in the manager are queued, so a later world's init reuses them.
            // finishLoading blocks until the queue is empty, so the three get calls below find
            // loaded fonts.
            if (!assetLoader.isLoaded(fontPath)) {
                assetLoader.load(fontPath, FontHandle.class);
            }
        }
        assetLoader.finishLoading();

        sourceHanFont = (FontHandle) assetLoader.get("shared/font/source_han_sans_regular.ttf");
        arialFont = (FontHandle) assetLoader.get("shared/font/arial.ttf");
        arialBoldFont = (FontHandle) assetLoader.get("shared/font/arial_bold.ttf");

        createDebugOverlay();

        updateTouchDebug();

        setupEntities();
    }

    /**
     * Called at the end of init, once the entities of the asset list exist (found by their names).
     */
    protected void setupEntities() {
    }

    /**
     * Shows the loading overlay. Both entities get visibility 0, and the animation starts at alpha
     * 0 and plays. Background and animation then fade to alpha 1 over 0.3 s in parallel on the
     * world's tween manager, and input is blocked. The launch listeners later fade the animation
     * back to 0.
     */
    public void logBuildInfo() {
        backgroundEntity.setVisibility(0);
        loadingAnimation2.setVisibility(0);
        loadingAnimation2.setAlpha(0f);
        loadingAnimation2.play();
        disableInput();

        Timeline.createParallel()
                .push(Tween.to(backgroundEntity, EntityAccessor.ALPHA, 0.3f).target(1f))
                .push(Tween.to(loadingAnimation2, EntityAccessor.ALPHA, 0.3f).target(1f))
                .start(getTweenManager());

        if (GameConfig.launchType == LaunchType.TV) {
            ((TVSelectManager) getManager(TVSelectable.class)).hideIndicator();
        }
    }

    public void requestMarketData() {
        // Reverses logBuildInfo: both entities go back to visibility 1, the background's running
        // tweens are killed, the animation pauses and input is enabled.
        backgroundEntity.setVisibility(1);
        killTweens(backgroundEntity);

        loadingAnimation2.pause();
        loadingAnimation2.setVisibility(1);
        enableInput();
    }

    /**
     * If dataStore holds an entry under keyFor(category), the stored JSON string is parsed into a
     * TrainingSessionData and revertLast is called. Otherwise an empty one is made. Either way it
     * becomes SessionManager's data and startTrainingSession runs with it.
     */
    public void loadOrCreateSession(String category) {
        String sessionKey = TrainingSessionData.keyFor(category);
        TrainingSessionData sessionData;

        // loads the existing session data if it's been saved
        if (WebLauncher.dataStore.contains(sessionKey)) {
            Json json = new Json();
            sessionData = json.fromJson(TrainingSessionData.class, WebLauncher.dataStore.get(sessionKey, String.class));
            sessionData.revertLast();
        }
        else {
            sessionData = new TrainingSessionData();
        }

        SessionManager.getInstance().setSessionData(sessionData);
        // The cast relies on getSessionData returning the TrainingSessionData set on the line
        // above.
        startTrainingSession(category, (TrainingSessionData)SessionManager.getInstance().getSessionData());
    }

    /**
     * Works like loadOrCreateSession, but any stored entry is deleted first, so the training
     * starts from new data.
     */
    public void restartSession(String category) {
        String sessionKey = TrainingSessionData.keyFor(category);

        // if session data exists, remove it
        if (WebLauncher.dataStore.contains(sessionKey)) {
            WebLauncher.dataStore.remove(sessionKey);
        }

        // create new session data
        TrainingSessionData sessionData = new TrainingSessionData();

        SessionManager.getInstance().setSessionData(sessionData);

        startTrainingSession(category, (TrainingSessionData)SessionManager.getInstance().getSessionData());
    }

    /**
     * Plain path: a fresh SessionData is registered and fetched through startSessionWithData,
     * which leads to QuestionFetchCallback.
     */
    public void startNewSession(String category) {
        SessionData sessionData = new SessionData();
        SessionManager.getInstance().setSessionData(sessionData);
        startSessionWithData(category, sessionData);
    }

    /**
     * The category also becomes the callback's sessionKey. On confirm,
     * ReloadQuestionsDialogHandler calls this method again with the same category and data.
     */
    public void startSessionWithData(final String category, final SessionData sessionData) {
        disableInput();

        logBuildInfo();

        // the fetch time is only measured in debug builds
        long startMillis = GameConfig.debug ? System.currentTimeMillis() : 0;
        QuestionFetcher.getInstance().fetchQuestions(category, new QuestionFetchCallback(this, startMillis, sessionData, category));
    }

    public void startTrainingSession(final String category, final TrainingSessionData sessionData) {
        disableInput();

        logBuildInfo();

        // the fetch time is only measured in debug builds
        long startMillis = GameConfig.debug ? System.currentTimeMillis() : 0;
        QuestionFetcher.getInstance().fetchQuestions(category, new SessionDataFetchCallback(this, startMillis, sessionData, category));
    }

    /**
     * data is needed on both branches, because the callback calls startReview or addQuestions on
     * it. A null session only changes where the CategoryInfo comes from. This path uses
     * fetchTraining instead of fetchQuestions.
     */
    public void startQuestionSession(final QuestionSession session, final TrainingSessionData2 data){
        disableInput();

        logBuildInfo();

        CategoryInfo categoryInfo;

        // If session isn't null, using the session's info
        if (session != null){
            categoryInfo = session.getCategoryInfo();
        }
        // Otherwise, using the data's category
        else {
            categoryInfo = data.getCategory();
        }

        QuestionFetcher.getInstance().fetchTraining(categoryInfo, new QuestionSessionFetchCallback(this, session, data));
    }

    /**
     * True while the app runs inside the academy: a game of the academy is on the launcher's
     * stack. The cloud animation and the academy transition are used only then.
     */
    public boolean isAcademyMode() {
        GameLauncher launcher = WebLauncher.Scheduler;
        // With no launcher there is no stack to inspect, so the answer is false.
        if (launcher == null) {
            return false;
        }
        for (JadeGame stacked : launcher.getGameStack()) {
            // Any stacked game whose fully qualified class name contains "academy", package
            // included, counts as an academy game.
            if (stacked != null && stacked.getClass().getName().contains("academy")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The back key while this world's game is on top: the launcher goes back (twice on the home
     * screen leaves the app).
     */
    public void onBackPressed() {
        GameLauncher launcher = WebLauncher.Scheduler;
        if (launcher != null) {
            launcher.goBack();
        }
    }

    @Override
    public String getTransitionName(JadeGame from, JadeGame to) {
        // Gives "open" when the transition goes to this world's game and "close" otherwise,
        // including when to is null.
        return to == game ? "open" : "close";
    }

    @Override
    public SpineAnimationEntity getTransitionAnimation(JadeGame from, JadeGame to) {
        // Uses the same class-name test as isAcademyMode on either side. Any other pair of games
        // gives null.
        if ((to != null && to.getClass().getName().contains("academy"))
                || (from != null && from.getClass().getName().contains("academy"))) {
            return academyAnimation;
        }

        return null;
    }

    /**
     * Stops the app's loading animation before this world shows its own overlay (the screens' and
     * rows' buttons that leave for another game call it).
     */
    @Override
    public void stopLoadingAnimation() {
        super.stopLoadingAnimation();
    }

    /**
     * Adds the entity to the world, taking touches (buttons the screens build outside the asset
     * list).
     */
    public void registerTouch(Entity entity) {
        entity.setTouchable(true);
        addEntity(entity);
    }

    public void bindTouchSounds(Entity entity, final float duration) {
        bindTouchSoundKeys(entity, "touch_down", "touch_up", duration);
    }

    public void bindTouchSoundKeys(Entity entity, final String keyDown, final String keyUp, final float duration) {
        // Only a ButtonEntity uses the duration; any other entity just gets the sounds.
        if (entity instanceof ButtonEntity) {
            ((ButtonEntity)entity).setScaleDuration(duration);
        }

        AbstractTouchHandler touchHandler = new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity e, int i, float x, float y) {
                // A null key means no sound for that phase. For example, keys (null, "touch_up")
                // play a sound on release only.
                if (keyDown != null) {
                    playSound(keyDown);
                }
            }

            @Override
            public void touchUp(Entity e, int i, float x, float y) {
                if (keyUp != null) {
                    playSound(keyUp);
                }
            }
        };

        // Each call creates and adds a new handler.
        entity.addTouchListener(touchHandler);
    }

    @Override
    public void onPointerEvent(int id, float x, float y) {
    }

}
