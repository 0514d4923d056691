/*
 * Builds a pick-one question from four road-sign images drawn out of seven names. generateParams
 * samples four names, shuffles them and writes them as a JSON list. applyParams reads the list
 * back and passes its first name to setupQon as the answer. createTemplate loads one sprite per
 * name, shows the sprites in a separately shuffled row, and gives the template the sprites in list
 * order, so the first sprite is the one for the answer name.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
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
 * 运输 - 道路标志
 */
public class Transport019 extends PickOneGenerator {

    /**
     * Each name is also the asset name loaded in createTemplate, so an entry needs a matching
     * image under this generator's name.
     */
    private final String[] choiceSource = {
            "children",
            "construction",
            "cyclepath",
            "sidewalk",
            "parking",
            "roundabout",
            "slow"
    };

    /**
     * Four sign names from applyParams; index 0 is the answer passed to setupQon.
     */
    private List<String> choiceList;

    /**
     * Holds the JSON parameters; the field name choices is the key in the generated string.
     */
    public static class Choices {
        List<String> choices;
    }

    @Override
    public String generateParams(String fixedParams) {
        // fixedParams is checked only.
        ArgumentChecker.check(fixedParams);

        // 选择4个
        ArrayList<String> choices = new ArrayList<>(ListUtil.sample(Arrays.asList(choiceSource), 4));
        // The list is shuffled after sampling so that, whatever order sample returns, the name at
        // index 0 is random among the four chosen.
        ArrayUtil.shuffle(choices);

        Choices choiceParams = new Choices();
        choiceParams.choices = choices;

        return new Json().toJson(choiceParams, Choices.class);
    }

    @Override
    public void applyParams(String params) {
        Choices choiceParams = new Json().fromJson(Choices.class, params);
        choiceList = choiceParams.choices;

        // The first name is taken as the answer, which is why generateParams shuffles before
        // writing.
        setupQon(choiceList.get(0));
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());

        String generatorName = getGeneratorName();
        List<SpriteEntity> spriteEntities = new ArrayList<>();
        // Reads exactly four names, matching what generateParams writes; a shorter list would fail
        // on get.
        for (int i = 0; i < 4; ++i) {
            Asset asset = new Asset(generatorName, choiceList.get(i));
            SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(asset.texture);
            spriteEntity.setGravity(17);
            spriteEntities.add(spriteEntity);
        }

        HorizontalLayout contentPanel = new HorizontalLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        // A shuffled copy sets the on-screen order, while spriteEntities keeps list order for
        // applyEntities, so the answer sprite is first there but can appear anywhere on screen.
        List<SpriteEntity> swapped = new ArrayList<>();
        swapped.addAll(spriteEntities);
        ArrayUtil.shuffle(swapped);

        for (SpriteEntity spriteEntity: swapped) {
            spriteEntity.setMarginLeft(20);
            spriteEntity.setMarginRight(20);
            contentPanel.addChild(spriteEntity);
        }

        qon.applyEntities(spriteEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
