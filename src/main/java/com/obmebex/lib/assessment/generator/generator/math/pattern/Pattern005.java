/*
 * Builds a drag-and-drop question from number pairs. generateParams picks a target value, takes
 * five pairs that sumGenerator yields for it, shows four of them as a sequence and keeps the fifth
 * as the answer, with distractor pairs drawn from the totals one to three either side of the
 * target. The drawn data travels as JSON: generateParams serializes a Pattern005Data, and
 * applyParams parses it back into dataItems, choiceItems and arrangeOrder. createTemplate builds
 * the scene only from those fields, so applyParams has to run before it. createChoiceLayout draws
 * every pair, in the sequence and among the options, so both look alike.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.assessment.model.IntPair;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.assessment.sort.FirstFixedSorter;
import app.layout.LayoutUtil;
import app.sequence.ListChains;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Pattern005 extends DragMatchGenerator {

    private final int sequenceLength = 4;

    private final int maxSum = 10;

    private final int rowCount = 3;

    /**
     * Passed to uniqueChain as the number of options, while the arrange list in generateParams is
     * built from ListUtil.range(0, 4) on its own, so the two have to be changed together.
     */
    private final int optionCount = 4;

    // 参数
    private final String rangeUnder20 = "under20";
    /**
     * Both range values are the accepted values of the sumType argument; being final with literal
     * values makes them compile-time constants, which the switch in generateParams needs for its
     * case labels.
     */
    private final String rangeUnder100 = "under100";
    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";

    // 数据
    private List<IntPair> dataItems;
    private List<IntPair> choiceItems;
    private List<Integer> arrangeOrder;

    // 资源
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * The panel asset above backs every pair and the drop target, holder sits under each of the
     * five sequence slots, and box sits under the whole sequence.
     */
    private final Asset holderAsset = new Asset(getGeneratorName(), "holder");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    /**
     * The two offsets share x and differ by 90 in y, so a pair's two numbers stack in one column
     * over the panel, with pair.first at leftOffset and pair.second at rightOffset.
     */
    private final Vector2 leftOffset = new Vector2(0, -45);
    private final Vector2 rightOffset = new Vector2(0, 45);

    private PairSumGenerator sumGenerator = new PairSumGenerator();

    private FrameLayout createChoiceLayout(IntPair pair) {
        FrameLayout container = new FrameLayout();
        // A random id gives each layout its own id, even when two layouts show equal pairs.
        container.setId(UUID.randomUUID().toString());
        container.setGravity(17);

        Entity panel = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        panel.setGravity(17);
        container.addChild(panel);

        Entity leftNumber = qonFactory.createNumberTextWithSize(pair.first, 40);
        leftNumber.setGravity(17);
        leftNumber.setX(leftOffset.x);
        leftNumber.setY(leftOffset.y);
        container.addChild(leftNumber);

        Entity rightNumber = qonFactory.createNumberTextWithSize(pair.second, 40);
        rightNumber.setGravity(17);
        rightNumber.setX(rightOffset.x);
        rightNumber.setY(rightOffset.y);
        container.addChild(rightNumber);

        return container;
    }

    @Override
    public String generateParams(String argsJson) {
        // A missing sumType falls back to under20; any other unknown value makes the method return
        // null instead of JSON.
        String sumType = ArgumentChecker.check(argsJson).getString("sumType", rangeUnder20);
        int targetSum;
        switch (sumType) {
            case rangeUnder20:
                // For example, under20 yields a target such as 15, and under100 a target such as
                // 42.
                targetSum = ArrayUtil.randomInt(10, 20, true);
                break;
            case rangeUnder100:
                targetSum = ArrayUtil.randomInt(21, 100, true);
                break;
            default:
                return null;
        }

        Pattern005Data data = new Pattern005Data();

        // 生成基础序列
        List<PairSum> rawSequence = sumGenerator.getItems(targetSum, false);
        // createTemplate reads four sequence pairs, so this sample has to yield five pairs: four
        // for the sequence and one for the answer.
        rawSequence = ListUtil.sample(rawSequence, 5);
        ArrayUtil.shuffle(rawSequence);

        // 最后一项作为问号项
        PairSum questionItem = rawSequence.get(rawSequence.size() - 1);
        IntPair correctChoice = questionItem.toPair();

        // 其余作为支持题
        List<IntPair> choices = new ArrayList<>();
        for (int i = 0; i < rawSequence.size() - 1; i++) {
            PairSum ps = rawSequence.get(i);
            IntPair p = ps.toPair();
            // Only the sequence pairs go through shuffle(true); the correct choice and the
            // distractors keep the order that toPair gives.
            p.shuffle(true);
            choices.add(p);
        }

        // 生成邻近和
        List<PairSum> fakeSums = new ArrayList<>();
        // For a target of 15 this collects pairs for totals 14 and 16, then 13 and 17, then 12 and
        // 18, so no distractor comes from the target total itself.
        for (int i = 0; i < 3; i++) {
            fakeSums.addAll(sumGenerator.allPairs(targetSum - i - 1));
            fakeSums.addAll(sumGenerator.allPairs(targetSum + i + 1));
        }
        List<IntPair> fakeChoices = new ArrayList<>();
        for (PairSum ps : fakeSums) {
            IntPair p = ps.toPair();
            fakeChoices.add(p);
        }

        data.data = choices; // 支持题
        // The correct pair leads the list, and uniqueChain fills it from the distractors up to
        // optionCount entries.
        List<IntPair> mixedChoices = ListChains.uniqueChain(correctChoice, fakeChoices, optionCount);

        // 第一个为正确答案
        FirstFixedSorter.sortKeepingFirst(mixedChoices);

        data.choices = mixedChoices;

        // 生成选项排序
        List<Integer> shuffledIndices = ListUtil.range(0, 4);
        ArrayUtil.shuffle(shuffledIndices);
        data.arrange = shuffledIndices;

        String question = new Json().toJson(data, Pattern005Data.class);
        return question;
    }

    @Override
    public void applyParams(String queryParam) {
        // Reads the JSON written by generateParams; the field names of Pattern005Data are the JSON
        // keys.
        Pattern005Data data = new Json().fromJson(Pattern005Data.class, queryParam);

        this.dataItems = data.data;
        this.choiceItems = data.choices;
        this.arrangeOrder = data.arrange;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 创建选项
        List<Entity> optionEntities = new ArrayList<>();
        // choiceItems holds the correct pair at index 0, as kept by sortKeepingFirst.
        for (IntPair pair : this.choiceItems) {
            optionEntities.add(createChoiceLayout(pair));
        }

        // 创建匹配对象
        List<Entity> matchEntities = new ArrayList<>();
        // The single drop target reuses the panel sprite and gets the same visibility setting that
        // wrapWithHolder gives the four filled slots.
        Entity matchBase = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        matchBase.setVisibility(1);
        matchBase.setGravity(17);
        matchEntities.add(matchBase);

        // The third argument is the option list rearranged by arrangeOrder, so the shown order is
        // not the choiceItems order, where the answer sits first.
        template.setMatchEntities(optionEntities, matchEntities,
                ListUtil.reorder(optionEntities, this.arrangeOrder));

        // 创建拖拽面板布局
        VerticalLayout dragPanelLayout = new VerticalLayout();
        dragPanelLayout.setY(30);
        template.dragPanel.addChild(dragPanelLayout);

        FrameLayout sequencePanel = new FrameLayout();
        sequencePanel.setGravity(17);
        dragPanelLayout.addChild(sequencePanel);

        //图片盒子
        Entity box = qonFactory.createSpriteFromTexture(this.boxAsset.atlas);
        box.setGravity(17);
        sequencePanel.addChild(box);

        // 创建序列
        FrameLayout sequenceContainer = new FrameLayout();
        sequenceContainer.setGravity(17);
        sequencePanel.addChild(sequenceContainer);

        //数字题容器
        Entity rangeBox = new PlaceholderEntity();
        rangeBox.setGravity(17);
        rangeBox.setWidth(810);
        rangeBox.setHeight(236);

        for (int i = 0; i < 4; i++) {
            FrameLayout itemContainer = createChoiceLayout(this.dataItems.get(i));
            // Offsets (i - 2) * 160 place the four pairs at x = -320, -160, 0 and 160.
            LayoutUtil.setEntityOffset((i - 2) * 160, 10, itemContainer);
            sequenceContainer.addChild(wrapWithHolder(itemContainer, false));
        }

        //带问号的部分
        Entity holderWithInterrogation = wrapWithHolder(matchBase, true);
        // The question slot takes the fifth position, x = 320, one step of 160 after the last
        // pair.
        LayoutUtil.setEntityOffset(160 * 2, 10, holderWithInterrogation);
        holderWithInterrogation.setGravity(17);

        sequenceContainer.addChild(holderWithInterrogation);
        // 选项布局
        HorizontalLayout optionsRow = new HorizontalLayout();
        optionsRow.setGravity(17);
        for (int idx = 0; idx < template.srcEntitySet.length; idx++) {
            Entity option = template.srcEntitySet[idx];
            // Every option after the first gets an x of 80, which spaces it from its neighbour in
            // the row.
            if (idx != 0) option.setX(40 * 2);
            optionsRow.addChild(option);
        }
        optionsRow.setY(40);

        dragPanelLayout.addChild(optionsRow);
        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * The holder sprite is added before the child. Only filled slots (isHolder false) change the
     * holder's visibility; the question slot keeps the holder as created.
     */
    private FrameLayout wrapWithHolder(Entity child, boolean isHolder) {
        FrameLayout container = new FrameLayout();
        container.setGravity(17);

        Entity holder = qonFactory.createSpriteFromTexture(this.holderAsset.atlas);
        holder.setGravity(17);
        if (!isHolder) {
            holder.setVisibility(1);
        }

        container.addChild(holder);
        container.addChild(child);

        return container;
    }

    /**
     * Serialized by libGDX Json through its fields, so renaming a field changes the JSON key and
     * breaks parsing of params already written.
     */
    public static class Pattern005Data {
        List<Integer> arrange;
        List<IntPair> choices;
        List<IntPair> data;
    }
}
