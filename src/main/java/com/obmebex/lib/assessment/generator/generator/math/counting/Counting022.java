/*
 * Builds a one-more or one-less question. A target count is chosen, and the prompt shows the
 * number one below it for "+" or one above it for "-", either as a word with a picture or as a
 * number. The choices are built around the target. generateParams reads the range and the optional
 * view and operation types and serializes the data. applyParams picks the question key and its
 * arguments, and createTemplate lists the choices as text.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceGridGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 差一个
 *
 */
public class Counting022 extends ChoiceGridGenerator {
    // region assets

    private final Asset[] assets = AssetArrays.AnimalAssets.animalsSubset;

    // endregion assets

    // region parameters

    private final String[] operators = {"+", "-"};

    private final List<String> viewTypes = Arrays.asList("text", "number");

    // endregion parameters

    private List<Integer> choices;

    public static class Counting022Data {

        int count; // 目标数字

        String computeType; // 操作类型

        String viewType; // 显示类型

        List<Integer> choices; // 可选项

        Asset asset; // 个体图形类型
    }

    @Override
    public String generateParams(String paramsJson) {
        JsonValue params = ArgumentChecker.check(paramsJson);
        int rangeMin = params.getInt("min", 2); // 目标数字最小数字
        int rangeMax = params.getInt("max", 19); // 目标数字最大数字
        // When viewType or computeType is absent, a random value is chosen. The random default is
        // computed even when the key is present.
        String viewType = params.getString("viewType", ArrayUtil.randomElement(viewTypes)); // 显示类型
        String computeType = params.getString("computeType", ArrayUtil.randomElement(operators)); // 操作类型

        Counting022Data data = new Counting022Data();
        // 目标数字
        data.count = ArrayUtil.randomInt(rangeMin, rangeMax, true);
        // 操作类型
        data.computeType = computeType;
        // 显示类型
        data.viewType = viewType;
        // 个体图形类型
        data.asset = ArrayUtil.randomElement(assets);
        // 可选项
        data.choices = IntSequences.sequenceAround(data.count);
        return new Json().toJson(data, Counting022Data.class);
    }

    @Override
    public void applyParams(String paramsJson) {
        Counting022Data params = new Json().fromJson(Counting022Data.class, paramsJson);

        int count = params.count;
        String viewType = params.viewType;
        String computeType = params.computeType;
        Asset asset = params.asset;
        choices = params.choices;

        // For "+", the number shown is count - 1, so adding one gives count: count 5 shows 4. For
        // "-", it is count + 1, so count 5 shows 6. The text views also pass the picture asset. A
        // computeType or viewType outside these values sets up no question.
        if (computeType.equals("+")) {
            int idx = count - 1;
            if (viewType.equals("text")) {
                setupQon("add_text", WordLexicon.numberEntry(idx), asset);
            } else if (viewType.equals("number")) {
                setupQon("add_number", WordLexicon.numberEntry(idx));
            }
        } else if (computeType.equals("-")) {
            int idx = count + 1;
            if (viewType.equals("text")) {
                setupQon("sub_text", WordLexicon.numberEntry(idx), asset);
            } else if (viewType.equals("number")) {
                setupQon("sub_number", WordLexicon.numberEntry(idx));
            }
        }
    }

    @Override
    public ChoiceGridTemplate createTemplate() {
        ChoiceGridTemplate template = new ChoiceGridTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<String> choices = new ArrayList<>();
        // Choices are handed to the grid as strings, in the order sequenceAround produced.
        for (Integer answer : this.choices) {
            choices.add(String.valueOf(answer));
        }
        template.setChoicesList(choices);
        return template;
    }
}
