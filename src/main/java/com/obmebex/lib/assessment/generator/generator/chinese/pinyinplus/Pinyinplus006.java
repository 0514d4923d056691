/*
 * Builds a drag-and-match question with four columns, each a picture over an empty groove, and
 * four draggable answer sprites below, all taken from one of four numbered picture sets.
 * generateParams picks the set and a shuffled order of the four items and serializes them as JSON.
 * applyParams reads that JSON back into assetNo and pinyinChoices, which createTemplate then uses
 * to name textures and labels. applyParams must run before createTemplate, because both fields
 * start unset.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyinplus006 extends DragMatchGenerator {

    /**
     * JSON payload carried from generateParams to applyParams; the field names become the keys in
     * the serialized string.
     */
    public static class Pinyinplus006Data {
        int assetNo;
        List<Integer> choices;
    }

    private final int pairCount = 4;
    private final int choiceCount = 4;

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private List<Integer> pinyinChoices;
    private int assetNo;

    private final float spacing = 40f;

    /**
     * Maps a zero-based position in a flat table of four sets by four items to its lexicon entry.
     * For example, set 3, item 2 gives (3 - 1) * 4 + 2 - 1 = 9, which is SET3_ITEM2. Positions
     * outside 0 to 15 throw.
     */
    private Resource getChoiceItem(int choice) {
        Resource[] choices = new Resource[]{
            WordLexicon.PINYINPLUS006_SET1_ITEM1, WordLexicon.PINYINPLUS006_SET1_ITEM2, WordLexicon.PINYINPLUS006_SET1_ITEM3, WordLexicon.PINYINPLUS006_SET1_ITEM4,
            WordLexicon.PINYINPLUS006_SET2_ITEM1, WordLexicon.PINYINPLUS006_SET2_ITEM2, WordLexicon.PINYINPLUS006_SET2_ITEM3, WordLexicon.PINYINPLUS006_SET2_ITEM4,
            WordLexicon.PINYINPLUS006_SET3_ITEM1, WordLexicon.PINYINPLUS006_SET3_ITEM2, WordLexicon.PINYINPLUS006_SET3_ITEM3, WordLexicon.PINYINPLUS006_SET3_ITEM4,
            WordLexicon.PINYINPLUS006_SET4_ITEM1, WordLexicon.PINYINPLUS006_SET4_ITEM2, WordLexicon.PINYINPLUS006_SET4_ITEM3, WordLexicon.PINYINPLUS006_SET4_ITEM4
        };

        return choices[choice];
    }

    @Override
    public String generateParams(String jsonArgs) {
        ArgumentChecker.check(jsonArgs);

        // 选择拼音
        List<Integer> pinyinChoices = ListUtil.range(1, 4, true);
        // The shuffled order decides which item shows in each column, and createTemplate uses this
        // same order for both question and answer textures.
        ArrayUtil.shuffle(pinyinChoices);

        // 选择图集
        int assetNo = ArrayUtil.randomInt(4) + 1;

        // assetNo is one-based: createTemplate uses it as the texture folder name and subtracts
        // one from it to index the lexicon table.
        Pinyinplus006Data data = new Pinyinplus006Data();
        data.choices = pinyinChoices;
        data.assetNo = assetNo;

        return new Json().toJson(data, Pinyinplus006Data.class);
    }

    @Override
    public void applyParams(String jsonArgs) {
        Pinyinplus006Data data = new Json().fromJson(Pinyinplus006Data.class, jsonArgs);

        this.pinyinChoices = data.choices;
        this.assetNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 最外层面板
        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(17);
        template.dragPanel.addChild(layout);

        String path = getGeneratorName();

        HorizontalLayout pairPanel = new HorizontalLayout();
        pairPanel.setGravity(17);
        pairPanel.setMarginTop(spacing);
        layout.addChild(pairPanel);

        // 显示区
        List<Entity> grooveList = new ArrayList<>();
        // The loop reads pinyinChoices.get(0) to get(3), so the list must hold at least pairCount
        // entries. Grooves are collected in column order so the match call can line them up with
        // the options.
        for (int i = 0; i < pairCount; i++) {
            VerticalLayout pairUnit = new VerticalLayout();
            pairUnit.setGravity(17);
            pairPanel.addChild(pairUnit);

            Asset questionAsset = new Asset(path, assetNo + "/question_" + pinyinChoices.get(i));
            Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
            // The label uses the same set and item numbers as the texture, so the picture and its
            // lexicon entry stay paired.
            putEntityLabel(question, getChoiceItem((assetNo - 1)*4 + pinyinChoices.get(i) - 1));
            question.setGravity(17);
            pairUnit.addChild(question);

            Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            groove.setMarginTop(20f);
            groove.setGravity(17);
            groove.setMarginLeft(40f);
            groove.setMarginRight(40f);
            pairUnit.addChild(groove);
            grooveList.add(groove);
        }

        // 可选区
        List<Entity> optionList = new ArrayList<>();
        // Answer textures load in the same item order as the columns, so optionList.get(i) belongs
        // to column i.
        for (int i = 0; i < choiceCount; i++) {
            Asset optionAsset = new Asset(path, assetNo + "/answer_" + pinyinChoices.get(i));
            optionList.add(qonFactory.createSpriteFromTexture(optionAsset.texture));
        }
        List<Entity> randomOptionList = new ArrayList<>();
        randomOptionList.addAll(optionList);
        // Shuffling a separate copy changes only the display order and leaves optionList
        // untouched, since the match call relies on its order.
        ArrayUtil.shuffle(randomOptionList);
        HorizontalLayout optionPanel = new HorizontalLayout();
        optionPanel.setGravity(17);
        optionPanel.setMarginTop(100f);

        for (Entity entity : randomOptionList) {
            SpriteEntity optionSprite = (SpriteEntity) entity;

            optionSprite.setMarginLeft(40f);
            optionSprite.setMarginRight(40f);
            optionSprite.setGravity(17);
            optionPanel.addChild(optionSprite);
        }

        layout.addChild(optionPanel);


        // 设置拖拽匹配
        List<Integer> matchIndex = ListUtil.range(0, 4);
        ArrayUtil.shuffle(matchIndex);

        // The call receives the options in column order, the grooves, and the options reordered by
        // the shuffled positions in matchIndex.
        template.setMatchEntities(optionList, grooveList, ListUtil.reorder(optionList, matchIndex));

        // 最大区域内容居中
        template.dragPanel.setGravity(17);

        return template;
    }
}
