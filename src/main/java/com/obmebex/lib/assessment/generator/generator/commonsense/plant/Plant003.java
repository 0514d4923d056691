/*
 * Builds a line-matching question that pairs three plant images with three food images. The
 * constructor loads six plant assets and six food assets, but createTemplate draws only the first
 * matchCount of each. generateParams makes two independent random orders of the indices 0 to 2 and
 * encodes them as JSON. applyParams restores srcOrder and destOrder and calls setupStaticQon, and
 * createTemplate builds one row per item and uses those orders only to arrange the rows. The
 * pairing itself is fixed by index: plant i always matches food i.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 植物和对应的食物图片连线配对
 */
public class Plant003 extends MatchLineGenerator {

    /** 左右两侧的排列顺序, 由该条题目的{@link #generateParams(String)}生成 */
    private List<Integer> srcOrder;
    /**
     * Row order for the right-hand column, in the same form as srcOrder.
     */
    private List<Integer> destOrder;

    private final int pairCount = 6;
    /**
     * createTemplate uses only asset indices below matchCount; pairCount only sizes the asset
     * arrays.
     */
    private final int matchCount = 3;

    /** 植物图片 */
    private final Asset[] plantAssets = new Asset[pairCount];
    /** 食物图片 */
    private final Asset[] foodAssets = new Asset[pairCount];

    public Plant003() {
        // 加载图片
        for (int i = 0; i < pairCount; i++) {
            // plant_N and food_N share the same N, which is what makes them a pair.
            plantAssets[i] = new Asset(getGeneratorName(), "plant_" + (i + 1));
            foodAssets[i] = new Asset(getGeneratorName(), "food_" + (i + 1));
        }
    }





    @Override
    public String generateParams(String param) {
        // 随机配对
        List<Integer> keys = ListUtil.range(0, matchCount);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(keys);
        Collections.copy(srcOrder, keys);
        // A random arrangement of [0,1,2], e.g. [2,0,1], that sets the left column's row order.
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        // destOrder starts as a copy of the shuffled srcOrder and is shuffled again, so the right
        // column's order does not follow the left's.
        ArrayUtil.shuffle(destOrder);

        MatchOrder order = new MatchOrder();
        order.srcOrder = srcOrder;
        order.destOrder = destOrder;

        return new Json().toJson(order, MatchOrder.class);
    }

    @Override
    public void applyParams(String param) {
        MatchOrder order = new Json().fromJson(MatchOrder.class, param);
        this.srcOrder = order.srcOrder;
        this.destOrder = order.destOrder;

        setupStaticQon();
    }

    /** 配对顺序 */
    public static class MatchOrder {
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, matchCount, 2);
        template.setDescription(getQonKey());

        List<Entity> matchKeys = new ArrayList<>();
        List<Entity> matchSlots = new ArrayList<>();

        List<Entity> plants = new ArrayList<>();
        List<Entity> foods = new ArrayList<>();

        // plants.get(i) and foods.get(i) come from asset index i, so the i-th entries of the two
        // lists are a correct pair.
        for (int i = 0; i < matchCount; i++) {
            Entity plant = qonFactory.createSpriteFromTexture(plantAssets[i].texture);
            plant.setGravity(17);
            plants.add(plant);

            Entity food = qonFactory.createSpriteFromTexture(foodAssets[i].texture);
            food.setGravity(17);
            foods.add(food);
        }

        Map<String, String> viewMap = new HashMap<>();

        // 添加左边布局
        List<HorizontalLayout> srcLayouts = new ArrayList<>();
        for (int i = 0; i < plants.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(19);
            srcLayouts.add(layout);
            layout.addChild(plants.get(i));

            // This placeholder sits to the right of the plant and is the row's line anchor; its
            // index in matchKeys equals the plant index.
            Entity slot = qonFactory.createPlaceholder();
            slot.setGravity(17);
            slot.setMarginLeft(10f);
            layout.addChild(slot);
            matchKeys.add(slot);
            // Records which row layout each anchor belongs to, keyed by the anchor's id.
            viewMap.put(slot.getId(), layout.getId());
        }


        // 添加右边布局
        List<HorizontalLayout> dstLayouts = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            dstLayouts.add(layout);

            // On the right the anchor comes before the food image, so it faces the left column.
            Entity slot = qonFactory.createPlaceholder();
            slot.setGravity(17);
            slot.setMarginRight(10f);
            layout.addChild(slot);
            layout.addChild(foods.get(i));
            matchSlots.add(slot);
            viewMap.put(slot.getId(), layout.getId());
        }


        // Both lists are still in unshuffled index order, so entry i of matchKeys pairs with entry
        // i of matchSlots.
        template.setMatchPairs(matchKeys, matchSlots);
        // Only the displayed rows are reordered; the anchors keep their pairing, so the random
        // orders change the layout but not the answer.
        template.addAllToSrcPanel(ListUtil.reorder(srcLayouts, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstLayouts, destOrder));
        template.view.setViewMap(viewMap);
        template.matchPanel.setGravity(17);
        // Leaves a gap between the two columns for the connecting lines.
        template.dstPanel.setMarginLeft(80f);
        return template;
    }

}
