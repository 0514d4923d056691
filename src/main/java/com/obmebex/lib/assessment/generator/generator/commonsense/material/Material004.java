/*
 * Builds a pick-one question that shows one correct picture beside two wrong ones in a horizontal
 * row. generateParams chooses a random answer index and two distractor indexes and serializes them
 * as JSON. applyParams stores them in answerIndex and distractorIds. createTemplate needs those
 * fields set: it creates the sprites, shuffles them for display and registers them with the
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

public class Material004 extends PickOneGenerator {
    /**
     * JSON payload passed from generateParams to applyParams.
     */
    public static class Material004Data {
        int answerAssetId;
        List<Integer> distractorAssetsId;
    }

    private Asset[] answerAssets;
    private Asset[] distractorAssets;

    private int answerIndex;
    private List<Integer> distractorIds;

    public Material004() {
        String dir = getGeneratorName();
        // Numbered answer and distractor images are loaded when the generator is constructed; the
        // lengths of these arrays bound the random indexes drawn in generateParams.
        answerAssets = AssetArrays.buildNumberedAssets(dir, "answer/%d", 1, 2, true);
        distractorAssets = AssetArrays.buildNumberedAssets(dir, "distractor/%d", 1, 6, true);
    }

    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);

        // Any index into answerAssets; the two distractors are then sampled from the index range
        // of the distractor pool.
        int answerAssetId = ArrayUtil.randomInt(answerAssets.length);
        List<Integer> distractorAssetsId = ListUtil.sample(
                ListUtil.range(0, distractorAssets.length), 2);

        Material004Data result = new Material004Data();
        result.answerAssetId = answerAssetId;
        result.distractorAssetsId = distractorAssetsId;

        return new Json().toJson(result, Material004Data.class);
    }

    @Override
    public void applyParams(String data) {
        Material004Data params = new Json().fromJson(Material004Data.class, data);

        answerIndex = params.answerAssetId;
        distractorIds = params.distractorAssetsId;

        setupStaticQon(new Resource[]{});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> choiceSet = new ArrayList<>();
        List<Entity> distractorSet = new ArrayList<>();

        Entity answer = qonFactory.createSpriteFromTexture(answerAssets[answerIndex].texture);
        choiceSet.add(answer);

        for (int i = 0; i < distractorIds.size(); i++) {
            int id = distractorIds.get(i);
            Entity entity = qonFactory.createSpriteFromTexture(distractorAssets[id].texture);
            entity.setLayoutGravity(17);
            distractorSet.add(entity);
            choiceSet.add(entity);
        }

        // Shuffling changes only the on-screen order; the list passed to applyEntities is rebuilt
        // below in a fixed order.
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

        // The answer comes first, then the distractors in their sampled order, regardless of the
        // shuffle above.
        List<Entity> allChoiceSet = new ArrayList<>();
        allChoiceSet.add(answer);
        allChoiceSet.addAll(distractorSet);

        template.applyEntities(allChoiceSet);
        template.bindPickingPanel(panel);

        return template;
    }
}
