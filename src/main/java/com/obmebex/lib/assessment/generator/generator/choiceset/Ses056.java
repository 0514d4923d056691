/*
 * Builds a four-option circle-choice question over polite phrases, with no answer marked.
 * generateParams serializes the fixed phrases as JSON. applyParams parses them into choiceList and
 * sets up the question with no resources. createTemplate builds one labelled text option per
 * phrase at the default size, in list order, and depends on applyParams having set choiceList.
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

public class Ses056 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Picks each phrase's label by exact match; any other text returns null.
        return (choice.equals("早上好")) ? WordLexicon.WORD_660
             : (choice.equals("对不起")) ? WordLexicon.WORD_535
             : (choice.equals("再见")) ? WordLexicon.WORD_370
             : (choice.equals("没关系")) ? WordLexicon.WORD_744
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("早上好", "对不起", "再见", "没关系"));
                
        // 创建JSON
        Json json = new Json();
        // The JSON keeps only the choices field, which applyParams reads back.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Replaced by each applyParams call before createTemplate reads it.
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
