/*
 * Builds a circle-the-answer question made of three pictures. Each picture is a panel with the
 * same four items in a 2x2 grid, and the learner picks the one whose layout fits a spoken relation
 * between the first two items. generateParams picks a relation key and samples four items from one
 * asset set. It then tests all 24 orderings of those items against the relation and hands one
 * fitting ordering, plus the non-fitting ones, to ListChains.uniqueChain to get the choiceCount
 * orderings, all saved as JSON. applyParams restores the items and orderings and fills the prompt.
 * createTemplate then draws one panel per ordering from that state.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.TableRow;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.ListChains;
import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [四格图形描述]
 * [根据图形的位置和方向辨认图中的物品]
 */
public class Shape002 extends ChoiceCircleGenerator {

    // [选择题目字符串]
    private final String prompt = "\u4e0b\u9762\u54ea\u5f20\u56fe\u7247\u91cc%s\u5728%s\u7684%s\uff1f";

    // 选项
    private final int choiceCount = 3;

    private final int rowCount = 2;
    private final int columnCount = 2;

    // 每道题中使用多少个素材
    private final int itemsPerSet = 4;

    // 最大排列数量
    private final int maxArrangements = 10;

    // 素材集合
    private final Asset[][] itemAssetSets = new Asset[][]{
            AssetArrays.FruitAssets.fruitList,
            AssetArrays.AnimalAssets.allAnimalsOrdered,
    };

    /**
     * Maps each relation key to the word resource used as the third prompt argument. It is filled
     * in the constructor, and its key set is the pool for a random relation.
     */
    private Map<String, Resource> directionPlaces = new HashMap<>();

    // 选项排列
    private List<Integer[]> choiceIndexes;

    // 题型关键字
    private final String aboveKey = "above";  // 描述物品相对于图中位置的指令词
    private final String nextKey = "next";  // 描述相邻物品的指令词
    private final String belowKey = "below";  // 描述物品相对于图中位置的指令词
    private final String leftKey = "left";  // 描述同行其他物品的指令词
    private final String rightKey = "right";  // 描述同行其他物品的指令词

    // 当前题目素材
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * Set by applyParams. Each entry of an arrangement is an index into this array, and items 0
     * and 1 are the two named in the prompt.
     */
    private Asset[] itemAssets;

    // 偏移
    private final Vector2 bottomLeftOffset = new Vector2(-62.5F, -62.5F);
    /**
     * Offsets are ±62.5 from the panel centre on each axis, so neighbouring cells sit 125 apart.
     * Left cells have a negative first component and bottom cells a negative second component.
     */
    private final Vector2 topLeftOffset = new Vector2(-62.5F, 62.5F);
    private final Vector2 bottomRightOffset = new Vector2(62.5F, -62.5F);
    private final Vector2 topRightOffset = new Vector2(62.5F, 62.5F);

    // 左下, 右下, 左上, 右上
    private final Integer[][] arrangements = {
            {0, 1, 2, 3},
            {0, 1, 3, 2},
            {0, 2, 1, 3},
            {0, 2, 3, 1},
            {0, 3, 1, 2},
            {0, 3, 2, 1},
            {1, 0, 2, 3},
            {1, 0, 3, 2},
            {1, 2, 0, 3},
            {1, 2, 3, 0},
            {1, 3, 0, 2},
            {1, 3, 2, 0},
            {2, 0, 1, 3},
            {2, 0, 3, 1},
            {2, 1, 0, 3},
            {2, 1, 3, 0},
            {2, 3, 0, 1},
            {2, 3, 1, 0},
            {3, 0, 1, 2},
            {3, 0, 2, 1},
            {3, 1, 0, 2},
            {3, 1, 2, 0},
            {3, 2, 0, 1},
            {3, 2, 1, 0},
    };

    /**
     * Registers the five relation keys; generateParams draws its random relation from exactly
     * these keys.
     */
    public Shape002() {
        directionPlaces.put(aboveKey, WordLexicon.WORD_264);
        directionPlaces.put(nextKey, WordLexicon.WORD_654);
        directionPlaces.put(belowKey, WordLexicon.WORD_266);
        directionPlaces.put(leftKey, WordLexicon.WORD_565);
        directionPlaces.put(rightKey, WordLexicon.WORD_425);
    }


    @Override
    public String generateParams(String ruleParams) {

        ArgumentChecker argumentChecker = ArgumentChecker.check(ruleParams);

        // A rule-supplied questionType overrides the random pick. Any string other than the five
        // keys makes every arrangement a mismatch below.
        String questionType = argumentChecker.getString("questionType",
                ArrayUtil.randomElement(new ArrayList<>(directionPlaces.keySet())));
        Shape002Data questionData = new Shape002Data();
        questionData.questionType = questionType;
        // Picks one asset set at random and samples four items from it, one item per grid cell.
        questionData.itemAssets = ArrayUtil.sample(ArrayUtil.randomElement(itemAssetSets), itemsPerSet);

        List<Integer[]> choices = new ArrayList<>();
        List<Integer[]> mismatches = new ArrayList<>();

        // Each arrangement lists which item (0 to 3) sits in the bottom-left, bottom-right,
        // top-left and top-right slots, in that order, matching how buildFrameLayouts draws them.
        // All 24 orders of four items are listed.
        for (Integer[] arrangement : arrangements) {
            // 分别题型计算，未知题型一律视为不符合
            boolean isMismatch = true;
            // above fits when item 0 is in a bottom cell and item 1 is in the top cell of the same
            // column. For example, {0,2,1,3} puts item 0 bottom-left and item 1 top-left, so it
            // fits. Only 4 of the 24 orders fit.
            if (questionType.equals(aboveKey)) {
                isMismatch = (
                        arrangement[0] != 0 || arrangement[2] != 1
                ) && (
                        arrangement[1] != 0 || arrangement[3] != 1
                );
            } else if (questionType.equals(nextKey)) {
                // next is tested the other way round: an arrangement is a mismatch only when items
                // 0 and 1 are diagonal (slots 0 and 3, or slots 1 and 2). Any shared row or column
                // fits, so 16 of the 24 orders fit. For example, {0,1,2,3} fits and {0,2,3,1} does
                // not.
                isMismatch = (
                        arrangement[0] == 0 && arrangement[3] == 1 ||
                                arrangement[3] == 0 && arrangement[0] == 1
                ) || (
                        arrangement[1] == 0 && arrangement[2] == 1 ||
                                arrangement[2] == 0 && arrangement[1] == 1
                );

            } else if (questionType.equals(belowKey)) {
                // below mirrors above: item 0 is in a top cell and item 1 is in the bottom cell
                // under it. For example, {1,2,0,3} has item 0 top-left and item 1 bottom-left.
                isMismatch = (
                        arrangement[2] != 0 || arrangement[0] != 1
                ) && (
                        arrangement[3] != 0 || arrangement[1] != 1
                );
            } else if (questionType.equals(leftKey)) {
                // left fits when item 0 is directly left of item 1 in one row, using slots 0 then
                // 1 or slots 2 then 3. For example, {2,3,0,1} fits through the top row.
                isMismatch = (
                        arrangement[0] != 0 || arrangement[1] != 1
                ) && (
                        arrangement[2] != 0 || arrangement[3] != 1
                );
            } else if (questionType.equals(rightKey)) {
                // right swaps the two items of left. For example, {1,0,2,3} puts item 1
                // bottom-left and item 0 bottom-right.
                isMismatch = (
                        arrangement[1] != 0 || arrangement[0] != 1
                ) && (
                        arrangement[3] != 0 || arrangement[2] != 1
                );
            }

            // Every arrangement goes into exactly one of the two lists, so together they always
            // hold all 24.
            if (!isMismatch) {
                choices.add(arrangement);
            } else {
                mismatches.add(arrangement);
            }
        }

        // One random fitting ordering is passed, with the mismatch pool and choiceCount (3), to
        // build the list that replaces choices. The fitting orderings that were not picked are
        // dropped.
        choices = ListChains.uniqueChain(ArrayUtil.randomElement(choices), mismatches, choiceCount);

        questionData.choices = choices;
        return new Json().toJson(questionData, Shape002Data.class);
    }

    @Override
    public void applyParams(String promoterParams) {

        Json json = new Json();
        Shape002Data questionData = json.fromJson(Shape002Data.class, promoterParams);
        String questionType = questionData.questionType;
        Asset[] assets = questionData.itemAssets;
        this.itemAssets = assets;

        choiceIndexes = questionData.choices;

        // Fills the prompt with the labels of items 0 and 1 and the relation word; these are the
        // same two items the arrangement tests above were written for.
        setupStaticQon(assets[0].label, assets[1].label, directionPlaces.get(questionType));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        ChoiceCircleTemplate qonTemplate = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);

        qonTemplate.setDescription(getQonKey());

        qonTemplate.setChoices(buildFrameLayouts());

        return qonTemplate;
    }

    @Deprecated
    private List<TableLayout> buildTableLayouts() {

        List<TableLayout> layoutList = new ArrayList<>();
        for (Integer[] choiceIndex : choiceIndexes) {

            TableLayout tableLayout = new TableLayout();
            tableLayout.setCellGravity(3);

            layoutList.add(tableLayout);

            TableRow topRow = new TableRow();
            tableLayout.addChild(topRow);
            Entity image;
            // top left
            image = qonFactory.createCenteredSprite(itemAssets[choiceIndex[0]].texture, 1);
            image.setGravity(17);
            image.setMargin(10);
            topRow.addChild(image);
            // top right
            image = qonFactory.createSpriteFromTexture(itemAssets[choiceIndex[1]].texture);
            image.setGravity(17);
            image.setMargin(10);
            topRow.addChild(image);

            TableRow bottomRow = new TableRow();
            tableLayout.addChild(bottomRow);
            // bottom left
            image = qonFactory.createSpriteFromTexture(itemAssets[choiceIndex[2]].texture);
            image.setGravity(17);
            image.setMargin(10);
            image.setLayoutWeight(1);
            bottomRow.addChild(image);
            // bottom right
            image = qonFactory.createSpriteFromTexture(itemAssets[choiceIndex[3]].texture);
            image.setGravity(17);
            image.setMargin(10);
            image.setLayoutWeight(1);
            bottomRow.addChild(image);
        }

        return layoutList;
    }

    /**
     * Draws the panel first and then the four items, passing the factor 2/3 to
     * createCenteredSprite. choiceIndex[k] is placed at the k-th offset in bottom-left,
     * bottom-right, top-left, top-right order, which matches the slot meaning used in
     * generateParams.
     */
    private List<FrameLayout> buildFrameLayouts() {
        List<FrameLayout> layoutList = new ArrayList<>();

        // Builds one frame per ordering, in the order stored in the JSON.
        for (Integer[] choiceIndex : choiceIndexes) {

            FrameLayout frameLayout = new FrameLayout();
            layoutList.add(frameLayout);

            Entity image;
            image = qonFactory.createSpriteFromTexture(panelAsset.texture);
            image.setGravity(17);
            frameLayout.addChild(image);
            // bottom left
            image = qonFactory.createCenteredSprite(itemAssets[choiceIndex[0]].texture, 2.0F / 3.0F);
            image.setGravity(17);
            image.setMarginLeft(bottomLeftOffset.x);
            image.setMarginBottom(bottomLeftOffset.y);
            frameLayout.addChild(image);
            // bottom right
            image = qonFactory.createCenteredSprite(itemAssets[choiceIndex[1]].texture, 2.0F / 3.0F);
            image.setGravity(17);
            image.setMarginLeft(bottomRightOffset.x);
            image.setMarginBottom(bottomRightOffset.y);
            frameLayout.addChild(image);
            // top left
            image = qonFactory.createCenteredSprite(itemAssets[choiceIndex[2]].texture, 2.0F / 3.0F);
            image.setGravity(17);
            image.setMarginLeft(topLeftOffset.x);
            image.setMarginBottom(topLeftOffset.y);
            frameLayout.addChild(image);
            // top right
            image = qonFactory.createCenteredSprite(itemAssets[choiceIndex[3]].texture, 2.0F / 3.0F);
            image.setGravity(17);
            image.setMarginLeft(topRightOffset.x);
            image.setMarginBottom(topRightOffset.y);
            frameLayout.addChild(image);
        }

        return layoutList;
    }

    /**
     * Serialized question: the relation key, the four sampled items and the chosen orderings, each
     * ordering being a list of indexes into itemAssets.
     */
    public static class Shape002Data {
        String questionType;
        Asset[] itemAssets;
        List<Integer[]> choices;
    }

    private static class Shape002DirectionOption {
        // 指令词
        String questionType;
        // 指令词素材
        Resource name;

        public Shape002DirectionOption(String questionType, Resource name) {
            this.questionType = questionType;
            this.name = name;
        }
    }
}
