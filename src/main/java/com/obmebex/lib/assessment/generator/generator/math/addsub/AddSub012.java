/*
 * Builds a four-option question asking which written addition is correct, with every option
 * rendered as text. generateParams samples sums from a PairTable filter and formats the first sum
 * as the answer and the rest with other formatters, in the layout chosen by questionType. It
 * returns the list as libGDX JSON, and applyParams restores that list for createTemplate, which
 * needs it set beforehand.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.core.util.check.ArgumentChecker;
import app.assessment.model.ExpressionFormatter;
import app.assessment.model.IntTriple;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.sum.table.PairTable;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class AddSub012 extends ChoiceCircleGenerator {

    public static class FormulaQuestionState {
        List<String> choices;
    }

    private final int choiceCount = 4;
    private final String questionText = "下面哪个加法算的是正确的？";
    /**
     * These final fields have constant initializers, so Java treats them as constants and the
     * switch in generateParams can use them as case labels. They also serve as the questionType
     * values and the random default.
     */
    private final String simpleFormula = "x+x=x";
    private final String complexFormula = "x+x=x+x";
    private String[] formulas = new String[]{simpleFormula, complexFormula};

    private List<String> choices;
    private PairSumGenerator formulaPicker = new PairSumGenerator();
    private ExpressionFormatter formulaBuilder = new ExpressionFormatter(formulaPicker);

    @Override
    public String generateParams(String jsonQuestionRaw) {
        JsonValue params = ArgumentChecker.check(jsonQuestionRaw);
        // 默认随机
        String questionType = params.getString("questionType", ArrayUtil.randomElement(formulas));
        FormulaQuestionState state = new FormulaQuestionState();

        // 构建算数和算数变式
        PairTable table = new PairTable();
        // 在1-20上产生范围，随机5组数字
        List<IntTriple> selTriple = ListUtil.sample(table.filter.clone().selectByRule("under20", "+", "non"), 5);
        List<PairSum> selSums = new ArrayList<>();
        for (IntTriple item : selTriple) {
            // 去掉1,1
            if (item.first == 1 && item.second == 1) {
                continue;
            }
            PairSum sum = new PairSum(item.first, item.second, item.third);
            selSums.add(sum);
        }
        // If all five samples are kept, removing index 4 leaves four. If one 1+1 triple was
        // skipped from five samples, exactly four remain and this step does nothing.
        if (selSums.size() > 4) {
            selSums.remove(4);
        }

        switch (questionType) {
            case complexFormula:
                state.choices = buildComplexChoices(selSums);
                break;
            case simpleFormula:
                state.choices = buildSimpleChoices(selSums);
                break;
        }

        // 打乱顺序
        FirstFixedSorter.sortKeepingFirst(state.choices);

        // 构建并返回 JSON 字符串
        return new Json().toJson(state, FormulaQuestionState.class);
    }

    @Override
    public void applyParams(String jsonStateRaw) {

        Json json = new Json();
        FormulaQuestionState state = json.fromJson(FormulaQuestionState.class, jsonStateRaw);

        choices = state.choices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 2);

        template.setDescription(getQonKey());

        List<Entity> entities = new ArrayList<>();
        for (String choice : choices) {
            entities.add(qonFactory.createDefaultTextEntity(choice));
        }
        template.setChoices(entities);

        // Runs after setChoices and reads the template's choiceEntities array, giving each option
        // a margin of 15 above and below.
        for (int i = 0; i < template.choiceEntities.length; i++) {
            template.choiceEntities[i].setMarginBottom(15);
            template.choiceEntities[i].setMarginTop(15);
        }

        return template;
    }

    /**
     * Only the first sum goes through formatEquation and becomes index 0; each later sum goes
     * through formatNudgedEquation.
     */
    public List<String> buildComplexChoices(List<PairSum> selSums) {
        List<String> choices = new ArrayList<>();

        PairSum aSum = selSums.get(0);
        String aText = formulaBuilder.formatEquation(aSum);

        choices.add(aText);

        for (int i = 1; i < selSums.size(); i++) {
            choices.add(formulaBuilder.formatNudgedEquation(selSums.get(i)));
        }
        return choices;
    }

    /**
     * Same layout as buildComplexChoices with the other pair of formatters: formatSplitSum for
     * index 0 and formatRoundedSum for the rest.
     */
    public List<String> buildSimpleChoices(List<PairSum> selTriple) {
        List<String> choices = new ArrayList<>();

        PairSum aSum = selTriple.get(0);
        String aText = formulaBuilder.formatSplitSum(aSum);
        choices.add(aText);

        for (int i = 1; i < selTriple.size(); i++) {
            choices.add(formulaBuilder.formatRoundedSum(selTriple.get(i)));
        }

        return choices;
    }
}
