/*
 * Lays out a match question whose drag panel holds a source panel and a destination panel, each
 * found by name. Centering first spreads spare height into margins, picking the rule by whether
 * the drag panel is a vertical or a horizontal layout. It then spreads spare width among the
 * children of any horizontal source or destination panel. Nothing changes when either named panel
 * is missing.
 */
package com.obmebex.lib.assessment.widget.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;

/**
 * 
 * 快速拖拽选择配对布局
 * 
 */
public class DragMatchLayout extends DragLayout {

    /**
     * Shadows the inherited constant with the same value.
     */
    private static final float GOLDEN_RATIO = 0.6180f;

    private String srcPanelName;
    private String dstPanelName;

    public DragMatchLayout() {

    }

    private boolean isHorizontalPanel() {
        return this.getDragPanel() instanceof HorizontalLayout;
    }

    private boolean isVerticalPanel() {
        return this.getDragPanel() instanceof VerticalLayout;
    }

    public DragMatchLayout(String name, String dragPanelName, String srcPanelName, String dstPanelName) {
        super(name, dragPanelName);
        this.srcPanelName = srcPanelName;
        this.dstPanelName = dstPanelName;
    }

    @Override
    public void centerContentPanel(float desirablePanelHeight) {
        ContainerEntity dragPanel = this.getDragPanel();
        Entity descriptionPanel = this.getDescriptionPanel();
        ContainerEntity dstPanel = this.getDstPanel();
        ContainerEntity srcPanel = this.getSrcPanel();

        if (srcPanel == null || dstPanel == null) {
            return;
        }

        if (this.isVerticalPanel()) {
            // 拖拽控件是上下结构
            float totalHeight = dragPanel.getY() + dragPanel.getHeight();
            if (desirablePanelHeight > totalHeight) {
                // Also counts the source and destination panels' top and bottom margins, so that
                // space joins the amount handed out again.
                float extraBottomHeight = descriptionPanel.getMarginBottom() + dragPanel.getMarginTop() + dragPanel.getMarginBottom() // 说明控件
                                                                                                  // total
                        + dstPanel.getMarginTop() + dstPanel.getMarginBottom() // DstPanel总高度
                        + srcPanel.getMarginTop() + srcPanel.getMarginBottom() // SrcPanel总高度
                        + desirablePanelHeight - totalHeight;

                descriptionPanel.setMarginBottom(0);
                dragPanel.setMarginBottom(0);
                dragPanel.setMarginTop(0);

                // The first two children of the drag panel are taken to be containers. All spare
                // height goes to the first one's margins, and the second one's margins are zeroed.
                ContainerEntity topDragPanel = (ContainerEntity) dragPanel.getChild(0);
                ContainerEntity bottomDragPanel = (ContainerEntity) dragPanel.getChild(1);

                topDragPanel.setMarginTop(extraBottomHeight * GOLDEN_RATIO / 2);
                topDragPanel.setMarginBottom(extraBottomHeight * GOLDEN_RATIO / 2);
                bottomDragPanel.setMarginTop(0);
                bottomDragPanel.setMarginBottom(0);
            }

        } else if (this.isHorizontalPanel()) {
            float totalHeight = dragPanel.getY() + dragPanel.getHeight();
            if (desirablePanelHeight > totalHeight) {
                // Same rule as the base class: only the description and drag panel margins are
                // counted, and the drag panel gets 0.618 of the spare, split equally above and
                // below.
                float extraBottomHeight = descriptionPanel.getMarginBottom() + dragPanel.getMarginTop() + dragPanel.getMarginBottom() // 说明控件
                                                                                                  // total
                        + desirablePanelHeight - totalHeight;

                descriptionPanel.setMarginBottom(0);
                dragPanel.setMarginTop(extraBottomHeight * GOLDEN_RATIO / 2);
                dragPanel.setMarginBottom(extraBottomHeight * GOLDEN_RATIO / 2);
            }
        }

        // 修改拖拽对象按钮的位置

        // 中部容器中的内容使用横向排列
        if (dstPanel instanceof HorizontalLayout) {
            // Room from the panel's right end to the layout's right end, less 100. Example: layout
            // x 0 and width 1000, with panel x 100 and width 500, gives 300.
            float gap = this.getX() + this.getWidth() - dstPanel.getX() - dstPanel.getWidth() - 100;

            // 控件分散在各个侧边
            if (dstPanel.getGravity() != 1 && dstPanel.getGravity() != 17) {
                dstPanel.setMarginLeft(gap / 2);
                gap = gap / 2;
            }

            // Each child after the first gets an equal left margin, so four children split 150
            // into three gaps of 50.
            float spacing = gap / (dstPanel.getChildren().size() - 1);
            for (int i = 1; i < dstPanel.getChildren().size(); i++) {
                Entity e = dstPanel.getChild(i);
                e.setMarginLeft(spacing);
            }
        }

        if (srcPanel instanceof HorizontalLayout) {
            // Same spreading as for the destination panel, measured from the source panel's own
            // position.
            float gap = this.getX() + this.getWidth() - srcPanel.getX() - srcPanel.getWidth() - 100;

            // 控件分散在各个侧边
            if (srcPanel.getGravity() != 1 && srcPanel.getGravity() != 17) {
                srcPanel.setMarginLeft(gap / 2);
                gap = gap / 2;
            }

            float spacing = gap / (srcPanel.getChildren().size() - 1);
            for (int i = 1; i < srcPanel.getChildren().size(); i++) {
                Entity e = srcPanel.getChild(i);
                e.setMarginLeft(spacing);
            }
        }
    }

    public ContainerEntity getDstPanel() {
        return (ContainerEntity) this.findEntity(this.dstPanelName);
    }

    public ContainerEntity getSrcPanel() {
        return (ContainerEntity) this.findEntity(this.srcPanelName);
    }
}
