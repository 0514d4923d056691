/*
 * Builds a multiple-choice question about a row of items: one item is the a-th from the left and
 * the b-th from the right, and the child picks how many items there are. generateParams draws the
 * two positions, a question text index and the choices, and returns them as JSON. applyParams
 * parses that JSON, keeps the choices and fills the chosen question with the two positions.
 * createTemplate then turns the stored choices into white text options, so applyParams must run
 * before it; until then, choices is null.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;

import app.sequence.IntSequences;
import app.assessment.model.IntPair;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Logic001 extends ChoiceBlockGenerator {

    /**
     * JSON payload passed from generateParams to applyParams; the field names are the JSON keys,
     * so renaming them changes the payload format.
     */
    public static class ChoiceQuestionData {
        int descriptionNo;

        IntPair data;

        List<Integer> choices;
    }

    /**
     * Only the length is read here: it bounds descriptionNo, and that index is turned into the
     * question key in applyParams.
     */
    private String[] questionTemplates = new String[] {
            "小朋友排队，小红从左数是第%s个，从右数是第%s个，那么队伍里一共有多少个人？",
            "书架上新华字典从左数是第%s本，从右数是第%s本，那么书架上一共有多少本书？",
            "盒子里草莓味的甜甜圈从左数是第%s个，从右数是第%s个，那么盒子里一共有多少个甜甜圈？",
            "盒子里巧克力饼干从左数是第%s个，从右数是第%s个，那么盒子里一共有多少个饼干？",
            "柜子上的玩具机器人从左数是第%s个，从右数是第%s个，那么柜子上一共有多少个玩具？",
            "桌子上香草味的蛋糕从左数是第%s个，从右数是第%s个，那么桌子上一共有多少个蛋糕？"
    };

    private List<Integer> choices;

    @Override
    public String generateParams(String uid) {
        ArgumentChecker.check(uid);

        int sum = ArrayUtil.randomInt(5, 20);
        PairSum pairSum = new PairSumGenerator().getItem(sum);
        // The named item is counted from both ends, so the total is one less than the two
        // positions added: positions 3 and 5, with a sum of 8, give 7 items.
        int answer = pairSum.sum - 1; // -1因为反数从1开始

        ChoiceQuestionData data = new ChoiceQuestionData();
        data.descriptionNo = ArrayUtil.randomInt(questionTemplates.length);
        data.data = new IntPair(pairSum.firstAddend, pairSum.secondAddend);
        // The option list is built from the answer alone, so the choices change only when the
        // answer changes.
        data.choices = IntSequences.sequenceAround(answer);

        return new Json().toJson(data, ChoiceQuestionData.class);
    }

    @Override
    public void applyParams(String configData) {
        ChoiceQuestionData data = new Json().fromJson(ChoiceQuestionData.class, configData);

        int descriptionNo = data.descriptionNo;
        IntPair numberPair = data.data;
        this.choices = data.choices;
        // The two positions fill the question's two placeholders in order, firstAddend as the
        // count from the left and secondAddend as the count from the right.
        setupQon(CharSupport.fromIndex(descriptionNo),
                WordLexicon.numberEntry(numberPair.first),
                WordLexicon.numberEntry(numberPair.second));
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(this.getQonKey());

        List entityDataList = new ArrayList<>();
        for (Integer choice : choices) {
            entityDataList.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }

        template.assignChoices(entityDataList);

        return template;
    }
}
