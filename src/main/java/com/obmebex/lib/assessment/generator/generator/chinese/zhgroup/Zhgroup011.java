/*
 * Builds a listen-and-circle question: generateParams picks a question number and three other
 * numbers and writes them to JSON, applyParams restores questionNo and choices and then calls
 * setupStaticQon, createOpening plays a voice prompt chosen by questionNo, and createTemplate
 * shows one labelled image per choice. The choices list keeps the correct number first, and each
 * number picks both an answer image and a word from getTypeForIndex.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.asset.catalog.WordLexicon;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 听音选择：从展示的选项中圈出听到的内容
 */
public class Zhgroup011 extends ChoiceCircleGenerator {

    /**
     * Holder that libGDX Json writes and reads by field name; assetNo is the correct number and
     * choices holds it first, followed by the distractors.
     */
    public static class Zhgroup011Save {

        // 题号
        int assetNo;

        // 选项
        List<Integer> choices;

    }

    // 题号
    private int questionNo;

    // 选项，第一项为正确选项
    private List<Integer> choices;

    // 选项总数量
    private final int choiceCount = 6;

    // 选项展示数量，包括正确答案
    private final int optionCount = 4;

    @Override
    public QuestionOpening createOpening() {

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult description = Formatter.format(this.getGeneratorName(), "listening");
        // The listening prompt comes from questionNo - 1, so it matches the correct image rather
        // than any distractor.
        FormatResult result = Formatter.format(this.getGeneratorName(), CharSupport.fromIndex(questionNo - 1));

        opening.setVoiceAssets(QonFactory.toVoicePaths(description.getParts()));
        opening.setDescription(description.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(result.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String id) {

        ArgumentChecker.check(id);

        // 题号
        int assetNo = ArrayUtil.randomInt(1, choiceCount, true);

        // 选项
        List<Integer> choices = new ArrayList<>();
        choices.add(assetNo);
        // Three distractors (optionCount - 1) are drawn from 1..choiceCount with the correct
        // number passed as the third argument, so choices has optionCount (4) entries with the
        // correct one at index 0.
        choices.addAll(ListUtil.sample(ListUtil.range(1, choiceCount, true), optionCount - 1, Collections.singletonList(assetNo)));

        Zhgroup011Save save = new Zhgroup011Save();
        save.assetNo = assetNo;
        save.choices = choices;

        return new Json().toJson(save, Zhgroup011Save.class);
    }

    @Override
    public void applyParams(String params) {

        Zhgroup011Save save = new Json().fromJson(Zhgroup011Save.class, params);
        this.questionNo = save.assetNo;
        this.choices = save.choices;

        // questionNo and choices are set before setupStaticQon so they hold this question's data
        // by the time it runs.
        this.setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, optionCount, 2);

        // 问题描述
        template.setDescription(this.getQonKey());

        List<Entity> choiceEntities = new ArrayList<>();
        // Entities follow choices order, so the correct answer is the first entity handed to
        // setChoices.
        for (int choice : this.choices) {

            Asset asset = new Asset(this.getGeneratorName(), "/answer_" + choice);
            Entity entity = this.qonFactory.createSpriteFromTexture(asset.texture);
            // Each sprite is labelled with the word at choice - 1; e.g. choice 3 gives index 2,
            // WORD_522.
            this.putEntityLabel(entity, getTypeForIndex(choice - 1));

            entity.setMarginTop(40);
            entity.setMarginBottom(40);
            choiceEntities.add(entity);
        }
        template.setChoices(choiceEntities);

        return template;
    }

    /**
     * Maps the zero-based index 0..5 to the word for answer image index + 1; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    private Resource getTypeForIndex(int index) {
        // @formatter:off
        Resource[] answers = new Resource[] {
                WordLexicon.WORD_381, WordLexicon.WORD_527, WordLexicon.WORD_522,
                WordLexicon.WORD_525, WordLexicon.WORD_1068, WordLexicon.WORD_1030
        };
        // @formatter:on
        return answers[index];
    }
}
