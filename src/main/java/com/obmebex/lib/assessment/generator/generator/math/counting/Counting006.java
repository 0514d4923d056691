/*
 * Builds a missing-number question over a 10-column number grid. generateParams picks the hidden
 * number and the choices around it. applyParams turns that number into a pixel offset from the
 * grid centre. createTemplate overlays a block sprite at that offset on the grid image, with text
 * choices below. createTemplate depends on applyParams having set missingPosition and choices
 * first.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Counting006 extends ChoiceCircleGenerator {

    public static class Counting006Data {
        int missing;
        List<Integer> choices;
    }


    private final Asset blockAsset = new Asset(Counting006.this.getGeneratorName(), "block");
    private final Asset gridAsset = new Asset(Counting006.this.getGeneratorName(), "grid");
    /**
     * These are the cell size in the same units as the block's margins; indexToPosition multiplies
     * column and row offsets by them.
     */
    private final float cellWidth = 58.9f;
    private final float cellHeight = 40;

    private final String question = "找一找下面的表格里少了哪个数字？";

    private Vector2 missingPosition;
    private List<Integer> choices;


    @Override
    public String generateParams(String qonParam) {
        Counting006Data data = new Counting006Data();

        // With 21 as the lower bound, the hidden cell lies below the first two rows of the grid.
        data.missing = ArrayUtil.randomInt(21, 100, true);
        data.choices = IntSequences.sequenceAround(data.missing);


        Json json = new Json();
        return json.toJson(data, Counting006Data.class);
    }


    @Override
    public void applyParams(String params) {
        Counting006Data model = new Counting006Data();
        Json json = new Json();
        model = json.fromJson(Counting006Data.class, params);

        int missing = model.missing;
        this.choices = model.choices;

        setupStaticQon();


        // The offset is computed once here, and createTemplate only reads it.
        this.missingPosition = indexToPosition(missing);

    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);

        template.setDescription(getQonKey());

        FrameLayout grid = new FrameLayout();

        Entity gridEntity = qonFactory.createSpriteFromTexture(gridAsset.atlas);
        gridEntity.setLayoutGravity(17);

        grid.addChild(gridEntity);

        // The block uses the same gravity as the grid, so its margins move it from the grid's
        // anchor by exactly the offset from indexToPosition.
        Entity blockEntity = qonFactory.createSpriteFromTexture(blockAsset.atlas);
        blockEntity.setLayoutGravity(17);
        blockEntity.setMarginLeft(missingPosition.x);
        blockEntity.setMarginTop(missingPosition.y);

        grid.addChild(blockEntity);

        template.contentPanel.addChild(grid);


        List<Entity> options = new ArrayList<>();
        for (Integer i : choices) {
            options.add(qonFactory.createDefaultTextEntity(String.valueOf(i)));
        }
        template.setChoices(options);

        return template;

    }


    /**
     * Maps a number in a 1-based layout of 10 per row to an offset from the grid centre. When col
     * is 0, multiples of ten move to column 10 of the previous row, so 30 gives col 10, row 2
     * rather than col 0, row 3.
     */
    public Vector2 indexToPosition(int index) {
        int col = index % 10;
        int row = index / 10;

        if (col == 0) {
            col = 10;
            row--;
        }

        // This step shifts to centre-relative coordinates, and the 0.5 terms then move to the
        // cell's middle. For 47: col 2, row -1, so x = 1.5 * 58.9 = 88.35, truncated to 88, and y
        // = -0.5 * 40 = -20.
        col = col - 5;
        row = row - 5;

        return new Vector2((int) ((col - 0.5) * cellWidth), (int) ((row + 0.5) * cellHeight));
    }

}
