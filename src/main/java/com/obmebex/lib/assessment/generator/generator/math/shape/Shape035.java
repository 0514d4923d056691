/*
 * Builds a four-option shape-naming question. generateParams samples four distinct names from
 * shapeNames, shuffles them and stores them as JSON. applyParams restores the list and calls
 * setupStaticQon. createTemplate shows the picture for the first stored name and gives each name a
 * text option, with text and label taken from ShapeLookup.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;
import com.obmebex.lib.assessment.generator.generator.math.shape.lookup.ShapeLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shape035 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    private List<String> choices;
    /**
     * Every name here has a mapping in ShapeLookup and a matching asset name, so any sample of
     * four resolves to a resource.
     */
    private final String[] shapeNames = {"cone", "cylinder", "prism","six_prism","sphere","cuboid","cube"};

    public static class Choices{
        List<String> choices;
    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        List<String> tempNames = new ArrayList<>(ListUtil.sample(Arrays.asList(shapeNames),choiceCount));
        // After shuffling, whichever name lands at index 0 is the one pictured in createTemplate.
        ArrayUtil.shuffle(tempNames);
        Choices choiceSet = new Choices();
        choiceSet.choices = tempNames;
        return new Json().toJson(choiceSet, Choices.class);
    }

    @Override
    public void applyParams(String params) {
        Choices choiceSet = new Json().fromJson(Choices.class, params);
        choices = choiceSet.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory,choiceCount,1);
        template.setDescription(getQonKey());
        // The image is the asset named after the first choice, for example "sphere" when choices
        // begin with it.
        Asset imgAsset = new Asset(getGeneratorName(),choices.get(0));
        Entity img =  qonFactory.createSpriteFromTexture(imgAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> contents = new ArrayList<>();
        for (String name: choices){
            Resource resource = ShapeLookup.getShape(name);
            // The option text is the resource's name rather than the raw key, and the same
            // resource is attached as the label.
            TextEntity choiceEntity = qonFactory.createDefaultTextEntity(resource.getName());
            contents.add(choiceEntity);
            putEntityLabel(choiceEntity,resource);
        }
        template.setChoices(contents);
        return template;
    }
}
