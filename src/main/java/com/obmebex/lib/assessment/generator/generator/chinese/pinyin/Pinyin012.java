/*
 * Shows a question picture next to two answer pictures, taken from a numbered asset folder, and
 * opens with a spoken prompt for that question. generateParams draws the folder number.
 * applyParams stores it, and both createTemplate and createOpening read it, so applyParams must
 * come first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.WordLexicon;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 给出一张题目图片和两个选项，并播放该题对应的语音。
 */
public class Pinyin012 extends ChoiceCircleGenerator {

    public static class QuestionConfig {
        /**
         * Folder number of the question, between 1 and 5. It selects both the image folder and the
         * question voice.
         */
        int assetNo;
    }

    private int assetNo;
    private final int choiceCount = 5;
    private final int answerCount = 2;

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, answerCount, answerCount, 1);
        template.setDescription(getQonKey());
        String generatorName = getGeneratorName();

        // Images are looked up by folder, for example assetNo 3 gives "3/question", "3/answer_1"
        // and "3/answer_2".
        Asset question = new Asset(generatorName,assetNo+"/question");
        Entity questionImage = qonFactory.createSpriteFromTexture(question.texture);
        questionImage.setMarginRight(20);
        template.contentPanel.addChild(questionImage);

        List<Entity> answers = new ArrayList<>();
        // answerCount, which is 2, sets the number of answer images loaded here and also the first
        // two arguments of the template.
        for (int i = 0; i < answerCount; i++) {
            Asset answer = new Asset(generatorName, assetNo+"/answer_"+(i+1));
            answers.add(qonFactory.createSpriteFromTexture(answer.texture));
        }
        template.setChoices(answers);
        // The margins are applied to choiceEntities, which exist only after setChoices, so this
        // loop must follow that call.
        for (int i = 0; i < template.choiceEntities.length; i++) {
            Entity entity = template.choiceEntities[i];
            entity.setMarginTop(60);
            entity.setMarginBottom(60);
        }
        return template;
    }

    @Override
    public QuestionOpening createOpening() {
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        Resource voiceAsset = currentAsset();

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // The opening plays the formatted "listening" instruction parts first, and its listening
        // asset is the voice for this question, turned into a Chinese path.
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setDescription(formatResult.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[] {InstructionPath.toZhPath(voiceAsset.getPath())}));
        return opening;
    }

    private Resource currentAsset() {
        Resource[] assets = new Resource[] {
                WordLexicon.questionVoice1,
                WordLexicon.questionVoice2,
                WordLexicon.questionVoice3,
                WordLexicon.questionVoice4,
                WordLexicon.questionVoice5
        };
        // The table has five entries, so assetNo 1 to 5 maps to index 0 to 4; any other value
        // throws ArrayIndexOutOfBoundsException.
        return assets[assetNo-1];
    }

    @Override
    public String generateParams(String rawJson) {
        ArgumentChecker.check(rawJson);
        // The drawn number is stored through the config and read by currentAsset, so it must stay
        // within the five voices listed there.
        int assetNo = ArrayUtil.randomInt(1, 5, true);
        QuestionConfig config = new QuestionConfig();
        config.assetNo = assetNo;
        return new Json().toJson(config, QuestionConfig.class);
    }

    @Override
    public void applyParams(String rawJson) {
        QuestionConfig config = new Json().fromJson(QuestionConfig.class, rawJson);
        assetNo = config.assetNo;
        setupStaticQon(new Resource[] { });
    }
}
