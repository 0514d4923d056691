/*
 * Builds a picture-only four-option circle-choice question with no main image: each choice is a
 * sprite from an asset named after an entry in choiceNames. Params has no fields, so
 * generateParams always yields the same empty JSON object, and applyParams just parses it and
 * calls setupStaticQon.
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

public class Ses072 extends ChoiceCircleGenerator {

    public static class Params {
    }

    private static final int choiceCount = 4;
    /**
     * Asset names resolved against the generator name; "answer" is listed first, and the list
     * order is the order passed to setChoices.
     */
    private String[] choiceNames;

    public Ses072() {
        choiceNames = new String[] {"answer", "choice1", "choice2", "choice3"};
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
        // Uses the four-argument constructor, passing an extra 3 between choiceCount and 1.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(
            qonFactory,
            choiceCount,
            3,
            1);
        template.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        List<Entity> entities = new ArrayList<Entity>();
        for (int i = 0; i < choiceNames.length; i++) {
            Asset choiceAsset = new Asset(generatorName, choiceNames[i]);
            Entity entity = qonFactory.createSpriteFromTexture(choiceAsset.texture);
            entities.add(entity);
        }

        template.setChoices(entities);

        return template;
    }
}
