/*
 * Lets tween code read and write one float without knowing what holds it.
 */
package com.obmebex.gdx.tween.target;

/**
 * A single float that tweens can animate (see the float object accessor).
 */
public abstract class ScalarTarget {

    public abstract float getValue();

    public abstract void setValue(float value);

}
