/*
 * Holds the ordered stack of layers for one world. The content layer is always first and the
 * overlay always last, and added layers go just below the overlay. update walks the layers in
 * order unless paused. render applies each visible layer's viewport and wraps that layer in its
 * own batch begin and end, so the batch must not be drawing when render is called. Lookups search
 * the layers bottom-up, except the point lookup, which goes top-down. Adds always target content,
 * while removals search every layer.
 */
package com.obmebex.gdx.game.layer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.game.viewport.ViewportFactory;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.widget.Layer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The layers of one world, drawn from bottom to top: the content layer with the world's
 * entities, the layers added by addLayer, and the overlay on top. Each layer draws with its own
 * viewport and camera.
 */
public class LayerGroup {

    private final GameWorld world;

    private final Layer content;

    private final Layer overlay;

    /** All layers in drawing order; the content layer is first and the overlay last. */
    private final List<Layer> layers = new CopyOnWriteArrayList<Layer>();

    private boolean paused;

    public LayerGroup(GameWorld world, int width, int height, int type) {
        this.world = world;
        this.content = new Layer(ViewportFactory.create(width, height, type));
        this.overlay = new Layer(ViewportFactory.create(width, height, type));
        this.content.setLayoutSize(width, height);
        this.overlay.setLayoutSize(width, height);
        // Adding content, then overlay, sets up the invariant that addLayer relies on: the overlay
        // sits at the last index.
        layers.add(content);
        layers.add(overlay);
        // The entities of the layers reach their world through their parents.
        if (world instanceof JadeWorld) {
            this.content.setWorld((JadeWorld) world);
            this.overlay.setWorld((JadeWorld) world);
        }
    }

    public GameWorld getWorld() {
        return world;
    }

    public Layer getContent() {
        return content;
    }

    public Layer getOverlay() {
        return overlay;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * Adds a layer below the overlay.
     */
    public void addLayer(Layer layer) {
        // Null and already present layers are ignored, so a layer appears at most once.
        if (layer == null || layers.contains(layer)) {
            return;
        }
        if (world instanceof JadeWorld) {
            layer.setWorld((JadeWorld) world);
        }
        // Inserting at size - 1 puts the layer just under the overlay: with content, A, overlay,
        // adding B gives content, A, B, overlay.
        layers.add(layers.size() - 1, layer);
    }

    /**
     * The content layer and the overlay stay.
     */
    public void removeLayer(Layer layer) {
        // Identity checks protect the two built-in layers, which keeps size - 1 pointing at the
        // overlay.
        if (layer == content || layer == overlay) {
            return;
        }
        layers.remove(layer);
    }

    /**
     * While paused the entities are not updated.
     */
    public void update(float delta) {
        // Only update is skipped; render still draws, so a paused world stays on screen with its
        // entities unmoving.
        if (paused) {
            return;
        }
        for (Layer layer : layers) {
            layer.update(delta);
        }
    }

    public void render(Batch batch) {
        for (Layer layer : layers) {
            if (!layer.isVisible()) {
                continue;
            }
            Viewport viewport = layer.getViewport();
            // A layer without a viewport draws with whatever projection the batch had last,
            // usually the one set for the layer before it.
            if (viewport != null) {
                viewport.apply();
                batch.setProjectionMatrix(viewport.getCamera().combined);
            }
            // Each layer gets its own begin and end, so its projection takes effect; the batch
            // must not already be drawing on entry.
            batch.begin();
            layer.render(batch);
            batch.end();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void dispose() {
        // Every layer is disposed, the built-in ones included. The list is then rebuilt with only
        // content and overlay, so the invariant holds again, but those two are the layers that
        // were just disposed.
        for (Layer layer : layers) {
            layer.dispose();
        }
        layers.clear();
        layers.add(content);
        layers.add(overlay);
    }

    /**
     * All entities of all layers, layer by layer in drawing order.
     */
    public EntityList<Entity> getAllEntities() {
        EntityList<Entity> result = new EntityList<Entity>();
        for (Layer layer : layers) {
            result.addAll(layer.getAllEntities());
        }
        return result;
    }

    /**
     * Entities at the point, from the top layer down.
     */
    public List<Entity> findEntitiesAt(float x, float y) {
        List<Entity> result = new ArrayList<Entity>();
        // Walks from the last index down, so entities on higher layers come first; within a layer
        // the order is whatever getEntitiesAt returns.
        for (int i = layers.size() - 1; i >= 0; i--) {
            result.addAll(layers.get(i).getEntitiesAt(x, y));
        }
        return result;
    }

    public <T extends Entity> T findEntity(String name) {
        // The first match in drawing order wins, so a name in content hides the same name on
        // higher layers.
        for (Layer layer : layers) {
            T found = layer.findEntity(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public <T extends Entity> T findFirst(Predicate<? super Entity> filter) {
        for (Layer layer : layers) {
            T found = layer.findFirst(filter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> filter) {
        EntityList<T> result = new EntityList<T>();
        for (Layer layer : layers) {
            // Concatenates the results of each layer, bottom-up.
            EntityList<T> found = layer.findAll(filter);
            result.addAll(found);
        }
        return result;
    }

    /**
     * All add methods put entities into content only.
     */
    public void addEntity(Entity entity) {
        content.addChild(entity);
    }

    public void addEntities(Entity... entities) {
        content.addChildren(entities);
    }

    public <T extends Entity> void addEntityList(List<T> entities) {
        content.addChildren(entities);
    }

    /**
     * Puts target into the content layer just below center; when center is not there, target goes
     * on top.
     */
    public void insertEntity(Entity target, Entity center) {
        // Example: content holds [a, b, c] and center is b at index 1, so target goes in at index
        // 1, giving [a, target, b, c].
        int index = content.indexOf(center);
        if (index < 0) {
            content.addChild(target);
        } else {
            content.addChild(index, target);
        }
    }

    /**
     * Removes the entity from whichever layer holds it.
     */
    public boolean removeEntity(Entity entity) {
        for (Layer layer : layers) {
            // Stops at the first layer that removes the entity, so if several layers held it, only
            // one copy goes.
            if (layer.removeChild(entity)) {
                return true;
            }
        }
        return false;
    }

    public void removeEntities(Entity... entities) {
        for (Entity entity : entities) {
            removeEntity(entity);
        }
    }

    public <T extends Entity> void removeEntityList(List<T> entities) {
        // Copies the input first, so removals cannot change the list being iterated.
        for (Entity entity : new ArrayList<Entity>(entities)) {
            removeEntity(entity);
        }
    }

    public boolean containsEntity(Entity entity) {
        // True if any layer, built-in or added, reports the entity as a child.
        for (Layer layer : layers) {
            if (layer.hasChild(entity)) {
                return true;
            }
        }
        return false;
    }
}
