/*
 * Builds a listening choice question made of a question image, two answer images and an audio
 * prompt. generateParams picks one of six question sets and serializes its number. applyParams
 * restores that number into assetIndex, which createOpening and createTemplate both read, so it
 * must run first. The set number selects both the lexicon audio resource and the image paths
 * "<n>/question" and "<n>/answer_k".
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础拼音+测评 - 听音选择
 *
 */
public class Pinyinplus019 extends ChoiceCircleGenerator {

    private final int choiceCount = 6;

    /**
     * Number of answer sprites per set. It is also passed twice to the template constructor.
     */
    private final int answerCount = 2;

    /**
     * One-based set number. If it is left at 0, getQuestionAsset indexes -1 and throws.
     */
    private int assetIndex;

    /**
     * Maps the set number to its audio resource, so set 3 returns entry 2,
     * PINYINPLUS019_QUESTION_3.
     */
    private Resource getQuestionAsset() {
        Resource[] assets = {
                WordLexicon.PINYINPLUS019_QUESTION_1,
                WordLexicon.PINYINPLUS019_QUESTION_2,
                WordLexicon.PINYINPLUS019_QUESTION_3,
                WordLexicon.PINYINPLUS019_QUESTION_4,

                WordLexicon.PINYINPLUS019_QUESTION_5,
                WordLexicon.PINYINPLUS019_QUESTION_6
        };

        return assets[assetIndex - 1];
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // The instruction text and its voice parts come from the generator's "listening" entry.
        // The listening audio is the question resource's path, converted by
        // InstructionPath.toZhPath.
        FormatResult description = Formatter.format(getGeneratorName(), "listening");
        Resource asset = getQuestionAsset();

        opening.setVoiceAssets(QonFactory.toVoicePaths(description.getParts()));
        opening.setDescription(description.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[]{InstructionPath.toZhPath(asset.getPath())}));
        return opening;
    }

    @Override
    public String generateParams(String parameters) {
        // Parameters are only validated, and no caller option affects the draw.
        ArgumentChecker.check(parameters);

        // The set number must fall in 1..6 to index the six entries of getQuestionAsset.
        int assetNo = ArrayUtil.randomInt(1, 6, true);

        ChoiceData c = new ChoiceData();
        c.assetNo = assetNo;

        Json json = new Json();
        return json.toJson(c, ChoiceData.class);
    }

    @Override
    public void applyParams(String parameters) {
        Json json = new Json();
        ChoiceData d = json.fromJson(ChoiceData.class, parameters);
        assetIndex = d.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, answerCount, answerCount, 1);
        t.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        Asset asset = new Asset(generatorName, assetIndex + "/question");
        SpriteEntity question = qonFactory.createSpriteFromTexture(asset.texture);
        question.setMarginRight(20);
        t.contentPanel.addChild(question);

        List<SpriteEntity> choices = new ArrayList<>();

        // Answers load in the fixed order answer_1, answer_2, and nothing is shuffled here.
        for (int i = 0; i < answerCount; i++) {
            asset = new Asset(generatorName, assetIndex + "/answer_" + (i + 1));
            SpriteEntity choice = qonFactory.createSpriteFromTexture(asset.texture);
            choices.add(choice);
        }

        t.setChoices(choices);

        // Margins are applied to the template's choiceEntities, read after setChoices has received
        // the sprites.
        for (int i = 0; i < t.choiceEntities.length; i++) {
            ChoiceCircleEntity choice = t.choiceEntities[i];
            choice.setMarginTop(60);
            choice.setMarginBottom(60);
        }

        return t;
    }

    /**
     * JSON payload carrying the set number from generateParams to applyParams.
     */
    public static class ChoiceData {
        int assetNo;
    }
}
