/*
 * Builds a listening question from one of six numbered question pictures, shown above four word
 * choices, with audio picked by the same number. generateParams saves the number as JSON through
 * SaveData, and applyParams restores it into assetNo and calls setupStaticQon. createTemplate
 * builds the picture and word choices, and createOpening builds the prompt and listening audio.
 * Both read assetNo, so applyParams runs first.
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

import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Zhgroup009 extends ChoiceCircleGenerator {

    private final int assetRange = 6; // 选择 range 个词库
    private final int choiceCount = 4; // 单词个数

    private int assetNo; // 当前素材编号

    public Zhgroup009() {
    }

    /**
     * Assets 1 to 5 have explicit cases, and every other value, including 6, gets the animal list;
     * a fresh ArrayList is returned each call, so callers may change it.
     */
    private List<String> getTopicWords(int i) {
        switch (i) {
            case 1:
                return new ArrayList<>(Arrays.asList(new String[]{"太阳", "球", "云", "地球"}));
            case 2:
                return new ArrayList<>(Arrays.asList(new String[]{"手指", "山", "花朵", "人"}));
            case 3:
                return new ArrayList<>(Arrays.asList(new String[]{"冰箱", "嘴巴", "空调", "方块"}));
            case 4:
                return new ArrayList<>(Arrays.asList(new String[]{"荷花", "松树", "船", "猫"}));
            case 5:
                return new ArrayList<>(Arrays.asList(new String[]{"太阳", "老人", "天气", "蛋"}));
        }
        return new ArrayList<>(Arrays.asList(new String[]{"猫", "老虎", "羊", "鸡"}));
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        int asset = ArrayUtil.randomInt(1, assetRange, true);

        List<Integer> options = ListUtil.range(Integer.valueOf(1), Integer.valueOf(choiceCount), true);
        ArrayUtil.shuffle(options);

        SaveData saveData = new SaveData();
        saveData.assetNo = asset; // 题目

        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String data) {
        final SaveData saveData = new Json().fromJson(SaveData.class, data);
        this.assetNo = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.choiceCount, 1);
        template.setDescription(getQonKey());

        // The picture path is question_ plus the asset number, e.g. question_4 for asset 4.
        Asset asset = new Asset(getGeneratorName(), "question_" + this.assetNo);
        Entity sprite = qonFactory.createSpriteFromTexture(asset.texture);
        sprite.setGravity(17);
        template.contentPanel.addChild(sprite);

        List<Entity> options = new ArrayList<>();
        List<String> labels = getTopicWords(this.assetNo);
        // Word entities are added in list order, so the first word for the asset becomes the first
        // choice, each with a margin of 20 on both sides.
        labels.forEach(label -> {
            Entity answer = qonFactory.createDefaultTextEntity(label);
            answer.setMarginLeft(20);
            answer.setMarginRight(20);
            options.add(answer);
        });

        template.setChoices(options);

        return template;
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // The fixed listening key supplies the prompt text and its voice paths; the asset-specific
        // audio is keyed by CharSupport.fromIndex of assetNo - 1, so asset 6 passes index 5.
        FormatResult format = Formatter.format(getGeneratorName(), "listening");
        FormatResult formatNumber = Formatter.format(getGeneratorName(), CharSupport.fromIndex(this.assetNo - 1));

        opening.setVoiceAssets(QonFactory.toVoicePaths(format.getParts()));
        opening.setDescription(format.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(formatNumber.getParts()));

        return opening;
    }

    public static class SaveData {

        /**
         * libGDX Json reads and writes this field by name, so the JSON key is assetNo.
         */
        int assetNo;

    }
}
