/*
 * Builds a one-answer picture question over three fixed pictures: earth, sun and moon.
 * generateParams picks the answer name, and applyParams stores it and passes it to setupQon.
 * createTemplate shows all three pictures in shuffled order but gives the template the answer
 * entity first. The answer is only ever sun or moon, so earth always appears as a distractor.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 从三张图片中，选择符合语音描述的图片。
 */
public class Material014 extends PickOneGenerator {
    private String selectedAssetName; //答案

    private final String[] assetNames = new String[] {
            "earth",
            "sun",
            "moon"
    };
    /**
     * Kept in the same index order as assetNames; createTemplate relies on assets[i] belonging to
     * assetNames[i].
     */
    private Asset[] assets = new Asset[3];

    public Material014() {
        String name = getGeneratorName();
        for (int i = 0; i < assetNames.length; i++) {
            assets[i] = new Asset(name, assetNames[i]);
        }
    }

    /**
     * Serialized params holding the single answer name, read back by field name.
     */
    static public class AssetName {
        String assetName; //参数个数：1个，选中的图片名字
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        // Only sun or moon can be drawn here.
        String assetName = ArrayUtil.randomElement(new String[] {"sun", "moon"});
        AssetName p = new AssetName();
        p.assetName = assetName;
        return new Json().toJson(p, AssetName.class);
    }

    @Override
    public void applyParams(String params) {
        selectedAssetName = new Json().fromJson(AssetName.class, params).assetName;
        setupQon(selectedAssetName);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> unselectedEntities = new ArrayList<>();
        List<Entity> entities = new ArrayList<>();
        // 选中的图片实体
        Entity selectedEntity = null;

        for (int i = 0; i < assets.length; i++) {
            // These sprites are built from the asset's atlas rather than its texture.
            SpriteEntity assetEntity = qonFactory.createSpriteFromTexture(assets[i].atlas);
            assetEntity.setGravity(17);

            // If the stored name matches none of assetNames, selectedEntity stays null and all
            // three pictures end up in unselectedEntities.
            if (assetNames[i].equals(selectedAssetName)) {
                // 选中的图片
                selectedEntity = assetEntity;
            } else {
                unselectedEntities.add(assetEntity);
            }

            entities.add(assetEntity);
        }

        // 乱序选项图片
        ArrayUtil.shuffle(entities);

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        template.contentPanel.addChild(horizontalLayout);

        // Shuffling changed only the display order. pickingEntities below holds the same entity
        // objects, so which one is the answer does not change.
        for (Entity e : entities) {
            e.setMarginLeft(20);
            e.setMarginRight(20);
            horizontalLayout.addChild(e);
        }

        // 选择题内容：答案在前，其余为干扰项
        List<Entity> pickingEntities = new ArrayList<>();
        pickingEntities.add(selectedEntity);
        pickingEntities.addAll(unselectedEntities);
        template.applyEntities(pickingEntities);
        template.bindPickingPanel(horizontalLayout);

        return template;
    }

}
