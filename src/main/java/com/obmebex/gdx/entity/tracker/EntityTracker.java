/*
 * An abstract holder of a fixed target entity. update forwards that target to the subclass's
 * onUpdate, so a subclass only supplies the per-frame behavior.
 */
package com.obmebex.gdx.entity.tracker;

import com.obmebex.gdx.entity.Entity;

/**
 * 追踪一个目标实体：装到实体上（{@link Entity#setTracker}）后，该实体每帧更新时以目标调用 {@link #onUpdate}
 */
public abstract class EntityTracker {

    protected final Entity target;

    public EntityTracker(Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }

    public void update() {
        onUpdate(target);
    }

    public abstract void onUpdate(Entity entity);
}
