/*
 * Builds a three-option circle-choice question about traffic light colours, with no answer marked.
 * generateParams serializes the fixed option strings into JSON. applyParams deserializes them into
 * choiceList and sets up the question with no resources. createTemplate makes one labelled text
 * option per entry at the default size, in list order, and depends on applyParams having set
 * choiceList.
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

public class Ses052 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 3;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Maps each light name to its label by exact match; other text gives null.
        return (choice.equals("绿灯")) ? WordLexicon.WORD_888
             : (choice.equals("红灯")) ? WordLexicon.WORD_876
             : (choice.equals("黄灯")) ? WordLexicon.WORD_1112
            : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("绿灯", "红灯", "黄灯"));
                
        // 创建JSON
        Json json = new Json();
        // Written with ChoiceData.class so applyParams can read the same type back.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Overwritten by each applyParams call before createTemplate reads it.
        choiceList = data.choices;
        
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());
        
        // 设置选项
        List options = new ArrayList<>();
        for(String choice : choiceList) {
            // 创建选项
            TextEntity option = qonFactory.createDefaultTextEntity(String.valueOf(choice));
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
