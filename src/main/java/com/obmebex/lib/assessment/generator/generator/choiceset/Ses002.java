/*
 * Builds a four-option choice question from the fixed numbers 13, 11, 12 and 14 under one picture.
 * The numbers pass from generateParams as JSON through applyParams into choices. createTemplate
 * turns them into text options, so createTemplate depends on applyParams having filled choices
 * first.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses002 extends ChoiceCircleGenerator{

    private final static int choiceCount = 4;
    private List<Integer> choices;
    private final Asset imageAsset;

    public Ses002() {
        // The image asset name pairs this generator's name with "image", so the picture differs
        // per generator class.
        imageAsset = new Asset(getGeneratorName(),"image");
    }

    public static class ChoiceData{
        List<Integer> choices;
    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        ChoiceData choiceData = new ChoiceData();
        // The values and their order are fixed; orgQid is validated but not used to pick them.
        choiceData.choices = new ArrayList<>(Arrays.asList(13, 11, 12, 14));
        return new Json().toJson(choiceData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData choiceData = new Json().fromJson(ChoiceData.class, params);
        choices = choiceData.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory,choiceCount,1);
        template.setDescription(getQonKey());
        Entity img =  qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        List<Entity> contents = new ArrayList<>();
        // Options are created in the stored order, one text entity per number, and setChoices
        // receives them in that order.
        for (Integer num: choices){
            Entity choiceEntity = qonFactory.createDefaultTextEntity(String.valueOf(num));
            contents.add(choiceEntity);
        }
        template.setChoices(contents);
        return template;
    }

}
