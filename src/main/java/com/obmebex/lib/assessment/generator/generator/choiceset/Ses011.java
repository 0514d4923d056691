/*
 * Builds a choice question with one image as the stem and four text options whose strings travel
 * as JSON parameters. generateParams writes a fixed list of four strings into Data. applyParams
 * parses that JSON back, keeps the list in the choices field and calls setupStaticQon with no
 * resources. createTemplate then turns each stored string into a text entity with margins.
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
import java.util.Arrays;
import java.util.List;

public class Ses011 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;

    public static class Data {
        List<String> choices;
    }

    private final Asset imageAsset = new Asset(getGeneratorName(), "image");
    /**
     * Set only by applyParams and read by createTemplate; if applyParams has not run, or its JSON
     * has no choices, the loop over it throws NullPointerException.
     */
    private List<String> choices;

    @Override
    public String generateParams(String oldParams) {
        ArgumentChecker.check(oldParams);

        Data data = new Data();
        // List order becomes option order; these four entries match choiceCount, though the
        // template receives one entity per entry, whatever the list length.
        data.choices = new ArrayList<>(Arrays.asList("62837192", "6283732", "62827192", "62951792"));

        return new Json().toJson(data, Data.class);
    }

    @Override
    public void applyParams(String newParams) {
        Data data = new Json().fromJson(Data.class, newParams);
        choices = data.choices;

        Resource[] res = new Resource[]{};
        setupStaticQon(res);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        // 1. 新建空模板
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, choiceCount, 2, 1);

        // 2. 题目描述
        qon.setDescription(getQonKey());

        // 3. 题干区域
        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setGravity(17);
        qon.contentPanel.addChild(image);

        // 4. 选项
        List<Entity> choices = new ArrayList<>();
        for (String c : this.choices) {
            Entity choice = qonFactory.createDefaultTextEntity(String.valueOf(c));
            choice.setMarginHorizontal(20);
            choice.setMarginVertical(20);
            choices.add(choice);
        }
        qon.setChoices(choices);

        return qon;
    }
}
