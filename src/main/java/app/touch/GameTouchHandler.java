/*
 * Turns raw touch and key input into events for the entities and key listeners of a JadeWorld.
 * Every touch call first records lastEvent. It then drops the input if the pointer index is 10 or
 * more, there is no Gdx app, the handler is disabled, or the world or its camera is missing, and
 * gestures handled by the parent class get first claim. On touch down the world position is
 * hit-tested once and the filtered entity list is stored per pointer in states, so later move and
 * up events for that pointer reach the same entities. While any other pointer holds a pressed
 * entity and the world is not loading, new touches are swallowed. Input stays ignored until
 * enable() is called, since enabled starts false.
 */
package app.touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.config.OverlayConfig;
import com.obmebex.gdx.config.TouchConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.ime.ImeManager;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.ArrayUtil;
import app.engine.core.coord.CoordinateConverter;
import app.touch.key.KeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理触屏事件逻辑
 */
public class GameTouchHandler extends InputHandler {

    /**
     * Action codes handed to entity touch listeners through dispatchTouch and to the debug circle
     * overlay.
     */
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_UP = 3;
    public static final int ACTION_TAP = 11;
    public static final int ACTION_SCROLL = 12;
    /**
     * Size of states; all three touch methods drop pointer indexes at or above this before
     * touching any slot.
     */
    public static final int MAX_POINTERS = 10; // 最大触屏点数

    /**
     * lastEvent is overwritten at the start of every touch call, even calls later ignored;
     * lastHitEvent changes only when a dispatch reached an entity listener.
     */
    private TouchEvent lastEvent, lastHitEvent;

    /**
     * Defaults to false, so all input is ignored until enable() runs; read and written under the
     * same instance lock as the touch methods.
     */
    private boolean enabled;

    /**
     * One TouchState per pointer index, filled by resetStates in the constructor and replaced
     * wholesale on enable and disable; the touch methods rely on every slot being filled.
     */
    private TouchState[] states = new TouchState[MAX_POINTERS];
    protected JadeWorld world;

    public GameTouchHandler() {
        init();
    }

    private void init() {
        resetStates();
    }

    /**
     * True when a pointer other than the given one holds a pressed entity; pressed is set only
     * when a down reached a listener, so touches on empty space never block other pointers.
     */
    private boolean hasOtherPointerDown(int pointer) {
        for (int i = 0; i < MAX_POINTERS; ++i) {
            if (i != pointer && states[i].pressed) {
                return true;
            }
        }
        return false;
    }

    public JadeWorld getWorld() {
        return world;
    }

    @Override
    public GestureListener getGestureListener() {
        // The world supplies the gesture listener; the touch methods only ask for it after
        // confirming world is non-null.
        return world.getListener();
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public TouchEvent getLastHitEvent() {
        return lastHitEvent;
    }

    public TouchEvent getLastEvent() {
        return lastEvent;
    }

    public void releaseEntities() {
        if (world != null && world.isInitialized()) {
            for (int i = 0; i < MAX_POINTERS; ++i) {
                if (states[i] != null && states[i].pressed) {
                    for (Entity entity : states[i].entities) {
                        world.removeMotion(entity);
                    }
                }
            }
        }
    }

    /**
     * Only swaps the reference; pointer states keep the entities found in the previous world until
     * states are reset.
     */
    public void setWorld(JadeWorld newWorld) {
        this.world = newWorld;
    }

    @Override
    public synchronized boolean touchDown(float screenX, float screenY, int pointer, int button) {
        lastEvent = new TouchEvent(ACTION_DOWN, (int) screenX, (int) screenY, pointer, button, -1, TimeUtils.millis());

        if (GameConfig.logTouch)
            System.out.println("[TOUCH] touch down, x: " + screenX + ", y: " + screenY + ", pointer: " + pointer);

        // Pointers at index 10 or above have no state slot and are dropped; like every exit of
        // this method, it returns true.
        if (pointer >= MAX_POINTERS) {
            return true;
        }

        if (Gdx.app == null) {
            if (GameConfig.logTouch)
                System.out.println("[TOUCH] touch down is ignored because gdx context is null");

            return true;
        }

        if (!isEnabled()) {
            if (GameConfig.logTouch)
                Gdx.app.log("TOUCH", "touch down is ignored because touch handler is disabled");

            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            // 优先处理手势
            if (getGestureListener() != null) {
                // A true result from the parent gesture handling consumes the touch before any
                // entity sees it, and the pointer is not marked active.
                if (super.touchDown(screenX, screenY, pointer, button)) {
                    if (GameConfig.logTouch)
                        Gdx.app.log("TOUCH", "touch down is ignored because gesture is detected");

                    return true;
                }
            }

            // 非0号触点在世界未激活时拦截
            if (pointer > 0 && !world.isActive()) {
                // Only pointer 0 may reach entities while the world is inactive.
                return true;
            }

            // During loading the single-touch lock is skipped, so extra pointers pass through.
            if (!world.isLoading()) {
                // 已有点被按住，拦截多点触控
                if (hasOtherPointerDown(pointer)) {
                    return true;
                }
            }

            // Converted once; the same world position serves hit testing, dispatch and the debug
            // circle.
            Vector2 worldPos = CoordinateConverter.screenToWorld(world, new Vector2(screenX, screenY));
            // Marks that this down got past the filters, which touchUp requires before it
            // dispatches an up.
            states[pointer].active = true;

            if (GameConfig.logTouch && GameConfig.logTouchDetail) {
                Gdx.app.log("TOUCH", "touch down: screen x:" + screenX + ", screen y:" + screenY);
                Gdx.app.log("TOUCH", "touch down: world x:" + worldPos.x + ", world y:" + worldPos.y);
            }

            // The hit list is captured only on down; move and up reuse it even after the finger
            // leaves those entities.
            List<Entity> entities = world.findEntitiesAt(worldPos.x, worldPos.y);
            states[pointer].entities = filterEntities(entities);

            if (dispatchTouch(pointer, ACTION_DOWN, worldPos.x, worldPos.y, screenX, screenY)) {
                // Set only when some listener ran, so a down on empty space leaves other pointers
                // free to touch.
                states[pointer].pressed = true;
                lastHitEvent = lastEvent;
            }

            if (DebugConfig.touchDebug && OverlayConfig.showOverlay) {
                world.spawnCircle(ACTION_DOWN, worldPos);
            }
        } else {
            if (GameConfig.logTouch) {
                Gdx.app.log("TOUCH", "touch down is ignored because game world is not ready");
            }
        }

        return true;
    }

    /**
     * 空回调，子类可以重写
     */
    public void onEnter() {
    }

    @Override
    public boolean onFling(int direction, int fingerCount) {
        return false;
    }

    @Override
    public synchronized boolean touchDragged(float screenX, float screenY, int pointer) {
        lastEvent = new TouchEvent(ACTION_MOVE, (int) screenX, (int) screenY, pointer, -1, -1, TimeUtils.millis());

        if (GameConfig.logTouch)
            System.out.println("[TOUCH] touch move, x: " + screenX + ", y: " + screenY + ", pointer: " + pointer);

        if (pointer >= MAX_POINTERS) {
            return true;
        }

        if (Gdx.app == null) {
            return true;
        }

        if (!isEnabled()) {
            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            // 调试时按概率丢弃移动事件
            if (DebugConfig.touchDebug) {
                // With ignoreChance 0.25, a random draw below 0.25 drops this move; a value of 0
                // turns dropping off.
                float chance = TouchConfig.ignoreChance;

                if (chance > 0 && ArrayUtil.random(0.0F, 1.0F) < chance) {
                    return true;
                }
            }

            // 非0号触点在世界未激活时拦截
            if (pointer > 0 && !world.isActive()) {
                return true;
            }

            if (getGestureListener() != null) {
                if (super.touchDragged(screenX, screenY, pointer)) {
                    return true;
                }
            }

            if (!world.isLoading()) {
                // 已有点被按住，拦截多点触控
                if (hasOtherPointerDown(pointer)) {
                    return true;
                }
            }

            Vector2 worldPos = CoordinateConverter.screenToWorld(world, new Vector2(screenX, screenY));

            if (GameConfig.logTouch && GameConfig.logTouchDetail) {
                Gdx.app.log("TOUCH", "touch dragged: screen x:" + screenX + ", screen y:" + screenY);
                Gdx.app.log("TOUCH", "touch dragged: world x:" + worldPos.x + ", world y:" + worldPos.y);
            }

            // Moves go to the entities stored at down without a new hit test, and pressed is left
            // unchanged.
            if (dispatchTouch(pointer, ACTION_MOVE, worldPos.x, worldPos.y, screenX, screenY)) {
                lastHitEvent = lastEvent;
            }

            if (DebugConfig.touchDebug && OverlayConfig.showOverlay) {
                world.spawnCircle(ACTION_MOVE, worldPos);
            }
        }

        return true;
    }

    @Override
    public synchronized boolean touchUp(float screenX, float screenY, int pointer, int button) {
        lastEvent = new TouchEvent(ACTION_UP, (int) screenX, (int) screenY, pointer, button, -1, TimeUtils.millis());

        if (GameConfig.logTouch)
            System.out.println("[TOUCH] touch up, x: " + screenX + ", y: " + screenY + ", pointer: " + pointer);

        if (pointer >= MAX_POINTERS) {
            return true;
        }

        // Cleared before any early return, so this pointer stops blocking others even while the
        // handler is disabled or the world is missing.
        states[pointer].pressed = false;

        if (Gdx.app == null) {
            return true;
        }

        if (!isEnabled()) {
            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            if (getGestureListener() != null) {
                // Gesture handling sees the up, but unlike on down and move its result does not
                // stop entity dispatch.
                super.touchUp(screenX, screenY, pointer, button);
            }

            // 非0号触点在世界未激活时拦截
            if (pointer > 0 && !world.isActive()) {
                return true;
            }

            // 未按下的触点不处理抬起
            if (!states[pointer].active) {
                // An up without a processed down for this pointer is ignored.
                return true;
            }

            if (!world.isLoading()) {
                // 已有点被按住，拦截多点触控
                if (hasOtherPointerDown(pointer)) {
                    return true;
                }
            }

            Vector2 worldPos = CoordinateConverter.screenToWorld(world, new Vector2(screenX, screenY));

            // 抬起事件
            boolean isUsed = dispatchTouch(pointer, ACTION_UP, worldPos.x, worldPos.y, screenX, screenY);
            // Cleared only after dispatch, so listeners still receive the up through the stored
            // entities; isEntityTouched stops reporting them from here.
            states[pointer].active = false;
            states[pointer].entities = null;

            if (isUsed) {
                lastHitEvent = lastEvent;
            }

            if (DebugConfig.touchDebug && OverlayConfig.showOverlay) {
                world.spawnCircle(ACTION_UP, worldPos);
            }
        }

        return true;
    }

    /**
     * 淘汰无用的实体，只留包含事件监听器的实体
     */
    private List<Entity> filterEntities(List<Entity> entities) {
        // Keeps entities that have touch listeners, in the order findEntitiesAt returns them, and
        // stops after the first kept one that is not pass-through. Example: [A with listener and
        // pass-through, B without listener, C with listener and blocking, D with listener] gives
        // [A, C]; B is skipped even if it blocks, because only entities with listeners are tested.
        List<Entity> filtered = new ArrayList<Entity>();

        for (Entity entity : entities) {
            // 留有监听器的对象
            if (entity != null && entity.getTouchListeners().size() > 0) {
                filtered.add(entity);

                // 遇到不可穿透的实体, 停止分发
                if (!entity.isTouchPassThrough()) {
                    break;
                }
            }
        }

        return filtered;
    }

    /**
     * 分发触摸事件
     *
     * @return 是否点击到物体
     */
    private boolean dispatchTouch(int pointer, int action, float x, float y, float orgScreenX, float orgScreenY) {
        // Calls every listener of every stored entity with the action and both coordinate pairs;
        // returns true when at least one stored entity has a listener at dispatch time, and false
        // for a null or empty list.
        boolean isTouched = false;

        if (states[pointer].entities != null && states[pointer].entities.size() > 0) {
            for (Entity entity : states[pointer].entities) {
                // 有监听器时返回true
                if (entity.getTouchListeners().size() > 0) {
                    for (EntityTouchListener listener : entity.getTouchListeners()) {
                        listener.onTouch(entity, action, x, y, orgScreenX, orgScreenY);
                    }
                    isTouched = true;
                }
            }
        }

        return isTouched;
    }

    /**
     * Replaces every slot with a fresh TouchState, dropping pressed, active and the stored
     * entities.
     */
    public void resetStates() {
        for (int i = 0; i < states.length; ++i) {
            states[i] = new TouchState();
        }
    }

    public synchronized void disable() {
        if (world != null && world.isInitialized()) {
            // Release first, because resetStates below discards the entity lists that
            // releaseEntities walks.
            releaseEntities();
        }

        resetStates();
        this.enabled = false;
    }

    public synchronized void enable() {
        // Fresh states, so presses left over from before cannot block new touches.
        resetStates();
        this.enabled = true;
    }

    /**
     * Returns the lowest pointer index with no pressed entity, or -1 when all ten are pressed;
     * with pointers 0 and 1 pressed it returns 2. Only pressed counts, so an active pointer on
     * empty space still counts as free.
     */
    public int findFreePointer() {
        for (int i = 0; i < states.length; ++i) {
            if (!states[i].pressed) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True while any pointer's stored hit list contains the entity; lists are set on down and
     * cleared when an up is dispatched or the states are reset.
     */
    public boolean isEntityTouched(Entity entity) {
        for (TouchState state : states) {
            if (state.entities != null && state.entities.contains(entity)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (Gdx.app == null)
            return true;

        if (!isEnabled()) {
            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            // 先交给输入法处理
            boolean returnValue = ImeManager.getInstance().getHandler() != null ? ImeManager.getInstance().getHandler().onKeyDown(keycode) : false;

            if (returnValue) {
                return true;
            }

            if (this.world.getListeners().size() > 0) {
                // Iterates a copy so listeners may add or remove listeners during keyDown; keyUp
                // and keyTyped do the same.
                for (KeyListener listener : new ArrayList<KeyListener>(this.world.getListeners())) {
                    // Listener return values are ignored, so every listener gets the key and the
                    // method still returns true.
                    listener.keyDown(keycode);
                }
            }
        }

        return true;
    }

    @Override
    public boolean keyLongPress(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (Gdx.app == null) {
            return true;
        }

        if (!isEnabled()) {
            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            // 参照keyDown()注释
            boolean returnValue = ImeManager.getInstance().getHandler() != null ? ImeManager.getInstance().getHandler().onKeyUp(keycode) : false;

            if (returnValue) {
                return true;
            }

            if (this.world.getListeners().size() > 0) {
                for (KeyListener listener : new ArrayList<KeyListener>(this.world.getListeners())) {
                    // As in keyDown, every listener is called whatever the others return.
                    listener.keyUp(keycode);
                }
            }
        }

        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        if (Gdx.app == null) {
            return true;
        }

        if (!isEnabled()) {
            return true;
        }

        if (world != null && world.getCamera() != null) // 世界尚未就绪时不处理
        {
            // 参照keyDown()注释
            boolean returnValue = ImeManager.getInstance().getHandler() != null ? ImeManager.getInstance().getHandler().onKeyTyped(character) : false;

            if (returnValue) {
                return true;
            }

            if (this.world.getListeners().size() > 0) {
                for (KeyListener listener : new ArrayList<KeyListener>(this.world.getListeners())) {
                    listener.keyTyped(character);
                }
            }
        }

        return true;
    }

    public void dispose() {
        // disable releases moving entities and clears states while world is still set; nulling
        // world afterwards sends later input into the not-ready branch.
        disable();
        world = null;
    }

    /**
     * Per-pointer record: pressed means a down reached a listener, active means a down passed the
     * filters, and entities is the filtered hit list from that down.
     */
    public class TouchState {
        boolean pressed, active;
        List<Entity> entities;
    }
}
