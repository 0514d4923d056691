package lib.framework.core.tween.accessor;

/**
 * Tween types of a {@link com.obmebex.gdx.animation.SpineAnimationEntity}: the entity types of
 * {@link EntityAccessor}, which the spine entity applies to its skeleton when it draws.
 */
public class SpineAnimationAccessor extends EntityAccessor {
}
