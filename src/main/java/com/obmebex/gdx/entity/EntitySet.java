/*
 * Groups entities so that visibility, touch, enabled state and scale can be set on all of them at
 * once. Every member sits in the one children list, and owns() tells owned from borrowed members
 * by their parent. Updating, acting, drawing and entity collection reach only owned members and
 * leave borrowed ones to the container they belong to. add and remove keep the stored position and
 * size current by calling updateBounds after each change.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 实体集合：把若干实体当作一个整体移动、显示隐藏、设置透明度与触摸。
 * <p>
 * 用 {@link #add(Entity)} 加入的实体仍属于原来的容器（例如世界的图层），集合只引用它们；
 * 用 {@link #addChild(Entity)} 加入的实体属于集合本身，由集合更新与绘制。
 * 集合的位置与尺寸是所有成员的外接矩形（{@link #updateBounds()}），移动集合时所有成员一起平移。
 */
public class EntitySet extends ContainerEntity {

    public EntitySet() {
        super();
    }

    public EntitySet(Entity... entities) {
        super();

        addAll(entities);
    }

    /**
     * A list class, not Collection: a call with one findEntity(...) result (a type variable bounded
     * by Entity) would otherwise infer Entity &amp; Collection, take this constructor and fail its cast.
     */
    public EntitySet(ArrayList<? extends Entity> entities) {
        super();

        addAll(entities);
    }

    // ------------------------------------------------------------------ 成员

    /**
     * 加入成员；没有所属容器的实体归集合所有
     */
    public void add(Entity entity) {
        // Null entities and members already present are skipped, so adding the same entity twice
        // neither duplicates it nor moves it.
        if (entity == null || children.contains(entity)) {
            return;
        }

        // An entity with no parent is passed to addChild. One that already has a parent is only
        // appended to the list and keeps that parent.
        if (entity.getParent() == null) {
            addChild(entity);
        } else {
            children.add(entity);
        }

        // Bounds are recomputed after every single add, so addAll over n entities recomputes them
        // n times.
        updateBounds();
    }

    public void addAll(Entity... entities) {
        for (Entity entity : entities) {
            add(entity);
        }
    }

    public void addAll(Collection<? extends Entity> entities) {
        for (Entity entity : entities) {
            add(entity);
        }
    }

    public boolean remove(Entity entity) {
        // Owned members go through removeChild, while borrowed ones are only dropped from the
        // list. The bounds are recomputed either way.
        boolean removed = entity.getParent() == this ? removeChild(entity) : children.remove(entity);
        updateBounds();
        return removed;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T get(int index) {
        // The caller chooses the element type, and asking for the wrong subclass fails with
        // ClassCastException where the result is assigned.
        return (T) children.get(index);
    }

    public int size() {
        return children.size();
    }

    public boolean contains(Entity entity) {
        return children.contains(entity);
    }

    public List<Entity> getEntities() {
        // This returns the live member list, not a copy, so adding or removing through it skips
        // updateBounds and the parent check done by add.
        return children;
    }

    protected boolean owns(Entity entity) {
        return entity.getParent() == this;
    }

    /**
     * 位置与尺寸取所有成员的外接矩形
     */
    public void updateBounds() {
        Rectangle union = null;
        for (int i = 0; i < children.size(); i++) {
            Rectangle r = children.get(i).getBounds();
            // The first rectangle is copied because Rectangle.merge enlarges the rectangle it is
            // called on. For example, members at (0,0,10,10) and (20,5,10,10) give (0,0,30,15).
            union = union == null ? new Rectangle(r) : union.merge(r);
        }

        if (union != null) {
            this.x = union.x;
            this.y = union.y;
            this.width = union.width;
            this.height = union.height;
        } else {
            this.width = 0;
            this.height = 0;
        }
    }

    @Override
    public void measureLayout() {
    }

    @Override
    public void layoutChildren() {
    }

    // ------------------------------------------------------------------ 作用于所有成员

    public void setLeft(float left) {
        setX(left);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The new value reaches every member, borrowed ones too, after the set's own state is
        // changed.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setVisibility(visibility);
        }
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setTouchable(touchable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setEnabled(enabled);
        }
    }

    /**
     * 以左上角为原点缩放所有成员的位置与大小
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).setScale(scaleX, scaleY);
        }
    }

    // ------------------------------------------------------------------ 只处理自己拥有的成员

    @Override
    public void updateChildren(float delta) {
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);
            // Only owned members are advanced here, so each member is updated through the
            // container it belongs to.
            if (owns(currentChild)) {
                currentChild.update(delta);
            }
        }
    }

    @Override
    public void act(float delta) {
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);
            if (owns(currentChild)) {
                currentChild.act(delta);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);
            // Members are drawn in list order, so later members appear over earlier ones; borrowed
            // and hidden members are skipped.
            if (owns(child) && child.isVisible()) {
                child.draw(batch);
            }
        }
    }

    @Override
    protected void collectEntities(List<Entity> out) {
        // The walk runs over a copy of the list, so changes to the member list during the
        // recursive walk don't disturb this pass. Each owned member is added before its own
        // descendants.
        for (Entity child : new ArrayList<Entity>(children)) {
            if (owns(child)) {
                out.add(child);
                if (child instanceof ContainerEntity) {
                    ((ContainerEntity) child).collectEntities(out);
                }
            }
        }
    }

    @Override
    protected void collectEntitiesAt(float x, float y, List<Entity> out) {
        // Members are walked from last to first, the reverse of drawing order, so the member drawn
        // on top is reported first. Inside a nested container, its hits come before the container
        // itself.
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity child = children.get(i);
            if (!owns(child) || !child.isVisible()) {
                continue;
            }

            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).collectEntitiesAt(x, y, out);
            }

            if (child.hit(x, y)) {
                out.add(child);
            }
        }
    }
}
