/*
 * Contract for objects that expose their content and overlay layers, add or remove layers between
 * them, and list the entities at a point.
 */
package com.obmebex.gdx.game.layer;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.Layer;

import java.util.List;

/**
 * Something drawn as a stack of layers: the content layer that holds the entities of the world,
 * the overlay above it and any layers added between them.
 */
public interface LayerOwner {

    Layer getContent();

    Layer getOverlay();

    void addLayer(Layer layer);

    void removeLayer(Layer layer);

    List<Entity> findEntitiesAt(float x, float y);
}
