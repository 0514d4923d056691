/*
 * Flattens an entity tree into its leaf entities by depth-first recursion in child order.
 * Containers contribute only their descendants, never themselves. The world overload puts content
 * leaves first, then overlay leaves.
 */
package app.entity.util;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.lib.assessment.widget.DragAndDropEntityContainer;

import java.util.List;

public class EntityCollector {

    public static EntityList<Entity> collectEntities(ContainerEntity container) {
        EntityList<Entity> entities = new EntityList<>();
        for (int i = 0; i < container.getChildren().size(); i++) {
            Entity entity = container.getChildren().get(i);
            // The wrapped entity, not the wrapper, is what gets kept or descended into, so a
            // wrapped container is still flattened.
            if (entity instanceof DragAndDropEntityContainer) {
                entity = ((DragAndDropEntityContainer) entity).getEntity();
            }
            if (entity instanceof ContainerEntity) {
                entities.addAll(collectEntities((ContainerEntity) entity));
            } else {
                entities.add(entity);
            }
        }
        return entities;
    }

    public static List<Entity> collectEntities(GameWorld world) {
        List<Entity> entities = new EntityList<>();
        entities.addAll(collectEntities(world.getContent()));
        entities.addAll(collectEntities(world.getOverlay()));
        return entities;
    }
}
