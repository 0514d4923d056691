/*
 * Generates a text-only arithmetic question of type "u+v", "u-v" or "v-u", answered from a grid of
 * choices. generateParams reads the type, number type and carry type, picks a matching triple from
 * PairTable and swaps the operands for "v-u". It then serializes the triple, a description index
 * and the choices through QuestionParams. applyParams builds a question key from the type and the
 * description index and passes spoken instructions for both operands to setupQon. createTemplate
 * turns the stored choices into grid labels.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

import app.sequence.IntSequences;
import app.assessment.model.IntTriple;
import app.sum.table.PairTable;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSub009 extends ChoiceGridGenerator {

    private final String additionType = "u+v";
    private final String subtractionType = "u-v";
    private final String reverseSubtractionType = "v-u";

    /**
     * Bound for descriptionNo. Only these three keys exist, so for any other questionType get
     * returns null and the unboxing throws NullPointerException.
     */
    private Map<String, Integer> typeWeights = new HashMap<>();

    private List<Integer> choices;

    public AddSub009() {
        typeWeights.put(additionType, 1);
        typeWeights.put(subtractionType, 1);
        typeWeights.put(reverseSubtractionType, 1);
    }

    @Override
    public String generateParams(String argument) {
        JsonValue param = ArgumentChecker.check(argument);
        String qType = param.getString("questionType", additionType);
        String numType = param.getString("numberType", "normal");
        String carryType = param.getString("carryType", "non");

        QuestionParams qp = new QuestionParams();
        qp.questionType = qType;
        String qTypeStr = qType;
        // Both subtraction types select "-" rows from the table; any other value, including
        // unknown strings, selects "+".
        if (qType.equals(subtractionType) || qType.equals(reverseSubtractionType)) {
            qTypeStr = "-";
        } else {
            qTypeStr = "+";
        }
        IntTriple problem = ArrayUtil.randomElement(new PairTable().filter.clone().selectByRule(numType, qTypeStr, carryType));
        IntTriple argPair = new IntTriple();
        argPair.third = problem.third;
        // For "v-u" the operands swap while third stays: a triple with first 7 and second 3 is
        // stored as first 3, second 7.
        if (qType.equals(reverseSubtractionType)) {
            argPair.first = problem.second;
            argPair.second = problem.first;
        } else {
            argPair.first = problem.first;
            argPair.second = problem.second;
        }
        qp.descriptionNo = ArrayUtil.randomInt(typeWeights.get(qType));
        // Choices are built from the table's third value, which the swap leaves unchanged.
        qp.choices = IntSequences.sequenceAround(problem.third);
        qp.data = argPair;
        return new Json().toJson(qp, QuestionParams.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        QuestionParams qp = json.fromJson(QuestionParams.class, paramString);
        String qType = qp.questionType;
        IntTriple problem = qp.data;
        int descNo = qp.descriptionNo;
        this.choices = qp.choices;
        // The key is the type, "_", then CharSupport.fromIndex(descNo). The two voice instructions
        // follow data's order, so for "v-u" they speak the swapped operands.
        setupQon(qType + "_" + CharSupport.fromIndex(descNo), NumberVoice.getInstruction(problem.first), NumberVoice.getInstruction(problem.second));
    }

    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate qon = new ChoiceGridTemplate(qonFactory);
        qon.setDescription(getQonKey());
        List<String> choiceList = new ArrayList<>();
        for (Integer choice : this.choices) {
            choiceList.add(String.valueOf(choice));
        }
        qon.setChoicesList(choiceList);

        return qon;
    }

    public static class QuestionParams {
        //算式
        String questionType;
        IntTriple data;
        int descriptionNo;
        List<Integer> choices;
    }

}
