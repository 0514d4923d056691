/*
 * Builds a drag-and-drop ordering question: a sentence gives clues about four coloured balls, and
 * the child drags them from a box into four target slots. generateParams only picks which clue
 * sentence to use and returns that index as JSON. applyParams reads it back, selects the matching
 * row of ballIndexSet and sets the question key. createTemplate then makes one source sprite per
 * entry of that row and one target sprite per ball. It places the targets on the destination panel
 * and the balls over a box sprite on the source panel. applyParams must come first, because
 * ballIndex is null until it runs.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic002 extends DragMatchGenerator {

    /**
     * Serialized payload; resourceNo indexes both orderSentences and ballIndexSet, so it must stay
     * below the length of each.
     */
    public static class OrderSelectionData {
        int resourceNo;
    }

    private final Asset blueBall = new Asset(getGeneratorName(), "ball_b");

    private final Asset greenBall = new Asset(getGeneratorName(), "ball_g");

    private final Asset redBall = new Asset(getGeneratorName(), "ball_r");

    private final Asset yellowBall = new Asset(getGeneratorName(), "ball_y");

    private final Asset box = new Asset(getGeneratorName(), "box");

    private final Asset dst = new Asset(getGeneratorName(), "dst");

    private final int slotCount = 4;

    /**
     * Lookup from the numbers in ballIndexSet to colours: 0 is red, 1 green, 2 blue and 3 yellow.
     */
    private Asset[] ballSequence = new Asset[] {
            redBall,
            greenBall,
            blueBall,
            yellowBall
    };

    /**
     * One row per clue sentence, in the same order, so this array and orderSentences must keep the
     * same length. Each row is the left-to-right order its sentence describes; for example, row 0
     * is red, yellow, blue, green.
     */
    private int[][] ballIndexSet = new int[][] {
            new int[] {0, 3, 2, 1},
            new int[] {0, 1, 2, 3},
            new int[] {0, 1, 2, 3},
    };

    private int[] ballIndex;

    private String[] orderSentences = new String[] {
        "第一个球是红色的，绿色的在蓝色的旁边，黄色的在红色的和蓝色的之间，你能把球按照正确的顺序排好吗？",
        "第一个球是红色的，最后一个球是黄色的，绿色的在红色的和蓝色的之间，你能把球按照正确的顺序排好吗？",
        "第二个球是绿色的，红色的在绿色的左边，蓝色的在黄色的和绿色的之间，你能把球按照正确的顺序排好吗？",
    };

    @Override
    public String generateParams(String uid) {
        ArgumentChecker.check(uid);

        OrderSelectionData data = new OrderSelectionData();
        // Only the length of orderSentences is read, which keeps resourceNo a valid row index of
        // ballIndexSet.
        data.resourceNo = ArrayUtil.randomInt(orderSentences.length);

        return new Json().toJson(data, OrderSelectionData.class);
    }

    @Override
    public void applyParams(String configData) {
        OrderSelectionData data = new Json().fromJson(OrderSelectionData.class, configData);
        int resourceNo = data.resourceNo;
        ballIndex = ballIndexSet[resourceNo];
        this.setupQon(CharSupport.fromIndex(resourceNo));
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 2);
        template.setDescription(this.getQonKey());

        // 题干标题的位置
        template.descriptionLayout.setMarginTop(35);

        // Sources are created in ballIndex order, so source i is the ball of colour
        // ballSequence[ballIndex[i]].
        List<Entity> sources = new ArrayList<>();
        for (int i = 0; i < ballIndex.length; ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(ballSequence[ballIndex[i]].atlas);
            entity.setLayoutGravity(17);
            sources.add(entity);
        }

        List<Entity> dsts = new ArrayList<>();
        // One identical target sprite is made per ball, so the source and target lists passed to
        // setMatchData have equal length.
        for (int i = 0; i < ballIndex.length; ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(dst.atlas);
            entity.setLayoutGravity(17);
            dsts.add(entity);
        }

        template.setMatchData(sources, dsts);

        // 目标框
        for (int i = 0; i < slotCount; ++i) {
            // The loop runs to slotCount, which is fixed at 4, so it relies on destEntitySet
            // holding at least four entries, one per ball.
            Entity destEntity = template.destEntitySet[i];
            destEntity.setLayoutGravity(17);
            template.dstPanel.addChild(destEntity);
        }

        // 源球盒
        FrameLayout srcPanel = (FrameLayout)template.srcPanel;
        Entity boxEntity = qonFactory.createSpriteFromTexture(box.atlas);
        boxEntity.setLayoutGravity(17);
        srcPanel.addChild(boxEntity);

        // 源球
        Entity srcEntityHorizontal = qonFactory.layoutTable(Arrays.asList(template.srcEntitySet), 2);
        srcEntityHorizontal.setLayoutGravity(17);
        srcEntityHorizontal.setWidth(350);
        srcEntityHorizontal.setHeight(225);
        srcPanel.addChild(srcEntityHorizontal);

        template.dragPanel.setLayoutGravity(17);

        return template;
    }
}
