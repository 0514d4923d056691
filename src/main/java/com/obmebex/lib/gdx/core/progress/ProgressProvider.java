/*
 * Single-method interface for any component that reports progress as a float.
 */
package com.obmebex.lib.gdx.core.progress;

/**
 * Something that reports how far the user has come, as a share from 0 to 1.
 */
public interface ProgressProvider {

    float getProgress();
}
