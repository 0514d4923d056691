/*
 * Builds a pick-one weather question: four of the five weather pictures are shown, and the first
 * sampled name is the one asked about. generateParams samples and shuffles four names and
 * serialises them. applyParams stores them and uses the first name as the question key.
 * createTemplate builds one sprite per stored name and shows the sprites in a separately shuffled
 * row.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 今天的天气是xxx
 */
public class Season007 extends PickOneGenerator {
    private final String[] weatherNames = {
            "sun",
            "cloud",
            "rain",
            "snow",
            "wind",
    };

    private List<String> pickNames;

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // Four of the five names are drawn and shuffled; whichever lands at index 0 becomes the
        // asked weather.
        List<String> pickNames = new ArrayList<>(ListUtil.sample(Arrays.asList(weatherNames), 4));
        ArrayUtil.shuffle(pickNames);
        PickNamesState state = new PickNamesState();
        state.pickNames = pickNames;
        return new Json().toJson(state, PickNamesState.class);
    }

    @Override
    public void applyParams(String seed) {
        PickNamesState state = new Json().fromJson(PickNamesState.class, seed);
        this.pickNames = state.pickNames;
        setupQon(this.pickNames.get(0));
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> entities = new ArrayList<>();
        for (String name : this.pickNames) {
            // Asset names come straight from the stored state, so each name must have a matching
            // asset under this generator.
            Asset asset = new Asset(getGeneratorName(), name);

            SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(asset.texture);
            spriteEntity.setGravity(17);
            entities.add(spriteEntity);
        }

        List<Entity> gameEntities = new ArrayList<>();
        gameEntities.addAll(entities);
        ArrayUtil.shuffle(gameEntities);

        // 选项区域
        HorizontalLayout custom = new HorizontalLayout();
        custom.setGravity(17);
        template.contentPanel.addChild(custom);

        // 游戏图片
        for (Entity entity : gameEntities) {
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            custom.addChild(entity);
        }

        // entities keeps the stored order, so the asked weather is element 0 here even though
        // gameEntities shows it at a shuffled position.
        template.applyEntities(entities);
        template.bindPickingPanel(custom);
        return template;
    }

    public static class PickNamesState {
        List<String> pickNames;
    }
}
