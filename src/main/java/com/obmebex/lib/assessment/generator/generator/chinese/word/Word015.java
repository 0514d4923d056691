/*
 * Builds a listening question where a spoken word is played and the learner picks its picture from
 * six, shown in two rows of three. generateParams draws one answer id and five distractor ids and
 * stores them as JSON, and applyParams loads them. createOpening and createTemplate both read
 * answerAssetId, so both need applyParams first. The opening plays the formatted instruction and
 * the answer's voice resource. The template shuffles the six sprites for display, but passes them
 * to applyEntities with the answer first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Word015 extends PickOneGenerator {

    /**
     * Json uses these field names as keys, so the stored key is distractorAssetsId even though
     * applyParams copies it into the field distractorAssetIds.
     */
    public static class PickAnswerState {
        int answerAssetId;
        List<Integer> distractorAssetsId;
    }

    private int answerAssetId;
    private final int assetRange = 20;
    private final int rowSize = 3;    //每行显示的个数

    private final int rowCount = 2;
    private final int optionCount = 6;
    private List<Integer> distractorAssetIds;
    private Asset answerAsset;
    private Asset[] distractorAssets;

    /**
     * Maps answer ids 1..20 to entries 0..19 by subtracting one, so id 7 returns LISTEN_WORD_07;
     * an id of 0 or above 20 throws ArrayIndexOutOfBoundsException.
     */
    private Resource getAnswerResource() {
        Resource[] resources = new Resource[] {
                WordLexicon.LISTEN_WORD_01, WordLexicon.LISTEN_WORD_02,
                WordLexicon.LISTEN_WORD_03, WordLexicon.LISTEN_WORD_04,
                WordLexicon.LISTEN_WORD_05, WordLexicon.LISTEN_WORD_06,
                WordLexicon.LISTEN_WORD_07, WordLexicon.LISTEN_WORD_08,
                WordLexicon.LISTEN_WORD_09, WordLexicon.LISTEN_WORD_10,
                WordLexicon.LISTEN_WORD_11, WordLexicon.LISTEN_WORD_12,
                WordLexicon.LISTEN_WORD_13, WordLexicon.LISTEN_WORD_14,
                WordLexicon.LISTEN_WORD_15, WordLexicon.LISTEN_WORD_16,
                WordLexicon.LISTEN_WORD_17, WordLexicon.LISTEN_WORD_18,
                WordLexicon.LISTEN_WORD_19, WordLexicon.LISTEN_WORD_20
        };
        return resources[answerAssetId - 1];
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();
        // The instruction's parts become the voice clips and its text becomes the description; the
        // answer resource's path goes through toZhPath and is played as the listening clip.
        FormatResult instruction = Formatter.format(getGeneratorName(), "listening");
        Resource answerRes = getAnswerResource();
        opening.setVoiceAssets(QonFactory.toVoicePaths(instruction.getParts()));
        opening.setDescription(instruction.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(new String[]{InstructionPath.toZhPath(answerRes.getPath())}));
        return opening;
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);
        // The input string is only checked; the answer id is drawn here, and then optionCount - 1
        // = 5 distractor ids are sampled from 1..assetRange with the answer id passed as the third
        // argument.
        int answerAssetId = ArrayUtil.randomInt(1, assetRange, true);
        List<Integer> distractorRange = ListUtil.range(1, assetRange, true);
        List<Integer> distractorAssets = ListUtil.sample(distractorRange, optionCount - 1, Collections.singletonList(answerAssetId));
        PickAnswerState state = new PickAnswerState();
        state.answerAssetId = answerAssetId;
        state.distractorAssetsId = distractorAssets;

        return new Json().toJson(state, PickAnswerState.class);
    }

    @Override
    public void applyParams(String json) {
        PickAnswerState state = new Json().fromJson(PickAnswerState.class, json);
        answerAssetId = state.answerAssetId;
        distractorAssetIds = state.distractorAssetsId;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate baseTemplate = new PickOneTemplate(qonFactory);
        baseTemplate.setDescription(getQonKey());
        String name = getGeneratorName();
        // Asset names are the bare id numbers, so answer id 7 loads asset "7" under this
        // generator's name.
        distractorAssets = new Asset[optionCount - 1];
        answerAsset = new Asset(name, String.valueOf(answerAssetId));
        for (int i = 0; i < optionCount - 1; ++i) {
            distractorAssets[i] = new Asset(name, String.valueOf(distractorAssetIds.get(i)));
        }

        List<Entity> distractorEntities = new ArrayList<>();
        List<Entity> allEntities = new ArrayList<>();
        // Like the distractors, the answer sprite gets setGravity(17).
        SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
        answerEntity.setGravity(17);
        allEntities.add(answerEntity);
        for (int i = 0; i < optionCount - 1; ++i) {
            Entity entity = qonFactory.createSpriteFromTexture(distractorAssets[i].texture);
            entity.setGravity(17);
            distractorEntities.add(entity);
            allEntities.add(entity);
        }
        // Only allEntities is shuffled; answerEntity and distractorEntities keep their own order
        // for applyEntities below.
        ArrayUtil.shuffle(allEntities);

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        baseTemplate.contentPanel.addChild(vl);
        // i is the first index of the current row and j counts rows. Row 0 takes indexes 0..2 and
        // row 1 takes 3..5, so rowCount * rowSize must not exceed the six entries in allEntities,
        // or get(k) runs past the list.
        int i = 0;
        int j = 0;
        while (j < rowCount) {    //每页显示的行数
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            hl.setWidth(100);
            hl.setHeight(100);
            vl.addChild(hl);

            for (int k = i; k < i + rowSize; ++k) {    //根据每行显示的个数进行排版
                ((SpriteEntity)allEntities.get(k)).setOffsetX(60);
                ((SpriteEntity)allEntities.get(k)).setOffsetY(60);
                hl.addChild(allEntities.get(k));
            }
            i += rowSize;
            ++j;
        }
        // Built apart from the shuffled display list, so the answer always comes first, followed
        // by the distractors in sampled order.
        List<Entity> pickAnswerEntity = new ArrayList<>();
        pickAnswerEntity.add(answerEntity);
        pickAnswerEntity.addAll(distractorEntities);

        baseTemplate.applyEntities(pickAnswerEntity);
        // The picking panel is the vertical layout holding both rows, already added to
        // contentPanel above.
        baseTemplate.bindPickingPanel(vl);
        return baseTemplate;
    }
}
