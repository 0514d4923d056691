/*
 * Builds a listening question that shows a fixed image and four choices: "answer", then "choice1"
 * to "choice3". createOpening formats the "listening" entry for the spoken instruction and its
 * description and the "sentence" entry for the audio to be heard. The params carry nothing: the
 * empty Payload is serialized, then parsed and ignored before setupStaticQon.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.speech.FormatResult;
import app.speech.Formatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 4个选项
 */
public class Ses045 extends ChoiceCircleGenerator {
    private static final int choiceCount = 4;
    /**
     * "answer" is at index 0 and so is always the first of the four entities handed to setChoices.
     * The array length has to equal choiceCount, because the template loop reads one name per
     * choice.
     */
    private String[] choiceNames = new String[]{
            "answer", "choice" + "1", "choice" + "2", "choice" + "3"};

    private final Asset imageAsset;

    public Ses045() {
        imageAsset = new Asset(getGeneratorName(), "image");
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        // 播放一开始的语音
        FormatResult listening = Formatter.format(getGeneratorName(), "listening");
        // 播放要听的语音
        FormatResult target = Formatter.format(getGeneratorName(), "sentence");

        // The voice paths and the description both come from the "listening" result, so the
        // instruction audio and its text are one entry. The "sentence" result feeds only the
        // listening assets.
        opening.setVoiceAssets(QonFactory.toVoicePaths(listening.getParts()));
        opening.setDescription(listening.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(target.getParts()));

        return opening;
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
            // A new Asset is created per choice on every createTemplate call, while imageAsset is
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
