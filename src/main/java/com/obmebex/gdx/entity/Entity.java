/*
 * Holds the common state of every scene object: position, size, scale, rotation, colour,
 * visibility, depth, layout hints, touch area, listeners and free-form properties. Each frame a
 * caller drives act or update, which runs preUpdate, the follow target, the tracker, the update
 * listeners and postUpdate in that order. render draws through draw only while the entity is
 * visible. Position is stored as an anchor (x, y) whose place on the box depends on
 * getAnchorGravity, and getLeft and getTop turn it into the top-left corner that bounds, touch
 * shape and centre helpers build on. Parent and world links are set from outside, and getWorld
 * walks up the parent chain so that tweens, time and TV focus reach the world through it.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.follow.FollowTarget;
import com.obmebex.gdx.entity.tracker.EntityTracker;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.ShapeIntersection;
import com.obmebex.gdx.shape.ShapeUtils;

import lib.framework.core.tween.accessor.EntityAccessor;

import app.common.base.layout.GravityUtils;
import app.touch.EntityTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 实体基类：位置、尺寸、缩放、旋转、透明度、颜色、可见性、层级、重力、边距、属性与触摸监听。
 * <p>
 * 坐标系 y 轴向下：(x, y) 为左上角，y + height 为下边缘。
 */
public class Entity implements Comparable<Entity> {

    /**
     * 可见性：0 显示，1 隐藏
     */
    public static final int VISIBLE = 0;
    /**
     * Any visibility value other than VISIBLE counts as hidden, because isVisible compares only
     * against 0.
     */
    public static final int INVISIBLE = 1;

    /**
     * 布局尺寸：-1 充满父容器，-2 根据子元素计算
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    protected String id;
    protected String name;

    /**
     * This is the anchor, not necessarily the top-left corner; which point of the box it names
     * depends on getAnchorGravity (see getLeft and getTop).
     */
    protected float x, y;
    /**
     * Added in getLeft, getTop and getBounds only, so layout keeps using x and y while the drawn
     * box and the computed touch rectangle move by this amount.
     */
    protected float offsetX, offsetY;
    protected float width, height;
    protected float scaleX = 1, scaleY = 1;
    protected float rotation;
    protected float tilt;
    /**
     * Used only while originSet is true; otherwise the origin is derived from originGravity and
     * the current size each time it is read.
     */
    protected float originX, originY;
    protected boolean originSet;
    /**
     * 17 is the centre gravity, so until setOrigin is called an 80 by 40 entity has its origin at
     * (40, 20), and the origin keeps following later size changes.
     */
    protected int originGravity = 17;

    /**
     * The entity owns this instance: setColor copies into it, and getColor returns this same
     * object, so changing the returned colour changes the entity.
     */
    protected Color color = new Color(1, 1, 1, 1);

    protected int visibility = VISIBLE;
    /**
     * Kept as a float so that setZOrder can place an entity between two whole layers; getZIndex
     * truncates it.
     */
    protected float zOrder;

    protected int gravity;
    /**
     * 0 means unset, and getLayoutGravity then falls back to the entity's own gravity.
     */
    protected int layoutGravity;

    protected float marginLeft, marginTop, marginRight, marginBottom;
    protected float paddingLeft, paddingTop, paddingRight, paddingBottom;

    protected int layoutWidth = WRAP_CONTENT, layoutHeight = WRAP_CONTENT;

    /**
     * Offsets are relative to (x, y) plus the display offset, not to the gravity-adjusted top-left
     * corner; see getBounds.
     */
    protected Rectangle boundingBox;
    protected Rectangle clipBounds;
    /**
     * When non-null it replaces the rectangle that getTouchShape would compute, so later moves,
     * resizes and scales do not change it.
     */
    protected transient Shape2D touchShape;
    protected float touchPadding;

    protected boolean positionLocked;
    protected boolean layoutIgnored;
    protected boolean enabled = true;
    protected boolean touchable = true;
    protected boolean touchPassThrough;
    protected boolean requestRedraw;
    protected boolean disposed;

    protected Object userData;

    /**
     * 实体的整数值（状态、级别等），由子类解释
     */
    protected int value;

    protected transient Entity linkedEntity;

    /**
     * Shared by all instances; the first entity created gets uuid 1 and each later one the next
     * number.
     */
    private static final AtomicInteger UUID_SEQUENCE = new AtomicInteger();

    /**
     * Assigned once at construction, so entities built by different constructors still get
     * distinct numbers.
     */
    private final transient int uuid = UUID_SEQUENCE.incrementAndGet();

    protected transient ContainerEntity parent;
    protected transient JadeWorld world;

    /**
     * Created on the first setProperty call; every reader handles it being null, so an entity with
     * no properties allocates no map.
     */
    protected Map<Object, Object> properties;

    /**
     * Created on the first addUpdateListener call. A copy-on-write list lets update iterate over a
     * snapshot while listeners change the list.
     */
    protected transient CopyOnWriteArrayList<UpdateListener<?>> updateListeners;

    /**
     * A single accessor is shared by all entities, and applyFollow passes the target entity into
     * each setValues call.
     */
    private static final EntityAccessor FOLLOW_ACCESSOR = new EntityAccessor();

    protected transient FollowTarget followTarget;

    protected transient EntityTracker tracker;

    protected boolean locked;

    /**
     * Unlike updateListeners this list is allocated eagerly, so the touch methods never check it
     * for null.
     */
    protected transient List<EntityTouchListener> touchListeners = new ArrayList<EntityTouchListener>();

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The rectangle must be non-null. Its x and y become the anchor directly, so they mark the
     * top-left corner only while the anchor gravity resolves to left and top.
     */
    public Entity(Rectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public Entity(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // ------------------------------------------------------------------ 生命周期

    /**
     * 每帧更新：先 preUpdate，再通知更新监听器，最后 postUpdate
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void update(float delta) {
        // Subclass hook that runs before anything else, so changes it makes to position are
        // visible to the follow, tracker and listener steps in the same frame.
        preUpdate();

        // Runs before the tracker and listeners, so they see the position already copied from the
        // follow target this frame.
        applyFollow();

        if (tracker != null) {
            tracker.update();
        }

        // 写时复制列表允许监听器在回调中增删监听器
        if (updateListeners != null && updateListeners.size() > 0) {
            // The iterator walks the list as it was when the loop began: a listener added in a
            // callback first runs next frame, and one removed in a callback still runs this time.
            for (UpdateListener updateListener : updateListeners) {
                updateListener.onUpdate(this, delta);
            }
        }

        // Subclass hook that runs last, after every listener has changed the entity.
        postUpdate();
    }

    // ------------------------------------------------------------------ 跟随 / 追踪 / 动画

    /**
     * 每帧把 target 给出的值（位置、缩放等）设到自己身上
     */
    public void follow(FollowTarget target) {
        this.followTarget = target;
        // Applying at once moves the entity onto the target in the same call, without waiting for
        // the next update.
        applyFollow();
    }

    public void stopFollow() {
        this.followTarget = null;
    }

    public boolean isFollowing() {
        return followTarget != null;
    }

    public FollowTarget getFollowTarget() {
        return followTarget;
    }

    protected void applyFollow() {
        FollowTarget target = this.followTarget;
        // A target with null flags is kept but has no effect; isFollowing still reports true.
        if (target == null || target.getFlags() == null) {
            return;
        }

        // A fresh buffer is allocated on every call, so applyFollow may run every frame without
        // sharing state between entities.
        float[] values = new float[4];
        for (int tweenType : target.getFlags()) {
            // A positive count means the target wrote that many values for this type; types that
            // return 0 or less leave the entity's matching property unchanged.
            if (target.getValues(tweenType, values) > 0) {
                // Flags are handled in array order, so if two types set the same property the
                // later one wins.
                FOLLOW_ACCESSOR.setValues(this, tweenType, values);
            }
        }
    }

    public EntityTracker getTracker() {
        return tracker;
    }

    /**
     * 每帧更新时调用的追踪器，null 表示不追踪
     */
    public void setTracker(EntityTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * 停止世界中以本实体为目标的所有补间
     */
    public void stopTweens() {
        JadeWorld world = getWorld();
        if (world != null) {
            // Without a world, reached directly or through a parent, there is nothing to stop and
            // the call does nothing.
            world.killTweens(this);
        }
    }

    /**
     * 停止世界中以本实体为目标、类型为 tweenType 的补间
     */
    public void killTweens(int tweenType) {
        JadeWorld world = getWorld();
        if (world != null) {
            world.killTweens(this, tweenType);
        }
    }

    /**
     * 更新子实体；没有子实体的实体什么也不做
     */
    public void updateChildren(float delta) {
    }

    protected void preUpdate() {
    }

    protected void postUpdate() {
    }

    public void addUpdateListener(UpdateListener<? extends Entity> listener) {
        // Duplicates are not filtered here, so a listener added twice runs twice per frame, and
        // each removeUpdateListener call removes one occurrence.
        if (updateListeners == null) {
            updateListeners = new CopyOnWriteArrayList<UpdateListener<?>>();
        }

        updateListeners.add(listener);
    }

    public boolean removeUpdateListener(UpdateListener<? extends Entity> listener) {
        // Returns false both when no listener was ever added and when this one is not in the list.
        return updateListeners != null && updateListeners.remove(listener);
    }

    /**
     * 每帧动作：默认即更新
     */
    public void act(float delta) {
        update(delta);
    }

    /**
     * 用真实的 libGDX Batch 绘制，基类不绘制任何内容
     */
    public void draw(Batch batch) {
    }

    /**
     * 按可见性绘制
     */
    public void render(Batch batch) {
        // Only the visibility flag is checked; alpha 0, a disabled entity or a zero size still
        // reach draw.
        if (isVisible()) {
            draw(batch);
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void dispose() {
        // Only sets the flag; listeners, properties and the parent link remain as they were.
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    // ------------------------------------------------------------------ id / 名称

    /**
     * 实体的 id；未设置 id 时即名称（工厂多只设名称，按 id 查找与按名称查找是一回事）
     */
    public String getId() {
        // getId and getName each fall back on the other field, so an entity with only a name
        // answers both, and one with neither returns null.
        return id != null ? id : name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 进程内唯一的实体编号
     */
    public int getUuid() {
        return uuid;
    }

    public String getName() {
        return name != null ? name : id;
    }

    public void setName(String name) {
        this.name = name;
    }

    // ------------------------------------------------------------------ 位置

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        // Routes through setPosition so that an override of setPosition sees every position change
        // made through setX.
        setPosition(x, getY());
    }

    public void setY(float y) {
        setPosition(getX(), y);
    }

    public void setPosition(float x, float y) {
        // positionLocked is not consulted here; the flag is only stored and reported by its
        // accessors in this class.
        this.x = x;
        this.y = y;
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public Vector2 getPosition() {
        return new Vector2(getX(), getY());
    }

    public void translate(float dx, float dy) {
        // Goes through setPosition, whereas translateX and translateY below add to the fields
        // directly and so bypass any override of setPosition.
        setPosition(getX() + dx, getY() + dy);
    }

    public void translateX(float dx) {
        this.x += dx;
    }

    public void translateY(float dy) {
        this.y += dy;
    }

    /**
     * 自身重力决定 (x, y) 是实体上的哪一点：水平 3 左边缘（默认）、1 中心、5 右边缘；
     * 垂直 48 上边缘（默认）、16 中心、80 下边缘。
     */
    protected static float horizontalFraction(int gravity) {
        // The values come from GravityUtils; any horizontal part other than 5 or 1, including that
        // of gravity 0, counts as the left edge.
        switch (GravityUtils.getHorizontalGravity(gravity)) {
        case 5:
            return 1f;
        case 1:
            return 0.5f;
        default:
            return 0f;
        }
    }

    protected static float verticalFraction(int gravity) {
        // Any vertical part other than 80 or 16, including that of gravity 0, counts as the top
        // edge.
        switch (GravityUtils.getVerticalGravity(gravity)) {
        case 80:
            return 1f;
        case 16:
            return 0.5f;
        default:
            return 0f;
        }
    }

    /**
     * 决定 (x, y) 锚点的重力，普通实体为自身重力
     */
    protected int getAnchorGravity() {
        return getGravity();
    }

    /**
     * 左边缘的 x
     */
    public float getLeft() {
        // Shifts back by the anchor's share of the width and then adds the display offset: with
        // gravity 17 (centre), x = 100, width 40 and offsetX 0 the left edge is 100 - 0.5 * 40 =
        // 80.
        return getX() - horizontalFraction(getAnchorGravity()) * getWidth() + offsetX;
    }

    /**
     * 上边缘的 y
     */
    public float getTop() {
        // Uses the same rule as getLeft on the vertical axis: with gravity 80 (bottom), y = 200
        // and height 30 the top is 170.
        return getY() - verticalFraction(getAnchorGravity()) * getHeight() + offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * 显示位置相对布局位置的水平偏移：布局照常摆放，绘制与触摸区域再平移这么多
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getRight() {
        // Built on getLeft, so it already includes gravity and offsetX; scale is ignored.
        return getLeft() + getWidth();
    }

    public float getBottom() {
        return getTop() + getHeight();
    }

    public float getCenterX() {
        return getLeft() + getWidth() / 2;
    }

    public float getCenterY() {
        return getTop() + getHeight() / 2;
    }

    public Vector2 getCenterPosition() {
        return new Vector2(getCenterX(), getCenterY());
    }

    public void setCenterX(float cx) {
        // The offset of the centre from the anchor is subtracted: with a left anchor and width 40,
        // setCenterX(100) sets x to 80.
        setX(cx - getXByGravity(1));
    }

    public void setCenterY(float cy) {
        setY(cy - getYByGravity(16));
    }

    public void setCenterPosition(float cx, float cy) {
        // Gravity 17 is the centre on both axes, so a single gravity serves the horizontal and the
        // vertical correction.
        setPosition(cx - getXByGravity(17), cy - getYByGravity(17));
    }

    public void setCenterPosition(Vector2 center) {
        setCenterPosition(center.x, center.y);
    }

    /**
     * 重力指定的点相对 (x, y) 的水平偏移，例如默认重力下 getXByGravity(3) 为 0，getXByGravity(5) 为宽度
     */
    public float getXByGravity(int gravity) {
        // The result is the difference of two fractions: with the anchor at the centre (0.5) and
        // width 40, getXByGravity(5) is (1 - 0.5) * 40 = 20 and getXByGravity(3) is -20.
        return (horizontalFraction(gravity) - horizontalFraction(getAnchorGravity())) * getWidth();
    }

    /**
     * 重力指定的点相对 (x, y) 的垂直偏移
     */
    public float getYByGravity(int gravity) {
        return (verticalFraction(gravity) - verticalFraction(getAnchorGravity())) * getHeight();
    }

    /**
     * 重力指定的点在世界坐标中的位置
     */
    public Vector2 getAlignedPosition(int horizontalGravity, int verticalGravity) {
        // Each axis reads only its own part of the gravity passed, so a combined gravity may be
        // given for both arguments.
        return new Vector2(getX() + getXByGravity(horizontalGravity), getY() + getYByGravity(verticalGravity));
    }

    /**
     * 让重力指定的点落在 x 上
     */
    public void setXWithGravity(float x, int gravity) {
        setX(x - getXByGravity(gravity));
    }

    /**
     * 让重力指定的点落在 y 上
     */
    public void setYWithGravity(float y, int gravity) {
        setY(y - getYByGravity(gravity));
    }

    public void setPositionWithGravity(float x, float y, int gravity) {
        // One gravity supplies both axes, for example 17 to place the centre or 51 to place the
        // top-left corner at (x, y).
        setPosition(x - getXByGravity(gravity), y - getYByGravity(gravity));
    }

    public boolean isPositionLocked() {
        return positionLocked;
    }

    public void setPositionLocked(boolean positionLocked) {
        this.positionLocked = positionLocked;
    }

    public void lockPosition() {
        this.positionLocked = true;
    }

    public void unlockPosition() {
        this.positionLocked = false;
    }

    // ------------------------------------------------------------------ 尺寸

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public float getScaledWidth() {
        // The stored width times scaleX; a negative scale gives a negative result.
        return getWidth() * getScaleX();
    }

    public float getScaledHeight() {
        return getHeight() * getScaleY();
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public void setLayoutSize(int layoutWidth, int layoutHeight) {
        setLayoutWidth(layoutWidth);
        setLayoutHeight(layoutHeight);
    }

    // ------------------------------------------------------------------ 包围盒

    /**
     * 相对自身位置的可见区域；为 null 时使用整个实体
     */
    public Rectangle getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(Rectangle boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setBoundingBox(float x, float y, float width, float height) {
        this.boundingBox = new Rectangle(x, y, width, height);
    }

    /**
     * 世界坐标下的矩形区域：有包围盒时为 (x, y) 加包围盒偏移，否则为整个实体
     */
    public Rectangle getBounds() {
        if (boundingBox != null) {
            // This path adds the box offset to x and y directly and skips the gravity term in
            // getLeft, so a box set for one anchor gravity shifts if the gravity changes.
            return new Rectangle(getX() + offsetX + boundingBox.x, getY() + offsetY + boundingBox.y, boundingBox.width, boundingBox.height);
        }

        return new Rectangle(getLeft(), getTop(), getWidth(), getHeight());
    }

    /**
     * 把位置与尺寸设为矩形的左上角与大小
     */
    public void setBounds(Rectangle r) {
        // The size has to be set first, because setXWithGravity and setYWithGravity use the width
        // and height to work out the anchor from the top-left corner.
        setSize(r.width, r.height);
        // Gravity 3 and 48 name the left and top edges, so r.x and r.y become the top-left corner
        // whatever the anchor gravity is.
        setXWithGravity(r.x, 3);
        setYWithGravity(r.y, 48);
    }

    /**
     * 触摸形状的外接矩形
     */
    public Rectangle getTouchBounds() {
        // The bounding rectangle of whatever shape is in use, as ShapeUtils computes it; for the
        // computed rectangle this is the rectangle itself.
        return ShapeUtils.toBound(getTouchShape());
    }

    /**
     * 绘制裁剪区域（世界坐标），null 表示不裁剪；由父容器在绘制本实体时应用
     */
    public Rectangle getClipBounds() {
        return clipBounds;
    }

    public void setClipBounds(Rectangle clipBounds) {
        this.clipBounds = clipBounds;
    }

    /**
     * 是否是自己的直接子实体；没有子实体的实体总是 false
     */
    public boolean hasChild(Entity child) {
        return false;
    }

    /**
     * 触摸形状（世界坐标）；未设置时为按缩放放大、按触摸内边距扩展后的矩形区域
     */
    public Shape2D getTouchShape() {
        // A shape set explicitly, for example by setDragMode, is returned as is, without scale,
        // offset or touch padding applied to it.
        if (touchShape != null) {
            return touchShape;
        }

        Rectangle bounds = getBounds();
        // The absolute value keeps a mirrored entity, one with a negative scale, from producing a
        // rectangle of negative width.
        float sx = Math.abs(getDrawScaleX()), sy = Math.abs(getDrawScaleY());
        // The origin is taken relative to the top-left corner, so scaling happens about that point
        // in world coordinates.
        float ox = getLeft() + getOriginX(), oy = getTop() + getOriginY();
        // Each edge is pushed away from the origin by the scale: for a 100 by 50 entity at
        // top-left (10, 20) with its origin at the centre and scale 2, ox = 60 and left = 60 + (10
        // - 60) * 2 = -40, while oy = 45 and top = 45 + (20 - 45) * 2 = -5.
        float left = ox + (bounds.x - ox) * sx, top = oy + (bounds.y - oy) * sy;

        // Padding is added on every side, so in that example a padding of 5 gives (-45, -10, 210,
        // 110); rotation is not applied to this rectangle.
        return new Rectangle(left - touchPadding, top - touchPadding,
                bounds.width * sx + touchPadding * 2, bounds.height * sy + touchPadding * 2);
    }

    /**
     * 绘制时使用的缩放
     */
    protected float getDrawScaleX() {
        return getScaleX();
    }

    protected float getDrawScaleY() {
        return getScaleY();
    }

    public void setTouchShape(Shape2D touchShape) {
        this.touchShape = touchShape;
    }

    public float getTouchPadding() {
        return touchPadding;
    }

    /**
     * 触摸区域向四周扩展的距离
     */
    public void setTouchPadding(float touchPadding) {
        this.touchPadding = touchPadding;
    }

    /**
     * 世界坐标点是否落在触摸形状内
     */
    public boolean contains(float px, float py) {
        return getTouchShape().contains(px, py);
    }

    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    /**
     * 可见、可触摸且包含该点
     */
    public boolean hit(float px, float py) {
        // enabled is not part of this test, so a disabled entity that is visible and touchable
        // still reports a hit.
        return isVisible() && isTouchable() && contains(px, py);
    }

    /**
     * 触摸形状是否相交
     */
    public boolean overlaps(Shape2D shape) {
        return shape != null && ShapeIntersection.overlaps(getTouchShape(), shape);
    }

    public boolean overlaps(Rectangle rectangle) {
        // The cast selects the Shape2D overload; without it this method would call itself forever.
        return overlaps((Shape2D) rectangle);
    }

    public boolean overlaps(Entity other) {
        // Compares the two touch shapes, so touch padding and scale on either entity widen the
        // overlap test.
        return other != null && overlaps(other.getTouchShape());
    }

    // ------------------------------------------------------------------ 缩放 / 旋转 / 原点

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * 设置的缩放值（x 方向）
     */
    public float getScale() {
        // Reports only scaleX, so after setScale(2, 3) it returns 2.
        return scaleX;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        setScale(scaleX, this.scaleY);
    }

    public void setScaleY(float scaleY) {
        setScale(this.scaleX, scaleY);
    }

    public void scaleBy(float ds) {
        // The same delta is added to both axes: scale (1, 2) after scaleBy(0.5) becomes (1.5,
        // 2.5).
        this.scaleX += ds;
        this.scaleY += ds;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void rotateBy(float dr) {
        this.rotation += dr;
    }

    public float getAngle() {
        return getRotation();
    }

    public void setAngle(float angle) {
        // Writes the field directly instead of calling setRotation, so an override of setRotation
        // does not see changes made through setAngle.
        this.rotation = angle;
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    /**
     * 缩放与旋转的原点，相对自身左上角；默认为中心
     */
    public Vector2 getOrigin() {
        return new Vector2(getOriginX(), getOriginY());
    }

    public float getOriginX() {
        // A fixed origin stays at its numbers when the size changes; a gravity origin scales with
        // it: 17 on a 60-wide entity gives 30.
        return originSet ? originX : horizontalFraction(originGravity) * getWidth();
    }

    public float getOriginY() {
        return originSet ? originY : verticalFraction(originGravity) * getHeight();
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        this.originSet = true;
    }

    /**
     * 以重力指定原点，例如 17 为中心、51 为左上角；尺寸变化时原点跟随
     */
    public void setOriginGravity(int originGravity) {
        this.originGravity = originGravity;
        // Clearing originSet discards any origin from setOrigin, so the gravity takes effect
        // immediately.
        this.originSet = false;
    }

    public int getOriginGravity() {
        return originGravity;
    }

    // ------------------------------------------------------------------ 颜色 / 透明度

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        // Copies the components, so later changes to the argument do not reach the entity.
        this.color.set(color);
    }

    public void setColor(float r, float g, float b, float a) {
        this.color.set(r, g, b, a);
    }

    public float getAlpha() {
        return color.a;
    }

    public void setAlpha(float alpha) {
        this.color.a = alpha;
    }

    public float getOpacity() {
        return getAlpha();
    }

    public void setOpacity(float alpha) {
        this.color.a = alpha;
    }

    /**
     * 遮盖：0 为原色，1 为完全遮暗（r、g、b 压为 1 - shadeAlpha，透明度不变）
     */
    public void setShadeAlpha(float shadeAlpha) {
        float v = 1 - shadeAlpha;
        // Replaces r, g and b outright, so a tint set earlier is lost: shade 0.25 gives grey 0.75
        // with the old alpha kept.
        this.color.set(v, v, v, color.a);
    }

    // ------------------------------------------------------------------ 可见性

    public int getVisibility() {
        return visibility;
    }

    /**
     * 0 显示，1 隐藏
     */
    public void setVisibility(int visibility) {
        // The callbacks fire only on a real change, so repeated hide calls run onHide once;
        // switching between two non-zero values is not treated as a change.
        if (this.visibility != visibility) {
            this.visibility = visibility;

            if (visibility == VISIBLE) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    public boolean isVisible() {
        return visibility == VISIBLE;
    }

    public boolean isHidden() {
        return !isVisible();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    // ------------------------------------------------------------------ 层级

    public int getZIndex() {
        // The cast truncates toward zero: a zOrder of 2.7 gives 2, and -0.5 gives 0.
        return (int) zOrder;
    }

    public void setZIndex(int zIndex) {
        // Unlike setZOrder this does not ask the parent to re-sort, so the drawing order changes
        // only at the parent's next sort.
        this.zOrder = zIndex;
    }

    /**
     * 设置层级（可以是小数）并让父容器按层级重新排序；层级大的画在上面
     */
    public void setZOrder(float zOrder) {
        this.zOrder = zOrder;

        if (parent != null) {
            parent.sortChildren();
        }
    }

    public float getZOrder() {
        return zOrder;
    }

    @Override
    public int compareTo(Entity other) {
        // Orders by zOrder alone; entities on the same layer compare as equal, and their relative
        // order is left to the sort the parent uses.
        return Float.compare(zOrder, other.zOrder);
    }

    // ------------------------------------------------------------------ 重力 / 边距 / 内边距

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 在父布局中的重力；未设置时使用自身重力
     */
    public int getLayoutGravity() {
        // 0 counts as unset, so a layout gravity of 0 can never be set explicitly; the entity's
        // own gravity is used instead.
        return layoutGravity != 0 ? layoutGravity : getGravity();
    }

    public void setLayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    /**
     * 在线性布局中分得剩余空间的权重（同 Android 的 layout_weight），0 表示不参与分配
     */
    protected float layoutWeight;

    public float getLayoutWeight() {
        return layoutWeight;
    }

    public void setLayoutWeight(float layoutWeight) {
        this.layoutWeight = layoutWeight;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMargin(float margin) {
        setMargin(margin, margin, margin, margin);
    }

    public void setMargin(float horizontal, float vertical) {
        setMargin(horizontal, vertical, horizontal, vertical);
    }

    public void setMargin(float left, float top, float right, float bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    public void setMarginHorizontal(float margin) {
        this.marginLeft = margin;
        this.marginRight = margin;
    }

    public void setMarginVertical(float margin) {
        this.marginTop = margin;
        this.marginBottom = margin;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPadding(float padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPadding(float horizontal, float vertical) {
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void setPadding(float left, float top, float right, float bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public boolean isLayoutIgnored() {
        return layoutIgnored;
    }

    public void setLayoutIgnored(boolean layoutIgnored) {
        this.layoutIgnored = layoutIgnored;
    }

    // ------------------------------------------------------------------ 启用 / 触摸

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 接受触摸
     */
    public void activate() {
        // Touch only; the enabled flag is left as it is.
        setTouchable(true);
    }

    /**
     * 不再接受触摸
     */
    public void deactivate() {
        setTouchable(false);
    }

    /**
     * 锁定（例如拖放目标已被占用）
     */
    public void lock() {
        // Only the flag is set here; touchable and enabled are unchanged, and the flag has effect
        // only where callers check isLocked.
        this.locked = true;
    }

    public void unlock() {
        this.locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void enableTouch() {
        this.touchable = true;
    }

    public void disableTouch() {
        this.touchable = false;
    }

    public boolean isTouchPassThrough() {
        return touchPassThrough;
    }

    public void setTouchPassThrough(boolean touchPassThrough) {
        // Only stored and reported in this class; dispatchTouch and hit do not read it.
        this.touchPassThrough = touchPassThrough;
    }

    /**
     * How the entity takes a touch: 0 takes it and stops it there, 1 takes it and lets it pass on
     * to what lies below (e.g. a picture whose drag wrapper lies under it).
     */
    public void setTouchMode(int touchMode) {
        // Any mode other than 1, not only 0, turns pass-through off.
        setTouchPassThrough(touchMode == 1);
    }

    /**
     * How the entity's touch area follows a drag: 0 keeps its bounds; 1 gives it a polygon of its
     * size, turned about its centre by its rotation and placed at its top-left corner, which a drag
     * updates to the pose the entity is dropped in (e.g. a slanted matchstick).
     */
    public void setDragMode(int dragMode) {
        if (dragMode == 1) {
            // The vertices are in local space from (0, 0) to (width, height); the polygon's
            // origin, rotation and position turn them into world coordinates when the shape is
            // tested.
            com.badlogic.gdx.math.Polygon polygon = new com.badlogic.gdx.math.Polygon(new float[] {
                    0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()});
            // The polygon rotates about the centre of the box, not about the entity's own origin,
            // which may be set elsewhere.
            polygon.setOrigin(getWidth() / 2, getHeight() / 2);
            polygon.setRotation(getRotation());
            // Built from the current size, rotation and top-left corner; it does not follow later
            // moves unless something updates the polygon or calls setDragMode again.
            polygon.setPosition(getLeft(), getTop());
            setTouchShape(polygon);
        } else {
            // Clearing the shape brings back the rectangle that getTouchShape computes from
            // bounds, scale and padding.
            setTouchShape(null);
        }
    }

    public List<EntityTouchListener> getTouchListeners() {
        return touchListeners;
    }

    public void addTouchListener(EntityTouchListener listener) {
        // The check uses equals, so the same listener added twice is kept once, unlike
        // addUpdateListener.
        if (!touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    public boolean removeTouchListener(EntityTouchListener listener) {
        return touchListeners.remove(listener);
    }

    public void clearTouchListeners() {
        touchListeners.clear();
    }

    public boolean hasTouchListener() {
        return !touchListeners.isEmpty();
    }

    /**
     * 把触摸事件分发给本实体的监听器，有监听器时返回 true
     */
    @SuppressWarnings("unchecked")
    public boolean dispatchTouch(int type, float x, float y, float ix, float iy) {
        // Returning false with no listeners lets the caller pass the event on to other entities.
        if (touchListeners.isEmpty()) {
            return false;
        }

        // Iterating over a copy lets a listener remove itself or others during the callback
        // without disturbing this loop.
        for (EntityTouchListener listener : new ArrayList<EntityTouchListener>(touchListeners)) {
            listener.onTouch(this, type, x, y, ix, iy);
        }

        // The result reports only that listeners exist, not whether any of them acted on the
        // event.
        return true;
    }

    // ------------------------------------------------------------------ 属性

    public void setProperty(Object key, Object value) {
        if (properties == null) {
            // HashMap accepts null keys and values, so null can be stored and read back like any
            // other value.
            properties = new HashMap<Object, Object>();
        }

        properties.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(Object key) {
        // A missing key and a key stored with null both return null here; the cast is unchecked,
        // so a wrong T fails at the caller's assignment rather than here.
        return properties != null ? (T) properties.get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(Object key, T defaultValue) {
        // containsKey separates a stored null from a missing key: a key stored with null returns
        // null, not the default.
        if (properties != null && properties.containsKey(key)) {
            return (T) properties.get(key);
        }

        return defaultValue;
    }

    public boolean hasProperty(Object key) {
        return properties != null && properties.containsKey(key);
    }

    public void removeProperty(Object key) {
        if (properties != null) {
            properties.remove(key);
        }
    }

    public void clearProperties() {
        if (properties != null) {
            properties.clear();
        }
    }

    /**
     * 实体在网格（如 TV 焦点网格）中的列，存为属性 "grid_column"
     */
    public void setGridColumn(int column) {
        // The int is stored as an Integer, so it should be read back with
        // getProperty("grid_column") as an Integer.
        setProperty("grid_column", column);
    }

    /**
     * 实体在网格中的行，存为属性 "grid_row"
     */
    public void setGridRow(int row) {
        setProperty("grid_row", row);
    }

    /**
     * 与本实体一起显示或隐藏的另一个实体（例如原价上的删除线）
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getLinkedEntity() {
        // The cast is unchecked, so asking for the wrong subclass fails at the caller's
        // assignment.
        return (T) linkedEntity;
    }

    public void setLinkedEntity(Entity linkedEntity) {
        this.linkedEntity = linkedEntity;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getUserData() {
        return (T) userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    // ------------------------------------------------------------------ 父容器 / 世界

    public ContainerEntity getParent() {
        return parent;
    }

    public void setParent(ContainerEntity parent) {
        this.parent = parent;
    }

    public boolean hasParent() {
        return parent != null;
    }

    /**
     * 从父容器中移除自身
     */
    public boolean removeFromParent() {
        if (parent != null) {
            // Returns whatever the parent's removeChild reports; this method does not clear the
            // parent field itself.
            return parent.removeChild(this);
        }

        return false;
    }

    /**
     * 所在的世界；自身没有时沿父容器向上查找
     */
    public JadeWorld getWorld() {
        if (world != null) {
            // The entity's own world wins over any found through its parents.
            return world;
        }

        // Recurses up the chain, so an entity in a container that is not yet in a world gets null.
        return parent != null ? parent.getWorld() : null;
    }

    public void setWorld(JadeWorld world) {
        this.world = world;
    }

    /**
     * 按 id 查找：自身匹配时返回自身
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(String id) {
        // Compares against the raw id and name fields, so an entity matches either one, whichever
        // of them getId returns.
        if (id != null && (id.equals(this.id) || id.equals(this.name))) {
            return (T) this;
        }

        return null;
    }

    public boolean isRequestRedraw() {
        return requestRedraw;
    }

    public void setRequestRedraw(boolean requestRedraw) {
        this.requestRedraw = requestRedraw;
    }

    @Override
    public String toString() {
        // Only an explicitly set id is printed; a name used as the id through getId does not
        // appear.
        return getClass().getSimpleName() + (id != null ? "(" + id + ")" : "")
                + "[x=" + getX() + ", y=" + getY() + ", w=" + getWidth() + ", h=" + getHeight() + "]";
    }

    /**
     * Starts the animation on this entity and returns it (for example to set its callback).
     */
    public engine.gdx.base.animation.motion.TimedAnimation<?> runAnimation(
            engine.gdx.base.animation.motion.TimedAnimation<?> animation) {
        // Returns whatever startOn returns, which lets the caller chain setup onto the result.
        return animation.startOn(this);
    }

    /**
     * The clock of the entity's world in seconds (0 outside a world), the time the world's actions
     * run on.
     */
    public float getTime() {
        JadeWorld world = getWorld();
        // Reads the world found through getWorld, so a child that is not yet in a world reports 0.
        return world == null ? 0f : world.getRunningTime();
    }

    // ------------------------------------------------------------------ TV focus

    /** Whether the TV selection may land on this entity. */
    protected boolean focusEnabled = true;

    /** Whether this entity holds the TV focus. */
    protected boolean focused;

    public boolean isFocusEnabled() {
        return focusEnabled;
    }

    public void enableFocus() {
        focusEnabled = true;
    }

    /**
     * The TV selection skips the entity from now on; a focus it holds is released.
     */
    public void disableFocus() {
        focusEnabled = false;
        // Goes through clearFocus so that an override of setFocused also sees the release; the
        // world's selection manager is not called here.
        if (isFocused()) {
            clearFocus();
        }
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Marks the entity as holding the TV focus or not; the TV selection calls it as it moves.
     */
    public void setFocused(boolean focused) {
        // Only the flag is stored; the world's selection manager is not informed by this call.
        this.focused = focused;
    }

    public void clearFocus() {
        setFocused(false);
    }

    /**
     * Moves the TV selection of the entity's world (its TVSelectable manager) onto this entity.
     */
    public void requestFocus() {
        JadeWorld world = getWorld();
        // Without a world, or with a TVSelectable manager that is not a BaseTVIM, the call does
        // nothing and the focus flag stays as it was.
        if (world != null && world.hasManager(com.obmebex.gdx.tv.manager.TVSelectable.class)) {
            Object manager = world.getManager(com.obmebex.gdx.tv.manager.TVSelectable.class);
            if (manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM) {
                ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).moveTo(this);
            }
        }
    }
}
