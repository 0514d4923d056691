/*
 * Builds a drag-to-match item with one question picture and one drop target: a question number is
 * drawn, the question image and four answer images are loaded from that number's folder, and the
 * answers are shown shuffled below the question. generateParams returns the number as JSON,
 * applyParams stores it before calling setupStaticQon, and createTemplate uses it to form every
 * asset path.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Han003 extends DragMatchGenerator {
    /**
     * JSON payload; questionNo counts from zero while asset folders count from one.
     */
    public static class QuestionData {
        int questionNo;
    }
    private final int questionCount = 18; // 题目数
    private final int answerCount = 4; // 每个题目的答案数

    // 题目编号
    private int questionNo;

    @Override
    public String generateParams(String typeKey) {
        ArgumentChecker.check(typeKey);
        QuestionData data = new QuestionData();
        // Drawn with ArrayUtil.randomInt(0, questionCount); folder questionNo + 1 is used, so 0
        // maps to folder "1".
        data.questionNo = ArrayUtil.randomInt(0, questionCount);
        return new Json().toJson(data, QuestionData.class);
    }

    @Override
    public void applyParams(String params) {
        QuestionData data = new Json().fromJson(QuestionData.class, params);
        // 保存参数以供设置题干时使用
        this.questionNo = data.questionNo;

        // 设置静态qon
        this.setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1); // 默认的拖拽match模板
        // 设置全局的qonkey
        template.setDescription(getQonKey());

        VerticalLayout mainBox = new VerticalLayout();
        mainBox.setGravity(17);
        template.dragPanel.addChild(mainBox);

        // 获取资源前缀
        String namePrefix = this.getGeneratorName();

        // An absolute layout lets the placeholder sit at a fixed offset beside the question
        // picture.
        AbsoluteLayout questions = new AbsoluteLayout();
        questions.setGravity(17);
        mainBox.addChild(questions);

        mainBox.setMarginTop(40);

        // Example: questionNo 4 loads "5/question" and, below, "5/answer_1" to "5/answer_4".
        Asset questionAsset = new Asset(namePrefix, (questionNo + 1) + "/question");

        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        question.setMarginRight(10);
        questions.addChild(question);

        // This empty 148 by 148 placeholder at (169, 0) in the questions layout is the only drop
        // target.
        PlaceholderEntity answer = qonFactory.createPlaceholder();
        answer.setWidth(148);
        answer.setHeight(148);
        answer.setProperty("layout_x", 169f);
        answer.setProperty("layout_y", 0f);
        questions.addChild(answer);

        List<SpriteEntity> options = new ArrayList<>();
        // 创建图片
        for (int i = 0; i < answerCount; i++) {
            Asset answerAsset = new Asset(namePrefix, (questionNo + 1) + "/answer_" + (i + 1));
            SpriteEntity answerImage = qonFactory.createSpriteFromTexture(answerAsset.texture);
            options.add(answerImage);
        }

        // A copy is shuffled for display, leaving options in file order answer_1 to answer_4 for
        // setMatchEntities.
        List<SpriteEntity> options_order = new ArrayList<>();
        options_order.addAll(options);
        // 打乱选项
        ArrayUtil.shuffle(options_order);

        // 创建选项
        HorizontalLayout itemsBox = new HorizontalLayout();
        itemsBox.setMarginTop(110);
        // 此处根据选项循环创建
        for (SpriteEntity option : options_order) {
            // 调整间距
            option.setMarginLeft(50);
            option.setMarginRight(50);
            itemsBox.addChild(option);
        }

        mainBox.addChild(itemsBox);

        // 生成随机顺序
        List<Integer> optionIdxes = ListUtil.range(0, options.size());
        // options goes in file order with the placeholder as the single target, plus a copy of
        // options reordered by these shuffled indices.
        ArrayUtil.shuffle(optionIdxes);

        // 验证
        template.setMatchEntities(options, new ArrayList<>(Arrays.asList(answer)), ListUtil.reorder(options, optionIdxes));

        template.dragPanel.setGravity(17);
        return template;
    }
}
