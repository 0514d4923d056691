/*
 * Builds a six-option circle-choice question about animals, with no option marked as an answer.
 * generateParams writes the fixed animal strings as JSON. applyParams reads them into choiceList
 * and sets up the question with no resources. createTemplate creates a labelled text option per
 * entry at width 30, smaller than the 40 used by wider text options, and needs choiceList to have
 * been set by applyParams.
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

public class Ses054 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 6;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // An exact match decides the label, so order inside this chain does not matter; unmatched
        // text gives null.
        return (choice.equals("小猪")) ? WordLexicon.WORD_544
             : (choice.equals("小猫")) ? WordLexicon.WORD_545
             : (choice.equals("小鱼")) ? WordLexicon.WORD_551
             : (choice.equals("小狗")) ? WordLexicon.WORD_543
             : (choice.equals("大象")) ? WordLexicon.WORD_497
             : (choice.equals("小羊")) ? WordLexicon.WORD_547
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("小鱼", "小猪", "小猫", "小狗", "大象", "小羊"));
                
        // 创建JSON
        Json json = new Json();
        // Options are added in this list's order, starting with "小鱼", not in the order of the
        // label chain.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Replaced on every applyParams call and read by createTemplate.
        choiceList = data.choices;
        
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 3);
        template.setDescription(getQonKey());
        
        // 设置选项
        List options = new ArrayList<>();
        for(String choice : choiceList) {
            // 创建选项
            Entity option = qonFactory.createDefaultTextEntity(String.valueOf(choice));
            // Every option gets the fixed width 30.0F before it is labelled and added.
            option.setWidth(30.0F);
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
