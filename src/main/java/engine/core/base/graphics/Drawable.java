/*
 * One method: draw this onto the batch the caller supplies.
 */
package engine.core.base.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * 能用 libGDX Batch 画出来的东西
 */
public interface Drawable {

    void draw(Batch batch);

}
