/*
 * Builds a drag-and-match question from four fruits set in a two-column grid and a text hint that
 * fills slots with words from tiles. generateParams picks a hint index and a random order for the
 * four fruit and word pairs. applyParams reorders both arrays by that order and fills the hint.
 * createTemplate then builds two fruit sets in pattern order, shuffles one and lays each out on
 * its own copy of the frame.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic021 extends DragMatchGenerator {

    private final String key = "logic021";
    private final int count = 4;
    private final Asset frameAsset = new Asset(key, "frame");

    private int[] currentIndices;
    /**
     * Kept paired with fruitAssets by index. applyParams reorders both arrays with the same
     * sequence, so tiles[k] stays matched with fruitAssets[k].
     */
    private Resource[] tiles = {
            WordLexicon.WORD_946, WordLexicon.WORD_955, WordLexicon.WORD_725, WordLexicon.WORD_987
    };
    private Asset[] fruitAssets = new Asset[count];

    /**
     * Indexed by the same resourceNo as hintTemplates and tileIndexPatterns, so all three arrays
     * need the same number of rows. Each row lists, for each grid cell in turn, the index of the
     * fruit placed there.
     */
    private int[][] patterns = new int[][]{
            {0, 1, 3, 2}
    };

    private String[] hintTemplates = new String[]{
            "%s在左上角，%s的在%s的右边，%s在%s的下面"
    };

    /**
     * For each %s slot of the hint, gives the index in tiles of the word to insert. This row fills
     * the five slots with words 0, 1, 0, 2 and 1.
     */
    private int[][] tileIndexPatterns = {
            {0, 1, 0, 2, 1},
    };
    private Vector2 offset;

    public Logic021() {
        String[] fruitStrings = new String[]{
                "apple", "grapes", "orange", "watermelon"
        };
        for (int i = 0; i < fruitStrings.length; i++) {
            fruitAssets[i] = new Asset(key, fruitStrings[i]);
        }

        Vector2 posA = new Vector2(693.56f, 277.88f);
        Vector2 posB = new Vector2(800.5f, 387.5f);
        // Grid cell spacing taken from two reference points: (800.5-693.56, 387.5-277.88) =
        // (106.94, 109.62).
        offset = posB.cpy().sub(posA.cpy());
    }

    @Override
    public String generateParams(String nodeIndex) {
        ArgumentChecker.check(nodeIndex);
        Logic021Data d = new Logic021Data();

        // hintTemplates has one entry, so this is always 0.
        int resourceNo = ArrayUtil.randomInt(hintTemplates.length);
        List<Integer> colorSequence = ListUtil.range(0, 4);
        ArrayUtil.shuffle(colorSequence);

        d.resourceNo = resourceNo;
        d.colorSequence = colorSequence;
        return new Json().toJson(d, Logic021Data.class);
    }

    @Override
    public void applyParams(String json) {
        Json j = new Json();
        Logic021Data d = j.fromJson(Logic021Data.class, json);

        // Stored for createTemplate, which therefore has to run after this method.
        currentIndices = patterns[d.resourceNo];
        List<Integer> colorSequence = d.colorSequence;

        // Reordering both arrays with the same colorSequence keeps each fruit matched with its
        // word.
        fruitAssets = ListUtil.reorder(Arrays.asList(fruitAssets), colorSequence).toArray(new Asset[0]);
        tiles = ListUtil.reorder(Arrays.asList(tiles), colorSequence).toArray(new Resource[0]);

        // Selects words by their slot indices, so with words w0 to w3 the hint is filled with w0,
        // w1, w0, w2, w1.
        Resource[] params = new Resource[tileIndexPatterns[d.resourceNo].length];
        for (int i = 0; i < params.length; i++) {
            params[i] = tiles[tileIndexPatterns[d.resourceNo][i]];
        }
        setupStaticQon(params);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate t = new DragMatchTemplate(qonFactory, 3);
        t.setDescription(getQonKey());

        List<Entity> right = new ArrayList<>();
        for (int i = 0; i < currentIndices.length; i++) {
            Entity e = qonFactory.createSpriteFromTexture(fruitAssets[currentIndices[i]].atlas);
            e.setGravity(17);
            right.add(e);
        }

        List<Entity> left = new ArrayList<>();
        for (int i = 0; i < currentIndices.length; i++) {
            Entity e = qonFactory.createSpriteFromTexture(fruitAssets[currentIndices[i]].atlas);
            e.setGravity(17);
            left.add(e);
        }

        // Both lists are in pattern order when passed here, and right is shuffled only after this
        // call.
        t.setMatchData(right, left);
        ArrayUtil.shuffle(right);

        // 初始化拖动区域
        HorizontalLayout dragLayout = new HorizontalLayout();
        dragLayout.setGravity(17);
        t.dragPanel.addChild(dragLayout);

        ContainerEntity dropLayout = new FrameLayout();
        {
            Entity e = qonFactory.createSpriteFromTexture(frameAsset.atlas);
            e.setGravity(17);
            e.setZOrder(1);
            dropLayout.addChild(e);
            for (int i = 0; i < right.size(); i++) {
                // Puts entry i into the two-column grid, using offset as the spacing between
                // cells.
                LayoutUtil.alignEntityInTwoColumns(offset.x, offset.y, i, right.get(i));
                dropLayout.addChild(right.get(i));
            }
        }
        dragLayout.addChild(dropLayout);

        FrameLayout cornerLayout = new FrameLayout();
        {
            Entity e = qonFactory.createSpriteFromTexture(frameAsset.atlas);
            e.setGravity(17);
            cornerLayout.addChild(e);
            for (int i = 0; i < right.size(); i++) {
                LayoutUtil.alignEntityInTwoColumns(offset.x, offset.y, i, left.get(i));
                ((SpriteEntity) left.get(i)).setZOrder(1);
                cornerLayout.addChild(left.get(i));
            }
            // Leaves a 200-unit gap between the two frames in the horizontal layout.
            cornerLayout.setMarginLeft(200);
        }
        dragLayout.addChild(cornerLayout);

        t.dragPanel.setGravity(17);
        return t;
    }

    public static class Logic021Data {
        int resourceNo;
        List<Integer> colorSequence;
    }
}
