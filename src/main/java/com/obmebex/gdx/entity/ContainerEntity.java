/*
 * Holds an ordered list of child entities and passes its own life cycle through it: update, act,
 * draw, show, hide and dispose run on the children in list order. Moves and alpha changes are
 * pushed down because children keep world coordinates. List order is draw order and is kept sorted
 * by z index on insertion, while hit lookups walk it backwards. Spacing is not stored per gap but
 * folded into the leading margin of each child after the first, so every insert, removal and
 * spacing change adds or subtracts it there, and layout code sees it as an ordinary margin.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * 容器实体：持有子实体，子实体使用世界坐标。
 * <p>
 * 布局分两步：{@link #measureLayout()} 计算自身尺寸，{@link #layoutChildren()} 摆放子实体。
 * {@link #updateLayout()} 先自下而上测量所有子容器，再自上而下摆放。
 */
public abstract class ContainerEntity extends Entity {

    /**
     * Changing this list directly skips the z ordering, parent links and spacing margins that
     * addChild and removeChild maintain.
     */
    protected List<Entity> children = new ArrayList<Entity>();

    /**
     * Points at the child being updated or acted on, and is left on the last one after the loop.
     */
    protected transient Entity currentChild;

    /**
     * 相邻子实体之间的间距，加在第二个及以后子实体的前边距上
     */
    protected float spacing;

    public ContainerEntity() {
        super();
    }

    public ContainerEntity(Entity... children) {
        super();

        addChildren(children);
    }

    /**
     * 计算自身尺寸
     */
    public abstract void measureLayout();

    /**
     * 摆放子实体
     */
    public abstract void layoutChildren();

    /**
     * 测量并摆放自身与所有子容器
     */
    public void updateLayout() {
        // Measuring everything first means layoutChildren sees the final sizes of nested
        // containers.
        measureAll();
        layoutAll();
    }

    /**
     * 自下而上测量：先测量子容器，再测量自身
     */
    protected void measureAll() {
        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).measureAll();
            }
        }

        // Post-order: the children's sizes are ready when this container measures itself.
        measureLayout();
    }

    /**
     * 自上而下摆放：先摆放自身的子实体，再让子容器摆放它们的子实体
     */
    protected void layoutAll() {
        // A container places its own children before they place theirs. Moving a container also
        // moves its children, so grandchildren end up relative to where their parent was put.
        layoutChildren();

        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).layoutAll();
            }
        }
    }

    // ------------------------------------------------------------------ 子实体

    public List<Entity> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T getChild(int index) {
        // The cast is unchecked: a wrong T throws ClassCastException at the caller.
        return (T) children.get(index);
    }

    public int indexOf(Entity child) {
        return children.indexOf(child);
    }

    @Override
    public boolean hasChild(Entity child) {
        return children.contains(child);
    }

    /**
     * 加到同层级的子实体之后、层级更高的子实体之前
     */
    public void addChild(Entity child) {
        if (child == null) {
            return;
        }

        // Walks back past children with a higher z index. For example, with z indices [0, 0, 1,
        // 2], a new child of z 1 stops at index 3, just after the existing z 1 child. Meeting the
        // child itself stops the walk when it is added again.
        int index = children.size();
        while (index > 0 && children.get(index - 1) != child
                && children.get(index - 1).getZIndex() > child.getZIndex()) {
            index--;
        }

        addChild(index, child);
    }

    public void addChild(int index, Entity child) {
        if (child == null) {
            return;
        }

        // Read before the parent is changed. A child moved within this container keeps the margin
        // it already has, so none is added again.
        boolean moved = child.getParent() == this;
        if (child.getParent() != null && child.getParent() != this) {
            // Detaches the child from its old parent first.
            child.getParent().removeChild(child);
        } else if (child.getParent() == this) {
            children.remove(child);
            // The list has shrunk by one, so an index that pointed at the old end is clamped.
            index = Math.min(index, children.size());
        }

        children.add(index, child);
        child.setParent(this);

        // Only positions after the first get the gap: adding three children with spacing 10 leaves
        // their margins at +0, +10 and +10.
        if (spacing != 0 && index > 0 && !moved) {
            addLeadingMargin(child, spacing);
        }
    }

    public float getSpacing() {
        return spacing;
    }

    /**
     * 设置相邻子实体之间的间距：第二个及以后的子实体（含之后加入的）在排列方向上的前边距增加这么多
     */
    public void setSpacing(float spacing) {
        // Only the difference is applied, because the margins already hold the old spacing: going
        // from 10 to 15 adds 5 to every child after the first.
        float delta = spacing - this.spacing;
        this.spacing = spacing;
        for (int i = 1; i < children.size(); i++) {
            addLeadingMargin(children.get(i), delta);
        }
    }

    /**
     * 横向排列的布局里相邻子实体的间距（同 setSpacing）；竖直排列的布局里横向没有相邻的子实体，不起作用
     */
    public void setSpacingX(float spacingX) {
        if (!isVerticalSpacing()) {
            setSpacing(spacingX);
        }
    }

    /**
     * 竖直排列的布局里相邻子实体的间距（同 setSpacing）；横向排列的布局里不起作用
     */
    public void setSpacingY(float spacingY) {
        if (isVerticalSpacing()) {
            setSpacing(spacingY);
        }
    }

    /**
     * 间距是否沿竖直方向（上边距），否则沿水平方向（左边距）
     */
    protected boolean isVerticalSpacing() {
        // Returning false puts spacing into left margins; an override that returns true puts it
        // into top margins.
        return false;
    }

    private void addLeadingMargin(Entity child, float delta) {
        if (isVerticalSpacing()) {
            child.setMarginTop(child.getMarginTop() + delta);
        } else {
            child.setMarginLeft(child.getMarginLeft() + delta);
        }
    }

    public void addChildren(Entity... children) {
        if (children != null) {
            for (Entity child : children) {
                addChild(child);
            }
        }
    }

    public void addChildren(List<? extends Entity> children) {
        if (children != null) {
            for (Entity child : children) {
                addChild(child);
            }
        }
    }

    public boolean removeChild(Entity child) {
        int index = children.indexOf(child);
        if (index >= 0) {
            children.remove(index);
            // Gives the gap back. A removed child that was not first loses its spacing; when the
            // first child is removed, the next one becomes first and loses its spacing instead.
            if (spacing != 0) {
                if (index > 0) {
                    addLeadingMargin(child, -spacing);
                } else if (!children.isEmpty()) {
                    addLeadingMargin(children.get(0), -spacing);
                }
            }
            // The parent link is only cleared while it still points to this container.
            if (child.getParent() == this) {
                child.setParent(null);
            }
            return true;
        }

        return false;
    }

    public Entity removeChild(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        Entity child = children.get(index);
        removeChild(child);
        return child;
    }

    public void removeChildren(List<? extends Entity> children) {
        // Iterates over a copy, so passing getChildren() itself works.
        for (Entity child : new ArrayList<Entity>(children)) {
            removeChild(child);
        }
    }

    public void removeAllChildren() {
        // Margins are stripped before clearing, so children reused elsewhere don't carry this
        // container's spacing.
        if (spacing != 0) {
            for (int i = 1; i < children.size(); i++) {
                addLeadingMargin(children.get(i), -spacing);
            }
        }
        for (Entity child : children) {
            if (child.getParent() == this) {
                child.setParent(null);
            }
        }

        children.clear();
    }

    public void clearChildren() {
        removeAllChildren();
    }

    /**
     * 按层级稳定排序子实体（层级相同保持加入顺序）
     */
    public void sortChildren() {
        // Collections.sort is stable. A sort is needed after a child's z index changes, because
        // addChild only orders children when they are inserted.
        Collections.sort(children);
    }

    // ------------------------------------------------------------------ 查找

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(String id) {
        if (id == null) {
            return null;
        }

        // Matches this container by id or by name, then searches the children depth first; the
        // first hit wins.
        if (id.equals(this.id) || id.equals(this.name)) {
            return (T) this;
        }

        for (int i = 0; i < children.size(); i++) {
            Entity found = children.get(i).findEntity(id);
            if (found != null) {
                return (T) found;
            }
        }

        return null;
    }

    /**
     * 所有后代实体（深度优先，按绘制顺序）
     */
    public EntityList<Entity> getAllEntities() {
        EntityList<Entity> result = new EntityList<Entity>();
        collectEntities(result);
        return result;
    }

    /**
     * Pre-order: each child is followed by all of its descendants before its next sibling.
     */
    protected void collectEntities(List<Entity> out) {
        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);
            out.add(child);
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).collectEntities(out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityList<T> findAll(Predicate<? super Entity> filter) {
        EntityList<T> result = new EntityList<T>();
        // The full descendant list is built again on every call.
        for (Entity entity : getAllEntities()) {
            if (filter.test(entity)) {
                result.add((T) entity);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T findFirst(Predicate<? super Entity> filter) {
        for (Entity entity : getAllEntities()) {
            if (filter.test(entity)) {
                return (T) entity;
            }
        }
        return null;
    }

    /**
     * 包含该世界坐标点的可见实体，最上层在前；子实体排在其容器之前
     */
    public List<Entity> getEntitiesAt(float x, float y) {
        List<Entity> result = new ArrayList<Entity>();
        collectEntitiesAt(x, y, result);
        return result;
    }

    protected void collectEntitiesAt(float x, float y, List<Entity> out) {
        // Walks back to front so the topmost child comes first. An invisible child hides its whole
        // subtree. A container's hit descendants are added before the container, and the container
        // is added only if it is hit itself.
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity child = children.get(i);
            if (!child.isVisible()) {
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

    // ------------------------------------------------------------------ 位置

    /**
     * 容器的 (x, y) 总是左上角；容器的重力用来对齐其中的子实体
     */
    @Override
    protected int getAnchorGravity() {
        return 0;
    }

    /**
     * 子实体使用世界坐标，移动容器时子实体一起平移
     */
    @Override
    public void setPosition(float x, float y) {
        // The delta is taken before super moves this container. For example, moving from (10, 20)
        // to (15, 20) shifts every child by 5 in x, and nested containers pass the shift on in
        // turn.
        float dx = x - getX(), dy = y - getY();
        super.setPosition(x, y);

        if (dx != 0 || dy != 0) {
            for (int i = 0; i < children.size(); i++) {
                Entity child = children.get(i);
                child.setPosition(child.getX() + dx, child.getY() + dy);
            }
        }
    }

    @Override
    public void translateX(float dx) {
        // Goes through setPosition so the children move too.
        setPosition(getX() + dx, getY());
    }

    @Override
    public void translateY(float dy) {
        setPosition(getX(), getY() + dy);
    }

    /**
     * 透明度同时作用于所有子实体
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        for (int i = 0; i < children.size(); i++) {
            // Children get the same value, which replaces their own alpha instead of multiplying
            // it.
            children.get(i).setAlpha(alpha);
        }
    }

    // ------------------------------------------------------------------ 更新 / 绘制

    /**
     * 先做自身的更新（监听器），再更新所有子实体
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        updateChildren(delta);
    }

    @Override
    public void updateChildren(float delta) {
        // The size is read on every pass, so children added during an update are updated in the
        // same frame.
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);
            if (currentChild != null) {
                currentChild.update(delta);
            }
        }
    }

    @Override
    public void act(float delta) {
        for (int i = 0; i < children.size(); i++) {
            currentChild = children.get(i);
            // Calls act on the children only; this container's inherited act is not called.
            currentChild.act(delta);
        }
    }

    @Override
    public void draw(Batch batch) {
        // Later children draw over earlier ones, and hidden children are skipped.
        for (int i = 0; i < children.size(); i++) {
            Entity child = children.get(i);
            if (child.isVisible()) {
                drawChild(batch, child);
            }
        }
    }

    /**
     * 绘制一个子实体；子实体有裁剪区域且能取到世界相机时只画区域内的部分
     */
    protected void drawChild(Batch batch, Entity child) {
        Rectangle clip = child.getClipBounds();
        JadeWorld world = clip != null ? getWorld() : null;
        // Without a clip rectangle, or without a world, content and viewport to project it
        // through, the child is drawn unclipped.
        if (world == null || world.getContent() == null || world.getContent().getViewport() == null) {
            child.draw(batch);
            return;
        }

        Rectangle scissors = new Rectangle();
        ScissorStack.calculateScissors(world.getContent().getViewport().getCamera(), batch.getTransformMatrix(), clip, scissors);
        // Flushing before the push keeps sprites already in the batch from being clipped; flushing
        // before the pop makes sure the child's sprites are clipped.
        batch.flush();
        // pushScissors returns false for an empty area, and then the child is not drawn at all.
        if (ScissorStack.pushScissors(scissors)) {
            child.draw(batch);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    @Override
    public void onShow() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).onShow();
        }
    }

    @Override
    public void onHide() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).onHide();
        }
    }

    @Override
    public void dispose() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).dispose();
        }

        // Children are disposed before the container's own disposal.
        super.dispose();
    }
}
