/*
 * Builds a pick-the-odd-one question from two groups of four word cards. generateParams fills a
 * 4-by-4 grid of 0/1 marks, where each row stands for one category row of categoryNames and rows
 * 2g and 2g+1 form group g. applyParams stores the grid, and createTemplate turns each marked cell
 * into a card showing that word. It records the card from the row with a single mark as the
 * group's answer, then shuffles each group's four cards and places them at precomputed positions
 * over a background panel.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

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
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word011 extends PickDiffGenerator {
    /**
     * JSON payload whose assetsNo field carries the 0/1 answer grid built by generateParams.
     */
    public static class PickDiffSetup {
        int[][] assetsNo;
        String[] categories;
    }

    private final int optionCount = 4;
    private final int groupCount = 2;
    private final int columnCount = 4;
    private final int rowCount = 4;
    private final Asset whiteAsset = new Asset(getGeneratorName(), "white");

    /**
     * Row r holds the four words of one category; a mark at answerGrid[r][c] makes
     * categoryNames[r][c] a card label.
     */
    private String[][] categoryNames = new String[][]{{"围巾", "帽子", "鞋子", "手套"},
            {"苹果", "香蕉", "西瓜", "草莓"},
            {"小猫", "小狗", "山羊", "老虎"},
            {"小花", "小草", "大树", "叶子"}};
    private int[][] answerGrid;
    private Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * Indexed [column][group row]; the constructor derives each entry.
     */
    private Vector2[][] cellPositions = new Vector2[optionCount][groupCount];

    public Word011() {
        // Cell positions relative to the panel origin
        Vector2 initialPos = new Vector2(155, 137);
        float[] horizontalOffsets = new float[optionCount];
        float[] verticalOffsets = new float[groupCount];

        for (int idx = 0; idx < optionCount; idx++) {
            // Column x offsets step by 218 from 172 and row y offsets step by 264 from 152;
            // subtracting initialPos makes them panel-relative, e.g. column 1 in row 1 gives (390
            // - 155, 416 - 137) = (235, 279).
            horizontalOffsets[idx] = (float) (172 + 218 * idx);
        }

        for (int idx = 0; idx < groupCount; idx++) {
            verticalOffsets[idx] = (float) (152 + 264 * idx);
        }

        for (int idx = 0; idx < optionCount; idx++) {
            for (int sidx = 0; sidx < groupCount; sidx++) {
                cellPositions[idx][sidx] = new Vector2(horizontalOffsets[idx] - initialPos.x, verticalOffsets[sidx] - initialPos.y);
            }
        }

    }

    /**
     * Builds one card: a white background sprite with the word centered over it, drawn at size 80
     * in the shared regular font.
     */
    private FrameLayout extractOptions(String name) {
        FrameLayout groupPanel = new FrameLayout();
        groupPanel.setGravity(17);

        Entity whiteEntity = qonFactory.createSpriteFromTexture(whiteAsset.atlas);
        whiteEntity.setGravity(17);
        groupPanel.addChild(whiteEntity);

        Entity nameEntity = qonFactory.createText(name, 80, new Color(0xcf533bff), "shared/font/source_han_sans_regular.ttf");
        nameEntity.setGravity(17);
        groupPanel.addChild(nameEntity);

        return groupPanel;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // groupCount * 2 rows give two category rows per group; new int arrays already start at
        // zero, and the loop below sets every cell to 0 again.
        int[][] answerGrid = new int[groupCount * 2][optionCount];
        for (int idx = 0; idx < rowCount; idx++) {
            for (int col = 0; col < columnCount; col++) {
                answerGrid[idx][col] = 0;
            }
        }

        // Per group, one row gets three marked cells and the other row a single one
        List<Integer> indexList = ListUtil.range(0, optionCount);
        for (int idx = 0; idx < groupCount; idx++) {
            // shuffleVal picks which of the group's rows, 2g or 2g+1, gets the three marks; the
            // other row gets one. For group 1 with shuffleVal 0, row 2 gets three marks and row 3
            // one.
            int shuffleVal = ArrayUtil.randomInt(groupCount);
            int shuffleRU = idx * groupCount + shuffleVal;
            int shuffleLU = idx * groupCount + (groupCount - 1) - shuffleVal;

            // Column indexes are sampled from 0 to optionCount - 1: optionCount - 1 of them for
            // the three-mark row and groupCount - 1 for the one-mark row, four cards per group.
            List<Integer> ruList = ListUtil.sample(indexList, optionCount - 1);
            List<Integer> luList = ListUtil.sample(indexList, groupCount - 1);

            for (Integer ruEntity : ruList) {
                answerGrid[shuffleRU][ruEntity] = 1;
            }

            for (Integer luEntity : luList) {
                answerGrid[shuffleLU][luEntity] = 1;
            }
        }

        PickDiffSetup setup = new PickDiffSetup();
        setup.assetsNo = answerGrid;

        return new Json().toJson(setup, PickDiffSetup.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PickDiffSetup setup = json.fromJson(PickDiffSetup.class, params);
        answerGrid = setup.assetsNo;

        String[] catItems = setup.categories;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        AbsoluteLayout pickLayout = new AbsoluteLayout();
        pickLayout.setGravity(17);
        template.contentPanel.addChild(pickLayout);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        pickLayout.addChild(panelEntity);

        List<FrameLayout> answerPanels = new ArrayList<>();
        FrameLayout[][] panelEntities = new FrameLayout[groupCount][optionCount];
        // assetIndex counts cards within a group and restarts at every even row, so rows 0 and 1
        // fill panelEntities[0] and rows 2 and 3 fill panelEntities[1], in row-then-column order.
        int assetIndex = 0;
        for (int idx = 0; idx < rowCount; idx++) {
            if (idx % 2 == 0) {
                assetIndex = 0;
            }
            int answerCount = 0;
            for (int sidx = 0; sidx < columnCount; sidx++) {
                if (answerGrid[idx][sidx] == 1) {
                    FrameLayout layoutPanel = extractOptions(categoryNames[idx][sidx]);
                    panelEntities[idx / 2][assetIndex] = layoutPanel;
                    assetIndex++;
                    answerCount++;
                }

                // At the last column, a row with exactly one mark is the odd category; its card,
                // just stored at assetIndex - 1, becomes the group's answer.
                if (sidx == columnCount - 1 && answerCount == 1) {
                    answerPanels.add(panelEntities[idx / 2][assetIndex - 1]);
                }
            }
        }

        // Each group's cards are shuffled into a new array so screen positions do not follow grid
        // order; panelEntities itself keeps the unshuffled order.
        FrameLayout[][] layoutLayers = new FrameLayout[groupCount][optionCount];
        for (int idx = 0; idx < panelEntities.length; idx++) {
            List<FrameLayout> arrayLayout = new ArrayList<>(Arrays.asList(panelEntities[idx]));
            ArrayUtil.shuffle(arrayLayout);
            layoutLayers[idx] = arrayLayout.toArray(new FrameLayout[0]);
        }

        for (int idx = 0; idx < groupCount; idx++) {
            for (int sidx = 0; sidx < optionCount; sidx++) {
                Entity layoutEntity = layoutLayers[idx][sidx];
                // Card sidx of group idx goes to column sidx, using the row offset of index idx,
                // so each group fills one row of four cells.
                layoutEntity.setProperty("layout_x", cellPositions[sidx][idx].x);
                layoutEntity.setProperty("layout_y", cellPositions[sidx][idx].y);
                pickLayout.addChild(layoutEntity);
            }
        }
        // Receives the grouped cards and one answer card per group; these are the same card
        // objects placed above, only at shuffled positions.
        template.applyEntities(panelEntities, answerPanels);


        template.bindPickingPanel(pickLayout);
        template.view.setVisibility(4);
        return template;
    }
}
