package com.obmebex.gdx.entity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 实体列表
 */
public class EntityList<T extends Entity> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public EntityList() {
        super();
    }

    public EntityList(Collection<? extends T> entities) {
        super(entities);
    }
}
