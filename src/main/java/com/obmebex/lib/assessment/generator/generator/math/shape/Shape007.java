/*
 * Asks which picture shows a given shape divided into a given number of equal parts. The shape
 * (circle, rectangle or square) and the division count (2, 3 or 4) come from the arguments or are
 * chosen at random. generateParams takes the answer from the equal-division pool for that pair and
 * samples three distractors from the shape's combined pool, leaving out the answer's own pool.
 * applyParams restores the choices and sets up the text from the shape's word and the division's
 * word. createTemplate lays the choices out in a shuffled grid.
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
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Shape007 extends PickOneGenerator {

    private final String circleType = "circle";

    private final String rectangleType = "rectangle";

    private final String squareType = "square";

    private final String[] shapeTypes = new String[] {circleType, rectangleType, squareType};

    /**
     * The division counts double as indexes: divisionType - 2 maps 2, 3 and 4 onto positions 0, 1
     * and 2 of each DivisionAssets array.
     */
    private final int minDivision = 2;

    private final int midDivision = 3;

    private final int maxDivision = 4;

    private final Integer[] divisionTypes = new Integer[] {minDivision, midDivision, maxDivision};

    private final Asset[] circleHalfEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/half/equal/%d", 1, 3, true);

    private final Asset[] circleThirdEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/third/equal/%d", 1, 1, true);

    private final Asset[] circleQuarterEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/quarter/equal/%d", 1, 2, true);

    /**
     * An empty filler in the concat below, so it adds no assets to the circle pool.
     */
    private final Asset[] emptyAssets = new Asset[] {};

    private final Asset[] circleThirdUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/third/inequal/%d", 1, 5, true);

    private final Asset[] circleQuarterUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "circle/quarter/inequal/%d", 1, 2, true);

    /**
     * Indexed by divisionType - 2 and ordered half, third, quarter, the same order as
     * divisionTypes.
     */
    private Asset[][] circleDivisionAssets = new Asset[][] {
        circleHalfEqualAssets, circleThirdEqualAssets, circleQuarterEqualAssets
    };

    /**
     * Kept in insertion order: the random pick depends on the order of the list copied from it.
     */
    private Set<Asset> circleDistractors = new LinkedHashSet<Asset>(Arrays.asList(
        ArrayUtil.concat(circleHalfEqualAssets, emptyAssets,
            circleThirdEqualAssets, circleThirdUnequalAssets,
            circleQuarterEqualAssets, circleQuarterUnequalAssets)));

    private final Asset[] rectangleHalfEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/half/equal/%d", 1, 3, true);

    private final Asset[] rectangleThirdEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/third/equal/%d", 1, 2, true);

    private final Asset[] rectangleQuarterEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/quarter/equal/%d", 1, 1, true);

    private final Asset[] rectangleHalfUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/half/inequal/%d", 1, 4, true);

    private final Asset[] rectangleThirdUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "rectangle/third/inequal/%d", 1, 3, true);

    private final Asset[] rectangleEmptyAssets = new Asset[] {};

    /**
     * Same indexing as circleDivisionAssets: half, third, quarter.
     */
    private Asset[][] rectangleDivisionAssets = new Asset[][] {
        rectangleHalfEqualAssets, rectangleThirdEqualAssets, rectangleQuarterEqualAssets
    };

    /**
     * The rectangle pool has unequal halves and thirds, but its quarter slot holds only the equal
     * pool, because rectangleEmptyAssets adds nothing.
     */
    private Set<Asset> rectangleDistractors = new LinkedHashSet<Asset>(Arrays.asList(
        ArrayUtil.concat(rectangleHalfEqualAssets, rectangleHalfUnequalAssets,
            rectangleThirdEqualAssets, rectangleThirdUnequalAssets,
            rectangleQuarterEqualAssets, rectangleEmptyAssets)));

    private final Asset[] squareHalfEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/half/equal/%d", 1, 2, true);

    private final Asset[] squareThirdEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/third/equal/%d", 1, 2, true);

    private final Asset[] squareQuarterEqualAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/quarter/equal/%d", 1, 4, true);

    private final Asset[] squareHalfUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/half/inequal/%d", 1, 3, true);

    private final Asset[] squareThirdUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/third/inequal/%d", 1, 3, true);

    private final Asset[] squareQuarterUnequalAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/quarter/inequal/%d", 1, 2, true);

    private Asset[][] squareDivisionAssets = new Asset[][] {
        squareHalfEqualAssets, squareThirdEqualAssets, squareQuarterEqualAssets
    };

    /**
     * The square pool is the only one with all six equal and unequal pools filled.
     */
    private Set<Asset> squareDistractors = new LinkedHashSet<Asset>(Arrays.asList(
        ArrayUtil.concat(squareHalfEqualAssets, squareHalfUnequalAssets,
            squareThirdEqualAssets, squareThirdUnequalAssets,
            squareQuarterEqualAssets, squareQuarterUnequalAssets)));

    private List<Asset> choices = new ArrayList<Asset>();

    /**
     * Returns separate words for 2 and 3. Any other value, including 4, gets the third word.
     */
    private Resource getDivisionName(int divisionType) {
        switch (divisionType) {
            case 2:
                return WordLexicon.WORD_279;
            case 3:
                return WordLexicon.WORD_257;
            default:
                return WordLexicon.WORD_456;
        }
    }

    /**
     * The switch on a String compares with equals. Each of the three types has its own word, and
     * any other string gets the same word as square.
     */
    private Resource extractOptions(String shapeType) {
        switch (shapeType) {
            case circleType:
                return WordLexicon.WORD_469;
            case rectangleType:
                return WordLexicon.WORD_1057;
            case squareType:
                return WordLexicon.WORD_730;
            default:
                return WordLexicon.WORD_730;
        }
    }

    @Override
    public String generateParams(String params) {
        JsonValue args = ArgumentChecker.check(params);
        // divisionType must be 2, 3 or 4, because subtracting 2 turns it into an index into the
        // three-element DivisionAssets arrays.
        int divisionType = args.getInt("divisionType", ArrayUtil.randomElement(divisionTypes));
        String shapeType = args.getString("shapeType", ArrayUtil.randomElement(shapeTypes));

        // draw picture
        Question question = new Question();
        question.divisionType = divisionType;
        question.shapeType = shapeType;

        Asset answer = null;
        List<Asset> distractors = new ArrayList<Asset>();
        switch (shapeType) {
            case circleType: {
                // Example: a circle with divisionType 3 draws from circleDivisionAssets[1], the
                // third-equal pool. The distractors are sampled from the circle pool with that
                // same pool passed as the excluded list.
                answer = ArrayUtil.randomElement(circleDivisionAssets[divisionType - 2]);
                distractors = ListUtil.sample(new ArrayList<Asset>(circleDistractors), 3, Arrays.asList(circleDivisionAssets[divisionType - 2]));
                break;
            }
            case rectangleType: {
                answer = ArrayUtil.randomElement(rectangleDivisionAssets[divisionType - 2]);
                distractors = ListUtil.sample(new ArrayList<Asset>(rectangleDistractors), 3, Arrays.asList(rectangleDivisionAssets[divisionType - 2]));
                break;
            }
            case squareType: {
                answer = ArrayUtil.randomElement(squareDivisionAssets[divisionType - 2]);
                distractors = ListUtil.sample(new ArrayList<Asset>(squareDistractors), 3, Arrays.asList(squareDivisionAssets[divisionType - 2]));
                break;
            }
            default: {
                // unknown shapes fall back to a square answer without distractors
                answer = ArrayUtil.randomElement(squareDivisionAssets[divisionType - 2]);
                break;
            }
        }

        // The answer is added first, then the sampled distractors. This is the order
        // sortKeepingFirst receives.
        question.choices = new ArrayList<Asset>();
        question.choices.add(answer);
        question.choices.addAll(distractors);

        FirstFixedSorter.sortKeepingFirst(question.choices);

        String rawQuestion = new Json().toJson(question, Question.class);
        return rawQuestion;
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Question question = json.fromJson(Question.class, params);
        String shapeType = question.shapeType;
        int divisionType = question.divisionType;
        choices = question.choices;
        // Passes the shape word first, then the division word.
        setupStaticQon(extractOptions(shapeType), getDivisionName(divisionType));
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

            // Frames are 50 by 50 to fit up to four choices in the table.
            frame.setWidth(50f);
            frame.setHeight(50f);
            choiceEntities.add(frame);
        }

        // The entities are shuffled for display, while applyEntities below receives them in
        // generation order.
        List<Integer> indexes = ListUtil.range(0, choiceEntities.size());
        ArrayUtil.shuffle(indexes);
        List<Entity> orderedEntities = ListUtil.reorder(choiceEntities, indexes);

        TableLayout content = qonFactory.layoutTable(orderedEntities, 2, 50f);
        content.setGravity(17);

        pot.contentPanel.addChild(content);

        pot.applyEntities(choiceEntities);
        pot.bindPickingPanel(content);
        return pot;
    }

    public static class Question {
        int divisionType;

        String shapeType;

        List<Asset> choices;
    }
}
