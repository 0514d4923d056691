/*
 * Builds a listening question: the learner hears one pinyin initial and picks its image out of
 * four. generateParams samples four initials from a fixed list, makes the first one the answer and
 * the other three distractors, and serializes them as JSON. applyParams restores them into
 * instance fields and calls setupStaticQon. createOpening and createTemplate both read
 * answerPinyin, so the params must be applied before either one runs.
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
import app.core.util.check.ArgumentChecker;
import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pinyin003 extends ChoiceCircleGenerator {
    public static class ListeningData {
        String answer;
        List<String> distractors;
    }

    private String answerPinyin;
    private List<String> distractorPinyins;

    /**
     * Candidate initials; each one names both an image asset in the generator folder and an audio
     * clip under pinyin/.
     */
    private final String[] initials = {"b", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "q", "t", "x"};

    private final int choiceCount = 4;

    @Override
    public QuestionOpening createOpening() {
        // The opening first plays the generator's formatted "listening" prompt, with its text as
        // the description, and then the answer's clip.
        ListeningQuestionOpening opening = new ListeningQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        // Voice path for the answer; an answer of "m" gives pinyin/m.
        String assetName = "pinyin/" + answerPinyin;

        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setDescription(formatResult.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[]{assetName}));

        return opening;
    }

    @Override
    public String generateParams(String point) {
        ArgumentChecker.check(point);

        List<String> chosenPinyins = ListUtil.sample(Arrays.asList(initials), choiceCount);
        // The list is shuffled after sampling, so which of the four initials lands at index 0 and
        // becomes the answer is random.
        ArrayUtil.shuffle(chosenPinyins);
        String answerPinyin = chosenPinyins.get(0);
        // subList is copied into its own ArrayList so the stored distractors do not depend on the
        // sampled list; it holds choiceCount - 1 = 3 entries.
        List<String> distractorPinyins = new ArrayList<>(chosenPinyins.subList(1, choiceCount));

        ListeningData data = new ListeningData();
        data.answer = answerPinyin;
        data.distractors = distractorPinyins;

        return new Json().toJson(data, ListeningData.class);
    }


    @Override
    public void applyParams(String params) {
        Json json = new Json();
        ListeningData data = json.fromJson(ListeningData.class, params);

        answerPinyin = data.answer;
        distractorPinyins = data.distractors;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 3, 1);

        // 设置主问题
        t.setDescription(getQonKey());

        List<Entity> choices = new ArrayList<>();
        String folderName = getGeneratorName();

        // 正确答案
        Asset answerAsset = new Asset(folderName, answerPinyin);
        // The correct choice is added first, at index 0, before sortKeepingFirst is called.
        choices.add(qonFactory.createSpriteFromTexture(answerAsset.texture));

        // 错误答案
        for (String distractor : distractorPinyins) {
            Asset distractorAsset = new Asset(folderName, distractor);
            choices.add(qonFactory.createSpriteFromTexture(distractorAsset.texture));
        }

        FirstFixedSorter.sortKeepingFirst(choices);
        t.setChoices(choices);

        return t;
    }
}
