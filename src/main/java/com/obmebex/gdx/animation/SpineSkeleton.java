/*
 * Per-instance Spine skeleton built from a SkeletonAsset's data. It adds helpers to find
 * timelines, create and retarget attachments, and apply animations directly. Each method here that
 * changes pose, skin or attachments sets a dirty flag, which stays set until clearDirty, so a
 * renderer can rebuild only after changes. With copy, the instance gets its own parsed
 * SkeletonData, separate from the one the asset shares.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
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
        // With copy true the file is parsed again through readSkeletonData; false shares the
        // asset's already loaded data.
        super(copy ? asset.readSkeletonData() : asset.getSkeletonData());

        this.asset = asset;
    }

    /**
     * @return 骨骼数据是否有改动
     */
    public boolean isDirty() {
        return dirty;
    }

    public void setSlotAttachment(String slotName, com.esotericsoftware.spine.attachments.Attachment attachment) {
        // slotName must name an existing slot, since findSlot's result is used directly.
        findSlot(slotName).setAttachment(attachment);
        dirty = true;
    }

    public Animation.ColorTimeline findSlotTimeline(String animationName, String slotName) {
        // Timelines are keyed by slot index, so the slot is located in this skeleton's slot array
        // first; an unknown slot gives -1 and the method returns null.
        int slotIndex = getSlots().indexOf(findSlot(slotName), true);
        if (slotIndex != -1) {
            Array<Animation.Timeline> timelines = getAnimation(animationName).getTimelines();
            for (int i = 0; i < timelines.size; i++) {
                // instanceof also accepts subclasses of ColorTimeline, unlike the exact class
                // check in findBoneTimeline.
                if (timelines.get(i) instanceof Animation.ColorTimeline) {
                    Animation.ColorTimeline timeline = (Animation.ColorTimeline) timelines.get(i);
                    if (timeline.getSlotIndex() == slotIndex) {
                        return timeline;
                    }
                }
            }
        }

        return null;
    }

    public Animation.TranslateTimeline findBoneTimeline(String animationName, String boneName) {
        int boneIndex = getBones().indexOf(findBone(boneName), true);
        if (boneIndex != -1) {
            Array<Animation.Timeline> timelines = getAnimation(animationName).getTimelines();
            for (int i = 0; i < timelines.size; i++) {
                // The exact class comparison skips subclasses of TranslateTimeline, so only plain
                // translation timelines match.
                if (timelines.get(i).getClass() == Animation.TranslateTimeline.class) {
                    Animation.TranslateTimeline timeline = (Animation.TranslateTimeline) timelines.get(i);
                    if (timeline.getBoneIndex() == boneIndex) {
                        return timeline;
                    }
                }
            }
        }

        return null;
    }

    public void copyRegionAttachment(com.esotericsoftware.spine.attachments.RegionAttachment region, com.esotericsoftware.spine.attachments.RegionAttachment target) {
        target.setX(region.getX());
        target.setScaleX(region.getScaleX());
        target.setScaleY(region.getScaleY());
        target.setY(region.getY());
        target.setRotation(region.getRotation());
        // Recomputes the corner offsets from the copied transform; without it the target keeps its
        // old geometry.
        target.updateOffset();
    }

    public void copyRegionVertices(com.esotericsoftware.spine.attachments.RegionAttachment region, com.esotericsoftware.spine.attachments.VertexAttachment target) {
        // Uses the region's computed corner offsets as the target's vertex array.
        target.setVertices(region.getOffset());
    }

    public com.esotericsoftware.spine.attachments.RegionAttachment createRegionAttachment(String name, TextureRegion region) {
        // Works on a copy so that undoing the vertical flip leaves the caller's region as it was.
        TextureRegion r = new TextureRegion(region);
        if (r.isFlipY()) { // 取消纵向翻转
            r.flip(false, true);
        }

        com.esotericsoftware.spine.attachments.RegionAttachment attachment = new com.esotericsoftware.spine.attachments.RegionAttachment(name);
        attachment.setRegion(r);
        // Unit scale and the region's pixel size make the attachment draw at the texture's native
        // size.
        attachment.setScaleX(1);
        attachment.setScaleY(1);
        attachment.setWidth(r.getRegionWidth());
        attachment.setHeight(r.getRegionHeight());
        attachment.updateOffset();
        return attachment;
    }

    public com.esotericsoftware.spine.attachments.SkeletonAttachment createSkeletonAttachment(String name, com.esotericsoftware.spine.Skeleton skeleton) {
        com.esotericsoftware.spine.attachments.SkeletonAttachment attachment = new com.esotericsoftware.spine.attachments.SkeletonAttachment(name);
        attachment.setSkeleton(skeleton);
        return attachment;
    }

    public com.esotericsoftware.spine.attachments.BoundingBoxAttachment createMeshAttachment(String name, MeshVertices meshVertices) {
        // The mesh vertices become a bounding-box polygon, not a textured mesh.
        com.esotericsoftware.spine.attachments.BoundingBoxAttachment attachment = new com.esotericsoftware.spine.attachments.BoundingBoxAttachment(name);
        attachment.setVertices(meshVertices.getVertices());
        return attachment;
    }

    public void setAttachmentRegion(com.esotericsoftware.spine.attachments.Attachment attachment, TextureRegion region) {
        // Unlike createRegionAttachment, this un-flips the caller's own region in place.
        if (region.isFlipY()) { // 取消纵向翻转
            region.flip(false, true);
        }

        if (attachment instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
            ((com.esotericsoftware.spine.attachments.RegionAttachment) attachment).setRegion(region);
        } else if (attachment instanceof com.esotericsoftware.spine.attachments.MeshAttachment) {
            com.esotericsoftware.spine.attachments.MeshAttachment meshAttachment = (com.esotericsoftware.spine.attachments.MeshAttachment) attachment;
            meshAttachment.setRegion(region);
            // A mesh's UVs must be recomputed from the new region to map the texture correctly.
            meshAttachment.updateUVs();
        } else if (attachment instanceof com.esotericsoftware.spine.attachments.MeshAttachment) {
            com.esotericsoftware.spine.attachments.MeshAttachment weightedMeshAttachment = (com.esotericsoftware.spine.attachments.MeshAttachment) attachment;
            weightedMeshAttachment.setRegion(region);
            weightedMeshAttachment.updateUVs();
        }

        // Marked dirty even when the attachment type matched no branch.
        dirty = true;
    }

    public Animation getAnimation(String animationName) {
        // Looked up by name in this skeleton's SkeletonData; the applying and timeline methods use
        // the result directly, so the name must exist.
        return getData().findAnimation(animationName);
    }

    public com.esotericsoftware.spine.attachments.Attachment getSlotAttachment(String slotName) {
        return findSlot(slotName).getAttachment();
    }

    @Override
    public void setToSetupPose() {
        super.setToSetupPose();
        // Resetting the pose changes bone and slot state, so the skeleton is marked dirty; the two
        // overrides below do the same.
        dirty = true;
    }

    @Override
    public void setBonesToSetupPose() {
        super.setBonesToSetupPose();
        dirty = true;
    }

    @Override
    public void setSlotsToSetupPose() {
        super.setSlotsToSetupPose();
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
        Array<Slot> slots = getSlots();
        for (int i = 0; i < slots.size; i++) {
            com.esotericsoftware.spine.attachments.Attachment attachment = slots.get(i).getAttachment();
            // Only the attachments currently shown in slots are checked, not every attachment in
            // the skins.
            if ((attachment instanceof com.esotericsoftware.spine.attachments.MeshAttachment) || (attachment instanceof com.esotericsoftware.spine.attachments.MeshAttachment)) {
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

        com.esotericsoftware.spine.Skeleton skeleton = getSkeleton();

        // Poses this skeleton directly with lastTime -1, no event list and alpha 1, without any
        // AnimationState; world transforms are then recomputed so bones reflect the new pose.
        getAnimation(name).apply(skeleton, -1, time, loop, null, 1, false, false);

        skeleton.updateWorldTransform();

        dirty = true;
    }

    /**
     * 获取当前骨骼示例
     */
    public com.esotericsoftware.spine.Skeleton getSkeleton() {
        // This class is itself a Skeleton, so the instance returns itself.
        return this;
    }

    /**
     * 将动画状态关联到动画
     *
     * @param state 将动画状态
     */
    public void attachTo(SpineAnimationState state) {
        // The state poses the bones from its tracks, and updateWorldTransform must follow before
        // rendering; the state's own dirty flag is not cleared here.
        state.apply(this);

        updateWorldTransform();

        dirty = true;
    }

    @Override
    public void setAttachment(String slotName, String attachmentName) {
        // Changing a slot's attachment by name also marks the skeleton dirty, as does changing the
        // skin below.
        super.setAttachment(slotName, attachmentName);

        dirty = true;
    }

    @Override
    public void setSkin(Skin skin) {
        super.setSkin(skin);

        dirty = true;
    }

}
