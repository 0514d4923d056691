/*
 * Builds a draw-a-line matching question: three number pictures on one side and three number cards
 * on the other, and each picture must be joined to the card with its value. generateParams picks
 * three numbers from 1 to 10 and two separately shuffled orders. applyParams stores them.
 * createTemplate builds both columns, pairs their placeholders by index and places the cells in
 * the shuffled orders, so screen positions differ while each pair still shares a number.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用线连数
 *
 */
public class Counting023 extends MatchLineGenerator {
    // region assets

    private final Asset[] numberAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "%d", 1, 10, true);

    /**
     * Holder sprite behind each number card, loaded in the constructor.
     */
    private Asset containerAsset;

    // endregion assets

    // region parameters

    private final int cellSize = 75;

    /**
     * Number of pairs built in createTemplate. It must not exceed the size of numbers, which
     * generateParams fixes at three.
     */
    private final int cellCount = 3;

    // endregion parameters

    private List<Integer> numbers;
    /**
     * Screen order of the source column, a shuffled permutation of the indices 0 to 2.
     */
    private List<Integer> srcOrder;
    /**
     * Screen order of the destination column, shuffled separately from srcOrder.
     */
    private List<Integer> destOrder;

    public Counting023() {
        containerAsset = loadAsset("container");
    }

    /**
     * Frame with the container sprite and the number text centred on it.
     */
    private FrameLayout createNumberLayout(int number) {
        FrameLayout layout = new FrameLayout();

        Entity holderEntity = qonFactory.createSpriteFromTexture(containerAsset.atlas);
        holderEntity.setLayoutGravity(17);
        layout.addChild(holderEntity);

        Entity numberEntity = qonFactory.createText(String.valueOf(number), 40, Color.WHITE, "shared/font/arial_bold.ttf");
        numberEntity.setLayoutGravity(17);
        layout.addChild(numberEntity);

        return layout;
    }

    /**
     * JSON form passed from generateParams to applyParams; the field names are the keys.
     */
    public static class Counting023Data {
        List<Integer> srcOrder; // 连线位置

        List<Integer> destOrder; // 目标位置

        List<Integer> numbers; // 被选中的数字
    }

    @Override
    public String generateParams(String paramsJson) {
        // 选择的数字
        List<Integer> numbers = ListUtil.sample(ListUtil.range(1, 10, true), 3);

        // Three indices, one per cell. srcOrder and destOrder start from them and are shuffled one
        // after the other, so the two columns can end up in different orders.
        List<Integer> indices = ListUtil.range(0, 2, true);
        List<Integer> srcOrder = new ArrayList<>();
        srcOrder.addAll(indices);
        Collections.copy(srcOrder, indices);
        ArrayUtil.shuffle(srcOrder);

        List<Integer> destOrder = new ArrayList<>();
        destOrder.addAll(srcOrder);
        Collections.copy(destOrder, srcOrder);
        ArrayUtil.shuffle(destOrder);

        Counting023Data data = new Counting023Data();
        data.numbers = numbers;
        data.srcOrder = srcOrder;
        data.destOrder = destOrder;
        return new Json().toJson(data, Counting023Data.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Counting023Data params = new Json().fromJson(Counting023Data.class, paramsJson);

        numbers = params.numbers;
        srcOrder = params.srcOrder;
        destOrder = params.destOrder;

        setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 1);
        template.setDescription(getQonKey());

        List<Entity> srcHolders = new ArrayList<>();
        List<Entity> destHolders = new ArrayList<>();
        Map<String, String> mapper = new HashMap<>();

        List<Entity> srcLayouts = new ArrayList<>();
        // Source cell i is the picture for numbers[i] with a placeholder under it where the line
        // ends. The mapper links that placeholder's id to the picture frame's id.
        for (int i = 0; i < cellCount; i++) {
            ContainerEntity container = new VerticalLayout();
            srcLayouts.add(container);
            // 图形
            FrameLayout content = new FrameLayout();
            content.setLayoutGravity(17);

            // numberAssets holds pictures for 1 to 10 at index number - 1; for example, 7 uses
            // numberAssets[6].
            Asset asset = numberAssets[numbers.get(i) - 1];

            Entity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            content.addChild(entity);
            content.setMarginLeft(cellSize);
            content.setMarginRight(cellSize);
            container.addChild(content);

            Entity holderEntity = qonFactory.createPlaceholder();
            holderEntity.setLayoutGravity(17);
            holderEntity.setMarginTop(10f);
            container.addChild(holderEntity);
            srcHolders.add(holderEntity);

            mapper.put(holderEntity.getId(), content.getId());
        }

        List<Entity> destLayouts = new ArrayList<>();
        // Destination cell i is a placeholder above the number card for numbers[i], and the mapper
        // links it to the card frame.
        for (int i = 0; i < cellCount; i++) {
            ContainerEntity vsl = new VerticalLayout();
            destLayouts.add(vsl);

            Entity holderEntity = qonFactory.createPlaceholder();
            holderEntity.setLayoutGravity(17);
            holderEntity.setMarginBottom(10f);
            vsl.addChild(holderEntity);

            FrameLayout destLayout = new FrameLayout();
            destLayout.setLayoutGravity(17);
            destLayout.addChild(createNumberLayout(numbers.get(i)));
            destLayout.setMarginLeft(cellSize);
            destLayout.setMarginRight(cellSize);
            vsl.addChild(destLayout);

            destHolders.add(holderEntity);

            mapper.put(holderEntity.getId(), destLayout.getId());
        }

        // Holders are paired by index, so source holder i matches destination holder i, both built
        // for numbers[i]. The reorder calls below only change where each cell is drawn.
        template.setMatchPairs(srcHolders, destHolders);
        template.addAllToSrcPanel(ListUtil.reorder(srcLayouts, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(destLayouts, destOrder));
        MatchLineLayout mlo = template.view;
        // The line view receives the map from placeholder ids to content ids collected above.
        mlo.setViewMap(mapper);

        template.matchPanel.setLayoutGravity(17);
        return template;
    }
}
