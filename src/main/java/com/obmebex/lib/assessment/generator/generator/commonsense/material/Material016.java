/*
 * Builds a line-matching question that pairs material_N pictures on the left with item_N pictures
 * on the right. generateParams produces two shuffled orders of the indices below slotCount, one
 * per column, and applyParams stores them. createTemplate builds slotCount pairs, wraps each
 * picture with a placeholder slot in a horizontal container, and passes the slot lists to
 * setMatchPairs in creation order. The stored orders only rearrange how the containers are shown,
 * so material_k always matches item_k.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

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
 * 将同一种地球材料和对应的物品连线
 */
public class Material016 extends MatchLineGenerator {

    //资源编号从1开始。
    private final int pairCount = 4;
    //连线点位数量
    private final int slotCount = 3;

    /**
     * pairCount handles are created here, but createTemplate reads only the first slotCount of
     * them.
     */
    private final Asset[] materialAssets = new Asset[pairCount];
    private final Asset[] itemAssets = new Asset[pairCount];

    /**
     * Display permutations for the left and right columns, restored from params by applyParams.
     */
    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    public Material016() {
        for (int i = 0; i < pairCount; i++) {
            materialAssets[i] = new Asset(getGeneratorName(), "material_" + (i + 1));
            itemAssets[i] = new Asset(getGeneratorName(), "item_" + (i + 1));
        }
    }

    /**
     * Serialized params; libGDX Json reads the fields back by name.
     */
    static public class MatchOrder {
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }

    @Override
    public String generateParams(String seed) {
        // Range bounded by slotCount, so both orders hold the same three indices.
        List<Integer> leftIds = ListUtil.range(0, slotCount);

        List<Integer> srcIds = new ArrayList<>();
        srcIds.addAll(leftIds);
        Collections.copy(srcIds, leftIds);
        // The left column order comes from a shuffle of the base indices.
        ArrayUtil.shuffle(srcIds);

        List<Integer> destIds = new ArrayList<>();
        destIds.addAll(srcIds);
        Collections.copy(destIds, srcIds);
        // destIds starts as the shuffled left order and is shuffled again, giving its own
        // permutation of the same indices.
        ArrayUtil.shuffle(destIds);

        MatchOrder order = new MatchOrder();
        order.srcOrder = srcIds;
        order.destOrder = destIds;
        return new Json().toJson(order, MatchOrder.class);
    }

    @Override
    public void applyParams(String params) {
        MatchOrder order = new Json().fromJson(MatchOrder.class, params);

        srcOrder = order.srcOrder;
        destOrder = order.destOrder;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 2);
        template.setDescriptionWithLimit(getQonKey(), 30);

        List<Entity> materialSlots = new ArrayList<>();
        List<Entity> itemSlots = new ArrayList<>();

        List<Entity> leftItems = new ArrayList<>();
        List<Entity> rightItems = new ArrayList<>();
        // Pair i uses material_(i+1) and item_(i+1), so index i in the two lists is the correct
        // match.
        for (int i = 0; i < slotCount; i++) {
            Entity materialEntity = qonFactory.createSpriteFromTexture(materialAssets[i].texture);
            materialEntity.setGravity(17);
            leftItems.add(materialEntity);

            Entity itemEntity = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
            itemEntity.setGravity(17);
            rightItems.add(itemEntity);
        }

        Map<String, String> entityContainerMap = new HashMap<>();
        List<Entity> shuffleLeftContainers = new ArrayList<>();
        for (int i = 0; i < leftItems.size(); i++) {
            HorizontalLayout container = new HorizontalLayout();
            // Left containers put the picture before its slot, so each slot sits on the side
            // facing the right column.
            container.setGravity(19);
            shuffleLeftContainers.add(container);

            container.addChild(leftItems.get(i));
            Entity slot = qonFactory.createPlaceholder();
            slot.setGravity(17);
            slot.setMarginLeft(10);
            container.addChild(slot);
            materialSlots.add(slot);
            // Maps each slot to the container holding it; the map goes to the view at the end.
            entityContainerMap.put(slot.getName(), container.getName());
        }

        List<Entity> shuffleRightContainers = new ArrayList<>();
        for (int i = 0; i < rightItems.size(); i++) {
            HorizontalLayout container = new HorizontalLayout();
            container.setGravity(17);
            shuffleRightContainers.add(container);

            Entity slot = qonFactory.createPlaceholder();
            slot.setGravity(17);
            slot.setMarginRight(10);
            container.addChild(slot);
            // Right containers reverse the order, slot first and then picture, so slots face the
            // left column.
            container.addChild(rightItems.get(i));
            itemSlots.add(slot);
            entityContainerMap.put(slot.getName(), container.getName());
        }

        // Pairs are matched by list index, that is creation order, before any display reordering.
        template.setMatchPairs(materialSlots, itemSlots);

        // Reordering by srcOrder changes only the position on screen. The slot-to-container map
        // still holds because it keys on names, not positions.
        List<Entity> orederedLeftContainers = ListUtil.reorder(shuffleLeftContainers, srcOrder);
        template.addAllToSrcPanel(orederedLeftContainers);

        List<Entity> orderedRightContainers = ListUtil.reorder(shuffleRightContainers, destOrder);
        template.addAllToDstPanel(orderedRightContainers);

        template.view.setViewMap(entityContainerMap);

        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(80);
        return template;
    }

}
