/*
 * Builds an odd-one-out picture item with three groups of five pictures, where four pictures in a
 * group share one category and the fifth comes from that group's paired category. generateParams
 * marks cells of a random 6×6 grid, two category rows per group, and serializes the grid as JSON.
 * applyParams parses the grid back into the grid field before setupStaticQon runs. createTemplate
 * reads the grid, makes one sprite per marked cell, records the lone picture of each group as the
 * different one, and shuffles each group onto a fixed five-by-three layout.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic022 extends PickDiffGenerator {

    private final String logicId = "logic022";
    private final int columns = 5;
    private final int groupCount = 3;
    //关系网格
    private final int gridRows = groupCount * 2;
    /**
     * One column per picture asset of a category, six here, which is one more than the five slots
     * a group shows.
     */
    private final int gridCols = columns + 1;
    /**
     * Set by applyParams and read by createTemplate; a 1 marks a picture to show, and rows 2g and
     * 2g+1 belong to group g.
     */
    private int[][] grid;
    /**
     * Indexed [row][col] like grid, so a marked grid cell maps straight to its picture asset.
     */
    private Asset[][] cellAssets = new Asset[gridRows][gridCols];
    private Asset panelAsset = new Asset(logicId, "panel");
    private String instruction = "在每组中圈出不同的";
    /**
     * Indexed [column][group], the reverse of the grid's order.
     */
    private Vector2[][] positions = new Vector2[columns][groupCount];

    public Logic022() {
        Vector2 panelTopLeftOnStage = new Vector2(0, 0);

        float[] cellXOnStage = new float[columns];
        float[] cellYOnStage = new float[groupCount];

        // x runs 16, 176, 336, 496, 656 in steps of 160.
        for (int i = 0; i < columns; i++) {
            cellXOnStage[i] = 16 + i * 160;
        }

        // y runs 16, 198, 380 in steps of 182.
        for (int i = 0; i < groupCount; i++) {
            cellYOnStage[i] = 16 + 182 * i;
        }

        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < groupCount; j++) {
                // Subtracting the panel's top-left corner makes positions relative to the panel;
                // with the corner at (0, 0) they equal the stage values, e.g. positions[4][2] =
                // (656, 380).
                positions[i][j] = new Vector2(cellXOnStage[i] - panelTopLeftOnStage.x, cellYOnStage[j] - panelTopLeftOnStage.y);

            }
        }

        // One category per grid row, taken in pairs: rows 0–1, 2–3 and 4–5 form the three groups,
        // so each group mixes two categories.
        String[] category = new String[]{"human", "animal", "land", "ocean", "fruits", "vegetables"};
        for (int i = 0; i < category.length; i++) {
            for (int j = 0; j < columns + 1; j++) {
                // Asset paths run from category/1 to category/6, e.g. row 3, column 0 gives
                // "ocean/1".
                cellAssets[i][j] = new Asset(logicId, category[i] + "/" + (j + 1));
            }
        }
    }

    /**
     * JSON carrier for the grid passed from generateParams to applyParams.
     */
    public static class GridAnswer {
        int[][] resourceIdx;
    }

    @Override
    public String generateParams(String arguments) {
        ArgumentChecker.check(arguments);
        //建立网格数组
        int[][] grid = new int[gridRows][gridCols];

        //初始化二维数组
        for (int row = 0; row < gridRows; row++) {
            for (int col = 0; col < gridCols; col++) {
                grid[row][col] = 0;
            }
        }

        //用来选列的列索引列表
        List<Integer> colIdxList = ListUtil.range(0, columns + 1);

        // Each group gets exactly five marks, four in one of its rows and one in the other;
        // createTemplate relies on this to fill a five-slot row.
        for (int i = 0; i < groupCount; i++) {
            //随机决定每组两行中哪一行选4个，另一行选1个
            int oddOrEven = ArrayUtil.randomInt(2);
            // Example: for group 1, oddOrEven 0 gives row 2 four marks and row 3 one; oddOrEven 1
            // swaps the two rows.
            int evenRow = 2 * i + oddOrEven;
            int oddRow = 2 * i + 1 - oddOrEven;
            // The four columns and the single column come from separate samples, so they may share
            // a column, but the marks land in different rows.
            List<Integer> evenList = ListUtil.sample(colIdxList, 4);
            List<Integer> oddList = ListUtil.sample(colIdxList, 1);
            for (int evenColumn : evenList) {
                grid[evenRow][evenColumn] = 1;
            }
            for (int oddColumn : oddList) {
                grid[oddRow][oddColumn] = 1;
            }
        }
        GridAnswer gridAnswer = new GridAnswer();
        gridAnswer.resourceIdx = grid;
        return new Json().toJson(gridAnswer, GridAnswer.class);
    }

    @Override
    public void applyParams(String parameters) {
        Json json = new Json();
        GridAnswer answer = json.fromJson(GridAnswer.class, parameters);
        // createTemplate reads this field, so applyParams must run before it.
        this.grid = answer.resourceIdx;
        setupStaticQon();
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory);
        template.setDescription(getQonKey());

        AbsoluteLayout contentPanel = new AbsoluteLayout();
        contentPanel.setGravity(17);
        template.contentPanel.addChild(contentPanel);

        SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        contentPanel.addChild(spriteEntity);



        // Collects the lone picture of each group, which gives three entries for a grid from
        // generateParams.
        List<Entity> diffEntities = new ArrayList<Entity>();

        // Row g holds group g's five sprites in grid scan order, taken from both of its rows.
        SpriteEntity[][] direntsByRow = new SpriteEntity[3][5];
        // 每组的两行合并为一排；只选了一个的那一行就是不同的那一项
        int evenIndex = 0;
        for (int row = 0; row < gridRows; row++) {
            if (row %2 == 0) {
                // evenIndex resets only on the first row of each pair, so the second row keeps
                // filling the same output row; more than five marks in a pair would run past index
                // 4.
                evenIndex = 0;
            }
            int countInRow = 0;
            for (int col = 0; col < gridCols; col++) {
                if (grid[row][col] == 1) {
                    SpriteEntity entity = qonFactory.createSpriteFromTexture(cellAssets[row][col].atlas);
                    direntsByRow[row / 2][evenIndex] = entity;
                    evenIndex += 1;
                    countInRow += 1;
                }
                // Column 5 is the last grid column, so the row's count is final here. A row with
                // one mark holds the odd picture, which is the last sprite stored, at evenIndex -
                // 1. Example: a single mark in row 0 at column 3 goes to slot 0 and is added here,
                // and row 1 then fills slots 1–4.
                if (col == 5 && countInRow == 1) {
                    diffEntities.add(direntsByRow[row / 2][evenIndex - 1]);
                }
            }
        }



        SpriteEntity[][] shuffledDirents = new SpriteEntity[3][5];

        // 每一排随机打乱顺序后存入shuffledDirents
        for (int row = 0; row < direntsByRow.length; row++) {
            // The new ArrayList is a copy, so direntsByRow keeps scan order for applyEntities and
            // only the on-screen placement is shuffled.
            List<SpriteEntity> rowList = new ArrayList<>(Arrays.asList(direntsByRow[row]));
            ArrayUtil.shuffle(rowList);
            shuffledDirents[row] = rowList.toArray(new SpriteEntity[0]);
        }

        for (int row = 0; row < groupCount; row++) {
            for (int col = 0; col < columns; col++) {
                Entity entity = shuffledDirents[row][col];
                // Slot col of group row lands at (16 + 160*col, 16 + 182*row).
                entity.setProperty("layout_x", positions[col][row].x);
                entity.setProperty("layout_y", positions[col][row].y);
                contentPanel.addChild(entity);
            }
        }


        /**调用applyEntities方法实现内容*/
        template.applyEntities(direntsByRow, diffEntities);
        // The template receives the unshuffled groups and the odd sprites, and then the panel that
        // holds the placed sprites.
        template.bindPickingPanel(contentPanel); // 挑选面板


        template.view.setX(0);

        return template;
    }

}
