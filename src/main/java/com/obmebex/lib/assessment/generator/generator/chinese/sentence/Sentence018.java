/*
 * Builds a question where the student drags four word images into slots. Four copies of one slot
 * sprite form a row, and one set's four word images sit below them. generateParams picks a set
 * number from 1 to 6 and stores it as JSON. applyParams restores it and calls setupStaticQon.
 * createTemplate loads the set's images from the folder named by that number. Word image i belongs
 * in slot i, and the row shown on screen and the list passed as setMatchEntities' third argument
 * are each shuffled separately.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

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

/**
 拖到卡槽里（4，6）
 */
public class Sentence018 extends DragMatchGenerator {
    public static class Sentence018Data {
        int assetNo;
    }

    /**
     * Holds the set number restored by applyParams. It picks both the asset folder and the block
     * of four lexicon entries.
     */
    int questionNo;

    private final int answerCount = 4;

    private final int rangeMax = 6;

    /**
     * A single slot asset serves every slot. It is built during field initialisation, so
     * getGeneratorName runs while the instance is still being constructed.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private final float gap = 20;

    /**
     * Holds 24 entries, four per set in order, read at index (n - 1) * 4 + i. For example, set 3,
     * image 2 gives index 10, which is SENTENCE018_ANSWER_3_3. The second entry of each block
     * (indices 1, 5, 9, 13, 17, 21) is the shared SENTENCE018_ANSWER_COMMON.
     */
    private Resource pickImage(int no) {
        Resource[] set = new Resource[]
                { WordLexicon.SENTENCE018_ANSWER_1_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_1_3, WordLexicon.SENTENCE018_ANSWER_1_4,
                        WordLexicon.SENTENCE018_ANSWER_2_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_2_3, WordLexicon.SENTENCE018_ANSWER_2_4,
                        WordLexicon.SENTENCE018_ANSWER_3_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_3_3, WordLexicon.SENTENCE018_ANSWER_3_4,
                        WordLexicon.SENTENCE018_ANSWER_4_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_4_3, WordLexicon.SENTENCE018_ANSWER_4_4,
                        WordLexicon.SENTENCE018_ANSWER_5_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_5_3, WordLexicon.SENTENCE018_ANSWER_5_4,
                        WordLexicon.SENTENCE018_ANSWER_6_1, WordLexicon.SENTENCE018_ANSWER_COMMON, WordLexicon.SENTENCE018_ANSWER_6_3, WordLexicon.SENTENCE018_ANSWER_6_4 };
        return set[no];
    }

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);

        // The literal 6 matches the six blocks in pickImage. Any larger number would index past
        // the 24-entry array.
        int questionNo = ArrayUtil.randomInt(1, 6, true);

        Json json = new Json();
        Sentence018Data params = new Sentence018Data();
        params.assetNo = questionNo;
        return json.toJson(params, Sentence018Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Sentence018Data generated = json.fromJson(Sentence018Data.class, params);

        this.questionNo = generated.assetNo;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
        qon.setDescription(getQonKey());

        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setGravity(17);
        qon.dragPanel.addChild(contentLayout);

        String generatorName = getGeneratorName();
        HorizontalLayout groovePanel = new HorizontalLayout();
        groovePanel.setGravity(17);
        groovePanel.setMarginTop(70);
        contentLayout.addChild(groovePanel);

        List<Entity> grooveList = new ArrayList<Entity>();
        // grooveList keeps the slots in the order they were created, so slot i pairs with answer
        // i.
        for (int i = 0; i < answerCount; i++) {
            VerticalLayout panel = new VerticalLayout();
            panel.setGravity(17);
            panel.setMarginLeft(20);
            panel.setMarginRight(20);
            groovePanel.addChild(panel);

            Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            groove.setMarginTop(20);
            groove.setGravity(17);
            panel.addChild(groove);

            grooveList.add(groove);
        }

        List<Entity> ansGrooveList = new ArrayList<Entity>();
        for (int i = 0; i < answerCount; i++) {
            // Answer files are numbered from 1, while i counts from 0, so i = 0 loads "n/answer_1"
            // and lexicon index (n - 1) * 4.
            Asset answerAsset = new Asset(generatorName, questionNo + "/answer_" + (i + 1));
            SpriteEntity ansImage = qonFactory.createSpriteFromTexture(answerAsset.texture);
            putEntityLabel(ansImage, pickImage((questionNo - 1) * 4 + i));
            ansGrooveList.add(ansImage);
        }

        // A shuffled copy sets only the on-screen order. ansGrooveList keeps file order for the
        // matching.
        List<Entity> ansImageList = new ArrayList<Entity>();
        ansImageList.addAll(ansGrooveList);
        ArrayUtil.shuffle(ansImageList);

        HorizontalLayout ansPanel = new HorizontalLayout();
        ansPanel.setGravity(17);
        ansPanel.setMarginTop(160);
        for (Entity ansImage : ansImageList) {
            ansImage.setMarginLeft(20);
            ansImage.setMarginRight(20);
            ansImage.setGravity(17);
            ansPanel.addChild(ansImage);
        }

        contentLayout.addChild(ansPanel);

        // A second shuffle, separate from the one above, builds the reordered list passed as the
        // third argument below.
        List<Integer> disIdx = ListUtil.range(0, answerCount);
        ArrayUtil.shuffle(disIdx);

        qon.setMatchEntities(ansGrooveList, grooveList, ListUtil.reorder(ansGrooveList, disIdx));
        qon.dragPanel.setGravity(17);
        return qon;
    }

}
