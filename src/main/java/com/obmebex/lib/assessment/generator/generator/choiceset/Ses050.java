/*
 * Builds a four-option circle-choice question over item counts, with "8个" marked as the answer.
 * generateParams stores the fixed option strings as JSON. applyParams parses them into choiceList
 * and sets up the question with no resources. createTemplate then builds one labelled text option
 * per stored string, so it relies on applyParams having run first.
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

public class Ses050 extends ChoiceCircleGenerator {
    
    // 选项
    private static final String correctChoice = "8个";
    /**
     * Four options, the same count as the list that generateParams writes.
     */
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Chooses the label by exact match against the four count strings; anything else maps to
        // null.
        return (choice.equals("7个")) ? WordLexicon.WORD_248
             : (choice.equals("8个")) ? WordLexicon.WORD_358
             : (choice.equals("9个")) ? WordLexicon.WORD_289
             : (choice.equals("10个")) ? WordLexicon.WORD_396
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("7个", "8个", "9个", "10个"));
                
        // 创建JSON
        Json json = new Json();
        // The JSON carries the choices list, and applyParams reads it back into ChoiceData.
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
            // The answer is the option whose text equals correctChoice; in the generated order
            // that is the second entry, and a list without it leaves answer null.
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
