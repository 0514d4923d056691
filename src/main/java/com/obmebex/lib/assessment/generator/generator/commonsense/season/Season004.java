/*
 * Builds a pick-one question: four season pictures are shown in a shuffled row, and the one named
 * by the randomly chosen season must be picked. generateParams picks either winter or summer, plus
 * a description number of 0 or 1. applyParams stores the season and builds the question key from
 * both values. createTemplate runs after applyParams and compares each asset's name with the
 * stored season to find the matching picture.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonNames;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Season004 extends PickOneGenerator {
    private Asset[] assets;
    /**
     * Set by applyParams and read by createTemplate to find the matching picture.
     */
    private String selectedSeason;

    public Season004() {
        assets = new Asset[4];
        String name = getGeneratorName();
        // This is hard-coded to 4, so SeasonNames.names must have at least four entries.
        for (int i = 0; i < 4; i++) {
            assets[i] = new Asset(name, SeasonNames.names[i]);
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // Only these two seasons are ever asked, so both must appear among the first four
        // SeasonNames.names entries for a matching picture to exist.
        String season = ArrayUtil.randomElement(new String[]{"winter", "summer"});
        int descriptionNo = ArrayUtil.randomInt(2);

        SeasonState state = new SeasonState();
        state.season = season;
        state.descriptionNo = descriptionNo;
        return new Json().toJson(state, SeasonState.class);
    }

    @Override
    public void applyParams(String params) {
        SeasonState state = new Json().fromJson(SeasonState.class, params);

        int descriptionNo = state.descriptionNo;
        this.selectedSeason = state.season;
        // Example: season "summer" with description number 1 gives the key "summer_" followed by
        // CharSupport.fromIndex(1).
        setupQon(selectedSeason + "_" + CharSupport.fromIndex(descriptionNo));
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> notEntities = new ArrayList<>();
        List<Entity> gameEntities = new ArrayList<>();
        SpriteEntity regularEntity = null;

        for (int i = 0; i < 4; i++) {
            SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(assets[i].atlas);
            spriteEntity.setGravity(17);
            if (SeasonNames.names[i].equals(selectedSeason)) {
                regularEntity = spriteEntity;
            } else {
                notEntities.add(spriteEntity);
            }
            gameEntities.add(spriteEntity);
        }

        // Only the display list is shuffled; the list passed to the template below is built
        // separately.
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

        List<Entity> valuedSpriteEntities = new ArrayList<>();
        // The matching picture goes first and the other three follow, whatever their shuffled
        // screen order.
        valuedSpriteEntities.add(regularEntity);
        valuedSpriteEntities.addAll(notEntities);

        template.applyEntities(valuedSpriteEntities);
        template.bindPickingPanel(custom);
        return template;
    }

    public static class SeasonState {
        int descriptionNo;
        String season;
    }
}
