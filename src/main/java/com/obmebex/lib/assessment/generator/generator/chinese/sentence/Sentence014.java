/*
 * Builds a question where the student matches a picture to one of three sentence images.
 * generateParams picks a question number and three choice numbers and serialises them as JSON.
 * applyParams reads them back into questionNo and choices and then calls setupStaticQon.
 * createTemplate reads those two fields without checks to build the question image and the three
 * labelled choice images.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 看图选句子

 说明：学生从题目中的句子（3个）中选出正确（1个）的句子。
 */
public class Sentence014 extends ChoiceCircleGenerator {
    /**
     * Holds the JSON passed between generateParams and applyParams; libGDX Json uses these field
     * names as keys, so renaming a field stops earlier parameter strings from loading.
     */
    public static class Sentence014Data {
        int assetNo;

        List<Integer> choices;
    }

    private int questionNo;

    private List<Integer> choices;

    private final int optionCount = 5;

    private final int answerCount = 3;

    /**
     * Maps a zero-based choice index to its lexicon entry. The single row holds five entries, so
     * no must be 0 to 4, which means choice numbers 1 to 5 once createTemplate subtracts one.
     */
    private Resource pickImage(int no) {
        Resource[][] set = new Resource[][]
                { { WordLexicon.WORD_201, WordLexicon.WORD_202,
                        WordLexicon.WORD_203, WordLexicon.WORD_204,
                        WordLexicon.WORD_205 } };

        return set[0][no];
    }

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);
        int questionNo = ArrayUtil.randomInt(1, 5, true);

        // The question number goes in first, so index 0 of choices is the one tied to the question
        // image. The other answerCount - 1 = 2 numbers are sampled from the range 1..5, and
        // questionNo is handed to the sampler as a one-element list.
        List<Integer> choices = new ArrayList<Integer>();
        choices.add(questionNo);
        choices.addAll(
                ListUtil.sample(ListUtil.range(1, 5, true), answerCount - 1,
                        Collections.singletonList(questionNo)));

        Json json = new Json();
        Sentence014Data params = new Sentence014Data();
        params.assetNo = questionNo;
        params.choices=  choices;
        return json.toJson(params, Sentence014Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Sentence014Data generated = json.fromJson(Sentence014Data.class, params);

        this.questionNo = generated.assetNo;
        this.choices = generated.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, answerCount, 2, 1);
        qon.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        // The question image is named by questionNo, for example "question_3". Each choice below
        // uses its own number, so choice 5 loads "answer_5" and gets lexicon index 4.
        Asset qAsset = new Asset(generatorName, "question_" + questionNo);
        Entity contentImage = qonFactory.createSpriteFromTexture(qAsset.texture);
        contentImage.setMarginRight(20);
        qon.contentPanel.addChild(contentImage);

        List<Entity> imageList = new ArrayList<Entity>();
        // The loop runs answerCount times, so choices must hold at least three entries.
        for (int i = 0; i < answerCount; i++) {
            Asset answerAsset = new Asset(generatorName, "answer_" + choices.get(i));
            SpriteEntity img = qonFactory.createSpriteFromTexture(answerAsset.texture);
            putEntityLabel(img, pickImage(choices.get(i) - 1));
            imageList.add(img);
        }

        qon.setChoices(imageList);

        // The spacing goes on the template's own choice entities, read after setChoices, and not
        // on the sprites in imageList.
        for (int i = 0; i < qon.choiceEntities.length; i++) {
            ChoiceCircleEntity img = qon.choiceEntities[i];
            img.setMarginTop(40);
            img.setMarginBottom(40);
        }

        return qon;
    }

}
