/*
 * Builds a multiple-choice counting question: a random number of copies of one animal, clothing or
 * fruit picture is shown, and the child picks the matching domino card out of four. generateParams
 * picks the count, the picture and the choices and serializes them. applyParams stores them and
 * passes the picture to setupStaticQon. createTemplate draws the pictures and the domino choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数一数图形的个数
 *
 */
public class Counting020 extends ChoiceCircleGenerator {
    // region assets

    private final Asset[] assetOptions = ArrayUtil.flatten(new Asset[][]{AssetArrays.AnimalAssets.allAnimalsOrdered,
            AssetArrays.ClothesAssets.allClothes,
            AssetArrays.FruitAssets.fruitList});

    /**
     * Domino cards indexed by number - 1, so every choice value must lie between 1 and the array's
     * length.
     */
    private Asset[] choiceAssets = AssetArrays.NumberAssets.NumberCards.dominoes;

    // endregion assets

    private int itemCount;

    private List<Integer> choices;

    private Asset assetSource;

    public static class Counting020Data {

        int count; // 显示的个体图形的个数

        List<Integer> choices; // 可选项

        Asset asset; // 显示的个体图形
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);

        int count = ArrayUtil.randomInt(1, 10, true);
        // 可选项中包含正确答案
        List<Integer> choices = new ArrayList<>();
        // The answer goes in first, ahead of the distractors, and sortKeepingFirst receives the
        // list in that order.
        choices.add(count);
        // Adds three distractors from ListUtil.range(1, 11) that leave out count, so the answer
        // appears only once among the four choices.
        choices.addAll(ListUtil.sample(ListUtil.range(1, 11), 3, Collections.singletonList(count)));
        FirstFixedSorter.sortKeepingFirst(choices);

        Counting020Data data = new Counting020Data();
        data.count = count;
        // The picture comes from the flattened animal, clothes and fruit arrays.
        data.asset = ArrayUtil.randomElement(assetOptions);
        data.choices = choices;
        return new Json().toJson(data, Counting020Data.class);

    }

    @Override
    public void applyParams(String paramsJson) {
        Counting020Data params = new Json().fromJson(Counting020Data.class, paramsJson);

        itemCount = params.count;
        assetSource = params.asset;
        choices = params.choices;

        setupStaticQon(assetSource);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, 4, 1);
        template.setDescription(getQonKey());

        List<Entity> itemEntities = new ArrayList<>();
        // Creates one sprite per counted item and passes them to layoutTable with 10 as its second
        // argument.
        for (int i = 0; i < itemCount; i++) {
            itemEntities.add(qonFactory.createSpriteFromTexture(assetSource.texture));
        }
        TableLayout tableLayout = qonFactory.layoutTable(itemEntities, 10);
        template.contentPanel.addChild(tableLayout);

        List<Entity> choiceList = new ArrayList<>();
        // Each choice shows the domino for its value; for example, a value of 4 uses
        // choiceAssets[3].
        for (int answer : choices) {
            Asset asset = choiceAssets[answer - 1];
            Entity entity = qonFactory.createSpriteFromTexture(asset.atlas);
            choiceList.add(entity);
        }
        template.setChoices(choiceList);
        return template;
    }
}
