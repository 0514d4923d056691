/*
 * Builds a four-option circle-choice question over counts of people, with "5个人" marked as the
 * answer. generateParams stores a fixed option list as JSON. applyParams parses the JSON into
 * choiceList and sets up the question with an empty resource array. createTemplate creates one
 * labelled text option per stored string, in list order, so it depends on applyParams having run
 * before it.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses047 extends ChoiceCircleGenerator {
    
    // 选项
    private static final String correctChoice = "5个人";
    /**
     * The template is built for four options, the same number of strings that generateParams
     * produces.
     */
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Exact equality decides the label; a string outside these four yields null.
        return (choice.equals("4个人")) ? WordLexicon.WORD_455
             : (choice.equals("5个人")) ? WordLexicon.WORD_305
             : (choice.equals("6个人")) ? WordLexicon.WORD_363
             : (choice.equals("7个人")) ? WordLexicon.WORD_249
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("4个人", "5个人", "6个人", "7个人"));
                
        // 创建JSON
        Json json = new Json();
        // The JSON holds only the choices field; fromJson in applyParams rebuilds a ChoiceData
        // from it.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Later calls overwrite this list, and createTemplate always reads the latest one.
        choiceList = data.choices;
        
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());
        template.setShuffleMode(2);
        
        // 设置选项
        TextEntity answer = null;
        List options = new ArrayList<>();
        for(String choice : choiceList) {
            // 创建选项
            TextEntity option = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            this.putEntityLabel(option, extractOptions(choice));

            options.add(option);
            // String equality, not list position, selects the answer; in the generated order "5个人"
            // is the second option, and with no match answer remains null.
            if (choice.equals(correctChoice)) {
                answer = option;
            }
        }

        // 设置选项
        template.assignChoicesWithAnswer(answer, options);
        
        return template;
    }

    // 数据
    public static class ChoiceData {
        List<String> choices;
    }
    
}
