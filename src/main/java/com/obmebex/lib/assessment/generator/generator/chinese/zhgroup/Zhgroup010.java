/*
 * Builds a drag-to-match question in three steps: generateParams picks a question number and three
 * answer numbers and writes them to JSON, applyParams reads that JSON back into questionNo and
 * choices and then calls setupStaticQon, and createTemplate lays out the question image, an arrow
 * and one slot above a shuffled row of answer images. The choices list is shared between these
 * steps, and its first entry is the correct answer, so its order must survive the JSON round trip
 * unchanged.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拖拽匹配：把正确的答案图片拖到箭头后的插槽中
 */
public class Zhgroup010 extends DragMatchGenerator {

    /**
     * Holder that libGDX Json writes and reads by field name, so renaming assetNo or choices means
     * params strings written earlier no longer fill these fields.
     */
    public static class Zhgroup010Save {

        // 题号
        int assetNo;

        // 选项
        List<Integer> choices;

    }

    // 题号
    private int questionNo;

    // 选项，第一项为正确选项
    private List<Integer> choices;

    // 选项数量
    private final int answerCount = 3;

    // 题号最大值
    private final int maxNumber = 5;

    // 插槽图片
    private final Asset grooveAsset = new Asset(this.getGeneratorName(), "groove");

    // 箭头
    private final Asset arrowAsset = new Asset(this.getGeneratorName(), "arrow");

    @Override
    public String generateParams(String id) {

        ArgumentChecker.check(id);

        // 题号
        int assetNo = ArrayUtil.randomInt(1, maxNumber, true);

        // 选项
        List<Integer> choices = new ArrayList<>();
        // 正确选项
        choices.add(assetNo);
        // Two more numbers are sampled from the range 1..maxNumber, with the correct number passed
        // as the third argument, and are appended after it, so index 0 stays the correct answer
        // and choices ends up with answerCount (3) entries.
        choices.addAll(ListUtil.sample(ListUtil.range(1, maxNumber, true), 2,  Collections.singletonList(assetNo)));

        Zhgroup010Save save = new Zhgroup010Save();
        save.assetNo = assetNo;
        save.choices = choices;

        return new Json().toJson(save, Zhgroup010Save.class);
    }

    @Override
    public void applyParams(String params) {

        Zhgroup010Save save = new Json().fromJson(Zhgroup010Save.class, params);
        this.questionNo = save.assetNo;
        this.choices = save.choices;

        // The fields are filled first so they hold this question's data by the time setupStaticQon
        // is called.
        this.setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {

        DragMatchTemplate template = new DragMatchTemplate(this.qonFactory, -1);

        // 问题描述
        template.setDescription(this.getQonKey());

        final String generatorName = this.getGeneratorName();

        VerticalLayout container = new VerticalLayout();
        {
            container.setGravity(17);
            template.dragPanel.addChild(container);
        }

        {
            HorizontalLayout questionBar = new HorizontalLayout();
            {
                questionBar.setGravity(17);
                questionBar.setMarginTop(80);
                container.addChild(questionBar);
            }

            // Question images are looked up by number, e.g. questionNo 4 loads the asset named
            // question_4.
            Asset questionAsset = new Asset(generatorName, "question_" + questionNo);
            Entity questionImage = this.qonFactory.createSpriteFromTexture(questionAsset.texture);
            {
                questionImage.setGravity(17);
                questionBar.addChild(questionImage);
            }

            Entity arror = this.qonFactory.createSpriteFromTexture(this.arrowAsset.atlas);
            {
                arror.setGravity(17);
                arror.setMarginLeft(50);
                questionBar.addChild(arror);
            }

            Entity placeholder = this.qonFactory.createSpriteFromTexture(this.grooveAsset.atlas);
            {
                placeholder.setGravity(17);
                placeholder.setMarginLeft(50);
                questionBar.addChild(placeholder);

            }

            // Sprites are built in choices order, so answerEntities.get(0) is the correct answer;
            // only the first answerCount entries of choices are read.
            List<SpriteEntity> answerEntities = new ArrayList<>();
            for (int i = 0; i < answerCount; i++) {

                Asset asset = new Asset(generatorName, "answer_" + this.choices.get(i));
                SpriteEntity entity = this.qonFactory.createSpriteFromTexture(asset.texture);
                answerEntities.add(entity);
            }

            // Only this copy is shuffled, and it is used just for the on-screen row;
            // answerEntities keeps the choices order for setMatchEntities.
            List<SpriteEntity> allentities = new ArrayList<>();
            allentities.addAll(answerEntities);
            ArrayUtil.shuffle(allentities);

            HorizontalLayout answerBar = new HorizontalLayout();
            {
                answerBar.setGravity(17);
                answerBar.setMarginTop(150);
                for(SpriteEntity entity : allentities){
                    entity.setMarginLeft(40);
                    entity.setMarginRight(40);
                    entity.setGravity(17);
                    answerBar.addChild(entity);
                }
                container.addChild(answerBar);
            }

            // The shuffled index list is used to reorder the answer sprites for the third argument
            // of setMatchEntities.
            List<Integer> matchIndexList = ListUtil.range(0, answerCount);
            ArrayUtil.shuffle(matchIndexList);

            List<Entity> matchItems = new ArrayList<>();
            // The single slot after the arrow is the only match target.
            matchItems.add(placeholder);

            template.setMatchEntities(answerEntities, matchItems, ListUtil.reorder(answerEntities, matchIndexList));
        }

        template.dragPanel.setGravity(17);

        return template;
    }
}
