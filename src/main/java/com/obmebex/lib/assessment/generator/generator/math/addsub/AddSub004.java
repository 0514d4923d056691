/*
 * Builds an apple counting question: some apples hang in a tree, the rest lie on the ground in two
 * groups, and the player picks the total. generateParams picks a total from the min and max
 * options, splits it so the tree holds at most five apples, builds choices around the total and
 * stores them as JSON. applyParams reads these values into fields, and createTemplate, which needs
 * applyParams to have run first, draws the tree, three RandomLayout areas of apples, an equation
 * and four choice circles.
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
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub004 extends ChoiceCircleGenerator {
    // strings
    private final String questionText = "下面的图片中一共有几个苹果？";

    // assets
    private final Asset appleAsset = new Asset(getGeneratorName(), "apple");
    private final Asset treeAsset = new Asset(getGeneratorName(), "tree");
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");

    // solution data
    private int summand;
    private int addend;
    private int summation;
    private List<Integer> choiceValues;

    @Override
    public String generateParams(String s) {
        JsonValue jsonValue = ArgumentChecker.check(s);
        // The total defaults to a range from 6 to 9 when the options leave min or max out.
        final int min = jsonValue.getInt("min", 6);
        final int max = jsonValue.getInt("max", 9);

        AddSub004Data data = new AddSub004Data();
        data.summation = ArrayUtil.randomInt(min, max, true);
        // Capping at 5 keeps at most five apples in the tree, and the upper bound of summation - 1
        // keeps summand at least 1; with a total of 9, addend falls in 1 to 5 and summand in 8
        // down to 4; a total below 2 gives an empty range.
        data.addend = ArrayUtil.randomInt(1, Math.min(5, data.summation - 1), true);
        data.summand = data.summation - data.addend;
        data.choices = IntSequences.sequenceAround(data.summation);
        return new Json().toJson(data, AddSub004Data.class);
    }

    @Override
    public void applyParams(String s) {
        AddSub004Data data = new Json().fromJson(AddSub004Data.class, s);
        this.addend = data.addend;
        this.summand = data.summand;
        this.summation = data.summation;
        this.choiceValues = data.choices;

        this.setupStaticQon(new Resource[]{});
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
        FrameLayout overallLayout = new FrameLayout();
        overallLayout.setGravity(17);

        // tree port
        Entity treeEntity = qonFactory.createSprite("image_bg", treeAsset.atlas);
        treeEntity.setGravity(17);
        overallLayout.addChild(treeEntity);

        // apples in tree layout
        RandomLayout treeLayout = new RandomLayout();
        treeLayout.setGravity(17);
        treeLayout.setLayoutWidth(146);
        treeLayout.setLayoutHeight(131);
        treeLayout.setMarginRight(96);
        treeLayout.setMarginBottom(44);
        for (int i = 0; i < addend; i += 1) {
            Entity appleEntity = qonFactory.createSprite("tree" + i, appleAsset.atlas);
            treeLayout.addChild(appleEntity);
        }
        overallLayout.addChild(treeLayout);

        // apple in two groups
        // left
        int leftCount = summand > 2 ? 2 : summand;
        RandomLayout leftLayout = new RandomLayout();
        leftLayout.setGravity(17);
        leftLayout.setLayoutWidth(116);
        leftLayout.setLayoutHeight(70);
        leftLayout.setMarginRight(185);
        leftLayout.setMarginTop(104);
        for (int i = 0; i < leftCount; i += 1) {
            Entity appleEntity = qonFactory.createSprite("left" + i, appleAsset.atlas);
            leftLayout.addChild(appleEntity);
        }
        overallLayout.addChild(leftLayout);
        // right
        RandomLayout rightLayout = new RandomLayout();
        rightLayout.setGravity(17);
        rightLayout.setLayoutWidth(313);
        rightLayout.setLayoutHeight(71);
        rightLayout.setMarginLeft(86);
        rightLayout.setMarginTop(106);
        // The right-hand count is summand - leftCount, so together the two ground groups always
        // show exactly summand apples.
        for (int i = 0; i < summand - leftCount; i += 1) {
            Entity appleEntity = qonFactory.createSprite("right" + i, appleAsset.atlas);
            rightLayout.addChild(appleEntity);
        }
        overallLayout.addChild(rightLayout);

        containerEntity.addChild(overallLayout);

        // equation layout
        EquationBuilder builder = new EquationBuilder();

        // The equation uses the same addend, summand and total as the picture, so the two always
        // agree.
        Entity equation = builder.buildEquation(
                qonFactory,
                new PairSum(addend, summand, summation),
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
    public static class AddSub004Data {
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
    }
}
