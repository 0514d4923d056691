/*
 * Builds a circle-the-choice question: one labelled question picture and three labelled answer
 * pictures, drawn from one of three label sets. generateParams picks a set and a question number
 * within that set's size, and writes both as JSON. applyParams restores them and calls setupQon
 * with the zero-based set index passed through CharSupport.fromIndex. createTemplate loads
 * textures from the set/question folder and sends every label lookup to that set's picker.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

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
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;

public class Sentence013 extends ChoiceCircleGenerator {

    /**
     * Question number within the set, counted from 1. It selects the question label and,
     * multiplied by three, the block of answer labels.
     */
    private int assetIndex;
    /**
     * Set number from 1 to 3. Value 1 uses the first picker, 2 the second, and any other value the
     * third.
     */
    private int categoryType;
    /**
     * Question count per set, matching the question tables of the three pickers. Each question has
     * three answers, so the answer tables hold 18, 15 and 18 entries.
     */
    private final int[] choiceCounts = new int[]{
            6, 5, 6
    };
    /**
     * Number of answer pictures built. The label index uses answerCount as its stride, so the two
     * counts must agree.
     */
    private final int choiceCount = 3;
    private final int answerCount = 3;

    public Sentence013() {
        super();
    }


    /**
     * Set one holds six questions and 18 answers. "answer" reads the answer table and any other
     * subfix reads the question table.
     */
    private Resource pickAssetSetOne(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE013_SET1_ANSWER_1, WordLexicon.SENTENCE013_SET1_ANSWER_2,
                WordLexicon.SENTENCE013_SET1_ANSWER_3, WordLexicon.SENTENCE013_SET1_ANSWER_4,
                WordLexicon.SENTENCE013_SET1_ANSWER_5, WordLexicon.SENTENCE013_SET1_ANSWER_6,
                WordLexicon.SENTENCE013_SET1_ANSWER_7, WordLexicon.SENTENCE013_SET1_ANSWER_8,
                WordLexicon.SENTENCE013_SET1_ANSWER_9,
                WordLexicon.SENTENCE013_SET1_ANSWER_10, WordLexicon.SENTENCE013_SET1_ANSWER_11,
                WordLexicon.SENTENCE013_SET1_ANSWER_12, WordLexicon.SENTENCE013_SET1_ANSWER_13,
                WordLexicon.SENTENCE013_SET1_ANSWER_14,
                WordLexicon.SENTENCE013_SET1_ANSWER_15, WordLexicon.SENTENCE013_SET1_ANSWER_16,
                WordLexicon.SENTENCE013_SET1_ANSWER_17, WordLexicon.SENTENCE013_SET1_ANSWER_18,
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE013_SET1_QUESTION_1, WordLexicon.SENTENCE013_SET1_QUESTION_2,
                WordLexicon.SENTENCE013_SET1_QUESTION_3, WordLexicon.SENTENCE013_SET1_QUESTION_4,
                WordLexicon.SENTENCE013_SET1_QUESTION_5, WordLexicon.SENTENCE013_SET1_QUESTION_6
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }
    }

    /**
     * The set is drawn first so the question number can be bounded by that set's size. Set 2
     * allows 1 to 5, and sets 1 and 3 allow 1 to 6.
     */
    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);
        int categoryIndex = ArrayUtil.randomInt(1, choiceCounts.length, true);
        int assetIndex = ArrayUtil.randomInt(1, choiceCounts[categoryIndex - 1], true);
        List<Integer> types = ListUtil.range(1, choiceCounts.length, true);
        ArrayUtil.shuffle(types);
        Sentence013State state = new Sentence013State();
        state.assetNo = assetIndex;
        state.type = categoryIndex;
        return new Json().toJson(state, Sentence013State.class);
    }

    /**
     * Restores set and question number from the JSON made by generateParams. setupQon receives the
     * set as a zero-based index.
     */
    @Override
    public void applyParams(String data) {
        Sentence013State state = new Json().fromJson(Sentence013State.class, data);
        assetIndex = state.assetNo;
        categoryType = state.type;
        setupQon(CharSupport.fromIndex(categoryType - 1));
    }

    /**
     * The question texture is loaded from categoryType/assetIndex/question, and the three answers
     * from answer_1 to answer_3 in the same folder.
     */
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 3, 2);
        template.setDescription(getQonKey());

        Asset questionAsset = new Asset(getGeneratorName(), categoryType + "/" + assetIndex + "/question");
        Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        question.setGravity(1 | 16);
        // A nested conditional sends the label lookup to the picker chosen by categoryType.
        putEntityLabel(question, categoryType == 1 ? pickAssetSetOne(assetIndex - 1, "question") :
                categoryType == 2 ? pickAssetSetTwo(assetIndex - 1, "question") :
                        pickAssetSetThree(assetIndex - 1, "question"));
        template.contentPanel.addChild(question);

        List<Entity> answerList = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            Asset asset = new Asset(getGeneratorName(), categoryType + "/" + assetIndex + "/answer_" + (i + 1));
            Entity answser = qonFactory.createSpriteFromTexture(asset.texture);
            answser.setMarginTop(40);
            answser.setMarginBottom(40);
            answser.setGravity(1 | 16);
            // Answer label index is (assetIndex - 1) * 3 + i. For example, set 2, question 5 gives
            // 12, 13 and 14, the last three of that set's 15 entries.
            putEntityLabel(answser, categoryType == 1 ? pickAssetSetOne((assetIndex - 1) * answerCount + i, "answer") :
                    categoryType == 2 ? pickAssetSetTwo((assetIndex - 1) * answerCount + i, "answer") :
                            pickAssetSetThree((assetIndex - 1) * answerCount + i, "answer"));
            answerList.add(answser);
        }
        template.setChoices(answerList);

        template.choicePanel.setGravity(1 | 16);
        return template;
    }

    /**
     * Set three holds six questions and 18 answers. "answer" reads the answer table and any other
     * subfix reads the question table.
     */
    private Resource pickAssetSetThree(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE013_SET3_ANSWER_1,  WordLexicon.SENTENCE013_SET3_ANSWER_2,
                WordLexicon.SENTENCE013_SET3_ANSWER_3, WordLexicon.SENTENCE013_SET3_ANSWER_4,
                WordLexicon.SENTENCE013_SET3_ANSWER_5, WordLexicon.SENTENCE013_SET3_ANSWER_6,
                WordLexicon.SENTENCE013_SET3_ANSWER_7,  WordLexicon.SENTENCE013_SET3_ANSWER_8,
                WordLexicon.SENTENCE013_SET3_ANSWER_9, WordLexicon.SENTENCE013_SET3_ANSWER_10,
                WordLexicon.SENTENCE013_SET3_ANSWER_11,
                WordLexicon.SENTENCE013_SET3_ANSWER_12,  WordLexicon.SENTENCE013_SET3_ANSWER_13,
                WordLexicon.SENTENCE013_SET3_ANSWER_14, WordLexicon.SENTENCE013_SET3_ANSWER_15,
                WordLexicon.SENTENCE013_SET3_ANSWER_16,
                WordLexicon.SENTENCE013_SET3_ANSWER_17, WordLexicon.SENTENCE013_SET3_ANSWER_18
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE013_SET3_QUESTION_1, WordLexicon.SENTENCE013_SET3_QUESTION_2,
                WordLexicon.SENTENCE013_SET3_QUESTION_3, WordLexicon.SENTENCE013_SET3_QUESTION_4,
                WordLexicon.SENTENCE013_SET3_QUESTION_5, WordLexicon.SENTENCE013_SET3_QUESTION_6
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }
    }

    /**
     * Set two holds five questions and 15 answers, one question fewer than the other sets, which
     * is why choiceCounts has 5 in its middle slot.
     */
    private Resource pickAssetSetTwo(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE013_SET2_ANSWER_1, WordLexicon.SENTENCE013_SET2_ANSWER_2,
                WordLexicon.SENTENCE013_SET2_ANSWER_3, WordLexicon.SENTENCE013_SET2_ANSWER_4,
                WordLexicon.SENTENCE013_SET2_ANSWER_5, WordLexicon.SENTENCE013_SET2_ANSWER_6,
                WordLexicon.SENTENCE013_SET2_ANSWER_7, WordLexicon.SENTENCE013_SET2_ANSWER_8,
                WordLexicon.SENTENCE013_SET2_ANSWER_9, WordLexicon.SENTENCE013_SET2_ANSWER_10,
                WordLexicon.SENTENCE013_SET2_ANSWER_11, WordLexicon.SENTENCE013_SET2_ANSWER_12,
                WordLexicon.SENTENCE013_SET2_ANSWER_13,
                WordLexicon.SENTENCE013_SET2_ANSWER_14, WordLexicon.SENTENCE013_SET2_ANSWER_15
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE013_SET2_QUESTION_1, WordLexicon.SENTENCE013_SET2_QUESTION_2,
                WordLexicon.SENTENCE013_SET2_QUESTION_3, WordLexicon.SENTENCE013_SET2_QUESTION_4,
                WordLexicon.SENTENCE013_SET2_QUESTION_5
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }

    }


    /**
     * JSON payload: type holds the set number and assetNo the question number within it.
     */
    public static class Sentence013State {
        int assetNo;
        int type;
    }
}
