/*
 * Builds a three-line matching question that joins each "a_" image to the "b_" image with the same
 * number. generateParams serializes three shuffled index lists as MatchOrder JSON. applyParams
 * copies them into the fields before calling setupStaticQon. createTemplate uses arrange to align
 * the pairs by index in both lists, hands the pairs to setMatchPairs, and then permutes each
 * panel's visible columns on its own with srcOrder or destOrder.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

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

public class Ses037 extends MatchLineGenerator {
    /*
    匹配题, 3条线, 3/3个选项

    3个对之间匹配
     */

    private final int lineCount = 3;
    private final int pairCount = 3;

    /**
     * Entry k of srcAssets ("a_" + (k+1)) and entry k of destAssets ("b_" + (k+1)) belong
     * together; for k = 0 that is a_1 with b_1.
     */
    private Asset[] srcAssets = new Asset[lineCount];
    private Asset[] destAssets = new Asset[lineCount];

    // 答案
    private List<Integer> srcOrder;
    private List<Integer> destOrder;

    /**
     * Assigned only in applyParams and read in createTemplate, so createTemplate depends on
     * applyParams having run.
     */
    private List<Integer> arrange;


    public Ses037() {
        String name = getGeneratorName();

        for (int i = 0; i < lineCount; i++) {
            srcAssets[i] = new Asset(name, "a_" + (i + 1));
            destAssets[i] = new Asset(name, "b_" + (i + 1));
        }
    }


    @Override
    public String generateParams(String payloadJson) {
        MatchOrder model = new MatchOrder();
        int dst = 0;

        // 构造随机序列
        List<Integer> arrange = ListUtil.range(dst, lineCount);
        ArrayUtil.shuffle(arrange);

        // 构造源和目的地的随机序列
        List<Integer> list = ListUtil.range(dst, pairCount - 1, true);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(list);
        // Collections.copy throws unless the destination is at least as long as the source; the
        // preceding addAll makes the lengths equal.
        Collections.copy(srcOrder, list);
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        // The fields of the same names are not touched here; they are filled only when applyParams
        // parses this JSON.
        model.srcOrder =srcOrder;
        model.destOrder = destOrder;
        model.arrange = arrange;

        return new Json().toJson(model, MatchOrder.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Json json = new Json();
        MatchOrder params = json.fromJson(MatchOrder.class, paramsJson);

        srcOrder = params.srcOrder;
        destOrder = params.destOrder;
        arrange = params.arrange;

        setupStaticQon();

    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate layout = new MatchLineTemplate(qonFactory, lineCount, 1);
        layout.setDescription(getQonKey());

        List<Entity> src = new ArrayList<>();
        List<Entity> dst = new ArrayList<>();
        Map<String, String> map = new HashMap<>();

        // 对源和目的地随机
        List<Asset> srcAssets2 = ListUtil.reorder(Arrays.asList(srcAssets), arrange);
        // One permutation is applied to both arrays, so whichever number lands at index i is the
        // same on both sides: b_3 follows a_3 to the same index.
        List<Asset> destAssets2 = ListUtil.reorder(Arrays.asList(destAssets), arrange);


        // 扎给定顺序
        List<VerticalLayout> srcList = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            VerticalLayout column = new VerticalLayout();
            Entity image = qonFactory.createSpriteFromTexture(srcAssets2.get(i).texture);
            column.addChild(image);

            // The blank sprite under the image is what src holds for matching. Its id maps to the
            // id of the image above it.
            Entity empty = qonFactory.createSprite();
            empty.setGravity(17);
            empty.setMarginTop(10);
            column.addChild(empty);

            srcList.add(column);
            column.setMarginLeft(40);
            column.setMarginRight(40);
            src.add(empty);

            map.put(empty.getId(), image.getId());
        }
        // 按给定顺序
        List<VerticalLayout> dstList = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            VerticalLayout column = new VerticalLayout();
            Entity empty = qonFactory.createSprite();
            empty.setGravity(17);
            empty.setMarginBottom(10);

            column.addChild(empty);

            Entity image = qonFactory.createSpriteFromTexture(destAssets2.get(i).texture);
            column.addChild(image);
            dstList.add(column);
            column.setMarginLeft(40);
            column.setMarginRight(40);
            dst.add(empty);

            map.put(empty.getId(), image.getId());
        }

        // 均按随机化顺序
        layout.setMatchPairs(src, dst);
        // 至此, src和dst的内部顺序一致

        // 对源和目的地随机顺序
        layout.addAllToSrcPanel(ListUtil.reorder(srcList, srcOrder));
        // setMatchPairs already paired src and dst by index. Reordering only the column lists
        // changes the on-screen positions and leaves those pairs intact.
        layout.addAllToDstPanel(ListUtil.reorder(dstList, destOrder));

        // 随机按顺序后, 内部顺序不一致
        layout.dstPanel.setMarginTop(40);

        layout.view.setViewMap(map);

        layout.matchPanel.setGravity(17);
        return layout;
    }


    /**
     * The Json class fills these fields by their names, so a rename makes stored params strings no
     * longer set that field.
     */
    public static class MatchOrder {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> arrange;
    }
}
