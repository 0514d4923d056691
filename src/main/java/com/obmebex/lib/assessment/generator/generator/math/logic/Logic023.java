/*
 * Builds a four-option choice item around a spinner picture. generateParams picks a random answer
 * value plus three other values and serializes both as JSON. applyParams restores them into
 * answerIndex and choiceList before setupStaticQon runs. createTemplate shows the spinner and one
 * option sprite per choice, looking each sprite up by its value.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logic023 extends ChoiceCircleGenerator {

    private final String logicId = "logic023";
    private final int choiceTotal = 8;
    private final int choiceCount = 4;
    /**
     * Built with the answer value first, followed by three others; each entry indexes
     * optionAssets, so it must stay below choiceTotal.
     */
    private List<Integer> choiceList; // for choices
    /**
     * Holds the answer value itself, not its position in choiceList.
     */
    private int answerIndex;

    private final Asset spinnerAsset = new Asset(logicId,"spinner"); // 转盘
    private final String[] optionNames = new String[] { "" };
    /**
     * One slot per possible value; createTemplate finds sprites here by the values in choiceList.
     */
    private final Asset[] optionAssets = new Asset[choiceTotal];

    public Logic023() {
        // Option assets are named under getGeneratorName(), while spinnerAsset uses logicId.
        String generatorName = getGeneratorName();
        for (int i = 0; i < optionAssets.length; i++) {
            optionAssets[i] = new Asset(generatorName, optionNames[i]);
        }
    }

    /**
     * JSON carrier passed from generateParams to applyParams.
     */
    public static class Answer {
        int answer;
        List<Integer> choices;
    }

    @Override
    public String generateParams(String arguments) {
        ArgumentChecker.check(arguments);
        int answer = ArrayUtil.randomInt(8);

        // choices
        List<Integer> choices = new ArrayList<>();
        // The answer goes in first, then choiceCount - 1 = 3 values sampled from range(0,
        // choiceTotal), with the answer passed as a one-element third argument.
        choices.add(answer);
        choices.addAll(ListUtil.sample(ListUtil.range(0, choiceTotal), choiceCount - 1, Collections.singletonList(answer)));
        // The answer is at index 0 when the sorter is called.
        FirstFixedSorter.sortKeepingFirst(choices);

        Answer answerObject = new Answer();
        answerObject.answer = answer;
        answerObject.choices = choices;
        return new Json().toJson(answerObject, Answer.class);


    }

    @Override
    public void applyParams(String parameters) {
        Json json = new Json();
        Answer answerObject = json.fromJson(Answer.class, parameters);
        answerIndex = answerObject.answer;
        choiceList = answerObject.choices;
        int rightIndex = answerIndex + choiceCount;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 3, 1);
        template.setDescription(getQonKey());


        // 转盘面板
        FrameLayout spinnerPanel = new FrameLayout();
        spinnerPanel.setGravity(17);
        template.contentPanel.addChild(spinnerPanel);

        // 转盘
        Entity spinner = qonFactory.createSpriteFromTexture(spinnerAsset.atlas);
        spinner.setGravity(17);
        spinnerPanel.addChild(spinner);

        List<Entity> choices = new ArrayList<>();
        // Only the first choiceCount entries are read, so choiceList needs at least four; the
        // sprite order follows choiceList.
        for (int i = 0; i < choiceCount; i++) {
            Entity optionSprite = qonFactory.createSpriteFromTexture(optionAssets[choiceList.get(i)].atlas);
            optionSprite.setGravity(17);
            choices.add(optionSprite);
        }
        // 挑选面板
        template.setChoices(choices);


        return template;
    }
}
