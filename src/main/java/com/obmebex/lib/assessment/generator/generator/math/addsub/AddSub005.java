/*
 * Generates a multiple-choice addition question in which two randomly chosen animals each show a
 * score and the child picks their total. generateParams draws a sum within the "min"/"max" bounds
 * (6 and 9 by default), splits it into two addends with PairSumGenerator, builds the answer
 * choices and picks two animal indices, then serializes all of it to JSON through QuestionParams.
 * applyParams decodes that JSON into the instance fields and calls setupStaticQon, and
 * createTemplate reads those fields to lay out the score picture, the equation and the choices.
 * applyParams must run before createTemplate, since shuffledIndex and choices stay null until
 * then.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.math.addsub.equation.EquationBuilder;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.assessment.model.IntPair;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub005 extends ChoiceCircleGenerator {
    /**
     * Entry i must describe the same animal as animalAssets[i], because one shuffledIndex value
     * indexes both arrays, and sampled indices are bounded by this array's length.
     */
    public final String[] animalNames = new String[] { "小浣熊", "小松鼠", "小狮子", "小猪" };
    private final String prompt = "下面图片中的小动物们一共得了几分？";
    private PairSumGenerator pairGenerator = new PairSumGenerator();
    // Asset
    private final Asset matchAsset = new Asset(getGeneratorName(), "match");
    private final Asset[] animalAssets = new Asset[] { new Asset(getGeneratorName(), "coon"),
            new Asset(getGeneratorName(), "squirrel"),
            new Asset(getGeneratorName(), "lion"),
            new Asset(getGeneratorName(), "pig") };
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");
    //Data
    private int addend;
    private int summand;
    private int summation;
    /**
     * Index of the left animal (first) and the right animal (second) into animalNames and
     * animalAssets.
     */
    private IntPair shuffledIndex;
    private List<Integer> choices;


    @Override
    public String generateParams(String argument) {
        JsonValue param = ArgumentChecker.check(argument);
        int lowerBound = param.getInt("min", 6);
        int upperBound = param.getInt("max", 9);
        QuestionParams qp = new QuestionParams();
        // With no arguments the sum comes from ArrayUtil.randomInt over 6 and 9; if it is 8, the
        // PairSum from getItem(8) supplies the two addends later shown as the left and right
        // scores.
        qp.summation = ArrayUtil.randomInt(lowerBound, upperBound, true);
        PairSum ps = pairGenerator.getItem(qp.summation);
        qp.addend = ps.firstAddend;
        qp.summand = ps.secondAddend;
        qp.choices = IntSequences.sequenceAround(qp.summation);
        // 选出两只动物
        List indexList = ListUtil.sample(ListUtil.range(0, animalNames.length), 2);
        qp.shuffledIndex = new IntPair(indexList);
        // QuestionParams field names become the JSON keys, so applyParams can read back only what
        // is written here while both sides use the same class.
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
        this.shuffledIndex = qp.shuffledIndex;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, 4, 1);
        qon.setDescription(getQonKey());
        Asset leftAnimalAsset = animalAssets[shuffledIndex.first];
        Asset rightAnimalAsset = animalAssets[shuffledIndex.second];
        String leftAnimalName = animalNames[shuffledIndex.first];
        String rightAnimalName = animalNames[shuffledIndex.second];

        VerticalLayout layout = new VerticalLayout();
        FrameLayout content = new FrameLayout();
        Entity match = qonFactory.createSprite("image_bg", matchAsset.atlas);
        match.setLayoutGravity(17);
        content.addChild(match);
        Entity leftAnimal = qonFactory.createSprite("left_animal", leftAnimalAsset.atlas);
        leftAnimal.setLayoutGravity(17);
        leftAnimal.setMarginLeft(119.86f);
        leftAnimal.setMarginTop(52.059998f);
        content.addChild(leftAnimal);
        Entity rightAnimal = qonFactory.createSprite("right_animal", rightAnimalAsset.atlas);
        rightAnimal.setLayoutGravity(17);
        rightAnimal.setMarginRight(105.07999f);
        rightAnimal.setMarginTop(52.059998f);
        content.addChild(rightAnimal);
        Entity leftName = qonFactory.createText(leftAnimalName, 20, new Color(0x016DA8FF), "shared/font/source_han_sans_regular.ttf");
        leftName.setLayoutGravity(17);
        leftName.setMarginLeft(64.770004f);
        leftName.setMarginBottom(86.82f);
        content.addChild(leftName);
        Entity rightName = qonFactory.createText(rightAnimalName, 20, new Color(0x016DA8FF), "shared/font/source_han_sans_regular.ttf");
        rightName.setLayoutGravity(17);
        rightName.setMarginRight(59.23001f);
        rightName.setMarginBottom(86.82f);
        content.addChild(rightName);
        // The picture shows only the two addends as scores, addend on the left and summand on the
        // right; summation reaches the question through the equation builder and the choices.
        Entity leftNum = qonFactory.createText("left_score", String.valueOf(this.addend), 30, new Color(0xB91313FF), "shared/font/source_han_sans_regular.ttf");
        leftNum.setLayoutGravity(17);
        leftNum.setMarginLeft(64.350006f);
        leftNum.setMarginBottom(52.96f);
        content.addChild(leftNum);
        Entity rightNum = qonFactory.createText("right_score", String.valueOf(this.summand), 30, new Color(0xB91313FF), "shared/font/source_han_sans_regular.ttf");
        rightNum.setLayoutGravity(17);
        rightNum.setMarginRight(59.649994f);
        rightNum.setMarginBottom(52.96f);
        content.addChild(rightNum);
        layout.addChild(content);

        EquationBuilder ep = new EquationBuilder();
        // The PairSum is rebuilt from the stored fields, because only the JSON values survive
        // between generateParams and applyParams.
        Entity equation = ep.buildEquation(qonFactory, new PairSum(this.addend, this.summand, this.summation), this.equationAsset);
        layout.addChild(equation);

        qon.contentPanel.addChild(layout);

        List<Entity> choiceList = new ArrayList<>();
        for (Integer choice : this.choices) {
            choiceList.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        qon.setChoices(choiceList);

        return qon;
    }

    /**
     * Holds everything needed to rebuild the same question: the equation numbers, the choices and
     * the chosen animal pair.
     */
    public static class QuestionParams {
        //算式
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
        IntPair shuffledIndex;
    }

}
