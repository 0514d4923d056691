/*
 * Builds a drag-to-match question with three picture rows, each showing one sentence image and an
 * 85 by 85 drop mark, and a shuffled bottom row of answer pictures to drag onto the marks.
 * generateParams picks three asset numbers and one sentence number for each, then writes them as
 * JSON. applyParams reads that JSON back into assetNos and sentenceNos and calls setupStaticQon.
 * createTemplate reads both lists to load textures, place the marks and register the correct
 * pairs, so the lists must be set before it runs. startPoints, endPoints, sentenceSizes and the
 * word table in lookupAsset are all indexed by asset number minus one and sentence number minus
 * one, so their shapes must stay in step.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Sentence019 extends DragMatchGenerator {
    // 数据参数
    private List<Integer> assetNos;
    /**
     * Set only by applyParams, and read in parallel with assetNos: entry i is the 1-based sentence
     * number shown for asset assetNos.get(i).
     */
    private List<Integer> sentenceNos;

    // 格子，素材总数
    private final int itemCount = 7;

    // 选项个数
    private final int choiceCount = 3;

    // 每张图片显示的句子个数
    private final int[] sentenceSizes = {1, 2, 2, 1, 1, 1, 1};

    private final float dropRadius = 20;

    // 起点
    Vector2[][] startPoints = {
            {new Vector2(402, 235)},
            {new Vector2(402, 359), new Vector2(284, 235)},
            {new Vector2(283, 359), new Vector2(401, 128)},
            {new Vector2(208, 359)},
            {new Vector2(200, 235)},
            {new Vector2(292, 128)},
            {new Vector2(206, 128)}
    };

    // 终点
    Vector2[][] endPoints = {
            {new Vector2(714, 235)},
            {new Vector2(609, 359), new Vector2(746, 235)},
            {new Vector2(592, 359), new Vector2(665, 128)},
            {new Vector2(287, 359)},
            {new Vector2(455, 235)},
            {new Vector2(400, 128)},
            {new Vector2(615, 128)}
    };


    public Sentence019() {
    }

    /**
     * Rebuilds the word table on every call and returns the entry for a 1-based asset and sentence
     * number, so no 3 with sentenceNo 2 gives WORD_222. The row lengths mirror sentenceSizes, and
     * a sentence number beyond a row's length throws ArrayIndexOutOfBoundsException.
     */
    private Resource lookupAsset(int no, int sentenceNo) {
        Resource[][] wordAsset = {
                {WordLexicon.WORD_218},
                {WordLexicon.WORD_219, WordLexicon.WORD_220},
                {WordLexicon.WORD_221, WordLexicon.WORD_222},
                {WordLexicon.WORD_223},
                {WordLexicon.WORD_224},
                {WordLexicon.WORD_225},
                {WordLexicon.WORD_226}
        };
        return wordAsset[no - 1][sentenceNo - 1];
    }

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        // Draws choiceCount asset numbers from the range 1 to itemCount. Every number must lie
        // within 1..7, because each table here is indexed with the number minus one.
        List<Integer> assetNo = ListUtil.sample(ListUtil.range(1, itemCount, true), choiceCount);
        List<Integer> sentenceNo = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            // Picks a sentence number from 1 up to that asset's sentenceSizes entry, so asset 2
            // yields 1 or 2 while asset 1 always yields 1.
            sentenceNo.add(ArrayUtil.randomInt(1, sentenceSizes[assetNo.get(i) - 1], true));
        }

        QuestionData arg = new QuestionData();
        arg.assetNo = assetNo;
        arg.sentenceNo = sentenceNo;

        // applyParams parses exactly this JSON, so the field names of QuestionData are the
        // contract between the two methods.
        return new Json().toJson(arg, QuestionData.class);
    }

    @Override
    public void applyParams(String params) {
        QuestionData arg = new Json().fromJson(QuestionData.class, params);
        assetNos = arg.assetNo;
        sentenceNos = arg.sentenceNo;

        // Runs only after both lists are assigned, because createTemplate reads them by index.
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
        qon.setDescription(getQonKey());

        VerticalLayout dragPanel = new VerticalLayout();
        dragPanel.setGravity(17);
        qon.dragPanel.addChild(dragPanel);

        String assetsKey = getGeneratorName();

        List<Entity> dstEntityList = new ArrayList<>();
        // Entries are added in the same loop pass as the answers, so src index i and dst index i
        // refer to the same asset; that index pairing is what setMatchEntities receives.
        List<Entity> srcEntityList = new ArrayList<>();
        // 右侧：三个图
        // (1)获取答案图片
        for (int i = 0; i < choiceCount; i++) {
            // The texture path is the asset number plus "/answer", for example "5/answer" for
            // asset 5.
            Asset answerAsset = new Asset(assetsKey, String.valueOf(assetNos.get(i)) + "/" + "answer");
            srcEntityList.add((qonFactory.createSpriteFromTexture(answerAsset.texture)));
        }
        // (2)生成随机顺序的下标
        List<Integer> random1234Orders = ListUtil.range(0, choiceCount);
        // A shuffled permutation of 0..choiceCount-1 that reorders the answer sprites passed as
        // the third argument of setMatchEntities.
        ArrayUtil.shuffle(random1234Orders);

        // 左侧：三组拼图，每组都有一个图和一个方格(entity)
        List<AbsoluteLayout> leftArea = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            AbsoluteLayout itemLayout = new AbsoluteLayout();
            itemLayout.setGravity(3);
            leftArea.add(itemLayout);

            int sentenceNo = sentenceNos.get(i);
            // The path combines the asset number and sentence number, for example "2/question_2".
            Asset imageAsset = new Asset(assetsKey, String.valueOf(assetNos.get(i)) + "/question_" + sentenceNo);
            SpriteEntity imageSprite = qonFactory.createSpriteFromTexture(imageAsset.texture);
            itemLayout.addChild(imageSprite);

            Entity mark = qonFactory.createPlaceholder();

            // The mark's offset inside its row is the end point minus the start point for that
            // asset and sentence. For asset 2, sentence 2 this gives (746 - 284, 235 - 235) =
            // (462, 0).
            float x = endPoints[assetNos.get(i) - 1][sentenceNos.get(i) - 1].x - startPoints[assetNos.get(i) - 1][sentenceNos.get(i) - 1].x;
            float y = endPoints[assetNos.get(i) - 1][sentenceNos.get(i) - 1].y - startPoints[assetNos.get(i) - 1][sentenceNos.get(i) - 1].y;
            mark.setProperty("layout_x", x);
            mark.setProperty("layout_y", y);
            mark.setWidth(85);
            mark.setHeight(85);
            itemLayout.addChild(mark);

            dstEntityList.add(mark);

            Resource answerResource = lookupAsset(assetNos.get(i), sentenceNos.get(i));
            if (GameConfig.launchType == LaunchType.TV) {
                putEntityLabel(mark, answerResource);  // tv端文字放在方格上
            } else {
                putEntityLabel(imageSprite, answerResource);  //移动端文字放在图上
            }


        }

        // 三组拼图，随机贴到左边
        ArrayUtil.shuffle(leftArea);
        // leftArea was shuffled just above, so the on-screen row order no longer follows the
        // pairing order. Each row also gets a 30-pixel top margin as it is added.
        for (AbsoluteLayout v : leftArea) {
            dragPanel.addChild(v);
            v.setMarginTop(30);
        }

        // 输入三对相互正确对应的Entity
        qon.setMatchEntities(srcEntityList, dstEntityList, ListUtil.reorder(srcEntityList, random1234Orders));

        // 初始化底部区域
        HorizontalLayout bottomArea = new HorizontalLayout();
        bottomArea.setGravity(17);
        dragPanel.addChild(bottomArea);
        bottomArea.setMarginTop(100);

        // 设置底部区域
        // 一次性设置三个图
        List<Integer> randomOrder = ListUtil.range(0, choiceCount);
        // This second, independent shuffle sets the order of the answer pictures in the bottom
        // row; it does not reuse random1234Orders.
        ArrayUtil.shuffle(randomOrder);
        for (int i = 0; i < choiceCount; i++) {
            // The cast holds because every srcEntityList entry comes from createSpriteFromTexture.
            SpriteEntity v = (SpriteEntity) srcEntityList.get(randomOrder.get(i));
            v.setMarginLeft(50);
            v.setMarginRight(50);
            bottomArea.addChild(v);
        }

        qon.dragPanel.setGravity(17);
        return qon;
    }

    /**
     * JSON payload passed from generateParams to applyParams. Both lists hold choiceCount entries
     * and are read by the same index.
     */
    public static class QuestionData {
        List<Integer> assetNo;
        List<Integer> sentenceNo;
    }
}
