/*
 * Builds a four-choice counting question from one of nine pictures, where the number before the
 * underscore in the picture's name is the correct answer. generateParams stores the picture name
 * and choices spread around that answer as JSON, and applyParams restores them. createTemplate
 * loads the chosen picture and shows each choice as a text entity with a margin of 30.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Color012 extends ChoiceCircleGenerator {
    static public class AssetChoiceConfig {
        String assetName;
        List<Integer> choices;
    }

    /**
     * Names follow a count_variant pattern: the part before the underscore is the answer, with
     * three variants for each of 3, 4 and 5.
     */
    final private String[] assetNames = new String[] {
            "3_1", "3_2", "3_3",
            "4_1", "4_2", "4_3",
            "5_1", "5_2", "5_3"
    };
    final static private int choiceCount = 4;
    private String selectedAsset;
    private List<Integer> choiceIds;

    @Override
    public String generateParams(String questionKey) {
        ArgumentChecker.check(questionKey);
        String assetName = ArrayUtil.randomElement(assetNames);
        // Takes the text before the first underscore, so "4_2" yields the answer 4.
        int answer = Integer.parseInt(assetName.split("_")[0]);
        AssetChoiceConfig config = new AssetChoiceConfig();
        config.assetName = assetName;
        config.choices = IntSequences.spreadAround(answer);
        return new Json().toJson(config, AssetChoiceConfig.class);
    }

    @Override
    public void applyParams(String params) {
        AssetChoiceConfig config = new Json().fromJson(AssetChoiceConfig.class, params);
        choiceIds = config.choices;
        selectedAsset = config.assetName;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 3, 1);
        t.setDescription(getQonKey());
        // The asset is built from the restored name at this point, so applyParams must have run
        // first.
        Asset asset = new Asset(getGeneratorName(), selectedAsset);
        Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
        entity.setGravity(17);
        t.contentPanel.addChild(entity);
        List<Entity> choices = new ArrayList<>();
        for (Integer choice : choiceIds) {
            Entity option = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            option.setMargin(30f);
            choices.add(option);
        }
        t.setChoices(choices);
        return t;
    }
}
