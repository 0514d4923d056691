/*
 * Builds a four-option image choice question from fixed sprites whose assets are keyed by this
 * generator's name. Nothing is randomised: generateParams serializes an empty Options object, and
 * applyParams parses it and calls setupStaticQon. createTemplate centres the background image in
 * the content panel, then creates one sprite per entry of partNames and passes them to setChoices.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses065 extends ChoiceCircleGenerator {

    private final static int slotCount = 4;
    /**
     * Each entry names an asset paired with getGeneratorName(), in the same order the sprites
     * reach setChoices.
     */
    private String[] partNames = new String[]{"answer", "choice1", "choice2", "choice3"};
    private final Asset backgroundAsset = new Asset(getGeneratorName(), "image");

    // Generated QON data
    public static class Options {
    }

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        ArgumentChecker.check(lessonId);

        Options data = new Options();
        return new Json().toJson(data, Options.class);
    }

    @Override
    public void applyParams(String data) {
        Json json = new Json();
        Options options = json.fromJson(Options.class, data);

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, slotCount, 1);
        template.setDescription(getQonKey());

        Entity background = this.qonFactory.createSpriteFromTexture(backgroundAsset.texture);
        background.setGravity(17);
        template.contentPanel.addChild(background);

        String target = getGeneratorName();

        List<Entity> entities = new ArrayList<>();
        for (String part : partNames) {
            Asset partAsset = new Asset(target, part);
            // These sprites get no putEntityLabel call, unlike the other choice sets in this
            // package.
            Entity partSprite = this.qonFactory.createSpriteFromTexture(partAsset.texture);
            entities.add(partSprite);
        }

        // Only the ordered list is passed; no entity is given as the answer.
        template.setChoices(entities);

        return template;
    }
}
