/*
 * Builds a pick-one question comparing a character sprite with a vertical stack of blocks, where
 * the child picks the taller or the shorter one. generateParams picks a size group, a character
 * number in that group, a block color and a block count, then serializes them to JSON. applyParams
 * reads that JSON back into fields and registers the word resource for the question type.
 * createTemplate and createRow then build the two entities from those fields, so applyParams must
 * run before them.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.assessment.model.StringPair;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比较人和砖块的高度，选出较高或较矮的一个。
 */
public class Measurement003 extends PickOneGenerator {

    // 砖块颜色
    private String blockColor;
    /**
     * One color is picked per question and used as the block asset name in createRow.
     */
    private final String[] blockColors = new String[] {"white", "yellow", "blue", "green", "pink"};
    /**
     * Allowed block counts; generateParams keeps only those that differ from the character's
     * height by exactly one.
     */
    private final Integer[] blockCounts = new Integer[] {1, 2, 3, 4};
    // 每组人的身高
    private final Integer[] characterHeights = new Integer[] {4, 2, 1};
    // 每组人物的编号数量
    private final Integer[] heightRange = new Integer[] {9, 8, 10};
    // 组名
    private final String[] sizeNames = new String[] {"large", "medium", "small"};

    /**
     * Margin set on both the character and the block stack in createTemplate.
     */
    private final int entitySize = 20;

    // Question Type定义
    private String questionType;
    // 人的编号(第几组，编号)
    private StringPair characterAssetTag;
    // 人的身高
    private int characterHeight;
    // 砖块数量
    private int numBlocks;

    // 根据问题类型的字符串选择词的素材
    private Map<String, Resource> actionsByType = new HashMap<>();

    /**
     * Maps each supported questionType to the word resource that applyParams hands to
     * setupStaticQon; only "taller" and "shorter" are registered.
     */
    public Measurement003() {
        actionsByType.put("taller", WordLexicon.WORD_1092);
        actionsByType.put("shorter", WordLexicon.WORD_842);
    }

    /**
     * Serialized form of one question, written by generateParams and read back by applyParams with
     * libGDX Json; field names are the JSON keys, so renaming them breaks stored params strings.
     */
    public static class BlockPickQuestion {
        String questionType;
        StringPair characterAssetTag;
        int characterHeight;
        int numBlocks;
        String blockColor;
    }

    // 创建一排的实物
    private VerticalLayout createRow(int numBlocks) {
        // Reads the blockColor field set by applyParams, not a parameter, and stacks numBlocks
        // sprites vertically so the stack height in blocks compares with characterHeight; a count
        // of zero gives an empty layout.
        Asset blockAsset = new Asset(getGeneratorName(), blockColor);
        VerticalLayout row = new VerticalLayout();
        for (int i = 0; i < numBlocks; ++i) {
            Entity block = qonFactory.createSpriteFromTexture(blockAsset.texture);
            row.addChild(block);
        }
        return row;
    }

    @Override
    public String generateParams(final String params) {
        // Defaults to "taller" when params carry no questionType.
        final String questionType = ArgumentChecker.check(params).getString("questionType", "taller");

        // 人的编号：large为1~9，medium为1~8，small为1~10
        // 身高依次是4, 2, 1

        BlockPickQuestion question = new BlockPickQuestion();
        question.questionType = questionType;
        // 角色尺寸
        int sizeIdx = ArrayUtil.randomInt(heightRange.length); // large, medium, small
        // sizeIdx indexes heightRange, characterHeights and sizeNames together, so the three
        // arrays must keep the same length and order.
        int numInRange = ArrayUtil.randomInt(heightRange[sizeIdx]) + 1;
        question.characterAssetTag = new StringPair(sizeNames[sizeIdx], String.valueOf(numInRange));
        // 人的高度
        question.characterHeight = characterHeights[sizeIdx];
        question.blockColor = ArrayUtil.randomElement(blockColors);
        // Keeps only block counts one above or below the character's height, so the two never tie:
        // height 4 gives {3,5} against {1..4}, leaving [3]; height 1 leaves [2]; height 2 leaves
        // both 1 and 3.
        List<Integer> similarLengthChoices = ListUtil.intersect(new ArrayList<>(Arrays.asList(blockCounts)),
                new ArrayList<>(Arrays.asList(
                        question.characterHeight - 1,
                        question.characterHeight + 1)));
        // get(0) needs a non-empty intersection, which holds for every height in characterHeights;
        // for height 2 the first element of the intersection is used.
        question.numBlocks = similarLengthChoices.get(0);
        return new Json().toJson(question, BlockPickQuestion.class);
    }

    @Override
    public void applyParams(final String params) {
        BlockPickQuestion question = new Json().fromJson(BlockPickQuestion.class, params);
        this.questionType = question.questionType;
        this.characterAssetTag = question.characterAssetTag;
        this.blockColor = question.blockColor;
        this.characterHeight = question.characterHeight;
        this.numBlocks = question.numBlocks;
        // The word resource is looked up by questionType, so the spoken prompt matches the
        // comparison direction.
        this.setupStaticQon(new Resource[] {actionsByType.get(this.questionType)});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(this.getQonKey()); // 问题声音播放的key
        // The character texture name is "<sizeName>/<number>", for example "medium/5", built by
        // assetFor.
        Asset characterAsset = assetFor(this.characterAssetTag);
        Entity character = qonFactory.createSpriteFromTexture(characterAsset.texture);
        character.setGravity(81); // 底部居中
        character.setMargin(entitySize);
        VerticalLayout blocks = createRow(this.numBlocks);
        blocks.setGravity(81);
        blocks.setMargin(entitySize);

        // 先放较矮的实物
        Entity firstEntity;
        Entity secondEntity;
        // numBlocks never equals characterHeight, so this split is strict; for example, height 4
        // with 3 blocks puts the blocks first as the shorter entity.
        if (this.characterHeight > this.numBlocks) {
            firstEntity = blocks;
            secondEntity = character;
        } else {
            firstEntity = character;
            secondEntity = blocks;
        }
        // questionType 是taller -> 交换，较高的实物放在第一个
        if (this.questionType.equals("taller")) {
            // After this swap, firstEntity is always the one that matches questionType, for either
            // type.
            Entity temp = firstEntity;
            firstEntity = secondEntity;
            secondEntity = temp;
        }

        FrameLayout wrappedFirst = wrapInFrame(firstEntity);
        FrameLayout wrappedSecond = wrapInFrame(secondEntity);

        // entities keeps that fixed order, with the matching entity at index 0, for applyEntities,
        // while the board below shows the two in random order.
        List<FrameLayout> entities = Arrays.asList(wrappedFirst, wrappedSecond);
        HorizontalLayout numBoard = new HorizontalLayout();
        numBoard.setGravity(17); // 居中
        // swapped is used as an index 0 or 1, and 1-swapped picks the other one, so each wrapped
        // entity is added to the board exactly once.
        int swapped = ArrayUtil.randomInt(0,1, true);
        numBoard.addChild(entities.get(swapped));
        numBoard.addChild(entities.get(1-swapped));
        template.contentPanel.addChild(numBoard);

        template.applyEntities(entities);
        template.bindPickingPanel(numBoard);
        return template;
    }

    /**
     * Wraps an entity in a frame over a 450x400 placeholder, so both options sit in cells of the
     * same size whatever the sprite height.
     */
    private FrameLayout wrapInFrame(Entity wrapped) {
        FrameLayout entity = new FrameLayout();
        entity.setGravity(17); // 居中
        Entity placeholder = qonFactory.createPlaceholder();
        placeholder.setGravity(80); // 底部
        placeholder.setWidth(450);
        placeholder.setHeight(400);
        entity.addChild(placeholder); // 先放背景再放图像
        entity.addChild(wrapped);
        return entity;
    }

    /**
     * Builds the asset name "first/second" from the pair under this generator's name.
     */
    private Asset assetFor(StringPair what) {
        return new Asset(this.getGeneratorName(), what.first + "/" + what.second);
    }

}
