/*
 * Builds a line-matching question from eight fixed item/shape picture pairs. The constructor loads
 * item_k and shape_k together. generateParams shuffles which pairs are used and how each panel
 * orders them, and applyParams restores that from JSON before calling setupStaticQon.
 * createTemplate reorders both picture arrays by the same list and keeps the first three pairs. It
 * builds a column with a placeholder for each picture, registers the placeholders as match pairs,
 * and lays the columns out in separate orders.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape032 extends MatchLineGenerator {

    private final int groupCount = 3;
    private final int itemCount = 8;
    /**
     * items[k] and shapes[k] form a pair. Both arrays use the same indexing, so one reorder list
     * keeps the pairs aligned.
     */
    private final Asset[] items = new Asset[itemCount];
    private final Asset[] shapes = new Asset[itemCount];
    private List<Integer> srcOrder;
    private List<Integer> destOrder;
    private List<Integer> arrange;

    public Shape032() {
        String generatorName = getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            items[i] = new Asset(generatorName, "item_" + (i + 1));
            shapes[i] = new Asset(generatorName, "shape_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String defaultParams) {
        Shape032Payload p = new Shape032Payload();
        // This shuffled list decides which pairs become the first three that createTemplate takes
        // from the reordered arrays.
        List<Integer> arrangeFull = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(arrangeFull);

        // Item and shape columns get separate shuffles of the same positions, so matching pictures
        // need not appear in the same column order.
        List<Integer> src = ListUtil.range(0, 2, true);
        List<Integer> srcCheck = new ArrayList<>();
        srcCheck.addAll(src);
        Collections.copy(srcCheck, src);
        ArrayUtil.shuffle(srcCheck);

        List<Integer> dst = new ArrayList<>();
        dst.addAll(srcCheck);
        Collections.copy(dst, srcCheck);
        ArrayUtil.shuffle(dst);

        p.srcOrder = srcCheck;
        p.destOrder = dst;
        p.arrange = arrangeFull;
        return new Json().toJson(p, Shape032Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape032Payload p = new Json().fromJson(Shape032Payload.class, params);
        srcOrder = p.srcOrder;
        destOrder = p.destOrder;
        arrange = p.arrange;

        setupStaticQon();
    }


    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, groupCount, 1);
        template.setDescription(getQonKey());

        List<Entity> srcAnswer = new ArrayList<>();
        List<Entity> dstAnswer = new ArrayList<>();
        Map<String, String> answers = new HashMap<>();

        // Reordering both arrays by arrange keeps each pair at the same index; if item_5 lands at
        // index 0, so does shape_5.
        List<Asset> srcAssetOrder = ListUtil.reorder(Arrays.asList(items), arrange);
        List<Asset> dstAssetOrder = ListUtil.reorder(Arrays.asList(shapes), arrange);

        List<VerticalLayout> srcItems = new ArrayList<>();

        for (int i = 0; i < groupCount; i++) {
            VerticalLayout vl = new VerticalLayout();

            Entity imageEntity = qonFactory.createSpriteFromTexture(srcAssetOrder.get(i).texture);
            vl.addChild(imageEntity);

            // The placeholder goes after the item picture, while the shape column adds its
            // placeholder before the picture.
            Entity answerEntity = qonFactory.createPlaceholder();
            answerEntity.setGravity(17);
            answerEntity.setMarginTop(10);
            vl.addChild(answerEntity);

            srcItems.add(vl);
            vl.setMarginLeft(40);
            vl.setMarginRight(40);
            srcAnswer.add(answerEntity);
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

        // Pairs are registered in index order before the columns are added in srcOrder and
        // destOrder, so the shuffled display does not change which placeholders match.
        template.setMatchPairs(srcAnswer, dstAnswer);
        template.addAllToSrcPanel(ListUtil.reorder(srcItems, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(dstItems, destOrder));
        template.dstPanel.setMarginTop(40);
        template.view.setViewMap(answers);

        template.matchPanel.setGravity(17);

        return template;
    }

    public static class Shape032Payload {
        List<Integer> arrange;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
}
