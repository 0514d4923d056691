/*
 * Builds a two-picture size comparison question. generateParams picks one of six question types,
 * such as taller or shorter. It then draws one picture from a larger size tier and one from a
 * smaller tier, puts the picture that fits the question first, and serialises the pair with libGDX
 * Json. applyParams restores the pair and sets up the prompt as an animal or a vehicle question.
 * createTemplate wraps both pictures in equally sized placeholder frames and shows them side by
 * side in random order. Types longer and shorter use vehicle pictures; the other four use animal
 * pictures.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Measurement002 extends PickOneGenerator {
    /**
     * Filled by the constructor, and its key set is also the pool for a random question type, so
     * adding a key makes that type selectable. A key must also appear in the greater or lesser
     * list; otherwise generateParams stores two null choices for it.
     */
    private Map<String, Resource> promptByType = new HashMap<String, Resource>();
    private List<Asset> choices;
    private final int choiceCount = 2;

    /**
     * longer and shorter each sit in two lists. Membership in lengthQuestionTypes chooses vehicle
     * over animal assets. Membership in the greater or lesser list decides whether the first
     * choice comes from the larger or the smaller tier.
     */
    private final List<String> lengthQuestionTypes = Arrays.asList(new String[]{ "longer", "shorter" });     // vehicle
    private final List<String> greaterQuestionTypes = Arrays.asList(new String[]{ "taller", "bigger", "longer" });
    private final List<String> lesserQuestionTypes = Arrays.asList(new String[]{ "lower", "smaller", "shorter" });

    /**
     * Field initialisers run in textual order, so the path strings must be declared before the
     * asset arrays built from them.
     */
    final String animalPath = getGeneratorName() + "/animal";
    private final Asset[] animalLargeAssets =       AssetArrays.buildNumberedAssets(animalPath, "large/%d", 1, 9, true);
    private final Asset[] animalMediumAssets =      AssetArrays.buildNumberedAssets(animalPath, "medium/%d", 1, 8, true);
    private final Asset[] animalSmallAssets =       AssetArrays.buildNumberedAssets(animalPath, "small/%d", 1, 10, true);

    private final String vehiclePath = getGeneratorName() + "/vehicle";
    private final Asset[] vehicleLargeAssets =       AssetArrays.buildNumberedAssets(vehiclePath, "large/%d", 1, 4, true);
    private final Asset[] vehicleMediumAssets =      AssetArrays.buildNumberedAssets(vehiclePath, "medium/%d", 1, 4, true);
    private final Asset[] vehicleSmallAssets =       AssetArrays.buildNumberedAssets(vehiclePath, "small/%d", 1, 4, true);

    private final String comparePrompt = "下面哪个%s比较%s？";
    private final String animalType = "animal";
    private final String vehicleType = "vehicle";

    /**
     * Places a fixed 450 by 400 placeholder under each sprite, the same for both choices, so the
     * two frames start from identical dimensions whatever the sprite size.
     */
    private FrameLayout wrapInFrame(Entity entity) {
        FrameLayout layout = new FrameLayout();
        layout.setLayoutGravity(17);
        Entity frame = qonFactory.createPlaceholder();
        frame.setLayoutGravity(80);
        frame.setWidth(450);
        frame.setHeight(400);
        layout.addChild(frame);
        entity.setLayoutGravity(17);
        layout.addChild(entity);
        return layout;
    }

    /**
     * The map is filled here, after all field initialisers have run, so promptByType is empty
     * during field initialisation.
     */
    public Measurement002() {
        promptByType.put("taller", WordLexicon.WORD_1092);
        promptByType.put("lower", WordLexicon.WORD_843);
        promptByType.put("bigger", WordLexicon.WORD_491);
        promptByType.put("smaller", WordLexicon.WORD_537);
        promptByType.put("longer", WordLexicon.WORD_1053);
        promptByType.put("shorter", WordLexicon.WORD_842);
    }

    @Override
    public String generateParams(String initParams) {
        JsonValue gdxParameters = ArgumentChecker.check(initParams);
        // A HashMap key set has no fixed order, which does not matter because the pick is random.
        // The default is computed even when questionType is supplied.
        List<String> questionTypes = new ArrayList<String>(promptByType.keySet());
        String questionType = gdxParameters.getString("questionType", ArrayUtil.randomElement(questionTypes));

        ComparisonData comparisonData = new ComparisonData();
        comparisonData.questionType = questionType;

        Asset[] largeAssets;
        Asset[] mediumAssets;
        Asset[] smallAssets;

        Asset choiceA;
        Asset choiceB;

        if (lengthQuestionTypes.contains(questionType)) {
            largeAssets = vehicleLargeAssets;
            mediumAssets = vehicleMediumAssets;
            smallAssets = vehicleSmallAssets;
        } else {
            largeAssets = animalLargeAssets;
            mediumAssets = animalMediumAssets;
            smallAssets = animalSmallAssets;
        }

        // Picks the larger tier first. Medium is always paired with small, and large with medium
        // or small. The possible tier pairs are therefore large/medium, large/small and
        // medium/small, and both pictures never come from the same tier.
        Asset[] largeMedium = ArrayUtil.randomElement(new Asset[][]{ largeAssets, mediumAssets });
        // The other choice comes from a smaller set: medium or small after large, small after medium.
        Asset[] mediumSmall = smallAssets;
        // The reference comparison works because randomElement hands back one of the two arrays
        // passed to it, not a copy.
        if (largeMedium == largeAssets) {
            mediumSmall = ArrayUtil.randomElement(new Asset[][]{ mediumAssets, smallAssets });
        }

        // choiceA always comes from the tier the question asks for. For example, with bigger,
        // large and small, choiceA is a large animal and choiceB a small one. With lower and the
        // same tiers, choiceA is drawn from small and choiceB from large.
        if (greaterQuestionTypes.contains(questionType)) {
            choiceA = ArrayUtil.randomElement(largeMedium);
            choiceB = ArrayUtil.randomElement(mediumSmall);
        } else if (lesserQuestionTypes.contains(questionType)) {
            choiceA = ArrayUtil.randomElement(mediumSmall);
            choiceB = ArrayUtil.randomElement(largeMedium);
        } else {
            // Reached only when the supplied questionType is none of the six keys, since every key
            // is in the greater or lesser list.
            choiceA = null;
            choiceB = null;
        }

        comparisonData.choices = new ArrayList<Asset>();
        comparisonData.choices.add(choiceA);
        comparisonData.choices.add(choiceB);

        FirstFixedSorter.sortKeepingFirst(comparisonData.choices);

        Json json = new Json();
        return json.toJson(comparisonData, ComparisonData.class);

    }

    @Override
    public void applyParams(String gdxParameters) {
        Json json = new Json();
        ComparisonData comparisonData = json.fromJson(ComparisonData.class, gdxParameters);
        String questionType = comparisonData.questionType;
        choices = comparisonData.choices;
        // Uses the same vehicle-or-animal test as generateParams. The qon key is vehicle or
        // animal, and the question's word comes from promptByType.
        if (lengthQuestionTypes.contains(questionType)) {
            setupQon(vehicleType, promptByType.get(questionType));
        } else {
            setupQon(animalType, promptByType.get(questionType));
        }
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        // Reads indices 0 and 1, so choices must hold at least two entries. The frames keep the
        // stored order, choiceA first.
        List<FrameLayout> frames = Arrays.asList(
                wrapInFrame(qonFactory.createSpriteFromTexture(choices.get(0).texture)),
                wrapInFrame(qonFactory.createSpriteFromTexture(choices.get(1).texture)));
        HorizontalLayout layout = new HorizontalLayout();
        layout.setLayoutGravity(17);

        // order is 0 or 1. For 0, choiceA appears on the left; for 1, choiceB does. applyEntities
        // still receives the frames in stored order, so the shuffle changes only the screen
        // position.
        int order = ArrayUtil.randomInt(0, 1, true);
        layout.addChild(frames.get(order));
        layout.addChild(frames.get(1 - order));
        template.contentPanel.addChild(layout);
        template.applyEntities(frames);
        template.bindPickingPanel(layout);

        return template;
    }

    /**
     * Declared static, so Json can instantiate it without an enclosing generator. The choices and
     * questionType fields are what pass from generateParams to applyParams.
     */
    public static class ComparisonData {
        List<Asset> choices;
        String questionType;
    }
}
