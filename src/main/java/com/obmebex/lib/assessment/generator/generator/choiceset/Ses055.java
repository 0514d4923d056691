/*
 * Builds a four-option circle-choice question about animal mothers, with no option marked as an
 * answer. The fixed option strings are written to JSON by generateParams. applyParams reads them
 * into choiceList and sets up the question with an empty resource array. createTemplate then
 * creates a 40-wide labelled text option for each string, so applyParams must run before it.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ses055 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Returns the label for an exact string match, or null when none of the four matches.
        return (choice.equals("海豚妈妈")) ? WordLexicon.WORD_759
             : (choice.equals("鸡妈妈")) ? WordLexicon.WORD_1102
             : (choice.equals("蛇妈妈")) ? WordLexicon.WORD_970
             : (choice.equals("鸟妈妈")) ? WordLexicon.WORD_1100
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("海豚妈妈", "鸡妈妈", "蛇妈妈", "鸟妈妈"));
                
        // 创建JSON
        Json json = new Json();
        // Serialized with ChoiceData.class so the same type comes back in applyParams.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Each applyParams call overwrites the list that createTemplate will iterate.
        choiceList = data.choices;
        
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 2);
        template.setDescription(getQonKey());
        
        // 设置选项
        List options = new ArrayList<>();
        for(String choice : choiceList) {
            // 创建选项
            Entity option = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Options are fixed at width 40.0F before labelling.
            option.setWidth(40.0F);
            this.putEntityLabel(option, extractOptions(choice));

            options.add(option);
        }

        // 设置选项
        template.setChoices(options);
        
        return template;
    }

    // 数据
    public static class ChoiceData {
        List<String> choices;
    }
    
}
