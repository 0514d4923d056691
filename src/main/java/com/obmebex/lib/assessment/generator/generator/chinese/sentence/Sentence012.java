/*
 * Builds a drag-and-match question of three rows, each a question picture with an empty
 * placeholder slot at its right, plus a separate column of the three matching item pictures in
 * shuffled order. generateParams samples three picture numbers from 1 to 12, passing 12 as an
 * exclusion, and writes them as JSON. applyParams restores them and calls setupStaticQon.
 * createTemplate builds one question, one item and one placeholder per number. Item i, placeholder
 * i and question i share an index, and that is how each item is tied to the slot beside its
 * question.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sentence012 extends DragMatchGenerator {

    /**
     * Picture numbers chosen by generateParams. Each one selects the question_n and item_n
     * textures and label entry n - 1.
     */
    private List<Integer> assetsNo;
    /**
     * Upper bound of the sampled picture numbers and the size of both label tables.
     */
    private final int count = 12;
    /**
     * Placeholder width. It also sets the placeholder's left offset inside its slot: 194 - 27 =
     * 167.
     */
    private final int slotWidth = 194;
    private final int slotHeight = 147;
    /**
     * Passed to ListUtil.sample as exclusions when the picture numbers are drawn.
     */
    private final Integer[] excludedIds = new Integer[]{12};

    public Sentence012() {
        super();
    }

    /**
     * Stacks the question picture and its placeholder in one FrameLayout. The placeholder gets a
     * left margin of slotWidth - 27 so it sits 167 units in from the frame's left edge.
     */
    private FrameLayout createSlotLayout(SpriteEntity entity, PlaceholderEntity placeholder) {
        FrameLayout layout = new FrameLayout();
        layout.setGravity(1 | 16);
        layout.addChild(entity);

        placeholder.setMarginLeft(slotWidth - 27);
        layout.addChild(placeholder);
        return layout;
    }

    /**
     * The argument is only checked. assetIndex here is the number of pictures to sample, 3, not an
     * index.
     */
    @Override
    public String generateParams(String data) {
        ArgumentChecker.check(data);
        int assetIndex = 3;
        List<Integer> assets = ListUtil.range(1, count, true);
        List<Integer> selected = new ArrayList<>(
                ListUtil.sample(assets, assetIndex, Arrays.asList(excludedIds)));

        Sentence012State state = new Sentence012State();
        state.assetsNo = selected;
        return new Json().toJson(state, Sentence012State.class);
    }

    @Override
    public void applyParams(String data) {
        Sentence012State state = new Json().fromJson(Sentence012State.class, data);
        assetsNo = state.assetsNo;
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 3);
        template.setDescription(getQonKey());

        List<Entity> questionSprites = new ArrayList<>();
        List<Entity> answerSprites = new ArrayList<>();
        String generatorName = getGeneratorName();
        // The question and the item for the same number are built in the same pass, which keeps
        // the two lists aligned.
        for (Integer number : assetsNo) {
            Asset questionAsset = new Asset(generatorName, "question_" + number);
            SpriteEntity questionSprite = qonFactory.createSpriteFromTexture(questionAsset.texture);
            putEntityLabel(questionSprite, pickAsset(number - 1, "question"));
            questionSprites.add(questionSprite);

            Asset answerAsset = new Asset(generatorName, "item_" + number);
            Entity answerSprite = qonFactory.createSpriteFromTexture(answerAsset.texture);
            putEntityLabel(answerSprite, pickAsset(number - 1, "answer"));
            answerSprite.setGravity(1 | 16);
            answerSprites.add(answerSprite);
        }

        List<Entity> placeholders = new ArrayList<>();

        // One placeholder per selected number, so placeholder i lines up with item i in
        // setMatchEntities.
        for (int i = 0; i < assetsNo.size(); i++) {
            Entity entity = qonFactory.createPlaceholder();
            entity.setWidth(slotWidth);
            entity.setHeight(slotHeight);
            placeholders.add(entity);
        }
        List<Entity> randomAnswers = new ArrayList<>();
        randomAnswers.addAll(answerSprites);
        ArrayUtil.shuffle(randomAnswers);

        template.setMatchEntities(answerSprites, placeholders, randomAnswers);
        HorizontalLayout parentLayout = new HorizontalLayout();
        parentLayout.setMarginTop(30);
        parentLayout.setGravity(1 | 16);
        template.dragPanel.addChild(parentLayout);

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setGravity(1 | 16);
        parentLayout.addChild(verticalLayout);
        for (int i = 0; i < placeholders.size(); i++) {
            // The SpriteEntity cast holds because createSpriteFromTexture returned the question
            // sprites as SpriteEntity. Row i joins question i with placeholder i.
            Entity layout = createSlotLayout((SpriteEntity) questionSprites.get(i), (PlaceholderEntity) placeholders.get(i));
            layout.setMarginTop(15);
            layout.setMarginBottom(15);
            verticalLayout.addChild(layout);
        }

        VerticalLayout verticalLayout2 = new VerticalLayout();
        verticalLayout2.setGravity(1 | 16);
        // A left margin of 300 separates the item column from the slots.
        verticalLayout2.setMarginLeft(300);
        parentLayout.addChild(verticalLayout2);

        // Items are shown in the same shuffled order that was passed to the template.
        for (int i = 0; i < randomAnswers.size(); i++) {
            Entity entity = randomAnswers.get(i);
            entity.setMarginTop(15);
            entity.setMarginBottom(15);
            verticalLayout2.addChild(entity);
        }

        template.dragPanel.setGravity(1 | 16);
        return template;
    }

    /**
     * subfix "answer" selects from the item label table and any other value from the question
     * table. Both tables hold 12 entries, so categoryIndex must be 0 to 11.
     */
    private Resource pickAsset(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE012_ANSWER_1, WordLexicon.SENTENCE012_ANSWER_2, WordLexicon.SENTENCE012_ANSWER_3,
                WordLexicon.SENTENCE012_ANSWER_4, WordLexicon.SENTENCE012_ANSWER_5, WordLexicon.SENTENCE012_ANSWER_6,
                WordLexicon.SENTENCE012_ANSWER_7, WordLexicon.SENTENCE012_ANSWER_8, WordLexicon.SENTENCE012_ANSWER_9,
                WordLexicon.SENTENCE012_ANSWER_10, WordLexicon.SENTENCE012_ANSWER_11, WordLexicon.SENTENCE012_ANSWER_12
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE012_QUESTION_1, WordLexicon.SENTENCE012_QUESTION_2,
                WordLexicon.SENTENCE012_QUESTION_3, WordLexicon.SENTENCE012_QUESTION_4,
                WordLexicon.SENTENCE012_QUESTION_5,
                WordLexicon.SENTENCE012_QUESTION_6, WordLexicon.SENTENCE012_QUESTION_7,
                WordLexicon.SENTENCE012_QUESTION_8,
                WordLexicon.SENTENCE012_QUESTION_9, WordLexicon.SENTENCE012_QUESTION_10,
                WordLexicon.SENTENCE012_QUESTION_11,  WordLexicon.SENTENCE012_QUESTION_12
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }
    }

    /**
     * JSON payload; libGDX Json writes the list by field name.
     */
    public static class Sentence012State {
        List<Integer> assetsNo;
    }
}
