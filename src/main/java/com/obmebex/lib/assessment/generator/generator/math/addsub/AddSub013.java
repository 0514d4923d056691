/*
 * Builds a four-option word problem about monkeys in a tree, using either addition or subtraction,
 * whose options are written expressions. generateParams draws a sum, picks a description and voice
 * key from the add or sub config, and stores the two spoken operands with the expression options
 * as libGDX JSON. applyParams restores them into the choices field that createTemplate shows, so
 * it must run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.speech.NumberVoice;

import java.util.ArrayList;
import java.util.List;

public class AddSub013 extends ChoiceGridGenerator {

    /**
     * u and v are the two numbers read out: the two addends for addition, and the sum and the
     * first addend for subtraction.
     */
    public static class GridQuestionState {
        int u;
        int v;
        List<String> choices;
        String descriptionTemplate;
        String voiceParameter;
    }

    private static class GridItemConfig {
        String computeType;
        String[] description;
    }

    /**
     * Each config has one description, so the random index drawn over it is always 0.
     */
    private GridItemConfig addConfig = new GridItemConfig();
    {
        // 构建描述
        addConfig.computeType = "+";
        addConfig.description = new String[]{
                "树上有%s只小猴子在玩耍，又来了%s只小猴子，现在树上一共有多少只小猴子？",
        };
    }

    private GridItemConfig subConfig = new GridItemConfig();
    {
        subConfig.computeType = "-";
        subConfig.description = new String[]{
                "有%s只小猴子在树上玩耍，%s只被妈妈叫回家了，还剩下多少只？",
        };
    }

    private List<String> choices;

    @Override
    public String generateParams(String jsonQuestionRaw) {

        JsonValue params = ArgumentChecker.check(jsonQuestionRaw);
        // 数值范围
        int min = params.getInt("min", 6);
        int max = params.getInt("max", 20);
        // 计算模式
        String computeType = params.getString("computeType", addConfig.computeType);
        GridQuestionState state = new GridQuestionState();
        int prompt = ArrayUtil.randomInt(min, max, true);
        PairSumGenerator pairGenerator = new PairSumGenerator();
        PairSum pair = pairGenerator.getItem(prompt);
        state.choices = new ArrayList<>();

        if (computeType.equals(addConfig.computeType)) {
            int idx = ArrayUtil.randomInt(addConfig.description.length);
            state.descriptionTemplate = addConfig.description[idx];
            state.voiceParameter = "add_"+ CharSupport.fromIndex(idx);
            // With the pair 4+7=11 the options are "4+7", "4-7", "7-4" and "4+8", with the correct
            // expression first.
            state.u = pair.firstAddend;
            state.v = pair.secondAddend;
            // 构造正确解
            state.choices.add(state.u + "+" + state.v);
            // 构造错误解
            state.choices.add(state.u + "-" + state.v);
            state.choices.add(state.v + "-" + state.u);
            state.choices.add(state.u + "+" + (state.v + 1));
        } else { // sub
            int idx = ArrayUtil.randomInt(subConfig.description.length);
            state.descriptionTemplate = subConfig.description[idx];
            state.voiceParameter = "sub_"+ CharSupport.fromIndex(idx);
            // 构造减法
            state.u = pair.sum;
            state.v = pair.firstAddend;

            // 构造正确解
            state.choices.add(state.u + "-" + state.v);
            // 构造错误解
            state.choices.add(state.u + "+" + state.v);
            state.choices.add(state.v + "-" + state.u);
            state.choices.add(state.u + "-" + (state.v - 1));
        }
        return new Json().toJson(state, GridQuestionState.class);
    }


    @Override
    public void applyParams(String jsonStateRaw) {

        Json json = new Json();
        GridQuestionState state = json.fromJson(GridQuestionState.class, jsonStateRaw);

        int operandA = state.u;
        int operandB = state.v;
        choices = state.choices;
        String descriptionTemplate = state.descriptionTemplate;
        String voiceParameter = state.voiceParameter;

        // The two operands are passed in u, v order, matching the two %s slots in both
        // descriptions.
        setupQon(voiceParameter, NumberVoice.getInstruction(operandA), NumberVoice.getInstruction(operandB));
    }

    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate template = new ChoiceGridTemplate(qonFactory);
        template.setDescription(getQonKey());
        // The strings reach the template in generation order, with the correct expression at index
        // 0.
        template.setChoicesList(choices);

        return template;
    }
}
