/*
 * Builds a line-matching question that pairs animals on the left with houses on the right, using
 * the first matchCount of the numbered animal and house assets. generateParams shuffles two row
 * orders into JSON. applyParams stores them and calls setupStaticQon. createTemplate builds the
 * rows and lays them out in those orders, so it needs applyParams to have run. Animal i always
 * belongs with house i.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Animal008 extends MatchLineGenerator {

    /**
     * JSON payload holding the row orders of the left and right columns.
     */
    public static class Animal008Data {
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    private List<Integer> sourceOrder;
    private List<Integer> destinationOrder;

    private final int pairCount = 7;// 按顺序配对
    private final int matchCount = 3;

    /**
     * Filled in the constructor as animal_1 to animal_7 and house_1 to house_7; index i of one
     * array pairs with index i of the other.
     */
    private final Asset[] animalAssets = new Asset[pairCount];
    private final Asset[] houseAssets = new Asset[pairCount];

    public Animal008() {
        for (int i = 0; i < pairCount; i++) {
            animalAssets[i] = new Asset(getGeneratorName(), "animal_" + (i + 1));
            houseAssets[i] = new Asset(getGeneratorName(), "house_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String qonUuid) {
        // 随机打乱两侧的顺序
        List<Integer> srcOrder = ListUtil.range(0, matchCount);

        // Example: the range 0..2 shuffles to [1,2,0]; destOrder then starts from that and is
        // shuffled again, for example to [0,2,1], so the houses are ordered independently of the
        // animals.
        List<Integer> srcArray = new ArrayList<>();
        srcArray.addAll(srcOrder);
        Collections.copy(srcArray, srcOrder);
        ArrayUtil.shuffle(srcArray);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcArray);
        Collections.copy(destOrder, srcArray);
        ArrayUtil.shuffle(destOrder);

        Animal008Data data = new Animal008Data();
        data.srcOrder = srcArray;
        data.destOrder = destOrder;
        Json temp = new Json();
        return temp.toJson(data, Animal008Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json temp = new Json();
        Animal008Data data = temp.fromJson(Animal008Data.class, params);
        sourceOrder = data.srcOrder;
        destinationOrder = data.destOrder;

        // 初始化动态试题生成模板
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate qon = new MatchLineTemplate(qonFactory, matchCount, 2);

        qon.setDescription(getQonKey());

        List<Entity> srcEntities = new ArrayList<>();
        List<Entity> dstEntities = new ArrayList<>();
        {// 动物与房子
            // Only indices 0 to matchCount − 1 are read, so animal_1 to animal_3 are paired with
            // house_1 to house_3.
            for (int i = 0; i < matchCount; i++) {
                Entity entity = qonFactory.createSpriteFromTexture(animalAssets[i].texture);
                entity.setLayoutGravity(17);
                srcEntities.add(entity);

                entity = qonFactory.createSpriteFromTexture(houseAssets[i].texture);
                entity.setLayoutGravity(17);
                dstEntities.add(entity);
            }
        }

        Map<String, String> match = new HashMap<>();
        List<Entity> srcDots = new ArrayList<>();
        List<Entity> srcLayouts = new ArrayList<>();
        {// 左侧的行与连线点
            for (int i = 0; i < srcEntities.size(); i++) {
                HorizontalLayout layout = new HorizontalLayout();
                layout.setLayoutGravity(19);
                srcLayouts.add(layout);

                Entity entity = srcEntities.get(i);
                layout.addChild(entity);

                // The placeholder beside each picture is the line anchor; match records each dot
                // id against its row layout id for setViewMap.
                Entity dot = qonFactory.createPlaceholder();
                dot.setLayoutGravity(17);
                dot.setMarginLeft(10);
                layout.addChild(dot);
                srcDots.add(dot);

                // 保存对应的选项ID，唯一
                match.put(dot.getId(), layout.getId());
            }
        }

        List<Entity> dstDots = new ArrayList<>();
        List<Entity> desLayouts = new ArrayList<>();
        {// 右侧的行与连线点
            for (int i = 0; i < dstEntities.size(); i++) {
                HorizontalLayout layout = new HorizontalLayout();
                layout.setLayoutGravity(17);
                desLayouts.add(layout);

                Entity dot = qonFactory.createPlaceholder();
                dot.setLayoutGravity(17);
                dot.setMarginRight(10);
                layout.addChild(dot);

                Entity entity = dstEntities.get(i);
                layout.addChild(entity);
                dstDots.add(dot);

                // 保存对应的选项ID，唯一
                match.put(dot.getId(), layout.getId());
            }
        }

        {// 匹配整个区域
            // Dot i on each side comes from pair i, so pairing by index is the answer key; the
            // reorders below only move rows on screen.
            qon.setMatchPairs(srcDots, dstDots);

            // sourceOrder and destinationOrder are read here, so both must hold matchCount
            // indices.
            qon.addAllToSrcPanel(ListUtil.reorder(srcLayouts, sourceOrder));
            qon.addAllToDstPanel(ListUtil.reorder(desLayouts, destinationOrder));

            // 连线点与所在行布局的映射
            qon.view.setViewMap(match);

            qon.matchPanel.setLayoutGravity(17);

            qon.dstPanel.setMarginLeft(80);
        }

        return qon;
    }
}
