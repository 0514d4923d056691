/*
 * Builds a single-choice question over plant images. generateParams samples four of six names and
 * stores them as JSON. applyParams restores that list and hands its first entry to setupQon as the
 * answer. createTemplate turns each stored name into a sprite. applyParams must run before
 * createTemplate, because the template loop reads chosenNames and only applyParams sets it.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单选题：从随机选出的四种花中选出正确的一种（第一种为答案）
 */
public class Plant010 extends PickOneGenerator {
    private final String[] plantNames = {"lotus", "peachblossom", "sunflower", "tulip", "morning_glory", "rose"};
    /**
     * Names restored by applyParams. Index 0 is the answer given to setupQon, and every entry
     * becomes one option sprite.
     */
    private List<String> chosenNames;

    @Override
    public String generateParams(String qS) {
        ArgumentChecker.check(qS);

        // Copies the sample into an ArrayList so it can be shuffled. The shuffle decides which of
        // the four names ends up first and so becomes the answer.
        List<String> pickNames = new ArrayList<>(ListUtil.sample(Arrays.asList(plantNames), 4));
        ArrayUtil.shuffle(pickNames);

        PickNamesState state = new PickNamesState();
        state.pickNames = pickNames;
        return new Json().toJson(state, PickNamesState.class);
    }

    @Override
    public void applyParams(String sS) {
        chosenNames = new Json().fromJson(PickNamesState.class, sS).pickNames;
        setupQon(chosenNames.get(0), new Resource[]{});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> entities = new ArrayList<>();
        for (String assetFile : chosenNames) {
            Asset asset = new Asset(getGeneratorName(), assetFile);
            Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);
            entities.add(entity);
        }

        List<Entity> shuffled = new ArrayList<>();
        shuffled.addAll(entities);
        ArrayUtil.shuffle(shuffled);
        HorizontalLayout picksLayout = new HorizontalLayout();
        picksLayout.setGravity(17);
        template.contentPanel.addChild(picksLayout);
        for (Entity i : shuffled) {
            i.setMarginLeft(20);
            i.setMarginRight(20);
            picksLayout.addChild(i);
        }

        // entities keeps the chosenNames order with the answer first, while the layout shows the
        // shuffled copy, so screen position does not reveal the answer.
        template.applyEntities(entities);
        template.setEntities(picksLayout);
        return template;
    }

    public static class PickNamesState {
        List<String> pickNames;
    }
}
