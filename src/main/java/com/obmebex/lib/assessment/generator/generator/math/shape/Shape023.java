/*
 * Builds a single-choice question that shows one panel picture above a row of four shape pictures.
 * The constructor loads the shape assets for each group once. generateParams picks a 1-based group
 * number and saves it as JSON, and applyParams restores it before setupStaticQon. createTemplate
 * then draws that group's panel and its shapes. With groupCount 1, the chosen group is always 1.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Shape023 extends ChoiceCircleGenerator {
    public static class PanelSave {
        int assetNo;
    }

    private final int itemCount = 4;
    private final int groupCount = 1;
    private int assetNo;

    /**
     * Holds one row of itemCount assets per group. Building it in the constructor means
     * createTemplate only has to index into it.
     */
    private Asset[][] itemAssets = new Asset[groupCount][];


    public Shape023() {
        String genName = getGeneratorName();
        for (int i = 0; i < groupCount; i++)
            itemAssets[i] = AssetArrays.buildNumberedAssets(genName, (i + 1) + "/%d", 1, itemCount, true);
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // The + 1 makes assetNo 1-based so it matches the folder names; createTemplate subtracts 1
        // to index itemAssets.
        int assetNo = ArrayUtil.randomInt(groupCount) + 1;

        PanelSave save = new PanelSave();
        save.assetNo = assetNo;
        return new Json().toJson(save, PanelSave.class);
    }

    @Override
    public void applyParams(String param) {
        PanelSave save = new Json().fromJson(PanelSave.class, param);
        assetNo = save.assetNo;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, itemCount, 1);
        template.setDescription(getQonKey());
        FrameLayout layout = new FrameLayout();
        // 17: 居中
        layout.setLayoutGravity(17);
        template.contentPanel.addChild(layout);

        String genName = getGeneratorName();
        // 1. 游戏内容
        // 面板图片
        Asset asset = new Asset(genName, assetNo + "/panel");
        Entity panel = qonFactory.createSpriteFromTexture(asset.texture);
        panel.setLayoutGravity(17);
        layout.addChild(panel);

        // 2. 下方选择项
        List<Entity> shapeList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            // assetNo - 1 turns the saved 1-based group number back into a row index of
            // itemAssets.
            Entity shape = qonFactory.createSpriteFromTexture(itemAssets[assetNo - 1][i].texture);
            shape.setLayoutGravity(17);
            shapeList.add(shape);
        }

        // The shapes reach the sorter in asset order, so the one loaded from index 0 is the first
        // element it receives.
        FirstFixedSorter.sortKeepingFirst(shapeList);
        template.setChoices(shapeList);

        return template;
    }

}
