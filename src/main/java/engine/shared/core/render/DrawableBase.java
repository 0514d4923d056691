package engine.shared.core.render;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Something that draws itself with a batch.
 */
public interface DrawableBase {

    void render(Batch batch);
}
