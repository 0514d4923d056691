/*
 * Builds a listening pick-one question about body parts. generateParams samples four of the seven
 * part names, shuffles them and stores them as JSON. applyParams restores the list, takes its
 * first name as the answer and calls setupStaticQon. createOpening voices the question and the
 * answer name. createTemplate shows a labelled picture for each name in a second, separately
 * shuffled order. Both methods read fields set by applyParams, so it must run before them.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.body.parts.BodyPartLookup;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Body007 extends PickOneGenerator {

    /**
     * Each name is used three ways: as an asset name under this generator, as a Formatter key for
     * the spoken answer, and as the key passed to BodyPartLookup for the label.
     */
    private final String[] bodyPartNames = {"eye", "nose", "mouth", "ear", "tooth", "hand", "tongue"};

    private List<String> choiceList;
    private String answerName;

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult question = Formatter.format(getGeneratorName(), "listening");
        // The answer name is the format key here, so the listening audio depends only on which
        // name applyParams picked as the answer.
        FormatResult listening = Formatter.format(getGeneratorName(), answerName);

        opening.setVoiceAssets(QonFactory.toVoicePaths(question.getParts()));
        opening.setDescription(question.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(listening.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String requestParams) {
        ArgumentChecker.check(requestParams);

        List<String> list = ListUtil.sample(Arrays.asList(bodyPartNames), 4);
        // After this shuffle, applyParams treats the first element as the answer. That makes the
        // answer a random one of the four sampled names.
        ArrayUtil.shuffle(list);

        Body007Data data = new Body007Data();
        data.choices = list;
        return new Json().toJson(data, Body007Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Body007Data data = json.fromJson(Body007Data.class, params);
        choiceList = data.choices;
        // The answer is identified only by being first in the stored list, so any change to the
        // list order changes the answer.
        answerName = choiceList.get(0);

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        // This local list hides the field of the same name. It keeps the stored order, so the
        // answer's sprite is its first element.
        List<Entity> choiceList = new ArrayList<>();
        String generatorName = getGeneratorName();
        for (String choiceName : this.choiceList) {
            Asset asset = new Asset(generatorName, choiceName);
            SpriteEntity choiceImage = qonFactory.createSpriteFromTexture(asset.texture);
            choiceImage.setGravity(17);
            choiceList.add(choiceImage);
            putEntityLabel(choiceImage, BodyPartLookup.findBodyPart(choiceName));
        }

        List<Entity> images = new ArrayList<>();
        images.addAll(choiceList);

        // Only this copy is shuffled for display, so choiceList still has the answer first when it
        // is passed to applyEntities.
        ArrayUtil.shuffle(images);

        // 选择项面板
        HorizontalLayout pickPanel = new HorizontalLayout();
        pickPanel.setGravity(17);
        template.contentPanel.addChild(pickPanel);

        for (Entity choiceImage : images) {
            choiceImage.setMarginLeft(20);
            choiceImage.setMarginRight(20);
            pickPanel.addChild(choiceImage);
        }

        template.applyEntities(choiceList);
        template.bindPickingPanel(pickPanel);

        return template;
    }

    /**
     * Its only field, choices, is the JSON key; libGDX Json fills it by name when params are read
     * back.
     */
    public static class Body007Data {
        List<String> choices;
    }
}
