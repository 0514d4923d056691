/*
 * Lets one entity at a time hold the touch through a single instance. All access goes through the
 * instance's lock, so a press and a release on different threads see the same holder.
 */
package app.engine.core.action.tween;

import com.obmebex.gdx.entity.Entity;

/**
 * 独占触摸：某个实体按下时占住触摸，松开时释放；占住期间其他实体不应再响应触摸。
 * 按下和松开各调用一次 {@link #toggle(Entity)}，必须成对。
 */
public final class TouchDispatcher {

    private static final TouchDispatcher INSTANCE = new TouchDispatcher();

    private Entity holder;

    private TouchDispatcher() {
    }

    public static TouchDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * 没有占用者时由 entity 占住；entity 已占住时释放
     */
    public synchronized void toggle(Entity entity) {
        // A toggle by another entity while the touch is held changes nothing, so only the holder
        // can release it.
        if (holder == null) {
            holder = entity;
        } else if (holder == entity) {
            holder = null;
        }
    }

    public synchronized Entity getHolder() {
        return holder;
    }

    /**
     * 没有占用者或 entity 就是占用者时可以响应
     */
    public synchronized boolean accepts(Entity entity) {
        return holder == null || holder == entity;
    }

    /**
     * Clears the holder whoever holds it, with no matching release.
     */
    public synchronized void reset() {
        holder = null;
    }
}
