/*
 * Adds nothing to the Spine Skeleton; the constructor passes the skeleton data straight through.
 */
package engine.gdx.graphics.drawable;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Spine 骨架的基类
 */
public class SpineSkeletonBase extends Skeleton {

    public SpineSkeletonBase(SkeletonData data) {
        super(data);
    }
}
