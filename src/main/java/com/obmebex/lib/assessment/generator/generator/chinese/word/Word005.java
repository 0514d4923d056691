/*
 * Builds a drag-and-drop question in which four answer images are dragged onto grooves under four
 * question images. generateParams samples four picture numbers and returns them as JSON, and
 * applyParams restores them and calls setupStaticQon. createTemplate, which needs the choices set
 * by applyParams, lays out a row of question columns and a shuffled row of answers. A picture
 * number n names both question_<n> and answer_<n>, and index i in choices lines up a question
 * groove with its answer.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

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

public class Word005 extends DragMatchGenerator {

    private List<Integer> choices;

    private final int choiceCount = 4;
    private final int poolSize = 12; // 图片素材数量
    /**
     * Created once per instance by a field initializer, which runs after the superclass
     * constructor; its texture is reused for every groove sprite.
     */
    private final Asset grooveAsset = new Asset(this.getGeneratorName(), "groove");
    private final float spacing = 40F;

    public Word005() {
        super();
    }

    @Override
    public String generateParams(String paramString) {
        ArgumentChecker.check(paramString);

        // poolSize 为素材数
        List<Integer> choices = ListUtil.sample(ListUtil.range(1, poolSize, true), choiceCount);
        // The sample size is choiceCount, and createTemplate reads choices.get(i) for that many
        // columns, so the two must agree.
        ArrayUtil.shuffle(choices);

        Word005Save save = new Word005Save();
        save.choices = choices;
        return new Json().toJson(save, Word005Save.class);
    }

    @Override
    public void applyParams(String paramString) {
        Word005Save save = new Json().fromJson(Word005Save.class, paramString);
        this.choices = save.choices;

        this.setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(this.qonFactory, -1);
        qon.setDescription(this.getQonKey());

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        qon.dragPanel.addChild(vl);


        String gName = this.getGeneratorName();
        HorizontalLayout questionPanel = new HorizontalLayout();
        questionPanel.setGravity(17);
        questionPanel.setMarginTop(spacing);
        vl.addChild(questionPanel);

        // 题目区域
        List<Entity> questions = new ArrayList<>();
        // Each column stacks question_<n> above a groove sprite. The groove, not the picture, goes
        // into questions, so questions.get(i) is the drop target for picture number
        // choices.get(i).
        for (int i=0; i<choiceCount; i++) {
            VerticalLayout tempVL = new VerticalLayout();
            tempVL.setGravity(17);
            questionPanel.addChild(tempVL);
            // 题目
            Asset asset = new Asset(gName, "question_" + String.valueOf(choices.get(i)));
            Entity e = this.qonFactory.createSpriteFromTexture(asset.texture);
            e.setGravity(17);
            tempVL.addChild(e);
            // 槽
            Entity start = this.qonFactory.createSpriteFromTexture(grooveAsset.texture);
            start.setMarginTop(20);
            start.setGravity(17);
            start.setMarginLeft(40);
            start.setMarginRight(40);
            tempVL.addChild(start);
            questions.add(start);
        }

        List<SpriteEntity> answerItems = new ArrayList<>();
        // Answers are built in the same order as the columns, so answerItems.get(i) belongs with
        // questions.get(i).
        for (int i=0; i<choiceCount; i++) {
            Asset asset = new Asset(gName, "answer_" + String.valueOf(choices.get(i)));
            SpriteEntity e = this.qonFactory.createSpriteFromTexture(asset.texture);
            answerItems.add(e);
        }

        // 随机的图形
        List<SpriteEntity> randomEntity = new ArrayList<>();
        // Shuffling a copy changes only the displayed row and leaves answerItems in order. The
        // copy holds the same entity objects, so the margins set below also apply to the entities
        // passed to setMatchEntities.
        randomEntity.addAll(answerItems);
        ArrayUtil.shuffle(randomEntity);

        HorizontalLayout hl = new HorizontalLayout();
        hl.setGravity(17);
        hl.setMarginTop(100F);
        for (SpriteEntity entity : randomEntity) {
            entity.setMarginLeft(40f);
            entity.setMarginRight(40f);
            entity.setGravity(17);
            hl.addChild(entity);
        }
        vl.addChild(hl);

        // A second, separate permutation of the answers goes in as the third argument, apart from
        // the on-screen order in randomEntity.
        List<Integer> endOrder = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(endOrder);
        qon.setMatchEntities(answerItems, questions, ListUtil.reorder(answerItems, endOrder));
        qon.dragPanel.setGravity(17);

        return qon;
    }

    public static class Word005Save{
        List<Integer> choices;
    }

}
