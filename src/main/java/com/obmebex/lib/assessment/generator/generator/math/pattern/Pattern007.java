/*
 * Builds a drag-and-drop question from bit patterns. generateParams draws four distinct rows of
 * three picture indices linked by bitwise OR under one of three rules. The first two indices pick
 * yellow pictures and the third picks a black one. The last black picture is held back as the
 * answer and mixed with four other black pictures as options. The data travels as a JSON
 * Pattern007Data through applyParams into fields, which createTemplate lays out as eleven pictures
 * followed by a groove to drop an option into.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.assessment.model.IntTriple;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 图形按规律排列
 */
public class Pattern007 extends DragMatchGenerator {

    private final int choiceCount = 5;
    // 参数
    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";
    /**
     * The three rule names are the accepted values of the logicType argument and, as constants,
     * the case labels of the switch in generateParams.
     */
    private final String orType = "or";
    private final String andType = "and";
    private final String yMinusXType = "y-x";
    private final String[] logicTypes = new String[]{orType, andType, yMinusXType};
    /**
     * Each mask is a single bit, so the OR of two different masks equals their sum, and every
     * index computed from them falls between 1 and 12.
     */
    private final Integer[] bitMasks = new Integer[]{1, 2, 4, 8};

    // 数据
    private List<Asset> contentAssets = new ArrayList<>();
    private List<Asset> choiceAssets = new ArrayList<>();
    private List<Integer> arrangeOrder;

    // 资源
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * Both arrays are indexed directly by the values in a triple, so they must cover every index
     * up to 12.
     */
    private final Asset[] yellowAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "yellow/%d", 0, 15, true);
    private final Asset[] blackAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "black/%d", 0, 15, true);
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    @Override
    public String generateParams(String argsJson) {
        String logicType = ArgumentChecker.check(argsJson).getString("logicType", ArrayUtil.randomElement(this.logicTypes));

        // 生成新数据
        Pattern007Data data = new Pattern007Data();

        // 生成 4 组数据，存的是索引
        Set<IntTriple> tripleSet = new LinkedHashSet<>();
        Set<String> tripleJsonSet = new HashSet<>();
        // 避免重复
        while (tripleSet.size() < 4) {
            // For example, masks 2 and 8 give (2, 8, 10) under or, (2, 10, 2) under and, and (2,
            // 10, 8) under y-x.
            List<Integer> bitValues = ListUtil.sample(Arrays.asList(this.bitMasks), 2);
            IntTriple triple;
            switch (logicType) {
                case orType:
                    triple = new IntTriple(
                            bitValues.get(0),
                            bitValues.get(1),
                            bitValues.get(0) | bitValues.get(1));
                    break;
                case andType:
                    triple = new IntTriple(
                            bitValues.get(0),
                            bitValues.get(0) | bitValues.get(1),
                            bitValues.get(0));
                    break;
                case yMinusXType:
                default:
                    triple = new IntTriple(
                            bitValues.get(0),
                            bitValues.get(0) | bitValues.get(1),
                            bitValues.get(1));
                    break;
            }
            // Triples are compared by their JSON text, so two triples with the same numbers count
            // as one whatever equality IntTriple defines.
            String jsonTriple = new Json().toJson(triple, IntTriple.class);
            if (!tripleJsonSet.contains(jsonTriple)) {
                tripleSet.add(triple);
                tripleJsonSet.add(jsonTriple);
            }
        }
        // 生成问题项
        List<Asset> itemAssets = new ArrayList<>();
        // The triples in the order drawn, so the last one drawn is the question row.
        for (IntTriple triple : tripleSet) {
            // The first two values pick yellow pictures and the third a black one, so four triples
            // give twelve pictures.
            itemAssets.add(this.yellowAssets[triple.first]);
            itemAssets.add(this.yellowAssets[triple.second]);
            itemAssets.add(this.blackAssets[triple.third]);
        }
        // 以最后一项作为答案，其余选项不与答案重复
        Asset skipAsset = itemAssets.get(itemAssets.size() - 1);

        // This local list shadows the field of the same name; the field is set only in
        // applyParams.
        List<Asset> choiceAssets = new ArrayList<>();
        choiceAssets.add(skipAsset);

        // Four more black pictures, with the answer excluded, make five options in all.
        List<Asset> subBlackAssets = ListUtil.sample(Arrays.asList(this.blackAssets), 4, Collections.singletonList(choiceAssets.get(0)));

        choiceAssets.addAll(subBlackAssets);

        // The answer stays at index 0, where createTemplate and the arrange indices expect it.
        FirstFixedSorter.sortKeepingFirst(choiceAssets);

        //最后一个给拿去做选项了，去掉
        itemAssets.remove(itemAssets.size() - 1);

        data.content = itemAssets;
        data.choices = choiceAssets;

        // 乱序的答案
        List<Integer> shuffledIndices = ListUtil.range(0, 5);
        ArrayUtil.shuffle(shuffledIndices);
        data.arrange = shuffledIndices;

        return new Json().toJson(data, Pattern007Data.class);
    }

    @Override
    public void applyParams(String queryParam) {
        Pattern007Data data = new Json().fromJson(Pattern007Data.class, queryParam);
        this.choiceAssets = data.choices;
        this.contentAssets = data.content;
        this.arrangeOrder = data.arrange;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 创建选项
        List<Entity> optionEntities = new ArrayList<>();
        // choiceAssets has the answer at index 0, so the first option entity is the correct one.
        for (Asset a : choiceAssets) {
            optionEntities.add(qonFactory.createSpriteFromTexture(a.atlas));
        }

        // 创建匹配对象
        List<Entity> matchEntities = new ArrayList<>();
        // The groove sprite is the single drop target.
        Entity matchBase = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        matchBase.setGravity(17);
        matchEntities.add(matchBase);

        template.setMatchEntities(optionEntities, matchEntities,
                ListUtil.reorder(optionEntities, this.arrangeOrder));

        // 创建拖拽面板布局
        VerticalLayout dragPanelLayout = new VerticalLayout();
        dragPanelLayout.setY(100);
        template.dragPanel.addChild(dragPanelLayout);

        FrameLayout sequencePanel = new FrameLayout();
        sequencePanel.setGravity(17);
        dragPanelLayout.addChild(sequencePanel);

        Entity panelBase = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        panelBase.setGravity(17);
        sequencePanel.addChild(panelBase);

        // 创建序列
        HorizontalLayout sequenceContainer = new HorizontalLayout();
        sequenceContainer.setGravity(17);
        sequencePanel.addChild(sequenceContainer);

        for (int i = 0; i < this.contentAssets.size(); i++) {
            Entity itemContainer = qonFactory.createSpriteFromTexture(this.contentAssets.get(i).atlas);
            itemContainer.setGravity(17);
            sequenceContainer.addChild(itemContainer);

        }
        // 问号
        sequenceContainer.addChild(matchBase);
        // 选项布局
        HorizontalLayout optionsRow = new HorizontalLayout();
        optionsRow.setGravity(17);
        optionsRow.setY(100);
        for (int idx = 0; idx < template.srcEntitySet.length; idx++) {
            Entity option = template.srcEntitySet[idx];
            // Every option after the first gets an x of 80, which spaces it from its neighbour.
            if (idx != 0) option.setX(40 * 2);
            option.setGravity(17);
            optionsRow.addChild(option);
        }
        dragPanelLayout.addChild(optionsRow);
        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * Serialized by libGDX Json through its fields, so renaming a field changes the JSON keys that
     * applyParams reads.
     */
    public static class Pattern007Data {
        List<Integer> arrange;
        List<Asset> choices;
        List<Asset> content;
    }
}
