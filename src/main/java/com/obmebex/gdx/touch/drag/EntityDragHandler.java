/*
 * Default drag behavior: the entity follows the finger and stays where it is released.
 */
package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

public class EntityDragHandler extends DragHandler<Entity> {

    @Override
    public void onDrag(Entity entity, float touchX, float touchY, float originX, float originY, float offsetX, float offsetY) {
        // Tweens under these three ids are stopped first so they cannot override the new position.
        // That position is the press-time position plus the offset, so (50, 60) plus (30, -10)
        // gives (80, 50).
        entity.getWorld().killTweens(entity, 202);
        entity.getWorld().killTweens(entity, 200);
        entity.getWorld().killTweens(entity, 201);
        
        // 修改坐标
        entity.setPosition(entityX + offsetX, entityY + offsetY);
    }

    @Override
    public void onDrop(Entity entity, float touchX, float touchY, float originX, float originY, float offsetX, float offsetY) {
        
    }

}
