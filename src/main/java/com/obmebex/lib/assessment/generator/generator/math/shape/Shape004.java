/*
 * Builds a two-choice shape question in which one picture comes from a "better" asset group and
 * the other from a "worse" group, then shows the two pictures in a shuffled grid. generateParams
 * picks a question type, either from the arguments or at random. It chooses the two groups for
 * that type, takes one random asset from each, and serializes a Question to JSON. applyParams
 * reads that JSON back, stores the choices in the shared choices field and calls setupQon with the
 * type. createTemplate reads choices, so it must run after applyParams.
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
import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Shape004 extends PickOneGenerator {

    private final int choiceCount = 2;

    private final Asset[] roundAssets = AssetArrays.ShapeAssets.BasicShape.circles;

    private final Asset[] sidesAssets = AssetArrays.ShapeAssets.BasicShape.triangles;

    private final Asset[] polygonAssets = ArrayUtil.concat(AssetArrays.ShapeAssets.BasicShape.squares, AssetArrays.ShapeAssets.BasicShape.rectangles, AssetArrays.ShapeAssets.BasicShape.trapezoids);

    private final Asset[] cornersAssets = AssetArrays.ShapeAssets.BasicShape.pentagons;

    private final Asset[] lessCornersAssets = AssetArrays.ShapeAssets.BasicShape.hexagons;

    private final Asset[] moreCornersAssets = AssetArrays.ShapeAssets.BasicShape.regulars;

    /**
     * Groups are ordered so that a higher index counts as the larger group. The comparison types
     * pick two distinct indexes into this array, so reordering it changes which picture is
     * correct.
     */
    private final Asset[][] assetGroups = new Asset[][] {roundAssets, sidesAssets, polygonAssets, cornersAssets, lessCornersAssets, moreCornersAssets};

    /**
     * Holds every group except the round one. The round and polygon types can then set the round
     * group against any other group without drawing round twice.
     */
    private final Asset[][] mixedGroups = new Asset[][] {sidesAssets, polygonAssets, cornersAssets, lessCornersAssets, moreCornersAssets};

    private final String moreSidesType = "more_sides";

    private final String lessSidesType = "less_sides";

    private final String moreCornersType = "more_corners";

    private final String lessCornersType = "less_corners";

    private final String polygonType = "polygon";

    private final String roundType = "round";

    /**
     * Pool for the random default type, used when the arguments give no questionType.
     */
    private final String[] questionTypes = new String[] {moreSidesType, lessSidesType, moreCornersType, lessCornersType, polygonType, roundType};

    @Override
    public String generateParams(String params) {
        // A questionType key in the parsed arguments overrides the random default.
        JsonValue args = ArgumentChecker.check(params);
        String questionType = args.getString("questionType", ArrayUtil.randomElement(questionTypes));

        Question question = new Question();
        question.questionType = questionType;

        // draw picture
        Asset[] better = null;
        Asset[] worse = null;

        // For the round type the round group is correct and one of the five other groups supplies
        // the wrong picture. The polygon type below swaps these two roles.
        if (questionType.equals(roundType)) {
            better = roundAssets;
            worse = ArrayUtil.randomElement(mixedGroups);
        }
        else if (questionType.equals(polygonType)) {
            better = ArrayUtil.randomElement(mixedGroups);
            worse = roundAssets;
        }
        else {
            // smaller is drawn with assetGroups.length - 1 as its bound, and larger is drawn
            // starting at smaller + 1, so larger always names a later group. For example, a
            // smaller of 2 gives a larger of 3 or more.
            int smaller = ArrayUtil.randomInt(assetGroups.length - 1);
            int larger = ArrayUtil.randomInt(smaller + 1, assetGroups.length);
            // For the two "less" types the lower index is correct. Every other comparison type
            // takes the higher index.
            if (!questionType.equals(lessCornersType) && !questionType.equals(lessSidesType)) {
                better = assetGroups[larger];
                worse = assetGroups[smaller];
            }
            else {
                better = assetGroups[smaller];
                worse = assetGroups[larger];
            }
        }
        question.choices = new ArrayList<Asset>();
        // The correct asset is added first and the other asset second. sortKeepingFirst receives
        // the list in this order.
        question.choices.add(ArrayUtil.randomElement(better));
        question.choices.add(ArrayUtil.randomElement(worse));

        FirstFixedSorter.sortKeepingFirst(question.choices);

        // Passing Question.class here matches the class given to fromJson in applyParams.
        String rawQuestion = new Json().toJson(question, Question.class);
        return rawQuestion;
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Question question = json.fromJson(Question.class, params);
        String questionType = question.questionType;
        // Kept for createTemplate, which builds one frame for each entry. The field is null until
        // applyParams has run.
        choices = question.choices;
        setupQon(questionType);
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

            // Each choice frame gets a fixed size of 100 by 100 before it goes into the table.
            frame.setWidth(100f);
            frame.setHeight(100f);
            choiceEntities.add(frame);
        }

        // Shuffles the indexes 0 to n-1 and reorders the entities by them, so orderedEntities
        // holds a random on-screen order.
        List<Integer> indexes = ListUtil.range(0, choiceEntities.size());
        ArrayUtil.shuffle(indexes);
        List<Entity> orderedEntities = ListUtil.reorder(choiceEntities, indexes);

        TableLayout content = qonFactory.layoutTable(orderedEntities, 2, 50f);
        content.setGravity(17);

        pot.contentPanel.addChild(content);

        // applyEntities receives choiceEntities in generation order, while the layout above
        // receives the shuffled list.
        pot.applyEntities(choiceEntities);
        pot.bindPickingPanel(content);
        return pot;
    }

    private List<Asset> choices;

    /**
     * JSON payload passed from generateParams to applyParams. libGDX Json uses these field names
     * as the keys.
     */
    public static class Question {
        String questionType;

        List<Asset> choices;
    }
}
