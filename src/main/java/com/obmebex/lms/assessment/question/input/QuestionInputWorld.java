package com.obmebex.lms.assessment.question.input;

import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.type.InputQuestion;
import com.obmebex.lib.assessment.widget.input.InputLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.input.entity.NumberInputPanel;

/**
 *
 * 回答输入题
 */
@Deprecated
public class QuestionInputWorld extends QuestionBaseWorld<InputQuestion, InputLayout, QuestionInputGame, QuestionBaseAsset> {

    public final static String TAG = "QuestionInputWorld";

    /** 题目布局 */
    public static final int Z_ORDER_LAYOUT = 10;

    /** 连线 */
    public static final int Z_ORDER_LINE = 9;

    public QuestionInputWorld(QuestionBaseAsset asset) {
        super(asset);
    }

    @Override
    public void onSessionSave() {

    }

    @Override
    public void onOpeningEnd() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onOpeningStart() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setupEntities() {
        super.setupEntities();
    }

    /**
     * Adds the keypad, lays it out at once, then centers the content. The gap is the panel top in
     * layout 2, the world's height in a review (mode 2), and the next button's y otherwise.
     */
    @Override
    public void init() {
        super.init();

        addNumberPanel();
        refreshLayout();

        float gap;
        if (layout.getInputType() == 2) {
            // Layout 2 measures the space from the panel top instead of from the indicator.
            gap = layout.getInputPanel().getTop();
        } else {
            gap = mode == 2 ? getWorldHeight() : nextButton.getY();

        }
        layout.centerContentPanel(gap);
    }

    private void addNumberPanel() {
        new FrameLayout();
        layout.getInputType();
        NumberInputPanel panel = new NumberInputPanel(this);
        layout.getInputPanel().addChild(panel);
    }
}
