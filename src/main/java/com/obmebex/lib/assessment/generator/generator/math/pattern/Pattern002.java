/*
 * Builds a drag-and-drop question in which a box shows four digit images in an arithmetic sequence
 * followed by an empty slot, and the player drags the next digit into it from a row of candidates.
 * generateParams picks the step and start, computes the answer, draws the choices and a shuffled
 * starting arrangement, and serializes them as GeneratorState JSON. applyParams copies that state
 * into the private fields and calls setupStaticQon. createTemplate then lays out the box, the slot
 * and the drag row from those fields, so applyParams has to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.sequence.ListChains;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;

public class Pattern002 extends DragMatchGenerator {

    @Override
    public String generateParams(String argumentString) {

        // 可调参数: 步长
        int gap = ArgumentChecker.check(argumentString).getInt("gap", ArrayUtil.randomInt(1, 2, true));

        GeneratorState state = new GeneratorState();
        // The step comes from the argument's "gap" key, and a random draw is used when that key is
        // absent.
        state.gapValue = gap;
        // A step of 1 gets a random start, and any other step starts at 1; for example, step 2
        // shows 1, 3, 5, 7 and asks for 9.
        if (state.gapValue == 1) {
            // 生成序列的起始值
            state.startValue = ArrayUtil.randomInt(1, 5, true);
        } else {
            state.startValue = 1;
        }

        // 可调参数：选项
        List<Integer> answerChoiceSpan = ListUtil.range(1, 9, true);
        // The answer is the term after the slotCount shown terms, start + gap * slotCount; step 1
        // from start 5 shows 5, 6, 7, 8 and asks for 9. Distractors are drawn from the digits in
        // ListUtil.range(1, 9, true).
        state.choices = ListChains.uniqueChain(
                state.startValue + state.gapValue * slotCount,
                answerChoiceSpan,
                choiceCount
        );
        // Sorting happens before serialization, so the stored order is the one createTemplate
        // renders.
        FirstFixedSorter.sortKeepingFirst(state.choices);

        // 可调参数：拖动选项的初始化分布
        List<Integer> arrangeStandard = ListUtil.range(0, choiceCount);
        // arrange is a shuffled index list from ListUtil.range(0, choiceCount), and createTemplate
        // passes it to ListUtil.reorder to set the starting order of the draggable digits.
        ArrayUtil.shuffle(arrangeStandard);
        state.arrange = arrangeStandard;

        return new Json().toJson(state, GeneratorState.class);
    }

    @Override
    public void applyParams(String state) {

        GeneratorState generatorState = new Json().fromJson(GeneratorState.class, state);
        this.startValue = generatorState.startValue;
        this.gapValue = generatorState.gapValue;
        this.choices = generatorState.choices;
        this.arrange = generatorState.arrange;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate t = new DragMatchTemplate(this.qonFactory, -1);
        t.setDescription(getQonKey());

        // region 设置拖动选项

        List<Entity> srcEntities = new ArrayList<>();
        // digitAssets is indexed by value - 1, so the value 1 selects the first asset, and every
        // choice value must map to an index inside digitAssets.
        for (int value : choices) {
            Entity entity = qonFactory.createSpriteFromTexture(
                    digitAssets[value - 1].atlas);
            entity.setGravity(17);
            srcEntities.add(entity);
        }
        List<Entity> dstEntities = new ArrayList<>();
        // The single drop target starts as the first digit asset with its visibility set to 1, and
        // it is later placed in the highlighted frame after the sequence.
        dstEntities.add(qonFactory.createSpriteFromTexture(
                digitAssets[0].atlas));
        dstEntities.get(0).setVisibility(1);
        dstEntities.get(0).setGravity(17);

        // region anwserPanel
        t.setMatchEntities(srcEntities, dstEntities, ListUtil.reorder(srcEntities, arrange));

        // endregion

        // region dragPanel
        VerticalLayout dragPanel = new VerticalLayout();
        dragPanel.setMarginTop(30);
        t.dragPanel.addChild(dragPanel);

        FrameLayout box = new FrameLayout();
        box.setGravity(17);
        container1:
        {
            Entity boxSprite = qonFactory.createSpriteFromTexture(boxAsset.atlas);
            boxSprite.setGravity(17);
            box.addChild(boxSprite);
        }
        HorizontalLayout boxContent = new HorizontalLayout();
        boxContent.setGravity(81);
        box.addChild(boxContent);
        // Term i is start + gap * i, the same formula generateParams used for the answer at i =
        // slotCount, so both methods rely on the same slotCount.
        for(int i = 0; i < slotCount; i++) {
            int value = startValue + gapValue * i;
            Entity entity = qonFactory.createSpriteFromTexture(
                    digitAssets[value - 1].atlas);
            entity.setGravity(17);
            boxContent.addChild(wrapInFrame(entity, false));
        }
        FrameLayout sampleArea = new FrameLayout();
        sampleArea.setGravity(17);
        // The drop target is added last, in the only frame built with highlight true.
        boxContent.addChild(wrapInFrame(dstEntities.get(0), true));
        boxContent.setMarginLeft(13);
        boxContent.setMarginBottom(20);

        // The right margin is applied to every frame in the box, including the drop target's, once
        // all of them have been added.
        for (Entity e : boxContent.getChildren()) {
            e.setMarginRight(36);
        }

        dragPanel.addChild(box);

        HorizontalLayout dragArea = new HorizontalLayout();
        dragArea.setGravity(17);
        // srcEntitySet is read after setMatchEntities has filled it, and every entity after the
        // first gets an 80 left margin, which spaces the drag row.
        for(int i = 0; i < t.srcEntitySet.length; i+= 1) {
            Entity entity = t.srcEntitySet[i];
            if (i !=  0) {
                entity.setMarginLeft(80);
            }
            dragArea.addChild(entity);
        }
        dragArea.setMarginTop(100);
        dragPanel.addChild(dragArea);

        // endregion

        t.dragPanel.setGravity(17);

        return t;
    }

    // region Private Fields

    private int startValue;

    private int gapValue;

    private List<Integer> choices;

    private List<Integer> arrange;

    // endregion

    // region Private Const Fields

    private final int choiceCount = 4;

    private final Asset[] digitAssets = AssetArrays.buildNumberedAssets(
            getGeneratorName(),
            "%d",
            1, 9,
            true);

    private final Asset holderAsset = new Asset(getGeneratorName(), "holder");

    private final Asset boxAsset = new Asset(getGeneratorName(), "box");

    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";

    /**
     * slotCount is read by generateParams for the answer and by createTemplate for the number of
     * shown terms.
     */
    private int slotCount = 4;

    /**
     * Stacks a holder sprite under the given entity in a centred frame. The holder's visibility is
     * set to 1 only for frames that are not highlighted.
     */
    private FrameLayout wrapInFrame(Entity fillIn, boolean highlight) {
        FrameLayout f = new FrameLayout();
        f.setGravity(17);

        Entity holder = qonFactory.createSpriteFromTexture(holderAsset.atlas);
        holder.setGravity(17);
        if (!highlight) {
            holder.setVisibility(1);
        }
        f.addChild(holder);
        f.addChild(fillIn);

        return f;
    }

    // endregion


    // region GeneratorState

    public static class GeneratorState {

        /**
         * Mirrors the private fields; generateParams writes it as JSON and applyParams reads it
         * back.
         */
        int startValue;

        int gapValue;

        List<Integer> choices;

        List<Integer> arrange;

    }

    // endregion

}
