/*
 * Builds a counting memory question: twelve shape sprites of five kinds are drawn in shuffled
 * order into a RandomLayout on a scene, a curtains animation is added to the same frame, and the
 * choices are numbers. generateParams picks a row of countTable, shuffles which shape gets each
 * count and builds the number choices, storing both as JSON. applyParams decodes that, builds one
 * asset per source and sets up the question with the first source's shape. createTemplate draws
 * the shapes from sources and sets the frame and curtains ids that createOpening reads afterwards.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.RandomLayout;

import app.asset.catalog.WordLexicon;
import app.assessment.model.IntPair;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Memory004 extends ChoiceCircleGenerator {

    private final String generatorId = "memory004";

    /**
     * sources pairs a shape index (first) with how many copies to draw (second), one pair per
     * slot; choices holds the number options with the correct count at index 0.
     */
    public static class SourceChoiceState {
        List<IntPair> sources;
        List<Integer> choices;
    }

    private Asset[] shapeAssets;
    /**
     * Indexed in parallel with shapeNames: the same shape index picks both the drawn asset name
     * and the resource passed to setupStaticQon.
     */
    private final Resource[] shapeSources = new Resource[]{
        WordLexicon.WORD_469, WordLexicon.WORD_262, WordLexicon.WORD_313, WordLexicon.WORD_730, WordLexicon.WORD_665
    };
    private final String[] shapeNames = new String[]{
            "circle", "triangle", "pentagon", "square", "star"
    };

    private Asset curtainsAsset = new Asset(generatorId, "curtains");
    private Asset sceneAsset = new Asset(generatorId, "scene");

    private String questionTemplate = "图中有几个%s";

    // 形状数量
    private int[][] countTable = {
            {4, 2, 2, 2, 2},
            {4, 3, 2, 2, 1},
            {4, 3, 3, 1, 1},
            {3, 3, 3, 2, 1},
            {3, 3, 2, 2, 2}
    };

    /**
     * Only the y values are used: createTemplate shifts the shape panel by 329 - 319 = 10.
     */
    private Vector2 baseOffset = new Vector2(598.5f, 319);
    private Vector2 targetOffset = new Vector2(602.56f, 329);
    private List<IntPair> sources;
    private List<Integer> choices;
    private String questionId;

    private String doorId;

    /**
     * Must match the five entries of each countTable row and of shapeNames, since the generated
     * sources index both up to this count.
     */
    private final int sourceCount = 5;
    private final int choiceCount = 4; // 选项数量

    /**
     * Passed to the opening as its seconds value.
     */
    private final int duration = 30;

    public Memory004() {

    }

    @Override
    public QuestionOpening createOpening() {
        SpineQuestionOpening opening = new SpineQuestionOpening();

        FormatResult result = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(result.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(result.getParts()));

        opening.setViewName(questionId);
        opening.setSpineNames(new String[]{doorId});
        opening.setSeconds(duration);

        return opening;
    }

    @Override
    public String generateParams(String prevParams) {
        ArgumentChecker.check(prevParams);

        // Every countTable row has five counts summing to 12, and its first count (3 or 4) is the
        // one asked about; for example row 1, {4, 3, 2, 2, 1}, makes the first shuffled shape
        // appear four times and 4 the correct choice.
        int templateId = ArrayUtil.randomInt(countTable.length);

        // Shuffling the shape indices decides which shape receives which count, so the same row
        // can ask about a different shape each time.
        List<Integer> sourceIds = ListUtil.range(0, sourceCount);
        ArrayUtil.shuffle(sourceIds);

        List<Integer> choiceList = new ArrayList<>();
        // 添加正确选项
        int first = countTable[templateId][0];
        choiceList.add(first);
        // 添加错误选项
        List<Integer> possibleWrongAnswer = ListUtil.range(1, choiceCount, true);

        // Wrong answers are sampled from a small range of counts, with the correct count handed to
        // sample in a singleton list as its third argument.
        List<Integer> wrongAnswers = ListUtil.sample(possibleWrongAnswer, choiceCount - 1, Collections.singletonList(first));

        choiceList.addAll(wrongAnswers);

        List<IntPair> ret = new ArrayList<>();
        // Pairs the i-th shuffled shape with the i-th count of the chosen row, so sourceIds must
        // not be longer than the row's five entries.
        for (int i = 0; i < sourceIds.size(); i++) {
            ret.add(new IntPair(sourceIds.get(i), countTable[templateId][i]));
        }

        SourceChoiceState state = new SourceChoiceState();
        state.sources = ret;
        state.choices = choiceList;

        Json json = new Json();
        return json.toJson(state, SourceChoiceState.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();
        SourceChoiceState state = json.fromJson(SourceChoiceState.class, params);

        sources = state.sources;
        choices = state.choices;

        // shapeAssets[i] follows the order of sources, so createTemplate can use the same index i
        // for a pair and its asset.
        shapeAssets = new Asset[sourceCount];

        for (int i = 0; i < sourceCount; i++) {
            IntPair sourcePair = sources.get(i);
            String shapeName = shapeNames[sourcePair.first];

            Asset assets = new Asset(generatorId, shapeName);
            shapeAssets[i] = assets;
        }

        // The question uses the shape of sources.get(0), the same pair whose count generateParams
        // placed first in choices.
        setupStaticQon(
                shapeSources[sources.get(0).first]
        );
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate view = new ChoiceCircleTemplate(qonFactory, 4, 1);

        view.setDescription(getQonKey());

        FrameLayout layout = new FrameLayout();
        // A new UUID is made on every call, so createOpening must run after the template it should
        // refer to.
        questionId = UUID.randomUUID().toString();
        layout.setGravity(17);
        layout.setId(questionId);

        view.contentPanel.addChild(layout);

        Entity placeholder = qonFactory.createPlaceholder();
        placeholder.setWidth(601);
        placeholder.setHeight(416);
        placeholder.setGravity(17);

        layout.addChild(placeholder);

        Entity scene = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
        scene.setGravity(17);
        layout.addChild(scene);

        // The shapes go into a 465 by 345 RandomLayout inside the frame, shifted in y by the
        // 10-unit difference between targetOffset and baseOffset.
        RandomLayout panel = new RandomLayout();
        panel.setGravity(17);
        layout.addChild(panel);
        panel.setLayoutWidth(465);
        panel.setLayoutHeight(345);
        panel.setOffsetY(targetOffset.y - baseOffset.y);

        List<Entity> choiceList = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {

            // Adds one sprite per counted copy, so the panel receives as many shapes as the row's
            // total, twelve for every row of countTable.
            for (int count = 0; count < sources.get(i).second; count++) {
                Entity shape = qonFactory.createSpriteFromTexture(shapeAssets[i].atlas);
                shape.setGravity(17);
                shape.setMargin(3);
                choiceList.add(shape);
            }
        }

        // 打乱choiceList
        ArrayUtil.shuffle(choiceList);
        // The list was shuffled first, so shapes of one kind are not added to the panel as one
        // consecutive block.
        for (Entity entity : choiceList) {
            panel.addChild(entity);
        }

        // The curtains animation is added to the frame after the shape panel, and its id is kept
        // so that createOpening can name it.
        Entity curtainsAnimation = qonFactory.createSpineAnimation(curtainsAsset.getSkeletonPath());
        curtainsAnimation.setGravity(17);
        this.doorId = curtainsAnimation.getId();
        layout.addChild(curtainsAnimation);

        List<Entity> pickList = new ArrayList<>();
        // Each count becomes a number entity in the stored order, so the correct count stays
        // first.
        for (Integer choice : choices) {
            Entity pickTemplate = qonFactory.createNumberTextDefault(choice);
            pickTemplate.setGravity(17);
            pickList.add(pickTemplate);
        }

        view.setChoices(pickList);

        return view;
    }

}
