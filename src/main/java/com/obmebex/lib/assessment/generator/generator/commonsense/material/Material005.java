/*
 * Builds a pick-one question in which one picture from the answer pool is shown among two from the
 * distractor pool; the fields call these safe and unsafe. generateParams picks the indexes and
 * serializes them as JSON, and applyParams stores them. createTemplate needs applyParams to have
 * run first: it turns the indexes into a shuffled row of sprites and registers them with the
 * template in a fixed order, answer first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Material005 extends PickOneGenerator {
    /**
     * JSON payload passed from generateParams to applyParams.
     */
    public static class Material005Data {
        int safeAssetId;
        List<Integer> unsafeAssetsId;
    }

    private Asset[] safeAssets;
    private Asset[] unsafeAssets;

    private int safeAssetIndex;
    private List<Integer> unsafeAssetIds;

    public Material005() {
        String dir = getGeneratorName();
        // Both pools are built from numbered asset names; generateParams draws its indexes within
        // each array's length.
        safeAssets = AssetArrays.buildNumberedAssets(dir, "answer/%d", 1, 1, true);
        unsafeAssets = AssetArrays.buildNumberedAssets(dir, "distractor/%d", 1, 6, true);
    }

    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);

        int safeAssetIndex = ArrayUtil.randomInt(safeAssets.length);
        // Two distractors are sampled from the whole unsafe pool, giving three pictures in all.
        List<Integer> unsafeAssetsId = ListUtil.sample(
                ListUtil.range(0, unsafeAssets.length), 2);

        Material005Data result = new Material005Data();
        result.safeAssetId = safeAssetIndex;
        result.unsafeAssetsId = unsafeAssetsId;

        return new Json().toJson(result, Material005Data.class);
    }

    @Override
    public void applyParams(String data) {
        Material005Data params = new Json().fromJson(Material005Data.class, data);

        // createTemplate reads these values as array indexes, so an out-of-range value throws
        // there rather than here.
        safeAssetIndex = params.safeAssetId;
        unsafeAssetIds = params.unsafeAssetsId;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> choiceSet = new ArrayList<>();
        List<Entity> distractorSet = new ArrayList<>();

        // The answer sprite is kept in its own variable so that it can head allChoiceSet after
        // choiceSet has been shuffled.
        Entity answer = qonFactory.createSpriteFromTexture(safeAssets[safeAssetIndex].texture);
        choiceSet.add(answer);

        for (int i = 0; i < unsafeAssetIds.size(); i++) {
            int id = unsafeAssetIds.get(i);
            Entity entity = qonFactory.createSpriteFromTexture(unsafeAssets[id].texture);
            entity.setLayoutGravity(17);
            distractorSet.add(entity);
            choiceSet.add(entity);
        }

        // Only the display order is randomized; the registration order below stays fixed.
        ArrayUtil.shuffle(choiceSet);

        HorizontalLayout panel = new HorizontalLayout();
        panel.setLayoutGravity(17);
        template.contentPanel.addChild(panel);

        for (Entity entity : choiceSet) {
            // Twenty on each side leaves forty between neighbouring pictures in the row.
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            panel.addChild(entity);
        }

        // applyEntities receives the answer first and then the distractors, not the shuffled
        // display order.
        List<Entity> allChoiceSet = new ArrayList<>();
        allChoiceSet.add(answer);
        allChoiceSet.addAll(distractorSet);

        template.applyEntities(allChoiceSet);
        template.bindPickingPanel(panel);

        return template;
    }
}
