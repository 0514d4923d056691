/*
 * A SpriteBatch that lazily owns one ShapeRenderer. The renderer's matrices are synced to the
 * batch on every request, and the renderer is disposed with the batch.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The batch the games draw with: a sprite batch that also hands out a shape renderer using the
 * same projection, for worlds that draw shapes between sprites.
 */
public class ShapeBatch extends SpriteBatch {

    private ShapeRenderer shapeRenderer;

    public ShapeBatch() {
        super();
    }

    /**
     * The shape renderer with this batch's projection and transform; shapes are drawn outside the
     * sprite batch's begin and end.
     */
    public ShapeRenderer getShapeRenderer() {
        // Created on the first request only, so a batch that never draws shapes allocates no
        // renderer.
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        // Copied on each call, so the renderer follows any projection or transform set on the
        // batch since the last request.
        shapeRenderer.setProjectionMatrix(getProjectionMatrix());
        shapeRenderer.setTransformMatrix(getTransformMatrix());
        return shapeRenderer;
    }

    /**
     * Ends the sprite batch when drawing and begins the shape renderer with the shape type; the
     * caller ends the shape renderer and begins the batch again.
     */
    public ShapeRenderer getShapeRenderer(ShapeRenderer.ShapeType shapeType) {
        // The batch is ended only if it is drawing, so this may also be called outside begin and
        // end.
        if (isDrawing()) {
            end();
        }
        ShapeRenderer renderer = getShapeRenderer();
        renderer.begin(shapeType);
        return renderer;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Guarded because the renderer exists only after getShapeRenderer was called. Nulling it
        // lets a later request build a fresh one.
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }
}
