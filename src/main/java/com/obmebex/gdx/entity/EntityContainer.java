/*
 * Declares what an object holding entities offers: listing all of them, finding those at a point,
 * looking one up by name or filter, adding, inserting relative to another entity, removing and
 * checking membership. The typed lookups return whatever entity type the caller's variable asks
 * for.
 */
package com.obmebex.gdx.entity;

import java.util.List;
import app.function.Predicate;

/**
 * 持有实体并能按条件查找实体的对象
 */
public interface EntityContainer {

    EntityList<Entity> getAllEntities();

    List<Entity> findEntitiesAt(float x, float y);

    <T extends Entity> T findEntity(String name);

    <T extends Entity> T findFirst(Predicate<? super Entity> filter);

    <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> filter);

    void addEntity(Entity entity);

    void addEntities(Entity... entities);

    <T extends Entity> void addEntityList(List<T> entities);

    /**
     * 把 target 插到 center 之下
     */
    void insertEntity(Entity target, Entity center);

    boolean removeEntity(Entity entity);

    void removeEntities(Entity... entities);

    <T extends Entity> void removeEntityList(List<T> entities);

    boolean containsEntity(Entity entity);
}
