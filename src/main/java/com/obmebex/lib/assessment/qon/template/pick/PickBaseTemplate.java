/*
 * Builds the picking view shared by the pick templates: a PickingLayout that holds a
 * DescriptionLayout followed by a content frame. Two random UUIDs name the parts. One names the
 * content frame; the other is kept in pickingPanelName, which subclasses later set on the panel
 * they bind. The PickingLayout constructor gets both names.
 */
package com.obmebex.lib.assessment.qon.template.pick;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.pick.PickingLayout;

import java.util.UUID;

public class PickBaseTemplate<T extends QuestionValidation> extends BaseTemplate<T, PickingLayout> {

    public ContainerEntity pickingPanel;
    public String pickingPanelName;
    public FrameLayout contentPanel;

    private static final String templateName = "PickManyTemplate";

    public PickBaseTemplate(QonFactory factory) {
        super(factory);
        String areaPanel = UUID.randomUUID().toString();
        pickingPanelName = UUID.randomUUID().toString();
        // The layout receives both names before either named part exists: contentPanel takes
        // areaPanel below, and the picking panel takes pickingPanelName only when a subclass binds
        // it.
        view = new PickingLayout(areaPanel, pickingPanelName);
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);
        contentPanel = new FrameLayout();
        contentPanel.setName(areaPanel);
        contentPanel.setLayoutWeight(1);
        // Children are added in order, so the description comes first and the content frame,
        // weighted 1, comes after it.
        view.addChild(contentPanel);
    }
}
