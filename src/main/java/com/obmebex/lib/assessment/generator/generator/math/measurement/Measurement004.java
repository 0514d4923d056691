/*
 * Builds a multiple-choice question where a colored segment drawn over a row of blocks must be
 * measured in blocks. generateParams picks segment and block assets, then, by questionType, the
 * row length, the segment length and its start cell, builds numeric choices around the segment
 * length and serializes it all to JSON. applyParams copies that JSON into fields. createTemplate
 * draws the segment row and the block row cell by cell from them, showing segment pieces only over
 * covered cells, so it needs applyParams to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.ListChains;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.List;

public class Measurement004 extends ChoiceBlockGenerator {

    /**
     * Number of answer options, used both when building choices and when sizing the
     * ChoiceBlockTemplate.
     */
    private final int choiceCount = 4;
    /**
     * Used as the margin of both rows in createTemplate.
     */
    private final int answerFontSize = 20;

    // 问题类型
    private final String equalType = "equal";
    private final String shorterType = "shorter";
    /**
     * Pool from which a missing questionType is drawn; each entry matches one branch in
     * generateParams.
     */
    private String[] questionTypes = new String[] {"equal", "shorter"};
    // 线段的范围
    private final Integer minLength = 5;
    /**
     * Bounds, in cells, for the row and segment lengths.
     */
    private final Integer maxLength = 10;

    // 格子实物
    private final Asset whiteBlock = new Asset(this.getGeneratorName(), "block/white");
    private final Asset yellowBlock = new Asset(this.getGeneratorName(), "block/yellow");
    private final Asset blueBlock = new Asset(this.getGeneratorName(), "block/blue");
    private final Asset greenBlock = new Asset(this.getGeneratorName(), "block/green");
    private final Asset pinkBlock = new Asset(this.getGeneratorName(), "block/pink");
    /**
     * One block asset is picked per question and repeated across the block row.
     */
    private final Asset[] blockAssets = new Asset[] {
            whiteBlock, yellowBlock, blueBlock, greenBlock, pinkBlock,
    };

    // 线段实物
    private final Asset blueSegment = new Asset(this.getGeneratorName(), "segment/blue");
    private final Asset greenSegment = new Asset(this.getGeneratorName(), "segment/green");
    private final Asset orangeSegment = new Asset(this.getGeneratorName(), "segment/orange");
    private final Asset pinkSegment = new Asset(this.getGeneratorName(), "segment/pink");
    /**
     * One segment asset is picked per question and repeated across the segment row.
     */
    public final Asset[] segmentAssets = new Asset[] {
            blueSegment, greenSegment, orangeSegment, pinkSegment
    };

    // 问题的描述
    private final String questionFormat = "看一看%s的线是几个格子的长度？";

    /**
     * JSON form of one question: blockLength is the row's cell count, segmentStart the first
     * covered cell counted from 0, and segmentLength the answer.
     */
    public static class SegmentQuestion {
        Asset segmentAsset;
        Asset blockAsset;
        int blockLength;
        int segmentStart;
        int segmentLength;
        List<Integer> choices;
    }


    @Override
    public String generateParams(final String params) {
        final String questionType = ArgumentChecker.check(params).getString("questionType", ArrayUtil.randomElement(questionTypes));
        SegmentQuestion question = new SegmentQuestion();

        question.segmentAsset = ArrayUtil.randomElement(this.segmentAssets);
        // Next, "equal" makes the segment fill the row from cell 0, while "shorter" takes a
        // segment of at most maxLength - 1 cells on a longer row at a random start; for example,
        // segmentLength 6 and blockLength 9 draw segmentStart from randomInt(3), which keeps the
        // segment inside the row.
        question.blockAsset = ArrayUtil.randomElement(this.blockAssets);

        // 线段的长度和位置
        if (questionType.equals(this.equalType)) {
            // For "equal", one random length serves as both segment and row length, so the answer
            // equals the row length.
            int blockLength = question.segmentLength = ArrayUtil.randomInt(minLength, maxLength, true);
            question.blockLength = blockLength;
            // 从第0格开始
            question.segmentStart = 0;
        } else if (questionType.equals(this.shorterType)) {
            // 线段比最大长度短
            final int segmentLength = question.segmentLength = ArrayUtil.randomInt(minLength, maxLength - 1, true);
            // 格子比线段长
            final int blockLength = question.blockLength = ArrayUtil.randomInt(segmentLength + 1, maxLength, true);
            // 线段的起始位置随机
            question.segmentStart = ArrayUtil.randomInt(blockLength - segmentLength);
        }
        // 选择题的选项
        question.choices = ListChains.uniqueChain(
                question.segmentLength,
                ListUtil.range(question.segmentLength - 2, question.segmentLength + 2), choiceCount);

        // Choices come from ListChains.uniqueChain, seeded with segmentLength and the candidate
        // range from segmentLength - 2 to segmentLength + 2, asking for choiceCount values.
        return new Json().toJson(question, SegmentQuestion.class);
    }

    @Override
    public void applyParams(final String params) {
        // Json reads the SegmentQuestion back, Asset fields included, so this must mirror what
        // generateParams wrote.
        SegmentQuestion question = new Json().fromJson(SegmentQuestion.class, params);
        this.blockLength = question.blockLength;
        this.segmentStart = question.segmentStart;
        this.segmentLength = question.segmentLength;
        this.segmentAsset = question.segmentAsset;
        this.blockAsset = question.blockAsset;
        this.choices = question.choices;
        this.setupStaticQon(new Resource[0]); // 问题没有额外参数
    }

    /**
     * Question state set by applyParams and read by createTemplate.
     */
    private int blockLength;
    private int segmentStart;
    private int segmentLength;
    private Asset segmentAsset;
    private Asset blockAsset;
    private List<Integer> choices;

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);
        template.setDescription(this.getQonKey());

        VerticalLayout rows = new VerticalLayout();
        template.contentPanel.addChild(rows);

        HorizontalLayout segmentRow = new HorizontalLayout();
        segmentRow.setMargin(answerFontSize);
        // The segment row is added to the column before the block row, so each segment piece lines
        // up with the block at the same index.
        rows.addChild(segmentRow);

        HorizontalLayout blockRow = new HorizontalLayout();
        blockRow.setMargin(answerFontSize);
        rows.addChild(blockRow);

        // Both rows get one sprite per cell, blockLength in all, so they stay aligned; the segment
        // row always has full length and only visibility marks the covered cells, which keeps
        // covered pieces in their positions.
        for(int i = 0; i < blockLength; ++i) {
            Entity segment = qonFactory.createSpriteFromTexture(segmentAsset.texture);
            segmentRow.addChild(segment);
            Entity block = qonFactory.createSpriteFromTexture(blockAsset.texture);
            blockRow.addChild(block);
            // 只在线段覆盖的格子上显示线段
            if ( i >= this.segmentStart && i < this.segmentStart + this.segmentLength) {
                segment.setVisibility(0);
            } else {
                segment.setVisibility(1);
            }
        }

        // Choices are drawn as white number texts in the order the choices list holds them.
        template.setChoices(qonFactory.createNumberTexts(choices, 60, Color.WHITE));
        return template;
    }
}
