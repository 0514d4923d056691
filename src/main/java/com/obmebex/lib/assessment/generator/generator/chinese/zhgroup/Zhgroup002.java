/*
 * Builds a four-option text choice question about weekday names, using one of four fixed option
 * sets. generateParams saves only a question number. applyParams restores it and passes its
 * zero-based index to setupQon, and createTemplate turns the option set chosen by that number into
 * text choices.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choice Circle 练习： 星期 什么星期
 *
 */
public class Zhgroup002 extends ChoiceCircleGenerator {
    private int questionNo;
    private final int optionCount = 4;
    private final int choiceRowCount = 4;
    
    /**
     * Numbers 1 to 3 each select their own option set; any other number, including 4, 0 or a
     * negative value, falls through to the last set. Every set has four entries to match
     * optionCount.
     */
    private List<String> getWeekAssets(int no) {
        String weekAssets[];
        
        if (no == 1) {
            weekAssets = new String[]{"星期三", "星期二", "星期一", "星期五"};
        } else if (no == 2) {
            weekAssets = new String[]{"星期二", "星期一", "星期四", "星期五"};
        } else if (no == 3) {
            weekAssets = new String[]{"星期一", "星期天", "星期六", "星期二"};
        } else {
            weekAssets = new String[]{"星期三", "星期二", "星期一", "星期天"};
        }
        
        List<String> assets = new ArrayList<String>(Arrays.asList(weekAssets));
        return assets;
    }
    
    public static class QuestionSaveData {
        int questionNo;
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);

        // The question number is the only value saved; the shuffled ops list is not written to the
        // JSON.
        int qNo = ArrayUtil.randomInt(1, 4, true);

        List<Integer> ops = ListUtil.range(1, 4, true);
        ArrayUtil.shuffle(ops);
        
        QuestionSaveData saveData = new QuestionSaveData();
        saveData.questionNo = qNo;
        return new Json().toJson(saveData, QuestionSaveData.class);
    }
    
    @Override
    public void applyParams(String json) {
        QuestionSaveData saveData = new Json().fromJson(
                QuestionSaveData.class, json);
        // Question numbers start at 1, so question 1 reaches CharSupport.fromIndex as index 0.
        questionNo = saveData.questionNo;

        // Set question by number
        setupQon(CharSupport.fromIndex(questionNo - 1));
    }
    
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory,
                optionCount, 1);
        template.setDescription(getQonKey());
        
        List<String> stringList = getWeekAssets(questionNo);
        List<Entity> choices = new ArrayList<Entity>();
        // Options keep the fixed order of their set, since nothing here shuffles them.
        for (String option : stringList) {
            Entity choice = qonFactory.createDefaultTextEntity(option);
           choices.add(choice);
        }
        
        template.setChoices(choices);
        return template;
    }
}
