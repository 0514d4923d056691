package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a;
import com.esotericsoftware.spine.s;
import com.esotericsoftware.spine.t;
import engine.gdx.graphics.drawable.MeshVertices;
import engine.gdx.graphics.drawable.SpineSkeletonBase;

/**
 * Spine Skeleton 以实例为单位，管理状态。
 */
public class SpineSkeleton extends SpineSkeletonBase {

    /**
     * 骨骼定义文件
     */
    private SkeletonAsset asset;

    /**
     * 骨骼数据是否有改动
     */
    private transient boolean dirty = false;

    /**
     * Spine 骨骼动画
     *
     * @param asset 骨骼定义文件
     */
    public SpineSkeleton(SkeletonAsset asset) {
        this(asset, false);
    }

    /**
     * Spine 骨骼动画，支持完整复制
     *
     * @param asset 骨骼定义文件
     * @param copy  是否完整复制
     */
    public SpineSkeleton(SkeletonAsset asset, boolean copy) {
        // With copy, this instance gets its own skeleton data, so attachment edits do not reach
        // other instances of the asset.
        super(copy ? asset.getSkeletonData().clone() : asset.getSkeletonData());

        this.asset = asset;
    }

    /**
     * @return 骨骼数据是否有改动
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setSlotAttachment(String slotName, com.esotericsoftware.spine.attachments.b attachment) {
        e(slotName).a(attachment);
        dirty = true;
    }

    public a.b findSlotTimeline(String animationName, String slotName) {
        // Null is returned when the slot is missing or no timeline for it exists in the animation.
        int slotIndex = f(slotName);
        if (slotIndex != -1) {
            Array<a.l> timelines = getAnimation(animationName).c();
            for (int i = 0; i < timelines.size; i++) {
                if (timelines.get(i) instanceof a.b) {
                    a.b timeline = (a.b) timelines.get(i);
                    if (timeline.d() == slotIndex) {
                        return timeline;
                    }
                }
            }
        }

        return null;
    }

    public a.m findBoneTimeline(String animationName, String boneName) {
        int boneIndex = c(boneName);
        if (boneIndex != -1) {
            Array<a.l> timelines = getAnimation(animationName).c();
            for (int i = 0; i < timelines.size; i++) {
                if (timelines.get(i) instanceof a.m) {
                    a.m timeline = (a.m) timelines.get(i);
                    if (timeline.c() == boneIndex) {
                        return timeline;
                    }
                }
            }
        }

        return null;
    }

    public void copyRegionAttachment(com.esotericsoftware.spine.attachments.g_2 region, com.esotericsoftware.spine.attachments.g_2 target) {
        target.b(region.h());
        target.c(region.i());
        target.d(region.j());
        target.f(region.m());
        target.g(region.n());
    }

    public void copyRegionVertices(com.esotericsoftware.spine.attachments.g_2 region, com.esotericsoftware.spine.attachments.h_2 target) {
        target.a(region.h());
    }

    public com.esotericsoftware.spine.attachments.g_2 createRegionAttachment(String name, u region) {
        u r = new u(region);
        // Works on a copy, so the caller's region is not flipped.
        if (r.o()) { // 取消纵向翻转
            r.a(false, true);
        }

        com.esotericsoftware.spine.attachments.g_2 attachment = new com.esotericsoftware.spine.attachments.g_2(name);
        attachment.a(r);
        attachment.c(1);
        attachment.d(1);
        attachment.e(r.c());
        attachment.a(r.a());
        attachment.o();
        return attachment;
    }

    public com.esotericsoftware.spine.attachments.h_2 createSkeletonAttachment(String name, com.esotericsoftware.spine.k skeleton) {
        com.esotericsoftware.spine.attachments.h_2 attachment = new com.esotericsoftware.spine.attachments.h_2(name);
        attachment.a(skeleton);
        return attachment;
    }

    public com.esotericsoftware.spine.attachments.e_2 createMeshAttachment(String name, MeshVertices meshVertices) {
        com.esotericsoftware.spine.attachments.e_2 attachment = new com.esotericsoftware.spine.attachments.e_2(name);
        attachment.a(meshVertices);
        return attachment;
    }

    public void setAttachmentRegion(com.esotericsoftware.spine.attachments.b attachment, u region) {
        // Flips the caller's region in place, unlike createRegionAttachment.
        if (region.o()) { // 取消纵向翻转
            region.a(false, true);
        }

        if (attachment instanceof com.esotericsoftware.spine.attachments.g_2) {
            ((com.esotericsoftware.spine.attachments.g_2) attachment).a(region);
        } else if (attachment instanceof com.esotericsoftware.spine.attachments.f_2) {
            com.esotericsoftware.spine.attachments.f_2 meshAttachment = (com.esotericsoftware.spine.attachments.f_2) attachment;
            meshAttachment.a(region);
            meshAttachment.n();
        } else if (attachment instanceof com.esotericsoftware.spine.attachments.i_2) {
            com.esotericsoftware.spine.attachments.i_2 weightedMeshAttachment = (com.esotericsoftware.spine.attachments.i_2) attachment;
            weightedMeshAttachment.a(region);
            weightedMeshAttachment.o();
        }

        // Marked dirty even when the attachment type matched no branch.
        dirty = true;
    }

    public a getAnimation(String animationName) {
        return d().a(animationName);
    }

    public com.esotericsoftware.spine.attachments.b getSlotAttachment(String slotName) {
        return e(slotName).d();
    }

    @Override
    public void o() {
        super.o();
        dirty = true;
    }

    @Override
    public void p() {
        super.p();
        dirty = true;
    }

    @Override
    public void q() {
        super.q();
        dirty = true;
    }

    public void clearDirty() {
        dirty = false;
    }

    public SkeletonAsset getAsset() {
        return asset;
    }

    /**
     * @return 骨骼是否为网格动画
     */
    public boolean hasMeshAttachments() {
        Array<t> slots = m();
        for (int i = 0; i < slots.size; i++) {
            com.esotericsoftware.spine.attachments.b attachment = slots.get(i).d();
            if ((attachment instanceof com.esotericsoftware.spine.attachments.f_2) || (attachment instanceof com.esotericsoftware.spine.attachments.i_2)) {
                return true;
            }
        }

        return false;
    }

    public void applyAnimation(String name, float time) {
        applyAnimationLooped(name, time, true);
    }

    /**
     * @param name   动画名字
     * @param time   动画时间
     * @param loop   是否循环
     */
    public void applyAnimationLooped(String name, float time, boolean loop) {

        com.esotericsoftware.spine.k skeleton = getSkeleton();

        // Applies the pose at the given time, then updates world transforms.
        getAnimation(name).a(skeleton, -1, time, loop, null);

        skeleton.t();

        dirty = true;
    }

    /**
     * 获取当前骨骼示例
     */
    public com.esotericsoftware.spine.k getSkeleton() {
        // This object is itself the skeleton.
        return this;
    }

    /**
     * 将动画状态关联到动画
     *
     * @param state 将动画状态
     */
    public void attachTo(SpineAnimationState state) {
        // State is applied to this skeleton before world transforms refresh.
        state.a(this);

        t();

        dirty = true;
    }

    @Override
    public void b(String slotName, String attachmentName) {
        super.b(slotName, attachmentName);

        dirty = true;
    }

    @Override
    public void a(s skin) {
        super.a(skin);

        dirty = true;
    }

}
