/*
 * Builds a drag-and-match question in which numbered cards are dragged into slots in ascending or
 * descending order. generateParams samples the numbers and stores them with their count and the
 * order. applyParams restores these fields and sets up the question for the order. createTemplate
 * makes one card per number plus one slot per number, works out the expected card order by sorting
 * the values, and hands cards and slots to the template before placing them on its panels.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 拖拽数字卡片，把数字按升序或降序排列
 */

public class Counting013 extends DragMatchGenerator {
    /**
     * Numbers in the order they were generated. size is stored next to them and used by
     * createTemplate as the loop bound over the template's entity arrays.
     */
    private int[] data;
    private int size;
    private String order;

    // 固定内容
    private static final String ascendQuestion = "把下面的数字从小到大排序。";
    private static final String descendQuestion = "把下面的数字从大到小排序。";

    private final String ascendType = "ascend";
    private final String descendType = "descend";

    private final Asset srcAsset = new Asset(getGeneratorName(), "src");
    private final Asset dstAsset = new Asset(getGeneratorName(), "dst");

    public static class Counting013Data {
        int[] data;
        int size;
        String order;
    }

    /**
     * Each card is a frame holding the background sprite with the number drawn over it in 50-point
     * white bold text. Each card also gets a fresh random UUID as its id.
     */
    private FrameLayout createNumberCard(int number) {
        FrameLayout card = new FrameLayout();
        card.setGravity(17);
        card.setId(UUID.randomUUID().toString());
        // 背景
        Entity background = qonFactory.createSpriteFromTexture(srcAsset.atlas);
        background.setGravity(17);
        card.addChild(background);
        Entity racoon = qonFactory.createText(String.valueOf(number),50, Color.WHITE, "shared/font/arial_bold.ttf");
        racoon.setGravity(17);
        card.addChild(racoon);
        return card;
    }

    @Override
    public String generateParams(String params) {
        JsonValue config = ArgumentChecker.check(params);
        String order = config.getString("order", descendType);
        int upper = config.getInt("upper", 10);
        int size = config.getInt("size", 6);

        // 存储每次随机的参数
        Counting013Data data = new Counting013Data();
        List<Integer> ib = ListUtil.range(1, upper);
        // createTemplate keys cards by their value in srcMap, so the sampled numbers must be
        // distinct or a card would be listed twice in sortedCardList.
        data.data = ArrayUtil.toIntArray(ListUtil.sample(ib, size));
        data.size = size;
        data.order = order;

        return new Json().toJson(data, Counting013Data.class);
    }

    @Override
    public void applyParams(String params) {
        Counting013Data data = new Json().fromJson(Counting013Data.class, params);
        this.data = data.data;
        this.size = data.size;
        this.order = data.order;
        // Only ascend and descend reach setupQon; any other order leaves the question unset.
        if (order.equals(ascendType)) {
            setupQon(ascendType);
        } else if (order.equals(descendType)) {
            setupQon(descendType);
        }
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        Map<Integer, Entity> srcMap = new HashMap<>();
        List<Entity> sortedCardList = new ArrayList<>();
        List<Entity> destList = new ArrayList<>();

        List<Entity> srcList = new ArrayList<>();
        // srcList keeps the generated order, while srcMap lets the sorted values be turned back
        // into the same card objects.
        for (int i = 0; i < data.length; i++) {
            Entity shape = createNumberCard(data[i]);
            srcList.add(shape);
            srcMap.put(data[i], shape);
        }

        List<Integer> values = Arrays.asList(ArrayUtil.box(data));
        // Sorts the list view over the boxed array in place, and descend then reverses it. For
        // example, data [7, 2, 9] with descend gives [9, 7, 2], so sortedCardList holds the 9
        // card, then 7, then 2.
        Collections.sort(values);
        if (order.equals(descendType)) {
            Collections.reverse(values);
        }

        for (Integer i : values) {
            sortedCardList.add(srcMap.get(i));
        }

        // One slot per number, so the slot list matches the card lists in length.
        for (int i = 0; i < data.length; i++) {
            Entity e = qonFactory.createSpriteFromTexture(dstAsset.atlas);
            e.setGravity(17);
            destList.add(e);
        }

        // All three lists hold data.length entries, and the i-th card in sortedCardList is given
        // in the same position as the i-th slot in destList.
        template.setMatchEntities(sortedCardList, destList, srcList);

        // Loops up to the stored size, which generateParams set to the count it asked sample for,
        // so it matches data.length when sample returns that many numbers.
        for (int i = 0; i < size ; i++) {
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);
            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }
        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(150);
        return template;
    }
}
