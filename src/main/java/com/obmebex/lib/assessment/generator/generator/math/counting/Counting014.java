/*
 * Builds a drag-to-order question in which the learner puts number cards into ascending or
 * descending order. generateParams picks a direction, a count and some values, and returns them as
 * Counting014Config JSON. applyParams reads that JSON back into the fields and calls setupQon with
 * the direction. createTemplate then builds one source card per value and the same number of blank
 * target slots, with an arrow sprite between neighbouring slots. The expected answer is the source
 * cards ordered by value. applyParams must run before createTemplate, which reads numbers, order
 * and size.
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

public class Counting014 extends DragMatchGenerator {
    private static final String promptOne = "把下面的数字从小到大排序。";
    private static final String promptTwo = "把下面的数字从大到小排序。";

    // 排序顺序
    private final String ascendValue = "ascend";
    /**
     * Only these two strings are acted on: applyParams calls setupQon for neither of them if order
     * holds anything else.
     */
    private final String descendValue = "descend";

    /**
     * Values in the order the source cards are shown, which is the shuffled order from
     * generateParams.
     */
    private int[] numbers;
    private String order;
    /**
     * Bounds the layout loop in createTemplate, which indexes the template's entity sets up to
     * this count.
     */
    private int size;

    // 数字卡片
    private final Asset srcAsset = new Asset(getGeneratorName(), "src");
    /**
     * dst is the blank slot sprite, and gt and lt are the arrow sprites placed between slots.
     */
    private final Asset dstAsset = new Asset(getGeneratorName(), "dst");
    private final Asset gtAsset = new Asset(getGeneratorName(), "gt");
    private final Asset ltAsset = new Asset(getGeneratorName(), "lt");

    /**
     * Stacks the white number text on the src sprite. The random UUID gives every card its own id,
     * even when two cards show the same value.
     */
    private FrameLayout createCard(int number) {
        FrameLayout layout = new FrameLayout();
        layout.setGravity(17);
        layout.setId(UUID.randomUUID().toString());

        Entity bg = this.qonFactory.createSpriteFromTexture(srcAsset.atlas);
        bg.setGravity(17);
        layout.addChild(bg);

        Entity number50 = this.qonFactory.createText(
            String.valueOf(number),
            50,
            Color.WHITE,
            "shared/font/arial_bold.ttf"
        );
        number50.setGravity(17);
        layout.addChild(number50);

        return layout;
    }

    @Override
    public String generateParams(String paramString) {
        // 解析数据
        JsonValue params = ArgumentChecker.check(paramString);
        // A missing order is replaced by a random pick of the two directions, so the same input
        // can produce either question.
        String order = params.getString(
            "order",
            ArrayUtil.randomElement(new String[] { ascendValue, descendValue })
        );
        // Defaults of 10 for upper and 4 for size apply when the keys are absent.
        int c = params.getInt("upper", 10);
        int k = params.getInt("size", 4);

        // 生成返回的数据
        Counting014Config gc = new Counting014Config();
        // createTemplate finds cards by value, so it relies on these sampled values being
        // distinct.
        List<Integer> list = ListUtil.sample(ListUtil.range(1, c), k);
        Collections.sort(list);
        // The list ends up shuffled, and that order becomes the on-screen order of the source
        // cards.
        ArrayUtil.shuffle(list);

        // data keeps the shuffled display order, and size is stored separately from the data
        // length.
        gc.data = ArrayUtil.toIntArray(list);
        gc.size = k;
        gc.order = order;

        Json json = new Json();
        return json.toJson(gc, Counting014Config.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        Counting014Config params = json.fromJson(Counting014Config.class, paramString);

        this.numbers = params.data;
        this.size = params.size;
        this.order = params.order;

        if (this.order.equals(ascendValue)) { // 递增
            this.setupQon(ascendValue);
        }
        else if (this.order.equals(descendValue)) { // 递减
            this.setupQon(descendValue);
        }
    }

    @Override
    public DragMatchTemplate createTemplate() {
        // Cards are looked up by value, so each sorted value maps straight back to the card that
        // shows it.
        DragMatchTemplate template = new DragMatchTemplate(this.qonFactory, 1);
        template.setDescription(getQonKey());
        Map<Integer, Entity> entityMap = new HashMap<Integer, Entity>(); // 为了方便关联问题和答案
        // 生成源数据候选卡片
        List<Entity> srcCards = new ArrayList<Entity>();
        List<Entity> dstCards = new ArrayList<Entity>();
        for (int i = 0; i < this.numbers.length; i++) {
            FrameLayout fl = createCard(this.numbers[i]);
            srcCards.add(fl);
            entityMap.put(this.numbers[i], fl);
        }
        // 获得排序的数组
        List<Integer> numberList = Arrays.asList(ArrayUtil.box(this.numbers));
        Collections.sort(numberList);
        if (this.order.equals(this.descendValue)) {
            Collections.reverse(numberList);
        }
        List<Entity> answerList = new ArrayList<Entity>();
        for (Integer number : numberList) {
            answerList.add(entityMap.get(number));
        }
        // 生成目标数据的卡片
        for (int i = 0; i < this.numbers.length; i++) {
            // There is one blank slot per number, so the slots and cards match in count.
            Entity card = this.qonFactory.createSpriteFromTexture(dstAsset.atlas);
            card.setGravity(17);
            dstCards.add(card);
        }

        // The expected order is passed first, the blank slots second and the cards in display
        // order last.
        template.setMatchEntities(answerList, dstCards, srcCards);

        // 插入箭头用于指示次序
        Asset arrow = this.order.equals(ascendValue) ? this.ltAsset : this.gtAsset;

        // 插入数字
        for (int i = 0; i < this.size; i++) {
            // Each pass adds source card i to srcPanel and target slot i to dstPanel, so both
            // panels keep the template's index order.
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);
            template.destEntitySet[i].setGravity(17);

            // 第一个数字前不放箭头
            if (i != 0) {
                // An arrow goes before every slot except the first, so four slots get three arrows
                // between them.
                Entity arrowEntity = this.qonFactory.createSpriteFromTexture(arrow.atlas);
                arrowEntity.setGravity(17);
                template.dstPanel.addChild(arrowEntity);
            }
            template.dstPanel.addChild(template.destEntitySet[i]);
        }

        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(1.5f * 100);

        return template;
    }

    /**
     * Holds the JSON shape that generateParams writes and applyParams reads: the direction, the
     * count and the values in display order.
     */
    public static class Counting014Config {

        /**
         * ascend: 递增 descend: 递减
         */
        String order;

        /**
         * 数据个数
         */
        int size;

        /**
         * 数字
         */
        int[] data;
    }
}
