/*
 * Builds a drag-and-place question. A description and a frame named by a random UUID, matching the
 * name passed to the DragLayout, make up the view, and the question starts empty. setPlaceData
 * reduces the draggable, destination and correct entity lists to names, and the correct names
 * become the question's targets.
 */
package com.obmebex.lib.assessment.qon.template.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragPlaceQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.drag.DragLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DragPlaceTemplate extends BaseTemplate<DragPlaceQuestion, DragLayout> {

    // 请确保所有类，都要有这个TAG
    private static final String TAG = "DragPlaceTemplate";

    // 抽取Entity时使用
    public ContainerEntity dragPanel;

    public DragPlaceTemplate(QonFactory factory) {
        super(factory);

        String contentPanelName = UUID.randomUUID().toString();

        view = new DragLayout(null, contentPanelName);
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        dragPanel = new FrameLayout();
        dragPanel.setName(contentPanelName);

        view.addChild(dragPanel);

        validation = new DragPlaceQuestion();
    }

    /**
     * 手动设置数据
     * 
     * @param dragList 可拖动的物体
     * @param dstList 用于放置的物体
     * @param answerList 正确匹配的物体
     */
    public void setPlaceData(List<? extends Entity> dragList, List<? extends Entity> dstList, List<? extends Entity> answerList) {
        // All three arrays follow the order of their lists, and their sizes are independent; empty
        // lists give empty arrays.
        String[] source = new String[dragList.size()];
        String[] destination = new String[dstList.size()];
        String[] rightEntity = new String[answerList.size()];

        for (int i = 0; i < rightEntity.length; i++) {
            rightEntity[i] = answerList.get(i).getName();
        }

        for (int i = 0; i < source.length; i++) {
            source[i] = dragList.get(i).getName();
        }

        for (int i = 0; i < destination.length; i++) {
            destination[i] = dstList.get(i).getName();
        }

        // Wrapping in a new ArrayList gives the question a resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        validation.setTargets(new ArrayList<String>(Arrays.asList(rightEntity)));

        validation.setSources(source);
        validation.setDestinations(destination);
    }
}
