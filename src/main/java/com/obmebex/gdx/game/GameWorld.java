/*
 * Holds one game scene: a LayerGroup with a content layer and an overlay layer, a property map, a
 * component map, a WorldMover for motions and an optional physics world, and forwards most calls
 * to one of these. Each frame, update steps physics, then the layers, then any registered
 * updaters; render draws an optional background, then the layers, then physics debug output.
 * Lifecycle flags are reset by initGame or initAsync, which run beforeInit then init before
 * setting initialized. restart and restartNow dispose first and then mark the world created and
 * started. Viewport helpers shift or scale entities when the content viewport is a
 * BorderedViewport.
 */
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityContainer;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.Updater;
import com.obmebex.gdx.entity.component.Component;
import com.obmebex.gdx.entity.component.ComponentHolder;
import com.obmebex.gdx.entity.component.ComponentMap;
import com.obmebex.gdx.entity.property.PropertyHolder;
import com.obmebex.gdx.entity.property.PropertyMap;
import com.obmebex.gdx.game.base.GameBase;
import com.obmebex.gdx.game.layer.LayerGroup;
import com.obmebex.gdx.game.layer.LayerOwner;
import com.obmebex.gdx.game.motion.MotionHost;
import com.obmebex.gdx.game.motion.WorldMover;
import com.obmebex.gdx.game.viewport.BorderedViewport;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.shape.CircleEntity;
import com.obmebex.gdx.util.Timing;
import com.obmebex.gdx.widget.Layer;

import app.function.Predicate;
import app.touch.InputHandler;
import app.touch.key.KeyListener;
import engine.shared.core.lifecycle.Pausable;
import engine.shared.core.lifecycle.Releasable;
import engine.shared.core.physics.PhysicsBodyLoader;
import engine.shared.core.physics.PhysicsLoader;
import engine.shared.core.physics.PhysicsWorld;
import engine.gdx.graphics.drawable.DrawableBase;
import core.engine.base.stats.FontTracker;
import engine.shared.core.work.thread.UiThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.TextureAccessor;

public class GameWorld extends GameBase implements LayerOwner, PropertyHolder, ComponentHolder, MotionHost,
        EntityContainer, DrawableBase, Pausable, Releasable {

    /**
     * Viewport type codes; the three-argument constructor hands one of these to LayerGroup, and
     * the shorter constructors pick EXTEND_VIEWPORT_FIT.
     */
    public static final int EXTEND_VIEWPORT_FIT = 0;

    public static final int EXTEND_VIEWPORT_FILLX = 1;

    public static final int EXTEND_VIEWPORT_FILLY = 2;

    public static final int STRETCH_VIEWPORT = 3;

    public static final int FIT_VIEWPORT = 4;

    public static final int FILL_VIEWPORT = 5;

    public static final int SCREEN_VIEWPORT = 6;

    /**
     * Alignment codes share values across axes: TOP and LEFT are 0, CENTER is 1, BOTTOM and RIGHT
     * are 2, so one int serves either axis.
     */
    public static final int TYPE_TOP = 0;

    public static final int TYPE_LEFT = 0;

    public static final int TYPE_CENTER = 1;

    public static final int TYPE_BOTTOM = 2;

    public static final int TYPE_RIGHT = 2;

    static final String TAG = "GameWorld";

    /**
     * Null until createPhysicsWorld or enableGravity runs; the methods here test it for null
     * before use, but getPhysicsWorld can return null.
     */
    protected PhysicsWorld physicsWorld;

    // 图层
    private LayerGroup layers;

    // 属性（范型设计）
    private PropertyMap properties;

    // 组件（范型设计）
    private ComponentMap components;

    // 更新器
    protected transient CopyOnWriteArrayList<Updater> updaters;

    /**
     * initGame and initAsync reset all five to false; initialized turns true only after init,
     * created and started are set through markCreated and markStarted, and dispose sets disposed.
     */
    private boolean initialized, created, started, stopped, disposed;

    private boolean active = true;

    /**
     * Set through setLoading; init and stop both clear it.
     */
    private boolean loading = false;

    // 背景
    private TextureRegion background;

    public void markCreated() {
        this.created = true;
    }

    public void markStarted() {
        this.started = true;
    }

    /**
     * Gives each content child its list index as z-index, so draw order follows list order; three
     * children get 0, 1 and 2 whichever way the loop runs.
     */
    public void sortEntities() {
        for (int i = this.getContent().getChildren().size() - 1; i >= 0; i--) {
            this.getContent().getChildren().get(i).setZIndex(i);
        }
    }

    public void disposeLayers() {
        if (layers != null) {
            layers.dispose();
        }
    }

    public void clearUpdaters() {
        if (updaters != null) {
            updaters.clear();
        }
    }

    public void disable() {
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

    /**
     * Builds the physics world with gravity (0, 9.8) through createPhysicsWorld, which replaces
     * any earlier physicsWorld reference.
     */
    public void enableGravity() {
        this.createPhysicsWorld(new Vector2(0, 9.8f));
    }

    /**
     * Guarded so a second call changes nothing; stopping also clears enabled and loading, and only
     * initGame or initAsync resets stopped.
     */
    public void stop() {
        if (this.isStopped()) {
            return;
        }

        this.disable();
        this.stopped = true;
        this.setLoading(false);
    }

    public TextureRegion getBackground() {
        return this.background;
    }

    public OrthographicCamera getCamera2() {
        return this.getViewportCamera();
    }

    /**
     * The cast assumes the content viewport uses an OrthographicCamera; any other camera type
     * throws ClassCastException, and getStageCamera makes the same assumption for the overlay.
     */
    public OrthographicCamera getViewportCamera() {
        return (OrthographicCamera) this.getViewport().getCamera();
    }

    @Override
    public EntityList<Entity> getAllEntities() {
        return this.layers.getAllEntities();
    }

    public Viewport getViewport() {
        return this.getContent().getViewport();
    }

    public InputHandler getListener() {
        return this.listener;
    }

    public int getWorldHeight() {
        return this.getContentHeight();
    }

    public List<KeyListener> getListeners() {
        return this.listeners;
    }

    public OrthographicCamera getStageCamera() {
        return (OrthographicCamera) this.getStageViewport().getCamera();
    }

    public Viewport getStageViewport() {
        return this.getOverlay().getViewport();
    }

    public float getOffsetX() {
        return this.getContent().getPaddingX();
    }

    public float getOffsetY() {
        return this.getContent().getPaddingY();
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public synchronized void update(float deltaTime) {
        super.update(deltaTime);

        if (DebugConfig.RENDER_CHRONOLOGICAL) {
            Gdx.app.log("RENDER", "update actions, interval:" + Timing.interval("RENDER"));
        }

        if (this.physicsWorld != null && !this.physicsWorld.isPaused()) {
            physicsWorld.update(deltaTime);
        }

        if (DebugConfig.RENDER_CHRONOLOGICAL) {
            Gdx.app.log("RENDER", "update physics, interval:" + Timing.interval("RENDER"));
        }

        layers.update(getFrameDelta());

        if (DebugConfig.RENDER_CHRONOLOGICAL) {
            Gdx.app.log("RENDER", "update entities, interval:" + Timing.interval("RENDER"));
        }

        // 更新器
        if (this.updaters != null && this.updaters.size() > 0) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so an updater may add or remove
            // updaters during the loop without an exception; such changes show up on the next
            // frame.
            for (Updater updater : this.updaters) {
                updater.update(this, this.delta);
            }
        }
    }

    public PhysicsWorld getPhysicsWorld() {
        return physicsWorld;
    }

    public float getScaleX() {
        return getContent().getScaleX();
    }

    public float getScaleY() {
        return getContent().getScaleY();
    }

    /**
     * Resets the lifecycle flags, hands beforeInit to UiThread.executeAsync, and posts init
     * through UiThread.post from inside that task, so init never starts before beforeInit returns.
     * initialized turns true and runnable runs inside the posted task, after init; isInitialized
     * reads false until then.
     */
    public final void initAsync(Runnable runnable) {
        // 异步加载
        initialized = false;
        created = false;
        started = false;
        stopped = false;
        disposed = false;

        UiThread.executeAsync(() -> {
            beforeInit();
            if (DebugConfig.LAUNCH_LIFECYCLE) {
                Gdx.app.log("GAME_LAUNCH", "async init game world, game:" + this.getGame().getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
            }

            UiThread.post(() -> {
                init();
                if (DebugConfig.LAUNCH_LIFECYCLE) {
                    Gdx.app.log("GAME_LAUNCH", "init game world, game:" + this.getGame().getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
                }

                initialized = true;

                if (runnable != null) {
                    runnable.run();
                }
            });
        });
    }

    public int getContentScaleXInt() {
        return getContent().getScaleXInt();
    }

    /**
     * Tears down content through disposeAll, then drops the input source and the font tracking
     * begun in the constructor; disposed stays true until initGame or initAsync clears it.
     */
    @Override
    public synchronized void dispose() {
        this.disposeAll();
        this.initialized = false;
        this.disposed = true;
        listener = null;
        FontTracker.untrack(this);
    }

    public void setOffsetX(int offsetX) {
        this.getContent().setPaddingX(offsetX);
    }

    public int getContentScaleYInt() {
        return getContent().getScaleYInt();
    }

    public void setOffsetY(int offsetY) {
        this.getContent().setPaddingY(offsetY);
    }

    @Override
    public Layer getOverlay() {
        return layers.getOverlay();
    }

    public float getTimeScale() {
        return timeScale;
    }

    public void addMotion(Entity target) {
        mover.addMotion(target);
    }

    public Viewport getWorldViewport() {
        return this.getViewport();
    }

    @Override
    public Layer getContent() {
        return layers.getContent();
    }

    public void removeMotion(Entity entity) {
        mover.removeMotion(entity);
    }

    public float getContentScale() {
        return getContent().getCameraX();
    }

    @Override
    public List<Component> getMotions() {
        return components.getMotions();
    }

    public float getContentScaleY() {
        return getContent().getCameraY();
    }

    /**
     * Base init leaves the world disabled and not loading, undoing the enabled value set by the
     * constructor; enable or setEnabled must run before isEnabled reports true.
     */
    public void init() {
        this.disable();
        this.setLoading(false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only pause and resume change this flag; update does not read it, so physics keeps stepping
     * unless the physics world reports itself paused.
     */
    @Override
    public boolean isPaused() {
        return this.paused;
    }

    public boolean hasMotion(Entity target) {
        return mover.hasMotion(target);
    }

    public int getWorldWidth() {
        return this.getContentWidth();
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public int getContentHeight() {
        return getContent().getWorldHeightInt();
    }

    /**
     * Shifts the entity by the content padding only when the viewport is a BorderedViewport; with
     * any other viewport the entity is left untouched.
     */
    public void offsetEntity(Entity entity) {
        if ((this.getViewport() instanceof BorderedViewport)) {
            entity.setX(entity.getX() + getOffsetX());
            entity.setY(entity.getY() + this.getOffsetY());
            entity.update(0);
        }
    }

    // 按视口的扩展方向缩放实体；不满足缩放条件的方向只做偏移
    public void adjustEntity(Entity entity) {
        Viewport viewport = this.getViewport();
        if (viewport instanceof BorderedViewport) {
            BorderedViewport bordered = (BorderedViewport) viewport;
            // Extend axis 0 gates X scaling: the entity is scaled only if its width lies in
            // [minWorldWidth, viewport world width) and it sits at x <= 0 or is a
            // SpineAnimationEntity. Example: scaleX 1.5, x 0, width 800, min 720, world width 1080
            // gives x 0 and width 1200; an entity at x 100 with offsetX 40 instead moves to 140
            // with its width unchanged.
            if (bordered.getExtendAxis() == 0.0f && entity.getWidth() >= bordered.getMinWorldWidth()
                    && entity.getWidth() < viewport.getWorldWidth()
                    && (entity.getX() <= 0.0f || entity instanceof SpineAnimationEntity)) {
                entity.setX(entity.getX() * getScaleX());
                entity.setWidth(entity.getWidth() * getScaleX());
            } else {
                entity.setX(entity.getX() + getOffsetX());
            }
            // The vertical test is independent of the horizontal one and gated by extend axis 1,
            // so an entity can be scaled on one axis and merely offset on the other.
            if (bordered.getExtendAxis() == 1.0f && entity.getHeight() >= bordered.getMinWorldHeight()
                    && entity.getHeight() < viewport.getWorldHeight()
                    && (entity.getY() <= 0.0f || entity instanceof SpineAnimationEntity)) {
                entity.setY(entity.getY() * getScaleY());
                entity.setHeight(entity.getHeight() * getScaleY());
            } else {
                entity.setY(entity.getY() + getOffsetY());
            }
            entity.update(0.0f);
        }
    }

    // 按视口的扩展方向缩放实体
    public void scaleEntity(Entity entity) {
        // Unlike adjustEntity, this applies no size or position test and never offsets; with an
        // extend axis other than 0 or 1 only update(0) runs.
        if (this.getViewport() instanceof BorderedViewport) {
            if (((BorderedViewport) this.getViewport()).getExtendAxis() == 0.0f) {
                entity.setX(entity.getX() * getScaleX());
                entity.setWidth(entity.getWidth() * getScaleX());
            }
            if (((BorderedViewport) this.getViewport()).getExtendAxis() == 1.0f) {
                entity.setY(entity.getY() * getScaleY());
                entity.setHeight(entity.getHeight() * getScaleY());
            }
            entity.update(0.0f);
        }
    }

    public int getContentWidth() {
        return getContent().getWorldWidthInt();
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isCreated() {
        return this.created;
    }

    @Override
    public void pause() {
        this.paused = true;
        this.layers.pause();
    }

    @Override
    public void resume() {
        this.paused = false;
        this.layers.resume();
    }

    /**
     * Synchronous counterpart of initAsync: the same flag reset and the same beforeInit-then-init
     * order, all on the calling thread, with initialized set at the end.
     */
    public final void initGame() {
        initialized = false;
        created = false;
        started = false;
        stopped = false;
        disposed = false;
        beforeInit();
        if (DebugConfig.LAUNCH_LIFECYCLE) {
            Gdx.app.log("GAME_LAUNCH", "async init game world, game:" + this.getGame().getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }

        init();
        if (DebugConfig.LAUNCH_LIFECYCLE) {
            Gdx.app.log("GAME_LAUNCH", "init game world, game:" + this.getGame().getName() + ", interval:" + Timing.interval("GAME_LAUNCH"));
        }

        initialized = true;
    }

    /**
     * Logs an AppRuntimeException instead of throwing when no physics world exists, so the caller
     * carries on; debugStep behaves the same way.
     */
    public void stepPhysics() {
        if (this.physicsWorld != null) {
            this.physicsWorld.step();
        } else {
            AppLog.error(new AppRuntimeException("Physics world is null"));
        }
    }

    @Override
    public void clearProperties() {
        this.properties.clearProperties();
    }

    public void updateZero() {
        update(0);
    }

    @Override
    public void clearComponents() {
        this.components.clearComponents();
    }

    public void beforeInit() {
    }

    /**
     * Puts the camera at the world center with zoom 1 at once; a 1080 by 1920 world centers on
     * (540, 960). zoomIn reaches the same view through a tween.
     */
    public void centerCamera() {
        centerCameraAt(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f, 1.0f);
    }

    @Override
    public synchronized void disposeAll() {
        super.disposeAll();
        this.clearComponents();
        this.disposeLayers();
        if (this.physicsWorld != null) {
            this.physicsWorld.dispose();
        }
    }

    /**
     * Disposes and then reinitializes asynchronously; created and started are set only after init
     * has run in the posted task, so isStarted reads false in between.
     */
    public void restart() {
        this.dispose();
        this.initAsync(() -> {
            this.markCreated();
            this.markStarted();
        });
    }

    /**
     * Same sequence as restart, but init runs on the calling thread, so the world is created and
     * started when this returns.
     */
    public void restartNow() {
        this.dispose();
        initGame();
        this.markCreated();
        this.markStarted();
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public void debugStep() {
        if (this.physicsWorld != null) {
            this.physicsWorld.debugStep();
        } else {
            AppLog.error(new AppRuntimeException("Physics world is null"));
        }
    }

    /**
     * Input source set by setListenerSource and cleared by dispose.
     */
    protected transient InputHandler listener;

    // 输入监听器列表
    protected transient CopyOnWriteArrayList<KeyListener> listeners = new CopyOnWriteArrayList<KeyListener>();

    private float timeScale = -1;

    private WorldMover mover;

    // 是否开启
    private boolean enabled;

    // 暂停标记
    private boolean paused;

    /**
     * Defaults to the GameConfig world size and EXTEND_VIEWPORT_FIT.
     */
    public GameWorld() {
        this(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
    }

    public GameWorld(int width, int height) {
        this(width, height, EXTEND_VIEWPORT_FIT);
    }

    /**
     * Layers are built before anything that reads content or overlay. The WorldMover receives this
     * cast to JadeWorld, so constructing a GameWorld that is not also a JadeWorld throws
     * ClassCastException. FontTracker.track here is paired with untrack in dispose.
     */
    public GameWorld(int width, int height, int type) {
        if (DebugConfig.LAUNCH_LIFECYCLE) {
            Gdx.app.log("GAME_LAUNCH", "config game world viewports, interval:" + Timing.interval("GAME_LAUNCH"));
        }

        layers = new LayerGroup(this, width, height, type);
        properties = new PropertyMap();
        components = new ComponentMap();

        mover = new WorldMover((JadeWorld) this);

        // 默认开启
        this.enabled = true;

        if (DebugConfig.LAUNCH_LIFECYCLE) {
            Gdx.app.log("GAME_LAUNCH", "config game world components, interval:" + Timing.interval("GAME_LAUNCH"));
        }

        FontTracker.track(this);
    }

    public void setPosition(float cx, float cy) {
        this.mover.setPosition(cx, cy);
    }

    /**
     * Returns false when no updater was ever added, because addUpdater creates the list lazily.
     */
    public boolean removeUpdater(Updater updater) {
        if (this.updaters != null) {
            return this.updaters.remove(updater);
        }

        return false;
    }

    public void addMover(Entity target) {
        mover.addMover(target);
    }

    public void resize(int width, int height) {
        this.getContent().resize(width, height);
        this.getOverlay().resize(width, height);
    }

    public boolean removeListener(KeyListener listener) {
        return this.listeners.remove(listener);
    }

    public void setCameraPosition(float cx, float cy) {
        this.mover.setCameraPosition(cx, cy);
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Replaces every registered key listener with this one; addListener appends instead.
     */
    public void setListener(KeyListener listener) {
        this.listeners.clear();
        this.listeners.add(listener);
    }

    public void setGravityVector(Vector2 gravity) {
        mover.setGravity(gravity);
    }

    /**
     * PhysicsLoader.init is called each time, before the PhysicsWorld is built with this world and
     * the given gravity.
     */
    public void createPhysicsWorld(Vector2 gravity) {
        PhysicsLoader.init();
        physicsWorld = new PhysicsWorld(this, gravity);
    }

    /**
     * Runs the zoom and position tweens in parallel for the same duration on the world tween
     * manager, moving the content camera; the started Timeline is returned so callers can chain on
     * it or kill it.
     */
    public Timeline zoomTween(float cx, float cy, float value, float time) {
        return Timeline.createParallel()
                .push(Tween.to(this.getViewportCamera(), TextureAccessor.ZOOM, time).target(value))
                .push(Tween.to(this.getViewportCamera(), TextureAccessor.POSITION, time).target(cx, cy)).start(getTweenManager());
    }

    public void setVelocity(float x, float y) {
        mover.setVelocity(x, y);
    }

    public void setAcceleration(float x, float y) {
        mover.setAcceleration(x, y);
    }

    /**
     * Tween counterpart of centerCamera: zoom 1 at the world center.
     */
    public Timeline zoomIn(float time) {
        return zoomTween(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f, 1f, time);
    }

    /**
     * Logs the world size before and after when DebugConfig.LAUNCH is on; resize does the actual
     * change to both layers.
     */
    public void resizeWorld(int width, int height) {
        if (DebugConfig.LAUNCH) {
            Gdx.app.log(TAG, "resize, old world width:" + this.getWorldWidth() + ", old world height:" + this.getWorldHeight());
        }

        resize(width, height);

        if (DebugConfig.LAUNCH) {
            Gdx.app.log(TAG, "resize, new world width:" + this.getWorldWidth() + ", new world height:" + this.getWorldHeight());
        }
    }

    public void setListenerSource(InputHandler listener) {
        this.listener = listener;
    }

    /**
     * 生成颜色圆点
     */
    public void spawnCircle(int colorI, Vector2 origin) {
        final CircleEntity circle;
        // Code 1 gives a red circle of radius 50, 3 gives a blue one of radius 25, and any other
        // value gives a green one of radius 25, all at alpha 0.75.
        if (colorI == 1) { // 红色
            circle = new CircleEntity(new Circle(origin, 50.0f));
            circle.setColor(new Color(1, 0, 0, 0.75f));
        } else if (colorI == 3) {
            circle = new CircleEntity(new Circle(origin, 25.0f));
            circle.setColor(new Color(0, 0, 1, 0.75f));
        } else {
            circle = new CircleEntity(new Circle(origin, 25.0f));
            circle.setColor(new Color(0, 1, 0, 0.75f));
        }
        // The circle is added to the overlay layer, not the content layer.
        this.getOverlay().addChild(circle);
        // Shrinks the circle to scale 0 over a duration of 5, then removes it from the overlay.
        // The Tween Engine's default callback trigger is COMPLETE, so removal happens once the
        // scale reaches 0, even though the callback is set after start.
        Tween.to(circle, EntityAccessor.SCALE, 5f).target(0f).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getOverlay().removeChild(circle);
            }
        });
    }

    public void addListener(KeyListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Writes position and zoom directly, with no tween.
     */
    public void centerCameraAt(float x, float y, float zoom) {
        this.getViewportCamera().position.x = x;
        this.getViewportCamera().position.y = y;
        this.getViewportCamera().zoom = zoom;
    }

    public void setBackground(TextureRegion background) {
        this.background = background;
    }

    /**
     * Works only when the batch is a ShapeBatch; any other Batch throws ClassCastException, and
     * the overload below casts the same way.
     */
    public ShapeRenderer getShapeRenderer(com.badlogic.gdx.graphics.g2d.Batch batch) {
        return ((ShapeBatch) batch).getShapeRenderer();
    }

    public ShapeRenderer getShapeRenderer(com.badlogic.gdx.graphics.g2d.Batch batch, ShapeRenderer.ShapeType shapeType) {
        return ((ShapeBatch) batch).getShapeRenderer(shapeType);
    }

    /**
     * After logging, returns null when no physics world exists, so callers must check the result;
     * createPhysicsWorld or enableGravity has to run first.
     */
    public synchronized PhysicsBodyLoader createPhysicsFile(FileHandle physics) {
        if (this.physicsWorld != null) {
            return new PhysicsBodyLoader(physics, this.physicsWorld);
        }

        AppLog.error(new AppRuntimeException("Physics world is null"));
        return null;
    }

    /**
     * Runs runnable at once on the calling thread; the two game arguments are not used here.
     */
    public void onGameChange(JadeGame currentGame, JadeGame newGame, Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public synchronized void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The background is stretched over the full world size inside its own begin/end pair, so
        // the batch must be idle when render is called. Layers render next, and physics debug
        // output draws last, on top.
        if (this.getBackground() != null) {
            batch.begin();
            batch.draw(this.getBackground(), 0.0f, 0.0f, this.getWorldWidth(), this.getWorldHeight());
            batch.end();
        }
        layers.render(batch);
        if (this.physicsWorld != null) {
            this.physicsWorld.renderDebug();
        }
    }

    /**
     * Layer and entity operations from here on forward to the LayerGroup, property calls to
     * PropertyMap and component calls to ComponentMap; the world keeps no separate copies.
     */
    @Override
    public void addLayer(Layer layer) {
        layers.addLayer(layer);
    }

    @Override
    public List<Entity> findEntitiesAt(float x, float y) {
        return layers.findEntitiesAt(x, y);
    }

    @Override
    public <T extends Entity> T findEntity(String name) {
        return layers.findEntity(name);
    }

    @Override
    public <T extends Entity> T findFirst(Predicate<? super Entity> filter) {
        return layers.findFirst(filter);
    }

    @Override
    public <T extends Component> void addComponent(Class<T> cls, T component) {
        components.addComponent(cls, component);
    }

    @Override
    public <T extends Component> T getComponent(Class<T> cls) {
        return components.getComponent(cls);
    }

    @Override
    public <T> T getPropertyOrDefault(Object key, T value) {
        return properties.getPropertyOrDefault(key, value);
    }

    @Override
    public void removeProperty(Object key) {
        properties.removeProperty(key);
    }

    @Override
    public void addEntity(Entity entity) {
        layers.addEntity(entity);
    }

    @Override
    public void addEntities(Entity... entities) {
        layers.addEntities(entities);
    }

    @Override
    public <T extends Entity> void addEntityList(List<T> entities) {
        layers.addEntityList(entities);
    }

    @Override
    public void insertEntity(Entity target, Entity center) {
        layers.insertEntity(target, center);
    }

    @Override
    public <T extends Component> void removeComponent(Class<T> cls) {
        components.removeComponent(cls);
    }

    @Override
    public <T> T getProperty(Object key) {
        return properties.getProperty(key);
    }

    @Override
    public <T> void setProperty(Object key, T value) {
        properties.setProperty(key, value);
    }

    @Override
    public void removeLayer(Layer layer) {
        layers.removeLayer(layer);
    }

    @Override
    public boolean removeEntity(Entity id) {
        return layers.removeEntity(id);
    }

    @Override
    public <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> filter) {
        return layers.findAll(filter);
    }

    @Override
    public void removeEntities(Entity... entities) {
        layers.removeEntities(entities);
    }

    @Override
    public <T extends Component> boolean hasComponent(Class<T> cls) {
        return components.hasComponent(cls);
    }

    @Override
    public boolean hasProperty(Object key) {
        return properties.hasProperty(key);
    }

    @Override
    public <T extends Entity> void removeEntityList(List<T> entities) {
        layers.removeEntityList(entities);
    }

    @Override
    public boolean containsEntity(Entity entity) {
        return layers.containsEntity(entity);
    }

    /**
     * The motion helpers below forward unchanged to the WorldMover built in the constructor.
     */
    public void moveBack(Vector2 endPoint, Vector2 startPoint, float duration) {
        mover.moveBack(endPoint, startPoint, duration);
    }

    /**
     * Creates the updater list on first use; the same updater added twice is kept twice and runs
     * twice per frame.
     */
    public <T extends GameWorld> void addUpdater(Updater<T> updater) {
        if (this.updaters == null) {
            this.updaters = new CopyOnWriteArrayList<Updater>();
        }

        this.updaters.add(updater);
    }

    public void moveTo(Entity target, Runnable runnable) {
        mover.moveTo(target, runnable);
    }

    public void moveTo(Vector2 target) {
        mover.moveTo(target);
    }

    public void moveUntil(Entity target, Predicate<Entity> filter, Runnable runnable) {
        mover.moveUntil(target, filter, runnable);
    }

    public void moveBetween(Entity target, Entity center, float duration) {
        mover.moveBetween(target, center, duration);
    }

    public void moveBetween(Vector2 endPoint, Vector2 startPoint, float duration) {
        mover.moveBetween(endPoint, startPoint, duration);
    }

    public Vector2 getMotionOffset(Entity target) {
        return mover.getMotionOffset(target);
    }

    public void moveBetween(Vector2 endPoint, Vector2 startPoint, float duration, Runnable runnable) {
        mover.moveBetween(endPoint, startPoint, duration, runnable);
    }

    public void moveBack(Vector2 endPoint, Vector2 startPoint, float duration, Runnable runnable) {
        mover.moveBack(endPoint, startPoint, duration, runnable);
    }

    public void moveBetween(Entity target, Entity center) {
        mover.moveBetween(target, center);
    }

    public void moveBetween(Vector2 endPoint, Vector2 startPoint) {
        mover.moveBetween(endPoint, startPoint);
    }

    public void moveBetween(Entity target, Entity center, float duration, Runnable runnable) {
        mover.moveBetween(target, center, duration, runnable);
    }

    public void setVelocity(Vector2 velocity) {
        mover.setVelocity(velocity);
    }

    public void setAcceleration(Vector2 acceleration) {
        mover.setAcceleration(acceleration);
    }
}
