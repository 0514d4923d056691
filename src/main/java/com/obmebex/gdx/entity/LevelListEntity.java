/*
 * Maps level numbers to images. The levels list holds one region per level. setLevel clamps a
 * level between minLevel and the last index, stores it as the entity value and shows that region
 * on the Sprite without resizing. setValue is routed to setLevel, so a generic value change also
 * switches the level. Atlas frames are padded at the front so their atlas number can be used as
 * the level directly.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分级图片实体：每一级一张图，显示当前级别的图。级别限制在最低级与最高级之间。
 */
public class LevelListEntity extends SpriteEntity {

    /**
     * A region's index is its level; the list never changes after construction.
     */
    private final List<TextureRegion> levels = new ArrayList<TextureRegion>();

    private int level;

    private int minLevel;

    public LevelListEntity(TextureRegion... levels) {
        this(Arrays.asList(levels));
    }

    /**
     * The frames of an atlas region, in order. Frames numbered in the atlas (name_1, name_2 …)
     * are reached by their number: the level of a frame is its index, the lowest index is the
     * lowest level.
     */
    public LevelListEntity(Array<? extends TextureRegion> levels) {
        // For example, atlas frames numbered 1 to 3 become [f1, f1, f2, f3] with max level 3.
        // setMinLevel(1) then raises level 0 to 1, which shows f1.
        this(toList(levels));
        setMinLevel(firstIndex(levels));
    }

    public LevelListEntity(List<? extends TextureRegion> levels) {
        // At least one region is required; an empty list fails at get(0).
        super(levels.get(0));

        // the first frame is kept as a copy, since the drawn sprite may be that same object
        TextureRegion first = levels.get(0);
        TextureRegion firstFrame = new TextureRegion(first);
        for (TextureRegion region : levels) {
            this.levels.add(region == first ? firstFrame : region);
        }
    }

    private static int firstIndex(Array<? extends TextureRegion> array) {
        if (array.size > 0 && array.first() instanceof TextureAtlas.AtlasRegion) {
            // A negative atlas index counts as 0, so no padding is added.
            return Math.max(0, ((TextureAtlas.AtlasRegion) array.first()).index);
        }
        return 0;
    }

    private static List<TextureRegion> toList(Array<? extends TextureRegion> array) {
        List<TextureRegion> list = new ArrayList<TextureRegion>();
        // levels below the first frame's index show the first frame
        for (int i = 0; i < firstIndex(array); i++) {
            list.add(array.first());
        }
        for (TextureRegion region : array) {
            list.add(region);
        }
        return list;
    }

    public int getLevel() {
        return level;
    }

    /**
     * 切到指定级别的图，尺寸不变
     */
    public void setLevel(int level) {
        // Clamping example with four levels and minLevel 0: setLevel(7) gives 3 and setLevel(-2)
        // gives 0, so levelUp at the top stays there.
        this.level = Math.max(minLevel, Math.min(getMaxLevel(), level));
        // super.setValue is used because this class's setValue calls setLevel, which would recurse
        // without end. Unless a sheet was set with setImage, frames is null and SpriteEntity's
        // frame switch does nothing.
        super.setValue(this.level);
        setFrame(levels.get(this.level));
    }

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
        // This only ever raises the current level; lowering minLevel leaves the level where it is.
        if (level < minLevel) {
            setLevel(minLevel);
        }
    }

    public int getMaxLevel() {
        return levels.size() - 1;
    }

    public int getLevelCount() {
        return levels.size();
    }

    public void levelUp() {
        setLevel(level + 1);
    }

    public void levelDown() {
        setLevel(level - 1);
    }

    @Override
    public void setValue(int value) {
        setLevel(value);
    }

    @Override
    public int getValue() {
        return level;
    }
}
