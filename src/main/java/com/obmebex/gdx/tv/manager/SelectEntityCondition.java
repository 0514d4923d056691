/*
 * A condition, polled for its value, that turns true once the manager is active, the remembered
 * entity has stopped being selectable, and the manager still offers a valid entity in its place.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;

/**
 * Holds while the manager runs and the entity (the selection when the condition was made; null:
 * none) can no longer be selected although another entity can take its place.
 */
public class SelectEntityCondition implements Condition {

    private final BaseTVIM manager;

    private final Entity entity;

    public SelectEntityCondition(BaseTVIM manager, Entity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public boolean value() {
        // The checks short-circuit, so getValidEntity is only asked while the manager is active
        // and the entity is not selectable.
        return manager.isActive() && !manager.isSelectable(entity) && manager.getValidEntity(entity) != null;
    }
}
