/*
 * Builds a drag-and-match question. Each of four question images from one set sits above an empty
 * groove slot, and four labelled answer images appear shuffled in a row beneath. generateParams
 * saves only the set number (1 to 5) as JSON; applyParams restores it, and createTemplate builds
 * everything from that set's folder. The slots and the answers are both built in index order, so
 * position i pairs question_(i+1) with answer_(i+1) and with tile (set - 1) * 4 + i. Only display
 * copies are shuffled.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus003 extends DragMatchGenerator {
    /**
     * Counts the question/slot columns; it is also the number of answers and the tile stride per
     * set.
     */
    private final int rowCount = 4;
    private final int choiceCount = 5;
    private int assetNo;
    /**
     * The groove texture is shared by every slot. It is built in a field initializer, so
     * getGeneratorName runs during construction.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    /**
     * Used as the left and right margin on the slots and on the draggable answers, not as a size.
     */
    private final float slotSize = 40.0f;

    public Pinyinplus003() {

    }

    /**
     * Holds four labels per set, in set order. Index (set - 1) * 4 + i selects the label, and an
     * index past the end throws.
     */
    private Resource tileAt(int i) {
        Resource[] tiles = {
                WordLexicon.DRAG_LABEL_1_1, WordLexicon.DRAG_LABEL_1_2, WordLexicon.DRAG_LABEL_1_3, WordLexicon.DRAG_LABEL_1_4,
                WordLexicon.DRAG_LABEL_2_1, WordLexicon.DRAG_LABEL_2_2, WordLexicon.DRAG_LABEL_2_3, WordLexicon.DRAG_LABEL_2_4,
                WordLexicon.DRAG_LABEL_3_1, WordLexicon.DRAG_LABEL_3_2, WordLexicon.DRAG_LABEL_3_3, WordLexicon.DRAG_LABEL_3_4,
                WordLexicon.DRAG_LABEL_4_1, WordLexicon.DRAG_LABEL_4_2, WordLexicon.DRAG_LABEL_4_3, WordLexicon.DRAG_LABEL_4_4,
                WordLexicon.DRAG_LABEL_5_1, WordLexicon.DRAG_LABEL_5_2, WordLexicon.DRAG_LABEL_5_3, WordLexicon.DRAG_LABEL_5_4,
                WordLexicon.DRAG_LABEL_6_1, WordLexicon.DRAG_LABEL_6_2, WordLexicon.DRAG_LABEL_6_1, WordLexicon.DRAG_LABEL_6_4
        };
        return tiles[i];
    }

    public static class Pinyinplus003SaveData {
        int assetNo;
    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // Draws a set number from 1 to 5; each set needs a folder with four questions and four
        // answers.
        int assetNo = ArrayUtil.randomInt(1, 5, true);
        Pinyinplus003SaveData data = new Pinyinplus003SaveData();
        data.assetNo = assetNo;
        return new Json().toJson(data, Pinyinplus003SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyinplus003SaveData data = new Json().fromJson(Pinyinplus003SaveData.class, parameter);
        assetNo = data.assetNo;
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout layout = new VerticalLayout();
        // 17 = center
        layout.setGravity(17);
        template.dragPanel.addChild(layout);

        String assetGroup = getGeneratorName();
        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setGravity(17);
        hLayout.setMarginTop(40);
        layout.addChild(hLayout);

        List<Entity> emptySlots = new ArrayList<>();
        // Each pass adds one column, question_(i+1) above a groove, and collects slot i in the
        // same order as the questions.
        for (int i = 0; i < rowCount; i++) {
            VerticalLayout columnLayout = new VerticalLayout();
            columnLayout.setGravity(17);
            hLayout.addChild(columnLayout);

            // Set 2, column 0 loads "2/question_1".
            Asset questionAsset = new Asset(assetGroup, assetNo + "/question_" + (i + 1));
            SpriteEntity entity = qonFactory.createSpriteFromTexture(questionAsset.texture);
            entity.setGravity(17);
            columnLayout.addChild(entity);

            Entity labelSlot = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            labelSlot.setMarginTop(20);
            labelSlot.setGravity(17);
            labelSlot.setMarginLeft(slotSize);
            labelSlot.setMarginRight(slotSize);
            columnLayout.addChild(labelSlot);

            emptySlots.add(labelSlot);
        }

        List<Entity> labelEntities = new ArrayList<>();
        // The answers are built unshuffled, so labelEntities.get(i) stays paired with
        // emptySlots.get(i).
        for (int i = 0; i < rowCount; i++) {
            int choiceNo = i + 1;
            Asset answerAsset = new Asset(assetGroup, assetNo + "/answer_" + choiceNo);
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
            // Set 2 with i = 3 gives 1 * 4 + 3 = 7, which is DRAG_LABEL_2_4.
            Resource resource = tileAt((assetNo - 1) * rowCount + i);
            putEntityLabel(answerEntity, resource);
            labelEntities.add(answerEntity);
        }

        // A copy is shuffled for the display row, leaving labelEntities in pairing order.
        List<Entity> choiceEntities = new ArrayList<>();
        choiceEntities.addAll(labelEntities);
        ArrayUtil.shuffle(choiceEntities);

        HorizontalLayout layout2 = new HorizontalLayout();
        layout2.setGravity(17);
        layout2.setMarginTop(60);
        for (Entity entity : choiceEntities) {
            entity.setMarginLeft(slotSize);
            entity.setMarginRight(slotSize);
            entity.setGravity(17);
            layout2.addChild(entity);
        }
        layout.addChild(layout2);

        // This random permutation of positions reorders labelEntities for the template's third
        // argument.
        List<Integer> indices = ListUtil.range(0, rowCount);
        ArrayUtil.shuffle(indices);

        // The first two lists pair answers with slots by position; the third holds the same
        // answers in the shuffled order.
        template.setMatchEntities(labelEntities, emptySlots, ListUtil.reorder(labelEntities, indices));
        template.dragPanel.setGravity(17);
        return template;
    }
}
