/*
 * Each round is one tween of the tween engine. start stops any earlier round, builds a new one
 * with buildRound, hooks onRoundEnd to its COMPLETE event, registers this animation with
 * EffectManager and starts the tween on the manager that resolveManager finds. The running field
 * is the only link to the live tween: stopRunning clears it and kills the tween only while its
 * user data still points here, and onRoundEnd ignores every tween but the current one. Subclasses
 * choose the property with getTweenType and may change findEntity and buildRound, and buildAll
 * lets groups collect rounds without starting them.
 */
package app.gdx.base.animation.tween.entity;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.jade.JadeWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

import app.framework.gdx.animation.effect.BaseEffect;
import app.gdx.base.tween.entity.core.AbstractTween;
import app.gdx.engine.animation.effect.EntityEffect;
import app.lib.gdx.effect.tween.base.TweenEffect;
import engine.core.base.anim.effect.EffectAction;
import lib.engine.framework.animation.effect.BaseAnimation;
import lib.gdx.core.animation.effect.Effect;
import lib.gdx.core.animation.effect.EffectManager;

/**
 * An animation of one entity (or of a group of them) built on the Universal Tween Engine.
 *
 * <p>The fluent setters only record the wanted values; {@link #start()} turns them into a real
 * tween of the entity's accessor type, applies the start values, and runs it on the tween manager
 * of the entity's world. Running animations are tracked by {@link EffectManager}, so they can be
 * cancelled per entity or all at once.
 */
@SuppressWarnings("unchecked")
public abstract class EntityTween<T extends EntityTween<T>> implements app.animation.tween.base.Tween, AbstractTween, TweenEffect,
        BaseAnimation, Effect, BaseEffect, EntityEffect, EffectAction {

    protected Entity target;

    protected float duration;

    protected TweenEquation easing;

    /**
     * A copy of the values given to from; null means the round starts from the entity's current
     * values.
     */
    protected float[] fromValues;

    /**
     * Null makes the round target the values read just after any start values were applied.
     */
    protected float[] toValues;

    protected TweenCallback callback;

    protected boolean loop;

    /**
     * True by default, so an animation that ends without looping leaves EffectManager by itself.
     */
    protected boolean autoRemove = true;

    /**
     * The real tween while the animation runs, null otherwise.
     */
    protected BaseTween<?> running;

    protected EntityTween(Entity target) {
        this.target = target;
    }

    protected T self() {
        return (T) this;
    }

    public Entity getTarget() {
        return target;
    }

    public T duration(float duration) {
        this.duration = duration;
        return self();
    }

    public T ease(TweenEquation easing) {
        this.easing = easing;
        return self();
    }

    /**
     * Values the entity jumps to when the animation starts; without them it starts from where it
     * is.
     */
    public T from(float... values) {
        // Cloned, so later changes to the caller's array do not alter the animation.
        this.fromValues = values.clone();
        return self();
    }

    public T to(float... values) {
        this.toValues = values.clone();
        return self();
    }

    public T to(Vector2 position) {
        // Passes x then y as the two target values.
        return to(position.x, position.y);
    }

    /**
     * Called with the tween engine's COMPLETE event once the animation has run to its end.
     */
    public T setCallback(TweenCallback callback) {
        this.callback = callback;
        return self();
    }

    /**
     * Runs the runnable once the animation has run to its end (in place of a callback).
     */
    public T a(Runnable runnable) {
        return setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                runnable.run();
            }
        });
    }

    /**
     * A looping animation restarts each time it ends; turning the loop off lets the current round
     * finish.
     */
    public T setLoop(boolean loop) {
        this.loop = loop;
        return self();
    }

    /**
     * When false the animation stays with the {@link EffectManager} after it ends, until it is
     * cancelled or all effects are stopped.
     */
    public T setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return self();
    }

    /**
     * Stops a running round, so the next {@link #start()} builds the tween again from the values
     * the entity has then.
     */
    public T reset() {
        stopRunning();
        EffectManager.getInstance().remove(this);
        return self();
    }

    public T getAnimation() {
        return self();
    }

    public T start() {
        stopRunning();
        BaseTween<?> tween = buildRound();
        // The engine's callback only forwards to onRoundEnd; the user callback is called from
        // there, after looping and removal are handled.
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                onRoundEnd(source);
            }
        });
        // Only COMPLETE reaches the callback; the engine's other events are filtered out.
        tween.setCallbackTriggers(TweenCallback.COMPLETE);
        // Marks the pooled tween as ours: once the manager frees it, it may serve someone else.
        tween.setUserData(this);
        // Set before the tween starts, so a round that ends at once in the branch below is still
        // recognised by onRoundEnd.
        running = tween;
        // Registered before starting, so a round that completes at once can already be removed by
        // onRoundEnd.
        EffectManager.getInstance().add(this);
        TweenManager tweenManager = resolveManager();
        if (tweenManager != null) {
            tween.start(tweenManager);
        } else {
            // Outside a world there is no frame clock, so the animation goes straight to its end.
            tween.start();
            // One second past the full duration makes the update cross the end and fire COMPLETE,
            // which runs onRoundEnd now; it does not loop there, because resolveManager is null.
            tween.update(tween.getFullDuration() + 1f);
        }
        return self();
    }

    /**
     * Kills the running round without calling back.
     */
    public void cancel() {
        stopRunning();
    }

    /**
     * True when this animation moves the given entity.
     */
    public boolean animates(Object entity) {
        return target == entity;
    }

    private void onRoundEnd(BaseTween<?> source) {
        // Events of a replaced or cancelled round are ignored, because stopRunning has cleared
        // running or start has set it to a newer tween.
        if (running != source) {
            return;
        }
        running = null;
        // Looping needs a world clock; without one, start would finish the next round at once and
        // call itself without end.
        if (loop && resolveManager() != null) {
            // A looping round neither removes itself nor calls back; both happen only for the
            // round that ends after setLoop(false).
            start();
            return;
        }
        if (autoRemove) {
            EffectManager.getInstance().remove(this);
        }
        if (callback != null) {
            callback.onEvent(TweenCallback.COMPLETE, source);
        }
    }

    private void stopRunning() {
        if (running != null) {
            BaseTween<?> tween = running;
            // Cleared before kill, so onRoundEnd, if it is reached, sees a different tween and
            // returns.
            running = null;
            // When the user data no longer points here, the tween may be serving another
            // animation, so it is left alone.
            if (tween.getUserData() == this) {
                tween.kill();
            }
        }
    }

    protected TweenManager resolveManager() {
        Entity entity = findEntity();
        if (entity == null) {
            return null;
        }
        JadeWorld world = entity.getWorld();
        if (world == null && entity instanceof EntitySet) {
            // A set is often not added to the world itself; its members are.
            for (Entity member : ((EntitySet) entity).getEntities()) {
                // The first member with a world decides, in the order the set yields its members.
                if (member.getWorld() != null) {
                    world = member.getWorld();
                    break;
                }
            }
        }
        // Null makes start finish the animation at once.
        return world != null ? world.getTweenManager() : null;
    }

    /**
     * The entity whose world clock runs this animation.
     */
    protected Entity findEntity() {
        return target;
    }

    /**
     * Builds the real tween of one round, applying the start values first.
     */
    protected BaseTween<?> buildRound() {
        int type = getTweenType();
        if (fromValues != null) {
            // Applied before Tween.to, so the tween starts from these values, and currentValues
            // below reads them when no target values are set.
            setEntityValues(type, fromValues);
        }
        Tween tween = Tween.to(target, type, duration);
        tween.target(toValues != null ? toValues : currentValues(type));
        if (easing != null) {
            tween.ease(easing);
        }
        return tween;
    }

    /**
     * The accessor type of the animated property (see the entity accessor).
     */
    protected abstract int getTweenType();

    protected float[] currentValues(int type) {
        float[] values = new float[4];
        // The accessor writes into four slots and returns how many it filled; the result keeps
        // only that many.
        int count = entityAccessor().getValues(target, type, values);
        float[] result = new float[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    protected void setEntityValues(int type, float[] values) {
        entityAccessor().setValues(target, type, values);
    }

    private TweenAccessor<Object> entityAccessor() {
        TweenAccessor<Object> accessor = null;
        Class<?> type = target.getClass();
        // Walks up the class chain, so an accessor registered for a superclass also serves its
        // subclasses.
        while (accessor == null && type != null) {
            accessor = (TweenAccessor<Object>) Tween.getRegisteredAccessor(type);
            type = type.getSuperclass();
        }
        // Fails at once when no class in the chain has an accessor, since no values could be read
        // or set.
        if (accessor == null) {
            throw new IllegalStateException("No tween accessor registered for " + target.getClass().getName());
        }
        return accessor;
    }

    /**
     * Helper for groups: collects the real tweens of animations without starting them.
     */
    protected static List<BaseTween<?>> buildAll(List<? extends EntityTween<?>> tweens) {
        List<BaseTween<?>> built = new ArrayList<BaseTween<?>>();
        for (EntityTween<?> tween : tweens) {
            // buildRound applies each animation's start values now, even though the tweens are not
            // started here.
            built.add(tween.buildRound());
        }
        return built;
    }
}
