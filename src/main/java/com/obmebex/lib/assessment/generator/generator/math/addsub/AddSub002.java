/*
 * Builds a question where a tree picture shows a sum at the top and a question mark at each of its
 * two lower places, and the player picks the expression that splits the sum. generateParams picks
 * a sum from the min and max options, makes three candidate expressions with PairSumGenerator and
 * stores them as JSON. applyParams reads the sum and choices back, and createTemplate, which needs
 * applyParams to have run first, lays three text labels over the tree image and one choice per
 * expression. The text styles in createTextAttributes and the margins in treeOffsets are matched
 * by index.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class AddSub002 extends ChoiceCircleGenerator {
    // strings
    private final String questionText = "下面图片中的问号应该是哪两个数字？";

    // assets
    public final Asset treeAsset = new Asset(getGeneratorName(), "tree");
    /**
     * Margins for the three labels, in createTextAttributes order: index 0, the sum, gets a top
     * margin of -85, and indices 1 and 2, the question marks, get left margins of -96 and 96 and a
     * top margin of 85.
     */
    public final Vector2[] treeOffsets = new Vector2[]{
            new Vector2(0, -85),
            new Vector2(-96, 85),
            new Vector2(96, 85),
    };

    // solution data
    private int summation;
    private List<String> choiceTexts;
    private PairSumGenerator numberSource;

    public AddSub002() {
        numberSource = new PairSumGenerator();
    }

    /**
     * The first expression comes from the real sum, and the next two from sum + 1 and sum - 1, so
     * only the first one fits the tree; for example, a sum of 10 gives expressions for 10, 11 and
     * 9.
     */
    public List<String> neighborChoices(int sourceValue) {
        List<PairSum> pairSumPool = new ArrayList<>();
        pairSumPool.add(numberSource.getItem(sourceValue));
        pairSumPool.add(numberSource.getItem(sourceValue + 1));
        pairSumPool.add(numberSource.getItem(sourceValue - 1));

        List<String> normalizePool = new ArrayList<>();
        for (PairSum pair : pairSumPool) {
            normalizePool.add(pair.toExpression());
        }
        return normalizePool;
    }

    @Override
    public String generateParams(String s) {
        JsonValue jsonValue = ArgumentChecker.check(s);
        final int min = jsonValue.getInt("min", 10);
        // Both bounds default to 10, so without options the range is just 10.
        final int max = jsonValue.getInt("max", 10);

        AddSub002Data data = new AddSub002Data();
        data.summation = ArrayUtil.randomInt(min, max, true);
        data.choices = neighborChoices(data.summation);
        // The correct expression is first in the list before this call, and the stored order is
        // whatever FirstFixedSorter.sortKeepingFirst leaves.
        FirstFixedSorter.sortKeepingFirst(data.choices);
        return new Json().toJson(data, AddSub002Data.class);
    }

    @Override
    public void applyParams(String s) {
        AddSub002Data data = new Json().fromJson(AddSub002Data.class, s);
        summation = data.summation;
        choiceTexts = data.choices;

        this.setupStaticQon(new Resource[]{});
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate choiceCircleTemplate = new ChoiceCircleTemplate(
                qonFactory,
                choiceTexts.size(),
                1
        );
        choiceCircleTemplate.setDescription(this.getQonKey());

        TextAttributes[] textAttributes = createTextAttributes(summation);
        ContainerEntity containerEntity = new FrameLayout();
        // tree image
        Entity treeEntity = qonFactory.createSpriteFromTexture(treeAsset.texture);
        treeEntity.setGravity(17);
        containerEntity.addChild(treeEntity);

        // numbers text
        for (int idx = 0; idx < textAttributes.length; idx += 1) {
            // Each label gets the name "tree" plus its index, so the three entities are named
            // tree0, tree1 and tree2.
            Entity textEntity = qonFactory.createText("tree" + idx, textAttributes[idx]);
            textEntity.setMarginLeft(treeOffsets[idx].x);
            textEntity.setMarginTop(treeOffsets[idx].y);
            textEntity.setGravity(17);
            containerEntity.addChild(textEntity);
        }

        // apply to widget
        choiceCircleTemplate.contentPanel.addChild(containerEntity);

        List<Entity> choiceEntities = new ArrayList<>();
        for (String value : choiceTexts) {
            choiceEntities.add(qonFactory.createDefaultTextEntity(value));
        }
        choiceCircleTemplate.setChoices(choiceEntities);
        return choiceCircleTemplate;
    }

    private TextAttributes[] createTextAttributes(int summation) {
        // the sum on top, a question mark for each of the two parts below
        TextAttributes baseStyle =
                new TextAttributes(String.valueOf(summation), 60, 858993663, "shared/font/arial.ttf");
        // The styles are cloned from one base, so they share its size, color and font and differ
        // only in text.
        TextAttributes summationStyle = baseStyle.clone();
        summationStyle.text = String.valueOf(summation);
        TextAttributes placeholderStyle = baseStyle.clone();
        placeholderStyle.text = "?";
        // The same placeholderStyle object fills both lower slots, so a change to one changes the
        // other too.
        return new TextAttributes[]{
                summationStyle,
                placeholderStyle,
                placeholderStyle
        };
    }


    // qon descriptor
    public static class AddSub002Data {
        int summation;
        List<String> choices;
    }
}
