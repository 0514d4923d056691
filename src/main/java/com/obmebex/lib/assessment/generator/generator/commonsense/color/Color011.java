/*
 * Builds a four-choice counting question about one color. generateParams picks a color, looks up
 * the correct count fixed for it, and stores the color together with numeric choices built around
 * that count as JSON. applyParams restores the choices and resolves the color for the question.
 * createTemplate shows the panel image with one text choice per stored number, so applyParams must
 * run first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.color.palette.ColorMapper;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

public class Color011 extends ChoiceCircleGenerator {
    static public class ChoiceConfig {
        String color;
        List<Integer> choices;
    }

    final static private int choiceCount = 4;
    final private String[] colorNames = new String[] {
            "purple", "red", "yellow", "pink", "blue"
    };
    private List<Integer> choices;

    /**
     * Maps a color name to its fixed correct count; for example "pink" gives 6 and "blue" gives 2,
     * and any name not listed gives 0.
     */
    private int extractOptions(String color) {
        int correctCount = 0;

        if (color.equals("purple")) {
            correctCount = 3;
        } else if (color.equals("red")) {
            correctCount = 4;
        } else if (color.equals("yellow")) {
            correctCount = 3;
        } else if (color.equals("pink")) {
            correctCount = 6;
        } else if (color.equals("white")) {
            correctCount = 2;
        } else if (color.equals("blue")) {
            correctCount = 2;
        }
        return correctCount;
    }

    final private Asset panelAsset = new Asset(getGeneratorName(), "panel");

    @Override
    public String generateParams(String questionKey) {
        ArgumentChecker.check(questionKey);
        String color = ArrayUtil.randomElement(colorNames);
        int correctCount = extractOptions(color);
        ChoiceConfig config = new ChoiceConfig();
        config.color = color;
        // spreadAround builds the option list from the correct count returned by extractOptions.
        config.choices = IntSequences.spreadAround(correctCount);
        return new Json().toJson(config, ChoiceConfig.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceConfig config = new Json().fromJson(ChoiceConfig.class, params);
        choices = config.choices;
        setupStaticQon(ColorMapper.findColor(config.color));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        t.setDescription(getQonKey());
        Entity entity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        entity.setGravity(17);
        t.contentPanel.addChild(entity);
        List<Entity> choices = new ArrayList<>();
        // Each stored number becomes one text choice, in the order saved in the params.
        for (Integer choice : this.choices) {
            choices.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
        }
        t.setChoices(choices);
        return t;
    }
}
