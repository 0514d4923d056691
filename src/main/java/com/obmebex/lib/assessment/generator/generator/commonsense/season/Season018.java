/*
 * Builds a calendar question whose answer is a month number. generateParams picks a season asset
 * at random and saves its key and four month choices as JSON. applyParams turns that JSON back
 * into the asset and choice fields, and createTemplate draws the asset's picture with one numeric
 * block per choice. The asset and choices fields are filled only by applyParams, so it must run
 * before createTemplate, or asset.getAsset() fails on null.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAsset;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonAssetLoader;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonCalendar;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import app.core.util.check.ArgumentChecker;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于日历的时间理解
 */
public class Season018 extends ChoiceBlockGenerator {
    /**
     * Serialized form of one question; it holds the asset key rather than the asset, so
     * applyParams reloads the asset by key and the JSON carries no texture data.
     */
    public static class Season018State {
        String assetKey;
        List<Integer> choices;
    }

    private SeasonAssetLoader assetLoader = new SeasonAssetLoader();

    private SeasonAsset asset;
    private List<Integer> choices;

    @Override
    public String generateParams(String style) {
        ArgumentChecker.check(style);

        String assetKey = assetLoader.randomKey();
        SeasonAsset asset = assetLoader.getSeason(assetKey);

        // The correct month comes from the asset's date, and extendSequence gets it together with
        // the 1 to 12 pool and 4 as the choice count.
        int month = SeasonCalendar.month(asset.getDate());
        List<Integer> allMonths = ListUtil.range(1, 12, true);

        List<Integer> q3ChoiceMonths = IntSequences.extendSequence(month, allMonths, 4);

        Season018State state = new Season018State();
        state.assetKey = assetKey;
        state.choices = q3ChoiceMonths;

        return new Json().toJson(state, Season018State.class);
    }

    @Override
    public void applyParams(String params) {
        Season018State state = new Json().fromJson(Season018State.class, params);

        String assetKey = state.assetKey;
        this.asset = assetLoader.getSeason(assetKey);

        this.choices = state.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate tmpl = new ChoiceBlockTemplate(qonFactory, 4, 1);
        tmpl.setDescription(getQonKey());

        Entity contentEntity = qonFactory.createSpriteFromTexture(asset.getAsset().texture);
        contentEntity.setGravity(17);
        tmpl.contentPanel.addChild(contentEntity);

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (int month : choices) {
            choiceEntities.add(qonFactory.createTextEntity(String.valueOf(month), 60, Color.WHITE));
        }

        tmpl.assignChoices(choiceEntities);

        return tmpl;
    }

}
