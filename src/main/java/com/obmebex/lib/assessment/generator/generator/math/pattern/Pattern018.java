/*
 * Builds a multiple-choice question showing five picture cards, each labelled with a term of an
 * arithmetic sequence, with one label replaced by "?". generateParams picks the start value, the
 * card pictures and the hidden index, then serializes them to JSON. applyParams loads them into
 * the state fields, which createTemplate reads to build the cards and four numeric choices, so
 * createTemplate must run after applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.math.pattern.sequence.ArithmeticSequence;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.asset.catalog.AssetArrays;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同时给出数字找出问号处的数字
 */
public class Pattern018 extends ChoiceBlockGenerator {
    /**
     * JSON payload; ap holds the cardCount sequence values, and assets holds the picture for each
     * card at the same index.
     */
    public static class Pattern018Data {
        int[] ap;
        List<Asset> assets;
        List<Integer> choices;
        int missingPosition;
    }

    private final int choiceCount = 4;
    private final int cardCount = 5;
    /**
     * Numbered card pictures 1 to 12 under this generator's name; getGeneratorName is called while
     * the field is being initialised.
     */
    private final Asset[] cards = AssetArrays.buildNumberedAssets(getGeneratorName(), "%d", 1, 12, true);

    // States
    private int missingIndex;
    private int[] values;
    private List<Integer> choices;
    private List<Asset> assets;

    private final String prompt = "根据下面图片的规律，找出问号应该对应的数字。";

    //region Helpers
    private FrameLayout buildCard(int index) {
        FrameLayout card = new FrameLayout();

        card.addChild(qonFactory.createSpriteFromTexture(assets.get(index).atlas));

        // The hidden card shows "?" instead of its value but keeps its picture.
        Entity number = qonFactory.createText(index == missingIndex ? "?" : String.valueOf(values[index]), 30, Color.BLACK, "shared/font/arial.ttf");
        number.setMarginBottom(30);
        number.setMarginLeft(5);
        number.setLayoutGravity(81);

        card.addChild(number);

        return card;
    }

    //endregion

    @Override
    public String generateParams(String argument) {
        JsonValue v = ArgumentChecker.check(argument);
        // Common difference of the sequence; it is 2 unless the argument sets "derivation".
        int derivation = v.getInt("derivation", 2);

        int start = ArrayUtil.randomInt(20);
        if (derivation < 0) {
            // For a negative difference, the start is raised by |derivation| times the four steps,
            // so if each term adds derivation to the previous one, the fifth term equals the
            // original draw. For example, derivation -3 and a draw of 5 give a start of 17, ending
            // at 5.
            start -= derivation * (cardCount - 1);
        }
        int[] numbers = new ArithmeticSequence().generateSequence(start, derivation, cardCount);
        // The five card pictures are sampled from cards.
        List<Asset> assets = ListUtil.sample(Arrays.asList(cards), cardCount);
        int missingIndex = ArrayUtil.randomInt(cardCount);

        Pattern018Data data = new Pattern018Data();
        data.ap = numbers;
        // The choices are spread around the hidden term.
        data.choices = IntSequences.spreadDefault(numbers[missingIndex], choiceCount);
        data.assets = assets;
        data.missingPosition = missingIndex;
        return new Json().toJson(data, Pattern018Data.class);
    }

    @Override
    public void applyParams(String parameter) {
        Pattern018Data data = new Json().fromJson(Pattern018Data.class, parameter);

        missingIndex = data.missingPosition;
        choices = data.choices;
        assets = data.assets;
        values = data.ap;

        // 載入選項素材
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        ContainerEntity panel = new HorizontalLayout();
        for (int i = 0; i < cardCount; i++) {
            panel.addChild(buildCard(i));
        }
        template.contentPanel.addChild(panel);

        List<Entity> choices = new ArrayList<>();
        for (int choice : this.choices) {
            choices.add(qonFactory.createNumberText(choice, 60, Color.WHITE));
        }

        template.assignChoices(choices);

        return template;
    }
}
