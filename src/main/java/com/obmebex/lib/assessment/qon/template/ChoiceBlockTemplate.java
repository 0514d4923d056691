/*
 * Builds a multiple-choice screen with block-style choice slots and later fills it with answer
 * entities. The constructor creates a ChoiceLayout from two random ids, one for the content frame
 * and one for the choice panel, adds the description, lays out the slots according to choiceType,
 * and stacks the two panels or places them side by side according to sideLayout. assignChoices
 * must run afterwards: it maps each entity to a fresh UUID, shuffles the entities into the slots,
 * and records the keys on the validation, with the first given entity as the answer.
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
import com.obmebex.lib.assessment.qon.type.choice.ChoiceBlockQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.choice.ChoiceBlockEntity;
import com.obmebex.lib.assessment.widget.choice.ChoiceLayout;

import app.entity.util.Log2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * choice-block模板
 */
public class ChoiceBlockTemplate extends BaseTemplate<ChoiceBlockQuestion, ChoiceLayout> {

    private static final String TAG = "ChoiceBlockTemplate";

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
     * Values 0 and 1 are reused. As choiceType, 0 gives a frame panel and 1 (equal to
     * LAYOUT_HORIZONTAL) a single row; as sideLayout, 0 stacks the panels and any other value puts
     * them side by side.
     */
    public static final int LAYOUT_FRAME = 0;

    public static final int LAYOUT_LINEAR = 1;

    private static final int DEFAULT_MODE = LAYOUT_FRAME;

    public FrameLayout contentPanel;

    public ContainerEntity choicePanel;

    public ChoiceBlockEntity[] choiceEntities;


    public ChoiceBlockTemplate(QonFactory factory, int numOfChoices, int choiceType) {
        this(factory, numOfChoices, choiceType, DEFAULT_MODE);
    }

    /**
     * The varargs are wrapped in a fixed-size list backed by that array, and the first entity
     * passed becomes the answer.
     */
    public void setChoices(Entity... choices) {
        assignChoices(Arrays.asList(choices));
    }

    /**
     * There must be exactly one entity per slot created in the constructor; for any other count
     * the method only logs an error and leaves the slots and the validation untouched.
     */
    public void assignChoices(List<? extends Entity> choices) {
        if (choiceEntities.length == choices.size()) {
            // 记录answer的key 映射
            String[] choiceKeys = new String[choices.size()];

            // Keys are tied to entities before the shuffle so that each slot can look up its
            // entity's key afterwards. The map uses entity equality, so a repeated entity keeps
            // only its last key in every slot it fills.
            Map<Entity, String> originalMap = new HashMap();
            for (int i = 0; i < choiceEntities.length; i++) {
                choiceKeys[i] = UUID.randomUUID().toString();
                originalMap.put(choices.get(i), choiceKeys[i]);
            }

            ArrayUtil.shuffle(choices);

            for (int i = 0; i < choiceEntities.length; i++) {
                // Each entity is placed in its slot's second panel, and the slot's id becomes that
                // entity's key, so every slot id is one of the keys stored in the validation.
                choiceEntities[i].getSecondPanel().addChild(choices.get(i));

                choiceEntities[i].setId(originalMap.get(choices.get(i)));
            }

            // choiceKeys keeps the original order, so index 0 is the first entity's key. For
            // example, with [A, B, C] shuffled to [C, A, B], slot 1 holds A, gets A's key, and
            // that key is the answer.
            validation.setAnswer(choiceKeys[0]);
            validation.setChoices(choiceKeys);
        } else {
            Log2.error(TAG, "number of choices is not correct");
        }
    }

    public ChoiceBlockTemplate(QonFactory factory, int numOfChoices, int choiceType, int sideLayout) {
        super(factory);

        // 实例化画面
        UUID uuid = UUID.randomUUID();
        String contentID = uuid.toString();

        UUID uuid1 = UUID.randomUUID();
        String layoutID = uuid1.toString();

        // The two random ids go to the layout and, further down, to the content panel and the
        // choice panel, so the layout and the panels carry matching ids.
        view = new ChoiceLayout(contentID, layoutID);

        // 实例化game title
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        // 实例化content panel
        contentPanel = new FrameLayout();
        contentPanel.setId(contentID);
        contentPanel.setGravity(1);

        // 实例化choice panel
        choiceEntities = new ChoiceBlockEntity[numOfChoices];
        for (int i = 0; i < numOfChoices; i++) {
            choiceEntities[i] = new ChoiceBlockEntity();
        }

        // Only the linear, vertical and table cases add the slots to the choice panel here; the
        // frame case and unknown values produce a frame panel with gravity 3 and no slots added.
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

                // Slots fill two per row in index order: with 4 choices, row 0 holds slots 0 and 1
                // and row 1 holds slots 2 and 3. Because rows is numOfChoices / 2, an odd count
                // leaves the last slot unplaced.
                int rows = numOfChoices / 2;
                int cols = 2;

                for (int i = 0; i < rows; i++) {
                    TableRow tableRow = new TableRow();
                    choicePanel.addChild(tableRow);

                    // The 20-unit gaps go above every row after the first and to the left of every
                    // second-column slot.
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

        // The validation stays empty until assignChoices fills in its answer and choices.
        validation = new ChoiceBlockQuestion();
    }
}
