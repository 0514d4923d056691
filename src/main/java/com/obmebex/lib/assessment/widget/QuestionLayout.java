/*
 * Stacks its children in one column and runs their updates in a fixed order. layoutChildren gives
 * each child a Y equal to the layout's Y plus the heights and vertical margins of all earlier
 * children, and picks its X from the child's gravity. measureLayout sizes the layout to hold
 * exactly that column. The content panel is looked up by name, and the description panel is taken
 * to be child 0. centerContentPanel and resetPanelMargins adjust panel margins once a layout pass
 * has set positions, and subclasses override them.
 */
package com.obmebex.lib.assessment.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.UpdateListener;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.widget.input.TextInput;

import app.entity.util.EntityCollector;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuestionLayout extends VerticalLayout {

    protected Map<String, Integer> entityEffectMap;

    protected Map<String, String> entityVoiceMap;

    /**
     * Name that getContentPanel passes to findEntity; it stays null until the constructor or
     * setter gives it a value.
     */
    protected String contentPanelName;

    public QuestionLayout() {

    }

    public QuestionLayout(String contentPanelName) {
        this.contentPanelName = contentPanelName;
    }

    @Override
    public void layoutChildren() {
        float startX = this.getX();
        // Running offset: after each child it grows by that child's height plus its top and bottom
        // margins. With children of height 100 and 50 and margins of 10 top and 5 bottom, the
        // second child's Y is getY() + 115 + 10.
        float currentY = this.getY();
        for (int i = 0; i < this.children.size(); ++i) {
            Entity child = this.currentChild = this.children.get(i);
            float halfCurrentOccupiedSpace = child.getHeight() + child.getMarginTop() + child.getMarginBottom();
            // The low three gravity bits choose the horizontal placement. Value 1 centres the
            // child on getCenterX(), shifted by marginLeft minus marginRight. Value 5 puts its
            // right edge marginRight inside the layout's right edge. Any other value puts it at
            // the layout's X plus marginLeft.
            switch (this.currentChild.getGravity() & 7) {

                case 1:
                    if (!this.currentChild.isLayoutIgnored()) {
                        this.currentChild.setX(getCenterX() - this.currentChild.getWidth() / 2 + this.currentChild.getMarginLeft() - this.currentChild.getMarginRight());
                    }
                    break;
                case 5:
                    if (!this.currentChild.isLayoutIgnored()) {
                        this.currentChild.setX(getX() + getWidth() - this.currentChild.getWidth() - this.currentChild.getMarginRight());
                    }
                    break;
                default:
                    if (!this.currentChild.isLayoutIgnored()) {
                        this.currentChild.setX(this.currentChild.getMarginLeft() + startX);
                    }
                    break;
            }
            // A layout-ignored child keeps its own position.
            if (!this.currentChild.isLayoutIgnored()) {
                this.currentChild.setY(this.currentChild.getMarginTop() + currentY);
            }
            // The offset advances even for layout-ignored children, so they still reserve their
            // height in the column.
            currentY += halfCurrentOccupiedSpace;
        }
    }

    @Override
    public void measureLayout() {
        float width = 0;
        // A layout width of -2 makes the width that of the widest child including its horizontal
        // margins; for example, children of 200+10+10 and 150+40+40 give 230. Any other value is
        // used as the width directly.
        if (getLayoutWidth() == -2) {
            for (int i = 0; i < children.size(); ++i) {
                Entity child = currentChild = children.get(i);
                float childWidth = child.getWidth() + child.getMarginLeft() + child.getMarginRight();
                if (childWidth > width) {
                    width = childWidth;
                }
            }
            super.setWidth(width);
        } else {
            super.setWidth((float) getLayoutWidth());
        }
        float height = 0;
        // Height is always the sum of every child's height and vertical margins, matching the
        // offsets used in layoutChildren, whatever the layout height is set to.
        for (int i = 0; i < children.size(); ++i) {
            Entity child = currentChild = children.get(i);
            height += child.getHeight() + child.getMarginTop() + child.getMarginBottom();
        }
        super.setHeight(height);
    }

    /**
     * Uses the Y and height left by the last layout pass. If the content panel ends above
     * viewHeight, half of the gap is added to its top margin. For example, Y 300 and height 400
     * end at 700, so with viewHeight 1000 the margin grows by 150. The margin is added to, not
     * replaced, so repeated calls before a relayout keep pushing the panel down.
     */
    public void centerContentPanel(float viewHeight) {
        Entity contentPanel = this.getContentPanel();
        float currentY = contentPanel.getY() + contentPanel.getHeight();
        if (viewHeight > currentY) {
            contentPanel.setMarginTop(contentPanel.getMarginTop() + (viewHeight - currentY) / 2);
        }
    }

    public EntityList<Entity> collectEntities() {
        return EntityCollector.collectEntities(this);
    }

    /**
     * The input entity of the layout (the first TextInput among its descendants), or null when
     * the layout has none.
     */
    public TextInput getInput() {
        return findInput(this);
    }

    /**
     * Depth-first search in child order: a container child is searched completely before the next
     * sibling is checked. A TextInput nested in an earlier container therefore wins over a later
     * direct child.
     */
    private static TextInput findInput(ContainerEntity container) {
        for (int i = 0; i < container.getChildren().size(); i++) {
            Entity entity = container.getChildren().get(i);
            if (entity instanceof TextInput) {
                return (TextInput) entity;
            }
            if (entity instanceof ContainerEntity) {
                TextInput input = findInput((ContainerEntity) entity);
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }

    public FrameLayout getContentPanel() {
        // The cast throws ClassCastException if the entity with that name is not a FrameLayout.
        return (FrameLayout) this.findEntity(contentPanelName);
    }

    public String getContentPanelName() {
        return contentPanelName;
    }

    public DescriptionLayout getDescriptionPanel() {
        // Depends on the description panel being added as the first child.
        return (DescriptionLayout) this.getChild(0);
    }

    public Map<String, Integer> getEntityEffectMap() {
        return entityEffectMap;
    }

    public Map<String, String> getEntityVoiceMap() {
        return entityVoiceMap;
    }

    public void setEntityEffectMap(Map<String, Integer> effectMap) {
        this.entityEffectMap = effectMap;
    }

    public void setEntityVoiceMap(Map<String, String> voiceMap) {
        this.entityVoiceMap = voiceMap;
    }

    public void setContentPanelName(String contentPanelName) {
        this.contentPanelName = contentPanelName;
    }

    @Override
    public void update(float delta) {
        // Other children are updated in updateChildren; container children get their one full
        // update below, which also updates their own children.
        preUpdate();

        updateChildren(delta);

        // 调用事件监听器的更新函数
        CopyOnWriteArrayList<?> updateListeners = this.updateListeners;
        if (updateListeners != null && updateListeners.size() > 0) {
            for (UpdateListener<?> updateListener : this.updateListeners) {
                ((UpdateListener) updateListener).onUpdate(this, delta);
            }
        }

        // 遍历容器内的所有实体调用Update
        for (int i = 0; i < this.children.size(); ++i) {
            Entity child = this.children.get(i);
            this.currentChild = child;
            if (child instanceof ContainerEntity) {
                // Containers are updated only here, after the listeners and the non-container
                // children, so listeners see leaf children already updated but container subtrees
                // not yet updated.
                child.update(delta);
            }
        }
        // Cleared so that currentChild does not keep pointing at the last child once the update
        // has finished.
        this.currentChild = null;

        postUpdate();
    }

    @Override
    public void updateChildren(float delta) {
        for (int i = 0; i < children.size(); ++i) {
            Entity child = currentChild = children.get(i);
            // Null children are skipped. Containers are left for update(), so no child is updated
            // twice in one frame.
            if (child != null && !(child instanceof ContainerEntity)) {
                child.update(delta);
            }
        }
    }

    /**
     * Does nothing here; ChoiceLayout overrides it to clear its panel margins.
     */
    public void resetPanelMargins() {
    }

}
