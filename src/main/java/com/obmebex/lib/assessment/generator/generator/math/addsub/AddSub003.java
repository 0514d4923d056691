/*
 * Builds a counting question: sharks and whales are scattered over an ocean picture, and the
 * player picks how many fish there are in all. generateParams picks a total from the min and max
 * options, splits it into two counts with PairSumGenerator, builds choices around the total and
 * stores them as JSON. applyParams reads these back and fills itemAssets with one asset per fish,
 * and createTemplate, which needs applyParams to have run first, draws that array, an equation
 * built from the same counts and the choice circles.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.math.addsub.equation.EquationBuilder;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.RandomLayout;

import app.sequence.IntSequences;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub003 extends ChoiceCircleGenerator {
    // strings
    private final String questionText = "下面的图片中一共有几条鱼？";

    // assets
    private final Asset oceanAsset = new Asset(getGeneratorName(), "ocean");
    private final Asset sharkAsset = new Asset(getGeneratorName(), "shark");
    private final Asset whaleAsset = new Asset(getGeneratorName(), "whale");
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");
    /**
     * One entry per fish to draw, set in applyParams: sharks first, then whales.
     */
    private Asset[] itemAssets;

    // solution data
    private int addendCount;
    private int summandCount;
    private int summationValue;
    private List<Integer> choiceValues;
    private PairSumGenerator pairGenerator;

    public AddSub003() {
        pairGenerator = new PairSumGenerator();
    }

    @Override
    public String generateParams(String s) {
        JsonValue jsonValue = ArgumentChecker.check(s);
        // The total defaults to a range from 6 to 9 when the options leave min or max out.
        final int min = jsonValue.getInt("min", 6);
        final int max = jsonValue.getInt("max", 9);

        AddSub003Data data = new AddSub003Data();
        data.summation = ArrayUtil.randomInt(min, max, true);
        // The pair from PairSumGenerator gives the shark count (firstAddend) and the whale count
        // (secondAddend) for this total.
        PairSum pairSum = pairGenerator.getItem(data.summation);
        data.addend = pairSum.firstAddend;
        data.summand = pairSum.secondAddend;
        data.choices = IntSequences.sequenceAround(data.summation);
        return new Json().toJson(data, AddSub003Data.class);
    }

    @Override
    public void applyParams(String s) {
        AddSub003Data data = new Json().fromJson(AddSub003Data.class, s);
        addendCount = data.addend;
        summandCount = data.summand;
        summationValue = data.summation;
        choiceValues = data.choices;

        this.setupStaticQon(new Resource[]{});

        // init assets
        itemAssets = new Asset[summationValue];
        for (int idx = 0; idx < addendCount; idx += 1) {
            itemAssets[idx] = sharkAsset;
        }
        for (int idx = 0; idx < summandCount; idx += 1) {
            itemAssets[addendCount + idx] = whaleAsset;
        }
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The circle count is fixed at 4 rather than read from choiceValues, so it matches only
        // when sequenceAround gives four values.
        ChoiceCircleTemplate choiceCircleTemplate = new ChoiceCircleTemplate(
                qonFactory,
                4,
                1
        );
        choiceCircleTemplate.setDescription(this.getQonKey());

        // init widgets
        ContainerEntity containerEntity = new VerticalLayout();
        ContainerEntity overallLayoutEntity = new FrameLayout();

        // animal layout
        Entity oceanEntity = qonFactory.createSpriteFromTexture(oceanAsset.atlas);
        oceanEntity.setGravity(17);
        overallLayoutEntity.addChild(oceanEntity);
        // The fish are placed inside a 500 by 300 area laid over the ocean sprite in the same
        // FrameLayout.
        RandomLayout randomLayout = new RandomLayout();
        randomLayout.setLayoutWidth(500);
        randomLayout.setLayoutHeight(300);
        for (int i = 0; i < itemAssets.length; i += 1) {
            // create entity layers
            Entity itemEntity = qonFactory.createSpriteFromTexture(itemAssets[i].atlas);
            randomLayout.addChild(itemEntity);
        }
        overallLayoutEntity.addChild(randomLayout);
        containerEntity.addChild(overallLayoutEntity);

        // equation layout
        EquationBuilder builder = new EquationBuilder();

        // The equation uses the same three counts as the picture, so the picture and the equation
        // always agree.
        Entity equation = builder.buildEquation(
                qonFactory,
                new PairSum(addendCount, summandCount, summationValue),
                equationAsset
        );
        containerEntity.addChild(equation);

        // apply to widget
        choiceCircleTemplate.contentPanel.addChild(containerEntity);

        List<Entity> choiceEntities = new ArrayList<>();
        for (Integer value : choiceValues) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(String.valueOf(value)));
        }
        choiceCircleTemplate.setChoices(choiceEntities);

        return choiceCircleTemplate;
    }


    // qon descriptor
    public static class AddSub003Data {
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
    }
}
