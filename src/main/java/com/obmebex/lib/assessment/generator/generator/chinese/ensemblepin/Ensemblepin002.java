/*
 * Builds a four-choice question that pairs one of five pictures with pinyin sentences.
 * generateParams saves only a random picture number in SaveData as JSON; applyParams restores it
 * to assetNo and calls setupStaticQon before createTemplate uses it. createTemplate places the
 * picture in the content panel, turns the four sentences from getWordChoices into text options,
 * and then adds vertical margins to each choice entity the template holds.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.ensemblepin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ensemblepin002 extends ChoiceCircleGenerator {

    // 图片数量
    private final int assetCount = 5;

    // 每轮选择数
    private final int choiceCount = 4;

    // 图片编号
    private int assetNo;

    /**
     * 生成参数
     *
     * @param difficulty 难度
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        // The number runs from 1 up to assetCount, matching the five lists in getWordChoices.
        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        // the shuffled list is not used further
        ArrayUtil.shuffle(ListUtil.range(1, choiceCount, true));

        SaveData info = new SaveData();
        info.assetNo = assetNo;

        return new Json().toJson(info, SaveData.class);
    }

    /**
     * Returns the four pinyin sentences for a picture number; any value other than 1 to 4 gets the
     * fifth list, and the result is a mutable copy.
     */
    private List<String> getWordChoices(int assetNo) {
        List<String> wordChoices = null;
        if(assetNo == 1){
            wordChoices = Arrays.asList("mì fēng zài cǎi mì","hú dié zài fēi wǔ ","zhè shì yǔ tiān","tā zài jiāo huā");
        }else if(assetNo == 2){
            wordChoices = Arrays.asList("guǒ shí chéng shú","yé yé zài zhǒng dì","tā zài chī píng guǒ","jīn tiān xià xuě");
        }else if(assetNo == 3){
            wordChoices = Arrays.asList("tā zài hǎi biān","yú zài shuǐ zhōng","zhè shì chūn tiān","jīn tiān xià yǔ");
        }else if(assetNo == 4){
            wordChoices = Arrays.asList("jīn tiān xià xuě","hái zǐ zài wán shuǎ","tā zài dǎ xuě zhàng","xuě rén zài kū");
        }else {
            wordChoices = Arrays.asList("wǎn fàn zuò hǎo le","wǎn fàn chī wán le","mā mā zài xǐ wǎn","wǒ zài xiě zì");
        }
        // to avoid unmodifiable array
        return new ArrayList<>(wordChoices);
    }

    /**
     * 应用参数
     *
     * @param param 参数
     */
    @Override
    public void applyParams(String param) {
        SaveData info = new Json().fromJson(SaveData.class, param);
        assetNo = info.assetNo;

        // 绑定主要资源
        setupStaticQon();
    }

    /**
     * 创建模板
     *
     * @return 模板
     */
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 2, 1);
        template.setDescription(getQonKey());
        String generatorName = getGeneratorName();

        // 问题区域
        Asset questionAsset = new Asset(generatorName, "question_" + assetNo);
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        question.setMarginRight(40);
        template.contentPanel.addChild(question);

        // 选项
        List<Entity> choices = new ArrayList<>();
        // Text entities are created with default styling and no side margins, unlike
        // Ensemblepin001.
        for (String wordChoice : getWordChoices(assetNo)) {
            Entity wordEntity = qonFactory.createDefaultTextEntity(wordChoice);
            choices.add(wordEntity);
        }
        template.setChoices(choices);
        // Runs after setChoices and styles the entities the template exposes in choiceEntities,
        // adding 20 above and below each option.
        for (ChoiceCircleEntity choiceEntity : template.choiceEntities) {
            choiceEntity.setMarginTop(20);
            choiceEntity.setMarginBottom(20);
        }

        return template;
    }

    /**
     * 参数对象
     */
    public static class SaveData {
        // 图标编号
        int assetNo;
    }
}
