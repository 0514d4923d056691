/*
 * Builds a sequence question from one numbered asset group. Four images are shown in ascending or
 * reversed order, with one replaced by an empty groove, and three candidates below it (the missing
 * image and two distractors) are dragged into the groove. generateParams picks the order type, the
 * group number and the missing position, and saves them as JSON. applyParams copies them into
 * fields and calls setupQon with the type. createTemplate reads those fields, so they must be set
 * before it runs.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 按顺序找规律的题目
 */
public class Color016 extends DragMatchGenerator {
    /**
     * libGDX Json uses these field names as JSON keys, so renaming a field stops earlier saved
     * params from filling it.
     */
    public static class SaveData {
        String type;  // 增序或降序
        int missing;  // 哪一个元素缺失
        int assetNo;  // 使用第几组物品
    }

    private final int columns = 4;
    private final int rows = 4;

    private final String ascendOrder = "ascend";
    private final String descendOrder = "descend";

    /**
     * Values restored from SaveData by applyParams and read by createTemplate.
     */
    private int assetNo;
    private int missing;
    private String type;

    /**
     * panel is the backdrop behind the candidate row; groove fills the gap in the sequence.
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);

        String type;
        // createTemplate compares the chosen string with descendOrder to decide whether to reverse
        // the sequence.
        type = ArrayUtil.randomElement(Arrays.asList(ascendOrder, descendOrder));
        // Becomes the prefix of every image name in the group, such as assetNo + "/%d" and assetNo
        // + "/distractor_1".
        int assetNo = ArrayUtil.randomInt(4) + 1;
        // Used as an index into the four-image list in createTemplate, both to pick the correct
        // candidate and to place the groove.
        int missing = ArrayUtil.randomInt(2) + 1;

        SaveData saveData = new SaveData();
        saveData.type = type;
        saveData.missing = missing;
        saveData.assetNo = assetNo;

        Json json = new Json();
        return json.toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveData saveData = json.fromJson(SaveData.class, params);
        type = saveData.type;
        missing = saveData.missing;
        assetNo = saveData.assetNo;
        setupQon(type);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescriptionWithLimit(getQonKey(), 30);
        // Builds images numbered 1 to 4 in the group and reverses them for descend. For example,
        // with assetNo 2, descend and missing 1, the row reads 2/4, groove, 2/2, 2/1, and the
        // candidate made from 2/3 is the answer.
        List<Asset> assetList = new ArrayList<>(Arrays.asList(AssetArrays.buildNumberedAssets(getGeneratorName(), assetNo + "/%d", 1, 4, true)));
        if (type.equals(descendOrder)) {
            Collections.reverse(assetList);
        }

        List<Entity> src = new ArrayList<>();
        String[] distractorNames = {assetNo + "/distractor_1", assetNo + "/distractor_2"};
        // The correct candidate is always first in src, followed by the two distractors.
        src.add(qonFactory.createSpriteFromTexture(assetList.get(missing).texture));
        for (int i = 0; i < 2; i++) {
            Asset distractorAsset = new Asset(getGeneratorName(), distractorNames[i]);
            src.add(qonFactory.createSpriteFromTexture(distractorAsset.texture));
        }

        List<Entity> dst = new ArrayList<>();
        List<Entity> presetEntities = new ArrayList<>();
        for (Asset asset : assetList) {
            Entity entity;
            // The sequence gets exactly one groove, and it is the only entry in dst.
            if (missing == assetList.indexOf(asset)) {
                entity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
                dst.add(entity);
            } else {
                entity = qonFactory.createSpriteFromTexture(asset.texture);
            }
            entity.setMarginLeft(30);
            entity.setMarginRight(30);
            entity.setGravity(17);
            presetEntities.add(entity);
        }
        // The shuffled indices reorder src for display; src itself keeps the correct candidate
        // first.
        List<Integer> index = ListUtil.range(0, 4);
        ArrayUtil.shuffle(index);

        template.setMatchEntities(src, dst, ListUtil.reorder(src, index));

        // Stacks the sequence row above the candidate panel.
        VerticalLayout mainPanel = new VerticalLayout();
        mainPanel.setMarginTop(40.0f);
        template.dragPanel.addChild(mainPanel);

        HorizontalLayout presetPanel = new HorizontalLayout();
        presetPanel.setGravity(17);
        presetPanel.setMarginTop(30);
        mainPanel.addChild(presetPanel);

        for (int i = 0; i < presetEntities.size(); i++) {
            presetPanel.addChild(presetEntities.get(i));
        }

        FrameLayout srcPanel = new FrameLayout();
        srcPanel.setGravity(17);
        srcPanel.setMarginTop(60);
        mainPanel.addChild(srcPanel);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panel.setGravity(17);
        srcPanel.addChild(panel);

        HorizontalLayout gPanel = new HorizontalLayout();
        gPanel.setGravity(17);

        // Reads the template's srcEntitySet, which setMatchEntities fills. Every candidate but the
        // first gets a 40 left margin, so spacing falls only between candidates.
        for (int i = 0; i < template.srcEntitySet.length; i++) {
            Entity entity = template.srcEntitySet[i];
            if (i != 0) {
                entity.setMarginLeft(40);
            }
            gPanel.addChild(entity);
        }

        srcPanel.addChild(gPanel);
        template.dragPanel.setGravity(17);
        return template;
    }
}
