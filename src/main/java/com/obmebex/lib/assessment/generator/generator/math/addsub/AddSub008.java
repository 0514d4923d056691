/*
 * Generates an addition question with one row of sharks and one of whales, where the child chooses
 * the total count. generateParams picks a sum between "min" and "max" (6 and 10 by default),
 * splits it with PairSumGenerator and builds choices around the sum, then serializes through
 * QuestionParams. applyParams restores those values before createTemplate stacks the shark row,
 * the whale row and the equation vertically above the choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.math.addsub.equation.EquationBuilder;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub008 extends ChoiceCircleGenerator {

    private final String prompt = "下面的图片中一共有几条鱼？";
    private PairSumGenerator pairGenerator = new PairSumGenerator();
    // Assets
    private final Asset sharkAsset = new Asset(getGeneratorName(), "shark");
    private final Asset whaleAsset = new Asset(getGeneratorName(), "whale");
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");

    private int addend;
    private int summand;
    private int summation;
    private List<Integer> choices;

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
        HorizontalLayout leftFishes = new HorizontalLayout();
        // The row gets one shark sprite per unit of addend: with addend 4 it holds four sharks,
        // and addend 0 leaves an empty row.
        for (int i = 0; i < this.addend; i++) {
            Entity fish = qonFactory.createSpriteFromTexture(sharkAsset.atlas);
            fish.setLayoutGravity(17);
            leftFishes.addChild(fish);
        }
        leftFishes.setMarginTop(30);
        vLayout.addChild(leftFishes);

        HorizontalLayout rightFishes = new HorizontalLayout();
        for (int i = 0; i < this.summand; i++) {
            Entity fish = qonFactory.createSpriteFromTexture(whaleAsset.atlas);
            fish.setLayoutGravity(17);
            rightFishes.addChild(fish);
        }
        rightFishes.setMarginTop(30);
        vLayout.addChild(rightFishes);

        Entity equation = new EquationBuilder().buildEquation(qonFactory, new PairSum(this.addend, this.summand, this.summation), this.equationAsset);
        // A top margin of 45, larger than the rows' 30, separates the equation from the pictures.
        equation.setMarginTop(45);
        vLayout.addChild(equation);
        // Runs after all three children are added, so the shark row, the whale row and the
        // equation each get gravity 17; a child added after this loop would keep its own gravity.
        for (Entity child : vLayout.getChildren()) {
            child.setLayoutGravity(17);
        }

        qon.contentPanel.addChild(vLayout);
        List<Entity> choiceList = new ArrayList<>();
        for (Integer choice : this.choices) {
            choiceList.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        qon.setChoices(choiceList);

        return qon;
    }

    /**
     * Fields are the JSON keys shared by generateParams and applyParams.
     */
    public static class QuestionParams {
        //算式
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
    }
}
