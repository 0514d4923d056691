/*
 * Holds one loaded Spine skeleton file with its texture atlas and parsed data. SpineSkeleton
 * instances either share the parsed SkeletonData or, when copying, ask this asset to parse the
 * file again. dispose releases the atlas and drops all references, after which the getters return
 * null.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Spine Skeleton 以文件为单位，管理贴图和数据。
 */
public class SkeletonAsset implements Disposable {

    final static String EMPTY_SKELETON_JSON = "{ `skeleton`: { `hash`: `3YDo0tv7e1Y5VdSTs8M/HgNSD1Y`, `spine`: `2.1.27`, `width`: 0, `height`: 0 }, `bones`: [ { `name`: `root` } ], `animations`: { `animation`: {} }}".replace('`', '"');

    /**
     * Spine 骨骼定义
     */
    private SkeletonData skeletonData;

    /**
     * 骨骼对应贴图
     */
    private TextureAtlas atlas;

    /**
     * 骨骼定义文件句柄
     */
    private FileHandle file;

    public SkeletonAsset(FileHandle file, TextureAtlas atlas, SkeletonData skeletonData) {
        this.file = file;
        this.atlas = atlas;
        this.skeletonData = skeletonData;
    }

    /**
     * @return 骨骼定义文件路径
     */
    public String getPath() {
        // Returns null when the asset was built without a file.
        if (file != null) {
            return file.path();
        }
        return null;
    }

    @Override
    public void dispose() {
        // Errors from disposing the atlas are ignored so the references below are still cleared.
        try {
            atlas.dispose();
        } catch (Throwable e) {
        }
        file = null;
        atlas = null;
        skeletonData = null;
    }

    /**
     * @return Spine 骨骼定义
     */
    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    /**
     * @return 从骨骼定义文件再读一份的 Spine 骨骼定义
     */
    public SkeletonData readSkeletonData() {
        // Picks the parser by extension: files ending in ".json" go through SkeletonJson, anything
        // else is read as Spine binary. Each call parses again and returns a separate
        // SkeletonData.
        return file.path().endsWith(".json") ? new SkeletonJson(atlas).readSkeletonData(file) : new SkeletonBinary(atlas).readSkeletonData(file);
    }

    /**
     * @return 骨骼对应贴图
     */
    public TextureAtlas getAtlas() {
        return atlas;
    }

}
