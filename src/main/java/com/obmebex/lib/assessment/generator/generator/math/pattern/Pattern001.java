/*
 * Builds a counting-sequence question whose numbers grow in font size, plus number choices that
 * differ in value, size and colour. generateParams draws the sequence length, start and colour,
 * derives the answer and its choices, and serializes them as GeneratorState JSON. applyParams
 * reads that JSON back into the private fields and calls setupStaticQon, and createTemplate
 * renders from those fields. applyParams must run before createTemplate, because choices and
 * sampleColor stay null until then.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.sequence.ListChains;
import app.tuple.Triple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Pattern001 extends ChoiceCircleGenerator {

    @Override
    public String generateParams(String argumentString) {

        // The answer is start + length - 1, the last term of start, start + 1, and so on, which
        // createTemplate replaces with "?"; start 3 and length 7 give 9.
        GeneratorState state = new GeneratorState();

        // 可调参数: 序列长度
        state.length = ArrayUtil.randomInt(6, 8);

        // 序列起始值
        state.start = ArrayUtil.randomInt(1, 5);

        // 正确答案
        Integer answer = state.start + state.length - 1;

        // 可调参数: 选项值续集
        List<Integer> answerChoiceSpan = ListUtil.range(
                answer - 2,
                answer + 2);

        // 可调参数：选项字体大小
        Integer answerSize = (int) (baseSize * (1 + state.length * sizeGrowth));
        // With length 7 the answer size is (int)(32 * (1 + 7 * 0.2f)) = 76, so the size candidates
        // are 76, 38 and 114.
        List<Integer> answerChoiceSize = Arrays.asList(
                answerSize,
                (int) (answerSize * (0.5f)),
                (int) (answerSize * (1.5f)));

        // 可调参数：颜色
        Color answerColor = ArrayUtil.randomElement(sampleColors);
        List<Color> answerChoiceColor = ListUtil.sample(
                Arrays.asList(sampleColors),
                sampleColors.length - 1,
                Collections.singletonList(answerColor));

        // The whole sequence is drawn in the answer's colour. The answer triple goes to
        // uniqueChain first, and the pool is every combination of the five values, three sizes and
        // sampled colours. No sorter runs here, so createTemplate shows the choices in the order
        // uniqueChain returns them.
        state.sampleColor = answerColor;

        // 选项
        state.choices = ListChains.uniqueChain(
                new Triple<>(answer, answerSize, answerColor),
                Triple.cartesian(answerChoiceSpan, answerChoiceSize, answerChoiceColor),
                choiceCount);

        return new Json().toJson(state, GeneratorState.class);
    }

    @Override
    public void applyParams(String state) {
        // Only the fields written by generateParams are restored here, so the same JSON string
        // rebuilds the same sequence and choices.
        GeneratorState generatorState = new Json().fromJson(GeneratorState.class, state);
        this.length = generatorState.length;
        this.start = generatorState.start;
        this.choices = generatorState.choices;
        this.sampleColor = generatorState.sampleColor;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        t.setDescription(getQonKey());

        // 主要内容
        ContainerEntity container = new HorizontalLayout();
        // Term i is sized (int)(baseSize * (1 + i * sizeGrowth)), so with length 7 the sizes run
        // 32, 38, 44 and on up to 70 at the "?" slot.
        for(int i = 0; i < length; i++) {
            String text = String.valueOf(start + i);
            // The last term's number is hidden behind "?", so its value is what the player has to
            // pick.
            if (i == length - 1) {
                text = "?";
            }

            int size = (int) (baseSize * (1 + i * sizeGrowth));
            Entity sample = qonFactory.createText(
                    text,
                    size, sampleColor,
                    "shared/font/arial.ttf"
            );
            sample.setMargin(labelOffset);
            sample.setGravity(80);
            container.addChild(sample);
        }
        t.contentPanel.addChild(container);

        // 选项
        List<Entity> choiceEntities = new ArrayList<>();
        // Each choice triple is drawn as its value text, at its size and in its colour.
        for (Triple<Integer, Integer, Color> choice : choices) {
            choiceEntities.add(qonFactory.createTextEntityWithColor(
                    String.valueOf(choice.getFirst()),
                    choice.getSecond(),
                    choice.getThird()));
        }
        t.setChoices(choiceEntities);

        return t;
    }


    // region Private Fields

    private int length;

    private int start;

    private List<Triple<Integer, Integer, Color>> choices;

    private Color sampleColor;

    // endregion

    // region Private Const Fields

    private final int choiceCount = 4;

    private final Color[] sampleColors = new Color[] {
            new Color(0x6495EDFF),
            new Color(0x333333ff),
            new Color(0x28AE7BFF)
    };

    /**
     * baseSize and sizeGrowth feed both the answer size in generateParams and the term sizes in
     * createTemplate, so changing either one rescales both.
     */
    private final int baseSize = 32;

    private final float sizeGrowth = 0.2f;

    private final int labelOffset = 20;

    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";

    // endregion

    // region GeneratorState

    public static class GeneratorState {

        /**
         * Mirrors the four private fields and is the only data carried from generateParams to
         * applyParams.
         */
        int length;

        int start;

        List<Triple<Integer, Integer, Color>> choices;

        Color sampleColor;

    }

    // endregion

}
