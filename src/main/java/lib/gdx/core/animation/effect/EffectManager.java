/*
 * Holds started effects in one list guarded by the instance's lock. add ignores duplicates. Both
 * cancel paths pick out effects under the lock, then call their cancel after releasing it.
 */
package lib.gdx.core.animation.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entity animations that have been started, so they can be cancelled per entity or all
 * together (for example before the game switches).
 */
public class EffectManager {

    private static final EffectManager INSTANCE = new EffectManager();

    private final List<Effect> effects = new ArrayList<Effect>();

    protected EffectManager() {
    }

    public static EffectManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Effect effect) {
        // The contains check keeps each effect at most once, so adding it twice and removing it
        // once leaves it forgotten.
        if (!effects.contains(effect)) {
            effects.add(effect);
        }
    }

    public synchronized void remove(Effect effect) {
        effects.remove(effect);
    }

    /**
     * Stops and forgets every kept animation of the entity.
     */
    public void cancel(Object entity) {
        List<Effect> stopped = new ArrayList<Effect>();
        synchronized (this) {
            for (Effect effect : effects) {
                if (effect.animates(entity)) {
                    stopped.add(effect);
                }
            }
            // Matching effects are dropped from the list before any of them is cancelled, so an
            // effect is never cancelled twice by overlapping calls.
            effects.removeAll(stopped);
        }
        // Cancelling happens outside the lock and over a private copy, so cancel code that calls
        // add or remove never meets a list being iterated.
        for (Effect effect : stopped) {
            effect.cancel();
        }
    }

    /**
     * Stops and forgets every kept animation.
     */
    public void stopAll() {
        List<Effect> stopped;
        synchronized (this) {
            stopped = new ArrayList<Effect>(effects);
            effects.clear();
        }
        for (Effect effect : stopped) {
            effect.cancel();
        }
    }

}
