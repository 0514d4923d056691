/*
 * Builds a drag-and-drop question where a row of consecutive numbers has one gap, and the child
 * drags the right number card into it. generateParams turns a JSON request into a serialized
 * Counting018Data holding the range, the gap's index, the candidate numbers, a number-style code
 * and a shuffled order. applyParams reads that data back into the fields, loads assets for the
 * style and maps the numbers through ItemLayouts. createTemplate then builds the scene from those
 * fields. applyParams must run before createTemplate, because createNumberLayout reads
 * containerAsset and labelYOffset, which only applyParams sets.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.ItemLayouts;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.NumberSampler;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.entity.util.Log2;
import app.layout.LayoutUtil;
import app.sequence.IntSequences;
import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 找出数列中缺少的数字
 *
 */
public class Counting018 extends DragMatchGenerator {
    // region assets

    private final Asset holderAsset = new Asset(getGeneratorName(), "holder");

    private final Asset headAsset = new Asset(getGeneratorName(), "head");

    private final Asset bodyAsset = new Asset(getGeneratorName(), "body");

    private final Asset tailAsset = new Asset(getGeneratorName(), "tail");

    // endregion assets

    // region parameters

    private final String prompt = "找一找下面的图中缺了哪个数字。";

    private final int slotCount = 4;

    // endregion parameters

    private Asset containerAsset;

    private Asset grooveAsset;

    /**
     * Position of the gap within sequence; the cell at this index shows the drop slot instead of a
     * number.
     */
    private int missingIndex;

    /**
     * Displayed numbers from start to end after ItemLayouts has mapped them for the number style;
     * index 0 holds the start value.
     */
    private int[] sequence;

    /**
     * Mapped candidate numbers, shown in this order as the draggable cards.
     */
    private List<Integer> choices;

    /**
     * Index order handed to ListUtil.reorder to build the correct mapping for the drop slot.
     */
    private List<Integer> arrangement;

    /**
     * Top margin of the number text inside its holder: 40 for the mixed style (code 3), otherwise
     * 0.
     */
    private int labelYOffset;

    private ItemLayouts numberMapper = new ItemLayouts();

    /**
     * Puts the number text on top of a holder sprite from containerAsset inside one frame. Each
     * layout gets a fresh random UUID as its id, so separate cards get separate ids.
     */
    private FrameLayout createNumberLayout(int number) {
        FrameLayout template = new FrameLayout();
        template.setId(UUID.randomUUID().toString());
        template.setLayoutGravity(17);

        Entity holderEntity = qonFactory.createSpriteFromTexture(containerAsset.atlas);
        holderEntity.setLayoutGravity(17);
        template.addChild(holderEntity);

        Entity numberEntity = qonFactory.createText(String.valueOf(number), 40, Color.WHITE, "shared/font/arial_bold.ttf");
        numberEntity.setLayoutGravity(17);
        numberEntity.setMarginTop(labelYOffset);
        template.addChild(numberEntity);

        return template;
    }

    /**
     * Data that generateParams serializes and applyParams reads back through reflection. The field
     * names are the JSON keys.
     */
    public static class Counting018Data {
        int start;

        int end;

        int missingIdx; // 缺卡的下标

        int numberType; // 数字类型

        List<Integer> choices; // 可选项

        List<Integer> arrange; // 排列顺序
    }

    @Override
    public String generateParams(String paramsJson) {
        // Any key missing from the request falls back to the defaults given below, such as numbers
        // 1 to 5 and the "mix" style.
        JsonValue params = ArgumentChecker.check(paramsJson);
        int minNumber = params.getInt("min", 1); // 最小数字
        int maxNumber = params.getInt("max", 5); // 最大数字
        int minSequenceLength = params.getInt("sequenceMin", 1); // 最短序列长度
        int maxSequenceLength = params.getInt("sequenceMax", 5); // 最长序列长度
        String numberType = params.getString("numberType", "mix"); // 数字类型

        // Shuffled order of the indices, stored for createTemplate, which uses it to reorder the
        // choice cards into the correct mapping.
        List<Integer> arrange = ListUtil.range(0, 4);
        ArrayUtil.shuffle(arrange);

        // The missing index is the target's offset from the range start. For example, a target of
        // 3 in the range 1 to 5 gives missingIdx 3 - 1 = 2, the third cell of the row.
        Counting018Data data = new Counting018Data();

        // 目标数字
        int targetNumber = ArrayUtil.randomInt(minNumber, maxNumber, true);
        // 序列区间
        IntPair range = NumberSampler.range(targetNumber, minSequenceLength, maxSequenceLength);
        // 起点
        data.start = range.first;
        // 终点
        data.end = range.second;
        // 缺少的数对应下标
        data.missingIdx = targetNumber - range.first;
        // 可选项
        data.choices = IntSequences.sequenceAround(targetNumber);

        // 使用的数字类型
        switch (numberType) {
            // 正常数字
            case "normal":
                // The code 0 to 3 is passed to ItemLayouts.transformValues and also decides, in
                // applyParams, whether the mixed-style assets and label offset are used.
                data.numberType = 0;
                break;
            // 十倍数数字
            case "x10":
                data.numberType = 1;
                break;
            // +100数字
            case "+100":
                data.numberType = 2;
                break;
            case "mix":
                data.numberType = 3;
                break;
        }

        data.arrange = arrange;
        return new Json().toJson(data, Counting018Data.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Counting018Data params = new Json().fromJson(Counting018Data.class, paramsJson);

        int begin = params.start;
        int end = params.end;
        missingIndex = params.missingIdx;
        int numberType = params.numberType;
        // The variant number is fixed, so the mixed style (code 3) loads container2 and groove2,
        // and every other code loads container1 and groove1.
        int mixChoices = 2;
        List<Integer> choicesTmp = params.choices;

        String containerAssetStyle = numberType == 3 ? "container" + mixChoices : "container1";
        containerAsset = loadAsset(containerAssetStyle);

        String grooveAssetStyle = numberType == 3 ? "groove" + mixChoices : "groove1";
        grooveAsset = loadAsset(grooveAssetStyle);

        labelYOffset = numberType == 3 ? 40 : 0;

        // The choices and the full start-to-end run go through the same numberType mapping, so the
        // cards and the row are shown in the same style.
        int[] tmp = numberMapper.transformValues(numberType, ArrayUtil.toIntArray(choicesTmp.toArray(new Integer[0])));
        choices = Arrays.asList(ArrayUtil.box(tmp));

        tmp = numberMapper.transformValues(numberType, ArrayUtil.toIntArray(ListUtil.range(begin, end, true)));
        sequence = tmp;

        arrangement = params.arrange;

        // Runs last, once every field the template reads has been set.
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<>();
        for (int value : choices) {
            choiceEntities.add(createNumberLayout(value));
        }

        List<Entity> slotEntities = new ArrayList<>();
        // The only drop target is a sprite made from the same container texture as the number
        // cards.
        Entity grooveEntity = qonFactory.createSpriteFromTexture(containerAsset.atlas);
        grooveEntity.setVisibility(1);
        grooveEntity.setLayoutGravity(17);
        slotEntities.add(grooveEntity);

        // Reorders the choice cards by arrangement to give the correct mapping, which is passed
        // with the single slot to setMatchEntities.
        List<Entity> correctMappings = ListUtil.reorder(choiceEntities, arrangement);
        template.setMatchEntities(choiceEntities, slotEntities, correctMappings);
        if (template.srcEntitySet.length == 0 || template.destEntitySet.length == 0) {
            Log2.error("", "");
        }

        VerticalLayout contentView = new VerticalLayout();
        contentView.setMarginTop(100f);
        template.dragPanel.addChild(contentView);

        List<Entity> slotLayouts = new ArrayList<>();
        // Builds one cell per sequence value. At missingIndex, the template's first destination
        // entity takes the number's place, so the dragged card lands in the gap. Example: sequence
        // 1 to 5 with missingIndex 2 gives 1, 2, slot, 4, 5.
        for (int i = 0; i < sequence.length; i++) {
            Entity entity;
            if (i == missingIndex) {
                entity = template.destEntitySet[0];
            } else {
                entity = createNumberLayout(sequence[i]);
            }
            slotLayouts.add(entity);
        }

        final HorizontalLayout slotRow = new HorizontalLayout();
        slotRow.setLayoutGravity(17);
        for (Entity entity : slotLayouts) {
            // indexOf gives this entity's place in the row. The first cell gets the head piece,
            // the last gets the tail piece and the rest get body pieces; a one-cell row gets only
            // the head.
            int frontIdx = slotLayouts.indexOf(entity);
            Asset style;
            final boolean missing = frontIdx == missingIndex;
            if (frontIdx == 0) {
                style = headAsset;
            } else if (frontIdx == slotLayouts.size() - 1) {
                style = tailAsset;
            } else {
                style = bodyAsset;
            }
            FrameLayout slotLayout = createSlotLayout(entity, style, missing);
            slotRow.addChild(slotLayout);
        }
        contentView.addChild(slotRow);

        final HorizontalLayout choiceRow = new HorizontalLayout();
        choiceRow.setLayoutGravity(17);
        // Lays the draggable cards out left to right, with a 20 margin before every card after the
        // first.
        for (int i = 0; i < template.srcEntitySet.length; i++) {
            Entity entity = template.srcEntitySet[i];
            if (i != 0) {
                entity.setMarginLeft(20f);
            }
            choiceRow.addChild(entity);
        }
        choiceRow.setMarginTop(100f);
        contentView.addChild(choiceRow);

        template.dragPanel.setLayoutGravity(17);
        return template;
    }

    /**
     * Wraps a cell in a frame made of the chosen head, body or tail piece with a holder sprite
     * over it. The head shifts the holder and the content 5 right and the tail shifts them 5 left,
     * by the same amount so the two stay stacked. The holder gets visibility 1 unless the cell is
     * the gap.
     */
    private FrameLayout createSlotLayout(Entity frontEntity, Asset style, boolean missing) {
        float xOffset = 0f;
        if (style == headAsset) {
            xOffset = 5f;
        } else if (style == tailAsset) {
            xOffset = -5f;
        }

        FrameLayout layout = new FrameLayout();
        layout.setLayoutGravity(17);

        Entity styleEntity = qonFactory.createSpriteFromTexture(style.atlas);
        styleEntity.setLayoutGravity(17);
        layout.addChild(styleEntity);

        Entity holderEntity = qonFactory.createSpriteFromTexture(holderAsset.atlas);
        holderEntity.setLayoutGravity(17);
        if (!missing) {
            holderEntity.setVisibility(1);
        }
        LayoutUtil.setEntityOffset(xOffset, 0f, holderEntity);
        layout.addChild(holderEntity);

        LayoutUtil.setEntityOffset(xOffset, 0f, frontEntity);
        layout.addChild(frontEntity);

        return layout;
    }
}
