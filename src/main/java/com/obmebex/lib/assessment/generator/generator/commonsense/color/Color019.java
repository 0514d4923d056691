/*
 * Builds a pick question on a three-by-three grid of clothing sprites, with a row of hats, a row
 * of shirts and a row of shoes. generateParams picks one index into each of the three name arrays
 * and saves them as an IntTriple in JSON. applyParams turns the indices into three chosen names
 * and passes the matching word resources to setupStaticQon. createTemplate lays out all nine
 * sprites and gives the template the three chosen ones, so chosenNames must be set before it runs.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.assessment.model.IntTriple;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找到每一个配色都不同的组合
 */
public class Color019 extends PickDiffGenerator {
    public static class SaveData {
        IntTriple data;
    }

    private List<String> chosenNames;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * The saved indices refer to these array positions, and the grid rows follow this order, so
     * reordering an array changes both what a saved triple means and the layout.
     */
    private String[] hatNames = {"blue_hat", "purple_hat", "orange_hat"};
    private String[] shirtNames = {"green_shirt", "red_shirt", "yellow_shirt"};
    private String[] shoeNames = {"black_shoes", "blue_shoes", "red_shoes"};

    /**
     * Each name maps to a word resource for setupStaticQon. A HashMap returns null for a name that
     * is not a key, so the keys must match the array entries exactly.
     */
    private final Map<String, Resource> assetsByName = new HashMap<>();

    public Color019() {
        assetsByName.put("blue_hat", WordLexicon.WORD_959);
        assetsByName.put("purple_hat", WordLexicon.WORD_873);
        assetsByName.put("orange_hat", WordLexicon.WORD_727);
        assetsByName.put("green_shirt", WordLexicon.WORD_891);
        assetsByName.put("red_shirt", WordLexicon.WORD_879);
        assetsByName.put("yellow_shirt", WordLexicon.WORD_1114);
        assetsByName.put("black_shoes", WordLexicon.WORD_1116);
        assetsByName.put("blue_shoes", WordLexicon.WORD_960);
        assetsByName.put("red_shoes", WordLexicon.WORD_880);
    }

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);
        // One index per category. For example, (2,0,1) selects orange_hat, green_shirt and
        // blue_shoes.
        int first = ArrayUtil.randomInt(hatNames.length);
        int second = ArrayUtil.randomInt(shirtNames.length);
        int third = ArrayUtil.randomInt(shoeNames.length);
        IntTriple data = new IntTriple(first, second, third);
        SaveData saveData = new SaveData();
        saveData.data = data;

        Json json = new Json();
        return json.toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveData saveData = json.fromJson(SaveData.class, params);
        IntTriple data = saveData.data;

        // createTemplate uses chosenNames to find the chosen sprites by name.
        chosenNames = new ArrayList<>();
        chosenNames.add(hatNames[data.first]);
        chosenNames.add(shirtNames[data.second]);
        chosenNames.add(shoeNames[data.third]);

        setupStaticQon(assetsByName.get(hatNames[data.first]), assetsByName.get(shirtNames[data.second]), assetsByName.get(shoeNames[data.third]));
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory);
        template.setDescription(getQonKey());

        // 构建视图
        FrameLayout mainPanel = new FrameLayout();
        mainPanel.setGravity(17);
        template.contentPanel.addChild(mainPanel);

        // The panel and the clothing sprites use the asset's atlas rather than its texture.
        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setGravity(17);

        mainPanel.addChild(panel);

        String generatorName = getGeneratorName();

        List<Entity> entityList = new ArrayList<>();
        List<Entity> chosenList = new ArrayList<>();

        Entity[][] entities = new Entity[3][3];
        // The concatenation order puts hats at indices 0 to 2, shirts at 3 to 5 and shoes at 6 to
        // 8. All nine names differ, so each chosen name matches exactly one sprite and chosenList
        // ends up with three entries in grid order.
        for (String name : ListUtil.concat(Arrays.asList(hatNames), Arrays.asList(shirtNames), Arrays.asList(shoeNames))) {
            Asset asset = new Asset(generatorName, name);
            Entity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            entity.setGravity(17);

            if (chosenNames.contains(name)) {
                chosenList.add(entity);
            }
            entityList.add(entity);
        }

        // Row i, column j is entityList[i*3+j]; for example, entities[1][2] is entityList[5], the
        // yellow_shirt sprite.
        for (int i = 0; i < 3; i++) {
            entities[i] = new Entity[3];
            for (int j = 0; j < 3; j++) {
                entities[i][j] = entityList.get(i * 3 + j);
            }
        }

        // The same nine sprites also go into a table layout added to mainPanel after the backdrop
        // panel.
        Entity rLayout = qonFactory.layoutTable(entityList, 3, 30, 30);
        rLayout.setGravity(17);
        mainPanel.addChild(rLayout);

        // Gives the template the grid and the chosen sprites, then binds picking to mainPanel.
        template.applyEntities(entities, chosenList);
        template.bindPickingPanel(mainPanel);
        template.view.setZIndex(0);
        return template;
    }
}
