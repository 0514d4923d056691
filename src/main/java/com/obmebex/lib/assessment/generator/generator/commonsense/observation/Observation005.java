/*
 * Builds a listening memory question: the player hears a clip chosen by animal and number, then
 * picks one of four numbered pictures of that animal. generateParams draws the animal and a number
 * from 1 to 4 and serializes them. applyParams restores them and calls setupStaticQon.
 * createOpening builds the prompt voice and the listening clip from those fields. createTemplate
 * shows the four pictures in a shuffled table and gives the template a choice list with the
 * matching picture first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 听觉记忆 选择图片
 */
public class Observation005 extends PickOneGenerator {

    public static class SavedState {
        String animal;
        int number;
    }

    private String animal;
    private int number;

    /**
     * Only one animal is listed, so randomElement can only return pig. Each name also prefixes the
     * numbered picture assets that createTemplate loads.
     */
    private final String[] animals = new String[]{
            "pig",
    };

    /**
     * One Asset per animal name, filled by the instance initializer that follows.
     */
    private Asset[] animalAssets = new Asset[animals.length];
    {
        String assetName = getGeneratorName();
        for (int i = 0; i < animalAssets.length; i += 1) {
            animalAssets[i] = new Asset(assetName, animals[i]);
        }
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult text = Formatter.format(getGeneratorName(), "listening");
        // The voice key joins the animal with CharSupport.fromIndex of the 0-based number, so
        // number must already hold 1 to 4 from applyParams.
        FormatResult voice = Formatter.format(getGeneratorName(), animal + "_" + CharSupport.fromIndex(number - 1));
        opening.setVoiceAssets(QonFactory.toVoicePaths(text.getParts()));
        opening.setDescription(text.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(voice.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        String animal = ArrayUtil.randomElement(animals);
        // Kept 1-based so it can be compared directly with the 1-based counter in createTemplate.
        int number = ArrayUtil.randomInt(4) + 1;

        SavedState saveData = new SavedState();
        saveData.animal = animal;
        saveData.number = number;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        SavedState saveData = new Json().fromJson(SavedState.class, params);
        this.animal = saveData.animal;
        this.number = saveData.number;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        // Numbered picture assets built from the animal_%d pattern for numbers 1 to 4; the loop
        // below reads the first four.
        Asset[] assets = AssetArrays.buildNumberedAssets(getGeneratorName(), animal + "_%d", 1, 4,
                true);

        List<Entity> entities = new ArrayList<Entity>();
        List<Entity> picks = new ArrayList<Entity>();
        int correctIndex = 0;
        Entity correct = null;

        for (int i = 0; i < 4; i += 1) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(assets[i].texture);
            entity.setGravity(17);

            // correctIndex runs from 1 to 4 alongside i, so the picture at position number is the
            // correct one. With number = 3, assets[2] becomes correct and the other three go into
            // picks.
            correctIndex += 1;
            if (correctIndex == number) {
                correct = entity;
            } else {
                picks.add(entity);
            }

            entities.add(entity);
        }
        // Shuffling changes only the table order. choices below is built from correct and picks,
        // so the matching picture stays first.
        ArrayUtil.shuffle(entities);

        TableLayout table = qonFactory.layoutTable(entities, 2, 50, 50);
        table.setGravity(17);
        template.contentPanel.addChild(table);

        List<Entity> choices = new ArrayList<Entity>();
        choices.add(correct);
        choices.addAll(picks);
        template.applyEntities(choices);
        template.bindPickingPanel(table);

        return template;
    }

}
