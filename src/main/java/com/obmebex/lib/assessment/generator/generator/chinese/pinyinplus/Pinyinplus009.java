/*
 * Builds a two-choice drag question: a question picture on top, a row below that pairs a second
 * picture with one groove, and two draggable sprites underneath. generateParams picks one of six
 * sets and serializes it. applyParams stores it as selectedNo, which createTemplate uses both as
 * the texture folder and to read sideFlags. applyParams must run first, since selectedNo starts at
 * zero and sideFlags[selectedNo - 1] would then be out of range.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus009 extends DragMatchGenerator {
    private final int optionCount = 2;
    private final int sideCount = 6;

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private int selectedNo;
    /**
     * One flag per set, in set order: true puts the groove left of the second picture and false
     * puts it on the right. Its length must equal sideCount.
     */
    private final boolean[] sideFlags = new boolean[]{true, false, false, true, false, true};

    public static class Pinyinplus009Data {
        int assetNo;
    }

    @Override
    public String generateParams(String jsonArgs) {
        ArgumentChecker.check(jsonArgs);

        // 选择图集
        int assetNo = ArrayUtil.randomInt(1, sideCount, true);
        // The set number is one-based so that sideFlags[selectedNo - 1] and the folder name both
        // line up with it.
        Pinyinplus009Data data = new Pinyinplus009Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Pinyinplus009Data.class);
    }

    @Override
    public void applyParams(String jsonArgs) {
        Pinyinplus009Data data = new Json().fromJson(Pinyinplus009Data.class, jsonArgs);

        this.selectedNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 最外层面板
        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(17);
        template.dragPanel.addChild(layout);

        String path = getGeneratorName();

        // 显示区
        Asset questionAsset = new Asset(path, selectedNo + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        question.setMarginTop(40f);
        layout.addChild(question);

        HorizontalLayout pinyinPanel = new HorizontalLayout();
        pinyinPanel.setGravity(17);
        pinyinPanel.setMarginTop(10f);
        layout.addChild(pinyinPanel);


        Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
        groove.setGravity(17);

        Asset side2Asset = new Asset(path, selectedNo + "/question_2");
        Entity side2Question = qonFactory.createSpriteFromTexture(side2Asset.texture);
        side2Question.setGravity(17);

        // 格子在左是flag为true, 在右是false
        if (sideFlags[selectedNo - 1]) {
            // For example, set 4 reads sideFlags[3], which is true, so the groove comes first and
            // its right margin separates it from the picture.
            pinyinPanel.addChild(groove);
            groove.setMarginRight(15f);
            pinyinPanel.addChild(side2Question);
        }
        else {
            // Here the picture is the left element, so it takes the right margin instead.
            pinyinPanel.addChild(side2Question);
            side2Question.setMarginRight(15f);
            pinyinPanel.addChild(groove);
        }

        // 可选区
        List<Entity> optionList = new ArrayList<>();
        // The options are answer_1 and answer_2 in file order; the shuffled copy below changes
        // only the display.
        for (int i = 0; i < optionCount; i++) {
            Asset optionAsset = new Asset(path, selectedNo + "/answer_" + (i+1));
            optionList.add(qonFactory.createSpriteFromTexture(optionAsset.texture));
        }
        List<Entity> randomOptionList = new ArrayList<>();
        randomOptionList.addAll(optionList);
        ArrayUtil.shuffle(randomOptionList);
        HorizontalLayout optionPanel = new HorizontalLayout();
        optionPanel.setGravity(17);
        optionPanel.setMarginTop(150f);

        for (Entity entity : randomOptionList) {
            SpriteEntity optionSprite = (SpriteEntity) entity;

            optionSprite.setMarginLeft(40f);
            optionSprite.setMarginRight(40f);
            optionSprite.setGravity(17);
            optionPanel.addChild(optionSprite);
        }

        layout.addChild(optionPanel);


        // 设置拖拽匹配
        List<Integer> matchIndex = ListUtil.range(0, 2);

        // Unlike the four-option layouts, matchIndex stays unshuffled here, so the reordered list
        // passed below keeps the order 0, 1.
        List<Entity> grooveList = new ArrayList<>();
        grooveList.add(groove);

        template.setMatchEntities(optionList, grooveList, ListUtil.reorder(optionList, matchIndex));

        // 最大区域内容居中
        template.dragPanel.setGravity(17);

        return template;
    }
}
