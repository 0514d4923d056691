/*
 * Builds a pick-one question that shows one picture from the "correct" set among three pictures
 * from the "incorrect" set. generateParams draws the index of the correct picture and three
 * incorrect indices, and applyParams stores them and calls setupStaticQon. createTemplate shuffles
 * the four sprites into a table for display, but passes them to the template unshuffled, with the
 * correct picture first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Transport014 extends PickOneGenerator {
    private int rightAssetIndex;
    private List<Integer> wrongAssetIndices;
    private Asset[] correctAssets;
    private Asset[] wrongAssets;

    public static class PickSettings {
        int rightAssetId;
        List<Integer> wrongAssetsId;
    }

    public Transport014() {
        String className = this.getGeneratorName();
        this.correctAssets = AssetArrays.buildNumberedAssets(className, "correct/%d", 1, 4, true);
        this.wrongAssets = AssetArrays.buildNumberedAssets(className, "incorrect/%d", 1, 4, true);
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        // Index into correctAssets, drawn using that array's length.
        final int rightAssetId = ArrayUtil.randomInt(this.correctAssets.length);
        // Three indices sampled from the range over wrongAssets. createTemplate reads exactly
        // three, so this count and that loop's bound must stay equal.
        final List<Integer> wrongAssetIds = ListUtil.sample(ListUtil.range(0, this.wrongAssets.length), 3);
        PickSettings settings = new PickSettings();
        settings.rightAssetId = rightAssetId;
        settings.wrongAssetsId = wrongAssetIds;
        return new Json().toJson(settings, PickSettings.class);
    }

    @Override
    public void applyParams(String paramJson) {
        PickSettings settings = new Json().fromJson(PickSettings.class, paramJson);
        this.rightAssetIndex = settings.rightAssetId;
        this.wrongAssetIndices = settings.wrongAssetsId;
        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        final PickOneTemplate template = new PickOneTemplate(this.qonFactory);
        template.setDescription(this.getQonKey());

        // This local wrongAssets list shadows the field; the field is read through
        // this.wrongAssets.
        final List<Entity> wrongAssets = new ArrayList<>(), totalAssets = new ArrayList<>();
        final SpriteEntity rightAsset = this.qonFactory.createSpriteFromTexture(this.correctAssets[this.rightAssetIndex].texture);
        totalAssets.add(rightAsset);
        for (int i = 0; i < 3; i++) {
            int index = this.wrongAssetIndices.get(i);
            final Entity wrongAsset = this.qonFactory.createSpriteFromTexture(this.wrongAssets[index].texture);
            wrongAsset.setGravity(17);
            wrongAssets.add(wrongAsset);
            totalAssets.add(wrongAsset);
        }
        // Only the display order is shuffled; the list passed to applyEntities keeps the correct
        // picture at index 0.
        ArrayUtil.shuffle(totalAssets);
        TableLayout table = this.qonFactory.layoutTable(totalAssets, 2, 40, 40);
        table.setGravity(17);
        template.contentPanel.addChild(table);
        // Holds the correct picture followed by the three incorrect ones, in their sampled order.
        List<Entity> correctAssets = new ArrayList<>();
        correctAssets.add(rightAsset);
        correctAssets.addAll(wrongAssets);

        template.applyEntities(correctAssets);
        template.bindPickingPanel(table);
        return template;
    }

}
