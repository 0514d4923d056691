/*
 * Builds a multiple-choice screen with circle-style choice slots and fills them with entities. The
 * constructor lays out the same two-panel ChoiceLayout as the block template, with two random ids
 * shared between the layout and its content and choice panels, and sets shuffleMode to 0.
 * assignChoicesWithAnswer then shuffles the entities according to shuffleMode, gives each slot a
 * fresh UUID, places one entity per slot and stores the keys on the validation. The answer is the
 * key of the slot that holds the given correct entity.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.TableRow;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceCircleQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import com.obmebex.lib.assessment.widget.choice.ChoiceLayout;

import app.entity.util.Log2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * choice-circle模板
 */
public class ChoiceCircleTemplate extends BaseTemplate<ChoiceCircleQuestion, ChoiceLayout> {

    private static final String TAG = "ChoiceCircleTemplate";

    /**
     * 单行
     */
    public static final int LAYOUT_HORIZONTAL = 1;

    /**
     * 单列
     */
    public static final int LAYOUT_VERTICAL = 2;

    /**
     * 每行2个
     */
    public static final int LAYOUT_TABLE = 3;


    /**
     * As choiceType, 0 gives a frame panel and 1 (equal to LAYOUT_HORIZONTAL) a single row; as
     * sideLayout, 0 stacks the panels and any other value puts them side by side.
     */
    public static final int LAYOUT_FRAME = 0;

    public static final int LAYOUT_LINEAR = 1;

    private static final int DEFAULT_MODE = LAYOUT_FRAME;

    public FrameLayout contentPanel;

    public ContainerEntity choicePanel;

    public ChoiceCircleEntity[] choiceEntities;


    public ChoiceCircleTemplate(QonFactory factory, int numOfChoices, int choiceType) {
        this(factory, numOfChoices, choiceType, DEFAULT_MODE);
    }

    /**
     * The list size must equal the number of slots, or only an error is logged. correctAnswer is
     * matched by reference, so if it is not one of the listed entities no answer is set.
     */
    public void assignChoicesWithAnswer(Entity correctAnswer, List<? extends Entity> choices) {
        if (choiceEntities.length == choices.size()) {
            // Mode 0, set by the constructor, uses ArrayUtil.shuffle and mode 1 uses
            // Collections.shuffle; any other value, including the base default 2 if it is set
            // back, keeps the given order.
            if (shuffleMode == 0) {
                ArrayUtil.shuffle(choices);
            } else if (shuffleMode == 1) {
                Collections.shuffle(choices);
            }

            // 记录answer的key 映射
            String[] choiceKeys = new String[choices.size()];

            // Keys are made per slot after the shuffle, so slot i, its entity and choiceKeys[i]
            // share index i. For example, with [A, B, C] shuffled to [B, C, A] and A correct, the
            // answer is choiceKeys[2].
            for (int i = 0; i < choiceEntities.length; i++) {
                choiceKeys[i] = UUID.randomUUID().toString();

                choiceEntities[i].getSecondPanel().addChild(choices.get(i));

                choiceEntities[i].setId(choiceKeys[i]);

                // If the same correct entity object appears more than once, the key of the last
                // matching slot wins.
                if (correctAnswer == choices.get(i)) {
                    validation.setAnswer(choiceKeys[i]);
                }
            }

            // The keys are stored in slot order, which is the order after the shuffle.
            validation.setChoices(choiceKeys);
        } else {
            Log2.error(TAG, "number of choices is not correct");
        }
    }

    /**
     * The first element is taken as the correct answer before any shuffle takes place.
     */
    public void setChoices(List<? extends Entity> choices) {
        assignChoicesWithAnswer(choices.get(0), choices);
    }


    public ChoiceCircleTemplate(QonFactory factory, int numOfChoices, int choiceType, int sideLayout) {
        super(factory);

        // This overrides the base default of 2, so choices are shuffled with ArrayUtil unless
        // setShuffleMode changes the mode later.
        shuffleMode = 0;

        // 实例化画面
        UUID uuid = UUID.randomUUID();
        String contentID = uuid.toString();

        UUID uuid1 = UUID.randomUUID();
        String layoutID = uuid1.toString();

        // Both random ids are given to the layout here and to the content and choice panels below,
        // so the ids match.
        view = new ChoiceLayout(contentID, layoutID);

        // 实例化game title
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        // 实例化content panel
        contentPanel = new FrameLayout();
        contentPanel.setId(contentID);
        contentPanel.setGravity(1);

        // 实例化choice panel
        choiceEntities = new ChoiceCircleEntity[numOfChoices];
        for (int i = 0; i < numOfChoices; i++) {
            choiceEntities[i] = new ChoiceCircleEntity();
        }

        // Only the linear, vertical and table cases add the slots to the choice panel; the frame
        // case and unknown values produce a frame panel with gravity 3 and no slots added.
        switch (choiceType) {
            case LAYOUT_FRAME:
                choicePanel = new FrameLayout();
                choicePanel.setGravity(3);

                break;

            case LAYOUT_LINEAR:
                choicePanel = new HorizontalLayout();
                choicePanel.setGravity(1);

                for (int i = 0; i < numOfChoices; i++) {
                    choiceEntities[i].setGravity(17);
                    choicePanel.addChild(choiceEntities[i]);
                }

                break;
            case LAYOUT_VERTICAL:
                choicePanel = new VerticalLayout();
                choicePanel.setGravity(3);

                for (int i = 0; i < numOfChoices; i++) {
                    choiceEntities[i].setGravity(3);
                    choicePanel.addChild(choiceEntities[i]);
                }

                break;
            case LAYOUT_TABLE:
                choicePanel = new TableLayout();
                choicePanel.setGravity(49);

                // Slots fill two per row by index i * 2 + j: with 6 choices there are 3 rows
                // holding slots 0-1, 2-3 and 4-5. With an odd count the last slot is not placed.
                int rows = numOfChoices / 2;
                int cols = 2;

                for (int i = 0; i < rows; i++) {
                    TableRow tableRow = new TableRow();
                    choicePanel.addChild(tableRow);

                    if (i != 0) {
                        tableRow.setMarginTop(20.0f);
                    }

                    for (int j = 0; j < cols; j++) {
                        Entity e = choiceEntities[i * cols + j];

                        // 添加间距
                        if (j != 0) {
                            e.setMarginLeft(20.0f);
                        }

                        tableRow.addChild(e);
                    }
                }

                break;
            default:
                choicePanel = new FrameLayout();
                choicePanel.setGravity(3);
        }

        choicePanel.setId(layoutID);

        // 根本上来讲，branch只处理上下左右问题，左中右，上中右这种对齐问题，最好使用已存在的layout
        if (sideLayout == LAYOUT_FRAME) {
            view.addChild(contentPanel);
            view.addChild(choicePanel);
        } else {
            // Any sideLayout other than LAYOUT_FRAME places the content panel and the choice panel
            // in one row, indented by DEFAULT_SPACING.
            HorizontalLayout horizontalLayout = new HorizontalLayout();
            horizontalLayout.addChild(contentPanel);
            horizontalLayout.addChild(choicePanel);

            horizontalLayout.setMarginLeft(DEFAULT_SPACING);

            view.addChild(horizontalLayout);
        }

        // The validation stays empty until assignChoicesWithAnswer fills in its answer and
        // choices.
        validation = new ChoiceCircleQuestion();
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array, which
     * Collections.shuffle under mode 1 can reorder in place; the first argument is the answer.
     */
    public void setChoicesArray(Entity... choices) {
        setChoices(Arrays.asList(choices));
    }
}
