/*
 * Builds a find-the-odd-one-out question with three groups of four pictures, drawn from six
 * picture categories. generateParams picks, for each group, three items from one category row and
 * one item from the next row. It stores these picks as a 6×6 grid of 0/1 flags in JSON.
 * applyParams parses that grid into cells before calling setupStaticQon. createTemplate reads
 * cells, so it depends on applyParams having run first: it turns each group's marks into sprites,
 * takes the lone item of each group as that group's answer, shuffles each group and lays the
 * groups out as three lines of four.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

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

/**
 * Pick Diff：每组中找出不同的一个
 */
public class Plant016 extends PickDiffGenerator {

    /**
     * 横向位置数量
     */
    private final int ROW = 4;
    /**
     * 纵向位置数量
     */
    private final int COL = 3;
    /**
     * 物品数量
     */
    private final int ITEM_CNT = 6;
    /**
     * 物品类别数量
     */
    private final int TYPE_CNT = 6;
    /**
     * 物品资源
     */
    private Asset[][] itemAssets;
    /**
     * 容器
     */
    private Asset panelAsset;
    /**
     * 指示语
     */
    private String prompt;
    /**
     * 物品摆放位置
     */
    private Vector2[][] positions;

    /**
     * 初始化函数
     */
    public Plant016() {
        // Rows are categories in imgDirs order and columns are the six numbered pictures of each
        // category; these sizes match ITEM_CNT, so a cell of cells addresses this array directly.
        this.itemAssets = new Asset[6][6];
        this.panelAsset = new Asset(this.getGeneratorName(), "panel");
        this.prompt = "在每组中圈出不同的";

        // Offset subtracted from every slot coordinate below; e.g. slot (251, 116) becomes (35,
        // 4).
        Vector2 MARGIN_DIFF = new Vector2(216, 112);

        // 选项
        float[] xOptionPositions = new float[ROW];
        // Four horizontal slots spaced 184 apart: 251, 435, 619, 803.
        xOptionPositions[0] = 251;
        xOptionPositions[1] = xOptionPositions[0] + 184;
        xOptionPositions[2] = xOptionPositions[1] + 184;
        xOptionPositions[3] = xOptionPositions[2] + 184;
        float[] yOptionPositions = new float[COL];
        // Three vertical slots spaced 186 apart: 116, 302, 488.
        yOptionPositions[0] = 116;
        yOptionPositions[1] = yOptionPositions[0] + 186;
        yOptionPositions[2] = yOptionPositions[1] + 186;

        // 绘制位置
        positions = new Vector2[ROW][COL];
        // positions[x][y] is indexed by horizontal slot first; after the offset the x values are
        // 35, 219, 403, 587 and the y values are 4, 190, 376.
        for (int x = 0; x < ROW; ++x) {
            for (int y = 0; y < COL; ++y) {
                positions[x][y] = new Vector2(
                        xOptionPositions[x] - MARGIN_DIFF.x,
                        yOptionPositions[y] - MARGIN_DIFF.y
                );
            }
        }

        // 资源载入
        String[] imgDirs = new String[]{"flower", "family", "tree", "animal", "vegetable", "transport"};
        String gName = getGeneratorName();
        for (int i = 0; i < itemAssets.length; ++i) {
            for (int j = 0; j < itemAssets[0].length; ++j) {
                // Paths take the form category/number, e.g. i = 2, j = 0 gives "tree/1".
                itemAssets[i][j] = new Asset(
                        gName,
                        imgDirs[i] + "/" + (j + 1)
                );
            }
        }
    }

    @Override
    public String generateParams(String question) {

        ArgumentChecker.check(question);

        // cellIDX[row][col] is 1 when picture col of category row is used in the question; every
        // cell starts at 0.
        int cellIDX[][] = new int[ITEM_CNT][ITEM_CNT];
        for (int idx1 = 0; idx1 < cellIDX.length; ++idx1) {
            for (int idx2 = 0; idx2 < cellIDX[0].length; ++idx2) {
                cellIDX[idx1][idx2] = 0;
            }
        }

        List<Integer> items = ListUtil.range(0, ITEM_CNT);
        // 设定各组选项：每组前一行选三个，后一行选一个（不同项）
        for (int i = 0; i < (ITEM_CNT / 2); ++i) {
            int buf = i * 2;
            int arr1 = buf + 0;
            int arr2 = buf + 1;
            List<Integer> idxFst = ListUtil.sample(items, 3);
            List<Integer> idxScd = ListUtil.sample(items, 1);
            for (int pos : idxFst) {
                cellIDX[arr1][pos] = 1;
            }
            for (int pos : idxScd) {
                cellIDX[arr2][pos] = 1;
            }
        }

        // 生成答案
        GridAnswer res = new GridAnswer();
        // The grid is serialised as the only field of GridAnswer, which is the shape applyParams
        // reads back.
        res.resourceIdx = cellIDX;
        Json json = new Json();
        String jsonStr = json.toJson(res, GridAnswer.class);

        return jsonStr;
    }

    @Override
    public void applyParams(String data) {
        Json json = new Json();
        GridAnswer answers = json.fromJson(GridAnswer.class, data);
        // cells must be set before setupStaticQon, since createTemplate indexes cells and no other
        // method assigns it.
        this.cells = answers.resourceIdx;
        this.setupStaticQon();
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate q = new PickDiffTemplate(qonFactory);
        q.setDescription(this.getQonKey());

        AbsoluteLayout optionPanel = new AbsoluteLayout();
        optionPanel.setGravity(17);
        q.contentPanel.addChild(optionPanel);
        optionPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> answers = new ArrayList<>();
        // One line per group with four slots, filled in mark order: first the three marked items
        // of row 2i, then the single item of row 2i+1.
        SpriteEntity setPoss[][] = new SpriteEntity[COL][ROW];
        int posIDX = 0;
        for (int row = 0; row < ITEM_CNT; ++row) {
            // posIDX restarts at each even row so that both rows of a group write into the same
            // line; a group with more than four marks would run past slot 3.
            if (row % 2 == 0) {
                posIDX = 0;
            }

            int cnt = 0;
            for (int col = 0; col < ITEM_CNT; ++col) {
                if (cells[row][col] == 1) {
                    SpriteEntity src = qonFactory.createSpriteFromTexture(this.itemAssets[row][col].texture);
                    setPoss[row / 2][posIDX] = src;
                    ++posIDX;
                    ++cnt;
                }

                // 只选了一个物品的那一行即为该组答案
                if (col == ITEM_CNT - 1 && cnt == 1) {
                    answers.add(setPoss[row / 2][posIDX - 1]);
                }
            }
        }

        SpriteEntity srcs[][] = new SpriteEntity[COL][ROW];
        for (int i = 0; i < setPoss.length; ++i) {
            // The list copy is what gets shuffled, so setPoss keeps its mark order for
            // applyEntities while srcs holds a random order for each group.
            List<SpriteEntity> arr = new ArrayList<>(Arrays.asList(setPoss[i]));
            ArrayUtil.shuffle(arr);
            srcs[i] = arr.toArray(new SpriteEntity[0]);
        }

        // A group's row takes the vertical slot and its shuffled index takes the horizontal one,
        // so group 0 lies along y = 4 at x = 35, 219, 403, 587.
        for (int row = 0; row < COL; ++row) {
            for (int col = 0; col < ROW; ++col) {
                Entity src = srcs[row][col];
                src.setProperty("layout_x", positions[col][row].x);
                src.setProperty("layout_y", positions[col][row].y);
                optionPanel.addChild(src);
            }
        }

        // Entities are handed over grouped as in setPoss, with one answer per group, independent
        // of the shuffled on-screen order.
        q.applyEntities(setPoss, answers);
        q.bindPickingPanel(optionPanel);
        q.view.setFrameType(0);

        return q;
    }

    /**
     * 答案
     * Json协议
     */
    public static class GridAnswer {

        /**
         * 资源ID
         * 1. 选中
         * 0. 没选中
         */
        int[][] resourceIdx;
    }

    /**
     * 资源选中表
     */
    private int[][] cells;

}
