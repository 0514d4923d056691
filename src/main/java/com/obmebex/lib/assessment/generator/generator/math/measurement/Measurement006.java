/*
 * Builds grid-choice word problems about length differences and sums from fixed sentence
 * templates. generateParams picks "sub" or "add", one parameter set from the matching array and
 * two numbers from that set's ranges, then computes the answer, builds choices around it and
 * serializes the type, index, numbers and choices. applyParams maps the type and index back to the
 * same parameter set and passes a key built from them, plus both numbers as spoken instructions,
 * to setupQon. createTemplate shows the stored choices as plain text, so applyParams must run
 * first.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

import app.sequence.IntSequences;
import app.assessment.model.IntPair;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Measurement006 extends ChoiceGridGenerator {

    private final int choiceCount = 4;

    private final String addType = "add";
    private final String subType = "sub";
    /**
     * Pool for a random questionType when params give none.
     */
    private String[] questionTypes = new String[] {
            "add",
            "sub",
    };

    /**
     * One sentence template with two %s slots, plus the bounds for each of its two numbers.
     */
    private static class NumberParameters {
        String description;
        IntPair firstNumber;
        IntPair secondNumber;
    }

    private NumberParameters pipeParameter = new NumberParameters();
    private NumberParameters trainParameter = new NumberParameters();
    private NumberParameters tailParameter = new NumberParameters();
    private NumberParameters tableParameter = new NumberParameters();
    /**
     * Array order matters: parameterNo in the JSON indexes these arrays, so reordering them
     * changes which template an existing params string selects.
     */
    private NumberParameters[] subtractionParameters;
    private NumberParameters[] additionParameters;

    {
        // Each IntPair holds the two bounds passed to ArrayUtil.randomInt for that number.
        pipeParameter.description = "小明家的水管有%s米长,小红家的水管有%s米长。他们两家的水管相差多少米？";
        pipeParameter.firstNumber = new IntPair(30, 60);
        pipeParameter.secondNumber = new IntPair(30, 60);

        trainParameter.description = "一辆卡车有%s米长,一辆汽车有%s米长。火车和汽车的长度差多少米？";
        trainParameter.firstNumber = new IntPair(6, 10);
        trainParameter.secondNumber = new IntPair(2, 4);

        tailParameter.description = "小兔子的尾巴有%s厘米长,小猫的尾巴有%s厘米长。小兔子和小猫的尾巴长度差多少厘米？";
        tailParameter.firstNumber = new IntPair(2, 4);
        tailParameter.secondNumber = new IntPair(30, 50);

        tableParameter.description = "小明的桌子有%s厘米高,小明比桌子高%s厘米。小明有多高？";
        tableParameter.firstNumber = new IntPair(70, 100);
        tableParameter.secondNumber = new IntPair(30, 60);

        // Three subtraction templates and one addition template, so an addition parameterNo is
        // always 0.
        subtractionParameters = new NumberParameters[] {pipeParameter, trainParameter, tailParameter};
        additionParameters = new NumberParameters[] {
                tableParameter
        };
    }


    /**
     * JSON form of one question; questionType and parameterNo together identify the template.
     */
    public static class NumberQuestion {
        // 要生成的问题的类型
        String questionType;     // 问题的类型(add/sub)
        int parameterNo;   // 参数的编号
        int firstNumber;
        int secondNumber;
        List<Integer> choices;
    }

    @Override
    public String generateParams(final String params) {
        final String questionType = ArgumentChecker.check(params).getString("questionType", ArrayUtil.randomElement(questionTypes));

        NumberQuestion question = new NumberQuestion();
        NumberParameters[] parameters;
        // Only "sub" picks the subtraction set; any other value, including an unknown string, uses
        // the addition set.
        if (questionType.equals(subType)) {
            // 下面选择了一个问题的参数
            parameters = subtractionParameters;
        } else {
            parameters = additionParameters;
        }
        // 随机选一组参数
        int parameterNo = ArrayUtil.randomInt(parameters.length);
        //选定了参数
        NumberParameters selected = parameters[parameterNo];
        // 在各自的范围内选择两个数字
        IntPair p1 = selected.firstNumber;
        // Both numbers are drawn from the selected set's bounds; for example, the pipe set draws
        // each one between 30 and 60.
        int firstNumber = ArrayUtil.randomInt(p1.first, p1.second);
        IntPair p2 = selected.secondNumber;
        int secondNumber = ArrayUtil.randomInt(p2.first, p2.second);
        // 大于10的数取整到十位
        if (secondNumber > 10) {
            // Integer division drops the ones digit, so 47 becomes 40; values of 10 or less, such
            // as the train set's 2 to 4, are kept as they are.
            secondNumber = (secondNumber / 10) * 10;
        }

        int answerNumber = 0;
        if (questionType.equals(subType)) {
            // Subtraction uses the absolute difference, so the answer is non-negative whichever
            // number is larger: first 52 and second 40 give 12.
            answerNumber = Math.abs(secondNumber - firstNumber);
        } else {
            // Addition simply sums the two numbers, for example a table height of 85 plus 53
            // rounded down to 50 gives 135.
            answerNumber = secondNumber + firstNumber;
        }
        // Choices come from IntSequences.sequenceAround, seeded with the computed answer.
        question.choices = IntSequences.sequenceAround(answerNumber);
        question.firstNumber = firstNumber;
        question.secondNumber = secondNumber;
        question.questionType = questionType;
        question.parameterNo = parameterNo;

        return new Json().toJson(question, NumberQuestion.class);
    }

    @Override
    public void applyParams(final String params) {
        NumberQuestion question = new Json().fromJson(NumberQuestion.class, params);
        final String questionType = question.questionType;
        final int parameterNo = question.parameterNo;
        final int firstNumber = question.firstNumber;
        final int secondNumber = question.secondNumber;
        this.choices = question.choices;
        // Uses the same branch rule as generateParams, so parameterNo indexes the array it was
        // drawn from.
        if (questionType.equals(subType)) {
            this.selectedParameter = subtractionParameters[parameterNo];
        } else {
            this.selectedParameter = additionParameters[parameterNo];
        }
        // The key joins questionType and CharSupport.fromIndex(parameterNo) with an underscore,
        // and each number is passed as its NumberVoice instruction.
        this.setupQon(questionType + "_" + CharSupport.fromIndex(parameterNo),
                NumberVoice.getInstruction(firstNumber),
                NumberVoice.getInstruction(secondNumber));
    }

    /**
     * State set by applyParams and read by createTemplate.
     */
    private NumberParameters selectedParameter;
    private List<Integer> choices;

    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate template = new ChoiceGridTemplate(qonFactory);
        template.setDescription(this.getQonKey());

        // Choices become decimal strings in their stored order for the grid.
        List<String> choiceStrings = new ArrayList<>();
        // 选项用正常的文字表示
        for (Integer choice : choices) choiceStrings.add(String.valueOf(choice));

        template.setChoicesList(choiceStrings);
        return template;
    }
}
