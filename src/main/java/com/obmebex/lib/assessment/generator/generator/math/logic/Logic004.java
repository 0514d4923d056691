/*
 * Builds an age-difference word problem with pictures of two family members and number choices.
 * generateParams draws two people from ageByPerson and gives each a random age within that
 * person's range, redrawing until the ages differ. It puts the older person first, then stores the
 * pair, choices built from the age gap, one of two prompt forms and a number of years, all as
 * JSON. applyParams restores these values and fills the chosen prompt with the people, spoken
 * numbers and the years. createTemplate shows both portraits side by side with the choices as
 * text. The answer is the age gap itself, because the gap stays the same as years pass.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.assessment.model.IntPair;
import app.tuple.Pair;
import app.speech.NumberVoice;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Logic004 extends ChoiceBlockGenerator {

    /**
     * Payload between generateParams and applyParams; assetPair and agePair both hold the older
     * person first.
     */
    public static class AgeQuestionData {
        Pair<Asset, Asset> assetPair;

        IntPair agePair;

        List<Integer> choices;

        int descriptionNo;

        int years;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the people array built from its keys has the same
     * order on every call.
     */
    private Map<Asset, IntPair> ageByPerson; // <person, <min, max>>

    private Pair<Asset, Asset> assetPair;

    private List<Integer> choices;

    private String[] prompts = new String[] {
            "今年%s%s岁，%s比%s小%s岁，%s年以后，%s比%s小几岁？",
            "今年%s%s岁，%s比%s大%s岁，%s年之前，%s比%s大几岁？"
    };

    /**
     * Number of people sampled per question; generateParams reads entries 0 and 1 of the sample,
     * so this must be at least 2.
     */
    private int pairSize = 2;

    public Logic004() {
        // 定义人物和年龄范围
        ageByPerson = new LinkedHashMap<>();

        // Each person is an asset holding a word entry and an image name; the ranges put below
        // serve as the min and max passed to randomInt for that person.
        final Asset aunt = new Asset(getGeneratorName(), WordLexicon.WORD_517, "aunt");
        final Asset youngerBrother = new Asset(getGeneratorName(), WordLexicon.WORD_447, "brother_1");
        final Asset olderBrother = new Asset(getGeneratorName(), WordLexicon.WORD_582, "brother_2");
        final Asset father = new Asset(getGeneratorName(), WordLexicon.WORD_778, "dad");
        final Asset grandma = new Asset(getGeneratorName(), WordLexicon.WORD_508, "grandma");
        final Asset grandpa = new Asset(getGeneratorName(), WordLexicon.WORD_777, "grandpa");
        final Asset mother = new Asset(getGeneratorName(), WordLexicon.WORD_512, "mom");
        final Asset youngerSister = new Asset(getGeneratorName(), WordLexicon.WORD_516, "sister_1");
        final Asset olderSister = new Asset(getGeneratorName(), WordLexicon.WORD_514, "sister_2");
        final Asset uncle = new Asset(getGeneratorName(), WordLexicon.WORD_420, "uncle");

        // <最小年龄，最大年龄>
        ageByPerson.put(aunt, new IntPair(30, 35));
        ageByPerson.put(uncle, new IntPair(30, 35));
        ageByPerson.put(father, new IntPair(30, 40));
        ageByPerson.put(mother, new IntPair(30, 40));
        ageByPerson.put(youngerBrother, new IntPair(5, 10));
        ageByPerson.put(youngerSister, new IntPair(5, 10));
        ageByPerson.put(olderBrother, new IntPair(10, 15));
        ageByPerson.put(olderSister, new IntPair(10, 15));
        ageByPerson.put(grandma, new IntPair(60, 70));
        ageByPerson.put(grandpa, new IntPair(60, 70));
    }

    @Override
    public String generateParams(String uid) {
        ArgumentChecker.check(uid);

        // The key set becomes an array so ListUtil.sample can draw from it as a list on each
        // retry.
        Asset[] people = this.ageByPerson.keySet().toArray(new Asset[0]);
        Asset olderPerson = null;
        Asset youngerPerson = null;
        int olderAge = 0;
        int youngerAge = 0;
        // 确保岁数不同，否则就重新生成一组
        while (olderAge == youngerAge) {
            // Both ages start at 0, so the loop body always runs at least once. Equal ages are
            // possible when two ranges overlap, such as mother and father at 30 to 40, and they
            // cause a redraw of both people and ages.
            List<Asset> pair = ListUtil.sample(Arrays.asList(people), pairSize);
            olderPerson = pair.get(0);
            youngerPerson = pair.get(1);
            int firstAge = ArrayUtil.randomInt(ageByPerson.get(olderPerson).first, ageByPerson.get(olderPerson).second);
            int secondAge = ArrayUtil.randomInt(ageByPerson.get(youngerPerson).first, ageByPerson.get(youngerPerson).second);
            olderAge = Math.max(firstAge, secondAge);
            youngerAge = Math.min(firstAge, secondAge);
            // If the person drawn first turned out younger, the people are swapped so olderPerson
            // matches olderAge. For example, brother 7 drawn first and aunt 32 second gives
            // olderAge 32, which is not 7, so aunt becomes olderPerson.
            if (olderAge != firstAge) {
                // 互换位置
                Asset temp = olderPerson;
                olderPerson = youngerPerson;
                youngerPerson = temp;
            }
        }

        AgeQuestionData data = new AgeQuestionData();
        data.assetPair = new Pair<>(olderPerson, youngerPerson);
        data.agePair = new IntPair(olderAge, youngerAge); // 注意顺序，年龄需要从大到小
        // Choices come from the age gap, which answers both prompt forms because the gap is the
        // same any number of years earlier or later: ages 32 and 7 give 25.
        data.choices = IntSequences.spreadAround(olderAge - youngerAge);
        data.descriptionNo = ArrayUtil.randomInt(prompts.length);
        // The years only fill the prompt text; they play no part in the answer or the choices.
        data.years = ArrayUtil.randomInt(1, 5, true);

        return new Json().toJson(data, AgeQuestionData.class);
    }

    @Override
    public void applyParams(String configData) {
        AgeQuestionData data = new Json().fromJson(AgeQuestionData.class, configData);
        assetPair = data.assetPair;
        IntPair pair = data.agePair;
        choices = data.choices;
        int descriptionNo = data.descriptionNo;
        int yearsInt = data.years;
        int absoluteAgeGap = Math.abs(pair.first - pair.second); // 确保是正值

        // Form 0 (key a) says the younger is younger than the older and asks about years later.
        // Form 1 (key b) says the older is older than the younger and asks about years before. The
        // two argument lists differ only in which person comes first in each comparison, and they
        // fill the eight placeholders in order.
        if (descriptionNo == 0) {
            setupQon("a",
                    assetPair.first, NumberVoice.getInstruction(pair.first), assetPair.second, assetPair.first, NumberVoice.getInstruction(absoluteAgeGap), NumberVoice.getInstruction(yearsInt), assetPair.second, assetPair.first);
        } else {
            setupQon("b",
                    assetPair.first, NumberVoice.getInstruction(pair.first), assetPair.first, assetPair.second, NumberVoice.getInstruction(absoluteAgeGap), NumberVoice.getInstruction(yearsInt), assetPair.first, assetPair.second);
        }
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, 4, 1);
        template.setDescription(this.getQonKey());

        // 画面显示
        HorizontalLayout layout = new HorizontalLayout();
        template.contentPanel.addChild(layout);

        Entity firstPersonImage = qonFactory.createSpriteFromTexture(assetPair.first.texture);
        firstPersonImage.setLayoutGravity(17);
        firstPersonImage.setMarginRight(200);
        layout.addChild(firstPersonImage);

        Entity secondPersonImage = qonFactory.createSpriteFromTexture(assetPair.second.texture);
        secondPersonImage.setLayoutGravity(17);
        layout.addChild(secondPersonImage);

        List entityDataList = new ArrayList<>();
        // Each choice becomes a text entity with size 60 in white, kept in the order IntSequences
        // produced.
        for (Integer choice : this.choices) {
            entityDataList.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
        }

        template.assignChoices(entityDataList);

        return template;
    }
}
