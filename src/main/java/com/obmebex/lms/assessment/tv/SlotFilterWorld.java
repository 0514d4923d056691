/*
 * Adjusts TV-style focus handling for a question world. No first focus is offered when none of the
 * world's entities or extra entities is selectable. Selecting an ordinary entity plays a sound
 * keyed by the entity's name.
 */
package com.obmebex.lms.assessment.tv;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public class SlotFilterWorld extends TVSelectManager {

    public SlotFilterWorld(QuestionBaseWorld world) {
        super(world);
    }

    @Override
    public Entity findFirstFocus() {
        // Extra entities are counted too, so focus is withheld only when neither group has a
        // selectable entity.
        EntityList<Entity> respones = new EntityList<Entity>(getEntities());
        respones.addAll(getExtraEntities());

        // 没有任何可选的候选项
        if (respones.filter(new EntityPredicate(this)).size() == 0) {
            return null;
        }

        return super.findFirstFocus();
    }

    @Override
    public void selectEntity(Entity entity) {
        super.selectEntity(entity);
        // The sound plays only for entities that are not extras, carry no SLOT property, and only
        // while QuestionBaseWorld.tvCurrent is null. The world field is cast to QuestionBaseWorld,
        // matching the type the constructor accepts.
        if (!getExtraEntities().contains(entity) && entity.getProperty("SLOT") == null) {
            if (QuestionBaseWorld.tvCurrent == null) {
                ((QuestionBaseWorld) world).playSoundByKey(entity.getName());
            }
        }
    }
}
