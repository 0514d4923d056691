/*
 * Builds a pick-one question with one question picture and ten unlabelled answer pictures spread
 * over a panel. generateParams draws a zero-based correct index and nine distractors from a pool
 * of 21, then serializes them as JSON. applyParams restores them before the template is built.
 * createTemplate names each texture by its index plus one, scatters the pictures over shuffled
 * fixed slots, and passes them to the template with the correct one first.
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
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pinyin007 extends PickOneGenerator {

    /**
     * JSON carrier between generateParams and applyParams. Json maps fields by name, so renaming a
     * field breaks params that were already stored.
     */
    public static class QuestionDistractorState {
        List<Integer> distractors;
        int question;
    }

    static class NamesState {
        String[] answerNames;
        String[] distractorNames;
    }

    /**
     * Both are 21, so question and distractor indices name textures answer_1 through answer_21.
     */
    private final int poolSize = 21;
    private final int poolLimit = 21; // 范围
    private final int choiceCount = 10;
    private int question;
    private List<Integer> distractors;
    private final Asset panelAsset = new Asset(this.getGeneratorName(), "panel");

    private Asset[] answerAssets;
    /**
     * Offsets inside the panel, one per choice; the layout loop uses one for each of the
     * choiceCount entities.
     */
    private Vector2[] positions = new Vector2[choiceCount];

    public Pinyin007() {
        Vector2 panelCenter = new Vector2(486, 111);
        Vector2[] panelPos = {new Vector2(538, 148), new Vector2(695, 192), new Vector2(838, 134), new Vector2(964, 214),
                new Vector2(542, 346), new Vector2(757, 351), new Vector2(948, 369), new Vector2(573, 517), new Vector2(753, 516),
                new Vector2(930, 512)};

        for(int i = 0; i < positions.length; i++) {
            // Subtracting the panel center turns absolute points into panel-relative ones; for
            // example (695,192) becomes (209,81). cpy is needed because sub overwrites its
            // receiver.
            positions[i] = panelPos[i].cpy().sub(panelCenter.cpy());
        }
    }

    @Override
    public String generateParams(String argument) {
        ArgumentChecker.check(argument);

        // The argument is validated but never used. The nine distractors are sampled so that,
        // together with the question, they fill exactly choiceCount slots.
        int question = ArrayUtil.randomInt(0, poolSize);
        List<Integer> population = ListUtil.sample(ListUtil.range(0, poolLimit), choiceCount - 1, Collections.singletonList(question));
        QuestionDistractorState state = new QuestionDistractorState();
        state.question = question;
        state.distractors = population;
        return new Json().toJson(state, QuestionDistractorState.class);
    }

    @Override
    public void applyParams(String params) {
        QuestionDistractorState state = new Json().fromJson(QuestionDistractorState.class, params);
        question = state.question;
        distractors = state.distractors;
        // question and distractors set here feed createTemplate, which fails on a null list if
        // this has not run.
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

        answerAssets = new Asset[choiceCount];
        // Index 0 is reserved for the correct picture. The distractor loop writes indices 1..size,
        // so the list must hold exactly nine entries or the array is left with a null slot or
        // overflows.
        answerAssets[0] = new Asset(generatorName, "answer_" + (question + 1));
        for(int i = 0; i < distractors.size(); i++) {
            answerAssets[i + 1] = new Asset(generatorName, "answer_" + (distractors.get(i) + 1)); // 主要对应素材图名与内部数据吻合
        }

        for (int i = 0; i < answerAssets.length; i++) {
            SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAssets[i].texture);
            answerEntity.setGravity(17);
            answerEntities.add(answerEntity);
        }

        List<SpriteEntity> answerEntities2 = new ArrayList<>();
        answerEntities2.addAll(answerEntities);
        // Only the copy is shuffled, to pick positions; answerEntities keeps the correct entity at
        // index 0 for applyEntities.
        ArrayUtil.shuffle(answerEntities2);

        for(SpriteEntity entity: answerEntities2){
            // The entity's place in the shuffled order selects its slot offset, so all ten slots
            // are used once.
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
