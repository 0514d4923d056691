/*
 * Builds a listening pick-one question over body-part pictures. generateParams samples four names
 * from parts and shuffles them. applyParams stores the list and takes its first name as the
 * answer, which createOpening turns into the spoken prompt. createTemplate builds one labelled
 * sprite per name and keeps these in choice order for the template, while the row on screen shows
 * a separately shuffled copy.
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
import app.core.util.check.ArgumentChecker;
import app.speech.FormatResult;
import app.speech.Formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用鼠标/手指点击您听到的名字。
 */
public class Body002 extends PickOneGenerator {

    /**
     * JSON form of one question; the first entry of choices becomes the answer.
     */
    public static class ChoiceAnswer {

        /** 选择物,从左向右 */
        List<String> choices;

    }

    /** 所有身体部分 */
    private final String[] parts = new String[] { "eye", "nose", "mouth", "ear", "hand", "foot" };

    private List<String> choices;

    /**
     * Set in applyParams from choices.get(0), then read by createOpening.
     */
    private String answer;

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        String prefix = getGeneratorName();

        // listeningPre is formatted from the fixed "listening" key and supplies both the spoken
        // intro and the description text. listeningPost is formatted from the answer name and
        // supplies the audio to listen to. This reads answer, which only applyParams sets.
        FormatResult listeningPre = Formatter.format(prefix, "listening");
        FormatResult listeningPost = Formatter.format(prefix, answer);

        opening.setVoiceAssets(QonFactory.toVoicePaths(listeningPre.getParts()));
        opening.setDescription(listeningPre.getText());

        opening.setListeningAssets(QonFactory.toVoicePaths(listeningPost.getParts()));

        return opening;
    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        // Sampling four of the six names and then shuffling decides which name lands first, and so
        // which becomes the answer.
        List<String> list = ListUtil.sample(Arrays.asList(this.parts), 4);
        ArrayUtil.shuffle(list);

        ChoiceAnswer quest = new ChoiceAnswer();
        quest.choices = list;
        return new Json().toJson(quest, ChoiceAnswer.class);
    }

    @Override
    public void applyParams(String parameter) {
        ChoiceAnswer quest = new Json().fromJson(ChoiceAnswer.class, parameter);

        this.choices = quest.choices;
        // Index 0 is the answer, so choices must not be empty; e.g. choices [nose, ear, eye, foot]
        // makes "nose" the answer.
        this.answer = this.choices.get(0);

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> entities = new ArrayList<>();
        String prefix = getGeneratorName();

        for (String name : choices) {
            Asset asset = new Asset(prefix, name);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setLayoutGravity(17);
            entities.add(entity);

            // Each sprite is labelled with BodyPartLookup's result for its name.
            putEntityLabel(entity, BodyPartLookup.findBodyPart(name));
        }

        // The shuffle works on a copy, so entities keeps choices order with the answer sprite at
        // index 0 when passed to applyEntities.
        List<Entity> viewEntities = new ArrayList<>();
        viewEntities.addAll(entities);
        ArrayUtil.shuffle(viewEntities);

        HorizontalLayout layoutContent = new HorizontalLayout();
        layoutContent.setLayoutGravity(17);
        template.contentPanel.addChild(layoutContent);

        for (Entity entity : viewEntities) {
            entity.setMarginLeft(20);
            entity.setMarginRight(20);

            layoutContent.addChild(entity);
        }

        template.applyEntities(entities);
        template.bindPickingPanel(layoutContent);

        return template;
    }
}
