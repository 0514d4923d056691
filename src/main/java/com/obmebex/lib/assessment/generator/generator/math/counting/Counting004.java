package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.entity.util.Log2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Generates a two-choice question that shows counting sequences as rows of images with number
 * panels; one row counts correctly and the other skips or inserts values.
 */
public class Counting004 extends ChoiceCircleGenerator {

    private static final String LOG_TAG = Counting004.class.getSimpleName();

    private final int optionCount = 2;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final String extraType = "extra";
    private final String lostType = "lost";

    private final Asset[] assets = AssetArrays.AnimalAssets.allAnimals;
    private final String question = "下面哪种数数方式是正确的？";

    /**
     * 1.给定一个数字, 随机生成正确的数列
     * <p>
     * 1,2,3,4,5,6,7,8,9
     * 2.给定一个数字，随机抽取0，1，2个数字，给出错误的数数
     * <p>
     * 1,2,3,4,5,6,7
     * <p>
     * 1,2,3,4,5,6,7,9
     * <p>
     * 1,2,3,4,5,6,7,8,10
     */


    private Asset asset;
    private List<ContainerEntity> choiceRows;


    /**
     * Builds one horizontal row per string array, and one cell per entry. Each cell stacks the
     * animal sprite, the panel and the number text, in that order, so the text draws above the
     * panel.
     */
    private List<ContainerEntity> buildRows(List<String[]> data) {
        List<ContainerEntity> containerEntities = new ArrayList<ContainerEntity>();
        for (int i = 0; i < data.size(); i++) {
            ContainerEntity containerEntity = new HorizontalLayout();
            for (int j = 0; j < data.get(i).length; j++) {
                ContainerEntity cell = new FrameLayout();
                Entity img = qonFactory.createSpriteFromTexture(asset.texture);
                img.setLayoutGravity(17);

                cell.addChild(img);

                Entity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);

                panel.setLayoutGravity(17);
                panel.setMarginTop(36);
                cell.addChild(panel);

                // The entity name is a random UUID, so cells showing the same digit never share a
                // name.
                Entity e = qonFactory.createText(UUID.randomUUID().toString(), data.get(i)[j], 50, Color.WHITE, "shared/font/arial.ttf");
                e.setLayoutGravity(17);
                e.setMarginTop(36);

                cell.addChild(e);

                containerEntity.addChild(cell);
            }

            containerEntities.add(containerEntity);
        }
        return containerEntities;
    }


    public static class Counting004Data {
        Asset asset;
        String[][] choices;
    }


    @Override
    public String generateParams(String qonParam) {
        final JsonValue json = ArgumentChecker.check(qonParam);
        int min = json.getInt("min", 6);
        int max = json.getInt("max", 10);
        String sequenceType = json.getString("sequenceType", extraType);

        Counting004Data data = new Counting004Data();

        String[][] sequences = null;

        // The "extra" type calls buildMissingChoices and the "lost" type calls
        // buildSequenceChoices. Any other value leaves choices null, and applyParams then builds
        // no rows.
        switch (sequenceType) {
            case extraType:
                sequences = buildMissingChoices(ArrayUtil.randomInt(min, max, true));
                break;
            case lostType:

                sequences = buildSequenceChoices(ArrayUtil.randomInt(min, max, true));
                break;
            default:
                sequences = null;
        }


        data.choices = sequences;
        // The asset is chosen independently of the sequence type, so every row in a question uses
        // the same animal.
        data.asset = ArrayUtil.randomElement(assets);


        Json json3 = new Json();
        return json3.toJson(data, Counting004Data.class);
    }


    @Override
    public void applyParams(String params) {
        Counting004Data model = new Counting004Data();
        Json json = new Json();
        model = json.fromJson(Counting004Data.class, params);

        this.asset = model.asset;
        String[][] choices = model.choices;

        setupStaticQon();
        // A null choices array skips building rows, so choiceRows keeps whatever value it had
        // before.
        if (choices != null)
            this.choiceRows = buildRows(Arrays.asList(choices));
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {

        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, optionCount, 2);
        template.setDescription(getQonKey());

        template.setChoices(this.choiceRows);

        // Every choice after the first gets an 80 top margin, which separates the stacked rows
        // vertically.
        for (int i = 0; i < template.choiceEntities.length; i++) {
            if (i != 0) {
                template.choiceEntities[i].setMarginTop(80);
            }
        }


        return template;
    }


    /**
     * Row 0 is the correct count 1..start. Row 1 is built from 1..realStart with extraCount values
     * removed, then cut to its first start entries. For example, start 6 and realStart 8 remove
     * two values from 1..8, so a row can read 1,2,4,5,7,8.
     */
    private String[][] buildSequenceChoices(int start) {

        // realStart is at least start+1, so at least one value is always removed. With the
        // inclusive upper bound of 10, start must be at most 9.
        int realStart = ArrayUtil.randomInt(start + 1, 10, true);
        int extraCount = realStart - start;

        int[][] array = new int[optionCount][realStart];
        for (int i = 0; i < optionCount; i++) {
            for (int j = 0; j < realStart; j++) {
                array[i][j] = j + 1;
            }
        }

        Set<String> validChoices = new HashSet<>();
        validChoices.add(joinDigitsPrefix(array[0], start));
        // The loop runs until the set holds optionCount distinct prefixes. If a removal leaves the
        // prefix equal to the correct row, the loop resets row i from row 0 and tries again.
        for (int i = 0; validChoices.size() < optionCount; i++) {
            if (i + 1 != validChoices.size()) {
                array[i] = array[0].clone();
                i--;
            }

            for (int j = 0; j < extraCount; j++) {
                int randomPos = ArrayUtil.randomInt(realStart - j);
                // Position 0 is never removed, so every row begins with 1. A rejected position is
                // only logged, which means fewer than extraCount values may be removed.
                if (randomPos >= array[i + 1].length || randomPos <= 0) {
                    Log2.error(LOG_TAG, "remove index is out of array bound");
                    continue;
                }
                // Shifts the tail left by one to delete randomPos. The last slot keeps a stale
                // duplicate, but it lies past the prefix that is read after at least one removal.
                System.arraycopy(array[i + 1], randomPos + 1,
                        array[i + 1], randomPos, array[i + 1].length - 1 - randomPos);

            }

            validChoices.add(joinDigitsPrefix(array[i + 1], start));
        }

        // Only the first start entries are kept. Any -1 marker becomes a blank cell.
        String[][] result = new String[optionCount][start];
        for (int i = 0; i < optionCount; i++) {
            for (int j = 0; j < start; j++) {
                if (array[i][j] == -1) {
                    result[i][j] = " ";
                } else {
                    result[i][j] = String.valueOf(array[i][j]);
                }
            }
        }

        return result;
    }


    /**
     * Builds rows of length start. Row 1 gets between 1 and start/3+1 blank gaps inserted, which
     * pushes later numbers off the end. For example, start 6 can give 1,2,_,3,4,5.
     */
    private String[][] buildMissingChoices(int start) {

        int realStart = start;


        int[][] array = new int[optionCount][realStart];
        for (int i = 0; i < optionCount; i++) {
            for (int j = 0; j < realStart; j++) {
                array[i][j] = j + 1;
            }
        }

        Set<String> validChoices = new HashSet<>();
        // The set only needs one entry, so this loop finishes after the first row 1 is built.
        for (int i = 0; validChoices.size() < 1; i++) {
            // The gap count is 1 to realStart/3. For realStart below 3, randomInt receives 0.
            int randomEmptyPosCount = ArrayUtil.randomInt(realStart / 3) + 1;
            if (i != validChoices.size()) {
                array[i] = array[0].clone();
                i--;
            }

            for (int j = 0; j < randomEmptyPosCount; j++) {
                int randomPos = ArrayUtil.randomInt(realStart);

                // Shifts the entries right by one from randomPos and drops the last one, then
                // marks the freed slot with -1, which is later shown as a blank.
                System.arraycopy(array[i + 1], randomPos,
                        array[i + 1], randomPos + 1, array[i + 1].length - 1 - randomPos);

                array[i + 1][randomPos] = -1;
            }

            validChoices.add(joinDigits(array[i + 1]));
        }

        String[][] result = new String[optionCount][start];
        for (int i = 0; i < optionCount; i++) {
            for (int j = 0; j < start; j++) {
                if (array[i][j] == -1) {
                    result[i][j] = " ";
                } else {
                    result[i][j] = String.valueOf(array[i][j]);
                }
            }
        }


        return result;
    }

    /**
     * Returns null when size exceeds the array length. The set can then hold a null key.
     */
    private String joinDigitsPrefix(int[] parts, int size) {
        if (size <= parts.length) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append(parts[i]);
            }
            return sb.toString();
        } else {
            return null;
        }

    }

    private String joinDigits(int[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            sb.append(parts[i]);
        }
        return sb.toString();
    }

}
