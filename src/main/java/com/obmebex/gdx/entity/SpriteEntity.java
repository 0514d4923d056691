/*
 * Draws an entity through one libGDX Sprite that is reused on every draw. Before each draw, the
 * entity's bounds, origin, scale, rotation, color and flip are written into the Sprite, and
 * afterwards the flip and color are undone. New images are set as regions on that same Sprite.
 * setImage can also cut a sheet into a frame array, and setFrameIndex and setValue then pick
 * frames from it. scaleEnabled moves the scale's size out of drawing and into the reported width
 * and height.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 图片实体：用一个 libGDX {@link Sprite} 绘制，可把一张图切成多帧（setImage 的行列数）。
 * <p>
 * 实体坐标 y 轴向下；绘制时 Sprite 放在实体的 (x, y)，尺寸为实体尺寸，原点、缩放、旋转、颜色同步到 Sprite。
 */
public class SpriteEntity extends Entity {

    /**
     * This is the one Sprite every draw reuses; it is transient, so Java serialization skips it
     * along with frames.
     */
    protected transient Sprite currentImage;

    /**
     * 多帧图片的各帧与当前帧
     */
    protected transient TextureRegion[] frames;
    protected int frameIndex;

    protected boolean flipX, flipY;

    /**
     * 为 true 时缩放计入尺寸：宽高按缩放后的大小参与布局，绘制时不再另外缩放
     */
    protected boolean scaleEnabled;

    public SpriteEntity() {
        this(0, 0, new Sprite());
    }

    public SpriteEntity(TextureRegion textureRegion) {
        this(0, 0, textureRegion);
    }

    public SpriteEntity(Texture texture) {
        this(0, 0, new TextureRegion(texture));
    }

    public SpriteEntity(Sprite sprite) {
        this(0, 0, sprite);
    }

    public SpriteEntity(float x, float y, Texture texture) {
        this(x, y, new TextureRegion(texture));
    }

    public SpriteEntity(float x, float y, TextureRegion textureRegion) {
        // A Sprite passed in is used as is, so region, color and bounds changes made later land on
        // the caller's Sprite. Any other region is wrapped in a new Sprite.
        this(x, y, textureRegion instanceof Sprite ? (Sprite) textureRegion : new Sprite(textureRegion));
    }

    public SpriteEntity(float x, float y, Sprite sprite) {
        super(x, y);

        this.currentImage = sprite;
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
    }

    public SpriteEntity(float x, float y, float width, float height, TextureRegion textureRegion) {
        this(x, y, textureRegion);

        // The given size replaces the region's size, and the image is stretched to it when drawn.
        this.width = width;
        this.height = height;
    }

    /**
     * 当前绘制用的 Sprite
     */
    public Sprite getSprite() {
        return currentImage;
    }

    public void setSprite(Sprite sprite) {
        this.currentImage = sprite;
    }

    public TextureRegion getTextureRegion() {
        return currentImage;
    }

    public Texture getTexture() {
        return currentImage.getTexture();
    }

    /**
     * 换图：尺寸取新图的大小
     */
    public void setImage(TextureRegion textureRegion) {
        // With frames cleared, setFrameIndex does nothing and getFrameCount reports 1 until a new
        // sheet is set.
        this.frames = null;
        this.frameIndex = 0;
        this.currentImage.setRegion(textureRegion);
        this.width = textureRegion.getRegionWidth();
        this.height = textureRegion.getRegionHeight();
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        setImage(textureRegion);
    }

    /**
     * 换图并按行列切成多帧，显示第一帧；尺寸为单帧大小
     */
    public void setImage(TextureRegion textureRegion, int frameColumns, int frameRows) {
        if (frameColumns <= 1 && frameRows <= 1) {
            setImage(textureRegion);
            return;
        }

        // Counts below 1 are treated as 1, and integer division drops leftover pixels. For
        // example, a 310 by 100 region with 3 columns and 1 row gives three 103 by 100 frames.
        int frameWidth = textureRegion.getRegionWidth() / Math.max(1, frameColumns);
        int frameHeight = textureRegion.getRegionHeight() / Math.max(1, frameRows);
        TextureRegion[][] grid = textureRegion.split(frameWidth, frameHeight);

        frames = new TextureRegion[Math.max(1, frameColumns) * Math.max(1, frameRows)];
        int index = 0;
        // Frames are taken row by row, left to right, and any cells past columns times rows are
        // ignored.
        for (TextureRegion[] row : grid) {
            for (TextureRegion frame : row) {
                if (index < frames.length) {
                    frames[index++] = frame;
                }
            }
        }

        frameIndex = 0;
        currentImage.setRegion(frames[0]);
        this.width = frameWidth;
        this.height = frameHeight;
    }

    /**
     * 只换显示的图，不改变尺寸
     */
    public void setFrame(TextureRegion frame) {
        // A null frame is ignored. The size never changes here, so a frame of a different size is
        // stretched to the current size.
        if (frame != null) {
            this.currentImage.setRegion(frame);
        }
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * 为 true 时实体尺寸跟随图片：包裹它的容器取实体的尺寸，而不是把自己的尺寸推给实体
     */
    protected boolean keepRegionSize;

    public boolean isKeepRegionSize() {
        return keepRegionSize;
    }

    public void setKeepRegionSize(boolean keepRegionSize) {
        this.keepRegionSize = keepRegionSize;
    }

    /**
     * 把新图换到旧实体上，尺寸取新图大小；xAlign 0：左对齐，1：居中，其他：右对齐；
     * yAlign 0：底部对齐，1：居中，其他：顶部对齐（同 FrameAnimationEntity.attachDrawable）
     */
    public static void attachRegion(SpriteEntity entity, TextureRegion region, int xAlign, int yAlign) {
        // Example: an entity 100 wide getting a 60-wide region has changeX -40. xAlign 1 moves x
        // right by 20 so the center stays, and any other nonzero value moves it by 40 so the right
        // edge stays. y is worked out the same way from the heights.
        float changeX = region.getRegionWidth() - entity.getWidth();
        float changeY = region.getRegionHeight() - entity.getHeight();

        if (xAlign != 0) {
            entity.setX(entity.getX() - (xAlign == 1 ? changeX / 2 : changeX));
        }
        if (yAlign != 0) {
            entity.setY(entity.getY() - (yAlign == 1 ? changeY / 2 : changeY));
        }

        // setImage comes last because changeX and changeY need the old size.
        entity.setImage(region);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public float getWidth() {
        // For example, width 50 with scaleX -2 reports 100.
        return scaleEnabled ? super.getWidth() * Math.abs(getScaleX()) : super.getWidth();
    }

    @Override
    public float getHeight() {
        return scaleEnabled ? super.getHeight() * Math.abs(getScaleY()) : super.getHeight();
    }

    @Override
    protected float getDrawScaleX() {
        // With scaleEnabled only the sign reaches the Sprite, so a negative scale still mirrors
        // the image while the size already holds the magnitude.
        return scaleEnabled ? Math.signum(getScaleX()) : getScaleX();
    }

    @Override
    protected float getDrawScaleY() {
        return scaleEnabled ? Math.signum(getScaleY()) : getScaleY();
    }

    /**
     * 多帧图片上的值即帧号
     */
    @Override
    public void setValue(int value) {
        super.setValue(value);
        setFrameIndex(value);
    }

    public int getFrameCount() {
        return frames != null ? frames.length : 1;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    /**
     * 切到第 index 帧（只在多帧图片上有效）
     */
    public void setFrameIndex(int index) {
        // An index out of range, or a single image, leaves the frame unchanged and raises no
        // error.
        if (frames != null && index >= 0 && index < frames.length) {
            frameIndex = index;
            currentImage.setRegion(frames[index]);
        }
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public void flip(boolean x, boolean y) {
        // XOR toggles each axis: with flipX true, flip(true, false) turns it off, and flip(false,
        // false) changes nothing.
        setFlip(this.flipX ^ x, this.flipY ^ y);
    }

    /**
     * 把实体状态同步到 Sprite
     */
    protected void applyToSprite(Sprite sprite) {
        sprite.setBounds(getLeft(), getTop(), getWidth(), getHeight());
        sprite.setOrigin(getOriginX(), getOriginY());
        sprite.setScale(getDrawScaleX(), getDrawScaleY());
        sprite.setRotation(getRotation());

        Color c = getColor();
        Color own = sprite.getColor();
        // The Sprite's own tint is multiplied by the entity color, and the entity's alpha replaces
        // the Sprite's. Because this writes the Sprite's color, draw saves and restores it;
        // otherwise the tint would darken again on every draw.
        sprite.setColor(own.r * c.r, own.g * c.g, own.b * c.b, c.a);
    }

    @Override
    public void draw(Batch batch) {
        // A Sprite without a texture, such as one made empty, draws nothing.
        if (currentImage == null || currentImage.getTexture() == null) {
            return;
        }

        Color saved = new Color(currentImage.getColor());
        // The flip is measured against the region's current flip. With the region unflipped and
        // flipX true, fx is true, so the region is mirrored for this draw and flipped back right
        // after and never stays mirrored.
        boolean fx = currentImage.isFlipX() != flipX, fy = currentImage.isFlipY() != flipY;

        applyToSprite(currentImage);
        currentImage.flip(fx, fy);
        currentImage.draw(batch);
        currentImage.flip(fx, fy);

        currentImage.setColor(saved);
    }
}
