/*
 * Builds a four-option choice question whose options are the fixed numbers 3, 4, 5 and 6, shown
 * under a single picture. generateParams turns the numbers into JSON. applyParams reads them back
 * into choices and calls setupStaticQon. createTemplate then renders them, so applyParams must run
 * before createTemplate or choices is still null.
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

public class Ses001 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    private List<Integer> choices;
    private final Asset imageAsset;

    public Ses001() {
        // The picture is looked up by this generator's name plus "image", so each subclass loads
        // its own image.
        imageAsset = new Asset(getGeneratorName(),"image");
    }

    public static class ChoiceData{
        List<Integer> choices;
    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        ChoiceData choiceData = new ChoiceData();
        // The list is the same on every call; orgQid is only checked and does not change the
        // values.
        choiceData.choices = new ArrayList<>(Arrays.asList(3, 4, 5, 6));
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
        // Each number becomes one text entity in list order, so the order stored in params is the
        // order handed to setChoices.
        for (Integer num: choices){
            Entity choiceEntity = qonFactory.createDefaultTextEntity(String.valueOf(num));
            contents.add(choiceEntity);
        }
        template.setChoices(contents);
        return template;
    }

}
