/*
 * Asks the learner which of three pictures shows a named shape. At construction a map is filled
 * from type key to a word resource and a numbered asset pool. generateParams picks a key, takes
 * one random asset from that group as the answer and one random asset from each of two other
 * groups, then serializes the key and the choices. applyParams restores the choices and sets up
 * the text from the group's word. createTemplate shows the three pictures in a shuffled grid.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape006 extends PickOneGenerator {
    /**
     * HashMap iteration order is unspecified, so the random default key and the pool list in
     * generateParams follow that order, not the order of insertion.
     */
    private Map<String, ShapeGroup> shapeGroups;
    private static class ShapeGroup {
        Resource name;
        Asset[] assets;

        public ShapeGroup(Resource name, Asset[] assets) {
            this.name = name;
            this.assets = assets;
        }
    }

    private final int choiceCount = 3;

    private final String questionFormat = "下面哪个物体是%s？";

    private final Asset[] circleAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/%d", 1, 10, true);

    private final Asset[] rectangleAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/%d", 1, 8, true);

    private final Asset[] triangleAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/%d", 1, 5, true);
    {
        // Each key maps to the word passed to setupStaticQon and the pool that answers for that
        // key are drawn from.
        shapeGroups = new HashMap<String, ShapeGroup>();
        shapeGroups.put("circle", new ShapeGroup(WordLexicon.WORD_469, circleAssets));
        shapeGroups.put("triangle", new ShapeGroup(WordLexicon.WORD_262, triangleAssets));
        shapeGroups.put("rectangle", new ShapeGroup(WordLexicon.WORD_1057, rectangleAssets));
    }

    @Override
    public String generateParams(String params) {
        JsonValue args = ArgumentChecker.check(params);
        // The key set is copied into a list to draw the random default. A supplied questionType
        // must be one of the map keys for the lookup below to find a group.
        String questionType = args.getString("questionType", ArrayUtil.randomElement(new ArrayList<String>(shapeGroups.keySet())));

        ShapeGroup answerShapeGroup = shapeGroups.get(questionType);

        // draw picture
        Question question = new Question();
        question.questionType = questionType;

        // Collects all three pools as candidates, including the answer's own pool.
        List<Asset[]> wrongPicturePools = new ArrayList<Asset[]>();
        for (ShapeGroup e : shapeGroups.values()) {
            wrongPicturePools.add(e.assets);
        }

        List<Asset> rights = new ArrayList<Asset>();
        rights.add(ArrayUtil.randomElement(answerShapeGroup.assets));

        // The answer's own pool is passed as the third argument to sample, naming it as the pool
        // to leave out. With three groups, the two wrong pictures then come from the two other
        // groups.
        List wrongPools = new ArrayList<Asset[]>();
        wrongPools.add(answerShapeGroup.assets);
        List<Asset[]> wrongs = ListUtil.sample(wrongPicturePools, 2, wrongPools);
        // Takes one random asset from each chosen wrong pool, appended after the answer at index
        // 0.
        for (Asset[] wrong : wrongs) {
            rights.add(ArrayUtil.randomElement(wrong));
        }

        FirstFixedSorter.sortKeepingFirst(rights);
        question.choices = rights;

        String rawQuestion = new Json().toJson(question, Question.class);
        return rawQuestion;
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Question question = json.fromJson(Question.class, params);
        String questionType = question.questionType;
        choices = question.choices;
        // The key comes from the payload written by generateParams, so it matches a map entry.
        setupStaticQon(shapeGroups.get(questionType).name);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate pot = new PickOneTemplate(qonFactory);
        pot.setDescription(getQonKey());

        List<Entity> choiceEntities = new ArrayList<Entity>();
        for (Asset choice : choices) {
            FrameLayout frame = new FrameLayout();
            frame.setGravity(17);

            Entity choiceEntity = qonFactory.createSpriteFromTexture(choice.texture);
            choiceEntity.setGravity(17);
            frame.addChild(choiceEntity);

            // These frames are 60 by 60, smaller than the frames in the two-choice generator, to
            // fit three choices.
            frame.setWidth(60f);
            frame.setHeight(60f);
            choiceEntities.add(frame);
        }

        List<Integer> indexes = ListUtil.range(0, choiceEntities.size());
        ArrayUtil.shuffle(indexes);
        List<Entity> orderedEntities = ListUtil.reorder(choiceEntities, indexes);

        TableLayout content = qonFactory.layoutTable(orderedEntities, 3, 50f);
        content.setGravity(17);

        pot.contentPanel.addChild(content);

        // applyEntities receives the entities in generation order, while the table holds the
        // shuffled order.
        pot.applyEntities(choiceEntities);
        pot.bindPickingPanel(content);
        return pot;
    }

    private List<Asset> choices;

    public static class Question {
        String questionType;

        List<Asset> choices;
    }
}
