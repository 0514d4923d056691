/*
 * Builds a pick-one question over four weather pictures (cloud, rain, thunder, sun) in which one
 * chosen weather is the answer. generateParams picks a weather key, samples other indices with the
 * chosen index passed as the exclusion, and serializes both as JSON. applyParams reads back only
 * the weather key and passes it to setupQon. createTemplate must follow applyParams: it makes a
 * sprite for every weather, shows them shuffled in a horizontal row, and gives the template a list
 * with the chosen sprite first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Season012 extends PickOneGenerator {

    /**
     * Each key serves as the asset name in the constructor and as the stored answer in the params,
     * so keys must be unique for the equals match in createTemplate to find one sprite.
     */
    private final String[] weathers = new String[] {"cloud", "rain", "thunder", "sun"};

    private String selectedWeather;

    private Asset[] weatherAssets;

    public Season012() {
        String path = getGeneratorName();

        weatherAssets = new Asset[weathers.length];
        for (int i = 0; i < weatherAssets.length; i++) {
            weatherAssets[i] = new Asset(path, weathers[i]);
        }
    }

    @Override
    public String generateParams(String baseKey) {

        ArgumentChecker.check(baseKey);

        String weatherKey = ArrayUtil.randomElement(weathers);
        // indexOf gives the key's position in weathers; for example, rain gives 1. That index is
        // then passed to the sample as the value to exclude.
        int index = Arrays.asList(weathers).indexOf(weatherKey);

        List<Integer> others = ListUtil.sample(
                ListUtil.range(0, weathers.length), 3, Collections.singletonList(index));

        Season012State season008State = new Season012State();
        season008State.weather = weatherKey;
        season008State.others = others;

        Json json = new Json();
        return json.toJson(season008State, Season012State.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();

        Season012State season008State = json.fromJson(Season012State.class, params);

        this.selectedWeather = season008State.weather;

        // The weather key is the only value read from the params, and it is handed to setupQon.
        this.setupQon(selectedWeather);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);

        template.setDescription(this.getQonKey());

        List<Entity> otherEntities = new ArrayList<>();
        List<SpriteEntity> allEntities = new ArrayList<>();
        SpriteEntity selectedEntity = null;

        // Walks all four keys in order. The sprite whose key equals selectedWeather becomes the
        // answer, and the rest go to otherEntities. selectedWeather must be one of the keys, which
        // generateParams ensures by drawing it from weathers; otherwise selectedEntity stays null.
        for (int i = 0; i < 4; i++) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(weatherAssets[i].texture);
            entity.setGravity(17);
            if (weathers[i].equals(selectedWeather)) {
                selectedEntity = entity;
            } else {
                otherEntities.add(entity);
            }
            allEntities.add(entity);
        }

        // 随机排序
        ArrayUtil.shuffle(allEntities);

        HorizontalLayout gridLayout = new HorizontalLayout();
        gridLayout.setGravity(17);
        template.contentPanel.addChild(gridLayout);

        for (SpriteEntity entity : allEntities) {
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            gridLayout.addChild(entity);
        }

        // Chosen sprite first, then the other three in weathers order, regardless of the display
        // shuffle.
        List<Entity> entities = new ArrayList<>();
        entities.add(selectedEntity);
        entities.addAll(otherEntities);

        template.applyEntities(entities);
        template.bindPickingPanel(gridLayout);

        return template;
    }

    /**
     * The field names are the JSON keys, so renaming them breaks reading params that were already
     * generated.
     */
    public static class Season012State {
        String weather;
        List<Integer> others;
    }
}
