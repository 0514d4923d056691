/*
 * Builds a draw-lines question with fixed picture pairs: left picture l(i+1) belongs with right
 * picture r(i+1). generateParams shuffles only the display order of each column and returns it as
 * Counting017Config JSON. applyParams restores the two orders and calls setupStaticQon.
 * createTemplate builds each row with a key anchor on its inner side, sets key i on the left to
 * pair with key i on the right, then reorders both columns and registers the key-to-row ids with
 * the view.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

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

public class Counting017 extends MatchLineGenerator {
    private final int leftCount = 3;
    private final int assetCount = 5;
    /**
     * Assets are named l1 to l5 and r1 to r5. createTemplate reads the first leftCount entries of
     * each array.
     */
    private final Asset[] leftAssets = new Asset[assetCount];
    private final Asset[] rightAssets = new Asset[assetCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    public Counting017() {
        for(int i = 0; i < this.assetCount; i++) {
            leftAssets[i] = new Asset(getGeneratorName(), "l" + (i + 1));
            rightAssets[i] = new Asset(getGeneratorName(), "r" + (i + 1));
        }
    }

    @Override
    public String generateParams(String paramString) {
        // The row positions to be permuted for the left column.
        List<Integer> srcList = ListUtil.range(Integer.valueOf(0), Integer.valueOf(leftCount));
        List<Integer> srcOrder = new ArrayList<Integer>();
        srcOrder.addAll(srcList);
        Collections.copy(srcOrder, srcList);
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<Integer>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        // The right column's order is a separate shuffle, so matching rows usually sit at
        // different heights.
        ArrayUtil.shuffle(destOrder);

        Counting017Config gc = new Counting017Config();
        gc.srcOrder = srcOrder;
        gc.destOrder = destOrder;

        Json json = new Json();
        return json.toJson(gc, Counting017Config.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        Counting017Config params = json.fromJson(Counting017Config.class, paramString);

        this.srcOrder = params.srcOrder;
        this.destOrder = params.destOrder;
        this.setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        // Pairs are fixed by asset index, so the question changes only through the two display
        // orders.
        MatchLineTemplate template = new MatchLineTemplate(this.qonFactory, leftCount, 2);
        template.setDescription(getQonKey());

        List<Entity> srcKeyEntities = new ArrayList<Entity>();
        List<Entity> dstKeyEntities = new ArrayList<Entity>();

        // 左边图片队列
        List<Entity> leftList = new ArrayList<Entity>();
        // 右边图片队列
        List<Entity> rightList = new ArrayList<Entity>();

        // Left picture i and right picture i are made in the same pass, which keeps the two lists
        // aligned by pair index.
        for (int i = 0; i < leftCount; i++) {
            Entity leftEntity = this.qonFactory.createSpriteFromTexture(leftAssets[i].atlas);
            leftEntity.setGravity(17);
            leftList.add(leftEntity);

            Entity rightEntity = this.qonFactory.createSpriteFromTexture(rightAssets[i].atlas);
            rightEntity.setGravity(17);
            rightList.add(rightEntity);
        }

        Map<String, String> keysMap = new HashMap<String, String>(); // key 的 ID 和所在行的 ID 的对应

        // 把图片添加为左边卡片的子项
        List<Entity> leftEntities = new ArrayList<Entity>();
        for (int i = 0; i < leftList.size(); i++) {
            HorizontalLayout hbox = new HorizontalLayout();
            // The picture comes before the key, so the left anchor sits on the inner, right-hand
            // side.
            hbox.setGravity(19);
            leftEntities.add(hbox);

            // 添加左边卡片
            hbox.addChild(leftList.get(i));

            // 添加key
            Entity leftKeyEntity = this.qonFactory.createPlaceholder();
            leftKeyEntity.setGravity(17);
            leftKeyEntity.setMarginLeft(10);
            hbox.addChild(leftKeyEntity);
            srcKeyEntities.add(leftKeyEntity);
            
            // Key id to row id, which the view uses to find the row behind each anchor.
            keysMap.put(leftKeyEntity.getId(), hbox.getId());
        }

        // 右边的队列
        List<Entity> dstEntities = new ArrayList<Entity>();
        for (int i = 0; i < rightList.size(); i++) {
            HorizontalLayout hbox = new HorizontalLayout();
            hbox.setGravity(17);
            dstEntities.add(hbox);

            // 添加key
            Entity rightKeyEntity = this.qonFactory.createPlaceholder();
            rightKeyEntity.setGravity(17);
            rightKeyEntity.setMarginRight(10);
            // The key comes before the picture here, so the right anchor sits on the inner,
            // left-hand side.
            hbox.addChild(rightKeyEntity);
            dstKeyEntities.add(rightKeyEntity);

            // 添加卡片
            Entity rightEntity = rightList.get(i);
            hbox.addChild(rightEntity);

            keysMap.put(rightKeyEntity.getId(), hbox.getId());
        }

        // 设置正确关系
        template.setMatchPairs(srcKeyEntities, dstKeyEntities);
        // 存放的内容(乱序)
        template.addAllToSrcPanel(ListUtil.reorder(leftEntities, this.srcOrder));
        // Reordering happens after setMatchPairs, so the pairs still follow the original indexes.
        template.addAllToDstPanel(ListUtil.reorder(dstEntities, this.destOrder));

        // 关系的内容确认
        template.view.setViewMap(keysMap);

        template.matchPanel.setGravity(17);

        return template;
    }

    /**
     * Holds the two display permutations written by generateParams and read back by applyParams.
     */
    public static class Counting017Config {
        List<Integer> srcOrder;
        List<Integer> destOrder;
    }
}
