/*
 * Builds a choice question for one of five picture sets, each with four fixed text options and a
 * voice label per option. generateParams stores just the set number as JSON, and applyParams loads
 * it. createTemplate then shows the set's question image and creates one text entity per option,
 * in getOptions order. It labels each option with a resource from a flat twenty-entry table,
 * indexed by set and option.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word018 extends ChoiceCircleGenerator {

    public static class ChoiceAnswerState {
        int assetNo;
    }
    /**
     * Set number from 1 to assetRange, used both in the question asset key and in the option
     * resource index.
     */
    private int assetNo;

    private final int assetRange = 5;
    private final int optionCount = 4;

    /**
     * Sets 1 to 4 are matched exactly, and any other number, including 5, falls through to the
     * last set. The result is copied into an ArrayList, so callers get a modifiable list. Its
     * order must line up with that set's four entries in getOptionResource.
     */
    private List<String> getOptions(int assetNumber) {
        List<String> options;
        if (assetNumber == 1) {
            options = Arrays.asList("鹤立鸡群", "鸡飞狗跳", "金鸡独立", "小鸟依人");
        } else if (assetNumber == 2) {
            options = Arrays.asList("画蛇添足", "胸有成竹", "画龙点睛", "杯弓蛇影");
        } else if (assetNumber == 3) {
            options = Arrays.asList("一叶障目", "鼠目寸光", "贼眉鼠眼", "叶公好龙");
        } else if (assetNumber == 4) {
            options = Arrays.asList("大材小用", "顶天立地", "参差不齐", "无法无天");
        } else {
            options = Arrays.asList("守株待兔", "掩耳盗铃", "刻舟求剑", "揠苗助长");
        }
        return new ArrayList<>(options);
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);
        // Only assetNum is stored in the state; the input string is checked and not otherwise
        // read.
        int assetNum = ArrayUtil.randomInt(1, assetRange, true);
        List<Integer> selectRange = ListUtil.range(1, optionCount, true);
        ArrayUtil.shuffle(selectRange);
        ChoiceAnswerState state = new ChoiceAnswerState();
        state.assetNo = assetNum;

        return new Json().toJson(state, ChoiceAnswerState.class);
    }

    @Override
    public void applyParams(String json) {
        ChoiceAnswerState state = new Json().fromJson(ChoiceAnswerState.class, json);
        assetNo = state.assetNo;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate baseTemplate = new ChoiceCircleTemplate(qonFactory, optionCount, 2, 1);
        baseTemplate.setDescription(getQonKey());

        String name = getGeneratorName();
        // The question key is the set number plus "/question", so set 2 loads "2/question".
        Asset questionAsset = new Asset(name, assetNo + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(17);
        question.setOffsetY(20);
        baseTemplate.contentPanel.addChild(question);

        List<Entity> choiceTextEntities = new ArrayList<>();
        List<String> options = getOptions(assetNo);
        for (int i = 0; i < optionCount; i++) {
            TextEntity textEntity = qonFactory.createDefaultTextEntity(options.get(i));
            // Flattened index: set 3, option 2 gives (3-1)*4+2 = 10, the eleventh entry; the
            // largest value, (5-1)*4+3 = 19, fits the 20-entry table.
            putEntityLabel(textEntity, getOptionResource((assetNo - 1) * optionCount + i));
            choiceTextEntities.add(textEntity);
        }

        baseTemplate.setChoices(choiceTextEntities);

        // Resizes the entities in the template's choiceEntities array to 30 by 30; this runs after
        // setChoices has been given the text entities.
        for (int i = 0; i < baseTemplate.choiceEntities.length; i++) {
            Entity entity = baseTemplate.choiceEntities[i];
            entity.setWidth(30);
            entity.setHeight(30);
        }
        return baseTemplate;
    }

    /**
     * Holds four consecutive entries per set, so set n uses indexes 4(n-1) through 4(n-1)+3; an
     * index outside 0..19 throws ArrayIndexOutOfBoundsException.
     */
    private Resource getOptionResource(int index) {
        Resource[] resources = new Resource[] {
                WordLexicon.WORD_1109, WordLexicon.WORD_1105,
                WordLexicon.WORD_1044, WordLexicon.WORD_553,
                WordLexicon.WORD_804, WordLexicon.WORD_914,
                WordLexicon.WORD_805, WordLexicon.WORD_697,
                WordLexicon.WORD_231, WordLexicon.WORD_1118,
                WordLexicon.WORD_1002, WordLexicon.WORD_427,
                WordLexicon.WORD_494, WordLexicon.WORD_1076,
                WordLexicon.WORD_417, WordLexicon.WORD_656,
                WordLexicon.WORD_527, WordLexicon.WORD_636,
                WordLexicon.WORD_381, WordLexicon.WORD_641
        };
        return resources[index];
    }

}
