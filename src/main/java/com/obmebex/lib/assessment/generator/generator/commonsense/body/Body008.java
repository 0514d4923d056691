/*
 * Builds a match-line question that pairs three item pictures on the left with three body pictures
 * on the right. generateParams makes two independently shuffled orders of one index list and
 * serializes them. applyParams stores them and calls setupStaticQon. createTemplate builds one
 * card per picture, each with a connector sprite, and passes the left and right connectors in
 * creation order. Only afterwards does it reorder the cards with the stored orders. So the pairing
 * follows asset numbering, item_1 with body_1 and so on, while the params only decide where each
 * card appears.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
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

public class Body008 extends MatchLineGenerator {

    private final int itemCount = 6;
    private final int matchCount = 3;

    private List<Integer> sourceOrder;
    private List<Integer> destinationOrder;

    private final Asset[] itemAssets = new Asset[itemCount];
    private final Asset[] bodyAssets = new Asset[itemCount];

    public Body008() {
        for (int index = 0; index < itemCount; index++) {
            // Asset names are one-based, so index 0 loads item_1 and body_1.
            itemAssets[index] = new Asset(getGeneratorName(), "item_" + (index + 1));
            bodyAssets[index] = new Asset(getGeneratorName(), "body_" + (index + 1));
        }
    }

    @Override
    public String generateParams(String requestParams) {
        // leftList is a shuffled copy of indexList. rightList starts as a copy of leftList and is
        // shuffled on its own. The two columns therefore get independent orders over the same
        // indices, so a pair usually sits at different heights.
        List<Integer> indexList = ListUtil.range(0, 3);
        List<Integer> leftList = new ArrayList<>();
        leftList.addAll(indexList);
        Collections.copy(leftList, indexList);
        ArrayUtil.shuffle(leftList);
        List<Integer> rightList = new ArrayList<>();
        rightList.addAll(leftList);
        Collections.copy(rightList, leftList);
        ArrayUtil.shuffle(rightList);

        Body008Data data = new Body008Data();
        data.srcOrder = leftList;
        data.destOrder = rightList;
        return new Json().toJson(data, Body008Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body008Data data = json.fromJson(Body008Data.class, params);
        sourceOrder = data.srcOrder;
        destinationOrder = data.destOrder;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, matchCount, matchCount - 1);
        template.setDescription(getQonKey());

        List<Entity> leftConnectors = new ArrayList<>();
        List<Entity> rightConnectors = new ArrayList<>();
        List<HorizontalLayout> cardList = new ArrayList<>();
        List<HorizontalLayout> cardList1 = new ArrayList<>();

        List<SpriteEntity> leftList = new ArrayList<>();
        List<SpriteEntity> rightList = new ArrayList<>();

        // Entry i of leftList and of rightList both come from asset index i. That shared index is
        // what links the two pictures of a pair.
        for (int i = 0; i < matchCount; i++) {
            SpriteEntity imageItem = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
            imageItem.setGravity(17);
            leftList.add(imageItem);

            SpriteEntity imageClothes = qonFactory.createSpriteFromTexture(bodyAssets[i].texture);
            imageClothes.setGravity(17);
            rightList.add(imageClothes);
        }

        // Maps each connector's id to the id of the card that holds it. The template view receives
        // this map once both columns are built.
        Map<String, String> viewMap = new HashMap<>();

        // 左侧视图
        for (int i = 0; i < leftList.size(); i++) {
            HorizontalLayout item = new HorizontalLayout();
            item.setGravity(19);
            cardList.add(item);
            // In a left card the picture is added before its connector, so the connector follows
            // the picture inside the card.
            item.addChild(leftList.get(i));

            Entity connectorL = qonFactory.createSprite();
            connectorL.setGravity(17);
            connectorL.setMarginLeft(10);
            item.addChild(connectorL);

            leftConnectors.add(connectorL);
            viewMap.put(connectorL.getId(), item.getId());
        }
        // 右侧视图
        for (int i = 0; i < rightList.size(); i++) {
            HorizontalLayout item = new HorizontalLayout();
            item.setGravity(17);
            cardList1.add(item);

            Entity connectorR = qonFactory.createSprite();
            connectorR.setGravity(17);
            connectorR.setMarginRight(10);
            // A right card adds its connector before the picture, the mirror of the left cards.
            item.addChild(connectorR);
            item.addChild(rightList.get(i));

            rightConnectors.add(connectorR);
            viewMap.put(connectorR.getId(), item.getId());
        }

        // Both connector lists are still in creation order here, so their i-th entries come from
        // the same asset index. The reorder calls below change only where the cards are placed,
        // not these lists.
        template.setMatchPairs(leftConnectors, rightConnectors);
        template.addAllToSrcPanel(ListUtil.reorder(cardList, sourceOrder));
        template.addAllToDstPanel(ListUtil.reorder(cardList1, destinationOrder));
        template.view.setViewMap(viewMap);

        template.matchPanel.setGravity(17);
        template.dstPanel.setMarginLeft(80);

        return template;
    }

    /**
     * libGDX Json reads and writes these fields by name, so the names are the JSON keys. A rename
     * stops older params from being read back.
     */
    public static class Body008Data {
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
}
