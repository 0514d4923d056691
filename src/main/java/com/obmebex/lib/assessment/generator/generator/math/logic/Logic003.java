/*
 * Builds a drag-and-drop question in which three rabbits of different colours are placed onto
 * spots on a platform, in the order one of six question texts asks for. generateParams picks the
 * question index and a random arrangement of the draggable rabbits, and returns both as JSON.
 * applyParams stores the matching row of orders and that arrangement, and sets the question key.
 * createTemplate creates the sources and targets from the row, then lays out a horizontal drag
 * row: two rabbits, the platform frame holding the target spots, and the last rabbit. applyParams
 * must run before createTemplate, which reads currentOrder and colorSequence.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Logic003 extends DragMatchGenerator {

    /**
     * resourceNo selects a row of orders and a question key; colorSequence is a permutation of 0
     * to 2 that gives which source rabbit fills each place in the drag row.
     */
    public static class ShuffleQuestionData {
        int resourceNo;

        List<Integer> colorSequence;
    }

    private final Asset blackRabbit = new Asset(getGeneratorName(), "rabbit_black");

    private final Asset greyRabbit = new Asset(getGeneratorName(), "rabbit_grey");

    private final Asset yellowRabbit = new Asset(getGeneratorName(), "rabbit_yellow");

    private final Asset platformAsset = new Asset(getGeneratorName(), "platform");

    private final int orderCount = 6;

    private final int slotCount = 3;

    private final float gapSize = 20;

    /**
     * Reference point in the same coordinate space as destPositions; the target offsets on the
     * platform are measured from it.
     */
    private Vector2 targetPosition = new Vector2(600, 584);

    private Asset[] colorAssets;
    {
        colorAssets = new Asset[slotCount];
        colorAssets[0] = yellowRabbit;
        colorAssets[1] = blackRabbit;
        colorAssets[2] = greyRabbit;
    }

    /**
     * Absolute positions of the three target spots; createTemplate converts them into margins
     * relative to targetPosition.
     */
    private Vector2[] destPositions;
    {
        destPositions = new Vector2[slotCount];
        destPositions[0] = new Vector2(596.5f, 433);
        destPositions[1] = new Vector2(482.5f, 465);
        destPositions[2] = new Vector2(710.5f, 506);
    }

    /**
     * One row per question, indexed by resourceNo, so the array must have orderCount rows. Each
     * entry is an index into colorAssets; row 3, for example, is grey, black, yellow.
     */
    private int[][] orders = new int[][] {
            new int[] {0, 1, 2},
            new int[] {1, 0, 2},
            new int[] {0, 1, 2},
            new int[] {2, 1, 0},
            new int[] {1, 0, 2},
            new int[] {2, 0, 1},
    };

    private int[] currentOrder;

    private List<Integer> colorSequence;

    @Override
    public String generateParams(String uid) {
        ArgumentChecker.check(uid);

        ShuffleQuestionData data = new ShuffleQuestionData();
        // resourceNo ranges over orderCount, which must equal the number of rows in orders.
        int resourceNo = ArrayUtil.randomInt(orderCount);
        // colorSequence is the order in which the rabbits stand in the row to drag from.
        List<Integer> sequence = ListUtil.range(0, slotCount);
        // The shuffle makes each rabbit's place in the drag row independent of its target order.
        ArrayUtil.shuffle(sequence);

        data.resourceNo = resourceNo;
        data.colorSequence = sequence;

        return new Json().toJson(data, ShuffleQuestionData.class);
    }

    @Override
    public void applyParams(String configData) {
        ShuffleQuestionData data = new Json().fromJson(ShuffleQuestionData.class, configData);
        this.currentOrder = orders[data.resourceNo];
        this.colorSequence = data.colorSequence;

        this.setupQon(CharSupport.fromIndex(data.resourceNo));
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 3);
        template.setDescription(this.getQonKey());

        // 题干标题的位置
        template.descriptionLayout.setMarginTop(35);

        List<Entity> sources = new ArrayList<>();
        // Source i and target i both use colorAssets[currentOrder[i]], so each target shows the
        // same rabbit as the source at the same index.
        for (int i = 0; i < currentOrder.length; ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(colorAssets[currentOrder[i]].atlas);
            entity.setLayoutGravity(80);
            sources.add(entity);
        }

        List<Entity> dsts = new ArrayList<>();
        for (int i = 0; i < currentOrder.length; ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(colorAssets[currentOrder[i]].atlas);
            entity.setLayoutGravity(81);
            entity.setVisibility(1);

            dsts.add(entity);
        }

        template.setMatchData(sources, dsts);

        HorizontalLayout layoutRulerH = (HorizontalLayout)template.dragPanel;
        // colorSequence chooses the source index for each place in the row. The first two rabbits,
        // each with a right margin of 20, go before the platform frame.
        template.srcEntitySet[colorSequence.get(0)].setMarginRight(20);
        layoutRulerH.addChild(template.srcEntitySet[colorSequence.get(0)]);

        template.srcEntitySet[colorSequence.get(1)].setMarginRight(20);
        layoutRulerH.addChild(template.srcEntitySet[colorSequence.get(1)]);

        // The platform and the three targets share this frame, so the targets are positioned by
        // margins against the platform.
        FrameLayout layoutRuler = new FrameLayout();
        layoutRuler.setLayoutGravity(81);
        layoutRuler.setMarginRight(20);
        layoutRulerH.addChild(layoutRuler);

        Entity platform = qonFactory.createSpriteFromTexture(platformAsset.atlas);
        platform.setLayoutGravity(81);
        layoutRuler.addChild(platform);

        // 目标位置相对于平台的偏移
        for (int i = 0; i < slotCount; ++i) {
            Entity destEntity = template.destEntitySet[i];
            // A positive x offset becomes a left margin and a negative one a right margin of the
            // same size, so the margin value is never negative. Spot 0 gives dx = 596.5 - 600 =
            // -3.5, a right margin of 3.5, while spot 2 gives a left margin of 110.5.
            float dx = destPositions[i].x - targetPosition.x;
            if (dx > 0) {
                destEntity.setMarginLeft(dx);
            } else {
                destEntity.setMarginRight(-dx);
            }

            // The bottom margin is the y gap from the spot to targetPosition: spot 0 gets 584 -
            // 433 = 151, and spot 2 gets 584 - 506 = 78.
            destEntity.setMarginBottom(targetPosition.y - destPositions[i].y);

            layoutRuler.addChild(destEntity);
        }

        // The third rabbit is added after the platform frame, so the row reads rabbit, rabbit,
        // platform, rabbit.
        layoutRulerH.addChild(template.srcEntitySet[colorSequence.get(2)]);

        template.dragPanel.setLayoutGravity(17);

        return template;
    }
}
