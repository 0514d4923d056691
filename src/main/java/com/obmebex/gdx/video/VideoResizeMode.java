/*
 * Names the three ways a video can be scaled into its view.
 */
package com.obmebex.gdx.video;

/**
 * How a video fills its view: keeping its aspect ratio inside the view (FIT), keeping it and
 * covering the view (FILL), or stretched to the view (STRETCH).
 */
public enum VideoResizeMode {
    FIT, FILL, STRETCH
}
