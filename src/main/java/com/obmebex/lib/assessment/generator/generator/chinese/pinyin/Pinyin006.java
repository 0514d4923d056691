/*
 * Builds a pick-one question with one question picture and ten answer pictures scattered over a
 * panel, where exactly one picture matches the question. generateParams draws a zero-based correct
 * index and nine distractor indices and serializes them as JSON. applyParams restores them into
 * fields before the template is built. createTemplate loads textures named from those indices plus
 * one, labels each choice with the word resource of the same index, and places the choices at
 * shuffled fixed slots. The correct entity is kept first in the list handed to the template.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pinyin006 extends PickOneGenerator {

    /**
     * JSON shape passed from generateParams to applyParams. Json writes fields by name, so
     * renaming question or distractors makes previously generated params unreadable.
     */
    public static class QuestionState2 {
        List<Integer> distractors;
        int question;
    }

    /**
     * Both limits equal the 23 word resources in pickAsset, so every index drawn for the question
     * or a distractor must stay within them.
     */
    private final int poolSize = 23;
    private final int poolLimit = 23; // 范围
    private final int choiceCount = 10;
    private int question;
    private List<Integer> distractors;
    private final Asset panelAsset = new Asset(this.getGeneratorName(), "panel");

    private Asset[] answerAssets;
    /**
     * One panel-relative offset per choice slot; its length equals choiceCount, so each of the ten
     * shuffled entities gets its own slot.
     */
    private Vector2[] positions = new Vector2[choiceCount];

    /**
     * Maps a zero-based pool index to its word resource; any index outside 0..22 throws
     * ArrayIndexOutOfBoundsException.
     */
    private Resource pickAsset(int pos){
        Resource[] words = {
                WordLexicon.PINYIN006_ANSWER_1, WordLexicon.PINYIN006_ANSWER_2, WordLexicon.PINYIN006_ANSWER_3, WordLexicon.PINYIN006_ANSWER_4, WordLexicon.PINYIN006_ANSWER_5, WordLexicon.PINYIN006_ANSWER_6, WordLexicon.PINYIN006_ANSWER_7,
                WordLexicon.PINYIN006_ANSWER_8, WordLexicon.PINYIN006_ANSWER_9, WordLexicon.PINYIN006_ANSWER_10, WordLexicon.PINYIN006_ANSWER_11, WordLexicon.PINYIN006_ANSWER_12, WordLexicon.PINYIN006_ANSWER_13, WordLexicon.PINYIN006_ANSWER_14,
                WordLexicon.PINYIN006_ANSWER_15, WordLexicon.PINYIN006_ANSWER_16, WordLexicon.PINYIN006_ANSWER_17, WordLexicon.PINYIN006_ANSWER_18, WordLexicon.PINYIN006_ANSWER_19,
                WordLexicon.PINYIN006_ANSWER_20, WordLexicon.PINYIN006_ANSWER_21, WordLexicon.PINYIN006_ANSWER_22, WordLexicon.PINYIN006_ANSWER_23};
        return words[pos];
    }

    public Pinyin006() {
        Vector2 panelCenter = new Vector2(486, 111);
        Vector2[] panelPos = {new Vector2(538, 148), new Vector2(695, 192), new Vector2(838, 134), new Vector2(964, 214),
                new Vector2(542, 346), new Vector2(757, 351), new Vector2(948, 369), new Vector2(573, 517), new Vector2(753, 516),
                new Vector2(930, 512)};

        for(int i = 0; i < positions.length; i++) {
            // sub changes the vector in place, so copying keeps the panel center intact for later
            // iterations; for example (538,148) minus (486,111) gives the offset (52,37) inside
            // the panel.
            positions[i] = panelPos[i].cpy().sub(panelCenter.cpy());
        }
    }

    @Override
    public String generateParams(String argument) {
        ArgumentChecker.check(argument);

        // The argument is only checked and never affects the draw. choiceCount - 1 = 9 distractors
        // plus the correct index fill the ten slots.
        int question = ArrayUtil.randomInt(0, poolSize);
        List<Integer> population = ListUtil.sample(ListUtil.range(0, poolLimit), choiceCount - 1, Collections.singletonList(question));
        QuestionState2 state = new QuestionState2();
        state.question = question;
        state.distractors = population;
        return new Json().toJson(state, QuestionState2.class);
    }

    @Override
    public void applyParams(String params) {
        QuestionState2 state = new Json().fromJson(QuestionState2.class, params);
        question = state.question;
        distractors = state.distractors;
        // createTemplate reads question and distractors, so this must run first; a null
        // distractors list would fail there.
        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());

        HorizontalLayout view = new HorizontalLayout();
        view.setGravity(17);
        qon.contentPanel.addChild(view);

        String generatorName = getGeneratorName();
        Asset qAsset = new Asset(generatorName, "question_" + (question + 1));
        Entity qEntity = qonFactory.createSpriteFromTexture(qAsset.texture);
        qEntity.setGravity(17);
        qEntity.setMarginRight(80);
        view.addChild(qEntity);

        AbsoluteLayout panelView = new AbsoluteLayout();
        panelView.setGravity(17);
        view.addChild(panelView);

        SpriteEntity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panelView.addChild(panelEntity);

        List<SpriteEntity> answerEntities = new ArrayList<>();

        // Slot 0 always holds the correct answer and slots 1..9 hold the distractors. With fewer
        // than nine distractors a slot stays null and the next loop fails; with more than nine the
        // array overflows.
        answerAssets = new Asset[choiceCount];
        answerAssets[0] = new Asset(generatorName, "answer_" + (question + 1));
        for(int i = 0; i < distractors.size(); i++) {
            answerAssets[i + 1] = new Asset(generatorName, "answer_" + (distractors.get(i) + 1)); // 主要对应素材图名与内部数据吻合
        }

        for (int i = 0; i < answerAssets.length; i++) {
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAssets[i].texture);
            answerEntity.setGravity(17);
            answerEntities.add(answerEntity);
            // The label uses the same zero-based index as the texture, so picture answer_(n+1)
            // carries the word at index n.
            putEntityLabel(answerEntity, pickAsset(i == 0 ? question : distractors.get(i - 1)));
        }

        List<SpriteEntity> answerEntities2 = new ArrayList<>();
        answerEntities2.addAll(answerEntities);
        // The shuffled copy only decides screen positions; answerEntities keeps the correct-first
        // order that applyEntities receives.
        ArrayUtil.shuffle(answerEntities2);

        for(SpriteEntity entity: answerEntities2){
            // The position in the shuffled list picks the slot offset, so the slot holding the
            // correct answer changes on each build.
            int index = answerEntities2.indexOf(entity);
            entity.setProperty("layout_x", positions[index].x);
            entity.setProperty("layout_y", positions[index].y);
            panelView.addChild(entity);
        }

        qon.applyEntities(answerEntities);
        qon.bindPickingPanel(panelView);
        qon.view.setZOrder(0);

        return qon;
    }
}
