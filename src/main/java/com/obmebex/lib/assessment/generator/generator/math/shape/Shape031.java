/*
 * Builds a line-matching question that pairs item pictures with shape pictures from the same
 * numbered asset folder. generateParams draws the folders, an item number per folder, a shared
 * arrangement of the pairs and separate display orders for the two panels. applyParams restores
 * these from JSON before calling setupStaticQon. createTemplate loads four item/shape pairs,
 * reorders both lists by the same arrange list so the pairs stay aligned, and keeps the first
 * three. Each side becomes columns of picture plus placeholder, and a view map records
 * placeholder-to-picture ids.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape031 extends MatchLineGenerator {

    /**
     * groupCount pairs appear on screen out of the itemCount pairs loaded, and assetLimit bounds
     * both the folder numbers and the arrange list.
     */
    private final int groupCount = 3;
    private final int assetLimit = 6;
    private List<Integer> assetsNo;
    private final int itemCount = 4;
    private List<Integer> itemsNo;
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> arrange;

    @Override
    public String generateParams(String defaultParams) {
        Shape031Payload p = new Shape031Payload();
        List<Integer> arrangeFull = ListUtil.range(0, assetLimit);
        ArrayUtil.shuffle(arrangeFull);

        // srcCheck and dst are separate shuffles of the same indices. One orders the item columns
        // and the other the shape columns, so a pair need not appear at matching positions.
        List<Integer> src = ListUtil.range(0, 2, true);
        List<Integer> srcCheck = new ArrayList<>();
        srcCheck.addAll(src);
        Collections.copy(srcCheck, src);
        ArrayUtil.shuffle(srcCheck);

        List<Integer> dst = new ArrayList<>();
        dst.addAll(srcCheck);
        Collections.copy(dst, srcCheck);
        ArrayUtil.shuffle(dst);

        // Folders come from ListUtil.sample over the folder range. The item numbers below are
        // drawn one at a time, so two folders may use the same item number.
        List<Integer> assets = ListUtil.sample(ListUtil.range(1, assetLimit, true), itemCount);
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            items.add(ArrayUtil.randomInt(1, itemCount, true));
        }

        p.srcOrder = srcCheck;
        p.destOrder = dst;
        p.arrange = arrangeFull;
        p.assetsNo = assets;
        p.itemsNo = items;

        return new Json().toJson(p, Shape031Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape031Payload p = new Json().fromJson(Shape031Payload.class, params);
        srcOrder = p.srcOrder;
        destOrder = p.destOrder;
        arrange = p.arrange;
        assetsNo = p.assetsNo;
        itemsNo = p.itemsNo;

        setupStaticQon();
    }


    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, groupCount, 1);
        template.setDescription(getQonKey());

        List<Entity> srcAnswer = new ArrayList<>();
        List<Entity> dstAnswer = new ArrayList<>();
        Map<String, String> answers = new HashMap<>();

        List<Asset> srcList = new ArrayList<>();
        List<Asset> dstList = new ArrayList<>();

        String generatorName = getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            int ano = assetsNo.get(i);
            // Item and shape at index i come from the same folder ano, which makes them a pair.
            // For example, folder 4 with item number 2 pairs "4/item_2" with "4/shape".
            Asset itemAsset = new Asset(generatorName, ano + "/item_" + itemsNo.get(i));
            srcList.add(itemAsset);
            Asset shapeAsset = new Asset(generatorName, ano + "/shape");
            dstList.add(shapeAsset);
        }

        // Applying the same arrange list to both lists keeps index i of each list in the same
        // folder after reordering.
        List<Asset> srcAssetOrder = ListUtil.reorder(srcList, arrange);
        List<Asset> dstAssetOrder = ListUtil.reorder(dstList, arrange);

        List<VerticalLayout> srcItems = new ArrayList<>();

        for (int i = 0; i < groupCount; i++) {
            VerticalLayout vl = new VerticalLayout();

            Entity imageEntity = qonFactory.createSpriteFromTexture(srcAssetOrder.get(i).texture);
            vl.addChild(imageEntity);

            Entity answerEntity = qonFactory.createPlaceholder();
            answerEntity.setGravity(17);
            answerEntity.setMarginTop(10);
            vl.addChild(answerEntity);

            srcItems.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);
            srcAnswer.add(answerEntity);
            // The view map links each placeholder id to the id of the picture in its column.
            answers.put(answerEntity.getId(), imageEntity.getId());
        }

        List<VerticalLayout> dstItems = new ArrayList<VerticalLayout>();
        for (int i = 0; i < groupCount; i++) {
            VerticalLayout vl = new VerticalLayout();

            Entity answerEntity = qonFactory.createPlaceholder();
            answerEntity.setGravity(17);
            answerEntity.setMarginBottom(10);
            vl.addChild(answerEntity);

            Entity imageEntity = qonFactory.createSpriteFromTexture(dstAssetOrder.get(i).texture);
            vl.addChild(imageEntity);

            dstItems.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);
            dstAnswer.add(answerEntity);
            answers.put(answerEntity.getId(), imageEntity.getId());
        }

        // srcAnswer and dstAnswer are filled in the same index order, so entry i of each belongs
        // to one pair. Only the columns added below follow the shuffled srcOrder and destOrder.
        template.setMatchPairs(srcAnswer, dstAnswer);
        template.addAllToSrcPanel(ListUtil.reorder(srcItems, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstItems, destOrder));
        template.dstPanel.setMarginTop(40);
        template.view.setViewMap(answers);

        template.matchPanel.setGravity(17);

        return template;
    }

    public static class Shape031Payload {
        List<Integer> arrange;
        List<Integer> assetsNo;
        List<Integer> destOrder;
        List<Integer> itemsNo;
        List<Integer> srcOrder;
    }
}
