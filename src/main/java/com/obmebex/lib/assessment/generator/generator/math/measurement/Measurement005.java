/*
 * Builds a circle-choice question that asks how long a fence is when each section is one meter,
 * answered by counting the sections. generateParams picks a section count and numeric choices
 * around it and serializes them. applyParams restores them into fields. createTemplate draws a
 * background and places that many section sprites at fixed offsets in a row, so applyParams must
 * run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.ListChains;
import app.resource.Resource;

import java.util.List;

public class Measurement005 extends ChoiceCircleGenerator {

    private final int choiceCount = 4;

    // 问题的描述
    private final String questionText = "一格栅栏是一米长，下面图中的栅栏一共有多长？";

    // 栅栏的背景
    private final Asset backgroundAsset = new Asset(this.getGeneratorName(), "background");

    // 一格栅栏
    private final Asset objectAsset = new Asset(this.getGeneratorName(), "object");

    // 第1格栅栏的放置位置
    private final Vector2 firstObjectPosition = new Vector2(40f, 167f);
    // 每格栅栏的偏移
    private final Vector2 objectStep = new Vector2(40f, 0f);

    /**
     * Bounds on the section count, which is also the correct answer.
     */
    private final Integer minLength = 5;
    private final Integer maxLength = 10;

    /**
     * JSON form; objectLength is both the number of sections drawn and the answer.
     */
    public static class ObjectCountQuestion {
        int objectLength;
        List<Integer> choices;
    }

    @Override
    public String generateParams(final String params) {
        ObjectCountQuestion question = new ObjectCountQuestion();
        int objectLength = question.objectLength = ArrayUtil.randomInt(minLength, maxLength, true);

        // 选择题的选项
        question.choices = ListChains.uniqueChain(
                objectLength,
                ListUtil.range(objectLength - 2, objectLength + 2), choiceCount);

        // Choices come from ListChains.uniqueChain, seeded with objectLength and the candidate
        // range from objectLength - 2 to objectLength + 2, asking for choiceCount values.
        return new Json().toJson(question, ObjectCountQuestion.class);
    }

    @Override
    public void applyParams(final String params) {
        ObjectCountQuestion question = new Json().fromJson(ObjectCountQuestion.class, params);
        this.objectLength = question.objectLength;
        this.choices = question.choices;
        this.setupStaticQon(new Resource[0]); // 问题没有额外参数
    }

    /**
     * State set by applyParams and read by createTemplate.
     */
    private int objectLength;
    private List<Integer> choices;

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(this.getQonKey());

        FrameLayout rows = new FrameLayout();
        rows.setGravity(1); // 水平居中
        template.contentPanel.addChild(rows);

        // The background is added to the frame before any section.
        Entity background = qonFactory.createSpriteFromTexture(backgroundAsset.atlas);
        rows.addChild(background);
        // cursor refers to the same vector as firstObjectPosition and is only read here, so the
        // field keeps its value.
        Vector2 cursor = firstObjectPosition;

        for(int i = 0; i < objectLength; ++i) {
            Entity object = qonFactory.createSpriteFromTexture(objectAsset.atlas);
            // Section i sits at firstObjectPosition + i * objectStep; with (40,167) and step
            // (40,0), section 3 lands at x=160, y=167, so all sections share one line.
            object.setX(cursor.x + objectStep.x * i);
            object.setY(cursor.y + objectStep.y * i);

            rows.addChild(object);
        }
        // Choices are shown as number texts in the factory's default color.
        template.setChoicesArray(qonFactory.createNumberTexts(choices, 60, QonFactory.DEFAULT_COLOR));
        return template;
    }
}
