/*
 * Builds a pick-one question with one answer picture and three distractor pictures. generateParams
 * draws an answer index and three distractor indices and serializes them as JSON. applyParams
 * reads that JSON back into fields and calls setupStaticQon. createTemplate turns those fields
 * into sprites shown in a shuffled horizontal panel. createTemplate reads answerIndex and
 * distractorIndices, so applyParams must run first with params of this shape.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.List;

public class Body006 extends PickOneGenerator {

    private int answerIndex;
    private List<Integer> distractorIndices;
    private Asset[] answerAssets;
    private Asset[] distractorAssets;

    /**
     * Both asset arrays are built once per instance under the generator's name. The indices stored
     * in params are positions in these arrays, so they only point at the same pictures while the
     * numbered lists keep their order.
     */
    public Body006() {
        String generatorName = getGeneratorName();
        answerAssets = AssetArrays.buildNumberedAssets(generatorName, "answer_%d", 1, 4, true);
        distractorAssets = AssetArrays.buildNumberedAssets(generatorName, "distractor_%d", 1, 4, true);
    }

    @Override
    public String generateParams(String requestParams) {
        ArgumentChecker.check(requestParams);

        int choiceIndex = ArrayUtil.randomInt(answerAssets.length);
        // Three entries are drawn from the list of every distractor position. createTemplate reads
        // exactly positions 0 to 2 of this list, so it must hold at least three entries.
        List<Integer> distractorIndices = ListUtil.sample(ListUtil.range(0, distractorAssets.length), 3);

        Body006Data data = new Body006Data();
        data.answerAssetId = choiceIndex;
        data.distractorAssetsId = distractorIndices;
        return new Json().toJson(data, Body006Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body006Data data = json.fromJson(Body006Data.class, params);
        answerIndex = data.answerAssetId;
        distractorIndices = data.distractorAssetsId;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<SpriteEntity> distractorEntities = new ArrayList<>();
        List<Entity> choiceList = new ArrayList<>();
        SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAssets[answerIndex].texture);
        choiceList.add(answerEntity);
        // The count of three is fixed here, so a distractorIndices list shorter than three makes
        // get throw.
        for (int index = 0; index < 3; index++) {
            int distractorIndex = distractorIndices.get(index);
            SpriteEntity diffEntity = qonFactory.createSpriteFromTexture(distractorAssets[distractorIndex].texture);
            diffEntity.setGravity(17);
            distractorEntities.add(diffEntity);
            choiceList.add(diffEntity);
        }

        // Only the display list is shuffled; distractorEntities keeps the order of the stored
        // indices.
        ArrayUtil.shuffle(choiceList);

        // 选择项面板
        HorizontalLayout pickPanel = new HorizontalLayout();
        pickPanel.setGravity(17);
        template.contentPanel.addChild(pickPanel);

        for (Entity choiceImage : choiceList) {
            choiceImage.setMarginLeft(20);
            choiceImage.setMarginRight(20);
            pickPanel.addChild(choiceImage);
        }

        // applyEntities gets the answer first and then the distractors, whatever the shuffled
        // display order above.
        List<Entity> listSprite = new ArrayList<>();
        listSprite.add(answerEntity);
        listSprite.addAll(distractorEntities);
        template.applyEntities(listSprite);
        template.bindPickingPanel(pickPanel);

        return template;
    }

    /**
     * libGDX Json reads and writes these fields by name, so the field names are the JSON keys.
     * Renaming one stops params generated earlier from being read back.
     */
    public static class Body006Data {
        int answerAssetId;
        List<Integer> distractorAssetsId;
    }
}
