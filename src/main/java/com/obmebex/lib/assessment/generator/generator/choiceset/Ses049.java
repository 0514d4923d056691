/*
 * Builds a four-option circle-choice question over numbers of times, with "3次" marked as the
 * answer. generateParams returns the fixed options as JSON. applyParams turns the JSON back into
 * choiceList and sets up the question with an empty resource array. createTemplate makes one
 * labelled text option per string, in list order, and needs choiceList to have been set by
 * applyParams.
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

public class Ses049 extends ChoiceCircleGenerator {
    
    // 选项
    private static final String correctChoice = "3次";
    /**
     * Used as the template's option count and equals the four strings in the generated list.
     */
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Looks up the label by exact text; strings other than these four produce null.
        return (choice.equals("2次")) ? WordLexicon.WORD_282
             : (choice.equals("3次")) ? WordLexicon.WORD_261
             : (choice.equals("4次")) ? WordLexicon.WORD_461
             : (choice.equals("5次")) ? WordLexicon.WORD_310
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("2次", "3次", "4次", "5次"));
                
        // 创建JSON
        Json json = new Json();
        // Serialized with ChoiceData.class so that fromJson in applyParams can rebuild the same
        // type.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Each applyParams call replaces the list that createTemplate will read.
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
            // Matches on string value; with the generated list the answer is the second option,
            // and answer stays null when nothing matches.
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
