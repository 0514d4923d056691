/*
 * Builds a drag-to-match puzzle in which four answer pieces are dragged into grooves under four
 * question icons. generateParams saves a random set number in SaveData; applyParams restores it
 * into assetNo and calls setupStaticQon. createTemplate loads the icons and answers from the
 * folder named by that number and places a groove under each icon. It shows the answers in a
 * shuffled row and passes answers, grooves and a shuffled reordering to setMatchEntities.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.ensemblepin;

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

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ensemblepin003 extends DragMatchGenerator {

    /**
     * Initialized as a field, so getGeneratorName is called while the object is being constructed,
     * before any params are applied.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    // 图片数量
    private final int assetCount = 4;
    // 每轮选择数
    private final int choiceCount = 6;
    // 图片编号
    private int assetNo;
    private final float spacing = 20;

    /**
     * 生成参数
     *
     * @param difficulty 难度
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        // The set number is drawn from 1 up to choiceCount, so choiceCount bounds the folder
        // number while assetCount sets the pieces per folder.
        int assetNo = ArrayUtil.randomInt(1, choiceCount, true);

        SaveData info = new SaveData();
        info.assetNo = assetNo;

        return new Json().toJson(info, SaveData.class);
    }

    /**
     * 应用参数
     *
     * @param param 参数
     */
    @Override
    public void applyParams(String param) {
        SaveData info = new Json().fromJson(SaveData.class, param);

        assetNo = info.assetNo;

        // 绑定主要资源
        setupStaticQon();
    }

    /**
     * 创建模板
     *
     * @return 模板
     */
    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setGravity(17);
        template.dragPanel.addChild(mainLayout);

        String generatorName = getGeneratorName();

        // 图案
        HorizontalLayout questionIconLayout = new HorizontalLayout();
        questionIconLayout.setGravity(17);
        questionIconLayout.setMarginTop(40);
        mainLayout.addChild(questionIconLayout);
        List<Entity> grooves = new ArrayList<>();
        for (int i = 0; i < assetCount; i++) {
            VerticalLayout iconLayout = new VerticalLayout();
            iconLayout.setGravity(17);
            iconLayout.setMarginLeft(spacing);
            iconLayout.setMarginRight(spacing);
            questionIconLayout.addChild(iconLayout);

            // Paths combine folder and index, e.g. assetNo 2 and i 0 give "2/question_1"; the
            // answers below use the same scheme with "answer_".
            Asset asset = new Asset(generatorName, assetNo + "/question_" + (i + 1));
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture);
            icon.setGravity(17);
            iconLayout.addChild(icon);

            Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            groove.setMarginTop(20);
            groove.setGravity(17);
            iconLayout.addChild(groove);
            // grooves is filled in the same index order as dragEntities below, so groove i sits
            // under question_i+1 and lines up with answer_i+1.
            grooves.add(groove);
        }

        // 选项
        List<Entity> dragEntities = new ArrayList<>();
        for (int i = 0; i < assetCount; i++) {
            Asset asset = new Asset(generatorName, assetNo + "/answer_" + (i + 1));
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture);
            dragEntities.add(icon);
        }

        // Only this copy is shuffled for display; dragEntities keeps file order so its indexes
        // stay parallel to grooves.
        List<Entity> answerDragEntities = new ArrayList<>();
        answerDragEntities.addAll(dragEntities);
        ArrayUtil.shuffle(answerDragEntities);
        HorizontalLayout dragPanel = new HorizontalLayout();
        dragPanel.setGravity(17);
        dragPanel.setMarginTop(60);
        for (Entity entity : answerDragEntities) {
            // The cast assumes createSpriteFromTexture returns a SpriteEntity; any other entity
            // type throws ClassCastException here.
            SpriteEntity e = (SpriteEntity) entity;
            e.setMarginLeft(20);
            e.setMarginRight(20);
            e.setGravity(17);
            dragPanel.addChild(e);
        }
        mainLayout.addChild(dragPanel);

        // The range end 4 matches assetCount; the shuffled indexes reorder dragEntities for the
        // third argument of setMatchEntities.
        List<Integer> choices = ListUtil.range(0, 4);
        ArrayUtil.shuffle(choices);
        template.setMatchEntities(dragEntities, grooves, ListUtil.reorder(dragEntities, choices));
        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * 参数对象
     */
    public static class SaveData {
        // 图标编号
        int assetNo;
    }
}
