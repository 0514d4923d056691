/*
 * Builds a two-option listening question. generateParams picks a dialogue number up to assetCount
 * and one other, different number as the second option, then serialises both to JSON with libGDX
 * Json. applyParams restores assetNo and choices from that JSON and must run before createOpening
 * and createTemplate, which read those fields. The opening plays the generator's "listening"
 * prompt plus the audio of the chosen dialogue. The template shows that dialogue's question image
 * above the two answer images.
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

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <br/>对话结果选择
 * <br/>1 - 6通过语音方式展现了6个问题
 * <br/>然后提出2个可能答案，要求孩子选出正确答案
 * <br/>在问题进行语音播放过程中，屏幕上还同时展示对应的图标。
 */
public class Zhgroup019 extends ChoiceCircleGenerator {

    /**
     * JSON shape shared by generateParams and applyParams; libGDX Json uses the field names as
     * keys, so renaming a field breaks params that were already stored.
     */
    public static class Params {
        int assetNo;
        List<Integer> choices;
    }

    /**
     * Upper bound for the dialogue numbers drawn in generateParams, used both for the correct
     * number and for the range the second option is sampled from.
     */
    private final int assetCount = 6;

    // 最终显示的备选数
    private final int choiceCount = 2;

    // 题目图编号
    private int assetNo;

    // 备选答案编号
    private List<Integer> choices;

    @Override
    public QuestionOpening createOpening() {

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // 实际的提问朗读
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");

        // 此对话对象朗读
        FormatResult formarResultAnimResource = Formatter.format(getGeneratorName(),
                CharSupport.fromIndex(assetNo - 1));

        // The prompt's audio parts become the voice assets and its text becomes the description.
        // The dialogue's parts, formatted from the 0-based index assetNo - 1 (assetNo 1 gives
        // index 0), become the listening assets.
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setDescription(formatResult.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(formarResultAnimResource.getParts()));
        return opening;
    }

    @Override
    public String generateParams(String seed) {

        // Validates the seed argument before anything is drawn.
        ArgumentChecker.check(seed);

        // 题目图编号
        int correctAssetNo = ArrayUtil.randomInt(
                1, assetCount, true);

        // 备选答案
        List<Integer> chioceNums = new ArrayList<>();

        // 加入必选答案，并随机产生其他备选答案
        chioceNums.add(correctAssetNo);
        // Samples one number from the same range with correctAssetNo passed as the exclusion list,
        // so the two options differ and the correct one sits at index 0. For example, a correct
        // number of 4 gives [4, x] with x not equal to 4.
        chioceNums.addAll(
                ListUtil.sample(ListUtil.range(1, assetCount, true), 1, Collections.singletonList(
                        correctAssetNo)));

        Params params = new Params();
        params.assetNo = correctAssetNo;
        params.choices = chioceNums;

        return new Json().toJson(params, Params.class);
    }

    @Override
    public void applyParams(String params) {
        // Restores the two fields the opening and template depend on, then sets up the question
        // with an empty resource array.
        Params p = new Json().fromJson(Params.class, params);

        assetNo = p.assetNo;
        choices = p.choices;

        setupStaticQon(new Resource[0]);

    }

    /**
     * 在这里创建视觉部分
     */
    @Override
    public ChoiceCircleTemplate createTemplate() {

        // The question image goes into contentPanel, and the answer images are passed to
        // setChoices in choices order, so the correct dialogue comes first.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 2, 1);

        template.setDescription(getQonKey());

        // 创建题目图
        Asset assetQuestion = new Asset(getGeneratorName(), "question_" + assetNo);
        Entity entityQuestion = qonFactory.createSpriteFromTexture(assetQuestion.texture);
        entityQuestion.setGravity(17);

        template.contentPanel.addChild(entityQuestion);

        List<Entity> answerEntities = new ArrayList<>();
        // Reads exactly choiceCount entries, so choices must hold at least two numbers, as
        // generateParams produces.
        for (int i = 0; i < choiceCount; i++) {
            Asset answer = new Asset(getGeneratorName(), "answer_" + choices.get(i));
            answerEntities.add(qonFactory.createSpriteFromTexture(answer.texture));
        }

        template.setChoices(answerEntities);

        return template;
    }

}
