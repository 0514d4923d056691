/*
 * Builds a four-option circle-choice question made entirely of pictures: the generator's main
 * image goes in the content panel, and each choice is a sprite loaded from an asset named after an
 * entry in choiceNames. generateParams and applyParams carry no data, so every instance produces
 * the same question; applyParams only parses the empty JSON and calls setupStaticQon.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses069 extends ChoiceCircleGenerator {

    public static class Params {
    }

    private static final int choiceCount = 4;
    /**
     * Asset names under this generator; the list order becomes the order handed to setChoices,
     * with the entry named answer first.
     */
    private String[] choiceNames;

    private final Asset imageAsset;



    public Ses069() {
        choiceNames = new String[] {"answer", "choice1", "choice2", "choice3"};
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String paramsJsonString) {

        ArgumentChecker.check(paramsJsonString);

        Params p = new Params();

        return new Json().toJson(p, Params.class);
    }

    @Override
    public void applyParams(String params) {
        Params p = new Json().fromJson(Params.class, params);
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setLayoutGravity(17);
        template.contentPanel.addChild(image);

        String generatorName = getGeneratorName();

        List<Entity> entities = new ArrayList<Entity>();
        // A new Asset is created for each choice on every createTemplate call, keyed by the
        // generator name and the choice name.
        for (int i = 0; i < choiceNames.length; i++) {
            Asset choiceAsset = new Asset(generatorName, choiceNames[i]);
            Entity entity = qonFactory.createSpriteFromTexture(choiceAsset.texture);
            entities.add(entity);
        }

        template.setChoices(entities);

        return template;
    }
}
