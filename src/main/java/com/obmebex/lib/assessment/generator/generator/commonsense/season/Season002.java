/*
 * Builds a find-the-odd-one question on a panel: two groups of four season pictures, where each
 * group holds three pictures from one asset row and one from another. generateParams marks the
 * used columns of each row in a rows-by-columns grid of 0 and 1 and serialises it, and applyParams
 * stores the grid. createTemplate reads the grid to create sprites and records each group's
 * single-picture row as the different one. It then places a shuffled copy of each group on the
 * panel at fixed coordinates.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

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

public class Season002 extends PickDiffGenerator {
    private final String themeName = "season002";

    private final int rowCount = 4;
    private final int groupCount = 2;  // 组数
    private final int columnCount = 5;
    private final int optionCount = 4;
    /**
     * Grid from applyParams: resourceMap[row][column] is 1 when that row's asset at that column is
     * shown, and 0 otherwise.
     */
    private int[][] resourceMap;

    private Asset[][] cellAssets;
    private Asset panelAsset;

    private String prompt;

    private Vector2[][] cellPositions;

    public Season002() {
        panelAsset = new Asset(themeName, "panel");
        prompt = "在每组中圈出不同的";
        // Indexed [slot][group]: the slot index picks the x offset and the group index picks the y
        // offset.
        cellPositions = new Vector2[rowCount][groupCount];
        cellAssets = new Asset[rowCount][columnCount];

        Vector2 cellOffset = new Vector2(155, 137);
        float[] rightOffsets = new float[rowCount];
        float[] bottomOffsets = new float[groupCount];
        for (int i = 0; i < rowCount; i++) {
            rightOffsets[i] = 172 + 218 * i;
        }
        for (int i = 0; i < groupCount; i++) {
            bottomOffsets[i] = 152 + 264 * i;
        }
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < groupCount; j++) {
                // Each position is a corner offset minus cellOffset; for example, slot 1 of group
                // 1 gets x = 172 + 218 - 155 = 235 and y = 152 + 264 - 137 = 279.
                cellPositions[i][j] = new Vector2(rightOffsets[i] - cellOffset.x, bottomOffsets[j] - cellOffset.y);
            }
        }

        // Rows 0 and 1 form group 0, and rows 2 and 3 form group 1; each row loads five assets,
        // named like "summer/3" for column index 2.
        String[] keys = {"spring", "winter", "summer", "autumn"};
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cellAssets[i][j] = new Asset(themeName, keys[i] + "/" + (j + 1));
            }
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        int[][] resourceIdx = new int[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                resourceIdx[i][j] = 0;
            }
        }

        List<Integer> nums = ListUtil.range(0, columnCount);
        // Each group owns rows 2g and 2g+1, and exIdx picks which of the two gets three columns
        // and which gets one. For example, g = 1 with exIdx = 0 gives row 2 three pictures and row
        // 3 one, four in total to match optionCount.
        for (int g = 0; g < groupCount; g++) {
            int exIdx = ArrayUtil.randomInt(2);
            int index1 = g * 2 + exIdx;
            int index2 = g * 2 + 1 - exIdx;

            List<Integer> selected = ListUtil.sample(nums, columnCount - 2);
            // Both samples come from the same column range but mark different rows, so they may
            // share a column index without clashing.
            List<Integer> excepted = ListUtil.sample(nums, 1);
            for (int i : selected) {
                resourceIdx[index1][i] = 1;
            }

            for (int i : excepted) {
                resourceIdx[index2][i] = 1;
            }
        }

        ResourceState state = new ResourceState();
        state.resourceIdx = resourceIdx;
        return new Json().toJson(state, ResourceState.class);
    }

    @Override
    public void applyParams(String params) {
        ResourceState resourceState = new Json().fromJson(ResourceState.class, params);
        this.resourceMap = resourceState.resourceIdx;
        setupStaticQon();
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory) ;
        template.setDescription(getQonKey());
        // 内容区域
        AbsoluteLayout content = new AbsoluteLayout();
        content.setGravity(17);
        template.contentPanel.addChild(content);
        // 面板
        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        content.addChild(panel);

        // 加入制定图片
        List<SpriteEntity> differentEntities = new ArrayList<>();
        SpriteEntity[][] rowEntities = new SpriteEntity[groupCount][optionCount];
        SpriteEntity[][] rowImages = new SpriteEntity[groupCount][optionCount];
        int index = 0;
        // index restarts at each even row, so the two rows of a group fill one rowEntities row in
        // order: three pictures at 0 to 2 and then one at 3, or the reverse.
        for (int i = 0; i < rowCount; i++) {
            if (i % 2 == 0) {
                index = 0;
            }
            int findCount = 0;
            for (int j = 0; j < columnCount; j++) {
                if (resourceMap[i][j] == 1) {
                    SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(cellAssets[i][j].texture);
                    rowEntities[i / 2][index] = spriteEntity;
                    index++;
                    findCount++;
                }
                // After the last column, a row that contributed exactly one picture is the odd one
                // out, and its sprite is the one just stored at index - 1.
                if (j == columnCount - 1 && findCount == 1) {
                    differentEntities.add(rowEntities[i / 2][index - 1]);
                }
            }
        }

        // 打乱后的顺序只用于摆放位置
        for (int i = 0; i < rowEntities.length; i++) {
            List<SpriteEntity> temp = new ArrayList<>(Arrays.asList(rowEntities[i]));
            ArrayUtil.shuffle(temp);
            rowImages[i] = temp.toArray(new SpriteEntity[0]);
        }

        for (int i = 0; i < groupCount; i++) {
            for (int j = 0; j < optionCount; j++) {
                Entity entity = rowImages[i][j];
                entity.setProperty("layout_x", cellPositions[j][i].x);
                entity.setProperty("layout_y", cellPositions[j][i].y);
                content.addChild(entity);
            }
        }

        // rowEntities keeps the unshuffled order, so the data passed here does not depend on where
        // the sprites were drawn.
        template.applyEntities(rowEntities, differentEntities);
        template.bindPickingPanel(content);
        template.view.setPadding(0);

        return template;
    }

    public static class ResourceState {
        int[][] resourceIdx;
    }
}
