/*
 * Builds a number-choice question that scatters pairs of addends over the points of a pattern
 * picture and hides one of them behind a question mark. generateParams picks the picture, the
 * pairs and the hidden slot, and serializes them with four numeric choices to JSON. applyParams
 * restores the fields and looks the picture up by its index. createTemplate places each number at
 * its point relative to the picture centre and adds the choice entities.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.PatternShape;
import app.asset.catalog.AssetArrays.PatternFractionAssets.PatternFraction.SixPattern;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.sequence.IntSequences;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Pattern013 extends ChoiceCircleGenerator {

    /**
     * JSON form of one puzzle. sceneNo indexes SixPattern.shapes, and numbers is in point order,
     * so numbers[i] belongs to points[i].
     */
    public static class Pattern013Data {
        int sceneNo;
        int missingPosition;
        List<Integer> numbers;
        List<Integer> choices;
    }

    private int missingPosition;
    private List<Integer> numbers;
    private List<Integer> choices;
    private PatternShape scene;

    private final int choiceCount = 4;
    private final PatternShape[] scenes = SixPattern.shapes;
    private final String prompt = "根据下面图片的规律，找出问号应该对应的数字。";
    private Asset missingAsset = PatternFraction.questionMark;

    /**
     * Takes the pair sums up to max from PairSumGenerator, applies filterBelow with bound 10, and
     * samples length of them.
     */
    private List<PairSum> generateSequence(int max, int length) {
        PairSumGenerator generator = new PairSumGenerator();
        List<PairSum> candidates = generator.filterBelow(generator.getItems(max, false), 10);
        return ListUtil.sample(candidates, length);
    }

    @Override
    public String generateParams(String languageName) {
        int sceneNo = ArrayUtil.randomInt(scenes.length);
        int shapeCount = scenes[sceneNo].points.length;
        // Index into the picture's points; it is later also used to index numbers.
        int missingPosition = ArrayUtil.randomInt(shapeCount);

        // One pair is drawn for every two points: a picture with 6 points gets 3 pairs and so 6
        // numbers. The max passed to getItems is drawn from the range 6 to 14.
        List<PairSum> sequence = generateSequence(ArrayUtil.randomInt(6, 14, true), shapeCount / 2);
        List<Integer> numbers = new ArrayList<>();
        for (PairSum pairSum : sequence) {
            // Each pair's two addends go into adjacent slots in random order, so the picture does
            // not always show the first addend first.
            boolean inOrder = ArrayUtil.randomBoolean();
            if (inOrder) {
                numbers.add(pairSum.firstAddend);
                numbers.add(pairSum.secondAddend);
            } else {
                numbers.add(pairSum.secondAddend);
                numbers.add(pairSum.firstAddend);
            }
        }

        Pattern013Data data = new Pattern013Data();
        data.missingPosition = missingPosition;
        data.numbers = numbers;
        data.sceneNo = sceneNo;
        // The four choices are derived from the hidden number with IntSequences.spreadDefault.
        data.choices = IntSequences.spreadDefault(numbers.get(missingPosition), choiceCount);
        return new Json().toJson(data, Pattern013Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Pattern013Data data = json.fromJson(Pattern013Data.class, params);
        int sceneNo = data.sceneNo;
        missingPosition = data.missingPosition;
        choices = data.choices;
        numbers = data.numbers;

        // sceneNo must index scenes; only the index is stored in the JSON, and the picture is
        // looked up again here.
        scene = scenes[sceneNo];

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);

        qon.setDescription(getQonKey());

        ContainerEntity body = new FrameLayout();
        body.addChild(qonFactory.createSpriteFromTexture(scene.asset.texture));
        for (int i = 0; i < numbers.size(); i++) {
            Entity entity;
            if (i == missingPosition) {
                entity = qonFactory.createSpriteFromTexture(missingAsset.texture);
            } else {
                entity = qonFactory.createText(String.valueOf(numbers.get(i)),
                    30, Color.WHITE, "shared/font/arial.ttf");
            }
            // Each number's margins are its point minus the picture centre, which offsets it from
            // the middle of the FrameLayout; for example, point (120, 40) with centre (100, 100)
            // gives margins 20 and -60.
            entity.setMarginLeft(scene.points[i].x - scene.center.x);
            entity.setMarginTop(scene.points[i].y - scene.center.y);
            body.addChild(entity);
        }
        for (Entity entity : body.getChildren()) {
            entity.setGravity(17);
        }
        qon.contentPanel.addChild(body);

        List<Entity> choiceEntities = new ArrayList<>();
        for (int choice : choices) {
            choiceEntities.add(qonFactory.createNumberTextDefault(choice));
        }
        qon.setChoices(choiceEntities);

        return qon;
    }
}
