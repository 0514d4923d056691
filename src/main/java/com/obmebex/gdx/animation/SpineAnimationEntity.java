/*
 * Puts a Spine skeleton on an entity. SpineDrawable owns the skeleton and its AnimationState, and
 * most entity methods forward to it, returning neutral values while no skeleton is set. Each
 * update copies the entity's position, root scale, rotation and colour onto the skeleton, then
 * advances the state, which applies the pose and updates world transforms; draw syncs again and
 * renders. Playback is chosen in two steps, setAnimation and then play, because play builds the
 * track queue from the stored name and play count. A state listener sets the drawable's finished
 * flag, and update turns that change into one CompletionListener call.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.VertexAttachment;

import engine.gdx.graphics.drawable.AnimatedDrawable;
import engine.gdx.graphics.drawable.DrawableBase;

/**
 * Spine 骨骼动画实体。
 * <p>
 * 实体的 (x, y) 是骨架根骨骼所在的点（世界坐标 y 轴向下，骨架按 y 轴向上制作，所以骨架上下翻转），
 * 尺寸取骨架数据的宽高，实体以 (x, y) 为中心。缩放、旋转、颜色与透明度在绘制前设到骨架上。
 * <p>
 * 先用 setAnimation 选动画，再 play；播放次数同帧动画：播放 1 + playCount 遍，
 * {@link FrameAnimationDrawable#PLAY_COUNT_INFINITE} 为一直循环；默认播放一遍。
 */
public class SpineAnimationEntity extends AnimationEntity<SpineAnimationEntity.SpineDrawable> {

    /**
     * Same value as the frame-animation constant, so callers can pass either one to setPlayCount.
     */
    public static final int PLAY_COUNT_INFINITE = FrameAnimationDrawable.PLAY_COUNT_INFINITE;

    public SpineAnimationEntity() {
        super();
    }

    public SpineAnimationEntity(SkeletonData skeletonData) {
        this(new SkeletonAsset(null, null, skeletonData));
    }

    public SpineAnimationEntity(SkeletonAsset asset) {
        super();
        setSkeleton(new SpineSkeleton(asset));
    }

    /**
     * 换骨架，动画状态重新开始
     */
    public void setSkeleton(SpineSkeleton skeleton) {
        // A new drawable means a new AnimationState: the name, play count and speed carry over,
        // but track, start delay and pause do not, and nothing plays until play() is called again.
        SpineDrawable drawable = new SpineDrawable(this, skeleton);
        if (mAnimationDrawable != null) {
            drawable.animationName = mAnimationDrawable.animationName;
            drawable.playCount = mAnimationDrawable.playCount;
            drawable.timeScale = mAnimationDrawable.timeScale;
        }
        setAnimationDrawable(drawable);
        // The size comes from the skeleton data's width and height, not from the current pose.
        this.width = skeleton.getData().getWidth();
        this.height = skeleton.getData().getHeight();
        syncDrawable();
    }

    public SpineSkeleton getSkeleton() {
        return mAnimationDrawable != null ? mAnimationDrawable.skeleton : null;
    }

    public SpineAnimationState getAnimationState() {
        return mAnimationDrawable != null ? mAnimationDrawable.state : null;
    }

    public SkeletonData getSkeletonData() {
        return getSkeleton() != null ? getSkeleton().getData() : null;
    }

    // ------------------------------------------------------------------ 选择与播放

    public Animation getAnimation(String name) {
        return getSkeletonData() != null ? getSkeletonData().findAnimation(name) : null;
    }

    public boolean hasAnimation(String name) {
        return getAnimation(name) != null;
    }

    public String getAnimationName() {
        return mAnimationDrawable != null ? mAnimationDrawable.animationName : null;
    }

    /**
     * 选择要播放的动画，播放次数不变
     */
    public void setAnimation(String name) {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.animationName = name;
        }
    }

    /**
     * 选择要播放的动画：loop 为 true 时一直循环，否则播放一遍
     */
    public void setAnimation(String name, boolean loop) {
        setAnimation(name);
        // loop false maps to play count 0, which play() turns into a single pass.
        setPlayCount(loop ? PLAY_COUNT_INFINITE : 0);
    }

    /**
     * 选择动画并立即播放 times 遍（times 不大于 0 时一直循环）
     */
    public void play(String name, int times) {
        setAnimation(name);
        // Converts a total number of passes into extra passes: times 3 stores 2, and play() then
        // queues the animation twice after the first entry. times 0 or below stores
        // PLAY_COUNT_INFINITE.
        setPlayCount(times <= 0 ? PLAY_COUNT_INFINITE : times - 1);
        play();
    }

    /**
     * 选择动画并播放一遍，播完后运行 onComplete
     */
    public void play(String name, final Runnable onComplete) {
        // Replaces any earlier completion listener. This listener stays set, so it also runs when
        // a later play on this entity completes.
        setCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion(AnimationEntity entity) {
                onComplete.run();
            }
        });
        play(name, 1);
    }

    /**
     * 当前动画播完后接着播放 name
     */
    public void addAnimation(String name, boolean loop) {
        if (mAnimationDrawable != null && hasAnimation(name)) {
            // Queues name after whatever is on the current track, with delay 0, and marks the
            // drawable as playing again. The complete event of this last entry then sets finished,
            // and update calls the completion listener; with loop true the entry never finishes.
            // An unknown name changes nothing.
            mAnimationDrawable.state.addAnimation(mAnimationDrawable.track, name, loop, 0);
            mAnimationDrawable.animationName = name;
            mAnimationDrawable.playing = true;
            mAnimationDrawable.finished = false;
        }
    }

    public void setTrack(int track) {
        if (mAnimationDrawable != null) {
            // Only read when play() or addAnimation() next queues entries; entries already on the
            // old track stay there.
            mAnimationDrawable.track = track;
        }
    }

    /**
     * 让动画直接前进 seconds 秒
     */
    public void advanceTime(float seconds) {
        if (mAnimationDrawable != null) {
            // Uses the same delay, pause and time-scale handling as update. The completion
            // listener is only called from update, so a pass that finishes here is not reported to
            // it.
            mAnimationDrawable.advance(seconds);
        }
    }

    @Override
    public void play() {
        if (mAnimationDrawable != null) {
            // Does nothing when the chosen name is null or missing from the skeleton data.
            mAnimationDrawable.play();
        }
    }

    @Override
    public void stop() {
        if (mAnimationDrawable != null) {
            // Clears every track and returns the skeleton to its setup pose. finished stays false,
            // so no completion is reported.
            mAnimationDrawable.stop();
        }
    }

    /**
     * 暂停：停止推进，保持当前姿势
     */
    public void pause() {
        if (mAnimationDrawable != null) {
            // advance() returns at once while paused, so the state's time stands still and the
            // skeleton keeps its last applied pose, which draw keeps rendering.
            mAnimationDrawable.paused = true;
        }
    }

    public void resume() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.paused = false;
        }
    }

    @Override
    public void reset() {
        if (mAnimationDrawable != null) {
            // Same as stop(), and also zeroes the time waited so far against the start delay.
            mAnimationDrawable.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return mAnimationDrawable != null && mAnimationDrawable.playing;
    }

    @Override
    public boolean isFinished() {
        // Set by the state listener after the last pass; it stays true until play, stop, reset or
        // addAnimation clears it.
        return mAnimationDrawable != null && mAnimationDrawable.finished;
    }

    @Override
    public int getPlayCount() {
        return mAnimationDrawable != null ? mAnimationDrawable.playCount : 0;
    }

    @Override
    public void setPlayCount(int playCount) {
        if (mAnimationDrawable != null) {
            // Only read by the next play(): the number of passes after the first, or
            // PLAY_COUNT_INFINITE to loop.
            mAnimationDrawable.playCount = playCount;
        }
    }

    /**
     * Nothing to recount here, because the passes are queued as state entries when play() runs.
     */
    @Override
    public void updatePlayCount() {
    }

    @Override
    public float getFrameInterval() {
        // Always 0: speed is set through the time scale instead.
        return 0;
    }

    @Override
    public void setFrameInterval(float frameInterval) {
    }

    @Override
    public float getStartTime() {
        return mAnimationDrawable != null ? mAnimationDrawable.startDelay : 0;
    }

    /**
     * 开始播放前等待的秒数
     */
    @Override
    public void setStartTime(float startTime) {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.startDelay = startTime;
        }
    }

    /**
     * 播放速度倍数，1 为原速
     */
    @Override
    public float getFrameRate() {
        // advance multiplies dt by this value, so 2 runs a one-second animation in half a second
        // of updates. Without a drawable the value is 1.
        return mAnimationDrawable != null ? mAnimationDrawable.timeScale : 1;
    }

    @Override
    public void setFrameRate(float frameRate) {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.timeScale = frameRate;
        }
    }

    @Override
    public boolean isFlipped() {
        // Reads the skeleton's horizontal flip; the vertical flip that syncDrawable sets is
        // separate.
        return getSkeleton() != null && getSkeleton().getFlipX();
    }

    /**
     * 水平翻转
     */
    @Override
    public void setFlipped(boolean flipped) {
        if (getSkeleton() != null) {
            getSkeleton().setFlipX(flipped);
        }
    }

    // ------------------------------------------------------------------ 附件

    public void setSkin(String skinName) {
        if (getSkeleton() != null) {
            // setSlotsToSetupPose makes every slot take its setup attachment again, looked up in
            // the new skin, so the change shows at once; slot colours also go back to their setup
            // values.
            getSkeleton().setSkin(skinName);
            getSkeleton().setSlotsToSetupPose();
        }
    }

    public void setAttachment(String slotName, String attachmentName) {
        if (getSkeleton() != null) {
            getSkeleton().setAttachment(slotName, attachmentName);
        }
    }

    /**
     * Shows the attachment in the slot with its picture replaced by region; a region attachment
     * keeps its size and place.
     */
    public void setAttachment(String slotName, String attachmentName, TextureRegion region) {
        // The named attachment is put in the slot first, so the slot's current attachment read
        // below is the one that gets the new picture.
        setAttachment(slotName, attachmentName);
        if (getSkeleton() == null || region == null) {
            return;
        }
        Slot slot = getSkeleton().findSlot(slotName);
        Attachment attachment = slot == null ? null : slot.getAttachment();
        // Only region attachments take a new region here; other kinds keep their picture.
        // updateOffset recomputes the quad corners from the attachment's existing size, scale and
        // rotation, using the new region.
        if (attachment instanceof RegionAttachment) {
            ((RegionAttachment) attachment).setRegion(region);
            ((RegionAttachment) attachment).updateOffset();
        }
    }

    /**
     * 按名字找附件：先找各插槽当前的附件，再找皮肤中的附件
     */
    public Attachment findAttachment(String name) {
        SpineSkeleton skeleton = getSkeleton();
        if (skeleton == null) {
            return null;
        }
        // First pass: attachments shown right now, matched by attachment name.
        for (int i = 0; i < skeleton.getSlots().size; i++) {
            Attachment attachment = skeleton.getSlots().get(i).getAttachment();
            if (attachment != null && name.equals(attachment.getName())) {
                return attachment;
            }
        }
        // Second pass asks the skeleton for a named attachment slot by slot, so attachments not
        // shown at the moment are found too; the lowest slot index wins.
        for (int i = 0; i < skeleton.getSlots().size; i++) {
            Attachment attachment = skeleton.getAttachment(i, name);
            if (attachment != null) {
                return attachment;
            }
        }
        return null;
    }

    /**
     * 世界坐标点是否落在名为 name 的包围盒附件内
     */
    public boolean hitTest(String name, float x, float y) {
        SpineSkeleton skeleton = getSkeleton();
        if (skeleton == null) {
            return false;
        }
        // Syncing and updating world transforms first makes the box test use where the entity is
        // now, even between updates.
        syncDrawable();
        skeleton.updateWorldTransform();
        for (int i = 0; i < skeleton.getSlots().size; i++) {
            Slot slot = skeleton.getSlots().get(i);
            Attachment attachment = slot.getAttachment();
            // Only the first slot showing a bounding box with this name is tested. A box that is
            // not attached in the current pose gives false.
            if (attachment instanceof BoundingBoxAttachment && name.equals(attachment.getName())) {
                BoundingBoxAttachment box = (BoundingBoxAttachment) attachment;
                float[] vertices = new float[box.getWorldVerticesLength()];
                box.computeWorldVertices(slot, vertices);
                // The world vertices come as x, y pairs, which is the layout Polygon expects.
                return new Polygon(vertices).contains(x, y);
            }
        }
        return false;
    }

    /**
     * 名为 name 的附件（包围盒、网格或图片）在世界坐标中的外接矩形；当前没有这个附件时为 null
     */
    public Rectangle getAttachmentBounds(String name) {
        SpineSkeleton skeleton = getSkeleton();
        if (skeleton == null) {
            return null;
        }
        syncDrawable();
        skeleton.updateWorldTransform();
        for (int i = 0; i < skeleton.getSlots().size; i++) {
            Slot slot = skeleton.getSlots().get(i);
            Attachment attachment = slot.getAttachment();
            if (attachment == null || !name.equals(attachment.getName())) {
                continue;
            }
            float[] points;
            // Covers bounding boxes and meshes, whose world vertices are already x, y pairs.
            if (attachment instanceof VertexAttachment) {
                VertexAttachment vertexAttachment = (VertexAttachment) attachment;
                points = new float[vertexAttachment.getWorldVerticesLength()];
                vertexAttachment.computeWorldVertices(slot, points);
            } else if (attachment instanceof RegionAttachment) {
                // x, y, 颜色, u, v 各四组
                float[] vertices = ((RegionAttachment) attachment).updateWorldVertices(slot, false);
                // Keeps only the x and y of the four corners: corner v starts at index v*5, so
                // corner 2 reads indices 10 and 11 into points 4 and 5.
                points = new float[8];
                for (int v = 0; v < 4; v++) {
                    points[v * 2] = vertices[v * 5];
                    points[v * 2 + 1] = vertices[v * 5 + 1];
                }
            } else {
                // The first slot whose attachment has this name decides the result: any other kind
                // of attachment gives null, even if a later slot holds a usable one.
                return null;
            }
            return new Polygon(points).getBoundingRectangle();
        }
        return null;
    }

    // ------------------------------------------------------------------ 更新 / 绘制

    /**
     * 把位置、缩放、旋转与颜色设到骨架上
     */
    @Override
    protected void syncDrawable() {
        SpineSkeleton skeleton = getSkeleton();
        if (skeleton == null) {
            return;
        }

        // Set again on every sync, so a vertical flip changed directly on the skeleton doesn't
        // last.
        skeleton.setFlipY(true);
        // The skeleton origin is the entity's (x, y) plus its offset, which is the same centre
        // that getLeft and getTop use.
        skeleton.setPosition(getX() + getOffsetX(), getY() + getOffsetY());
        Bone root = skeleton.getRootBone();
        if (root != null) {
            // The entity's scale and rotation go into the root bone's local transform. draw syncs
            // again after advance has applied the animation, so these values are what gets
            // rendered.
            root.setScale(getScaleX(), getScaleY());
            // y 轴向下时顺时针为正，骨架翻转后角度取反
            root.setRotation(-getRotation());
        }

        Color color = getColor();
        // Copies the entity colour, alpha included, into the skeleton colour, which the renderer
        // multiplies into every slot.
        skeleton.getColor().set(color);
    }

    @Override
    public void update(float delta) {
        // Follow and tracker run before the sync, so the skeleton advances from the entity's final
        // position for this frame.
        preUpdate();
        applyFollow();
        if (getTracker() != null) {
            getTracker().update();
        }

        syncDrawable();
        // The animation only advances while getVisibility() returns 0.
        if (mAnimationDrawable != null && getVisibility() == 0) {
            // Reading playing before advance makes the listener fire once, on the update in which
            // the state listener switches playing off and finished on; later updates see
            // wasPlaying as false.
            boolean wasPlaying = mAnimationDrawable.playing;
            mAnimationDrawable.advance(delta);
            if (wasPlaying && mAnimationDrawable.finished && getCompletionListener() != null) {
                getCompletionListener().onCompletion(this);
            }
        }

        postUpdate();
    }

    @Override
    public void draw(Batch batch) {
        if (mAnimationDrawable != null) {
            syncDrawable();
            mAnimationDrawable.draw(batch);
        }
    }

    @Override
    public float getLeft() {
        // The entity is centred on (x, y): width 200 at x 100 with no offset gives a left edge of
        // 0.
        return getX() - getWidth() / 2 + getOffsetX();
    }

    @Override
    public float getTop() {
        return getY() - getHeight() / 2 + getOffsetY();
    }

    /**
     * 骨架与动画状态；由实体推进与绘制
     */
    public static class SpineDrawable implements AnimatedDrawable, DrawableBase {

        /**
         * One renderer is shared by all Spine entities and is made on the first draw.
         */
        private static SkeletonRenderer<Batch> renderer;

        final SpineAnimationEntity owner;

        final SpineSkeleton skeleton;

        /**
         * Built from a new AnimationStateData, so no mix times are set between animations.
         */
        final SpineAnimationState state;

        String animationName;

        // once by default, as a frame animation plays (FrameAnimationDrawable); callers that loop
        // say so (setAnimation(name, true), setPlayCount(PLAY_COUNT_INFINITE))
        int playCount;

        /**
         * The track index used by play and addAnimation; 0 unless setTrack changed it.
         */
        int track;

        float timeScale = 1;

        /**
         * Seconds that a play waits before the state starts moving; waited counts up toward it.
         */
        float startDelay;

        float waited;

        /**
         * play, stop and the complete listener switch playing and finished; paused only stops
         * advance.
         */
        boolean playing, finished, paused;

        SpineDrawable(SpineAnimationEntity owner, SpineSkeleton skeleton) {
            this.owner = owner;
            this.skeleton = skeleton;
            this.state = new SpineAnimationState(new AnimationStateData(skeleton.getData()));
            // The listener runs inside state.update, so the flags change during advance.
            this.state.addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    // 最后一遍（不循环且后面没有排队的动画）播完即结束
                    if (!entry.getLoop() && entry.getNext() == null && state.getCurrent(entry.getTrackIndex()) == entry) {
                        // With play count 2, three entries are queued; the first two have a next
                        // entry, so only the third one's complete event ends playback.
                        playing = false;
                        finished = true;
                    }
                }
            });
        }

        @Override
        public void play() {
            if (animationName == null || skeleton.getData().findAnimation(animationName) == null) {
                return;
            }

            // PLAY_COUNT_INFINITE uses one looping entry. Any other count queues that many
            // non-looping copies after the first, so any other negative count plays once.
            boolean loop = playCount == PLAY_COUNT_INFINITE;
            // setAnimation replaces whatever the track held, including entries already queued.
            state.setAnimation(track, animationName, loop);
            if (!loop) {
                for (int i = 0; i < playCount; i++) {
                    state.addAnimation(track, animationName, false, 0);
                }
            }
            // Starting again clears the wait, so the start delay applies on every play, and it
            // also unpauses.
            waited = 0;
            playing = true;
            finished = false;
            paused = false;
        }

        @Override
        public void stop() {
            playing = false;
            finished = false;
            state.clearTracks();
            // Clearing the tracks alone would leave the last applied pose, so bones and slots are
            // reset to the setup pose as well.
            skeleton.setToSetupPose();
        }

        @Override
        public void reset() {
            stop();
            waited = 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isFinished() {
            return finished;
        }

        @Override
        public void advance(float dt) {
            if (paused) {
                return;
            }
            // The delay only counts while playing. For example, with delay 0.5, waited 0.4 and dt
            // 0.3, waited becomes 0.7 and the leftover 0.2 is passed on. Once waited reaches the
            // delay this branch is skipped until play zeroes it.
            if (playing && waited < startDelay) {
                waited += dt;
                if (waited < startDelay) {
                    return;
                }
                dt = waited - startDelay;
            }
            // This runs even when not playing, so a stopped or finished skeleton still applies
            // whatever its tracks hold.
            state.update(dt * timeScale);
            state.apply(skeleton);
            skeleton.updateWorldTransform();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void draw(Batch batch) {
            if (skeleton.hasMeshAttachments() && !(batch instanceof PolygonSpriteBatch)) {
                // 网格附件只能用 PolygonSpriteBatch 画
                return;
            }

            // World transforms are updated again so that a sync made since the last advance is
            // what gets drawn.
            skeleton.updateWorldTransform();
            if (renderer == null) {
                renderer = new SkeletonRenderer<Batch>();
            }

            // SkeletonRenderer sets the batch blend function for slots with other blend modes; the
            // saved functions are put back so sprites drawn afterwards blend as before.
            int src = batch.getBlendSrcFunc(), dst = batch.getBlendDstFunc();
            renderer.draw(batch, skeleton);
            batch.setBlendFunction(src, dst);
        }

        @Override
        public void render(Batch batch) {
            draw(batch);
        }

        @Override
        public float getWidth() {
            return skeleton.getData().getWidth();
        }

        @Override
        public float getHeight() {
            return skeleton.getData().getHeight();
        }
    }
}
