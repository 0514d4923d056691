/*
 * Builds a four-option sum question about a three-shelf rack. The top shelf holds 2 bottles and
 * each lower shelf holds a fixed number more. generateParams draws that increment, computes the
 * total, builds options from it with IntSequences.spreadAround and serializes both. applyParams
 * restores the options and passes the increment to setupStaticQon. createTemplate shows an
 * illustration and the options as text.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Logic008 extends ChoiceCircleGenerator {

    private static final int optionCount = 4;
    private final String questionText = "超市的货架一共有3层，最上面一层放了2瓶饮料，往下每一层都比它的上一层多%s瓶，这个货架一共有多少瓶饮料？";
    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");

    private List<Integer> choices;

    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);

        int addition = ArrayUtil.randomInt(1, 4, true);
        // The shelves hold 2, 2 + a and 2 + 2a bottles, which add up to 3a + 6. For an increment
        // of 2 that is 2 + 4 + 6 = 12.
        int value = addition * 3 + 6;

        AdditionState result = new AdditionState();
        result.addition = addition;
        // Only the options and the increment are stored. The correct total is not kept as a
        // separate field.
        result.choices = IntSequences.spreadAround(value);

        return new Json().toJson(result, AdditionState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        AdditionState state = json.fromJson(AdditionState.class, raw);

        choices = state.choices;

        // The increment is the only number the question needs, matching the single %s in
        // questionText.
        setupStaticQon(NumberVoice.getInstruction(state.addition));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 1);

        template.setDescription(getQonKey());

        template.descriptionLayout.getDescriptionText()
                .setSize(40);

        // 插图
        Entity illustration = qonFactory.createSpriteFromTexture(illustrationAsset.texture);
        illustration.setLayoutGravity(17);
        template.contentPanel.addChild(illustration);

        List<Entity> options = new ArrayList<>();
        // One text entity per stored option, in the order spreadAround produced them.
        for (Integer choice : choices) {
            options.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        template.setChoices(options);

        return template;
    }

    /**
     * JSON shape shared by generateParams and applyParams.
     */
    public static class AdditionState {
        int addition;
        List<Integer> choices;
    }
}
