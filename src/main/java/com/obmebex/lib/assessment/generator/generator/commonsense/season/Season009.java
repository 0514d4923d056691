/*
 * Builds a pick-one question with one mold picture and three non-mold pictures. generateParams
 * draws a random mold asset index and three non-mold indices and serializes them as JSON.
 * applyParams parses that JSON into fields and calls setupStaticQon. createTemplate reads those
 * fields, shows the four sprites in a shuffled horizontal row, and passes the template an
 * unshuffled list with the mold sprite first. Because createTemplate uses fields that only
 * applyParams sets, applyParams has to be called first.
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

public class Season009 extends PickOneGenerator {

    private Asset[] moldAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "true/%d", 1, 1, true);
    private Asset[] nonMoldAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "false/%d", 1, 3, true);

    private int moldAssetIndex;
    private List<Integer> nonMoldIndices;

    @Override
    public String generateParams(String baseKey) {

        ArgumentChecker.check(baseKey);

        // Only indices go into the params, not assets, so a stored params string stays meaningful
        // only while both arrays are built from the same numbered patterns.
        int moldAssetIndex = ArrayUtil.randomInt(moldAssets.length);

        List<Integer> assetIndices = ListUtil.sample(
                ListUtil.range(0, nonMoldAssets.length), 3);

        Season009State season008State = new Season009State();
        season008State.moldAssetId = moldAssetIndex;
        season008State.nonMoldAssetsId = assetIndices;

        Json json = new Json();
        return json.toJson(season008State, Season009State.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Season009State season009State = json.fromJson(Season009State.class, params);

        this.moldAssetIndex = season009State.moldAssetId;
        this.nonMoldIndices = season009State.nonMoldAssetsId;

        this.setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);

        template.setDescription(this.getQonKey());

        List<Entity> nonMoldEntities = new ArrayList<>();
        List<SpriteEntity> allEntities = new ArrayList<>();

        SpriteEntity moldEntity = qonFactory.createSpriteFromTexture(moldAssets[moldAssetIndex].texture);
        allEntities.add(moldEntity);

        // Reads positions 0 to 2 of the sampled list, so the list must hold at least three
        // entries, each below nonMoldAssets.length, or get or the array lookup throws.
        for (int i = 0; i < 3; i++) {
            int assetIndex = nonMoldIndices.get(i);
            SpriteEntity nonMoldEntity = qonFactory.createSpriteFromTexture(nonMoldAssets[assetIndex].texture);
            nonMoldEntity.setGravity(17);
            nonMoldEntities.add(nonMoldEntity);
            allEntities.add(nonMoldEntity);
        }

        // 随机排序
        ArrayUtil.shuffle(allEntities);

        // The sprites are added to the row in shuffled order, so the mold picture can appear in
        // any of the four places.
        HorizontalLayout gridLayout = new HorizontalLayout();
        gridLayout.setGravity(17);
        template.contentPanel.addChild(gridLayout);

        for (SpriteEntity entity : allEntities) {
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            gridLayout.addChild(entity);
        }

        // Ordered mold sprite first, then the non-mold sprites in sampling order, independent of
        // the display shuffle.
        List<Entity> entities = new ArrayList<>();
        entities.add(moldEntity);
        entities.addAll(nonMoldEntities);

        template.applyEntities(entities);
        template.bindPickingPanel(gridLayout);

        return template;
    }

    /**
     * The field names are the JSON keys written by generateParams and read by applyParams, so both
     * sides must keep the same names.
     */
    public static class Season009State {
        int moldAssetId;
        List<Integer> nonMoldAssetsId;
    }
}
