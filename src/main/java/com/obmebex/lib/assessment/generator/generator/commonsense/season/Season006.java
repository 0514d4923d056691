/*
 * Builds a match-with-lines question that pairs two season pictures with two temperature pictures
 * by shared index: summer with hot, and winter with cold. generateParams makes two independently
 * shuffled orders of [0, 1], one for the left column and one for the right, and serialises them;
 * applyParams stores them. createTemplate wraps each picture with a placeholder circle in its own
 * row panel and registers the circles as pairs in unshuffled index order. Only then does it add
 * the row panels to the columns in the stored orders.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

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

public class Season006 extends MatchLineGenerator {
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private final int groupCount = 2;

    /**
     * seasonAssets[i] belongs with temperatureAssets[i], so the two arrays must stay in the same
     * order.
     */
    private final Asset[] seasonAssets; // 季节
    private final Asset[] temperatureAssets; // 温度

    public Season006() {
        String name = getGeneratorName();
        seasonAssets = new Asset[] {
                new Asset(name, "summer"),
                new Asset(name, "winter")
        };
        temperatureAssets = new Asset[] {
                new Asset(name, "hot"),
                new Asset(name, "cold"),
        };
    }

    @Override
    public String generateParams(String seed) {
        List<Integer> temp = ListUtil.range(0, groupCount);

        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(temp);
        Collections.copy(srcOrder, temp);
        // srcOrder is a shuffled copy of [0, 1], and destOrder is shuffled separately from a copy
        // of it, so the two columns need not share an order.
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        OrderState state = new OrderState();
        state.srcOrder = srcOrder;
        state.destOrder = destOrder;

        return new Json().toJson(state, OrderState.class);
    }

    @Override
    public void applyParams(String seed) {
        OrderState state = new Json().fromJson(OrderState.class, seed);

        this.srcOrder = state.srcOrder;
        this.destOrder = state.destOrder;
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, groupCount, groupCount);
        template.setDescription(getQonKey());

        List<Entity> srcAnswerEntities = new ArrayList<>();
        List<Entity> dstAnswerEntities = new ArrayList<>();

        List<Entity> srcEntities = new ArrayList<>();
        List<Entity> dstEntities = new ArrayList<>();

        // Index i builds a season and the temperature that belongs with it, so the pairs stay
        // aligned before any reordering.
        for (int i = 0; i < groupCount; i++) {
            Entity src = qonFactory.createSpriteFromTexture(seasonAssets[i].texture);
            src.setGravity(17);
            srcEntities.add(src);

            Entity dst = qonFactory.createSpriteFromTexture(temperatureAssets[i].texture);
            dst.setGravity(17);
            dstEntities.add(dst);
        }

        // 创建面板元素
        Map<String, String> perfectViewMap = new HashMap<>();
        List<HorizontalLayout> srcPanels = new ArrayList<>();
        for (int i = 0; i < srcEntities.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            // Left-column rows put the picture before its circle, while right-column rows put the
            // circle before the picture.
            panel.setGravity(19);
            srcPanels.add(panel);
            panel.addChild(srcEntities.get(i));

            Entity circle = qonFactory.createPlaceholder();
            circle.setGravity(17);
            circle.setMarginLeft(10);
            panel.addChild(circle);

            srcAnswerEntities.add(circle);
            // Each circle's id maps to the id of the row panel holding it, and the finished map is
            // handed to the view at the end.
            perfectViewMap.put(circle.getId(), panel.getId());
        }

        List<HorizontalLayout> dstPanels = new ArrayList<>();
        for (int i = 0; i < dstEntities.size(); i++) {
            HorizontalLayout panel = new HorizontalLayout();
            panel.setGravity(17);
            dstPanels.add(panel);

            Entity circle = qonFactory.createPlaceholder();
            circle.setGravity(17);
            circle.setMarginRight(10);
            panel.addChild(circle);
            panel.addChild(dstEntities.get(i));

            dstAnswerEntities.add(circle);
            perfectViewMap.put(circle.getId(), panel.getId());
        }
        // Pairs are registered before any reordering, from lists where index i is the summer-hot
        // or winter-cold pair, so the stored orders only change where the rows appear.
        template.setMatchPairs(srcAnswerEntities, dstAnswerEntities);

        template.addAllToSrcPanel(ListUtil.reorder(srcPanels, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstPanels, destOrder));

        template.view.setViewMap(perfectViewMap);
        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(80);

        return template;
    }

    public static class OrderState {
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
}
