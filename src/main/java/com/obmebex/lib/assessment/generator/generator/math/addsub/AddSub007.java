/*
 * Generates an addition question in which the fish in two halves of a tank are counted and the
 * total is chosen from circles. generateParams picks a sum between "min" and "max" (6 and 10 by
 * default), splits it into addend and summand with PairSumGenerator and builds choices around the
 * sum, serializing them through QuestionParams. applyParams restores those four values and calls
 * setupStaticQon. createTemplate then places addend fish in the left group and summand fish in the
 * right, followed by the equation and the choices. createTemplate depends on applyParams having
 * run first, because choices is null before that.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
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
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 数学-小鱼缸
 */
public class AddSub007 extends ChoiceCircleGenerator {

    private final String prompt = "下面的图片中一共有几条鱼？";
    private PairSumGenerator pairGenerator = new PairSumGenerator();
    // Assets
    private final Asset fishTankAsset = new Asset(getGeneratorName(), "fish_tank");
    /**
     * Both groups share one fish asset, so the two halves differ only in count and position.
     */
    private final Asset fishAsset = new Asset(getGeneratorName(), "fish");
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");

    private int addend;
    private int summand;
    private int summation;
    private List<Integer> choices;

    public AddSub007() {
    }

    @Override
    public String generateParams(String argument) {
        JsonValue param = ArgumentChecker.check(argument);
        int lowerBound = param.getInt("min", 6);
        int upperBound = param.getInt("max", 10);
        QuestionParams qp = new QuestionParams();
        qp.summation = ArrayUtil.randomInt(lowerBound, upperBound, true);
        PairSum ps = pairGenerator.getItem(qp.summation);
        qp.addend = ps.firstAddend;
        qp.summand = ps.secondAddend;
        qp.choices = IntSequences.sequenceAround(qp.summation);
        return new Json().toJson(qp, QuestionParams.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        QuestionParams qp = json.fromJson(QuestionParams.class, paramString);
        this.addend = qp.addend;
        this.summand = qp.summand;
        this.summation = qp.summation;
        this.choices = qp.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, 4, 1);
        qon.setDescription(getQonKey());

        VerticalLayout vLayout = new VerticalLayout();

        FrameLayout fTank = new FrameLayout();
        fTank.setLayoutGravity(17);
        Entity fishTank = qonFactory.createSpriteFromTexture(fishTankAsset.atlas);
        fishTank.setLayoutGravity(17);
        fTank.addChild(fishTank);
        // The left group holds exactly addend fish sprites inside a 147 by 133 area; the right
        // group uses the same size so both halves are comparable.
        RandomLayout leftFishes = new RandomLayout();
        leftFishes.setLayoutGravity(17);
        leftFishes.setLayoutWidth(147);
        leftFishes.setLayoutHeight(133);
        leftFishes.setMarginLeft(127.33f);
        leftFishes.setMarginTop(18.220001f);
        // An addend of 0 adds no fish and leaves the group empty.
        for (int i = 0; i < this.addend; i++) {
            Entity fish = qonFactory.createSpriteFromTexture(fishAsset.atlas);
            leftFishes.addChild(fish);
        }
        fTank.addChild(leftFishes);

        RandomLayout rightFishes = new RandomLayout();
        rightFishes.setLayoutGravity(17);
        rightFishes.setLayoutWidth(147);
        rightFishes.setLayoutHeight(133);
        // Mirrors the left group, offset from the right edge instead of the left.
        rightFishes.setMarginRight(123.17001f);
        rightFishes.setMarginTop(18.220001f);
        for (int i = 0; i < this.summand; i++) {
            Entity fish = qonFactory.createSpriteFromTexture(fishAsset.atlas);
            rightFishes.addChild(fish);
        }
        fTank.addChild(rightFishes);
        vLayout.addChild(fTank);

        EquationBuilder ep = new EquationBuilder();
        // The equation uses the same stored numbers as the fish counts, so the picture and the
        // equation agree.
        Entity equation = ep.buildEquation(qonFactory, new PairSum(this.addend, this.summand, this.summation), this.equationAsset);
        vLayout.addChild(equation);

        qon.contentPanel.addChild(vLayout);
        List<Entity> choiceList = new ArrayList<>();
        for (Integer choice : this.choices) {
            choiceList.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        qon.setChoices(choiceList);

        return qon;
    }

    /**
     * Fields are the JSON keys written by generateParams and read by applyParams.
     */
    public static class QuestionParams {
        //算式
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
    }
}
