/*
 * Builds a choice question with one image as stem and four image options, each an asset looked up
 * by the generator name and a fixed key. generateParams always emits an empty Data as JSON,
 * applyParams parses it and calls setupStaticQon with an empty resource array, and createTemplate
 * puts the stem in the content panel and the option sprites in key order.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Ses022 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;

    public static class Data {

    }

    /**
     * Option order follows this array with answer at index 0; four keys give four sprites, equal
     * to choiceCount.
     */
    private String[] choiceKeys = new String[]{"answer", "choice1", "choice2", "choice3"};

    private final Asset imageAsset = new Asset(getGeneratorName(), "image");


    @Override
    public String generateParams(String oldParams) {
        // oldParams is only validated; the returned JSON is the same whatever it contains.
        ArgumentChecker.check(oldParams);

        Data data = new Data();

        return new Json().toJson(data, Data.class);
    }

    @Override
    public void applyParams(String newParams) {
        Data data = new Json().fromJson(Data.class, newParams);
        Resource[] res = new Resource[]{};
        setupStaticQon(res);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        // 1. 新建空模板
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);

        // 2. 题目描述
        qon.setDescription(getQonKey());

        // 3. 题干区域
        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setGravity(17);
        qon.contentPanel.addChild(image);


        // 答案区
        String generatorName = getGeneratorName();
        List<Entity> choices = new ArrayList<>();
        for (String choiceKey : choiceKeys) {
            // This local shadows the imageAsset field, so the stem asset stays as built while each
            // option key loads its own asset.
            Asset imageAsset = new Asset(generatorName, choiceKey);
            Entity choice = qonFactory.createSpriteFromTexture(imageAsset.texture);
            choices.add(choice);
        }
        qon.setChoices(choices);

        return qon;
    }
}
