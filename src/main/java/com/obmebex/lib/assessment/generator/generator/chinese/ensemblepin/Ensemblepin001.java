/*
 * Builds a four-choice character or word question around one of six pictures. generateParams picks
 * a picture number and serializes it in SaveData with libGDX Json; applyParams reads the number
 * back into assetNo and calls setupStaticQon. createTemplate then shows the picture named after
 * that number and offers the four fixed strings that getWordChoices returns for it. The stored
 * number alone decides both the image and the options.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.ensemblepin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ensemblepin001 extends ChoiceCircleGenerator {

    // 图片数量
    private final int assetCount = 6;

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

        // assetNo is drawn from 1 up to assetCount; only this number is saved, so the same
        // parameter string always rebuilds the same question.
        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        // the shuffled list is not used further
        ArrayUtil.shuffle(ListUtil.range(1, choiceCount, true));

        SaveData info = new SaveData();
        info.assetNo = assetNo;

        return new Json().toJson(info, SaveData.class);
    }

    // 获取词语选项
    private List<String> getWordChoices(int assetNo) {
        List<String> wordChoices;
        if (assetNo == 1) {
            wordChoices = Arrays.asList("雨", "河", "线", "布");
        } else if (assetNo == 2) {
            wordChoices = Arrays.asList("蛋", "轮", "瓜", "球");
        } else if (assetNo == 3) {
            wordChoices = Arrays.asList("梨", "苹果", "西瓜", "桃子");
        } else if (assetNo == 4) {
            wordChoices = Arrays.asList("耳", "窗", "目", "风");
        } else if (assetNo == 5) {
            wordChoices = Arrays.asList("水", "火", "土", "木");
        } else {
            wordChoices = Arrays.asList("手套", "帽子", "围巾", "口袋");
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
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        // 问题区域
        Asset questionAsset = new Asset(getGeneratorName(), "question_" + assetNo);
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        template.contentPanel.addChild(question);

        // 选项
        List<Entity> choices = new ArrayList<>();
        // Options keep the list order, so the order inside each getWordChoices list is the order
        // in which they are added to the template.
        for (String wordChoice : getWordChoices(assetNo)) {
            Entity wordEntity = qonFactory.createDefaultTextEntity(wordChoice);
            wordEntity.setMarginLeft(40);
            wordEntity.setMarginRight(40);
            choices.add(wordEntity);
        }
        template.setChoices(choices);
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
