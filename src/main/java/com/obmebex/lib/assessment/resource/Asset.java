/*
 * Describes one resource entry by pack id, label, image path and atlas path, and acts as a
 * Resource by forwarding name and path to its label. The convenience constructors derive the image
 * and atlas paths from the pack id and a name. toString serialises the object to JSON with libGDX
 * Json, which leaves out the transient localPath. compare orders two assets by that JSON text.
 */
package com.obmebex.lib.assessment.resource;

import com.badlogic.gdx.utils.Json;

import app.resource.Resource;

import java.util.Comparator;

/**
 * 实体资源, 比 Resource 更抽象
 *
 */
public class Asset implements Cloneable, Comparator<Asset>, Resource {

    /**
     * 资源包, 即 中、中英、全量 包
     */
    public String resourcePackId;

    /**
     * 标识符, 即 well、laser
     */
    public Resource label;

    /**
     * 图片路径
     */
    public String texture;

    /**
     * TextureAtlas 路径
     */
    public String atlas;

    /**
     * 本地资源路径
     */
    private transient String localPath;

    @Override
    public String getName() {
        // With no label, as from the two-argument constructor, the name and the path are both
        // null.
        return label != null ? label.getName() : null;
    }

    @Override
    public String getPath() {
        return label != null ? label.getPath() : null;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return new Json().toJson(this, Asset.class);
    }


    @Override
    public int compare(Asset o1, Asset o2) {
        return o1.toString().compareTo(o2.toString());
    }

    public Asset() {
    }

    public Asset(String resourcePackId, Resource label, String texture, String atlas) {
        this.resourcePackId = resourcePackId;
        this.label = label;
        this.texture = texture;
        this.atlas = atlas;
    }

    public Asset(String resourcePackId, Resource label, String name) {
        // Example: pack p and name well give texture p/well.png and atlas p/static.txt/well.
        this(resourcePackId, label, resourcePackId + "/" + name + ".png",
                resourcePackId + "/static.txt/" + name);
    }

    public Asset(String resourcePackId, String name) {
        this(resourcePackId, null, name);
    }

    public String getSkeletonPath(){
        // Replaces every occurrence of .png in the texture path; a null texture throws.
        return texture.replace(".png",".skel");
    }

    @Override
    public Asset clone() {
        // The clone shares the same label object, and localPath is not carried over.
        return new Asset(resourcePackId, label, texture, atlas);
    }
}
