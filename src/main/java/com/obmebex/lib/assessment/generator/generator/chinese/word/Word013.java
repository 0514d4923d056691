/*
 * Builds a drag-and-match question from three sampled asset numbers. generateParams samples and
 * shuffles the numbers, and applyParams restores the list. createTemplate shows, for each number,
 * an empty groove above its question image, with a shuffled row of answer pieces below. Grooves
 * and pieces are both built from the same list entry in order, so a piece's index in
 * puzzleEntities matches the index of its groove. applyParams must run before createTemplate,
 * which reads choices.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Word013 extends DragMatchGenerator {

    /**
     * JSON payload: choices lists the asset numbers in groove order.
     */
    public static class DragMatchSetup {
        List<Integer> choices;
    }

    private final int optionCount = 3;
    private final int choiceRange = 9;
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    /**
     * Used as the side margin of grooves and pieces and as the top margin of the piece row.
     */
    private final float hintSize = 60f;
    private List<Integer> choices;

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // Draws optionCount asset numbers from the range starting at 1 and bounded by choiceRange,
        // then shuffles them, so the groove order is random.
        List<Integer> choices = ListUtil.sample(ListUtil.range(1, choiceRange, true), optionCount);
        ArrayUtil.shuffle(choices);


        DragMatchSetup setup = new DragMatchSetup();
        setup.choices = choices;
        return new Json().toJson(setup, DragMatchSetup.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        DragMatchSetup setup = json.fromJson(DragMatchSetup.class, params);
        this.choices = setup.choices;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout dragPanel = new VerticalLayout();
        dragPanel.setGravity(17);
        template.dragPanel.addChild(dragPanel);

        String name = getGeneratorName();

        {
            HorizontalLayout hintPanel = new HorizontalLayout();
            hintPanel.setGravity(17);
            hintPanel.setMarginTop(40);
            dragPanel.addChild(hintPanel);

            List<Entity> puzzleSlots = new ArrayList<>();
            for (int idx = 0; idx < optionCount; idx++) {
                // Each column stacks a groove over its question image, and only the groove goes
                // into puzzleSlots, e.g. choices [7, 2, 5] put question_7 under the first groove.
                VerticalLayout puzzlePanel = new VerticalLayout();
                puzzlePanel.setGravity(17);
                hintPanel.addChild(puzzlePanel);

                Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
                groove.setGravity(17);
                groove.setMarginLeft(hintSize);
                groove.setMarginRight(hintSize);
                puzzlePanel.addChild(groove);

                Asset hintAsset = new Asset(name, "question_" + choices.get(idx));
                Entity hintIcon = qonFactory.createSpriteFromTexture(hintAsset.texture);
                hintIcon.setGravity(17);
                hintIcon.setMarginTop(20f);
                puzzlePanel.addChild(hintIcon);

                puzzleSlots.add(groove);
            }

            List<Entity> puzzleEntities = new ArrayList<>();
            for (int idx = 0; idx < optionCount; idx++) {
                // The piece at idx uses the same number as the groove at idx, so with choices [7,
                // 2, 5] answer_7 shares index 0 with the first groove.
                Asset puzzle = new Asset(name, "answer_" + choices.get(idx));
                puzzleEntities.add(qonFactory.createSpriteFromTexture(puzzle.texture));
            }

            // Only this display copy is shuffled; puzzleEntities keeps groove order for the match
            // setup below.
            List<Entity> puzzleAnchors = new ArrayList<>();
            puzzleAnchors.addAll(puzzleEntities);
            ArrayUtil.shuffle(puzzleAnchors);

            HorizontalLayout puzzlePanel = new HorizontalLayout();
            puzzlePanel.setGravity(17);
            puzzlePanel.setMarginTop(hintSize);
            for (Entity puzzle : puzzleAnchors) {
                puzzle.setMarginLeft(hintSize);
                puzzle.setMarginRight(hintSize);
                puzzle.setGravity(17);
                puzzlePanel.addChild(puzzle);
            }
            dragPanel.addChild(puzzlePanel);

            // The third argument is the piece list rearranged by a random permutation of 0 to
            // optionCount - 1, while the first two lists keep piece i aligned with groove i.
            List<Integer> slotOrder = ListUtil.range(0, optionCount);
            ArrayUtil.shuffle(slotOrder);
            template.setMatchEntities(puzzleEntities, puzzleSlots, ListUtil.reorder(puzzleEntities, slotOrder));
        }



        template.dragPanel.setGravity(17);
        return template;
    }
}
