/*
 * Builds a three-option circle-choice question about coat choices, with no option marked as an
 * answer. generateParams writes the fixed option strings as JSON. applyParams reads them into
 * choiceList and sets up the question with an empty resource array. createTemplate then creates a
 * labelled text option per entry, width 40, so it needs applyParams to have run first.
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

public class Ses051 extends ChoiceCircleGenerator {
    
    // 选项
    private static final int choiceCount = 3;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Exact text match picks the label, regardless of test order; any other string returns
        // null.
        return (choice.equals("自己加一件外套")) ? WordLexicon.WORD_926
                : (choice.equals("等老师帮我")) ? WordLexicon.WORD_866
                        : (choice.equals("自己脱一件外套")) ? WordLexicon.WORD_927
            : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("自己脱一件外套", "自己加一件外套", "等老师帮我"));
                
        // 创建JSON
        Json json = new Json();
        // The list order here, not the order in extractOptions, decides the order in which options
        // are added.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Each applyParams call replaces the list that createTemplate reads.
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
            // Each option gets a fixed width of 40.0F before it is labelled and added.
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
