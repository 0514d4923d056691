/*
 * Builds a multiple-choice question about a picture. generateParams draws a question number and
 * stores it as JSON, and applyParams reads it into questionNo. createTemplate then shows that
 * question's picture with its four option sentences as circle choices. The options come from
 * optionTexts in a fixed order for each question. applyParams has to run first, because questionNo
 * selects both the picture and the options.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sentence003 extends ChoiceCircleGenerator {


    private int questionNo;
    /**
     * optionCount is the number of options per question and matches the four strings each
     * optionTexts branch returns. choiceCount is the number of questions to draw from.
     */
    private final int optionCount = 4;
    private final int choiceCount = 5;

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // The question number, drawn between 1 and choiceCount, is the only value saved.
        int exceptLexicon = ArrayUtil.randomInt(1, choiceCount, true);
        List<Integer> templateExcept = ListUtil.range(1, optionCount, true);
        ArrayUtil.shuffle(templateExcept);
        ChoiceSaveData saveData = new ChoiceSaveData();
        saveData.assetNo = exceptLexicon;
        return new Json().toJson(saveData, ChoiceSaveData.class);
    }


    /**
     * Numbers 1 to 4 each have their own options, and any other value, including 5, gets the last
     * set. The result is copied into an ArrayList, so callers get a resizable list rather than the
     * fixed-size Arrays.asList view.
     */
    private List<String> optionTexts(int questionNo) {
        List<String> simpleStr;
        if (questionNo == 1) {
            simpleStr = Arrays.asList("女孩在沙滩上", "天气很冷", "女孩在海里游泳", "沙滩上有条鱼");
        } else if (questionNo == 2) {
            simpleStr = Arrays.asList("今天是万圣节", "今天是圣诞节", "今天是中秋节", "今天是清明节");
        } else if (questionNo == 3) {
            simpleStr = Arrays.asList("小朋友收到了礼物", "小朋友在植树", "小朋友在上课", "小朋友在沙滩上");
        } else if (questionNo == 4) {
            simpleStr = Arrays.asList("女孩在画画", "女孩在写字", "女孩在搭积木", "女孩在拼图");
        } else {
            simpleStr = Arrays.asList("今天是雪天", "今天是雨天", "今天是晴天", "今天是阴天");
        }

        return new ArrayList<>(simpleStr);
    }

    @Override
    public void applyParams(String params) {
        ChoiceSaveData saveData = new Json().fromJson(ChoiceSaveData.class, params);
        questionNo = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 2,1);
        template.setDescription(getQonKey());
        String generatorName = getGeneratorName();

        // The picture key follows the question number, so question 2 loads question_2.
        Asset asset = new Asset(generatorName, "question_" + questionNo);
        Entity e = qonFactory.createSpriteFromTexture(asset.texture);
        e.setMarginRight(20);
        template.contentPanel.addChild(e);

        List<Entity> entities = new ArrayList<>();
        for (String str : optionTexts(questionNo)) {
            entities.add(qonFactory.createTextEntityWithSize(str, 50));
        }

        // The four text entities are passed in optionTexts order, so choice order is the same for
        // every showing of a given question.
        template.setChoices(entities);

        // This loop runs after setChoices and works on template.choiceEntities, adding 40 above
        // and below each choice.
        for (int i = 0; i < template.choiceEntities.length; i++) {
            ChoiceCircleEntity entity = template.choiceEntities[i];
            entity.setMarginTop(40);
            entity.setMarginBottom(40);
        }
        return template;
    }


    public static class ChoiceSaveData {
        int assetNo;
    }

}
