/*
 * Asks which picture shows a given number: generateParams draws the number and a random animal
 * asset, then stores the answer followed by a distractor sampled from nearby values, all as JSON.
 * applyParams restores the asset and choices into fields and sets the prompt from the number's
 * word entry. createTemplate then draws each choice as that many copies of the animal.
 */
package com.obmebex.lib.assessment.generator.generator.math.placevalue;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 题干：以下哪种情况表示数字
 * 选项：下方数字个数的动物的呈现
 */
public class PlaceValue004 extends ChoiceCircleGenerator {

    private final Asset[] assets = AssetArrays.AnimalAssets.allAnimals;

    private Asset asset;

    private final String questionFormat = "以下哪个选项可以代表数字%s。";

    private List<Integer> choices;

    @Override
    public String generateParams(String param) {
        int number = ArrayUtil.randomInt(1, 20);

        PlaceValue004Data data = new PlaceValue004Data();
        data.data = number;
        data.asset = ArrayUtil.randomElement(assets);
        data.choices = new ArrayList<>();
        // The correct number is always the first entry of the choices list.
        data.choices.add(data.data);

        // The nearby range is clipped at 1 and 20, so 2 gives range(1, 5, true) and 19 gives
        // range(16, 20, true); the answer is passed to sample as its third argument.
        List<Integer> spreads = ListUtil.range(Math.max(1, number - 3), Math.min(number + 3, 20), true);
        List<Integer> selected = Collections.singletonList(data.data);
        data.choices.addAll(ListUtil.sample(spreads, 1, selected));

        Json json = new Json();
        return json.toJson(data, PlaceValue004Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PlaceValue004Data data = json.fromJson(PlaceValue004Data.class, params);

        int num = data.data;
        this.asset = data.asset;
        this.choices = data.choices;
        setupStaticQon(WordLexicon.numberEntry(num));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate ret = new ChoiceCircleTemplate(qonFactory, 2, 2);
        ret.setDescription(getQonKey());

        List textureEntities = new ArrayList<>();
        for (Integer i : choices) {
            List choice = new ArrayList<>();
            // A choice of value i yields i sprites, laid out as one table per choice.
            for (int j = 0; j < i; j++) {
                choice.add(qonFactory.createCenteredSprite(asset.texture, 0.8f));
            }
            textureEntities.add(qonFactory.layoutTable(choice, 10));
        }

        ret.setChoices(textureEntities);
        for (int i = 0; i < ret.choiceEntities.length; i++) {
            ret.choiceEntities[i].setPadding(20, 20);
        }
        return ret;
    }



    public static class PlaceValue004Data {
        Asset asset;

        int data;

        List<Integer> choices;
    }
}
