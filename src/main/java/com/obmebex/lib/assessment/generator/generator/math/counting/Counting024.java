/*
 * Generates and renders a counting question in which the child counts pictured items and picks the
 * number from text choices. generateParams draws the random setup and serializes it as JSON
 * through QuestionData. applyParams reads that JSON back into currentAssets, choiceValues and
 * itemCount, which createTemplate then turns into a grid of item pictures plus the choice labels,
 * so applyParams has to run before createTemplate. In the tens type each count unit stands for ten
 * items.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;
import app.sequence.IntSequences;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Counting024 extends ChoiceBlockGenerator {

    public final Asset[] circleAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/circle", "%d", 1, 10, true);
    public final Asset[] heartAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/heart", "%d", 1, 10, true);
    public final Asset[] ovalAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/oval", "%d", 1, 10, true);
    public final Asset[] pentagonAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/pentagon", "%d", 1, 10, true);
    public final Asset[] starAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/star", "%d", 1, 10, true);
    public final Asset[] trapezoidAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/trapezoid", "%d", 1, 10, true);
    public final Asset[] triangleAssets= AssetArrays.buildNumberedAssets(getGeneratorName() + "/triangle", "%d", 1, 10, true);

    /**
     * The seven shape sets are indexed by assetId, and questionIcons is read with the same index,
     * so the two arrays must keep the same order and length.
     */
    private final Asset[][] assetSets = new Asset[][]{
            circleAssets,
            heartAssets,
            ovalAssets,
            pentagonAssets,
            starAssets,
            trapezoidAssets,
            triangleAssets
    };

    private final Resource[] questionIcons = new Resource[]{
            WordLexicon.WORD_469,
            WordLexicon.WORD_590,
            WordLexicon.WORD_716,
            WordLexicon.WORD_313,
            WordLexicon.WORD_665,
            WordLexicon.WORD_713,
            WordLexicon.WORD_262};

    private Asset[] currentAssets;

    private List<Integer> choiceValues;

    private int itemCount;

    private final String tensKey = "find.tens";

    private final String onesKey = "find.ones";

    /**
     * Reads min, max and questionType from the JSON parameters, defaulting to 1, 5 and the tens
     * key, then draws the count between min and max and a random shape set.
     */
    @Override
    public String generateParams(String paramStr) {
        JsonValue params = ArgumentChecker.check(paramStr);
        int min = params.getInt("min", 1);
        int max = params.getInt("max", 5);
        String questionType = params.getString("questionType", tensKey);

        QuestionData data = new QuestionData();
        data.count = ArrayUtil.randomInt(min, max, true);
        data.questionType = questionType;
        data.assetId = ArrayUtil.randomInt(assetSets.length);
        // For tens, each value of IntSequences.sequenceAround(count) is multiplied by ten, so the
        // choices are on the same scale as the count * 10 items drawn later.
        if (questionType.equals(tensKey)) {
            data.choices = new ArrayList<>();
            for (Integer i : IntSequences.sequenceAround(data.count)) {
                data.choices.add(i * 10);
            }
        } else if (questionType.equals(onesKey)) {
            // A multiple of ten is bumped by one, so a count of 10 becomes 11 before the choices
            // are built around it.
            if (data.count % 10 == 0) {
                ++data.count;
            }
            data.choices = IntSequences.sequenceAround(data.count);
        }

        FirstFixedSorter.sortKeepingFirst(data.choices);

        Json json = new Json();
        return json.toJson(data, QuestionData.class);
    }

    @Override
    public void applyParams(String paramStr) {
        Json json = new Json();

        QuestionData data = json.fromJson(QuestionData.class, paramStr);

        String questionType = data.questionType;
        int count = data.count;
        currentAssets = assetSets[data.assetId];
        choiceValues = data.choices;
        Resource icon = questionIcons[data.assetId];

        // The qon key swaps dots for underscores, so find.tens becomes find_tens.
        setupQon(questionType.replace(".", "_"), icon);

        // Tens questions draw ten items per count unit, so a count of 3 gives 30 items.
        itemCount = questionType.equals(tensKey) ? count * 10 : count;
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        List<Entity> objects = new ArrayList<>();

        int count = itemCount;

        // Full groups of ten use the last picture, the remainder uses the matching one
        while (count > 0) {
            Entity object;
            // Above ten, the tenth picture, currentAssets[9], is added and ten is subtracted; the
            // last step, 10 or less, uses index count-1. Tracing 23 gives 10, 10, then 3, which
            // picks currentAssets[2]. Tracing 30 gives 10, 10, then 10, which picks
            // currentAssets[9], because the test is strictly greater.
            if (count > 10) {
                object = qonFactory.createSpriteFromTexture(currentAssets[9].texture);
                object.setMargin(5);
                objects.add(object);
                count -= 10;
            } else {
                // The pre-decrement turns the remainder into a zero-based index, and setting count
                // to 0 ends the loop.
                object = qonFactory.createSpriteFromTexture(currentAssets[--count].texture);
                object.setMargin(5);
                objects.add(object);
                count = 0;
            }
        }

        TableLayout objectTable = qonFactory.layoutTable(objects, 5);
        template.contentPanel.addChild(objectTable);

        List<Entity> choices = new ArrayList<>();
        // The labels keep the order that FirstFixedSorter left in generateParams.
        for (Integer i : choiceValues) {
            choices.add(qonFactory.createTextEntityWithColor(String.valueOf(i), 60, Color.WHITE));
        }
        template.assignChoices(choices);
        return template;
    }

    /**
     * Carries the setup from generateParams to applyParams. libGDX Json maps these field names to
     * keys, so renaming a field changes the serialized format.
     */
    public static class QuestionData {
        String questionType;
        int count;
        int assetId;
        List<Integer> choices;
    }

}
