/*
 * Builds a pick-one question with one picture from the right set and three from the wrong set,
 * laid out as a table. generateParams draws one right index and three wrong indices and serializes
 * them as JSON. applyParams restores them into fields and calls setupStaticQon. createTemplate
 * depends on those fields, so it must follow applyParams; it shuffles the four sprites into a
 * table for display and passes the template an unshuffled list with the right sprite first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Season011 extends PickOneGenerator {

    private Asset[] rightAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "right/%d", 1, 3, true);
    private Asset[] wrongAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "wrong/%d", 1, 6, true);

    private int rightAssetIndex;
    private List<Integer> wrongIndices;

    @Override
    public String generateParams(String baseKey) {

        ArgumentChecker.check(baseKey);

        // The params hold indices rather than assets, so they can be applied only while both
        // arrays are built from the same numbered patterns.
        int rightAssetId = ArrayUtil.randomInt(rightAssets.length);

        List<Integer> assetIds = ListUtil.sample(
                ListUtil.range(0, wrongAssets.length), 3);

        Season011State season011State = new Season011State();
        season011State.rightAssetId = rightAssetId;
        season011State.wrongAssetsId = assetIds;

        Json json = new Json();
        return json.toJson(season011State, Season011State.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Season011State season011State = json.fromJson(Season011State.class, params);

        this.rightAssetIndex = season011State.rightAssetId;
        this.wrongIndices = season011State.wrongAssetsId;

        this.setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);

        template.setDescription(this.getQonKey());

        List<Entity> wrongEntities = new ArrayList<>();
        List<Entity> allEntities = new ArrayList<>();

        Entity rightEntity = qonFactory.createSpriteFromTexture(rightAssets[rightAssetIndex].texture);
        rightEntity.setGravity(17);
        allEntities.add(rightEntity);

        // Reads positions 0 to 2, so the wrong list must hold at least three entries, each below
        // wrongAssets.length.
        for (int i = 0; i < 3; i++) {
            int assetIndex = wrongIndices.get(i);
            Entity wrongEntity = qonFactory.createSpriteFromTexture(wrongAssets[assetIndex].texture);
            wrongEntity.setGravity(17);
            wrongEntities.add(wrongEntity);
            allEntities.add(wrongEntity);
        }

        // 随机排序
        ArrayUtil.shuffle(allEntities);

        // Built from the shuffled list, so the right sprite can land in any cell of the table.
        TableLayout gridLayout = qonFactory.layoutTable(allEntities, 2, 40.0F, 40.0F);

        gridLayout.setGravity(17);
        template.contentPanel.addChild(gridLayout);

        // Right sprite first, then the wrong sprites in sampling order, independent of the shuffle
        // above.
        List<Entity> entities = new ArrayList<>();
        entities.add(rightEntity);
        entities.addAll(wrongEntities);

        template.applyEntities(entities);
        template.bindPickingPanel(gridLayout);

        return template;
    }

    /**
     * The field names are the JSON keys shared by generateParams and applyParams, so renaming them
     * breaks reading stored params.
     */
    public static class Season011State {
        int rightAssetId;
        List<Integer> wrongAssetsId;
    }
}
