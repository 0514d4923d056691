/*
 * Draws a matching line between the centres of two entities with a fixed width and colour, and
 * records the entity at each end so that lookups and answer maps can find the line by id. A line
 * can also start from bare positions and have its ends attached afterwards.
 */
package com.obmebex.lms.assessment.question.match.line.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.LineEntity;

public class MatchLineEntity extends LineEntity {

    public Entity srcEntity;
    public Entity dstEntity;

    // 每条线条的线宽粗细
    public static final int LINE_WIDTH = 5;

    // 每条线条的颜色
    public static final Color LINE_COLOR = new Color(0x6b9800ff);

    public MatchLineEntity(Entity srcEntity, Entity dstEntity) {
        this(srcEntity.getCenterPosition(), dstEntity.getCenterPosition());
        this.srcEntity = srcEntity;
        this.dstEntity = dstEntity;
    }

    /**
     * True when the given entity's id equals the id of either end; an unset end never matches.
     */
    public boolean hasEntity(Entity entity) {
        if (srcEntity == null || !srcEntity.getId().equals(entity.getId())) {
            if (dstEntity == null || !dstEntity.getId().equals(entity.getId())) {
                return false;
            }
        }
        return true;
    }

    public void attachEntity(Entity entity) {
        if (srcEntity == null) {
            srcEntity = entity;
        } else {
            dstEntity = entity;
        }
        // Only the end point moves, so the start stays where the line was created.
        getShape().end.set(entity.getCenterPosition());
    }

    public MatchLineEntity(Vector2 srcPosition, Vector2 dstPosition) {
        super(srcPosition, dstPosition, LINE_WIDTH);
        setColor(LINE_COLOR);
    }

}
