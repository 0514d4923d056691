/*
 * Builds a four-option circle-choice question about vehicles and their colours, with no option
 * marked as an answer. generateParams puts the fixed option strings into JSON. applyParams parses
 * them into choiceList and sets up the question with an empty resource array. createTemplate
 * creates a 40-wide labelled text option per entry, so it requires applyParams to have run first.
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

public class Ses053 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Each label is picked only when the whole string, including the bracketed colour, matches
        // exactly; anything else yields null.
        return (choice.equals("消防车（红色）")) ? WordLexicon.WORD_761
             : (choice.equals("警车（白蓝色）")) ? WordLexicon.WORD_991
             : (choice.equals("救护车（白色）")) ? WordLexicon.WORD_647
             : (choice.equals("工程车（黄色）")) ? WordLexicon.WORD_561
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("消防车（红色）", "警车（白蓝色）", "救护车（白色）", "工程车（黄色）"));
                
        // 创建JSON
        Json json = new Json();
        // The JSON holds the choices list that applyParams turns back into ChoiceData.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Each applyParams call swaps in a new list for createTemplate to use.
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
            // A fixed width of 40.0F is set on every option before labelling.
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
