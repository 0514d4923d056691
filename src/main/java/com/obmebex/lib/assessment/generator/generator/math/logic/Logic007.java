/*
 * Builds a two-option parity question about a basket of apples. generateParams draws odd or even
 * at random and serializes the result. applyParams picks the matching qon key and orders the two
 * labels. createTemplate shows an illustration with the labels as text options. applyParams has to
 * run first, because createTemplate reads the choices list it fills.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Logic007 extends ChoiceCircleGenerator {

    /**
     * Matches the two labels that applyParams adds.
     */
    private static final int optionCount = 2;
    private final String evenLabel = "双数";
    private final String oddLabel = "单数";
    private final String oddQuestion = "有一筐苹果，2个2个的拿，最后还剩1个，问这筐苹果的个数是单数还是双数";
    private final String evenQuestion = "有一筐苹果，2个2个的拿，最后刚好拿完，问这筐苹果的个数是单数还是双数";
    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");

    private List<String> choices;

    @Override
    public String generateParams(String raw) {
        ArgumentChecker.check(raw);

        boolean isOdd = ArrayUtil.randomBoolean();

        ParityState result = new ParityState();
        result.isOdd = isOdd;

        return new Json().toJson(result, ParityState.class);
    }

    @Override
    public void applyParams(String raw) {
        Json json = new Json();

        boolean isOdd = json.fromJson(ParityState.class, raw).isOdd;

        // The label for the drawn parity is always added first and the other label second. Apart
        // from that order, isOdd only changes the key passed to setupQon.
        choices = new ArrayList<>();
        if (isOdd) {
            setupQon("odd");

            choices.add(oddLabel);
            choices.add(evenLabel);
        } else {
            setupQon("even");

            choices.add(evenLabel);
            choices.add(oddLabel);
        }
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 1);

        template.setDescription(getQonKey());

        // 插图
        Entity illustration = qonFactory.createSpriteFromTexture(illustrationAsset.texture);
        illustration.setLayoutGravity(17);
        template.contentPanel.addChild(illustration);

        List<Entity> options = new ArrayList<>();

        // String.valueOf on a String returns the same text, so each option shows its label
        // unchanged.
        for (String choice : choices) {
            options.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }

        template.setChoices(options);
        return template;
    }

    /**
     * JSON shape shared by generateParams and applyParams.
     */
    public static class ParityState {
        boolean isOdd;
    }
}
