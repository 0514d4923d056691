/*
 * Builds a pick-many question with eight picture options placed on a panel: two correct pictures
 * and six distractors, each at one of eight fixed spots. generateParams draws orderings of the
 * answer and distractor picture indices and stores them as JSON in an AnswerSet. applyParams reads
 * them into answerIndices and distractorIndices before calling setupStaticQon. createTemplate
 * needs those lists: it builds a sprite per index, shuffles all eight together so that list
 * position picks each sprite's spot, and hands the options and answers to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick Many
 */
public class Plant018 extends PickManyGenerator {

    /**
     * 选项数量
     */
    private final int MAX_CNT = 8;
    /**
     * 答案数量
     */
    private final int ANSWER_NUM = 2;
    /**
     * 干扰选项数量
     */
    private final int DISTRACTOR_NUM = MAX_CNT - ANSWER_NUM;

    /**
     * 容器
     */
    private final Asset panelAsset;
    /**
     * 正确答案
     */
    private final Asset[] answerAssets;
    /**
     * 干扰选项
     */
    private final Asset[] distractorAssets;
    /**
     * 选项位置
     */
    private Vector2[] positions;


    // 由 applyParams 设定的下标
    private List<Integer> answerIndices;
    private List<Integer> distractorIndices;

    /**
     * 初始化函数
     */
    public Plant018() {
        this.panelAsset = new Asset(this.getGeneratorName(), "panel");
        this.answerAssets = new Asset[ANSWER_NUM];
        this.distractorAssets = new Asset[DISTRACTOR_NUM];
        // positions holds the top-left corner of each of the eight option spots and is filled at
        // the end of the constructor.
        this.positions = new Vector2[MAX_CNT];

        // 配置参数
        Vector2 MARGIN_DIFF = new Vector2(169, 120);

        // 真实中心点位置
        Vector2[] centers = new Vector2[MAX_CNT];
        // The centers are scattered rather than set on a grid; their order matters only as the
        // slot numbers for the shuffled options.
        centers[0] = new Vector2(204, 135);
        centers[1] = new Vector2(373, 265);
        centers[2] = new Vector2(551, 124);
        centers[3] = new Vector2(803, 127);
        centers[4] = new Vector2(631, 321);
        centers[5] = new Vector2(183, 420);
        centers[6] = new Vector2(456, 462);
        centers[7] = new Vector2(806, 415);

        // 资源加载   答案及干扰选项
        String gName = this.getGeneratorName();
        // Pictures are loaded as answer/1 to answer/2 and distractor/1 to distractor/6; the
        // indices stored by generateParams select from these arrays.
        for (int i = 0; i < ANSWER_NUM; ++i) {
            this.answerAssets[i] = new Asset(
                    gName,
                    "answer/" + (i + 1)
            );
        }
        for (int i = 0; i < DISTRACTOR_NUM; ++i) {
            this.distractorAssets[i] = new Asset(
                    gName,
                    "distractor/" + (i + 1)
            );
        }

        // 相对左上角的坐标
        for (int row = 0; row < MAX_CNT; ++row) {
            // cpy stops the libGDX sub, which changes its receiver, from altering centers or
            // MARGIN_DIFF; e.g. center (204, 135) gives corner (35, 15).
            this.positions[row] = centers[row].cpy().sub(MARGIN_DIFF.cpy());
        }

    }

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);

        // 答案和干扰选项下标
        List<Integer> answers = ListUtil.sample(ListUtil.range(0, ANSWER_NUM), ANSWER_NUM);
        List<Integer> fauxs = ListUtil.sample(ListUtil.range(0, DISTRACTOR_NUM), DISTRACTOR_NUM);


        AnswerSet result = new AnswerSet();
        result.answers = answers;
        result.distractors = fauxs;
        Json json = new Json();
        String jsonStr = json.toJson(result, AnswerSet.class);

        return jsonStr;
    }

    @Override
    public void applyParams(String data) {
        Json json = new Json();
        AnswerSet result = json.fromJson(AnswerSet.class, data);
        this.answerIndices = result.answers;
        this.distractorIndices = result.distractors;
        // The index lists must be set before setupStaticQon, since createTemplate iterates them
        // and no other method assigns them.
        this.setupStaticQon();
    }

    @Override
    public PickManyTemplate createTemplate() {
        // 题干
        PickManyTemplate q = new PickManyTemplate(qonFactory);
        q.setDescription(this.getQonKey());

        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        q.contentPanel.addChild(layout);
        // The absolute option panel sits inside a horizontal layout, which is itself added to the
        // content panel.
        AbsoluteLayout optionPanel = new AbsoluteLayout();
        optionPanel.setGravity(17);
        layout.addChild(optionPanel);

        optionPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));
        Entity src;
        // 选项
        List<Entity> options = new ArrayList<>();
        List<Entity> answers = new ArrayList<>();
        // Answer sprites go into both lists so that applyEntities can tell which options are
        // correct.
        for (Integer pos : this.answerIndices) {
            src = qonFactory.createSpriteFromTexture(this.answerAssets[pos].texture);
            src.setGravity(17);
            answers.add(src);
            options.add(src);
        }
        for (Integer pos : this.distractorIndices) {
            src = qonFactory.createSpriteFromTexture(this.distractorAssets[pos].texture);
            src.setGravity(17);
            options.add(src);
        }
        // After this shuffle an option's list index is its spot number; with the eight options
        // generateParams produces, each index 0..7 matches one entry of positions.
        ArrayUtil.shuffle(options);
        for (Entity ent : options) {
            int optionIndex = options.indexOf(ent);
            src = (SpriteEntity) ent;
            src.setProperty("layout_x", positions[optionIndex].x);
            src.setProperty("layout_y", positions[optionIndex].y);
            optionPanel.addChild(src);
        }
        // options is passed in its shuffled order, the same order used for placement.
        q.applyEntities(options, answers);
        q.bindPickingPanel(optionPanel);
        q.view.setFrameType(0);

        return q;
    }

    public static class AnswerSet {

        List<Integer> answers;

        List<Integer> distractors;
    }

}
