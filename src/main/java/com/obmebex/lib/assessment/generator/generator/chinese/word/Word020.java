/*
 * Builds a four-option picture choice exercise for one type, taken from the "type" parameter or
 * drawn at random from typeOptions. generateParams saves one hard image number and three soft
 * image numbers as JSON. applyParams turns them into four Assets, hard first, and createTemplate
 * wraps each in a padded horizontal layout as one choice. applyParams must run before
 * createTemplate, which reads the assets list.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 看图单选
 */
public class Word020 extends ChoiceCircleGenerator {
    
    /**
     * choiceCount must equal one hard asset plus softCount soft assets, because createTemplate
     * reads assets.get(i) for each choice.
     */
    private final int choiceCount = 4;
    private final int maxChoice = 9;
    private final int softCount = 3;

    private List<Asset> assets;
    private List<Integer> choices;
    private String type;
    private final String[] typeOptions = {"tou", "zi"};

    public static class ChoiceSaveData {
        private List<Integer> choices;
        private String type;
    }

    @Override
    public String generateParams(String param) {
        String type = ArgumentChecker.check(param).getString("type",
                ArrayUtil.randomElement(Arrays.asList(typeOptions)));
        
        List<Integer> listChoices = new ArrayList<Integer>();
        // Index 0 always holds the hard image number, and applyParams relies on that position.
        listChoices.add(ArrayUtil.randomInt(1, 3, true));
        
        // Three soft numbers are drawn from the range 1 to maxChoice. For example, choices [2, 7,
        // 1, 5] load hard_2, then soft_7, soft_1 and soft_5.
        List<Integer> optionNumbers = ListUtil.sample(
                ListUtil.range(1, maxChoice, true), softCount);
        listChoices.addAll(optionNumbers);
        
        ChoiceSaveData saveData = new ChoiceSaveData();
        saveData.type = type;
        saveData.choices = listChoices;
        
        return new Json().toJson(saveData, ChoiceSaveData.class);
    }

    @Override
    public void applyParams(String json) {
        ChoiceSaveData saveData = new Json().fromJson(
                ChoiceSaveData.class, json);
        type = saveData.type;
        choices = saveData.choices;
        
        String generatorName = getGeneratorName();
        assets = new ArrayList<Asset>();
        // Asset names join the type folder and the number; for example, type tou with hard number
        // 2 gives tou/hard_2.
        assets.add(new Asset(generatorName, type + "/hard_"+ choices.get(0)));
        for (int i = 0, len = softCount; i < len; i++) {
            Asset asset = new Asset(generatorName,type + "/soft_" + choices.get(i+1));
            assets.add(asset);
        }
        
        setupQon(type,new Resource[0]);
    }
    
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(
                qonFactory, choiceCount, 2);
        template.setDescription(getQonKey());
        
        List<Entity> choices = new ArrayList<Entity>();
        // Choice order follows the assets list, so the hard image is always the first choice.
        for (int i = 0; i < choiceCount; i++) {
            HorizontalLayout choice = new HorizontalLayout();
            Asset asset = assets.get(i);
            
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture );
            icon.setMarginLeft(30.0f);
            icon.setMarginRight(30.0f);
            icon.setMarginTop(20.0f);
            choice.addChild(icon);
            
            choices.add(choice);
        }
        template.setChoices(choices);
        return template;
    }
}
