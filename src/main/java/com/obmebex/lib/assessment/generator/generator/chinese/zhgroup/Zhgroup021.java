/*
 * Builds a drag-and-drop puzzle. One of six question pictures is shown with drop slots at fixed
 * spots, and its pieces appear in a shuffled row below. answerCounts, offsets and positions are
 * parallel tables indexed by puzzle number minus one, and the constructor rebases positions
 * relative to each picture. generateParams draws the puzzle number, and applyParams restores it
 * and loads the question picture. createTemplate then builds the pieces, slots and layout for that
 * puzzle.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>拖拽匹配
 * <br/>
 * 把下方打乱顺序的图块拖到题目图上对应的位置
 */
public class Zhgroup021 extends DragMatchGenerator {

    /**
     * JSON shape shared by generateParams and applyParams; libGDX Json uses the field names as
     * keys.
     */
    public static class Params {
        int assetNo;
        List<Integer> choices;
    }

    /**
     * Upper bound for the puzzle number drawn in generateParams; that number minus one indexes the
     * six-row tables.
     */
    private final int assetCount = 6;
    private final float answerSpacing = 20f;

    //最多不能超过7
    private final int[] answerCounts = {7, 7, 6, 5, 4, 6};

    private List<Integer> choices;
    private Asset question;
    private int assetNo;
    /**
     * offsets[k] and positions[k] describe puzzle k + 1. Row positions[k] holds exactly
     * answerCounts[k] points (7, 7, 6, 5, 4, 6), one per piece.
     */
    Vector2[] offsets = new Vector2[]{
            new Vector2(205, 141),
            new Vector2(206, 144),
            new Vector2(209, 144),
            new Vector2(131, 144),
            new Vector2(209, 140),
            new Vector2(118, 145)
    };
    /**
     * Slot coordinates given in the same frame as offsets. The constructor rewrites them to
     * picture-relative values by mutating these Vector2 objects in place.
     */
    Vector2[][] positions = new Vector2[][]{
            new Vector2[]{
                    new Vector2(263, 142),
                    new Vector2(399, 143),
                    new Vector2(721, 143),
                    new Vector2(824, 143),
                    new Vector2(259, 284),
                    new Vector2(620, 284),
                    new Vector2(861, 284)},
            new Vector2[]{
                    new Vector2(304, 144),
                    new Vector2(620, 144),
                    new Vector2(758, 144),
                    new Vector2(255, 287),
                    new Vector2(440, 287),
                    new Vector2(620, 286),
                    new Vector2(758, 286)},
            new Vector2[]{
                    new Vector2(404, 144),
                    new Vector2(622, 145),
                    new Vector2(757, 145),
                    new Vector2(893, 145),
                    new Vector2(259, 288),
                    new Vector2(822, 288)},
            new Vector2[]{new Vector2(131, 144),
                    new Vector2(466, 144),
                    new Vector2(738, 145),
                    new Vector2(382, 289),
                    new Vector2(638, 290)},
            new Vector2[]{
                    new Vector2(249, 142),
                    new Vector2(723, 140),
                    new Vector2(309, 290),
                    new Vector2(674, 291)},
            new Vector2[]{
                    new Vector2(308, 145),
                    new Vector2(666, 147),
                    new Vector2(950, 148),
                    new Vector2(118, 284),
                    new Vector2(350, 285),
                    new Vector2(913, 287)}
    };

    /**
     * Runs once per instance on that instance's own Vector2 objects, so the shift is applied only
     * once. For example, puzzle 1 slot 1 becomes (263 - 205, 142 - 141) = (58, 1). The bound 6 and
     * answerCounts[i] must match the table sizes, or an ArrayIndexOutOfBoundsException follows.
     */
    public Zhgroup021() {
        // 放置位置换算为相对题目图的坐标
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < answerCounts[i]; j++) {
                positions[i][j].x = positions[i][j].x - offsets[i].x;
                positions[i][j].y = positions[i][j].y - offsets[i].y;
            }
        }

    }

    @Override
    public String generateParams(String seed) {

        // Validates the seed argument before anything is drawn.
        ArgumentChecker.check(seed);
        int correctAssetNo = ArrayUtil.randomInt(
                1, assetCount,
                true);
        // Pieces are numbered from 1 up to the chosen puzzle's answerCounts entry and then
        // shuffled. For example, puzzle 5 gives a permutation of 1 to 4.
        List<Integer> chioceNums = ListUtil.range(1, answerCounts[correctAssetNo - 1], true);
        ArrayUtil.shuffle(chioceNums);
        Params params = new Params();
        params.choices = chioceNums;
        params.assetNo = correctAssetNo;

        return new Json().toJson(params, Params.class);
    }

    @Override
    public void applyParams(String params) {
        Params p = new Json().fromJson(Params.class, params);
        choices = p.choices;
        assetNo = p.assetNo;
        // The picture path is built from the puzzle number, so puzzle 3 loads "3/question".
        // createTemplate reads question.texture, so applyParams must run first.
        question = new Asset(getGeneratorName(), assetNo + "/question");
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {

        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> answerEntities = new ArrayList<>();

        final String generatorName = getGeneratorName();

        // Pieces load in natural order, answer_1 to answer_n, so list index i holds piece i + 1.
        for (int i = 0; i < answerCounts[assetNo - 1]; i++) {
            Asset answer = new Asset(generatorName, assetNo + "/answer_" + (i + 1));
            answerEntities.add(qonFactory.createSpriteFromTexture(answer.texture));
        }

        // A fresh shuffle drawn while building the template, separate from the params; it is used
        // only for the third list passed to setMatchEntities.
        List<Integer> unitAnswerList = ListUtil.range(0, answerCounts[assetNo - 1]);
        ArrayUtil.shuffle(unitAnswerList);

        // 题目图上的放置位置
        List<Entity> dropEntityList = new ArrayList<>();
        // Each slot is a 149 by 149 placeholder whose layout_x and layout_y come from the rebased
        // positions row, in the same index order as the pieces.
        for (int i = 0; i < answerCounts[assetNo - 1]; i++) {
            Entity entity = qonFactory.createPlaceholder();
            entity.setWidth(149f);
            entity.setHeight(149f);
            entity.setProperty("layout_x", positions[assetNo - 1][i].x);
            entity.setProperty("layout_y", positions[assetNo - 1][i].y);
            dropEntityList.add(entity);
        }

        // The template receives pieces and slots in matching index order, plus the pieces
        // rearranged by unitAnswerList.
        template.setMatchEntities(answerEntities, dropEntityList,
                ListUtil.reorder(answerEntities, unitAnswerList));

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setMarginTop(30f);
        template.dragPanel.addChild(verticalLayout);

        // The question picture is added before the slots, so the slots follow it among the
        // AbsoluteLayout's children, placed by their layout_x and layout_y.
        AbsoluteLayout puzzleLayout = new AbsoluteLayout();
        puzzleLayout.setGravity(17);
        verticalLayout.addChild(puzzleLayout);
        puzzleLayout.addChild(qonFactory.createSpriteFromTexture(question.texture));
        for (int i = 0; i < answerCounts[assetNo - 1]; i++) {
            puzzleLayout.addChild(dropEntityList.get(i));
        }

        FrameLayout yellowBGLayout = new FrameLayout();
        yellowBGLayout.setGravity(17);
        yellowBGLayout.setMarginTop(100F);
        verticalLayout.addChild(yellowBGLayout);


        HorizontalLayout choiceLayout = new HorizontalLayout();
        choiceLayout.setGravity(17);
        yellowBGLayout.addChild(choiceLayout);

        // A second, separate shuffle sets the order of pieces in the bottom row, independent of
        // unitAnswerList. The piece objects added here are the same ones handed to the template.
        List<Integer> unitChoiceList = ListUtil.range(0, answerCounts[assetNo - 1]);
        ArrayUtil.shuffle(unitChoiceList);
        for (int i = 0; i < answerCounts[assetNo - 1]; i++) {
            SpriteEntity choiceEntity = (SpriteEntity) answerEntities.get(unitChoiceList.get(i));
            choiceEntity.setMarginLeft(30f);
            choiceEntity.setMarginRight(30f);
            choiceLayout.addChild(choiceEntity);
        }

        // Applies gravity 17 to the whole drag panel after all of its children have been added.
        template.dragPanel.setGravity(17);

        return template;
    }

}
