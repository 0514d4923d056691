/*
 * Base world for a JadeGame. The constructor takes the asset set, and the game from it, and turns
 * the camera. init registers the back-key listener and builds the positioned entities of the asset
 * list through createUi, createEntity and placeEntity. Each update advances the GameWorld, then
 * the action manager on the world's running time, then every manager that is a Lifecycle. pause
 * and resume stop and restart the lazily made Timer and the Pausable managers, and dispose clears
 * both clocks and the managers. render paints the dim layer first, with its alpha held in a
 * tweenable FloatObject, then the layers.
 */
package com.obmebex.gdx.jade;

import app.plugin.WebLauncher;
import app.touch.key.BackKeyHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.lifecycle.Lifecycle;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.Layer;

import app.game.engine.action.ActionManager;
import app.lib.engine.touch.TouchGestureDetector;
import app.timer.TimerAction;
import app.touch.InputHandler;
import engine.shared.core.lifecycle.Pausable;
import lib.framework.core.scene.AudioClip;

import java.util.HashMap;
import java.util.Map;


/**
 * The world of a JadeGame: it builds its entities in init (and enter), reaches the game's assets
 * by name through {@link #asset}, and is told by its game when it starts, resumes, pauses and
 * exits.
 */
@SuppressWarnings("unchecked")
public class JadeWorld<G extends JadeGame, A extends JadeAsset> extends GameWorld {

    /**
     * Set by the unchecked cast in the constructor or in setGame. It is null when the world was
     * built without an asset and setGame has not been called.
     */
    protected G game;

    /**
     * May be null. createUi then builds nothing, and playAudio plays nothing and returns null.
     */
    protected A asset;

    /** Seconds the launcher waits before activating this world instead of playing a transition. */
    private float transitionDelay;

    /**
     * Only reported through getRotateDegree. The camera is rotated once, in the constructor.
     */
    private final int rotateDegree;

    /** Managers of the world by the type they serve, e.g. the TV selection (TVSelectable). */
    private final Map<Class<?>, Object> managers = new HashMap<Class<?>, Object>();

    /** Runs the world's actions (timers, sequences) on the world's clock. */
    private final WorldActionManager actionManager = new WorldActionManager(getContent());

    /** Runs the world's timed tasks on the render thread; stopped while the world is paused. */
    private Timer timer;

    /**
     * Uses the configured world size with no rotation.
     */
    public JadeWorld(A asset) {
        this(asset, GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
    }

    public JadeWorld(A asset, int width, int height) {
        this(asset, width, height, 0);
    }

    /**
     * rotateDegree turns the view of the world by that many degrees (0, 90, 180 or 270).
     */
    @SuppressWarnings("unchecked")
    public JadeWorld(A asset, int width, int height, int rotateDegree) {
        // Java runs this class's field initializers, including the action manager built on
        // getContent(), right after this call returns and before the lines below.
        super(width, height);
        this.asset = asset;
        this.rotateDegree = rotateDegree;
        if (asset != null) {
            // The cast to G is unchecked because of erasure, so a wrong game type does not fail
            // here but only where the game is used as G.
            this.game = (G) asset.getGame();
        }
        if (rotateDegree != 0) {
            // The rotation is applied once to the viewport camera; 0 skips the call.
            getViewportCamera().rotate(rotateDegree);
        }
    }

    @Override
    public G getGame() {
        return game;
    }

    @SuppressWarnings("unchecked")
    public void setGame(JadeGame game) {
        this.game = (G) game;
    }

    public A getAsset() {
        return asset;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    /**
     * Camera of the content layer; null before the world has its layers.
     */
    public OrthographicCamera getCamera() {
        // Checks the content layer first, so callers get null rather than the viewport camera
        // before the layers exist.
        return getContent() == null ? null : getViewportCamera();
    }

    /**
     * The content layer, where the world's entities live.
     */
    public Layer getRoot() {
        return getContent();
    }

    // ------------------------------------------------------------------ life cycle

    private final BackKeyHandler backKeyHandler = new BackKeyHandler() {
        @Override
        public void onBackPressed() {
            // Calls the overridable method, so a subclass override takes effect without
            // registering a new handler.
            JadeWorld.this.onBackPressed();
        }
    };

    /**
     * Builds the entities of the asset list: every image, button, skeleton or position entry with
     * a position becomes an entity named (and with the id) after the entry, placed at its
     * position in design units (y from the top; a value ending in "c" places the centre).
     */
    @Override
    public void init() {
        super.init();
        // the back key reaches the world through its key listeners, once however often init runs
        if (!getListeners().contains(backKeyHandler)) {
            addListener(backKeyHandler);
        }
        createUi();
    }

    /**
     * The entity of an asset entry: a sprite, button or skeleton animation, or for a position
     * entry an empty placeholder that marks the point; null for values.
     */
    protected Entity createEntity(JadeAssetInfo info) {
        String type = info.getType();
        // Position entries get a placeholder without any art, so their point can later be found by
        // the entry name.
        if (JadeAssetInfo.POSITION.equals(type)) {
            return new PlaceholderEntity();
        }
        if (JadeAssetInfo.SPINE.equals(type)) {
            SkeletonAsset skeleton = asset.getSkeleton(info.getName());
            // A missing skeleton gives null, and createUi then skips the entry instead of adding
            // anything.
            return skeleton == null ? null : new SpineAnimationEntity(skeleton);
        }
        if (JadeAssetInfo.IMAGE.equals(type) || JadeAssetInfo.BUTTON.equals(type)) {
            TextureRegion region = asset.getRegion(info.getName());
            if (region == null) {
                return null;
            }
            // Images and buttons share the region lookup; only the wrapping entity differs.
            return JadeAssetInfo.BUTTON.equals(type) ? new ButtonEntity(region) : new SpriteEntity(region);
        }
        return null;
    }

    /**
     * Places the entity at the entry's position; design y counts from the top of the world.
     */
    protected void placeEntity(Entity entity, JadeAssetInfo info) {
        // Example in a world 720 units high, with x=100, y=50 and a 40x20 entity. x is 100, or 80
        // when centred. top is 670, and y is 650 with the entity's top edge at the point, or 660
        // when centred.
        float x = info.isCenterX() ? info.getX() - entity.getWidth() / 2 : info.getX();
        float top = getWorldHeight() - info.getY();
        float y = info.isCenterY() ? top - entity.getHeight() / 2 : top - entity.getHeight();
        entity.setPosition(x, y);
    }

    /**
     * Builds the entities of the asset list that the world does not hold yet (init builds them
     * all; a world that removed or never built some gets them again), placed as in init.
     */
    protected void createUi() {
        // Without an asset there is no entry list, so nothing is built.
        if (asset == null) {
            return;
        }
        for (JadeAssetInfo info : asset.z()) {
            // Entries without a position are skipped. An entity already found under the entry's
            // name is left as it is, which lets createUi run again without making duplicates.
            if (!info.hasPosition() || findEntity(info.getName()) != null) {
                continue;
            }
            Entity entity = createEntity(info);
            if (entity == null) {
                continue;
            }
            // Id and name both take the entry name, the same string passed to findEntity above.
            entity.setId(info.getName());
            entity.setName(info.getName());
            // Placement reads the entity's width and height, so it must come after the entity is
            // created. A placeholder's size decides how far its point is offset.
            placeEntity(entity, info);
            addEntity(entity);
        }
    }

    /**
     * Called when the game starts, after init; onEnter follows when the game is activated.
     */
    public void enter() {
    }

    /**
     * Called when the game is activated (JadeGame.activate), after the change to it has been
     * played (playTransition).
     */
    public void onEnter() {
    }

    /**
     * Called after enter when the game starts.
     */
    public void onStart() {
    }

    /**
     * The game has been activated: the world is shown on top and takes input.
     */
    public void activate() {
        // Only enables the world. The games' shared input handler is turned on by enableInput.
        enable();
    }

    /**
     * The world takes input again (the game is reactivated or the app comes back).
     */
    public void onResume() {
    }

    /**
     * The world loses input (the game is deactivated or the app goes to the background).
     */
    public void onPause() {
    }

    /**
     * A suspended game comes back.
     */
    public void onAwake() {
        // Waking is handled as resuming, so a subclass that overrides only onResume covers both
        // cases.
        onResume();
    }

    /**
     * The game is disposed.
     */
    public void onExit() {
    }

    /**
     * The back key while this world's game is on top, when the game hands it to its world; the
     * launcher goes back by default.
     */
    public void onBackPressed() {
        // Subclasses override this to keep the back key inside the world.
        GameLauncher.getInstance().goBack();
    }

    /**
     * Turns on the world and the games' input processor.
     */
    public void enableInput() {
        enable();
        // The shared handler on WebLauncher is switched on unconditionally, unlike in
        // disableInput.
        WebLauncher.inputHandler.enable();
    }

    /**
     * Turns off the world and, while it serves this world (or none yet), the games' input
     * processor: a world that leaves after the next one has entered leaves that one's input on.
     */
    public void disableInput() {
        disable();
        JadeWorld served = WebLauncher.inputHandler.getWorld();
        // Example: world A leaves after world B has taken the handler. getWorld then returns B, so
        // the handler stays on for B.
        if (served == null || served == this) {
            WebLauncher.inputHandler.disable();
        }
    }

    /**
     * Seconds the world has been updated.
     */
    public float getTimePassed() {
        // This is the same clock that update passes to the action manager.
        return getRunningTime();
    }

    public float getTransitionDelay() {
        return transitionDelay;
    }

    public void setTransitionDelay(float transitionDelay) {
        this.transitionDelay = transitionDelay;
    }

    /**
     * Plays the change from the current game to the next one and then runs onDone; the plain world
     * has no animation and runs it at once.
     */
    public void playTransition(JadeGame current, JadeGame next, Runnable onDone) {
        // onDone is passed through unchanged, so the change completes whenever onGameChange runs
        // it.
        onGameChange(current, next, onDone);
    }

    /**
     * Lays out the containers of the content layer and the overlay again.
     */
    public void refreshLayout() {
        // Content is laid out before the overlay, and both are laid out again even if only one has
        // changed.
        getContent().updateLayout();
        getOverlay().updateLayout();
    }

    /**
     * Draws the world for its game; the world's layers are drawn by render.
     */
    public void draw(Batch batch) {
        // Goes through the render override below, so the dim layer is drawn too.
        render(batch);
    }

    // ------------------------------------------------------------------ dim layer

    /**
     * Alpha of the black layer drawn under the world's entities, over the game below (dialogs fade
     * it in with tween type 2001). 0 draws nothing.
     */
    protected FloatObject dimLayer = new FloatObject(0f);

    /**
     * Reused on every frame so that render allocates no Color.
     */
    private final Color dimColor = new Color(0, 0, 0, 0);

    /**
     * Sets the alpha of the dim layer at once, stopping its fade.
     */
    public void setDim(float alpha) {
        // The tweens are killed first so that a running fade does not overwrite the new value on
        // its next step.
        killTweens(dimLayer);
        dimLayer.setValue(alpha);
    }

    @Override
    public void render(Batch batch) {
        // Skipped at alpha 0, so no blend state or shape renderer is touched when nothing is
        // dimmed.
        if (dimLayer.getValue() > 0f) {
            // The layer covers the whole world, under the world's own entities.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            // Standard alpha blending: black at alpha 0.5 shows what is below at half brightness.
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            ShapeRenderer shapeRenderer = getShapeRenderer(batch, ShapeRenderer.ShapeType.Filled);
            // Alpha is capped at 1, so a tween that overshoots to 1.3 still draws opaque black.
            dimColor.set(0, 0, 0, Math.min(1f, dimLayer.getValue()));
            shapeRenderer.setColor(dimColor);
            shapeRenderer.rect(0, 0, getWorldWidth(), getWorldHeight());
            // The shape pass is ended before the layers draw, so the entities come out over the
            // dim rectangle.
            shapeRenderer.end();
        }
        super.render(batch);
    }

    // ------------------------------------------------------------------ managers

    public <T> void addManager(Class<T> type, T manager) {
        // One manager per type. A second put for the same class replaces the first, which this
        // world then no longer updates, pauses or disposes.
        managers.put(type, manager);
    }

    public <T> T getManager(Class<T> type) {
        // Class.cast keeps the result typed; a type never added gives null.
        return type.cast(managers.get(type));
    }

    public boolean hasManager(Class<?> type) {
        return managers.containsKey(type);
    }

    // ------------------------------------------------------------------ gestures

    /**
     * The world's touches go through a gesture detector to the listener (null: no gestures), e.g.
     * the flings of a scroll handler.
     */
    public void setListenerSource(GestureDetector.GestureListener listener) {
        // Each call makes a new GestureSource, and so a new detector; null is passed on as it is.
        setListenerSource(listener == null ? null : new GestureSource(listener));
    }

    /**
     * Feeds the touches the input handler passes on to a gesture detector.
     */
    private static final class GestureSource extends InputHandler {

        private final GestureDetector detector;

        GestureSource(GestureDetector.GestureListener listener) {
            // The detector receives only the three touch calls forwarded below.
            this.detector = new TouchGestureDetector(listener);
        }

        @Override
        public boolean touchDown(float screenX, float screenY, int pointer, int button) {
            return detector.touchDown(screenX, screenY, pointer, button);
        }

        @Override
        public boolean touchDragged(float screenX, float screenY, int pointer) {
            return detector.touchDragged(screenX, screenY, pointer);
        }

        @Override
        public boolean touchUp(float screenX, float screenY, int pointer, int button) {
            return detector.touchUp(screenX, screenY, pointer, button);
        }
    }

    // ------------------------------------------------------------------ timed tasks

    public ActionManager getActionManager() {
        return actionManager;
    }

    /**
     * Runs the runnable once after delay seconds of the world's time.
     */
    public TimerAction schedule(Runnable runnable, float delay) {
        // Runs on the world's action manager, so it follows the running time that update passes
        // and waits whenever update is not called.
        return TimerAction.fromRunnable(runnable).setDuration(delay).start(actionManager);
    }

    /**
     * Runs the runnable after delay seconds and then every interval seconds until cancelled.
     */
    public TimerAction schedule(Runnable runnable, float delay, float interval) {
        // A repeatCount of -1 repeats until cancelled.
        return schedule(runnable, delay, interval, -1);
    }

    /**
     * Runs the runnable after delay seconds and then every interval seconds, repeatCount more
     * times (-1: until cancelled).
     */
    public TimerAction schedule(Runnable runnable, float delay, float interval, int repeatCount) {
        // Example: delay 1, interval 0.5 and repeatCount 2 run the runnable at 1 second, then
        // twice more at half-second steps.
        return TimerAction.fromRunnable(runnable).setDuration(delay).repeat(repeatCount, interval).start(actionManager);
    }

    /**
     * Runs the task once after delay seconds.
     */
    public Timer.Task schedule(Timer.Task task, float delay) {
        // Goes to the libGDX Timer rather than the action manager, so it counts real time and
        // holds only while the world is paused.
        return timer().scheduleTask(task, delay);
    }

    /**
     * Runs the task after delay seconds and then every interval seconds, repeatCount more times
     * (-1: until cancelled).
     */
    public Timer.Task schedule(Timer.Task task, float delay, float interval, int repeatCount) {
        return timer().scheduleTask(task, delay, interval, repeatCount);
    }

    /**
     * Updates the world, then its managers that follow the world's life (Lifecycle).
     */
    @Override
    public synchronized void update(float deltaTime) {
        // Actions advance after the world, to the running time read at that point.
        super.update(deltaTime);
        actionManager.update(getRunningTime());
        // Iterates over an array copy, so a manager may add or remove managers during its update
        // without a ConcurrentModificationException.
        for (Object manager : managers.values().toArray()) {
            if (manager instanceof Lifecycle) {
                ((Lifecycle) manager).update();
            }
        }
    }

    /**
     * The timer of the world, made when the first task is scheduled.
     */
    private synchronized Timer timer() {
        // Made lazily. A world that never schedules a Timer.Task has no timer, which is why pause,
        // resume and dispose check for null.
        if (timer == null) {
            timer = new Timer();
            // A timer made while the world is paused is stopped at once, so its tasks wait for
            // resume like those of an existing timer.
            if (isPaused()) {
                timer.stop();
            }
        }
        return timer;
    }

    @Override
    public void pause() {
        super.pause();
        if (timer != null) {
            // Stopping holds the timer's tasks until resume starts it again.
            timer.stop();
        }
        // Pausable managers pause with the world, iterating over a copy as in update.
        for (Object manager : managers.values().toArray()) {
            if (manager instanceof Pausable) {
                ((Pausable) manager).pause();
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (timer != null) {
            timer.start();
        }
        for (Object manager : managers.values().toArray()) {
            if (manager instanceof Pausable) {
                ((Pausable) manager).resume();
            }
        }
    }

    @Override
    public synchronized void dispose() {
        // Drops every pending Timer.Task.
        if (timer != null) {
            timer.clear();
        }
        // Cancels every action and empties the list.
        actionManager.clear();
        for (Object manager : managers.values().toArray()) {
            if (manager instanceof Lifecycle) {
                ((Lifecycle) manager).dispose();
            }
        }
        // Emptied after disposal, so getManager returns null afterwards. super.dispose runs last,
        // after the world's own parts are released.
        managers.clear();
        super.dispose();
    }

    // ------------------------------------------------------------------ entities and assets

    /**
     * Plays the sound or music entry of that name at full volume.
     */
    public AudioClip playSound(String name) {
        return playAudio(name, 1f);
    }

    /**
     * Plays the sound or music entry of that name at the volume.
     */
    public AudioClip playAudio(String name, float volume) {
        // No asset, or no entry of that name, gives null and plays nothing.
        AudioClip clip = asset == null ? null : asset.getSound(name);
        if (clip != null) {
            clip.play(volume);
        }
        return clip;
    }
}
