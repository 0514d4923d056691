/*
 * Builds a four-option circle-choice question over ages, with "5岁" marked as the answer. The fixed
 * option strings travel as JSON: generateParams serializes them in ChoiceData, and applyParams
 * deserializes them into choiceList and sets up the question with no resources. createTemplate
 * reads choiceList to create a labelled text option for each entry, so the order of calls is
 * generateParams, applyParams, then createTemplate.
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

public class Ses048 extends ChoiceCircleGenerator {
    
    // 选项
    private static final String correctChoice = "5岁";
    /**
     * Four options, matching the size of the list that generateParams writes.
     */
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Returns the label for an exact match of one of the four age strings, otherwise null.
        return (choice.equals("5岁")) ? WordLexicon.WORD_309
             : (choice.equals("6岁")) ? WordLexicon.WORD_365
             : (choice.equals("9岁")) ? WordLexicon.WORD_290
             : (choice.equals("10岁")) ? WordLexicon.WORD_404
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("5岁", "6岁", "9岁", "10岁"));
                
        // 创建JSON
        Json json = new Json();
        // The same known class is used when reading in applyParams, so both sides agree on the
        // field layout.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Overwritten on each applyParams call; createTemplate uses whatever list was stored last.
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
            // The answer is found by equal text; with the generated list it is the first option,
            // and answer is null if no string matches.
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
