/*
 * Builds a four-choice question that shows one fixed image above choices loaded from the "answer",
 * "choice1", "choice2" and "choice3" assets. The params carry no data: generateParams returns an
 * empty Payload as JSON, and applyParams only parses it before calling setupStaticQon.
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

/**
 * 4个选项
 */
public class Ses038 extends ChoiceCircleGenerator {
    private static final int choiceCount = 4;
    /**
     * Index 0 is always "answer", so it is the first entity passed to setChoices. createTemplate
     * reads one name per choice, so the array length must equal choiceCount.
     */
    private String[] choiceNames = new String[]{
            "answer", "choice" + "1", "choice" + "2", "choice" + "3"};

    private final Asset imageAsset;

    public Ses038() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public String generateParams(String payloadJson) {
        ArgumentChecker.check(payloadJson);

        Payload model = new Payload();
        return new Json().toJson(model, Payload.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Json json = new Json();
        Payload params = json.fromJson(Payload.class, paramsJson);

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // 选项个数
        ChoiceCircleTemplate layout = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        layout.setDescription(getQonKey());

        Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
        image.setGravity(17);
        layout.contentPanel.addChild(image);


        List<Entity> list = new ArrayList<>();

        // 按照约定顺序
        String name = getGeneratorName();
        for (int i = 0; i < choiceCount; i++) {
            // Choice assets are built again on each createTemplate call, while imageAsset is
            // created once in the constructor.
            Asset asset = new Asset(name, choiceNames[i]);

            Entity choice = qonFactory.createSpriteFromTexture(asset.texture);
            list.add(choice);
        }

        layout.setChoices(list);

        return layout;
    }

    public static class Payload {
    }
}
