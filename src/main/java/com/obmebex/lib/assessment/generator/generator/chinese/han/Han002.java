/*
 * Builds a drag-to-match exercise: four numbers are drawn, each shown as a question picture above
 * an empty groove, and the answer pictures with the same numbers are shown shuffled below to be
 * dragged onto them. generateParams draws and shuffles the numbers and returns them as JSON;
 * applyParams stores them in choices before calling setupStaticQon; createTemplate reads choices
 * to load question_n and answer_n assets. A question and its answer share the number n and the
 * same index in the grooves and answers lists.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Han002 extends DragMatchGenerator {
    

    /**
     * JSON payload from generateParams to applyParams; createTemplate reads the first choiceCount
     * entries, so it must hold at least four.
     */
    public static class ChoiceData {
        List<Integer> choices;
    }

    private final int choiceCount = 4; // 选项

    private final int maxNumber = 12;
    private final Asset grooveAsset = new Asset(this.getGeneratorName(), "groove");
    /**
     * Gap used above the question row and on both sides of every groove and option.
     */
    private final float itemSpacing = 40;

    /**
     * Null until applyParams runs; createTemplate depends on it.
     */
    private List<Integer> choices;

    @Override
    public String generateParams(String typeKey) {
        ArgumentChecker.check(typeKey);
        // 随机不同几张图片
        List<Integer> rand = ListUtil.sample(ListUtil.range(1, maxNumber, true), choiceCount);

        // 打乱顺序
        ArrayUtil.shuffle(rand);

        // The numbers are drawn from ListUtil.range(1, maxNumber, true) and shuffled before being
        // stored, so column order is already random.
        ChoiceData choiceData = new ChoiceData();
        choiceData.choices = rand;

        return new Json().toJson(choiceData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData choiceData = new Json().fromJson(ChoiceData.class, params);
        // 保存参数以供设置题干时使用
        this.choices = choiceData.choices;

        // 设置静态qon
        this.setupStaticQon();

    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 基础拖拽区域
        VerticalLayout mainBox = new VerticalLayout();
        mainBox.setGravity(17);
        template.dragPanel.addChild(mainBox);

        // 获取资源前缀
        String namePrefix = this.getGeneratorName();

        HorizontalLayout questions = new HorizontalLayout();
        questions.setGravity(17);
        questions.setMarginTop(itemSpacing);
        mainBox.addChild(questions);

        List<Entity> grooves = new ArrayList<>();
        // 创建插槽
        for (int i = 0; i < choiceCount; i++) {
            // 每个槽有两部分组成
            VerticalLayout column = new VerticalLayout();
            column.setGravity(17);
            questions.addChild(column);

            // Example: choices [7, 2, 11, 5] put "question_7" in column 0; the answer loop reads
            // the same index, so "answer_7" lands at answers index 0, next to groove index 0.
            Asset questionAsset = new Asset(namePrefix, "question_" + String.valueOf(this.choices.get(i)));

            Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
            question.setGravity(17);
            column.addChild(question);

            Entity groove = qonFactory.createSpriteFromTexture(this.grooveAsset.texture);
            // 20 separates the groove from the question picture above it; the side margins spread
            // the columns apart.
            groove.setMarginTop(20);
            // 创建插槽使用
            groove.setGravity(17);
            groove.setMarginLeft(itemSpacing);
            groove.setMarginRight(itemSpacing);
            column.addChild(groove);

            // 加入卡槽列表
            grooves.add(groove);
        }

        List<SpriteEntity> answers = new ArrayList<>();
        // 创建图片
        for (int i = 0; i < choiceCount; i++) {
            Asset answerAsset = new Asset(namePrefix, "answer_" + String.valueOf(this.choices.get(i)));
            SpriteEntity answer = qonFactory.createSpriteFromTexture(answerAsset.texture);

            answers.add(answer);
        }

        // A copy is shuffled for display, so answers keeps the same order as grooves when both
        // reach setMatchEntities.
        List<SpriteEntity> options_order = new ArrayList<>();
        options_order.addAll(answers);
        // 打乱选项
        ArrayUtil.shuffle(options_order);

        // 创建选项
        HorizontalLayout itemsBox = new HorizontalLayout();
        itemsBox.setGravity(17);
        itemsBox.setMarginTop(100);
        // 此处根据选项循环创建
        for (SpriteEntity option : options_order) {
            // 调整间距
            option.setMarginLeft(itemSpacing);
            option.setMarginRight(itemSpacing);
            option.setGravity(17);

            itemsBox.addChild(option);
        }

        mainBox.addChild(itemsBox);

        // 顺序生成引用id
        List<Integer> optionIdxes = ListUtil.range(0, choiceCount);
        // answers and grooves go in index-aligned, plus a copy of answers reordered by these
        // shuffled indices.
        ArrayUtil.shuffle(optionIdxes);
        // 验证选项及答案是否匹配
        template.setMatchEntities(answers, grooves, ListUtil.reorder(answers, optionIdxes));

        // 设置整体页面居中
        template.dragPanel.setGravity(17);

        return template;
    }
}
