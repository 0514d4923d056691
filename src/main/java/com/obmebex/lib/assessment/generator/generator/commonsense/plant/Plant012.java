/*
 * Builds a four-choice counting question. generateParams picks one of the number strings, which
 * names both the picture asset and the correct value. It stores that string with the choices
 * IntSequences.spreadAround builds around the value. applyParams restores both, and createTemplate
 * shows the picture above one text label per stored choice.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选题：看图从四个数字中选出正确的一个
 */
public class Plant012 extends ChoiceCircleGenerator {
    /**
     * Each string is both an asset name and, after Integer.parseInt, the answer. For example, "5"
     * loads the asset named 5 and spreadAround receives 5.
     */
    private final String[] options = new String[]{"3", "4", "5", "6", "7"};
    private static final int CHOICE_COUNT = 4;
    private String chosenAsset;
    private List<Integer> choices;

    @Override
    public String generateParams(String qS) {
        ArgumentChecker.check(qS);

        String assetName = ArrayUtil.randomElement(options);
        int chosen = Integer.parseInt(assetName);
        List<Integer> choices = IntSequences.spreadAround(chosen);
        ChoiceState state = new ChoiceState();
        state.assetName = assetName;
        state.choices = choices;
        return new Json().toJson(state, ChoiceState.class);
    }

    @Override
    public void applyParams(String sS) {
        ChoiceState state = new Json().fromJson(ChoiceState.class, sS);
        choices = state.choices;
        chosenAsset = state.assetName;
        setupStaticQon(new Resource[]{});
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, CHOICE_COUNT, 1);
        template.setDescription(getQonKey());

        Asset asset = new Asset(getGeneratorName(), chosenAsset);
        Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
        entity.setGravity(17);
        template.contentPanel.addChild(entity);

        // Labels follow the stored choices order, so the list serialized by generateParams fixes
        // the on-screen order of the options.
        List labels = new ArrayList<>();
        for (Integer choice : choices) {
            labels.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        template.setChoices(labels);

        return template;
    }

    public static class ChoiceState {
        String assetName;
        List<Integer> choices;
    }
}
