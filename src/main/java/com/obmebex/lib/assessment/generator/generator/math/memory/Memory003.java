/*
 * Builds a memory question in which four animals stand in a row, each slot with its own door
 * animation, and the answer choices are the same four animal sprites. generateParams draws a
 * random animal order and a question number and serializes them with libGDX Json. applyParams
 * decodes that string, reorders the animal assets and sets up the question, and createTemplate
 * builds the row and the choices from that state. createTemplate must run after applyParams,
 * because it reads shuffledAssets and questionNo, and before createOpening, which reads the panel
 * id and door ids that createTemplate assigns.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Memory003 extends ChoiceCircleGenerator {

    private final String generatorId = "memory003";

    /**
     * Serialized parameters of one question: order is the permutation applied to animalAssets, and
     * questionNo indexes questionOption; generateParams writes both and applyParams reads them
     * back.
     */
    public static class ShuffleState {
        int questionNo;
        List<Integer> order;
    }

    private String[] animalNames = {"cat", "frog", "owl", "pig"};
    private Asset sceneAsset = new Asset(generatorId, "scene");
    private Asset doorAsset = new Asset(generatorId, "door");

    private String questionText = "刚刚出现的动物哪只在最左边？";

    private float sceneWidth = 28F;
    private float sceneOffsetY = 10;
    private float animalOffsetY = 15;

    // 选项顺序
    private int[] questionOption = new int[]{0, 3, 1, 2};

    /**
     * One asset per entry of animalNames, built in the same order in the constructor, so the
     * indices in the stored order refer to positions in this array.
     */
    private Asset[] animalAssets;

    /**
     * Both are set by createTemplate and read by createOpening, so they stay null until a template
     * has been built.
     */
    private String questionId;
    private String[] doorIds;

    /**
     * Must be below questionOption.length (4), because createTemplate uses it as an index into
     * that array.
     */
    private int questionNo;

    private List<Asset> shuffledAssets;

    private final int choiceCount = 4;
    private final int optionCount = 4;

    public Memory003() {
        animalAssets = new Asset[animalNames.length];

        for (int i = 0; i < animalNames.length; i++) {
            animalAssets[i] = new Asset(generatorId, animalNames[i]);
        }
    }

    @Override
    public QuestionOpening createOpening() {
        // The opening points at the row panel through its id and at all four door animations
        // through the ids collected in createTemplate.
        SpineQuestionOpening opening = new SpineQuestionOpening();

        FormatResult result = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(result.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(result.getParts()));

        opening.setViewName(questionId);
        opening.setSpineNames(doorIds);
        opening.setSeconds(15);

        return opening;
    }

    @Override
    public String generateParams(String prevParams) {
        ArgumentChecker.check(prevParams);

        // The shuffled index list becomes the animal order; it must have one entry for each of the
        // four animal assets, since createTemplate reads shuffledAssets at every slot.
        List<Integer> valueList = ListUtil.range(0, optionCount - 1, true);
        ArrayUtil.shuffle(valueList);

        ShuffleState shuffleState = new ShuffleState();
        shuffleState.order = valueList;
        shuffleState.questionNo = ArrayUtil.randomInt(choiceCount);

        Json json = new Json();
        return json.toJson(shuffleState, ShuffleState.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();
        ShuffleState shuffleState = json.fromJson(ShuffleState.class, params);

        List<Integer> shuffledList = shuffleState.order;
        questionNo = shuffleState.questionNo;
        // Arrays.asList wraps animalAssets so ListUtil.reorder can rearrange it by the decoded
        // order; shuffledAssets.get(i) is then the animal shown in slot i.
        shuffledAssets = ListUtil.reorder(Arrays.asList(animalAssets), shuffledList);

        setupQon(CharSupport.fromIndex(questionNo));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate view = new ChoiceCircleTemplate(qonFactory, 4, 1);

        view.setDescription(getQonKey());

        HorizontalLayout panel = new HorizontalLayout();

        // A new UUID is made on every call, so createOpening has to run after the template it
        // should refer to.
        questionId = UUID.randomUUID().toString();
        panel.setGravity(17);
        panel.setId(questionId);
        view.contentPanel.addChild(panel);

        // One door per slot, and each door's id is recorded so that the opening can address every
        // door animation.
        doorIds = new String[animalAssets.length];
        for (int i = 0; i < animalAssets.length; i++) {
            FrameLayout layout = new FrameLayout();
            layout.setGravity(17);
            panel.addChild(layout);

            Entity placeHolder = qonFactory.createPlaceholder();
            placeHolder.setGravity(81);
            placeHolder.setWidth(212);
            placeHolder.setHeight(178);
            layout.addChild(placeHolder);

            Entity door = qonFactory.createSpineAnimation(doorAsset.getSkeletonPath());
            door.setGravity(81);
            doorIds[i] = door.getId();
            layout.addChild(door);

            Entity scene = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
            scene.setGravity(81);
            // Scene and animal share the same x offset and differ only in y offset (10 against
            // 15).
            scene.setOffsetX(sceneWidth);
            scene.setOffsetY(sceneOffsetY);
            layout.addChild(scene);

            Entity animal = qonFactory.createSpriteFromTexture(shuffledAssets.get(i).atlas);
            animal.setGravity(81);
            animal.setOffsetX(sceneWidth);
            animal.setOffsetY(animalOffsetY);

            layout.addChild(animal);
        }

        // Choices are built in slot order, so before the swap choice i is the animal in slot i.
        List<Entity> choiceList = new ArrayList<>();
        for (int i = 0; i < animalAssets.length; i++) {
            Entity animal = qonFactory.createSpriteFromTexture(shuffledAssets.get(i).atlas);
            animal.setGravity(17);
            choiceList.add(animal);
        }

        // Swaps the first choice with the one at questionOption[questionNo]; for example
        // questionNo 1 gives questionOption[1] = 3, so the animals at positions 0 and 3 trade
        // places before sortKeepingFirst reorders the list.
        ListUtil.swap(choiceList, 0, questionOption[questionNo]);
        FirstFixedSorter.<Entity>sortKeepingFirst(choiceList);
        view.setChoices(choiceList);

        return view;
    }

}
