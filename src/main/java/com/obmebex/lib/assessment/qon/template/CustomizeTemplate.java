/*
 * Base for templates with free-form content: the constructor builds a CustomizeLayout with no
 * content id, adds the description layout and then one frame panel for subclasses to fill. The
 * validation is not set here, so each subclass must create it.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.lib.assessment.widget.DescriptionLayout;

import java.util.UUID;

/**
 * 自定义模版
 */
public class CustomizeTemplate<T extends QuestionValidation> extends BaseTemplate<T, CustomizeLayout> {

    private static final String TAG = "CustomizeTemplate";

    /**
     * customize面板
     */
    public ContainerEntity customizePanel;

    public CustomizeTemplate(QonFactory factory) {
        super(factory);
        // 实例化画面
        UUID uuid = UUID.randomUUID();
        String uuidString = uuid.toString();

        // 没有content panel 因此contentID为空，layout设为customize panel的ID
        view = new CustomizeLayout(null, uuidString);

        // 实例化game title
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        // 实例化customize panel
        customizePanel = new FrameLayout();
        // The panel takes the same UUID that was passed to the layout as its layout id, so the
        // layout and this panel share one id.
        customizePanel.setId(uuidString);
        view.addChild(customizePanel);
    }
}
