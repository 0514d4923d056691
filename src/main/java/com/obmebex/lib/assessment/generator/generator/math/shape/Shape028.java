/*
 * Builds a counting question with four numeric choices. generateParams picks one of the listed
 * pictures, reads the correct count from its name and sends name and choices as JSON. applyParams
 * restores them before calling setupStaticQon. createTemplate then shows the picture with one text
 * choice per number. createTemplate reads the fields that applyParams sets, so applyParams must
 * run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 不计算两种颜色的图形组合在一起的形状
 */
public class Shape028 extends ChoiceCircleGenerator {

    private final static int OPTION_COUNT = 4;

    /**
     * To add a picture, add its name here. The leading number must be a valid int or
     * Integer.parseInt in generateParams throws; for example, "5_2" yields a right answer of 5.
     */
    private final String[] assetNames = {"3_1", "3_2", "3_3", "4_1", "5_1", "5_2", "6_1"};

    private String assetName;
    private List<Integer> choices;

    @Override
    public String generateParams(String defaultParams) {
        ArgumentChecker.check(defaultParams);

        String assetName = ArrayUtil.randomElement(assetNames);
        // the part before "_" is the correct count
        int rightChoice = Integer.parseInt(assetName.split("_")[0]);

        Shape028Payload p = new Shape028Payload();
        p.assetName = assetName;
        // IntSequences.spreadAround builds the choice values around the right count, and
        // createTemplate shows them in the order of this list.
        p.choices = IntSequences.spreadAround(rightChoice);

        return new Json().toJson(p, Shape028Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape028Payload p = new Json().fromJson(Shape028Payload.class, params);
        choices = p.choices;
        assetName = p.assetName;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, OPTION_COUNT, 1);
        template.setDescription(getQonKey() + "（不计算两种颜色的图形组合在一起的形状）");

        Asset asset = new Asset(getGeneratorName(), assetName);
        Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
        entity.setGravity(17);
        template.contentPanel.addChild(entity);

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (Integer c : choices) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(String.valueOf(c)));
        }
        template.setChoices(choiceEntities);

        return template;
    }

    public static class Shape028Payload {
        String assetName;
        List<Integer> choices;
    }
}
