/*
 * Maps a type number to a libGDX viewport that has a new orthographic camera and the given world
 * size. Types 1 and 2 cap one side of an ExtendViewport so that it grows along the other side
 * only. Any unknown number falls back to a BorderedViewport, as type 0 does.
 */
package com.obmebex.gdx.game.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Builds the viewport of a layer from the world size and one of the viewport types of GameWorld
 * (EXTEND_VIEWPORT_FIT 0, EXTEND_VIEWPORT_FILLX 1, EXTEND_VIEWPORT_FILLY 2, STRETCH_VIEWPORT 3,
 * FIT_VIEWPORT 4, FILL_VIEWPORT 5, SCREEN_VIEWPORT 6).
 */
public class ViewportFactory {

    /**
     * The viewport has the world size from the start; the screen size comes with its first
     * update.
     */
    public static Viewport create(int width, int height, int type) {
        Viewport viewport = createViewport(width, height, type);
        // A ScreenViewport takes its world size from the screen on update, so only the other types
        // get the given size set here.
        if (type != 6) {
            viewport.setWorldSize(width, height);
        }
        return viewport;
    }

    private static Viewport createViewport(int width, int height, int type) {
        OrthographicCamera camera = new OrthographicCamera();
        switch (type) {
            case 1: {
                // extends only horizontally: the height is kept, the width grows with the screen
                ExtendViewport viewport = new ExtendViewport(width, height, camera);
                viewport.setMaxWorldHeight(height);
                return viewport;
            }
            case 2: {
                ExtendViewport viewport = new ExtendViewport(width, height, camera);
                // The width is capped at the minimum, so the world grows only vertically.
                viewport.setMaxWorldWidth(width);
                return viewport;
            }
            case 3:
                return new StretchViewport(width, height, camera);
            case 4:
                return new FitViewport(width, height, camera);
            case 5:
                return new FillViewport(width, height, camera);
            case 6:
                return new ScreenViewport(camera);
            case 0:
            default:
                return new BorderedViewport(width, height, camera);
        }
    }

}
