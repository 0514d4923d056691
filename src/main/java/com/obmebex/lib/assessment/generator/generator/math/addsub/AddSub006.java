/*
 * Generates an addition question showing two number-card pictures from one of three themes, with
 * the child choosing the total. generateParams picks a sum between "min" and "max" (6 and 10 by
 * default), splits it with PairSumGenerator, picks a theme index assetNo and builds choices, all
 * serialized through QuestionParams. applyParams restores the numbers and resolves assetNo to the
 * asset group and its matching guide sound. createTemplate then draws one card for each addend
 * above the equation and the choice circles.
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

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.sequence.IntSequences;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub006 extends ChoiceCircleGenerator {

    private final String prompt = "下面的图片中一共有几个%s？";
    private PairSumGenerator pairGenerator = new PairSumGenerator();
    // Assets
    private final Asset[][] assetGroups = {
            AssetArrays.NumberAssets.NumberCards.apples,
            AssetArrays.NumberAssets.NumberCards.footballs,
            AssetArrays.NumberAssets.NumberCards.dominoes
    };
    /**
     * assetNo indexes both this array and assetGroups, so entry i here must pair with
     * assetGroups[i] and both arrays need the same length.
     */
    private final Resource[] guideSounds = {
            WordLexicon.WORD_946,
            WordLexicon.WORD_1008,
            WordLexicon.WORD_471
    };
    private final Asset equationAsset = new Asset(getGeneratorName(), "equation");

    private int addend;
    private int summand;
    private int summation;
    private Asset[] selectedAssets;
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
        qp.assetNo = ArrayUtil.randomInt(assetGroups.length);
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
        // Only the index travels in the JSON; the asset array itself is looked up again from
        // assetGroups.
        this.selectedAssets = assetGroups[qp.assetNo];
        this.choices = qp.choices;
        // Passes the sound paired with the same assetNo, so the picture theme and the spoken
        // prompt stay matched.
        setupStaticQon(guideSounds[qp.assetNo]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, 4, 1);
        qon.setDescription(getQonKey());
        VerticalLayout vLayout = new VerticalLayout();
        HorizontalLayout hLayout = new HorizontalLayout();
        hLayout.setLayoutGravity(17);
        // Each group is indexed by count minus one, so addend and summand must lie between 1 and
        // selectedAssets.length. For example, addend 4 and summand 3 draw selectedAssets[3] and
        // selectedAssets[2]. An addend of 0 would throw ArrayIndexOutOfBoundsException.
        Entity leftAsset = qonFactory.createSprite("left_brick", selectedAssets[addend - 1].atlas);
        leftAsset.setLayoutGravity(16);
        leftAsset.setMarginLeft(60);
        Entity rightAsset = qonFactory.createSprite("right_brick", selectedAssets[summand - 1].atlas);
        rightAsset.setLayoutGravity(16);
        hLayout.addChild(leftAsset);
        hLayout.addChild(rightAsset);
        vLayout.addChild(hLayout);

        EquationBuilder ep = new EquationBuilder();
        // Equation numbers come from the stored fields, matching the two cards above it.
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
     * assetNo is kept as an index rather than as assets, so the JSON holds only ints and a list.
     */
    public static class QuestionParams {
        //算式
        int addend;
        int summand;
        int summation;
        List<Integer> choices;
        int assetNo;
    }

}
