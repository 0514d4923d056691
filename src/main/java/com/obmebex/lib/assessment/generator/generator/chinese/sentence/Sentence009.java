/*
 * Builds a drag-and-match question in which four answer pictures are dragged onto four grooves,
 * and each groove sits beside a question picture. generateParams draws one asset set number and
 * writes it as JSON. applyParams reads that JSON back into assetIndex and then calls
 * setupStaticQon. createTemplate uses the number to load textures from the folder named after it
 * and to pick labels from flat lexicon tables. Question i, answer i and groove i are made in the
 * same loop pass, so the lists handed to setMatchEntities stay index-aligned, and only the order
 * shown on screen is shuffled.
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
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Sentence009 extends DragMatchGenerator {

    /**
     * Asset set number, drawn from 1 to 4. It names the texture folder and selects a block of four
     * label entries. createTemplate needs applyParams to set it first, because with the default 0
     * the label index (0 - 1) * 4 + i would be negative.
     */
    private int assetIndex;
    /**
     * Number of question, answer and groove sprites built per question. The layout loops index
     * those lists up to answerCount, so the two counts must stay equal.
     */
    private final int choiceCount = 4;
    /**
     * Stride of the label tables: entry (assetIndex - 1) * answerCount + i. For example, set 3
     * uses entries 8 to 11.
     */
    private final int answerCount = 4;
    /**
     * One groove texture, resolved from the generator name when the instance is built, and reused
     * by every groove sprite.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    /**
     * Vertical gap above each left row and each answer. The answer column is pushed right by 3.5
     * times this value, which is 140.
     */
    private final int itemSpacing = 40;

    public Sentence009() {
        super();
    }

    private HorizontalLayout createPairLayout(SpriteEntity first, SpriteEntity second, boolean reversed) {
        HorizontalLayout verticalLayout = new HorizontalLayout();
        verticalLayout.setGravity(1 | 16);
        if (reversed) {
            verticalLayout.addChild(second);
            verticalLayout.addChild(first);
        } else {
            verticalLayout.addChild(first);
            verticalLayout.addChild(second);
        }
        return verticalLayout;
    }

    /**
     * Checks the difficulty argument but does not otherwise use it. The JSON holds only the set
     * number from ArrayUtil.randomInt(1, 4, true). That range fits the 16-entry label tables at
     * four entries per set.
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        int assetIndex = ArrayUtil.randomInt(1, 4, true);
        Sentence009State state = new Sentence009State();
        state.assetsNo = assetIndex;
        return new Json().toJson(state, Sentence009State.class);
    }

    /**
     * Restores the set number from the JSON made by generateParams; createTemplate reads the field
     * this sets.
     */
    @Override
    public void applyParams(String data) {
        Sentence009State state = new Json().fromJson(Sentence009State.class, data);
        assetIndex = state.assetsNo;
        setupStaticQon();
    }

    /**
     * Creates the sprites in one pass and registers the match lists. It then lays out a left
     * column of groove-and-question rows and a right column of answers, each column in its own
     * shuffled order.
     */
    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 3);
        template.setDescription(getQonKey());

        // 创建题目
        List<Entity> questionSprites = new ArrayList<>();
        List<Entity> answerSprites = new ArrayList<>();
        List<Entity> grooveAssets = new ArrayList<>();
        String generatorName = getGeneratorName();

        for (int i = 0; i < choiceCount; i++) {
            // 创建问题Sprite
            Asset questionAsset = new Asset(generatorName, assetIndex + "/question_" + (i + 1));
            Entity questionSprite = qonFactory.createSpriteFromTexture(questionAsset.texture);
            questionSprite.setGravity(1 | 16);
            questionSprite.setMarginLeft(10);
            questionSprites.add(questionSprite);

            // 创建答案Sprite
            Asset answerAsset = new Asset(generatorName, assetIndex + "/answer_" + (i + 1));
            Entity answerSprite = qonFactory.createSpriteFromTexture(answerAsset.texture);
            answerSprite.setGravity(1 | 16);
            // Label index example: assetIndex 2 and i 3 give (2 - 1) * 4 + 3 = 7.
            putEntityLabel(answerSprite, pickAsset((assetIndex - 1) * answerCount + i, "answer"));
            answerSprites.add(answerSprite);

            Entity grooveSprite = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            grooveSprite.setGravity(1 | 16);
            grooveAssets.add(grooveSprite);

            // TV版把标签放在凹槽上，其他版本放在问题上
            if (GameConfig.launchType == LaunchType.TV) {
                putEntityLabel(grooveSprite, pickAsset((assetIndex - 1) * answerCount + i, "question"));
            } else {
                putEntityLabel(questionSprite, pickAsset((assetIndex - 1) * answerCount + i, "question"));
            }
        }
        // The shuffled copy goes to the template as its third list. answerSprites itself keeps
        // creation order, so it stays aligned with grooveAssets.
        List<Entity> random = new ArrayList<>();
        random.addAll(answerSprites);
        ArrayUtil.shuffle(random);
        template.setMatchEntities(answerSprites, grooveAssets, random);

        HorizontalLayout parentLayout = new HorizontalLayout();
        parentLayout.setMarginTop(30);
        parentLayout.setGravity(1 | 16);
        template.dragPanel.addChild(parentLayout);

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setGravity(1 | 16);
        parentLayout.addChild(verticalLayout);
        // orderList becomes a shuffled permutation of row indices that decides which
        // groove-and-question pair fills each left row. A groove and its question share an index,
        // so they always stay in the same row.
        List<Integer> orderList = ListUtil.range(0, answerCount);

        ArrayUtil.shuffle(orderList);

        // destinationOrder starts as a copy of orderList and is shuffled again. This gives the
        // answer column an order independent of the left rows.
        List<Integer> destinationOrder = new ArrayList<>();
        for (int i = 0; i< answerCount; ++i) {
            destinationOrder.add(orderList.get(i));
        }
        ArrayUtil.shuffle(destinationOrder);

        for (int i = 0; i < answerCount; i++) {
            HorizontalLayout pairLayout = new HorizontalLayout();
            pairLayout.setGravity(1 | 2);
            verticalLayout.addChild(pairLayout);

            pairLayout.setMarginTop(itemSpacing);
            // Each row puts the groove to the left of its question picture.
            pairLayout.addChild(grooveAssets.get(orderList.get(i)));
            pairLayout.addChild(questionSprites.get(orderList.get(i)));
        }

        VerticalLayout matchLayout = new VerticalLayout();
        matchLayout.setGravity(1 | 16);
        matchLayout.setMarginLeft(itemSpacing * 3.5f);
        parentLayout.addChild(matchLayout);
        // The bound is random.size(), which equals answerCount. The entities, however, come from
        // answerSprites through destinationOrder, so this column does not follow the order of
        // random.
        for (int i = 0; i < random.size(); i++) {
            Entity entity = answerSprites.get(destinationOrder.get(i));
            entity.setMarginTop(itemSpacing);
            matchLayout.addChild(entity);
        }

        template.dragPanel.setGravity(1 | 16);
        return template;
    }

    /**
     * Maps a flat label index to a lexicon resource. subfix "answer" reads the answer table and
     * any other value reads the question table. Both tables hold 16 entries, so categoryIndex must
     * be 0 to 15.
     */
    private Resource pickAsset(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE009_ANSWER_1, WordLexicon.SENTENCE009_ANSWER_2, WordLexicon.SENTENCE009_ANSWER_3,
                WordLexicon.SENTENCE009_ANSWER_4, WordLexicon.SENTENCE009_ANSWER_5, WordLexicon.SENTENCE009_ANSWER_6,
                WordLexicon.SENTENCE009_ANSWER_7,
                WordLexicon.SENTENCE009_ANSWER_8, WordLexicon.SENTENCE009_ANSWER_9, WordLexicon.SENTENCE009_ANSWER_5,
                WordLexicon.SENTENCE009_ANSWER_11, WordLexicon.SENTENCE009_ANSWER_12, WordLexicon.SENTENCE009_ANSWER_7,
                WordLexicon.SENTENCE009_ANSWER_14, WordLexicon.SENTENCE009_ANSWER_15, WordLexicon.SENTENCE009_ANSWER_16
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE009_QUESTION_1, WordLexicon.SENTENCE009_QUESTION_2,
                WordLexicon.SENTENCE009_QUESTION_3, WordLexicon.SENTENCE009_QUESTION_4,
                WordLexicon.SENTENCE009_QUESTION_5,
                WordLexicon.SENTENCE009_QUESTION_6, WordLexicon.SENTENCE009_QUESTION_7,
                WordLexicon.SENTENCE009_QUESTION_8, WordLexicon.SENTENCE009_QUESTION_9,
                WordLexicon.SENTENCE009_QUESTION_5, WordLexicon.SENTENCE009_QUESTION_11,
                WordLexicon.SENTENCE009_QUESTION_12, WordLexicon.SENTENCE009_QUESTION_7,
                WordLexicon.SENTENCE009_QUESTION_14, WordLexicon.SENTENCE009_QUESTION_15,
                WordLexicon.SENTENCE009_QUESTION_16
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }
    }

    /**
     * JSON payload shared by generateParams and applyParams. libGDX Json writes fields by name, so
     * renaming assetsNo changes the stored format.
     */
    public static class Sentence009State {
        int assetsNo;
    }
}
