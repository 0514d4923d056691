/*
 * Lays out a tap-to-pick question around a named picking panel and maps a stored frame colour code
 * to an image name. Centering first pushes the content panel down by half of any height shortfall.
 * When the picking panel is a horizontal layout with room to spare, it then spreads that panel's
 * children across the width.
 */
package com.obmebex.lib.assessment.widget.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

/**
 * 点选题布局
 */
public class PickingLayout extends QuestionLayout {

    public static final float GOLDEN_RATIO = 0.6180f;

    // 输入控件框颜色
    public static final int GREEN = 0;
    public static final int WHITE = 1;
    public static final int BLACK = 2;
    public static final int RED = 3;
    public static final int BULE = 4;

    // 点选面板的名字
    private String pickingPanelName;

    // 输入控件框颜色
    private int frameType;

    public PickingLayout() {

    }

    public PickingLayout(String name, String pickingPanelName) {
        super(name);
        this.pickingPanelName = pickingPanelName;
    }

    private boolean isHorizontalPanel() {
        return this.getPickingPanel() instanceof HorizontalLayout;
    }

    private boolean isVerticalPanel() {
        return this.getPickingPanel() instanceof VerticalLayout;
    }

    @Override
    public void centerContentPanel(float desirablePanelHeight) {
        Entity contentPanel = this.getContentPanel();
        ContainerEntity pickingPanel = this.getPickingPanel();

        float inputPanelTotalHeight = contentPanel.getY() + contentPanel.getHeight();
        if (desirablePanelHeight > inputPanelTotalHeight) {
            float extraBottomHeight = desirablePanelHeight - inputPanelTotalHeight;
            // Adds to the existing top margin instead of replacing it, and reads no other panel's
            // margins.
            contentPanel.setMarginTop(contentPanel.getMarginTop() + extraBottomHeight / 2);
        }

        if (this.isHorizontalPanel()) {
            // Room to the layout's right end, less 200; when this is zero or negative, nothing is
            // spread.
            float gap = this.getX() + this.getWidth() - pickingPanel.getX() - pickingPanel.getWidth() - 200;

            // 控件分散在各个侧边
            if (gap > 0) {
                // The gravity tested belongs to the content panel, not the picking panel. For
                // values other than 1 or 17, half the room becomes the picking panel's left
                // margin.
                if (contentPanel.getGravity() != 1 && contentPanel.getGravity() != 17) {
                    pickingPanel.setMarginLeft(gap / 2);
                    gap = gap / 2;
                }

                // Children after the first get equal left margins. Example: room 400, gravity 1
                // and five children gives 100 each.
                float spacing = gap / (pickingPanel.getChildren().size() - 1);
                for (int i = 1; i < pickingPanel.getChildren().size(); i++) {
                    Entity e = pickingPanel.getChild(i);
                    e.setMarginLeft(spacing);
                }
            }
        }
    }

    /**
     * Codes 0 to 4 map to fixed image names, and any other value gives an empty string. frameType
     * defaults to 0, so an unset layout uses the green frame.
     */
    public String getFrameImageName() {
        if (this.frameType == GREEN) {
            return "frame.green.png";
        } else if (this.frameType == WHITE) {
            return "frame.white.png";
        } else if (this.frameType == BLACK) {
            return "frame.black.png";
        } else if (this.frameType == RED) {
            return "frame.red.png";
        } else if (this.frameType == BULE) {
            return "frame.blue.png";
        }
        return "";
    }

    public int getFrameType() {
        return this.frameType;
    }

    /**
     * 点选面板
     */
    public ContainerEntity getPickingPanel() {
        return (ContainerEntity) this.findEntity(this.pickingPanelName);
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }
}
