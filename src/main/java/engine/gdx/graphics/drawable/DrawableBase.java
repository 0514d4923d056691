/*
 * A single render method taking the batch to draw into.
 */
package engine.gdx.graphics.drawable;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * 能渲染到 Batch 上的对象（世界、图片、动画帧）
 */
public interface DrawableBase {

    void render(Batch batch);

}
