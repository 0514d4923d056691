/*
 * Plays the sound of one vowel and shows four vowel pictures, one of which matches it.
 * generateParams draws four different vowels, keeps the first as the answer and the other three as
 * distractors, then stores them as JSON. applyParams restores them. createTemplate loads one image
 * per vowel name, and createOpening plays the voice file of the answer.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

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
import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 内容：给出一个韵母发音，给出4个选项（图片），选出正确的韵母。
 */
public class Pinyin013 extends ChoiceCircleGenerator {

    public static class ChoiceConfig {
        String answer;
        List<String> distractors;
    }

    /**
     * Six vowel names; each one is both an image asset name and part of a voice path under
     * "pinyin/".
     */
    private final String[] vowels = new String[] {
            "a",
            "i",
            "o",
            "u",
            "e",
            "v"
    };

    private final int optionCount = 4;

    private List<String> distractors;
    private String answer;

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, optionCount-1, 1);
        template.setDescription(getQonKey());

        List<Entity> choices = new ArrayList<>();
        String generatorName = getGeneratorName();

        // The answer image is put first in the choice list, ahead of the distractors, before
        // FirstFixedSorter.sortKeepingFirst runs.
        Asset answerChoice = new Asset(generatorName, answer);
        choices.add(qonFactory.createSpriteFromTexture(answerChoice.texture));

        for (String distractor : distractors) {
            Asset distractorAsset = new Asset(generatorName, distractor);
            choices.add(qonFactory.createSpriteFromTexture(distractorAsset.texture));
        }
        FirstFixedSorter.sortKeepingFirst(choices);
        template.setChoices(choices);
        return template;
    }

    @Override
    public QuestionOpening createOpening() {
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        // The spoken vowel comes from the answer name, for example "o" plays "pinyin/o", so the
        // sound and the correct image always refer to the same vowel.
        String voiceAsset = "pinyin/" + answer;

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setDescription(formatResult.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[] {voiceAsset}));
        return opening;
    }

    @Override
    public String generateParams(String rawJson) {
        ArgumentChecker.check(rawJson);
        List<String> vowelList = Arrays.asList(vowels);
        // Four of the six vowels are sampled and then shuffled, so any of them can become the
        // answer.
        vowelList = ListUtil.sample(vowelList, optionCount);
        ArrayUtil.shuffle(vowelList);
        // The answer is element 0, and subList(1, 4) takes elements 1 to 3 as the three
        // distractors. It is copied into a new ArrayList so that the config does not hold a view
        // of vowelList.
        String correctAnswer = vowelList.get(0);
        List<String> randomDistractors = new ArrayList<>(vowelList.subList(1, optionCount));
        ChoiceConfig config = new ChoiceConfig();
        config.answer = correctAnswer;
        config.distractors = randomDistractors;
        return new Json().toJson(config, ChoiceConfig.class);
    }

    @Override
    public void applyParams(String rawJson) {
        ChoiceConfig config = new Json().fromJson(ChoiceConfig.class, rawJson);
        answer = config.answer;
        distractors = config.distractors;
        setupStaticQon(new Resource[] { });
    }
}
