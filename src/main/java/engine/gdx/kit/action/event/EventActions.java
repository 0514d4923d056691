/*
 * Static factory of Actions tied to entity events. playAnimation's action starts a non-looping
 * animation in update and reports running until the entity's completion listener fires.
 */
package engine.gdx.kit.action.event;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import app.game.engine.action.Action;
import com.obmebex.gdx.entity.Entity;

/**
 * Actions that wait for events of entities.
 */
public final class EventActions {

    private EventActions() {
    }

    /**
     * Plays the named animation of the entity once; the action runs until the animation completes.
     */
    public static Action playAnimation(final SpineAnimationEntity entity, final String animation) {
        return new Action() {

            private boolean running;

            @Override
            public void update(Entity owner) {
                // Set before the listener is added and play is called, so an animation that
                // completes at once leaves running false instead of overwriting it.
                running = true;
                entity.setCompletionListener(new CompletionListener() {
                    @Override
                    public void onCompletion(AnimationEntity completed) {
                        // The listener removes itself, so a later animation on the same entity
                        // cannot change this action's flag.
                        completed.clearCompletionListener();
                        running = false;
                    }
                });
                entity.setAnimation(animation, false);
                entity.play();
            }

            @Override
            public void advance(Entity engine, float time) {
            }

            @Override
            public void onDone(Entity owner) {
            }

            @Override
            public boolean isRunning() {
                return running;
            }

            @Override
            public void cancel() {
                // Acts only while running, so cancelling twice, or after completion, never clears
                // a listener another action may have set.
                if (running) {
                    running = false;
                    entity.clearCompletionListener();
                }
            }
        };
    }

}
