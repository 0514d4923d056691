/*
 * Generates an odd-one-out question with two groups of four transport pictures. In each group,
 * three pictures come from one category and one comes from another, and that single picture is
 * passed to the template as the odd one. generateParams chooses two category pairs and which items
 * of each category appear, encoding this as a 0/1 matrix plus category names in JSON. applyParams
 * turns the names into an asset grid. createTemplate gathers each group's sprites, records the
 * lone item, shuffles each group and places it on the panel.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.StringPair;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Transport003 extends PickDiffGenerator {

    static public class Transport003Payload {
        /**
         * assetsNo[r][k] is 1 when item k of category row r is shown. categories[r] names row r,
         * and rows 2j and 2j+1 form group j.
         */
        int[][] assetsNo;
        String[] categories;
    }

    /**
     * rowCount counts category rows, two per group, and also the horizontal slot positions.
     * columnCount counts groups, slotCount counts pictures per group, and groupSize counts items
     * per category.
     */
    private final int rowCount = 4;
    private final int columnCount = 2;
    private final int slotCount = 4;
    private final int groupSize = 4;
    private Asset[][] assetGrid = new Asset[rowCount][groupSize];
    private int[][] assignment;
    private Asset panelAsset = new Asset(getGeneratorName(),"panel");;
    /**
     * Indexed as [horizontal slot][group]: each group lies along one y value, and its slots run
     * along x.
     */
    private Vector2[][] positionGrid = new Vector2[rowCount][columnCount];

    public Transport003(){

        Vector2 panelCenter = new Vector2(155, 137);
        float[] x_pos = new float[rowCount];
        float[] y_pos = new float[columnCount];
        for (int i = 0; i < rowCount; i++) {
            // Horizontal slots start at 172 and are 218 apart; below, the groups start at 152 and
            // are 264 apart vertically.
            x_pos[i] = 172 + i*218;
        }

        for (int i = 0; i < columnCount; i++) {
            y_pos[i] = 152 + i*264;
        }

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                // For example, [0][0] is (17, 15) and [3][1] is (671, 279) after the panel center
                // is subtracted.
                positionGrid[i][j] = new Vector2(x_pos[i]- panelCenter.x, y_pos[j]- panelCenter.y);
            }
        }

    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);

        // Any two of these three pairs share exactly one category, so the same category appears in
        // both groups.
        List<StringPair> categoryPairs = new ArrayList<>();
        categoryPairs.add(new StringPair("sea","land"));
        categoryPairs.add(new StringPair("land","air"));
        categoryPairs.add(new StringPair("air","sea"));

        categoryPairs = ListUtil.sample(categoryPairs, 2);
        // Shuffling the two sampled pairs decides which pair becomes group 0.
        ArrayUtil.shuffle(categoryPairs);
        List<String> tmpSel = new ArrayList<>();
        for(StringPair p: categoryPairs){
            tmpSel.addAll(p.toList());
        }
        // Flattened as group 0 first, group 0 second, group 1 first, group 1 second; for example
        // [land, air, sea, land].
        String[] selectedCategory = tmpSel.toArray(new String[0]);

        int[][] assetsNo = new int[rowCount][groupSize];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < groupSize; j++) {
                assetsNo[i][j] = 0;
            }
        }

        List<Integer> assetNoIndexes = ListUtil.range(0,groupSize);

        // Shared by both groups: 0 makes the first category of each pair the three-item row, and 1
        // makes it the second.
        int groupChoice = ArrayUtil.randomInt(columnCount);

        // in each pair of rows one row gets three items and the other gets one
        for (int j = 0; j < columnCount; j++) {
            // For example, groupChoice 1 gives sdx 1 and ddx 0 for group 0, and sdx 3 and ddx 2
            // for group 1.
            int sdx = 2*j + groupChoice,ddx = 2*j+1-groupChoice;
            List<Integer> sel = ListUtil.sample(assetNoIndexes, slotCount-1);
            // groupSize - slotCount + 1 is 1 here, so sel and dum together fill the four slots of
            // a group.
            List<Integer> dum = ListUtil.sample(assetNoIndexes, groupSize-slotCount+1);
            for(Integer val: sel){
                assetsNo[sdx][val] = 1;
            }
            for(Integer val: dum){
                assetsNo[ddx][val] = 1;
            }
        }

        Transport003Payload payload = new Transport003Payload();
        payload.assetsNo = assetsNo;
        payload.categories = selectedCategory;

        Json json = new Json();
        String descriptor = json.toJson(payload, Transport003Payload.class);
        return descriptor;
    }

    @Override
    public void applyParams(String s) {
        Json json = new Json();
        Transport003Payload payload = json.fromJson(Transport003Payload.class, s);
        assignment = payload.assetsNo;
        String[] selectedCategory = payload.categories;

        String prefix = getGeneratorName();
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < groupSize; j++) {
                // Asset names use 1-based item numbers under the category name; for example, item
                // index 2 of sea is sea/3.
                assetGrid[i][j] = new Asset(prefix, selectedCategory[i] + "/" + (j+1));
            }
        }

        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickDiffTemplate createTemplate() {

        PickDiffTemplate qon = new PickDiffTemplate(qonFactory);
        qon.setDescriptionWithLimit(getQonKey(),30);
        AbsoluteLayout pickingPanel = new AbsoluteLayout();
        pickingPanel.setGravity(17);
        qon.contentPanel.addChild(pickingPanel);
        pickingPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<SpriteEntity> dummies = new ArrayList<>();
        SpriteEntity[][] selected = new SpriteEntity[columnCount][slotCount];
        // selIdx runs across both rows of a group and resets at each even row, so the three-item
        // row and the one-item row together fill slots 0 to 3.
        int selIdx = 0;

        for (int i = 0; i < rowCount; i++) {
            if(i%2==0){
                selIdx = 0;
            }
            int unselN = 0;
            for (int j = 0; j < groupSize; j++) {
                if (assignment[i][j] == 1){
                    SpriteEntity sprite = qonFactory.createSpriteFromTexture(assetGrid[i][j].texture);
                    selected[i/2][selIdx] = sprite;
                    selIdx++;
                    // unselN counts the shown items of the current row, and only the one-item row
                    // ends with exactly 1.
                    unselN++;
                }
                // a row holding a single item supplies the odd one out
                if(j==groupSize-1 && unselN ==1){
                    // selIdx - 1 is the slot just filled, which holds that row's only item.
                    dummies.add(selected[i/2][selIdx-1]);
                }
            }
        }
        SpriteEntity[][] shuffledSelected = new SpriteEntity[columnCount][slotCount];
        // Shuffles copies so that only placement is random; selected keeps its order and the same
        // sprite objects for applyEntities.
        for (int i = 0; i < selected.length; i++) {
            List<SpriteEntity> tmp = new ArrayList<SpriteEntity>(Arrays.asList(selected[i]));
            ArrayUtil.shuffle(tmp);
            shuffledSelected[i] = tmp.toArray(new SpriteEntity[0]);
        }

        for (int i = 0; i < columnCount; i++) {
            for (int j = 0; j < slotCount; j++) {
                SpriteEntity sprite = shuffledSelected[i][j];
                // Slot j of group i goes to x_pos[j] at y_pos[i]. A null entry would fail here, so
                // each group needs exactly slotCount items.
                sprite.setProperty("layout_x", positionGrid[j][i].x);
                sprite.setProperty("layout_y", positionGrid[j][i].y);
                pickingPanel.addChild(sprite);
            }
        }

        qon.applyEntities(selected,dummies);
        qon.bindPickingPanel(pickingPanel);
        qon.view.setFrameType(2);
        return qon;
    }
}
