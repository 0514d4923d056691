/*
 * Builds a four-choice circle question about internal organs. generateParams samples four of six
 * organ keys, shuffles them and serializes them as JSON; applyParams reads that list back into
 * parts and calls setupStaticQon; createTemplate turns parts into one large image plus four
 * labelled option sprites. applyParams must run before createTemplate, because parts stays null
 * until then.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.body.parts.BodyPartLookup;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Body014 extends ChoiceCircleGenerator {

    private final String brainKey = "brain";
    private final String heartKey = "heart";
    private final String kidneyKey = "kidney";
    private final String liverKey = "liver";
    private final String lungKey = "lung";
    private final String stomachKey = "stomach";

    private final int choiceCount = 4;
    /**
     * Organ keys in display order, set only by applyParams; the first entry also chooses the large
     * image.
     */
    private List<String> parts;

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);

        String[] keys = {brainKey, heartKey, kidneyKey, liverKey, lungKey, stomachKey};
        List<String> keyList = Arrays.asList(keys);

        // Draws choiceCount keys from the six; the copy into an ArrayList gives the shuffle a list
        // it can rearrange, whatever kind of list sample returns.
        List<String> result = new ArrayList<>(ListUtil.sample(keyList, choiceCount));

        ArrayUtil.shuffle(result);

        // The payload holds only the chosen key list, so a stored payload rebuilds the same
        // choices in the same order.
        ChoiceData payload = new ChoiceData();
        payload.choices = result;
        Json json = new Json();
        return json.toJson(payload, ChoiceData.class);
    }

    @Override
    public void applyParams(String qonPayload) {
        Json json = new Json();
        ChoiceData payload = json.fromJson(ChoiceData.class, qonPayload);
        parts = payload.choices;
        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate circle = new ChoiceCircleTemplate(qonFactory, choiceCount, 3, 1);
        circle.setDescription(getQonKey());

        // 大图
        String category = getGeneratorName();
        // Since the list was shuffled, index 0 is a random pick; for example, parts [lung, heart,
        // liver, brain] loads the asset named "body_lung".
        String specialPartKey = parts.get(0);
        Asset headAsset = new Asset(category, "body_" + specialPartKey);

        Entity headImage = qonFactory.createSpriteFromTexture(headAsset.texture);
        headImage.setGravity(17);

        circle.contentPanel.addChild(headImage);

        List<Entity> options = new ArrayList<>();
        // Only the first choiceCount entries are read, so a payload with fewer than four keys
        // makes parts.get throw IndexOutOfBoundsException.
        for (int i = 0; i < choiceCount; i++) {
            String partKey = parts.get(i);

            Asset partAsset = new Asset(category, partKey);
            Entity part = qonFactory.createSpriteFromTexture(partAsset.texture);
            part.setGravity(17);
            options.add(part);

            // The label text comes from BodyPartLookup for the same key that named the sprite's
            // asset, so image and label stay paired.
            putEntityLabel(part, BodyPartLookup.findBodyPart(partKey));
        }

        circle.setChoices(options);

        return circle;
    }

    public static class ChoiceData {
        List<String> choices;
    }

}
