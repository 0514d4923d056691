/*
 * A libGDX Sprite whose three constructors pass straight through to Sprite's; it adds no state or
 * behaviour of its own.
 */
package app.common.base.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 作为按钮等控件图片的 Sprite；按钮直接使用它而不是把纹理区域复制到自己的 Sprite 中
 */
public class ImageSprite extends Sprite {

    public ImageSprite() {
        super();
    }

    public ImageSprite(TextureRegion region) {
        super(region);
    }

    public ImageSprite(Sprite sprite) {
        super(sprite);
    }
}
