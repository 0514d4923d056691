/*
 * Builds a spot-the-difference question with two boards of 20 cells, each cell either holding an
 * animal sprite or empty. generateParams fills ten sampled cells on the left, copies the left into
 * the right, and flips three sampled cells of the right. It serializes the animal name, the
 * flipped indices and both arrays as SpotDiffState JSON. applyParams restores these fields.
 * createTemplate lays out one placeholder per cell on each board and adds sprites where a flag is
 * set. It passes both placeholder lists to the template, together with the left placeholders at
 * the flipped indices.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.SpotDiffGenerator;
import com.obmebex.lib.assessment.qon.template.SpotDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 观察数据：找出左右两块画板中不同的位置
 * </pre>
 */
public class Observation023 extends SpotDiffGenerator {
    /**
     * Multiplied by 3 in generateParams, so three cells are sampled for flipping.
     */
    private final int minDiffCount = 1;

    private final int cellSize = 100; // 正方形边长
    private final int cellCount = 20; // 小块的个数
    /**
     * With cellCount 20 and 4 columns the grid has 5 rows, each cell cellSize square.
     */
    private final int gridColumns = 4; // 4列

    private List<Integer> diffIndices; // 出现变化的区间
    private String itemName; // 角色资源
    /**
     * One 0/1 flag per cell; a nonzero flag puts an item sprite in that cell on that board.
     */
    private int[] left;
    private int[] right;

    private final String[] itemNames = new String[]{"cat", "fox", "hippo", "jaguar", "pig", "rabbit", "zebra"};

    private Rectangle boardRect = new Rectangle(137, 128, 927, 509);

    /**
     * Children are added in the order panel, placeholders, small sprites, so the backdrop comes
     * first and the item sprites are added last.
     */
    private AbsoluteLayout buildLayout(List<? extends Entity> list, List<? extends Entity> small, SpriteEntity panel) {
        AbsoluteLayout absLayout = new AbsoluteLayout();
        absLayout.setLayoutGravity(17);

        absLayout.addChild(panel);

        for (Entity e : list) {
            absLayout.addChild(e);
        }

        for (Entity e : small) {
            absLayout.addChild(e);
        }

        return absLayout;
    }

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        String itemName = ArrayUtil.randomElement(this.itemNames);

        List<Integer> cantSet = ListUtil.range(0, cellCount); // [0, 20)
        List<Integer> setA = ListUtil.sample(cantSet, cellCount / 2); // [0, 20)里随机获取10个

        int[] l = new int[cellCount];
        // 初始化为0
        for (int i = 0; i < cellCount; i++) {
            l[i] = 0;
        }

        // 根据setA的位置，标记为1
        for (int a : setA) {
            l[a] = 1;
        }

        int[] r = new int[cellCount];
        // 初始化为l一样的值
        for (int i = 0; i < cellCount; i++) {
            r[i] = l[i];
        }

        // setB is sampled independently of setA, so a flipped cell can change from 1 to 0 or from
        // 0 to 1.
        List<Integer> setB = ListUtil.sample(cantSet, minDiffCount * 3); // [0, 20)里随机获取3个差异
        // 根据setB的位置，标记为l的相反值
        for (int b : setB) {
            // 1 - x flips a 0/1 flag: a cell with l[b] = 1 gets r[b] = 0.
            r[b] = 1 - l[b];
        }

        SpotDiffState state = new SpotDiffState();
        state.itemName = itemName;
        // The diff list is stored alongside the two arrays; createTemplate marks differences from
        // it rather than by comparing left and right.
        state.diff = setB;
        state.left = l;
        state.right = r;

        String spotDiffParams = new Json().toJson(state, SpotDiffState.class);
        return spotDiffParams;
    }

    @Override
    public void applyParams(String spotDiffParams) {
        Json j = new Json();
        SpotDiffState ds = j.fromJson(SpotDiffState.class, spotDiffParams);

        itemName = ds.itemName;
        diffIndices = ds.diff;
        left = ds.left;
        right = ds.right;

        // 指定该步骤需要加载的静态资源
        setupStaticQon(new Resource[0]);
    }

    @Override
    public SpotDiffTemplate createTemplate() {
        SpotDiffTemplate tmpl = new SpotDiffTemplate(this.qonFactory);
        tmpl.setDescription(getQonKey());

        Asset a1 = new Asset(getGeneratorName(), itemName);

        // 左右两侧的占位区域
        List<PlaceholderEntity> lps = new ArrayList<>();
        List<PlaceholderEntity> rps = new ArrayList<>();
        List<PlaceholderEntity> diffPlaces = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            // Row-major order: cell 6 is row 1, column 2, giving a rectangle at x 137 + 200 = 337,
            // y 128 + 100 = 228.
            int cellRow = i / gridColumns; // 0 1 2 3 4
            int cellColumn = i % gridColumns; // 0 1 2 3

            Rectangle cr = new Rectangle(boardRect.x + cellSize * cellColumn, boardRect.y + cellSize * cellRow, cellSize, cellSize);

            // 每一块区域放置占位实体
            PlaceholderEntity pe = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(cr, boardRect, pe);

            lps.add(pe);

            // Only left-board placeholders are recorded as differences; the right board gets its
            // own placeholder pe2 built from the same cell rectangle.
            if (diffIndices.contains(i)) {
                diffPlaces.add(pe);
            }

            PlaceholderEntity pe2 = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(cr, boardRect, pe2);

            rps.add(pe2);
        }

        // 小方块
        List<Entity> ents = new ArrayList<>();
        List<Entity> ents2 = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            int cellRow = i / gridColumns; // 0 1 2 3 4
            int cellColumn = i % gridColumns; // 0 1 2 3

            // The sprite is offset 2 units into its cell and then made relative to boardRect, so
            // cell 6 gets layout_x 202 and layout_y 102.
            Rectangle cr = new Rectangle(2 + boardRect.x + cellSize * cellColumn, 2 + boardRect.y + cellSize * cellRow, cellSize, cellSize);

            if (left[i] != 0) {
                Entity e1 = qonFactory.createSpriteFromTexture(a1.texture);
                e1.setProperty("layout_x", cr.x - boardRect.x);
                e1.setProperty("layout_y", cr.y - boardRect.y);
                ents.add(e1);
            }

            if (right[i] != 0) {
                Entity e2 = qonFactory.createSpriteFromTexture(a1.texture);
                e2.setProperty("layout_x", cr.x - boardRect.x);
                e2.setProperty("layout_y", cr.y - boardRect.y);
                ents2.add(e2);
            }
        }

        HorizontalLayout horz = new HorizontalLayout();
        horz.setLayoutGravity(17);
        tmpl.contentPanel.addChild(horz);
        {
            // 绘制左侧和右侧的背景板
            Asset a2 = new Asset(getGeneratorName(), "panel");
            // Two sprites are created from the panel texture because each board layout needs its
            // own backdrop entity.
            SpriteEntity sp1 = qonFactory.createSpriteFromTexture(a2.texture);
            Asset a3 = new Asset(getGeneratorName(), "panel");
            SpriteEntity sp2 = qonFactory.createSpriteFromTexture(a3.texture);

            Entity al1 = buildLayout(lps, ents, sp1);
            al1.setLayoutGravity(17);
            horz.addChild(al1);
            Entity al2 = buildLayout(rps, ents2, sp2);
            al2.setMarginLeft(30);
            al2.setLayoutGravity(17);
            horz.addChild(al2);
        }

        // lps and rps are index-aligned by cell, and diffPlaces holds only entries taken from lps.
        tmpl.setSpotDiffData(lps, rps, diffPlaces);
        tmpl.setPickingPanel(horz);

        tmpl.view.setVisibility(0);

        return tmpl;
    }

    public static class SpotDiffState {
        String itemName; // 释放在方块上的素材
        List<Integer> diff; // 出现不一致的区域位置
        int[] left; // 左侧方块占位（0/1）
        int[] right; // 右侧方块占位（0/1）
    }
}
