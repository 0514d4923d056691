/*
 * Builds a three-column line-matching question that pairs holiday pictures with season pictures.
 * Both asset arrays are reordered with the same shuffled order, so the holiday and the season at
 * the same position still belong together; only the first three positions are used. Each holiday
 * sits above a placeholder stub and each season below one, and matchMap links each stub to its
 * picture. srcOrder and destOrder then rearrange the two columns of layouts. generateParams writes
 * the orders as JSON, and applyParams restores them before createTemplate needs them.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对于每一组图片对应的编号都是一致的，复用同一排列即可，无需设置多方对应关系。
 */
public class Season016 extends MatchLineGenerator {

    /**
     * arrange reorders the four assets in each set; srcOrder and destOrder reorder the three
     * column layouts on each side.
     */
    public static class Season016Data {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }

    /**
     * Four pictures exist per set but only three columns are built, so one holiday-season pair is
     * dropped each time, depending on arrange.
     */
    private final int columnCount = 3, assetCount = 4;
    // srcOrder, destOrder, shuffleOrder
    private List<Integer> srcOrder, destOrder, shuffleOrder;

    private Asset[] holidayAssets, seasonAssets;

    public Season016() {
        holidayAssets = new Asset[assetCount];
        seasonAssets = new Asset[assetCount];

        String stem = getGeneratorName();

        for (int i = 0; i < assetCount; i++) {
            holidayAssets[i] = new Asset(stem, "holiday_" + (i + 1));
            seasonAssets[i] = new Asset(stem, "season_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String count) {
        Season016Data data = new Season016Data();

        // The shuffled 0..3 list becomes arrange; createTemplate applies it to both asset arrays,
        // so matching numbers stay together.
        List<Integer> indices = ListUtil.range(0, assetCount);
        ArrayUtil.shuffle(indices);

        List<Integer> indices1 = ListUtil.range(0, columnCount-1, true);
        List<Integer> indices2 = new ArrayList<>();
        // indices2 starts as a copy of the base column order and is rearranged by
        // ListUtil.derange. indices3 copies that result and is rearranged again, so the
        // destination order is derived from the source order.
        indices2.addAll(indices1); Collections.copy(indices2, indices1); ListUtil.derange(indices2);
        List<Integer> indices3 = new ArrayList<>();
        indices3.addAll(indices2); Collections.copy(indices3, indices2); ListUtil.derange(indices3);

        data.srcOrder = indices2;
        data.destOrder = indices3;
        data.arrange = indices;
        return new Json().toJson(data, Season016Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Season016Data data = json.fromJson(Season016Data.class, params);

        srcOrder = data.srcOrder;
        destOrder = data.destOrder;
        shuffleOrder = data.arrange;
        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        final MatchLineTemplate t = new MatchLineTemplate(qonFactory, columnCount, 1);
        t.setDescription(getQonKey());

        /**
         * 1. 3-3的一一匹配、拖拽连线题
         */

        List<Entity> left = new ArrayList<>();
        List<Entity> right = new ArrayList<>();

        List<Entity> srcVlayouts = new ArrayList<>();
        List<Entity> dstVlayouts = new ArrayList<>();
        Map<String, String> matchMap = new HashMap<>();

        // Because the same shuffleOrder is used for both arrays, index i of shuffledHolidays and
        // index i of shuffledSeasons come from the same asset number and form one correct pair.
        List<Asset> shuffledHolidays = ListUtil.reorder(Arrays.asList(holidayAssets), shuffleOrder);
        List<Asset> shuffledSeasons = ListUtil.reorder(Arrays.asList(seasonAssets), shuffleOrder);

        // 两列垂直布局

        for (int i = 0; i < columnCount; i++) {
            VerticalLayout vl = new VerticalLayout();

            Entity holidayEntity = qonFactory.createSpriteFromTexture(shuffledHolidays.get(i).texture);
            vl.addChild(holidayEntity);

            // The stub under the holiday picture is the line endpoint; it is put in left, and
            // matchMap points it at the picture above.
            Entity stub = qonFactory.createPlaceholder();
            // 17 表示居中
            stub.setGravity(17);
            stub.setMarginTop(10);
            vl.addChild(stub);

            srcVlayouts.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);

            left.add(stub);
            matchMap.put(stub.getId(), holidayEntity.getId());
        }

        for (int i = 0; i < columnCount; i++) {
            VerticalLayout vl = new VerticalLayout();

            // On the season side the stub is added before the picture, so it sits above the season
            // image.
            Entity stub = qonFactory.createPlaceholder();
            stub.setGravity(17);
            stub.setMarginBottom(10);
            vl.addChild(stub);

            Entity eps = qonFactory.createSpriteFromTexture(shuffledSeasons.get(i).texture);
            vl.addChild(eps);

            dstVlayouts.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);

            right.add(stub);
            matchMap.put(stub.getId(), eps.getId());
        }

        // left and right are filled with the same loop index, so left.get(i) and right.get(i)
        // refer to the same pair.
        t.setMatchPairs(left, right);

        // 左右两列分别布局
        t.addAllToSrcPanel(ListUtil.reorder(srcVlayouts, srcOrder));
        t.addAllToDstPanel(ListUtil.reorder(dstVlayouts, destOrder));
        t.dstPanel.setMarginTop(40);

        // The view gets matchMap so it can find the picture that belongs to each stub id.
        t.view.setViewMap(matchMap);
        t.matchPanel.setGravity(17);

        return t;
    }

}
