/*
 * Builds a drag-and-match question with a row of four empty grooves above a row of four answer
 * pictures to drag into them. generateParams draws one set number and writes it as JSON.
 * applyParams restores it into assetNo and calls setupStaticQon. createTemplate then loads that
 * set's answer textures and labels. Answer i and groove i go to setMatchEntities in creation
 * order, while the answer row on screen uses a separate shuffle.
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

public class Sentence011 extends DragMatchGenerator {

    /**
     * Set number from 1 to 4. It names the texture folder and picks the block of labels from
     * (assetNo - 1) * 4 to that value plus 3.
     */
    int assetNo;
    private final int choiceCount = 4;
    private final int answerCount = 4;
    /**
     * One groove texture, reused by all four groove sprites.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    /**
     * Side margin around each groove column and each answer, and also the top margin of each
     * groove.
     */
    private final float itemSpacing = 20;

    public Sentence011() {
        super();
    }

    /**
     * Returns answer labels only. The table has 16 entries, four per set. For example, set 4 with
     * answer 2 gives (4 - 1) * 4 + 1 = 13.
     */
    private Resource pickAsset(int categoryIndex) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE011_ANSWER_1, WordLexicon.SENTENCE011_ANSWER_2, WordLexicon.SENTENCE011_ANSWER_3,
                WordLexicon.SENTENCE011_ANSWER_4, WordLexicon.SENTENCE011_ANSWER_5,
                WordLexicon.SENTENCE011_ANSWER_6, WordLexicon.SENTENCE011_ANSWER_7, WordLexicon.SENTENCE011_ANSWER_8,
                WordLexicon.SENTENCE011_ANSWER_9, WordLexicon.SENTENCE011_ANSWER_10, WordLexicon.SENTENCE011_ANSWER_11,
                WordLexicon.SENTENCE011_ANSWER_12, WordLexicon.SENTENCE011_ANSWER_13,
                WordLexicon.SENTENCE011_ANSWER_14, WordLexicon.SENTENCE011_ANSWER_15, WordLexicon.SENTENCE011_ANSWER_16
        };
        return answers[categoryIndex];
    }

    /**
     * Checks the difficulty argument and draws the set number with ArrayUtil.randomInt(1,
     * choiceCount, true), so choiceCount also bounds the set number.
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);
        int photoNo = ArrayUtil.randomInt(1, choiceCount, true);
        Sentence011State state = new Sentence011State();
        state.assetNo = photoNo;
        return new Json().toJson(state, Sentence011State.class);
    }

    @Override
    public void applyParams(String data) {
        Sentence011State state = new Json().fromJson(Sentence011State.class, data);
        assetNo = state.assetNo;
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout rootLayout = new VerticalLayout();
        rootLayout.setGravity(1 | 16);
        template.dragPanel.addChild(rootLayout);

        String generatorName = getGeneratorName();
        // 图片部分
        HorizontalLayout questionLayout = new HorizontalLayout();
        questionLayout.setGravity(1 | 16);
        questionLayout.setMarginTop(70);
        rootLayout.addChild(questionLayout);

        // Grooves are built first so they form the upper row. Index i of grooveImages lines up
        // with answer i.
        List<Entity> grooveImages = new ArrayList<>();
        // 先放groove
        for (int i = 0; i < choiceCount; i++) {
            VerticalLayout verticalLayout = new VerticalLayout();
            verticalLayout.setGravity(1 | 16);
            verticalLayout.setMarginLeft(itemSpacing);
            verticalLayout.setMarginRight(itemSpacing);
            questionLayout.addChild(verticalLayout);

            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            entity.setMarginTop(itemSpacing);
            entity.setGravity(1 | 16);
            verticalLayout.addChild(entity);
            grooveImages.add(entity);
        }


        List<Entity> answerImages = new ArrayList<>();

        for (int i = 0; i < answerCount; i++) {
            // 答案部分
            Asset spriteAsset = new Asset(generatorName, assetNo + "/answer_" + (i + 1));
            // createSpriteFromTexture returns a SpriteEntity here, which is why the SpriteEntity
            // casts in the layout loop below hold.
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(spriteAsset.texture);
            putEntityLabel(sprite, pickAsset(((assetNo - 1) * answerCount) + i));
            answerImages.add(sprite);
        }
        // The copy is shuffled for display, while answerImages keeps creation order for pairing.
        List<Entity> randomAnswerImages = new ArrayList<>();
        randomAnswerImages.addAll(answerImages);
        ArrayUtil.shuffle(randomAnswerImages);

        HorizontalLayout answerLayout = new HorizontalLayout();
        answerLayout.setGravity(1 | 16);
        answerLayout.setMarginTop(160);
        for (Entity entity : randomAnswerImages) {
            ((SpriteEntity) entity).setMarginLeft(itemSpacing);
            ((SpriteEntity) entity).setMarginRight(itemSpacing);
            entity.setGravity(1 | 16);
            answerLayout.addChild(entity);
        }
        rootLayout.addChild(answerLayout);
        // A separate shuffled index list reorders the answers for the template's third list. It
        // does not depend on the on-screen order in randomAnswerImages.
        List<Integer> indexs = ListUtil.range(0, choiceCount);
        ArrayUtil.shuffle(indexs);

        template.setMatchEntities(answerImages, grooveImages, ListUtil.reorder(answerImages, indexs));

        template.dragPanel.setGravity(1 | 16);
        return template;
    }

    public static class Sentence011State {
        int assetNo;
    }
}
