/*
 * Builds a four-option choice-circle question from image assets. generateParams picks one of
 * assetCount sets and saves only that set number as JSON. applyParams restores the number and
 * calls setupStaticQon. createTemplate then loads the set's question image and four answer images
 * from the generator's asset group. createTemplate reads the assetNo field, which stays 0 until
 * applyParams has run, so that call must come first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyin020 extends ChoiceCircleGenerator {
    /**
     * Used both as the number of answer images loaded and as the option count passed to the
     * template, so each set folder needs answer_1 up to answer_4.
     */
    private final int optionCount = 4;
    private final int assetCount = 2;
    /**
     * Set chosen for this question; read only by createTemplate.
     */
    private int assetNo;
    private List<String> choiceWords = new ArrayList<>();

    public Pinyin020() {

    }

    /**
     * The JSON form of this holder is the whole saved state; libGDX Json fills the package-private
     * field by reflection.
     */
    public static class Pinyin020SaveData {
        int assetNo;
    }

    @Override
    public String generateParams(String kid) {
        ArgumentChecker.check(kid);
        // The local assetNo hides the field, so the drawn number reaches the field only through
        // the saved JSON and applyParams.
        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        ArrayUtil.shuffle(choiceWords);
        Pinyin020SaveData data = new Pinyin020SaveData();
        data.assetNo = assetNo;
        return new Json().toJson(data, Pinyin020SaveData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pinyin020SaveData data = new Json().fromJson(Pinyin020SaveData.class, parameter);
        assetNo = data.assetNo;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 1);
        template.setDescription(getQonKey());

        String assetGroup = getGeneratorName();
        // The question path is "<set>/question" inside the generator's group, so set 2 loads
        // "2/question".
        Asset questionAsset = new Asset(assetGroup, assetNo + "/question");
        SpriteEntity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
        // 17 = center
        question.setGravity(17);
        template.contentPanel.addChild(question);

        List<Object> choices = new ArrayList<>();
        // choiceNo is 1-based, so set 2 yields 2/answer_1 through 2/answer_4.
        for (int i = 0; i < optionCount; i++) {
            int choiceNo = i + 1;
            choices.add(new Asset(assetGroup, assetNo + "/answer_" + choiceNo));
        }

        List<Entity> choiceEntities = new ArrayList<>();
        for (Object asset : choices) {
            // The list is typed Object, so each entry is cast back to Asset to reach its texture.
            SpriteEntity choiceEntity = qonFactory.createSpriteFromTexture(((Asset) asset).texture);
            choiceEntity.setMarginLeft(30);
            choiceEntity.setMarginRight(30);
            choiceEntities.add(choiceEntity);
        }
        template.setChoices(choiceEntities);

        return template;
    }
}
