/*
 * Builds a listen-and-judge question with a yes and a no option: generateParams picks a question
 * number and writes it to JSON, applyParams restores questionNo and then calls setupStaticQon,
 * createOpening plays the voice prompt for that number, and createTemplate shows the question
 * image above the two options. correctFlags, indexed by questionNo - 1, decides which option is
 * correct, and that option is placed first in the list handed to PickOneTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 听音判断：看图后在“是”和“否”中选择一个
 */
public class Zhgroup013 extends PickOneGenerator {

    /**
     * Holder that libGDX Json writes and reads by field name; only the question number is kept
     * because the correct option follows from correctFlags.
     */
    public static class Zhgroup013Save {

        // 题号
        int assetNo;

    }

    // 题号
    private int questionNo;

    // 选项图片
    private final Asset yesAsset = new Asset(this.getGeneratorName(), "yes");
    private final Asset noAsset = new Asset(this.getGeneratorName(), "no");

    /**
     * Number of questions; questionNo runs from 1 to optionCount and indexes correctFlags, so the
     * two must keep the same length.
     */
    private final int optionCount = 6;

    /**
     * One flag per question, read at questionNo - 1: true for questions 1, 2, 4 and 5, false for
     * questions 3 and 6.
     */
    private boolean [] correctFlags = new boolean[]{true, true, false, true, true, false};

    @Override
    public QuestionOpening createOpening() {

        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult description = Formatter.format(this.getGeneratorName(), "listening");
        // The listening prompt is chosen from questionNo - 1, the same index used for
        // correctFlags.
        FormatResult result = Formatter.format(this.getGeneratorName(), CharSupport.fromIndex(questionNo - 1));

        opening.setVoiceAssets(QonFactory.toVoicePaths(description.getParts()));
        opening.setDescription(description.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(result.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String id) {

        ArgumentChecker.check(id);

        // 题号
        int assetNo = ArrayUtil.randomInt(1, optionCount, true);

        Zhgroup013Save save = new Zhgroup013Save();
        save.assetNo = assetNo;

        return new Json().toJson(save, Zhgroup013Save.class);
    }

    @Override
    public void applyParams(String params) {

        Zhgroup013Save save = new Json().fromJson(Zhgroup013Save.class, params);
        this.questionNo = save.assetNo;

        // questionNo is set before setupStaticQon so it holds this question's number by the time
        // it runs.
        this.setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {

        PickOneTemplate template = new PickOneTemplate(qonFactory);

        // 问题描述
        template.setDescription(this.getQonKey());

        final String generatorName = this.getGeneratorName();

        List<Entity> answers = new ArrayList<>();

        // options fixes the on-screen order, yes then no, whichever one is correct.
        List<Entity> options = new ArrayList<>();

        SpriteEntity yesSprite = qonFactory.createSpriteFromTexture(this.yesAsset.atlas);
        SpriteEntity noSprite = qonFactory.createSpriteFromTexture(this.noAsset.atlas);
        options.add(yesSprite);
        options.add(noSprite);

        // A true flag makes yesSprite the answer; a false flag makes noSprite the answer.
        // The list answers gets the other sprite.
        if (correctFlags[questionNo - 1]) {

            answers.add(noSprite);
        } else {

            answers.add(yesSprite);
            // Worked case: questionNo 3 reads correctFlags[2] = false, so answers gets the yes
            // sprite and yesSprite now refers to the no sprite.
            yesSprite = noSprite;
        }

        VerticalLayout container = new VerticalLayout();
        {
            container.setGravity(17);
            template.contentPanel.addChild(container);
        }

        {
            // The question image is loaded by number, e.g. question_2 for questionNo 2.
            Asset questionAsset = new Asset(generatorName, "question_" + questionNo);
            Entity questionImage = this.qonFactory.createSpriteFromTexture(questionAsset.texture);
            {
                questionImage.setGravity(17);
                questionImage.setMarginTop(40);
                questionImage.setMarginRight(20);
                container.addChild(questionImage);
            }
        }

        HorizontalLayout optionBar = new HorizontalLayout();
        {
            optionBar.setGravity(17);
            optionBar.setMarginTop(150);
            container.addChild(optionBar);
            for (Entity entity : options) {
                entity.setMarginLeft(80);
                entity.setMarginRight(80);
                optionBar.addChild(entity);
            }
        }

        // The first element, the sprite held by yesSprite, is the answer (PickOneTemplate takes
        // entity 0); the other sprite follows.
        List<Entity> allAns = new ArrayList<>();
        allAns.add(yesSprite);
        allAns.addAll(answers);

        template.applyEntities(allAns);
        // The option row is bound as the area where picks are made.
        template.bindPickingPanel(optionBar);

        return template;
    }

}
