/*
 * Builds a four-option choice question whose options are four fixed word strings, each tagged with
 * a matching WordLexicon resource, shown under one picture. generateParams writes the words as
 * JSON, and applyParams stores them in choices before calling setupStaticQon. createTemplate turns
 * each word into a text option and labels it through extractOptions, so it needs applyParams to
 * have run first.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import app.asset.catalog.WordLexicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses003 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    private List<String> choices;
    private final Asset imageAsset;

    public Ses003() {
        imageAsset = new Asset(getGeneratorName(),"image");
    }

    public static class ChoiceData{
        List<String> choices;
    }

    /**
     * Maps each of the four words produced by generateParams to its lexicon resource; any other
     * string yields null, so params holding different words reach putEntityLabel with a null
     * resource.
     */
    private static Resource extractOptions(String value){
        if (value.equals("奶奶")){
            return WordLexicon.WORD_508;
        }else if (value.equals("姐姐")){
            return WordLexicon.WORD_516;
        }else if (value.equals("外公")){
            return WordLexicon.WORD_485;
        }else if (value.equals("外婆")){
            return WordLexicon.WORD_488;
        }else {
            return null;
        }
    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        ChoiceData choiceData = new ChoiceData();
        // These four strings must match the ones tested in extractOptions exactly, or their
        // options get no lexicon resource.
        choiceData.choices = new ArrayList<>(Arrays.asList("奶奶", "姐姐", "外公", "外婆"));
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
        for (String value: choices){
            TextEntity choiceEntity = qonFactory.createDefaultTextEntity(String.valueOf(value));
            // The label attaches the word's resource to the option entity; the displayed text is
            // still the raw string.
            putEntityLabel(choiceEntity,extractOptions(value));
            contents.add(choiceEntity);
        }
        template.setChoices(contents);
        return template;
    }

}
