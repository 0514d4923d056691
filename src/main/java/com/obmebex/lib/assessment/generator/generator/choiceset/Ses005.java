/*
 * Builds a four-option choice question made only of pictures: a prompt image plus option images
 * named "answer", "choice1", "choice2" and "choice3" under this generator's name. Since the params
 * object is empty, generateParams and applyParams carry no state, and applyParams just calls
 * setupStaticQon. createTemplate assembles the images.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses005 extends ChoiceCircleGenerator {

    private final static int choiceCount = 4;
    /**
     * The options come from this fixed array rather than from params, so they never vary between
     * questions.
     */
    private String[] choiceNames = {"answer","choice1","choice2","choice3"};
    private final Asset imageAsset;

    public Ses005() {
        imageAsset = new Asset(getGeneratorName(),"image");
    }

    /**
     * Empty by design of the shown code, so serialized params hold no values.
     */
    public static class ChoiceData{

    }

    @Override
    public String generateParams(String orgQid) {
        ArgumentChecker.check(orgQid);
        ChoiceData choiceData = new ChoiceData();
        return new Json().toJson(choiceData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        // Nothing is read from the parsed object; only setupStaticQon changes state.
        ChoiceData choiceData = new Json().fromJson(ChoiceData.class, params);
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory,choiceCount,1);
        template.setDescription(getQonKey());
        Entity img =  qonFactory.createSpriteFromTexture(imageAsset.texture);
        img.setGravity(17);
        template.contentPanel.addChild(img);

        String genName = getGeneratorName();
        List<Entity> contents = new ArrayList<>();
        for (String num: choiceNames){
            // Each option image is resolved from the generator name and the array entry, keeping
            // array order in setChoices.
            Asset asset = new Asset(genName,num);
            contents.add(qonFactory.createSpriteFromTexture(asset.texture));
        }
        template.setChoices(contents);
        return template;
    }

}
