/*
 * Builds a drag-and-match question from one randomly chosen asset set. generateParams picks the
 * set number and serializes it as JSON, and applyParams reads it back into assetNo and registers a
 * static question. createTemplate lays out a row of two hint images followed by four empty
 * grooves, above a shuffled row of four answer pieces. applyParams must run before createTemplate,
 * because every asset path in the layout is prefixed with assetNo.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Word009 extends DragMatchGenerator {

    /**
     * JSON payload passed from generateParams to applyParams; its one field is the asset set
     * number used as the folder prefix of the asset paths.
     */
    public static class AssetSelection {
        int assetNo;
    }

    int assetNo;
    /**
     * Number of grooves and of answer pieces; the loops load answer_1 up to answer_slotCount, so
     * the chosen asset set needs that many answer images.
     */
    private final int slotCount = 4;
    private final int choiceCount = 6;
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final float hintSpacing = 20;

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);
        // Draws the asset set number starting at 1 and bounded by choiceCount; the incoming params
        // are only checked, not otherwise used.
        int assetNo = ArrayUtil.randomInt(1, choiceCount, true);
        AssetSelection select = new AssetSelection();
        select.assetNo = assetNo;
        return new Json().toJson(select, AssetSelection.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetSelection select = json.fromJson(AssetSelection.class, params);
        this.assetNo = select.assetNo;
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
            hintPanel.setMarginTop(130f);
            dragPanel.addChild(hintPanel);

            // Paths are relative to this generator's assets, e.g. assetNo 3 loads "3/hint_1" here
            // and "3/hint_2" below.
            Entity heart = qonFactory.createSpriteFromTexture(new Asset(name, assetNo + "/hint_1").texture);
            hintPanel.addChild(heart);
            heart.setGravity(17);

            Entity plus = qonFactory.createSpriteFromTexture(new Asset(name, assetNo + "/hint_2").texture);
            hintPanel.addChild(plus);
            plus.setGravity(17);
            plus.setMarginLeft(hintSpacing);

            List<Entity> puzzleSlots = new ArrayList<>();
            for (int idx = 0; idx < slotCount; idx++) {
                Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
                groove.setMarginLeft(hintSpacing);

                groove.setGravity(17);
                puzzleSlots.add(groove);
                hintPanel.addChild(groove);
            }

            // Pieces stay in asset order, so the piece at index idx shares its index with the
            // groove created at the same idx in the loop above.
            List<Entity> puzzleEntities = new ArrayList<>();
            for (int idx = 0; idx < slotCount; idx++) {
                Asset puzzle = new Asset(name, assetNo + "/answer_" + (idx + 1));
                puzzleEntities.add(qonFactory.createSpriteFromTexture(puzzle.texture));
            }

            // Only this display copy is shuffled; puzzleEntities keeps its order for the match
            // setup below.
            List<Entity> puzzleAnchors = new ArrayList<>();
            puzzleAnchors.addAll(puzzleEntities);
            ArrayUtil.shuffle(puzzleAnchors);

            HorizontalLayout puzzlePanel = new HorizontalLayout();
            puzzlePanel.setGravity(17);
            puzzlePanel.setMarginTop(160);
            for (Entity puzzle : puzzleAnchors) {
                puzzle.setMarginLeft(hintSpacing);
                puzzle.setMarginRight(hintSpacing);
                puzzle.setGravity(17);
                puzzlePanel.addChild(puzzle);
            }
            dragPanel.addChild(puzzlePanel);

            // The third argument is the piece list rearranged by a random permutation of slot
            // indexes 0 to slotCount - 1, while the first two lists keep piece i and groove i at
            // the same index.
            List<Integer> slotOrder = ListUtil.range(0, slotCount);
            ArrayUtil.shuffle(slotOrder);
            template.setMatchEntities(puzzleEntities, puzzleSlots, ListUtil.reorder(puzzleEntities, slotOrder));
        }
        template.dragPanel.setGravity(17);
        return template;
    }
}
