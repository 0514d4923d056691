/*
 * Builds a tap-to-choose question that asks for either the ocean or the land region.
 * generateParams picks the type and gets a list of region numbers from
 * IntSequences.sequenceAround, passing 4 for ocean and 7 for land, then hands that list to
 * FirstFixedSorter.sortKeepingFirst. applyParams stores both values and passes the type to
 * setupQon. createTemplate turns each stored number into the sprite of the picture whose name is
 * that number.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

import app.assessment.sort.FirstFixedSorter;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点击哪个区域是海洋；哪个区域是陆地。
 */
public class Material017 extends ChoiceCircleGenerator {
    /**
     * Params carried from generateParams to applyParams; both fields are written and read back by
     * name.
     */
    static public class ChoiceState {
        List<Integer> choices;
        String type;
    }

    final static private int choiceCount = 4;

    private final String oceanName = "ocean";
    private final String landName = "land";

    // 选项区域编号
    private List<Integer> choices;
    // 题目类型：ocean 或 land
    private String type;

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        //生成海洋陆地的名字
        String randomType = ArrayUtil.randomElement(Arrays.asList(oceanName, landName));

        // The picked type is always one of the two names, so exactly one branch replaces this
        // empty list.
        List<Integer> randomChoices = new ArrayList<>();
        if (randomType.equals(oceanName)) {
            randomChoices = IntSequences.sequenceAround(4);
        } else if (randomType.equals(landName)) {
            randomChoices = IntSequences.sequenceAround(7);
        }

        FirstFixedSorter.sortKeepingFirst(randomChoices);

        ChoiceState params = new ChoiceState();
        params.type = randomType;
        params.choices = randomChoices;

        return new Json().toJson(params, ChoiceState.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceState p = new Json().fromJson(ChoiceState.class, params);

        this.choices = p.choices;
        this.type = p.type;

        // The type string, ocean or land, is what setupQon receives; createTemplate needs choices
        // set here first.
        setupQon(type);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        List<Entity> choiceEntitys = new ArrayList<>();
        // Choices are handed to the template in list order, after the sorting done in
        // generateParams.
        for (Integer choice : choices) {
            // Each choice shows the picture of its numbered region.
            Entity choiceEntity = qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), String.valueOf(choice)).texture);
            choiceEntitys.add(choiceEntity);
        }

        template.setChoices(choiceEntitys);
        return template;
    }
}
