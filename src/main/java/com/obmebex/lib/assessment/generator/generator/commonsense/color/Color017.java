/*
 * Builds an ordering question: images from one numbered asset group appear shuffled, and each is
 * dragged into its own groove so the row reads in ascending or descending order. generateParams
 * picks the order and the group and saves them as JSON. applyParams copies them into fields and
 * calls setupQon with the type, and createTemplate reads those fields afterwards.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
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
 * 选取找规律题目(颜色/同色系)
 */
public class Color017 extends DragMatchGenerator {
    /**
     * libGDX Json fills these fields by name when params are parsed.
     */
    public static class SaveData {
        int assetNo;  // 找规律元素的序列
        String type;  // 从大到小或从小到大
    }

    private final int count = 4;

    private final String ascendOrder = "ascend";
    private final String descendOrder = "descend";

    private String type;  // 序列类型
    private int assetNo;

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);

        // createTemplate compares this string with descendOrder to decide whether to reverse the
        // images.
        String orderType = ArrayUtil.randomElement(Arrays.asList(ascendOrder, descendOrder));  // 选取特定的order
        int assetNo = ArrayUtil.randomInt(4) + 1;

        SaveData saveData = new SaveData();
        saveData.assetNo = assetNo;
        saveData.type = orderType;

        Json json = new Json();
        return json.toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveData saveData = json.fromJson(SaveData.class, params);
        this.assetNo = saveData.assetNo;
        this.type = saveData.type;
        setupQon(type);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescriptionWithLimit(getQonKey(), 30);
        // 资源选取
        List<Asset> assetList = new ArrayList<>(Arrays.asList(AssetArrays.buildNumberedAssets(getGeneratorName(), assetNo + "/%d", 1, 5, true)));
        if (type.equals(descendOrder)) {
            Collections.reverse(assetList);
        }
        List<Entity> src = new ArrayList<>();
        for (Asset asset : assetList) {
            Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);
            src.add(entity);
        }

        // Makes one groove per image, all from the same texture, so grooves differ only by their
        // index.
        List<Entity> dst = new ArrayList<>();
        for (int i = 0; i < assetList.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            entity.setGravity(17);
            dst.add(entity);
        }

        // Shuffles a copy so that src keeps the answer order while the player sees a mixed order.
        List<Entity> draggable = new ArrayList<>();
        draggable.addAll(src);
        ArrayUtil.shuffle(draggable);

        template.setMatchEntities(src, dst, draggable);
        // Adds the template's source and destination sets, as filled by setMatchEntities, to their
        // panels one pair per index.
        for (int i = 0; i < assetList.size(); i++) {
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);

            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }
        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(100);
        return template;
    }
}
