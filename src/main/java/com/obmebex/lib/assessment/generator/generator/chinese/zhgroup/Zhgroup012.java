/*
 * Builds a two-row drag-to-match question: generateParams picks two groups and a question number
 * within each group, applyParams restores the parallel lists assetNos and groupNos and then calls
 * setupStaticQon, and createTemplate builds one row per group, each with its question images and
 * slots, above a shuffled row of answer images. Entry k of each list belongs to the same row, and
 * the slots and the answers are both collected in row order so that they line up by position.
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
import java.util.List;

/**
 * 拖拽匹配：两个题组，每组把答案图片拖到对应的插槽中
 */
public class Zhgroup012 extends DragMatchGenerator {

    /**
     * Holder that libGDX Json writes and reads by field name; the two lists are parallel, so
     * assetNo.get(k) is a question inside group groupNo.get(k).
     */
    public static class Zhgroup012Save {

        // 题号
        List<Integer> assetNo;

        // 题组序列
        List<Integer> groupNo;
    }

    // 程式化数据
    private List<Integer> assetNos;
    // 程式化数据
    private List<Integer> groupNos;

    // 描述拖拽数量
    private final int groupCount = 2;

    // 题组
    private final int itemCount = 5;

    // 最多答案数量
    private final int maxAnswer = 4;

    private final int limit = 10;

    // 每个组的题目数量，下标为组号减一
    private final int[] groupSizes = new int[]{2, 4, 1, 1, 2};

    // 插槽图片
    private final Asset grooveAsset = new Asset(this.getGeneratorName(), "groove");

    private int[][] indexTable = new int[0][];

    @Override
    public String generateParams(String id) {

        ArgumentChecker.check(id);

        // 组号
        List<Integer> groupNo = ListUtil.sample(ListUtil.range(1, itemCount, true), groupCount);

        // 题号
        List<Integer> assetNo = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {

            // Each question number is bounded by that group's size; for groupNo [2, 5] the bounds
            // are groupSizes[1] = 4 and groupSizes[4] = 2, so assetNo could be [3, 1].
            assetNo.add(ArrayUtil.randomInt(1, groupSizes[groupNo.get(i) - 1], true));
        }

        Zhgroup012Save save = new Zhgroup012Save();
        save.assetNo = assetNo;
        save.groupNo = groupNo;

        return new Json().toJson(save, Zhgroup012Save.class);
    }

    @Override
    public void applyParams(String params) {

        Zhgroup012Save save = new Json().fromJson(Zhgroup012Save.class, params);
        this.assetNos = save.assetNo;
        this.groupNos = save.groupNo;

        // Both lists are assigned before setupStaticQon so they hold this question's data by the
        // time it runs.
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

        List<Entity> matchItems = new ArrayList<>();
        // Each row adds images and slots in turn; matchItems collects the slots in row order, two
        // per row, so two rows give four slots.
        for(int k = 0; k < groupCount; k++){

            HorizontalLayout questionBar = new HorizontalLayout();
            {
                questionBar.setGravity(17);
                questionBar.setMarginTop(80);
                container.addChild(questionBar);
            }

            {
                // Question assets sit under the group and question folders, e.g.
                // group_2/3/question for group 2, question 3.
                Asset questionAsset = new Asset(generatorName, "group_"+this.groupNos.get(k)+"/" + assetNos.get(k) + "/question");
                Entity questionImage = this.qonFactory.createSpriteFromTexture(questionAsset.texture);
                {
                    questionImage.setGravity(17);
                    questionBar.addChild(questionImage);
                    questionImage.setMarginLeft(10);
                    questionImage.setMarginRight(10);
                }

                Entity placeholder = this.qonFactory.createSpriteFromTexture(this.grooveAsset.texture);
                {
                    placeholder.setGravity(17);
                    placeholder.setMarginLeft(10);
                    placeholder.setMarginRight(10);
                    questionBar.addChild(placeholder);
                    matchItems.add(placeholder);
                }
            }

            {
                Asset questionAsset = new Asset(generatorName, "group_"+this.groupNos.get(k)+"/" + assetNos.get(k) + "/question");
                Entity questionImage = this.qonFactory.createSpriteFromTexture(questionAsset.texture);
                {
                    questionImage.setGravity(17);
                    questionBar.addChild(questionImage);
                    questionImage.setMarginLeft(10);
                    questionImage.setMarginRight(10);
                }

                Entity placeholder = this.qonFactory.createSpriteFromTexture(this.grooveAsset.texture);
                {
                    placeholder.setGravity(17);
                    placeholder.setMarginLeft(50);
                    questionBar.addChild(placeholder);
                    matchItems.add(placeholder);
                    placeholder.setMarginLeft(10);
                    placeholder.setMarginRight(10);
                }
            }

        }

        // Answers are built per row as answer_1 and answer_2 from that row's folder, giving four
        // entities in the same row order as matchItems.
        List<SpriteEntity> allentities = new ArrayList<>();
        for(int k = 0; k < groupCount; k++){

            for (int i = 0; i < 2; i++) {

                Asset asset = new Asset(generatorName, "group_"+this.groupNos.get(k)+"/" +assetNos.get(k)+"/answer_" + (i+1));
                SpriteEntity entity = this.qonFactory.createSpriteFromTexture(asset.texture);
                allentities.add(entity);
            }

        }

        // Only this copy is shuffled, for display; allentities keeps row order for
        // setMatchEntities.
        List<SpriteEntity> shuffledentities = new ArrayList<>();
        shuffledentities.addAll(allentities);
        ArrayUtil.shuffle(shuffledentities);

        HorizontalLayout answerBar = new HorizontalLayout();
        {
            answerBar.setGravity(17);
            answerBar.setMarginTop(50);

            for(SpriteEntity entity : shuffledentities){
                entity.setMarginLeft(40);
                entity.setMarginRight(40);
                entity.setGravity(17);
                answerBar.addChild(entity);
            }
            container.addChild(answerBar);
        }

        // A shuffled index list over allentities, used to reorder the answers for the third
        // argument of setMatchEntities.
        List<Integer> matchIndexList = ListUtil.range(0, allentities.size());
        ArrayUtil.shuffle(matchIndexList);

        template.setMatchEntities(allentities, matchItems, ListUtil.reorder(allentities, matchIndexList));

        template.dragPanel.setGravity(17);

        return template;
    }

}
