/*
 * Builds a four-option picture question: the generator's image fills the content panel, and each
 * choice is a sprite loaded from an asset named after an entry in choiceNames. No parameters are
 * carried, so generateParams always returns the JSON of an empty Params, and applyParams only
 * parses it before calling setupStaticQon.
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

public class Ses073 extends ChoiceCircleGenerator {

    public static class Params {
    }

    private static final int choiceCount = 4;
    private String[] choiceNames;

    /**
     * Resolved in the constructor from the generator name, so the main image is fixed for the life
     * of the instance.
     */
    private final Asset imageAsset;

    public Ses073() {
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
        // Same layout arguments as the picture-only generator without a main image: choiceCount, 3
        // and 1.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(
            qonFactory,
            choiceCount,
            3,
            1);
        template.setDescription(getQonKey());

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setLayoutGravity(17);
        template.contentPanel.addChild(image);

        String generatorName = getGeneratorName();

        List<Entity> entities = new ArrayList<Entity>();
        // Choice order follows choiceNames, with the "answer" asset first.
        for (int i = 0; i < choiceNames.length; i++) {
            Asset choiceAsset = new Asset(generatorName, choiceNames[i]);
            Entity entity = qonFactory.createSpriteFromTexture(choiceAsset.texture);
            entities.add(entity);
        }

        template.setChoices(entities);

        return template;
    }
}
