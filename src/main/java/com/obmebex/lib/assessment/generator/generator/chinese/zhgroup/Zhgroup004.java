/*
 * Builds a four-option picture choice question in which the first option shows an answer picture
 * and the other three show distractor pictures. generateParams picks the numbers and serializes
 * them as JSON through SaveData. applyParams parses that JSON into choiceNos and calls
 * setupStaticQon, and createTemplate then turns each stored number into a sprite labelled with a
 * WordLexicon resource. applyParams must run before createTemplate, since choiceNos stays null
 * until then.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Zhgroup004 extends ChoiceCircleGenerator {

    private final int numberRange = 10; // 素材编号范围
    private final int choiceCount = 4; // 选项个数
    /**
     * Added to a zero-based distractor number to skip the nine answer entries in getImage's table,
     * so distractor 1 maps to index 9 and distractor 10 to index 18.
     */
    private final int distractorOffset = 9; // 干扰选项基准

    private List<Integer> choiceNos; // 当前选项列表（包括答案/干扰项），第一个是正确答案

    public Zhgroup004() {
    }

    /**
     * Looks up a label resource by zero-based index in a 19-entry table whose first nine entries
     * are answer words and last ten are distractor words; an index outside 0 to 18 throws
     * ArrayIndexOutOfBoundsException.
     */
    private Resource getImage(int i) {
        Resource[] imgs = new Resource[]{ //
                WordLexicon.ZHGROUP004_ANSWER_1, WordLexicon.ZHGROUP004_ANSWER_2, WordLexicon.ZHGROUP004_ANSWER_3, WordLexicon.ZHGROUP004_ANSWER_4, WordLexicon.ZHGROUP004_ANSWER_5, // 1-5
                WordLexicon.ZHGROUP004_ANSWER_6, WordLexicon.ZHGROUP004_ANSWER_7, WordLexicon.ZHGROUP004_ANSWER_8, WordLexicon.ZHGROUP004_ANSWER_9, WordLexicon.ZHGROUP004_DISTRACTOR_1, // 6-10
                WordLexicon.ZHGROUP004_DISTRACTOR_2, WordLexicon.ZHGROUP004_DISTRACTOR_3, WordLexicon.ZHGROUP004_DISTRACTOR_4, WordLexicon.ZHGROUP004_DISTRACTOR_5, WordLexicon.ZHGROUP004_DISTRACTOR_6, // 11-15
                WordLexicon.ZHGROUP004_DISTRACTOR_7, WordLexicon.ZHGROUP004_DISTRACTOR_8, WordLexicon.ZHGROUP004_DISTRACTOR_9, WordLexicon.ZHGROUP004_DISTRACTOR_10 //
        };
        return imgs[i];
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // The answer number goes first in the list, because createTemplate treats position 0 as
        // the answer and every later position as a distractor.
        int num = ArrayUtil.randomInt(1, numberRange - 1, true); // 随机一个数字
        List<Integer> allNumbers = ListUtil.range(Integer.valueOf(1), Integer.valueOf(numberRange), true);
        List<Integer> choices = new ArrayList<>();
        choices.add(num);
        // Three more numbers, choiceCount minus one, are drawn from allNumbers to serve as
        // distractor numbers.
        choices.addAll(ListUtil.sample(allNumbers, choiceCount - 1));

        SaveData saveData = new SaveData();
        saveData.choices = choices;

        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String data) {
        SaveData saveData = new Json().fromJson(SaveData.class, data);
        this.choiceNos = saveData.choices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 2);
        template.setDescription(getQonKey());

        Entity sprite;
        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {

            Resource word;
            if (i == 0) {
                // 答案
                sprite = qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), "/answer_" + choiceNos.get(i)).texture);
                // Answer number n uses table index n - 1, so answer 3 gets ZHGROUP004_ANSWER_3.
                word = getImage(choiceNos.get(i) - 1);
            } else {
                // 干扰项
                sprite = qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), "/distract_" + choiceNos.get(i)).texture);
                word = getImage(choiceNos.get(i) - 1 + distractorOffset);
            }

            putEntityLabel(sprite, word);
            sprite.setMarginTop(40);
            sprite.setMarginBottom(40);
            options.add(sprite);
        }

        template.setChoices(options);

        return template;
    }

    public static class SaveData {
        List<Integer> choices;
    }
}
