/*
 * Builds a four-option circle-choice question whose options are fixed cup amounts, with "一杯"
 * marked as the answer. generateParams writes the option list to JSON through ChoiceData.
 * applyParams reads that JSON back into choiceList and sets up the question with no resources.
 * createTemplate then turns each stored string into a labelled text option, so applyParams must
 * run first.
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

public class Ses046 extends ChoiceCircleGenerator {
    
    // 选项
    private static final String correctChoice = "一杯";
    /**
     * Passed to the template as its option count and matches the four strings that generateParams
     * emits.
     */
    private static final int choiceCount = 4;
    
    // 选项
    private List<String> choiceList;

    /**
     * 解析选项标签
     */
    private static Resource extractOptions(String choice) {
        // Picks the word label by exact string match, so the order of the tests does not matter;
        // any other string gets null.
        return (choice.equals("一杯")) ? WordLexicon.WORD_242
             : (choice.equals("半杯")) ? WordLexicon.WORD_412
             : (choice.equals("一杯半")) ? WordLexicon.WORD_243
             : (choice.equals("两杯")) ? WordLexicon.WORD_281
           : null;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        
        ChoiceData data = new ChoiceData();
        
        // 生成选项
        data.choices = new ArrayList<>(Arrays.asList("半杯", "一杯", "一杯半", "两杯"));
                
        // 创建JSON
        Json json = new Json();
        // Naming ChoiceData.class as the known type lets applyParams read the text back into the
        // same class with fromJson.
        return json.toJson(data, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析JSON
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);
        // Replaces any earlier list, so a second applyParams call fully redefines the options for
        // the next createTemplate.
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
            // Matches by string value, so with the generated list the answer is the second of four
            // options; if no string matches, answer stays null.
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
