/*
 * Builds a single-choice question that shows three bars of different lengths and asks for the
 * longest or the shortest. generateParams samples three lengths from lengthOptions, shuffles them,
 * picks the "long" or "short" type, and serializes both. applyParams restores them and calls
 * setupQon with the type. createTemplate finds the answer row with pickIndex and places a pickable
 * placeholder over each row. It then draws each bar sprite for its length and passes the choices
 * to the template with the answer row first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 长短区别：选出最长或最短的一条
 */
public class Observation006 extends PickOneGenerator {

    public static class SavedState {

        List<Integer> lengths;
        String type;

    }

    private String type;
    private List<Integer> lengths;

    /**
     * Type values stored in the JSON. pickIndex treats any value other than shortType as long.
     */
    private final String longType = "long";
    private final String shortType = "short";

    /**
     * Allowed bar lengths. Each value also names a len_ texture, so a new value needs a matching
     * asset.
     */
    private Integer[] lengthOptions = new Integer[]{
            6,
            8,
            10,
            12,
            14
    };

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * Board area in the shared coordinate space; bar positions and row bounds are converted to
     * offsets from its corner.
     */
    private Rectangle boardBounds = new Rectangle(93, 115, 1023, 517);
    /**
     * Drawing spot of bar i in shared coordinates; row i draws lengths.get(i).
     */
    private Vector2[] barPositions = new Vector2[]{
            new Vector2(271, 165),
            new Vector2(271, 319),
            new Vector2(271, 475),
    };

    /**
     * Pickable area of row i, matched to barPositions by index.
     */
    private Rectangle[] barBounds = new Rectangle[]{
            new Rectangle(93, 136, 157, 147),
            new Rectangle(93, 297, 157, 147),
            new Rectangle(93, 457, 157, 147),
    };

    /**
     * Resolves the type to a row index. For lengths [10, 14, 6], "short" gives 2 and "long" gives
     * 1.
     */
    private int pickIndex(String type, List<Integer> lengths) {
        int answerIndex;

        if (type.equals(shortType)) {
            answerIndex = indexOfShortest(lengths);
        } else {
            answerIndex = indexOfLongest(lengths);
        }

        return answerIndex;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        List<Integer> lengths;
        String type;

        // Row i later shows lengths.get(i), so the shuffle decides which row gets which bar.
        lengths = new ArrayList<Integer>(Arrays.asList(ArrayUtil.sample(lengthOptions, 3)));
        ArrayUtil.shuffle(lengths);

        type = ArrayUtil.randomElement(Arrays.asList(new String[]{
                longType,
                shortType,
        }));

        SavedState saveData = new SavedState();
        saveData.lengths = lengths;
        saveData.type = type;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        SavedState saveData = new Json().fromJson(SavedState.class, params);
        this.lengths = saveData.lengths;
        this.type = saveData.type;

        // The type is passed on to setupQon, and both fields are set before that call.
        setupQon(type);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        int answerIndex = pickIndex(type, lengths);

        List<Entity> picks = new ArrayList<Entity>();
        List<PlaceholderEntity> entities = new ArrayList<PlaceholderEntity>();
        Entity correctPickEntity = null;
        for (int i = 0; i < 3; i += 1) {
            PlaceholderEntity entity = qonFactory.createPlaceholder();
            // Placeholder i covers row i's bounds, mapped into the board's frame by LayoutUtil.
            // Its loop index is what pickIndex's result is compared against.
            LayoutUtil.applyLayout(barBounds[i], boardBounds, entity);

            if (answerIndex == i) {
                correctPickEntity = entity;
            } else {
                picks.add(entity);
            }
            entities.add(entity);
        }
        // Shuffling changes only the order in which placeholders are added to the layout. Their
        // positions are already set, and choices is built from correctPickEntity and picks rather
        // than from this list.
        ArrayUtil.shuffle(entities);

        AbsoluteLayout absLayout = new AbsoluteLayout();
        absLayout.setGravity(17);
        template.contentPanel.addChild(absLayout);

        PlaceholderEntity boardPlaceholder = qonFactory.createPlaceholder();
        LayoutUtil.applyLayout(boardBounds, boardBounds, boardPlaceholder);
        absLayout.addChild(boardPlaceholder);

        absLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        for (PlaceholderEntity entity : entities) {
            absLayout.addChild(entity);
        }

        // The labeled block only scopes its locals; nothing breaks out of it.
        dispatch: {
            String assetName = getGeneratorName();
            Asset asset;

            for (int i = 0; i < 3; i += 1) {
                asset = new Asset(assetName, "len_" + lengths.get(i));
                Entity entity = qonFactory.createSpriteFromTexture(asset.texture);

                Vector2 layoutPos = barPositions[i];
                // Bar offsets are measured from the board corner: the first bar sits at 271 - 93 =
                // 178 and 165 - 115 = 50.
                entity.setProperty("layout_x", layoutPos.x - boardBounds.x);
                entity.setProperty("layout_y", layoutPos.y - boardBounds.y);

                absLayout.addChild(entity);
            }
        }

        // The correct row goes first, followed by the other two in row order.
        List<Entity> choices = new ArrayList<Entity>();
        choices.add(correctPickEntity);
        choices.addAll(picks);
        template.applyEntities(choices);
        template.bindPickingPanel(absLayout);

        return template;
    }

    private int indexOfLongest(List<Integer> lengths) {
        int answer;

        // Starting from 0 lets any positive length win on the first step. The strict > keeps the
        // first of equal maxima, and an empty list returns 0.
        int longest = 0;
        answer = 0;
        for (Integer length : lengths) {
            if (length > longest) {
                longest = length;
                // indexOf returns the first equal value, which is the current element when the
                // lengths are distinct.
                answer = lengths.indexOf(length);
            }
        }

        return answer;
    }

    private int indexOfShortest(List<Integer> lengths) {
        int answer;

        // Mirror of indexOfLongest, starting from Integer.MAX_VALUE; ties and the empty case
        // behave the same way.
        int shortest = Integer.MAX_VALUE;
        answer = 0;
        for (Integer length : lengths) {
            if (length < shortest) {
                shortest = length;
                answer = lengths.indexOf(length);
            }
        }

        return answer;
    }

}
