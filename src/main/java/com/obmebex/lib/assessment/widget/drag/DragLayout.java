/*
 * Base layout for drag questions: it keeps the name of the panel items are dragged within, finds
 * that panel on each call, and stretches the margins around it to fill a taller area.
 */
package com.obmebex.lib.assessment.widget.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.widget.QuestionLayout;

public class DragLayout extends QuestionLayout {

    public static final float GOLDEN_RATIO = 0.6180f;

    protected String dragPanelName;

    /** 拖拽必须按照原始顺序输入 */
    protected boolean obeyOriginalSequence = false;

    public DragLayout() {

    }

    public DragLayout(String name, String dragPanelName) {
        super(name);
        this.dragPanelName = dragPanelName;
    }

    @Override
    public void centerContentPanel(float desirablePanelHeight) {
        ContainerEntity dragPanel = this.getDragPanel();
        Entity descriptionPanel = this.getDescriptionPanel();

        // y plus height is the space the content takes; margins change only when the wanted height
        // is larger, so content that already fills it is left alone.
        float totalHeight = dragPanel.getY() + dragPanel.getHeight();
        if (desirablePanelHeight > totalHeight) {
            float extraBottomHeight = descriptionPanel.getMarginBottom() + dragPanel.getMarginTop() + dragPanel.getMarginBottom() // 控件总高度
                    + desirablePanelHeight - totalHeight;

            descriptionPanel.setMarginBottom(0);
            // Example: y 200, height 300, wanted 800, and margins of 20, 10 and 10 leave 340
            // spare. The description's bottom margin is zeroed, and each drag panel margin becomes
            // 340 × 0.618 / 2 ≈ 105.
            dragPanel.setMarginTop(extraBottomHeight * GOLDEN_RATIO / 2);
            dragPanel.setMarginBottom(extraBottomHeight * GOLDEN_RATIO / 2);
        }
    }

    public ContainerEntity getDragPanel() {
        return (ContainerEntity) this.findEntity(this.dragPanelName);
    }

    public boolean isObeyOriginalSequence() {
        return this.obeyOriginalSequence;
    }

    public void setObeyOriginalSequence(boolean obeyOriginalSequence) {
        this.obeyOriginalSequence = obeyOriginalSequence;
    }
}
