/*
 * Builds a three-item drag-and-match question from a numbered pool of question and answer image
 * pairs. generateParams samples optionCount numbers from 1 to poolSize, shuffles them and saves
 * them as JSON. applyParams restores the list before createTemplate reads it. createTemplate gives
 * each chosen number a column: an empty groove slot above "question_N". It then places the
 * matching "answer_N" images, shuffled, in a row beneath.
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

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus005 extends DragMatchGenerator {
    /**
     * Sets the number of columns and answers, and the sample size drawn from the pool.
     */
    private final int optionCount = 3;
    /**
     * The highest pair number; question_N and answer_N must exist for every N up to it.
     */
    private final int poolSize = 17;

    /**
     * Chosen pair numbers in column order; null until applyParams runs.
     */
    private List<Integer> choices;

    /**
     * The groove texture is shared by every slot and is built during construction.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final float slotSize = 60.0f;

    public Pinyinplus005() {

    }

    public static class Pinyinplus005SaveData {

        List<Integer> choices;
    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // Sampling and then shuffling fixes the column order, and that order is what is saved.
        List<Integer> choices = ListUtil.range(1, poolSize, true);
        choices = ListUtil.sample(choices, optionCount);
        ArrayUtil.shuffle(choices);
        Pinyinplus005SaveData data = new Pinyinplus005SaveData();
        data.choices = choices;
        return new Json().toJson(data, Pinyinplus005SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyinplus005SaveData data = new Json().fromJson(Pinyinplus005SaveData.class, parameter);
        this.choices = data.choices;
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
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        horizontalLayout.setMarginTop(40);
        layout.addChild(horizontalLayout);

        List<Entity> labelSlots = new ArrayList<>();

        // Slot i and question i both come from choices.get(i); with [4, 11, 2], column 0 shows
        // question_4 under its slot.
        for (int i = 0; i < optionCount; i++) {
            VerticalLayout columnLayout = new VerticalLayout();
            columnLayout.setGravity(17);
            horizontalLayout.addChild(columnLayout);

            Entity labelSlot = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            labelSlot.setGravity(17);
            labelSlot.setMarginLeft(slotSize);
            labelSlot.setMarginRight(slotSize);
            columnLayout.addChild(labelSlot);

            int choiceNo = choices.get(i);
            Asset questionAsset = new Asset(assetGroup, "question_" + String.valueOf(choiceNo));
            SpriteEntity questionEntity = qonFactory.createSpriteFromTexture(questionAsset.texture);
            questionEntity.setGravity(17);
            questionEntity.setMarginTop(10);
            columnLayout.addChild(questionEntity);

            labelSlots.add(labelSlot);
        }

        List<Entity> labelEntities = new ArrayList<>();
        // Answers are built in the same column order, so with [4, 11, 2], answer_4 belongs to slot
        // 0.
        for (int i = 0; i < optionCount; i++) {
            int choiceNo = choices.get(i);
            Asset answerAsset = new Asset(assetGroup, "answer_" + String.valueOf(choiceNo));
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);

            labelEntities.add(answerEntity);
        }

        // A copy is shuffled only for the display row, leaving labelEntities in column order.
        List<Entity> choiceEntities = new ArrayList<>();
        choiceEntities.addAll(labelEntities);
        ArrayUtil.shuffle(choiceEntities);

        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setGravity(17);
        hLayout.setMarginTop(60);
        for (Entity entity : choiceEntities) {
            entity.setMarginLeft(slotSize);
            entity.setMarginRight(slotSize);
            entity.setGravity(17);
            hLayout.addChild(entity);
        }
        layout.addChild(hLayout);

        // Answer i pairs with slot i, and the third list is labelEntities itself, still in column
        // order.
        template.setMatchEntities(labelEntities, labelSlots, labelEntities);
        template.dragPanel.setGravity(17);
        return template;
    }
}
