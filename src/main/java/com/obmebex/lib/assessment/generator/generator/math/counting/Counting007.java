/*
 * Builds ten-frame questions of two kinds, "find.frame" and "merge.frame", from seven sets of
 * numbered shape pictures. generateParams picks a count, a shape set index and four numeric
 * choices, with the correct count listed first before sorting, and serializes them. applyParams
 * picks the spoken number and the shape set for the chosen kind. createTemplate lays out either
 * rows of full frames as choices (find) or one full frame plus single-picture choices (merge).
 * applyParams must run before createTemplate, which relies on questionType, assets, choices and
 * mergeCount.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Counting007 extends ChoiceCircleGenerator {

    public static class Counting007Data {
        int count;
        String questionType;
        int assetId;
        List<Integer> choices;
    }


    /**
     * Each set holds ten numbered pictures of one shape at indexes 0 to 9. The code uses index 9
     * as the picture for ten and index n - 1 as the picture for n.
     */
    public final Asset[] circleAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/circle", "%d", 1, 10, true);

    public final Asset[] heartAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/heart", "%d", 1, 10, true);


    public final Asset[] ovalAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/oval", "%d", 1, 10, true);

    public final Asset[] pentagonAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/pentagon", "%d", 1, 10, true);

    public final Asset[] starAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/star", "%d", 1, 10, true);

    public final Asset[] trapezoidAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/trapezoid", "%d", 1, 10, true);

    public final Asset[] triangleAssets = AssetArrays.buildNumberedAssets(getGeneratorName() + "/triangle", "%d", 1, 10, true);


    /**
     * There are seven sets. Saved params store only an index into this array, so reordering it
     * changes which shape old params decode to.
     */
    private final Asset[][] assetSets = {
            circleAssets,
            heartAssets,
            ovalAssets,
            pentagonAssets,
            starAssets,
            trapezoidAssets,
            triangleAssets
    };


    private String questionType;
    private Asset[] assets;

    private final String FIND_FRAME_TYPE = "find.frame";
    private final String MERGE_FRAME_TYPE = "merge.frame";

    private int mergeCount;
    private List<Integer> choices;


    @Override
    public String generateParams(String qonParam) {
        final JsonValue json = ArgumentChecker.check(qonParam);
        int min = json.getInt("min", 1);
        int max = json.getInt("max", 5);
        // Without a questionType key the generator produces a find question.
        String questionType = json.getString("questionType", FIND_FRAME_TYPE);

        Counting007Data data = new Counting007Data();

        data.count = ArrayUtil.randomInt(min, max, true);
        data.questionType = questionType;
        data.assetId = ArrayUtil.randomInt(assetSets.length);

        // Both branches put the correct count first, then add three sampled values with count
        // passed as the third argument. Only the source range differs: range(1, 5) here, and
        // range(1, 10, true) for merge.
        if (questionType.equals(FIND_FRAME_TYPE)) {

            data.choices = new ArrayList<>();

            data.choices.add(data.count);

            List<Integer> range = ListUtil.range(1, 5);

            int optionCount = 3;
            data.choices.addAll(ListUtil.sample(range, optionCount, Collections.singletonList(data.count)));

        } else if (questionType.equals(MERGE_FRAME_TYPE)) {
            data.choices = new ArrayList<>();
            data.choices.add(data.count);

            List<Integer> range = ListUtil.range(1, 10, true);

            int optionCount = 3;
            data.choices.addAll(ListUtil.sample(range, optionCount, Collections.singletonList(data.count)));

        }


        // The list is sorted only after the answer was placed first.
        FirstFixedSorter.sortKeepingFirst(data.choices);


        Json json3 = new Json();
        return json3.toJson(data, Counting007Data.class);
    }

    @Override
    public void applyParams(String params) {
        Counting007Data model = new Counting007Data();
        Json json = new Json();
        model = json.fromJson(Counting007Data.class, params);

        this.questionType = model.questionType;
        int count = model.count;

        this.assets = assetSets[model.assetId];
        this.choices = model.choices;


        if (this.questionType.equals(FIND_FRAME_TYPE)) {
            // A find question names 10 * count, because each option shows that many full frames.
            // Count 3 gives 30, and the matching option is a row of three frames.
            setupQon("find_frame", WordLexicon.numberEntry(10 * count));

        } else if (this.questionType.equals(MERGE_FRAME_TYPE)) {

            // A merge question names 10 + count. The content shows one full frame (mergeCount 10),
            // and the right choice is the picture for count: count 4 gives 14.
            setupQon("merge_frame", WordLexicon.numberEntry(10 + count));
            this.mergeCount = 10;
        }

    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template;

        if (this.questionType.equals(FIND_FRAME_TYPE)) {
            template = new ChoiceCircleTemplate(qonFactory, 4, 2);
        } else {
            // Merge questions get a different layout and have their choice panel re-anchored with
            // gravity 17.
            template = new ChoiceCircleTemplate(qonFactory, 4, 3);
            template.choicePanel.setLayoutGravity(17);
        }
        template.setDescription(getQonKey());


        if (this.questionType.equals(MERGE_FRAME_TYPE)) {
            List<Entity> entities = new ArrayList<>();

            // This loop splits mergeCount into full frames plus a remainder: 23 would give
            // assets[9], assets[9], assets[2]. With mergeCount 10, the i > 10 test fails at once,
            // so exactly one full-frame sprite is drawn.
            for (int i = this.mergeCount; i > 0; ) {

                if (i > 10) {
                    Entity entity = qonFactory.createSpriteFromTexture(this.assets[9].texture);
                    entity.setMargin(5);
                    entities.add(entity);
                    i -= 10;
                } else {
                    Entity entity = qonFactory.createSpriteFromTexture(this.assets[i - 1].texture);
                    entity.setMargin(5);
                    entities.add(entity);
                    i = 0;
                }

            }

            TableLayout table = qonFactory.layoutTable(entities, 5);
            template.contentPanel.addChild(table);
        }


        if (this.questionType.equals(FIND_FRAME_TYPE)) {
            List<Entity> options = new ArrayList<>();

            for (int i = 0; i < this.choices.size(); i++) {
                ContainerEntity row = new HorizontalLayout();

                // Each option is a row holding as many full-frame pictures as its value, so the
                // value 2 shows two frames side by side.
                for (int j = 0; j < this.choices.get(i); j++) {
                    Entity cell = qonFactory.createSpriteFromTexture(this.assets[9].texture);
                    cell.setMarginLeft(5);
                    cell.setMarginRight(5);
                    row.addChild(cell);
                }

                options.add(row);

            }

            template.setChoices(options);


            // After setChoices, each entry in choiceEntities gets 10 units of space above and
            // below.
            for (int i = 0; i < template.choiceEntities.length; i++) {
                template.choiceEntities[i].setMarginTop(10);
                template.choiceEntities[i].setMarginBottom(10);
            }

        } else if (this.questionType.equals(MERGE_FRAME_TYPE)) {

            List<Entity> options = new ArrayList<>();

            for (int i = 0; i < choices.size(); i++) {

                // Here choice - 1 indexes the shape set, so every choice must lie between 1 and
                // 10, or the array access fails.
                options.add(qonFactory.createSpriteFromTexture(this.assets[choices.get(i) - 1].texture));

            }

            template.setChoices(options);
        }

        return template;
    }

}
