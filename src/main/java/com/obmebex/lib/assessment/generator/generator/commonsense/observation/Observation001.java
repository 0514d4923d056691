/*
 * Builds a picture-puzzle choice question. A panel shows a puzzle with one of its four pieces left
 * out, and the four choices are piece images for that gap. generateParams draws a random picture
 * number and a missing slot, orders the candidate piece numbers with FirstFixedSorter, and
 * serializes them as a SavedState JSON string. applyParams reads that string back into the fields
 * and calls setupStaticQon. buildLayout and createTemplate read those fields, so applyParams must
 * run before either of them.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 依照完整拼图选择拼图的独立组件
 */
public class Observation001 extends ChoiceCircleGenerator {

    /**
     * JSON shape passed between generateParams and applyParams. Json uses its field names as keys,
     * so renaming one stops strings written before the rename from being read back.
     */
    public static class SavedState {
        int assetNo;
        List<Integer> choices;
        int missing;
    }

    private int assetNo;
    private int missing;
    private List<Integer> choices;
    /**
     * Number of puzzle pieces; slotCount and optionCount copy it. buildLayout and createTemplate
     * loop over a literal 4 instead, so changing this value alone does not change those loops.
     */
    private final int pieceCount = 4;
    private final int slotCount = pieceCount;
    private final int optionCount = pieceCount;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * @return 返回生成的拼图面板
     */
    private FrameLayout buildLayout() {
        FrameLayout layout = new FrameLayout();
        layout.setGravity(17);
        layout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        String assetName = getGeneratorName();
        // Pieces are numbered 1 to 4 and the missing one is skipped. With missing = 3 the layout
        // gets the panel, then puzzle_1, puzzle_2 and puzzle_4 from the folder named by assetNo.
        for (int i = 1; i < 1 + 4; i += 1) {
            if (i == missing) {
                continue;
            }
            Asset asset = new Asset(assetName, assetNo + "/puzzle_" + i);
            layout.addChild(qonFactory.createSpriteFromTexture(asset.texture));
        }

        return layout;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        int assetNo;
        int missing;
        List<Integer> choices;

        // Offset by one because piece files start at puzzle_1, as the 1-based loop in buildLayout
        // shows.
        assetNo = ArrayUtil.randomInt(4) + 1;
        missing = ArrayUtil.randomInt(4) + 1;
        // Candidate piece numbers for the four choices. sortKeepingFirst's result is not assigned,
        // so whatever ordering it applies happens on this list in place.
        choices = new ArrayList<Integer>(ListUtil.range(1, 4, true));
        FirstFixedSorter.sortKeepingFirst(choices);

        SavedState saveData = new SavedState();
        saveData.missing = missing;
        saveData.choices = choices;
        saveData.assetNo = assetNo;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        // All three fields are set before setupStaticQon, so anything it builds sees this
        // question's values.
        SavedState saveData = new Json().fromJson(SavedState.class, params);
        this.assetNo = saveData.assetNo;
        this.missing = saveData.missing;
        this.choices = saveData.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, slotCount, 3,
                1);
        template.setDescription(getQonKey());

        FrameLayout frame = buildLayout();
        template.contentPanel.addChild(frame);

        String assetName = getGeneratorName();
        List<Entity> entities = new ArrayList<Entity>();
        // Choice i shows the piece cut for the missing slot, in the variant given by
        // choices.get(i). For assetNo = 2, missing = 3 and a choice of 1, the path is 2/piece_3_1.
        // choices must hold at least four entries.
        for (int i = 0; i < 4; i += 1) {
            Asset asset = new Asset(assetName, assetNo + "/piece_" + missing + "_" + choices.get(i));
            Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);

            entities.add(entity);
        }
        template.setChoices(entities);

        return template;
    }

}
