/*
 * Builds a drag-and-match question with four grooves in one row and four labelled answer sprites
 * shuffled into a second row below. generateParams draws a set number from 1 to setCount and
 * stores it as JSON, and applyParams loads it into currentSet. createTemplate uses currentSet for
 * the answer images in the set's folder and for the word labels from getOption. answerList keeps
 * the answers in their original order for matching, while a shuffled copy sets only their display
 * order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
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

public class Sentence006 extends DragMatchGenerator {

    private final int itemCount = 4;
    private final int setCount = 7;

    /**
     * Created during construction, so getGeneratorName is called before params are applied; all
     * four grooves use this asset's texture.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final float spacing = 20;

    public static class Sentence006Save {
        int assetNo;
    }

    /**
     * Package-visible, one-based set number; it is 0 until applyParams runs, and getOption would
     * then be asked for a negative index.
     */
    int currentSet;

    private Resource getOption(int offset) {
        // Seven sets of four parts laid out in set order, read at (currentSet - 1) * 4 + i; for
        // example set 4, answer 3 reads index 14, which is SENTENCE006_SET4_PART3.
        Resource[] resources = new Resource[]{
                WordLexicon.SENTENCE006_SET1_PART1, WordLexicon.SENTENCE006_SET1_PART2, WordLexicon.SENTENCE006_SET1_PART3, WordLexicon.SENTENCE006_SET1_PART4,
                WordLexicon.SENTENCE006_SET1_PART1, WordLexicon.SENTENCE006_SET1_PART2, WordLexicon.SENTENCE006_SET2_PART3, WordLexicon.SENTENCE006_SET2_PART4,
                WordLexicon.SENTENCE006_SET3_PART1, WordLexicon.SENTENCE006_SET3_PART2, WordLexicon.SENTENCE006_SET3_PART3, WordLexicon.SENTENCE006_SET3_PART4,
                WordLexicon.SENTENCE006_SET4_PART1, WordLexicon.SENTENCE006_SET3_PART2, WordLexicon.SENTENCE006_SET4_PART3, WordLexicon.SENTENCE006_SET4_PART4,
                WordLexicon.SENTENCE006_SET1_PART1, WordLexicon.SENTENCE006_SET1_PART2, WordLexicon.SENTENCE006_SET5_PART3, WordLexicon.SENTENCE006_SET5_PART4,
                WordLexicon.SENTENCE006_SET6_PART1, WordLexicon.SENTENCE006_SET3_PART2, WordLexicon.SENTENCE006_SET6_PART3, WordLexicon.SENTENCE006_SET6_PART4,
                WordLexicon.SENTENCE006_SET7_PART1, WordLexicon.SENTENCE006_SET7_PART2, WordLexicon.SENTENCE006_SET7_PART3, WordLexicon.SENTENCE006_SET7_PART4
        };
        return resources[offset];
    }

    @Override
    public String generateParams(String qon) {
        ArgumentChecker.check(qon);

        // The drawn number between 1 and setCount is the only state saved in the params.
        final int parameter = ArrayUtil.randomInt(1, setCount, true);

        Sentence006Save save = new Sentence006Save();
        save.assetNo = parameter;

        return new Json().toJson(save, Sentence006Save.class);
    }

    @Override
    public void applyParams(String params) {
        Sentence006Save data = new Json().fromJson(Sentence006Save.class, params);
        currentSet = data.assetNo;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate dragTemplate = new DragMatchTemplate(qonFactory, -1);
        dragTemplate.setDescription(getQonKey());

        VerticalLayout verticalLayoutMain = new VerticalLayout();
        verticalLayoutMain.setLayoutGravity(17);  // gravity 17: center
        dragTemplate.dragPanel.addChild(verticalLayoutMain);


        String generatorName = getGeneratorName();
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setLayoutGravity(17);
        horizontalLayout.setMarginTop(70);
        verticalLayoutMain.addChild(horizontalLayout);

        List<SpriteEntity> answerList = new ArrayList<>();
        List<SpriteEntity> emptyGrooveList = new ArrayList<>();

        for (int i = 0; i < itemCount; i++) {
            // Each groove sits in its own vertical layout with 20-unit side margins, which spaces
            // the four grooves evenly across the row.
            VerticalLayout verticalGrooveLayout = new VerticalLayout();
            verticalGrooveLayout.setLayoutGravity(17);
            verticalGrooveLayout.setMarginLeft(20);
            verticalGrooveLayout.setMarginRight(20);
            horizontalLayout.addChild(verticalGrooveLayout);

            SpriteEntity grooveSprite = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            grooveSprite.setMarginTop(20);
            grooveSprite.setLayoutGravity(17);
            verticalGrooveLayout.addChild(grooveSprite);

            // emptyGrooveList keeps the grooves left to right, in the order they are added to the
            // row.
            emptyGrooveList.add(grooveSprite);
        }


        for (int i = 0; i < itemCount; i++) {
            // Answer i loads image answer_(i + 1) from the set's folder and gets the label for the
            // same slot, so each image stays paired with its word.
            Asset asset = new Asset(generatorName,  currentSet+ "/" + "answer_" + (i + 1));
            SpriteEntity answerSprite = qonFactory.createSpriteFromTexture(asset.texture);
            final Resource vocabulary = getOption((currentSet - 1) * 4 + i);
            putEntityLabel(answerSprite, vocabulary);
            answerList.add(answerSprite);
        }

        // A separate list is shuffled so the on-screen order changes while answerList keeps its
        // index order for setMatchEntities.
        List<SpriteEntity> shuffleAnswerEntity = new ArrayList<>();
        shuffleAnswerEntity.addAll(answerList);
        ArrayUtil.shuffle(shuffleAnswerEntity);



        HorizontalLayout shuffleAnswerHorizontalLayout= new HorizontalLayout();
        shuffleAnswerHorizontalLayout.setLayoutGravity(17);
        shuffleAnswerHorizontalLayout.setMarginTop(160);
        for(SpriteEntity entity:shuffleAnswerEntity){
            entity.setMarginLeft(20);
            entity.setMarginRight(20);
            entity.setLayoutGravity(17);
            shuffleAnswerHorizontalLayout.addChild(entity);
        }
        verticalLayoutMain.addChild(shuffleAnswerHorizontalLayout);


        // The match index is shuffled after layout and only reorders the third argument passed to
        // setMatchEntities.
        List<Integer> totalMatchIndex = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(totalMatchIndex);
        dragTemplate.setMatchEntities(answerList, emptyGrooveList, ListUtil.reorder(answerList, totalMatchIndex));

        dragTemplate.dragPanel.setLayoutGravity(17);

        return dragTemplate;
    }
}
