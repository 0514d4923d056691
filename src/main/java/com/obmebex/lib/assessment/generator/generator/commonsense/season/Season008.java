/*
 * Builds a pick-one question with one rainbow picture and three non-rainbow pictures.
 * generateParams draws a random rainbow asset index and three non-rainbow indices and serializes
 * them to JSON. applyParams parses that JSON back into fields and calls setupStaticQon.
 * createTemplate reads those fields to build the sprites, shows them in a shuffled horizontal row,
 * and gives the template an unshuffled list with the rainbow sprite first. createTemplate depends
 * on fields that only applyParams sets, so it must run after applyParams on the same generator.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Season008 extends PickOneGenerator {

    private Asset[] rainbowAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "true/%d", 1, 1, true);
    private Asset[] nonRainbowAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "false/%d", 1, 3, true);

    private int rainbowAssetIndex;
    private List<Integer> nonRainbowIndices;

    @Override
    public String generateParams(String baseKey) {

        ArgumentChecker.check(baseKey);

        // The rainbow index and the three sampled indices are the whole question state, and
        // storing them as JSON lets applyParams rebuild the same question later.
        int rainbowAssetId = ArrayUtil.randomInt(rainbowAssets.length);

        List<Integer> assetIds = ListUtil.sample(
                ListUtil.range(0, nonRainbowAssets.length), 3);

        Season008State season008State = new Season008State();
        season008State.rainbowAssetId = rainbowAssetId;
        season008State.nonRainbowAssetsId = assetIds;

        Json json = new Json();
        return json.toJson(season008State, Season008State.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Season008State season008State = json.fromJson(Season008State.class, params);

        this.rainbowAssetIndex = season008State.rainbowAssetId;
        this.nonRainbowIndices = season008State.nonRainbowAssetsId;

        this.setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);

        template.setDescription(this.getQonKey());
        
        List<Entity> nonRainbowEntities = new ArrayList<>();
        List<SpriteEntity> allEntities = new ArrayList<>();

        SpriteEntity rainbowEntity = qonFactory.createSpriteFromTexture(rainbowAssets[rainbowAssetIndex].texture);
        allEntities.add(rainbowEntity);

        // Reads exactly positions 0 to 2 of the sampled list, so the params must hold at least
        // three entries, each a valid index into nonRainbowAssets.
        for (int i = 0; i < 3; i++) {
            int assetIndex = nonRainbowIndices.get(i);
            SpriteEntity nonRainbowEntity = qonFactory.createSpriteFromTexture(nonRainbowAssets[assetIndex].texture);
            nonRainbowEntity.setGravity(17);
            nonRainbowEntities.add(nonRainbowEntity);
            allEntities.add(nonRainbowEntity);
        }

        // 随机排序
        ArrayUtil.shuffle(allEntities);

        // The shuffle above changes only the display order; rainbowEntity is still held in its own
        // variable, which lets the answer list below put it first.
        HorizontalLayout gridLayout = new HorizontalLayout();
        gridLayout.setGravity(17);
        template.contentPanel.addChild(gridLayout);

        for (SpriteEntity entity : allEntities) {
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            gridLayout.addChild(entity);
        }

        // Built from rainbowEntity and nonRainbowEntities rather than the shuffled allEntities, so
        // the rainbow sprite stays at index 0 whatever order the row shows.
        List<Entity> entities = new ArrayList<>();
        entities.add(rainbowEntity);
        entities.addAll(nonRainbowEntities);

        template.applyEntities(entities);
        template.bindPickingPanel(gridLayout);

        return template;
    }

    /**
     * libGDX Json maps these fields by name, so renaming them breaks reading params that were
     * already generated. The class is static so it can be created without an outer instance.
     */
    public static class Season008State {
        int rainbowAssetId;
        List<Integer> nonRainbowAssetsId;
    }
}
