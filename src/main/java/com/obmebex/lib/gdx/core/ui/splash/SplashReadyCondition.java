/*
 * Adapts the splash world's readiness to a Condition. value asks the world directly, and each
 * combinator and truth check passes this object to the Conditions helpers, which work from value.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.Conditions;

public final class SplashReadyCondition implements Condition {
    private final UiSplashWorld world;
    public SplashReadyCondition(final UiSplashWorld world)
    {
        super();
        this.world = world;
    }

    @Override
    public Condition and(Condition other)
    {
        return Conditions.and(this, other);
    }

    @Override
    public boolean isTrue()
    {
        return Conditions.isTrue(this);
    }

    @Override
    public Condition or(Condition other)
    {
        return Conditions.or(this, other);
    }

    @Override
    public boolean isFalse()
    {
        return Conditions.isFalse(this);
    }

    @Override
    public Condition negate()
    {
        return Conditions.negate(this);
    }

    @Override
    public final boolean value()
    {
        // This is read again on each call, not cached, so the result follows the world's flags and
        // the next game's loading as they change.
        return this.world.isReady();
    }
}
