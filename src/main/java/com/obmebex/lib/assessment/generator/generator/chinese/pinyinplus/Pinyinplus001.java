/*
 * Builds a four-choice question that pairs a question image from one of five sets with four text
 * choices. Each text choice is given a label resource from a flat table. generateParams saves only
 * the set number as JSON, and applyParams restores it before createTemplate reads it.
 * createTemplate uses the set number three ways: to name the image, to select the word list and to
 * index the tile table. The word lists, the tile table and the range of set numbers must therefore
 * stay aligned.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pinyinplus001 extends ChoiceCircleGenerator {
    private final int optionCount = 5;
    /**
     * Serves both as the number of words read from a set and as the stride through the tile table,
     * so every set list must hold at least four words and every set must own four tiles.
     */
    private final int choiceCount = 4;

    private int assetNo;

    public Pinyinplus001() {

    }

    /**
     * Sets 1 to 4 map to their own lists, and any other value, including 5 and the default 0,
     * falls through to the last list. It returns a mutable copy of the fixed list.
     */
    private List<String> wordsForSet(int set) {
        List<String> result;

        if (set == 1) {
            result = Arrays.asList("雨", "河", "线", "布");
        } else if (set == 2) {
            result = Arrays.asList("蛋", "轮", "瓜", "球");
        } else if (set == 3) {
            result = Arrays.asList("手套", "帽子", "围巾", "口袋");
        } else if (set == 4) {
            result = Arrays.asList("耳", "窗", "目", "风");
        } else {
            result = Arrays.asList("水", "火", "土", "木");
        }

        return new ArrayList<>(result);
    }

    public static class Pinyinplus001SaveData {
        int assetNo;
    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // Every set number from 1 to 5 has both a word list and four tiles.
        int assetNo = ArrayUtil.randomInt(1, 5, true);
        // The shuffled range is never saved; the template shuffles the choices of wordsForSet on
        // screen.
        List<Integer> choices = ListUtil.range(1, 4, true);
        ArrayUtil.shuffle(choices);
        Pinyinplus001SaveData data = new Pinyinplus001SaveData();
        data.assetNo = assetNo;
        return new Json().toJson(data, Pinyinplus001SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyinplus001SaveData data = new Json().fromJson(Pinyinplus001SaveData.class, parameter);
        assetNo = data.assetNo;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        String assetGroup = getGeneratorName();
        // The image name comes from the set, so set 3 loads "question_3" from the generator's
        // group.
        Asset questionAsset = new Asset(assetGroup, "question_" + assetNo);
        SpriteEntity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        // 17 = center
        question.setGravity(17);
        template.contentPanel.addChild(question);

        List<Entity> choices = new ArrayList<>();
        List<String> words = wordsForSet(assetNo);
        for (int i = 0; i < choiceCount; i++) {
            // The same i selects both the word and the tile, which keeps each word paired with its
            // label.
            Entity choiceEntity = qonFactory.createDefaultTextEntity(words.get(i));
            // The tile index is (assetNo - 1) * 4 + i, so set 3's third word (i = 2) reads 8 + 2 =
            // 10, the eleventh entry. Set 0 would give a negative index and throw.
            putEntityLabel(choiceEntity, tileAt((assetNo - 1) * choiceCount + i));
            choiceEntity.setMarginLeft(30);
            choiceEntity.setMarginRight(30);
            choices.add(choiceEntity);
        }
        template.setChoices(choices);

        return template;
    }

    /**
     * The table lists four entries per set in set order, twenty in all for sets 1 to 5. Any index
     * outside 0 to 19 throws ArrayIndexOutOfBoundsException, and the array is rebuilt on each
     * call.
     */
    private Resource tileAt(int i) {
        Resource[] tiles = {
                WordLexicon.WORD_1066, WordLexicon.WORD_748, WordLexicon.WORD_883, WordLexicon.WORD_569,
                WordLexicon.WORD_1103, WordLexicon.WORD_1018, WordLexicon.WORD_799, WordLexicon.WORD_830,
                WordLexicon.WORD_614, WordLexicon.WORD_574, WordLexicon.WORD_468, WordLexicon.WORD_421,
                WordLexicon.WORD_904, WordLexicon.WORD_853, WordLexicon.WORD_838, WordLexicon.WORD_1077,
                WordLexicon.WORD_735, WordLexicon.WORD_766, WordLexicon.WORD_474, WordLexicon.WORD_692
        };
        return tiles[i];
    }
}
