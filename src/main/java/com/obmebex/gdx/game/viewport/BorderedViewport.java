/*
 * Lets ExtendViewport size the world, then records which axis grew more and by how much, so
 * content can be placed inside the border. The values are valid only after update has run once;
 * before that the axis is X and the border is 0.
 */
package com.obmebex.gdx.game.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * An extend viewport that keeps the minimum world size and extends the world along one axis only.
 * The extra part on that axis is the border; the content is laid out in the minimum size and moved
 * by half of the border.
 */
public class BorderedViewport extends ExtendViewport {

    /** The world is extended horizontally. */
    public static final int AXIS_X = 0;

    /** The world is extended vertically. */
    public static final int AXIS_Y = 1;

    private int extendAxis = AXIS_X;

    private float borderSize;

    public BorderedViewport(float minWorldWidth, float minWorldHeight) {
        this(minWorldWidth, minWorldHeight, new OrthographicCamera());
    }

    public BorderedViewport(float minWorldWidth, float minWorldHeight, Camera camera) {
        super(minWorldWidth, minWorldHeight, camera);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // The parent computes the world size at least as large as the minimum, so both extras
        // below are zero or positive.
        super.update(screenWidth, screenHeight, centerCamera);
        float extraWidth = getWorldWidth() - getMinWorldWidth();
        float extraHeight = getWorldHeight() - getMinWorldHeight();
        // Example: a 1280x720 minimum on a 2400x1080 screen scales by 1.5 to a 1600x720 world.
        // That gives extraWidth 320 and extraHeight 0, so the axis is AXIS_X with a border of 320.
        // Equal extras choose X.
        if (extraHeight > extraWidth) {
            extendAxis = AXIS_Y;
            borderSize = extraHeight;
        } else {
            extendAxis = AXIS_X;
            borderSize = extraWidth;
        }
    }

    /**
     * 0 when the world is extended horizontally, 1 when vertically.
     */
    public int getExtendAxis() {
        return extendAxis;
    }

    /**
     * Size in world units by which the world exceeds the minimum size on the extended axis.
     */
    public float getBorderSize() {
        return borderSize;
    }
}
