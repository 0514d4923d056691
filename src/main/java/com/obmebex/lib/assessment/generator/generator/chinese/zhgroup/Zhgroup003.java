/*
 * Builds a four-option greeting choice question made of a question image and four fixed text
 * phrases. generateParams saves one question number, and applyParams restores it and passes its
 * zero-based index to setupQon. createTemplate uses the same number to load the question_N image
 * and pick the phrase set. applyParams must run first, because createTemplate reads questionNo.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choice Circle 练习： 问候语
 */
public class Zhgroup003 extends ChoiceCircleGenerator {
    private int questionNo;

    private final int optionCount = 4;
    private final int choiceRowCount = 4;
    
    /**
     * Numbers 1 to 3 each pick their own phrase set; any other value falls through to the last
     * set. Every set has four phrases to match optionCount.
     */
    private List<String> getChoices(int no) {
        String stringOptions[];
        
        if (no == 1) {
            stringOptions = new String[]{"生日快乐", "谢谢", "你好", "不客气"};
        } else if (no == 2) {
            stringOptions = new String[]{"别哭了", "早上好", "生日快乐", "谢谢"};
        } else if (no == 3) {
            stringOptions = new String[]{"谢谢你", "不客气", "对不起", "没关系"};
        } else {
            stringOptions = new String[]{"辛苦了", "没关系", "晚上好", "不客气"};
        }
        
        List<String> options = new ArrayList<String>(Arrays.asList(stringOptions));
        return options;
    }
    
    /**
     * The JSON key is assetNo, whose value applyParams stores in questionNo.
     */
    public static class AssetSaveData {
        int assetNo;
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        int qNo = ArrayUtil.randomInt(1, 4, true);

        List<Integer> ops = ListUtil.range(1, 4, true);
        ArrayUtil.shuffle(ops);
        
        AssetSaveData saveData = new AssetSaveData();
        saveData.assetNo = qNo;
        return new Json().toJson(saveData, AssetSaveData.class);
    }
    
    @Override
    public void applyParams(String json) {
        AssetSaveData saveData = new Json().fromJson(
                AssetSaveData.class, json);
        // Question 1 reaches CharSupport.fromIndex as index 0.
        questionNo = saveData.assetNo;

        // Set question by number
        setupQon(CharSupport.fromIndex(questionNo - 1));
    }
    
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 2, 1);
        template.setDescription(getQonKey());
        
        String generatorName = getGeneratorName();
        // For example, question 3 loads the image named question_3.
        Asset qAsset = new Asset(generatorName, "question_" + questionNo);
        Entity question = qonFactory.createSpriteFromTexture(qAsset.texture );
        question.setGravity(17);
        question.setMarginTop(20.0f);
        // The question image goes into the content panel before the choices are set.
        template.contentPanel.addChild(question);
        
        List<String> stringList = getChoices(questionNo);
        List<Entity> choices = new ArrayList<Entity>();
        // Phrases keep their listed order; nothing here shuffles them.
        for (String option : stringList) {
            Entity choice = qonFactory.createDefaultTextEntity(option);
           choices.add(choice);
        }
        template.setChoices(choices);
        
        // set choice margins
        for (int i = 0; i < template.choiceEntities.length; i++) {
            ChoiceCircleEntity choiceItem = template.choiceEntities[i];
            choiceItem.setMarginLeft(30);
            choiceItem.setMarginRight(30);
        }
        
        return template;
    }
}
