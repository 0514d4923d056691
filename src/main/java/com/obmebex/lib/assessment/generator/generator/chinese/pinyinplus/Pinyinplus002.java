/*
 * Builds a four-choice question that pairs a question image with four pinyin sentences from a
 * fixed list per set. generateParams saves only the set number as JSON. applyParams restores it
 * and calls setupStaticQon. createTemplate reads the set number to load "question_<set>" and to
 * choose the sentence list.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pinyinplus002 extends ChoiceCircleGenerator {
    private final int optionCount = 5;
    /**
     * Passed to the template constructor; the number of sentence choices actually built comes from
     * the list length.
     */
    private final int choiceCount = 4;

    private int assetNo;

    public Pinyinplus002() {

    }

    /**
     * Sets 1 to 4 have their own lists, and any other value, including 5 and the default 0, uses
     * the last list. It returns a mutable copy.
     */
    private List<String> sentencesForSet(int set) {
        List<String> result;

        if (set == 1) {
            result = Arrays.asList("mì fēng zài cǎi mì", "hú dié zài fēi wǔ ", "zhè shì yǔ tiān", "tā zài jiāo huā");

        } else if (set == 2) {
            result = Arrays.asList("guǒ shí chéng shú", "yī kē yáng shù", "yǒu yī zhī niǎo", "jīn tiān xià xuě");
        } else if (set == 3) {
            result = Arrays.asList("tā zài hǎi biān", "yǒu gè xuě rén", "zhè shì dōng tiān", "jīn tiān xià yǔ");
        } else if (set == 4) {
            result = Arrays.asList("jīn tiān xià xuě", "wǒ zài hǎi biān", "yī kē yáng shù", "xuě rén zài kū");
        } else {
            result = Arrays.asList("wǎn fàn zuò hǎo le", "wǒ zài zuò zuò yè", "mā ma zài xǐ wǎn", "shū bāo lǐ yǒu bǐ");
        }
        return new ArrayList<>(result);
    }

    public static class Pinyinplus002SaveData {
        int assetNo;
    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // Draws a set number from 1 to 5; of everything built here, only assetNo is written into
        // the saved data.
        int assetNo = ArrayUtil.randomInt(1, 5, true);
        List<Integer> choices = ListUtil.range(1, 4, true);
        ArrayUtil.shuffle(choices);
        Pinyinplus002SaveData data = new Pinyinplus002SaveData();
        data.assetNo = assetNo;
        return new Json().toJson(data, Pinyinplus002SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyinplus002SaveData data = new Json().fromJson(Pinyinplus002SaveData.class, parameter);
        assetNo = data.assetNo;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 2, 1);
        template.setDescription(getQonKey());

        String assetGroup = getGeneratorName();
        // The question image is named by set, so set 4 loads "question_4".
        Asset questionAsset = new Asset(assetGroup, "question_" + assetNo);
        SpriteEntity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        // 17 = center
        question.setGravity(17);
        question.setMarginRight(40);
        template.contentPanel.addChild(question);

        List<Entity> choiceEntities = new ArrayList<>();
        List<String> sentences = sentencesForSet(assetNo);
        // Every sentence of the set becomes a choice in list order, four per set.
        for (String sentence : sentences) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(sentence));
        }
        template.setChoices(choiceEntities);

        // The loop reads back from template.choiceEntities after setChoices, so it sets a 20-unit
        // top and bottom margin on each entity the template holds.
        for (int i = 0; i < template.choiceEntities.length; i++) {
            Entity choiceEntity = template.choiceEntities[i];
            choiceEntity.setMarginTop(20);
            choiceEntity.setMarginBottom(20);
        }

        return template;
    }
}
