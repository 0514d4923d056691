/*
 * Builds a pick-the-different-one question on a 4 by 2 grid drawn over a panel picture. labels
 * holds four groups of four characters, and groups 0–1 and 2–3 form pairs. For each pair,
 * generateParams marks three characters in one group and one character in the other, in a 0/1
 * matrix, and applyParams stores that matrix as selection. createTemplate turns each marked
 * character into a tile, records the lone group's tile as the correct pick, and shuffles each
 * pair's four tiles across one grid row. It then places the tiles at the offsets the constructor
 * computes.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Han020 extends PickDiffGenerator {

    /**
     * assetsNo[group][option] is 1 when labels[group][option] is shown and 0 otherwise.
     */
    static public class AssetsData {
        int[][] assetsNo;   // 1 => 本次题目存在, 0 => 本次题目不存在
        String[] categories;
    }

    private final int rowCount = 4;
    private final int pairCount = 2;

    private final int groupCount = 4;
    private final int columnCount = 4;

    private final Asset whiteAsset = new Asset(getGeneratorName(), "white");

    private int[][] selection;                             // 每组选中的选项
    private String[][] labels = {                          // 全部的选项
            {"羊", "牛", "马", "猫",},
            {"木", "树", "草", "花",},
            {"东", "南", "西", "北",},
            {"红", "黑", "白", "绿",},

    };

    /**
     * Builds one pickable tile: the white picture with the character centred on it, at size 160 in
     * the given font.
     */
    private FrameLayout extractOptions(String option) {
        FrameLayout frame = new FrameLayout();
        frame.setLayoutGravity(17);

        {
            Entity rect = qonFactory.createSpriteFromTexture(whiteAsset.atlas);
            rect.setLayoutGravity(17);
            frame.addChild(rect);

            Entity label = qonFactory.createText(option, 160, new Color(0xCF533BFF), "shared/font/source_han_sans_regular.ttf");
            label.setLayoutGravity(17);
            frame.addChild(label);
        }

        return frame;
    }

    // 配置素材
    @Override
    public String generateParams(String aiLevel) {
        ArgumentChecker.check(aiLevel);

        int[][] assetsNo = new int[groupCount][columnCount];
        for (int groupNo = 0; groupNo < groupCount; ++groupNo)
            for (int optionNo = 0; optionNo < columnCount; ++optionNo)
                assetsNo[groupNo][optionNo] = 0;

        // Slot numbers are option columns within a group, 0 to columnCount - 1.
        List<Integer> slots = ListUtil.range(0, columnCount);

        // 每对中一组取三个字，另一组取一个字
        for (int k = 0; k < pairCount; ++k) {
            int first = ArrayUtil.randomInt(pairCount);
            int y0 = k * pairCount;
            int y1 = y0 + first;
            int y2 = y0 + 1 - first;

            // The two samples are independent and may share an option index, which causes no clash
            // because they mark different groups.
            List<Integer> majority = ListUtil.sample(slots, columnCount - 1);
            List<Integer> minority = ListUtil.sample(slots, 1);

            for (int slotNo : majority)
                assetsNo[y1][slotNo] = 1;

            for (int slotNo : minority)
                assetsNo[y2][slotNo] = 1;
        }

        AssetsData param = new AssetsData();
        param.assetsNo = assetsNo;

        Json json = new Json();
        return json.toJson(param, AssetsData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetsData param = json.fromJson(AssetsData.class, params);

        // selection must be set before createTemplate reads it.
        selection = param.assetsNo;
        String[] categories = param.categories;

        setupStaticQon();
    }

    private Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private Vector2[][] positions;

    /**
     * Tile offsets relative to the panel: x = 172 + 218·column − 155 and y = 152 + 264·row − 137,
     * so column 2 of row 1 sits at (453, 279). The first index is the grid column and the second
     * is the pair row.
     */
    public Han020() {
        positions = new Vector2[rowCount][pairCount];

        Vector2 finePos = new Vector2(155, 137);
        final float startX = 172;
        final float offsetX = 218;
        final float startY = 152;
        final float offsetY = 264;
        float[] optionX = new float[columnCount];
        float[] optionY = new float[pairCount];
        for (int i = 0; i < columnCount; ++i) {
            optionX[i] = startX + offsetX * i;
        }
        for (int j = 0; j < pairCount; ++j) {
            optionY[j] = startY + offsetY * j;
        }
        for (int i = 0; i < rowCount; ++i) {
            for (int j = 0; j < pairCount; ++j) {
                positions[i][j] = new Vector2(optionX[i] - finePos.x, optionY[j] - finePos.y);
            }
        }
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory);
        // 题目说明
        template.setDescriptionWithLimit(getQonKey(), 30);

        AbsoluteLayout root = new AbsoluteLayout();
        root.setLayoutGravity(17);
        template.contentPanel.addChild(root);

        // 显示
        Entity grid = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        root.addChild(grid);

        // 选中列表
        List<Entity> goodList = new ArrayList<>();

        // 从 X 到 Y轴，排列的选项
        FrameLayout[][] choices = new FrameLayout[pairCount][columnCount];
        // columnNo restarts at each pair's first group, so both groups of a pair fill
        // choices[pair][0..3] one after another. A three-character group 0 takes columns 0–2 and
        // its one-character partner takes column 3.
        int columnNo = 0;
        for (int rowNo = 0; rowNo < rowCount; ++rowNo) {
            if (rowNo % pairCount == 0)
                columnNo = 0;
            int count = 0;
            for (int j = 0; j < columnCount; ++j) {
                if (selection[rowNo][j] == 1) {
                    FrameLayout option = extractOptions(labels[rowNo][j]);
                    choices[rowNo / pairCount][columnNo] = option;
                    ++columnNo;
                    ++count;
                }

                // After a group's last option, a count of 1 marks it as the lone group, and its
                // single tile, the one just written at columnNo - 1, is a correct pick. With
                // generateParams' data each pair adds one tile.
                if (j == columnCount - 1) {
                    if(count == 1) {
                        goodList.add(choices[rowNo / pairCount][columnNo - 1]);
                    }
                }
            }
        }
        {
            // 随机选项位置
            FrameLayout[][] layeredChoices = new FrameLayout[pairCount][columnCount];
            // Only copies are shuffled, so choices keeps its build order for applyEntities while
            // the positions on screen are randomised.
            for (int i = 0; i < choices.length; ++i) {
                List<FrameLayout> l = new ArrayList(Arrays.asList(choices[i]));
                ArrayUtil.shuffle(l);
                layeredChoices[i] = l.toArray(new FrameLayout[0]);
            }
            {
                for (int pairNo = 0; pairNo < pairCount; ++pairNo) {
                    for (int columnNo2 = 0; columnNo2 < columnCount; ++columnNo2) {
                        // The pair number picks the grid row and the shuffled index picks the
                        // column.
                        Entity choice = layeredChoices[pairNo][columnNo2];
                        choice.setProperty("layout_x", positions[columnNo2][pairNo].x);
                        choice.setProperty("layout_y", positions[columnNo2][pairNo].y);
                        root.addChild(choice);
                    }
                }
            }
        }

        template.applyEntities(choices, goodList);
        template.bindPickingPanel(root);
        template.view.setFrameType(4);
        return template;
    }
}
