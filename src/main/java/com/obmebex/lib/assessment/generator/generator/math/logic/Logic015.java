/*
 * Builds a balloon reasoning question. generateParams draws how many balloons a cat and a dog each
 * need, plus an option list around the dog's count, and stores them as JSON. applyParams restores
 * the values and fills the question with two known totals: one cat plus one dog, and two cats.
 * createTemplate shows three baskets, the first two under balloon images for those totals and the
 * last under an empty slot, followed by the options.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;
import app.speech.NumberVoice;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑推理 - 015
 */
public class Logic015 extends ChoiceCircleGenerator {

    /**
     * JSON payload. dog is also the value the options are built around.
     */
    public static class Question {
        int cat;
        int dog;
        List<Integer> choices;
    }

    private final String logicId = "logic015";
    private final int basketCount = 3;  //篮子的个数
    private final int optionCount = 4;
    private final String description = "把小动物放在篮子里，篮子上面栓气球，让它们飞起来。1只猫1只狗需要%s个气球，2只猫需要%s个气球，1只狗最少需要几个气球？";
    private final Asset baskets[] = AssetArrays.buildNumberedAssets(logicId, "basket%d", 1, basketCount, true);
    /**
     * Ten balloon images; a count n selects the entry at n - 1 in createTemplate.
     */
    private final Asset balloons[] = AssetArrays.buildNumberedAssets(logicId, "balloon%d", 1, 10, true);     //气球总数是10个
    private int cat; //一只猫需要的气球数
    private int dog; //一只狗需要的气球数
    private List<Integer> choices;

    /**
     * 生成随机参数，返回QON所需参数字符串
     *
     * @param id QON的唯一ID
     * @return QON的参数JSON字符串
     */
    @Override
    public String generateParams(String id) {
        ArgumentChecker.check(id);

        //生成参数，猫和狗需要的气球数加起来不超过10个
        int cat = ArrayUtil.randomInt(1, 5, true); //一只猫需要的气球数
        int dog = ArrayUtil.randomInt(1, 10 - cat, true); //一只狗需要的气球数

        Question question = new Question();
        question.cat = cat;
        question.dog = dog;
        question.choices = IntSequences.sequenceAround(dog);
        return new Json().toJson(question, Question.class);

    }

    /**
     * 解析参数JSON，准备创建题目所需的数据
     *
     * @param params 参数JSON
     */
    @Override
    public void applyParams(String params) {
        Question question = new Json().fromJson(Question.class, params);

        this.dog = question.dog;
        this.cat = question.cat;
        this.choices = question.choices;

        //问题字符串
        setupStaticQon(NumberVoice.getInstruction(dog + cat), NumberVoice.getInstruction(cat * 2));

    }

    /**
     * 创建题目模板
     */
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.optionCount, 1);

        template.descriptionLayout.getDescriptionText().setText(getQonKey());
        template.descriptionLayout.getDescriptionText().setSize(35);

        HorizontalLayout selectPanel = new HorizontalLayout();
        selectPanel.setGravity(17);
        template.contentPanel.addChild(selectPanel);

        // Totals for the first two baskets, e.g. cat 3 and dog 4 give 7 and 6, which select
        // balloons[6] and balloons[5]. Each total must be between 1 and 10 to index the array.
        int[] display = {dog + cat, cat * 2};
        int i = 0;

        for (; i < basketCount; i++) {

            //选项布局
            VerticalLayout layout = new VerticalLayout();
            layout.setGravity(17);

            //不是最后一列
            if (i != basketCount - 1) {
                layout.setMarginBottom(50);
                //气球
                Entity ballon = qonFactory.createSpriteFromTexture(balloons[display[i] - 1].atlas);
                ballon.setGravity(17);
                layout.addChild(ballon);
            }

            //最后一列
            else {
                //生成空位
                Entity empty = qonFactory.createPlaceholder();
                empty.setGravity(17);
                empty.setWidth(174);
                empty.setHeight(195);
                layout.addChild(empty);
            }

            //篮子
            Entity basket = qonFactory.createSpriteFromTexture(baskets[i].atlas);
            basket.setGravity(17);
            layout.addChild(basket);

            selectPanel.addChild(layout);
        }

        //选项
        List<Entity> objList = new ArrayList<>();
        // Options are shown in the order stored in choices.
        for (Integer o : choices) {
            objList.add(qonFactory.createDefaultTextEntity(String.valueOf(o)));
        }
        template.setChoices(objList);

        return template;
    }
}
