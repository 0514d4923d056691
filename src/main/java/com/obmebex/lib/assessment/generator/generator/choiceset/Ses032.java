/*
 * Builds a four-option choice question whose prompt and options are all images looked up by part
 * name under this generator's name. The constructor sets the four part names and the prompt image.
 * The JSON parameters are an empty ChoiceData. createTemplate adds the prompt image and then one
 * sprite per part name, in the order of partNames.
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

public class Ses032 extends ChoiceCircleGenerator {

    // 选项数量
    private static final int choiceCount = 4;
    private final Asset imageAsset;
    /**
     * The order is fixed: answer first, then choice1 to choice3. This is the order in which the
     * sprites reach setChoices.
     */
    private String[] partNames;

    public Ses032() {
        partNames = new String[]{"answer", "choice1", "choice2", "choice3"};
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // The empty ChoiceData means the serialized output is the same on every call and carries
        // no data from params.
        ChoiceData chocieData = new ChoiceData();

        return new Json().toJson(chocieData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData chocieData = new Json().fromJson(ChoiceData.class, params);

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // choiceCount is 4, the same as the number of entries in partNames.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(this.qonFactory, choiceCount, 1);

        template.setDescription(getQonKey());

        Entity img = qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        String prefix = getGeneratorName();
        List<Entity> choices = new ArrayList<>();

        for (String name : partNames) {
            // Every createTemplate call builds fresh Asset objects for the four parts, prefixed
            // with getGeneratorName().
            Asset asset = new Asset(prefix, name);
            choices.add(qonFactory.createSpriteFromTexture(asset.texture));
        }
        template.setChoices(choices);

        return template;
    }

    public static class ChoiceData {
    }
}
