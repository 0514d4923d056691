/*
 * Builds each child's own tween and pushes it into one tween-engine Timeline: a parallel timeline,
 * or a sequence when constructed with true. The group has no target of its own, so findEntity and
 * animates look through the children.
 */
package engine.gdx.anim.tween.entity;

import java.util.ArrayList;
import java.util.List;

import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;

import app.gdx.base.animation.tween.entity.EntityTween;

/**
 * Plays entity animations together (or one after another, for a sequence) as one animation; its
 * callback is told when the last of them has ended.
 */
public class TweenGroup extends EntityTween<TweenGroup> {

    private final boolean sequence;

    private final List<EntityTween<?>> children = new ArrayList<EntityTween<?>>();

    public TweenGroup() {
        this(false);
    }

    protected TweenGroup(boolean sequence) {
        super(null);
        this.sequence = sequence;
    }

    public TweenGroup add(EntityTween<?> tween) {
        children.add(tween);
        return this;
    }

    @Override
    protected BaseTween<?> buildRound() {
        Timeline timeline = sequence ? Timeline.createSequence() : Timeline.createParallel();
        for (EntityTween<?> child : children) {
            // Each child is built through buildAll on a one-element list. Timeline.push has
            // separate Tween and Timeline overloads, so the result is cast to whichever kind the
            // child produced.
            BaseTween<?> built = buildChild(child);
            if (built instanceof Timeline) {
                timeline.push((Timeline) built);
            } else {
                timeline.push((aurelienribon.tweenengine.Tween) built);
            }
        }
        return timeline;
    }

    private static BaseTween<?> buildChild(EntityTween<?> child) {
        return buildAll(java.util.Collections.singletonList(child)).get(0);
    }

    @Override
    protected int getTweenType() {
        // A group mixes tween types, so no caller may ask a group for its own type.
        throw new UnsupportedOperationException("A group has no tween type of its own");
    }

    @Override
    protected Entity findEntity() {
        // Returns the first child that has a target. It returns null for an empty group or when no
        // child has one.
        for (EntityTween<?> child : children) {
            if (child.getTarget() != null) {
                return child.getTarget();
            }
        }
        return null;
    }

    @Override
    public boolean animates(Object entity) {
        for (EntityTween<?> child : children) {
            if (child.animates(entity)) {
                return true;
            }
        }
        return false;
    }

}
