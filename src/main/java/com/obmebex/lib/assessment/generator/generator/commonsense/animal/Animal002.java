/*
 * Builds a listening pick-one question: the opening plays audio for one animal, and the learner
 * picks that animal's picture from four. generateParams samples four names from animalPool,
 * shuffles them and stores them as JSON. applyParams restores that list, and both createTemplate
 * and createOpening read it, so applyParams must run first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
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

public class Animal002 extends PickOneGenerator {

    /**
     * Each name also serves as an asset name in createTemplate and as a Formatter key in
     * createOpening.
     */
    private final String[] animalPool = {"bee", "chicken", "cow", "elephant", "fish", "frog", "horse", "lion", "sheep", "snail", "snake", "tiger"};
    private List<String> animals;

    @Override
    public String generateParams(String randomHolder) {
        ArgumentChecker.check(randomHolder);
        List<String> selectedAnimals = ListUtil.sample(Arrays.asList(animalPool), 4);
        // The sample is copied into a new ArrayList and the shuffle runs on that copy. After the
        // shuffle, element 0, which createOpening plays, is a random one of the four.
        selectedAnimals = new ArrayList<>(selectedAnimals);
        ArrayUtil.shuffle(selectedAnimals);

        AnimalSelection animalSelection = new AnimalSelection();
        animalSelection.animals = selectedAnimals;

        Json json = new Json();
        return json.toJson(animalSelection, AnimalSelection.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AnimalSelection animalSelection = json.fromJson(AnimalSelection.class, params);

        animals = animalSelection.animals;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        // 创建单选模板
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        // answerEntitySet keeps the order of animals, so its first entity shows the animal that
        // createOpening uses as the reference.
        List<Entity> answerEntitySet = new ArrayList<>();
        String pkg = getGeneratorName();

        for (String animal : animals) {
            Asset asset = new Asset(pkg, animal);
            SpriteEntity entity = qonFactory.createSpriteFromTexture(asset.texture);
            entity.setGravity(17);
            answerEntitySet.add(entity);
        }

        // 显示顺序
        List<Entity> showEntitySet = new ArrayList<>();
        // A separate list carries its own shuffle for the on-screen order, which leaves the order
        // of answerEntitySet untouched.
        showEntitySet.addAll(answerEntitySet);
        ArrayUtil.shuffle(showEntitySet);

        // 设置题目面板布局(居中对齐)
        HorizontalLayout contentPanelRootLayout = new HorizontalLayout();
        contentPanelRootLayout.setGravity(17);
        template.contentPanel.addChild(contentPanelRootLayout);

        for (Entity entity : showEntitySet) {
            // A margin of 20 on each side spaces the four pictures along the centred row.
            entity.setMarginLeft(20f);
            entity.setMarginRight(20f);
            contentPanelRootLayout.addChild(entity);
        }

        template.applyEntities(answerEntitySet);
        template.bindPickingPanel(contentPanelRootLayout);
        return template;
    }

    public static class AnimalSelection {
        List<String> animals;
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening listeningQuestionOpening = new ListeningQuestionOpening();
        // The first stored animal is the reference. One Formatter result supplies the spoken
        // instruction and its text, and the other supplies the voice assets for the animal to be
        // recognised.
        String reference = animals.get(0);
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        FormatResult referFormatResult = Formatter.format(getGeneratorName(), reference);
        listeningQuestionOpening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        listeningQuestionOpening.setDescription(formatResult.getText());
        listeningQuestionOpening.setListeningAssets(QonFactory.toVoicePaths(referFormatResult.getParts()));
        return listeningQuestionOpening;
    }
}
