/*
 * Builds a picture question in which the player picks every correct image among eight spread over
 * a panel. generateParams chooses random indices of answer and distractor images and stores them
 * as JSON. applyParams reads that JSON back into answerIndices and distractorIndices, so it must
 * run before createTemplate, which turns those indices into sprites. The constructor loads all
 * image assets once and works out the eight slot positions relative to the panel, and
 * createTemplate shuffles the sprites into those slots.
 */
package com.obmebex.lib.assessment.generator.generator.customize;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class PickOneCategoryGenerator extends PickManyGenerator {
    /**
     * Number of picture slots on the panel; the answers and distractors chosen in generateParams
     * always add up to this.
     */
    private final int slotCount = 8;
    private List<Integer> answerIndices;
    private List<Integer> distractorIndices;

    // assets
    private final int answerCount = 6;
    /**
     * Size of the distractor image pool; it must be at least slotCount minus the smallest answer
     * count (8 - 3 = 5) for the sampling in generateParams to succeed.
     */
    private final int distractorCount = 6;
    private final Asset panelAsset;
    private final Asset[] answerAssets;
    private final Asset[] distractorAssets;
    /**
     * Slot offsets measured from the panel's top-left corner, indexed 0 to slotCount - 1.
     */
    private Vector2[] positions;

    public PickOneCategoryGenerator() {
        panelAsset = new Asset(getGeneratorName(), "panel");
        answerAssets = new Asset[answerCount];
        distractorAssets = new Asset[distractorCount];
        positions = new Vector2[slotCount];

        Vector2 panelTopLeft = new Vector2(169, 120);
        Vector2[] allRelativePositions = new Vector2[]{
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415),
        };

        String gName = getGeneratorName();
        for (int i = 0; i < answerCount; i++) {
            answerAssets[i] = new Asset(gName, "answer/" + (i + 1));
        }
        for (int i = 0; i < distractorCount; i++) {
            distractorAssets[i] = new Asset(gName, "distractor/" + (i + 1));
        }
        for (int i = 0; i < slotCount; i++) {
            // Vector2.sub changes the vector it is called on, so cpy keeps the source vectors
            // unchanged; for the first slot, (204, 135) - (169, 120) gives (35, 15).
            positions[i] = allRelativePositions[i].cpy().sub(panelTopLeft.cpy());
        }
    }

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);
        // This local answerCount hides the field of the same name, and it holds how many answers
        // appear in this question (3 to 4), while this.answerCount below is the size of the image
        // pool (6).
        int answerCount = ArrayUtil.randomInt(3, 4, true);
        List<Integer> selectedAnswers = ListUtil.sample(ListUtil.range(0, this.answerCount), answerCount);
        // Distractors fill the rest of the slots, so an answer count of 3 gives 5 distractors and
        // a count of 4 gives 4.
        List<Integer> selectedDistractors = ListUtil.sample(ListUtil.range(0, this.distractorCount), slotCount - answerCount);

        QuestionData questionData = new QuestionData();
        questionData.answers = selectedAnswers;
        questionData.distractors = selectedDistractors;
        return new Json().toJson(questionData, QuestionData.class);
    }

    @Override
    public void applyParams(String s) {
        QuestionData questionData = new Json().fromJson(QuestionData.class, s);
        answerIndices = questionData.answers;
        distractorIndices = questionData.distractors;

        this.setupStaticQon(new Resource[]{});
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate pickManyTemplate = new PickManyTemplate(qonFactory);
        pickManyTemplate.setDescription(this.getQonKey());

        // Overall Layout
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);

        pickManyTemplate.contentPanel.addChild(horizontalLayout);

        AbsoluteLayout panelLayout = new AbsoluteLayout();
        panelLayout.setGravity(17);
        horizontalLayout.addChild(panelLayout);

        SpriteEntity panelSprite = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panelLayout.addChild(panelSprite);

        // choicePool gets every sprite shown, and correctPool gets only the answer sprites, which
        // are the same objects as in choicePool.
        List<SpriteEntity> choicePool = new ArrayList<>();
        List<SpriteEntity> correctPool = new ArrayList<>();
        for (Integer idx : answerIndices) {
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(answerAssets[idx].texture);
            sprite.setGravity(17);
            correctPool.add(sprite);
            choicePool.add(sprite);
        }
        for (Integer idx : distractorIndices) {
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(distractorAssets[idx].texture);
            sprite.setGravity(17);
            choicePool.add(sprite);
        }

        ArrayUtil.shuffle(choicePool);
        for (SpriteEntity choice : choicePool) {
            // After the shuffle, indexOf gives each sprite its place in the shuffled list, and
            // that place picks its slot; the pool must not hold more than slotCount sprites, or
            // positions[idx] runs past the array.
            int idx = choicePool.indexOf(choice);
            choice.setProperty("layout_x", positions[idx].x);
            choice.setProperty("layout_y", positions[idx].y);
            panelLayout.addChild(choice);
        }

        // The template gets the whole pool and the correct subset; both lists hold the same sprite
        // objects, so a picked sprite can be checked against correctPool.
        pickManyTemplate.applyEntities(choicePool, correctPool);
        pickManyTemplate.bindPickingPanel(panelLayout);
        pickManyTemplate.view.setPadding(0);
        return pickManyTemplate;
    }


    /**
     * JSON payload written by generateParams and read by applyParams; each list holds indices into
     * answerAssets or distractorAssets.
     */
    public static class QuestionData {
        List<Integer> answers;
        List<Integer> distractors;
    }
}
