/*
 * Builds an input-style question screen: a description above a row that holds a content frame and
 * an input frame. Two random ids are generated once and passed both to the InputLayout, together
 * with inputMode, and to the matching panels. The InputQuestion validation is created last in the
 * constructor and receives its answer string later through setAnswer.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.InputQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.input.InputLayout;

import java.util.UUID;

public class InputTemplate extends BaseTemplate<InputQuestion, InputLayout> {

    private static final String TAG = "InputTemplate";

    /**
     * content面板
     * FrameLayout
     */
    public FrameLayout contentPanel;

    /**
     * input面板
     * FrameLayout
     */
    public ContainerEntity inputPanel;

    public InputTemplate(QonFactory factory, int inputMode) {
        super(factory);
        // 实例化画面
        UUID uuid = UUID.randomUUID();
        String contentID = uuid.toString();

        UUID uuid1 = UUID.randomUUID();
        String layoutID = uuid1.toString();

        // inputMode is forwarded to the layout unchanged, and this class does not read it anywhere
        // else.
        view = new InputLayout(contentID, layoutID, inputMode);

        // 实例化game title
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        // 实例化content panel
        contentPanel = new FrameLayout();
        contentPanel.setId(contentID);
        contentPanel.setGravity(1);

        // 实例化input panel
        inputPanel = new FrameLayout();
        inputPanel.setId(layoutID);

        // Unlike the choice templates, this template always places the panels side by side,
        // indented by DEFAULT_SPACING (150).
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.addChild(contentPanel);
        horizontalLayout.addChild(inputPanel);

        horizontalLayout.setMarginLeft(DEFAULT_SPACING);

        view.addChild(horizontalLayout);

        validation = new InputQuestion();
    }

    /**
     * The expected answer is stored as given, with no check or normalization here.
     */
    public void setAnswer(String answer) {
        validation.setAnswer(answer);
    }
}
