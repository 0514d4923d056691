/*
 * Question layout that also finds a choice panel by name. Once layout has set positions,
 * centerContentPanel spreads the unused screen height over the panels' margins. The branch it
 * takes depends on whether the choice panel sits in a VerticalLayout or a HorizontalLayout; under
 * any other parent it changes nothing. resetPanelMargins clears the choice and content panel
 * margins, for example before centring again.
 */
package com.obmebex.lib.assessment.widget.choice;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.widget.QuestionLayout;

public class ChoiceLayout extends QuestionLayout {

    /**
     * Scales the vertical share given to the panels when content is present. It also sets how much
     * of the free width goes to a choice panel's left margin when there is no content: 1 - 0.618 =
     * 0.382.
     */
    public static final float GOLDEN_RATIO = 0.618f;

    private String choicePanelName;

    public ChoiceLayout() {
    }

    public ChoiceLayout(String contentPanelName, String choicePanelName) {
        super(contentPanelName);
        this.choicePanelName = choicePanelName;
    }

    public ContainerEntity getChoicePanel() {
        // Both the parent checks and the centring read this lookup, so the name must match an
        // entity of type ContainerEntity in this layout.
        return (ContainerEntity) this.findEntity(choicePanelName);
    }

    public String getChoicePanelName() {
        return choicePanelName;
    }

    public void setChoicePanelName(String choicePanelName) {
        this.choicePanelName = choicePanelName;
    }

    private boolean isHorizontalChoice() {
        return getChoicePanel().getParent() instanceof HorizontalLayout;
    }

    private boolean isVerticalChoice() {
        return getChoicePanel().getParent() instanceof VerticalLayout;
    }

    @Override
    public void centerContentPanel(float viewHeight) {
        Entity descriptionPanel = this.getDescriptionPanel();
        Entity choicePanel = this.getChoicePanel();
        FrameLayout contentPanel = this.getContentPanel();
        if (this.isVerticalChoice()) {
            // With content, the old vertical margins plus the gap below the choice panel form the
            // free space. Its 0.618 share is split evenly between the content and choice panel top
            // margins. For example, paddings of 40 with viewHeight 1000 and the panel ending at
            // 800 give 240, and each top margin becomes 74.16.
            if (contentPanel.getChildren().size() != 0) {
                float choicePanelEndY = choicePanel.getY() + choicePanel.getHeight();
                // HACK : 如果当前屏幕比画面高则居中
                if (viewHeight > choicePanelEndY){
                    float verticalPaddings = descriptionPanel.getMarginBottom() + choicePanel.getMarginTop() + contentPanel.getMarginTop() + contentPanel.getMarginBottom();
                    float emptySpace = verticalPaddings + viewHeight - choicePanelEndY;
                    descriptionPanel.setMarginBottom(0);
                    contentPanel.setMarginBottom(0);
                    float contentPaddingTop = emptySpace * GOLDEN_RATIO / 2;
                    contentPanel.setMarginTop(contentPaddingTop);
                    choicePanel.setMarginBottom(0);
                    choicePanel.setMarginTop(contentPaddingTop);
                }
            } else {
                // Without content, all of the free space counts and half of it becomes the choice
                // panel's top margin. For example, 40 + 1000 - 800 = 240 gives 120.
                float choicePanelEndY = choicePanel.getY() + choicePanel.getHeight();
                // HACK : 如果当前屏幕比画面高则居中
                if (viewHeight > choicePanelEndY){
                    float verticalPaddings = descriptionPanel.getMarginBottom() + choicePanel.getMarginTop();
                    float emptySpace = verticalPaddings + viewHeight - choicePanelEndY;
                    descriptionPanel.setMarginBottom(0);
                    choicePanel.setMarginBottom(0);
                    float contentPaddingTop = emptySpace / 2;
                    choicePanel.setMarginTop(contentPaddingTop);
                }
            }
            if (contentPanel.getChildren().size() == 0 && choicePanel instanceof VerticalLayout && !(choicePanel instanceof TableLayout)) {
                // Free width is the layout width minus the panel and its side margins. For
                // example, 1000 - 400 leaves 600, so the left margin becomes 229.2 and the right
                // margin is cleared.
                float emptyWidth = getWidth() - (choicePanel.getMarginLeft() + choicePanel.getMarginRight() + choicePanel.getWidth());
                choicePanel.setMarginLeft(emptyWidth * (1 - GOLDEN_RATIO));
                choicePanel.setMarginRight(0);
            }
        } else if (this.isHorizontalChoice()) {
            // 水平居中
            choicePanel.setMarginLeft((this.getX() + this.getWidth() - choicePanel.getX() - choicePanel.getWidth()) / 2);

            float choicePanelEndY = choicePanel.getY() + choicePanel.getHeight();
            // HACK : 如果当前屏幕比画面高则居中
            if (viewHeight > choicePanelEndY) {
                float verticalPaddings = descriptionPanel.getMarginBottom() + choicePanel.getMarginTop();
                float emptySpace = verticalPaddings + viewHeight - choicePanelEndY;
                float contentPaddingTop = emptySpace / 2;
                choicePanel.setMarginTop(contentPaddingTop);
            }
            // The content panel is centred on its own, from its own end position and top margin,
            // using the same halving as the choice panel above.
            float contentPanelEndY = contentPanel.getY() + contentPanel.getHeight();
            // HACK : 如果当前屏幕比画面高则居中
            if (viewHeight > contentPanelEndY) {
                float verticalPaddings = descriptionPanel.getMarginBottom() + contentPanel.getMarginTop();
                float emptySpace = verticalPaddings + viewHeight - contentPanelEndY;
                float contentPaddingTop = emptySpace / 2;
                contentPanel.setMarginTop(contentPaddingTop);
            }
        }
    }

    @Override
    public void resetPanelMargins() {
        this.getDescriptionPanel();
        ContainerEntity choicePanel = this.getChoicePanel();
        FrameLayout contentPanel = this.getContentPanel();
        // Only the choice and content panels are cleared; the description panel's margins are
        // kept.
        choicePanel.setMargin(0);
        contentPanel.setMargin(0);
    }

}
