/*
 * Builds a drag-to-match question in which five numbered animal pictures, shuffled in a row, are
 * dragged onto matching copies standing on numbered seats. generateParams picks an ascend or
 * descend direction, a variant for each position and a shuffle, and serializes them to JSON.
 * applyParams reads that JSON back into itemAssets and arrangement and then calls setupQon.
 * createTemplate reads those two fields, so it depends on applyParams having run first. The match
 * is by position: the dragged copy and the seat copy for index i share the same asset.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Animal005 extends DragMatchGenerator {

    /**
     * JSON payload passed from generateParams to applyParams through libGDX Json, which writes and
     * reads it by field name.
     */
    public static class Animal005Data {
        String type;
        /**
         * One pair per seat, in seat order: first is the animal number from 1 to 5 and second is
         * the chosen variant; together they form the asset name first_second.
         */
        List<IntPair> assetsNo;
        /**
         * Shuffled indices that only decide where each draggable picture appears in the bottom
         * row.
         */
        List<Integer> arrange;
        List<Integer> order;
    }

    /**
     * Set by applyParams and read by createTemplate to reorder the draggable row.
     */
    private List<Integer> arrangement;

    private final int count = 5;
    private final String ascendKey = "ascend";
    private final String descendKey = "descend";

    /**
     * Per-position bound passed to ArrayUtil.randomInt when picking a variant, so position i draws
     * from values[i] choices; the array needs at least count entries.
     */
    private Integer[] values = {3, 4, 5, 3, 5};

    private Asset seatAsset = new Asset(getGeneratorName(), "seat");
    private Asset[] itemAssets = new Asset[count];

    /**
     * 构造序数动物的单个表格项
     *
     * @param sprite 序号动物贴图组件
     * @param index  序号（0 起始）
     *
     * @return 单项布局
     */
    private FrameLayout createItemLayout(SpriteEntity sprite, int index) {
        FrameLayout panel = new FrameLayout();
        panel.setLayoutGravity(17);
        {
            Entity seatBg = qonFactory.createPlaceholder();
            seatBg.setLayoutGravity(81);
            seatBg.setHeight(200);
            panel.addChild(seatBg);
        }
        // 座位与序号
        {
            FrameLayout indicatorPanel = new FrameLayout();
            indicatorPanel.setLayoutGravity(81);
            panel.addChild(indicatorPanel);

            {
                Entity seat = qonFactory.createSpriteFromTexture(seatAsset.texture);
                seat.setLayoutGravity(17);
                indicatorPanel.addChild(seat);

                // The seat label is one-based, so index 0 shows 1.
                Entity ordinalEntity = qonFactory.createText(String.valueOf(index + 1), 30, Color.WHITE, "shared/font/arial.ttf");
                ordinalEntity.setLayoutGravity(17);
                ordinalEntity.setMarginTop(15.0f);
                indicatorPanel.addChild(ordinalEntity);
            }
        }

        sprite.setVisibility(1);
        sprite.setLayoutGravity(81);
        sprite.setMarginBottom(60);
        panel.addChild(sprite);
        return panel;
    }

    @Override
    public String generateParams(String qonUuid) {
        ArgumentChecker.check(qonUuid);

        // The direction string decides the reversal below and is later handed to setupQon.
        String type = ArrayUtil.randomElement(Arrays.asList(ascendKey, descendKey));

        // 从小到大的动物顺序，从1开始
        List<IntPair> assetsNo = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Example: at i = 1 the bound is 4, giving the pair (2, r + 1), where r is the random
            // draw.
            assetsNo.add(new IntPair(i + 1, ArrayUtil.randomInt(values[i]) + 1));
        }
        // For ascend the list is reversed, so seat 1 gets animal 5 and seat 5 gets animal 1;
        // descend keeps animal 1 on seat 1.
        if(type.equals(ascendKey)){
            Collections.reverse(assetsNo);
        }

        // 初始摆放位置
        List<Integer> arrange = ListUtil.range(0, count);
        // The list is shuffled in place, giving a permutation such as [3, 0, 4, 1, 2]; it changes
        // display order only, not the answer.
        ArrayUtil.shuffle(arrange);

        Animal005Data data = new Animal005Data();
        data.arrange = arrange;
        data.assetsNo = assetsNo;
        data.type = type;
        Json temp = new Json();
        return temp.toJson(data, Animal005Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json temp = new Json();
        Animal005Data data = temp.fromJson(Animal005Data.class, params);
        String type = data.type;
        arrangement = data.arrange;
        List<IntPair> assetsNo = data.assetsNo;

        String generatorName = getGeneratorName();
        // Asset names follow seat order, so pair (3, 2) becomes 3_2 and itemAssets[i] is the
        // animal for seat i; setupQon runs only after this array and arrangement are filled.
        for (int i = 0; i < count; i++) {
            IntPair assetNo = assetsNo.get(i);
            itemAssets[i] = new Asset(generatorName, assetNo.first + "_" + assetNo.second);// 按顺序
        }
        // 初始化动态试题生成模板
        setupQon(type);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, 3);

        qon.setDescription(getQonKey());

        List<Entity> itemEntities = new ArrayList<>();
        List<Entity> arrangedEntities;
        {// 选项
            for (int i = 0; i < count; i++) {
                Entity entity = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
                entity.setLayoutGravity(17);
                itemEntities.add(entity);
            }

            // Only the display order changes; itemEntities stays in seat order, so the answer
            // pairing stays aligned by index.
            arrangedEntities = ListUtil.reorder(itemEntities, arrangement);
        }

        List<Entity> indicateEntities = new ArrayList<>();
        {// 序数动物指示层
            // Separate sprites from the same textures become the seat-side copies, each wrapped
            // later by createItemLayout.
            for (int i = 0; i < count; i++) {
                Entity entity = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
                entity.setLayoutGravity(17);
                indicateEntities.add(entity);
            }
        }

        {// 配对
            // Item i pairs with indicator i because both come from itemAssets[i]; arrangedEntities
            // holds the same item objects in shuffled order.
            qon.setMatchEntities(itemEntities, indicateEntities, arrangedEntities);
        }

        {// 操作栏
            VerticalLayout operationPanel = new VerticalLayout();
            operationPanel.setLayoutGravity(17);
            operationPanel.setMarginTop(30);
            qon.dragPanel.addChild(operationPanel);

            {// 序号位置
                HorizontalLayout indicatorPanel = new HorizontalLayout();
                indicatorPanel.setLayoutGravity(17);
                operationPanel.addChild(indicatorPanel);
                for (int i = 0; i < indicateEntities.size(); i++) {
                    Entity entity = indicateEntities.get(i);
                    // createItemLayout takes a SpriteEntity, so each indicator is cast; i becomes
                    // the seat label i + 1.
                    indicatorPanel.addChild(createItemLayout((SpriteEntity) entity, i));
                }
            }

            {// 可拖动区域
                HorizontalLayout dragPanel = new HorizontalLayout();
                dragPanel.setLayoutGravity(17);
                dragPanel.setMarginTop(60);
                operationPanel.addChild(dragPanel);
                for (int i = 0; i < arrangedEntities.size(); i++) {
                    Entity entity = arrangedEntities.get(i);
                    // Side margins are set to zero so the pictures in the drag row have no extra
                    // gaps between them.
                    entity.setMarginLeft(0.0f);
                    entity.setMarginRight(0.0f);
                    dragPanel.addChild(entity);
                }
            }
        }
        qon.dragPanel.setLayoutGravity(17);
        return qon;
    }
}
