/*
 * Builds the random content for a question asking which of two or three groups has the most or the
 * fewest items. generate() must run first: it fixes the group count from the comparison word,
 * fills counts so that group 0 always holds the extreme, and picks the pictures. It returns them
 * as one shuffled array, while itemAssets and answerAssets keep the per-group pictures and labels.
 * In object mode the groups are different items of one category; in category mode each group is a
 * whole category.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting.common;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComparisonSet {

    /**
     * Caps the sizes: in sum mode the counts never add up to more than 10.
     */
    private static final int maxValue = 10;

    /**
     * Compares objects
     */
    public static final String TYPE_OBJECT = "object";

    /**
     * Compares categories of objects
     */
    public static final String TYPE_CATEGORY = "category";

    public static final String MOST = "most";

    public static final String MORE = "more";

    public static final String FEWEST = "fewest";

    public static final String FEWER = "fewer";

    /**
     * Parallel to objectLabelAssets, so index k picks both an item set and its category label.
     */
    private static final Asset[][] objectAssetSets = new Asset[][]{
            AssetArrays.AnimalAssets.allAnimalsOrdered,
            AssetArrays.FruitAssets.fruitList,
            AssetArrays.ToyAssets.toys};

    private static final Asset[] objectLabelAssets = new Asset[]{
            AssetArrays.AnimalAssets.category,
            AssetArrays.FruitAssets.category,
            AssetArrays.ToyAssets.category};



    /**
     * The number of groups
     */
    private int count ;

    /**
     * counts[0] is strictly the largest for most and more, and strictly the smallest for fewest
     * and fewer.
     */
    public int[] counts;

    public Asset sampleAsset;

    public Asset[] itemAssets;

    private Asset[][] groupAssets;

    /**
     * In object mode this holds the single category label. In category mode it holds one label per
     * group in group order, so answerAssets[0] is the extreme group.
     */
    public Asset[] answerAssets;

    private String kind;

    private String comparison;

    public ComparisonSet(String kind, String comparison) {
        this.kind = kind;
        this.comparison = comparison;
    }

    /**
     * Any comparison word other than the four constants falls through to increasing counts.
     */
    private int[] buildCounts() {
        switch(comparison) {
            case MOST:
            case MORE:
                return buildSumCounts();
            case FEWEST:
            case FEWER:
            default:
                return buildIncreasingCounts();
        }
    }

    /**
     * Group 0 gets first, and every other group gets a value from first+1 up to maxValue/count, so
     * group 0 is strictly the fewest. With three groups, first is at most 2 and each other group
     * at most 3, so the total stays at or below 8.
     */
    private int[] buildIncreasingCounts() {
        int first = ArrayUtil.randomInt(1, (maxValue + 1 - count) / count, true);
        int[] counts = new int[count];
        counts[0] = first;
        for (int i = 1; i < count; i++) {
            counts[i] = ArrayUtil.randomInt(first + 1, maxValue / count, true);
        }
        return counts;
    }

    /**
     * Draws a total, gives group 0 more than sum/count, and keeps every other group at or below
     * sum/count, so group 0 is strictly the largest. Example with three groups and sum 9: first is
     * drawn from 4 to 7. If first is 7, only a middle draw of 1 keeps the running total under 9,
     * and the last group becomes 9 - 8 = 1, giving {7, 1, 1}.
     */
    private int[] buildSumCounts() {
        int sum = ArrayUtil.randomInt(count + 1, maxValue, true);
        int first = ArrayUtil.randomInt(sum / count + 1, sum - count + 1, true);
        int[] counts = new int[count];
        counts[0] = first;

        for(int i=1; i<count-1; i++) {
            counts[i] = ArrayUtil.randomInt(1, sum / count, true);
            first += counts[i];
            // The running total must stay below the sum so the last group can still get at least
            // one item.
            if(first < sum) continue;

            // Back up and retry this element so the running total stays below the sum
            first -=counts[i];
            i--;
        }
        // Add the last by subtracting from the sum
        int last = sum - first;
        // If the leftover would exceed sum/count, it is replaced by a fresh draw no larger than
        // sum/count, which leaves the total below the sum.
        if(last <= sum/count) {
            counts[count-1] = last;
        } else {
            counts[count-1] = ArrayUtil.randomInt(1, sum / count, true);
        }

        return counts;
    }

    /**
     * Most and fewest compare three groups; more and fewer compare two.
     */
    private int groupCount() {
        switch(comparison) {
            case MOST:
            case FEWEST:
                return 3;
            case MORE:
            case FEWER:
            default:
                return 2;
        }
    }

    /**
     * Fill each of the assets in the count array with a random item from the entity array
     */
    public void fillAssets(Asset[] entities) {
        // Relies on count having been set by generate(). The sampled list is copied into an array
        // with one entry per group.
        itemAssets = new Asset[count];
        List<Asset> selection = ListUtil.sample(Arrays.asList(entities), count);
        for(int i=0; i<count; i++) {
            itemAssets[i] = selection.get(i);
        }
    }

    /**
     * Returns a format string whose %s takes the category name in object mode, a full sentence in
     * category mode, and null for any other kind or comparison.
     */
    public String getPrompt() {
        if(kind.equals(TYPE_OBJECT)) {
            switch(comparison) {
                case MOST:
                    return "数一数下面哪种%s最多。";
                case MORE:
                    return "数一数下面哪种%s比较多。";
                case FEWEST:
                    return "数一数下面哪种%s最少。";
                case FEWER:
                    return "数一数下面哪种%s比较少。";
            }

        } else if(kind.equals(TYPE_CATEGORY)) {
            switch(comparison) {
                case MOST:
                    return "数一数哪种类型的东西最多。";
                case MORE:
                    return "数一数哪种类型的东西比较多。";
                case FEWEST:
                    return "数一数哪种类型的东西最少。";
                case FEWER:
                    return "数一数哪种类型的东西比较少。";
            }
        }

        return null;
    }

    public Asset[] generate() {
        // The order matters, because buildCounts and every array size below read count.
        count = groupCount();
        counts = buildCounts();

        if(kind.equals(TYPE_OBJECT)) {
            int index = ArrayUtil.randomInt(objectAssetSets.length);
            answerAssets = new Asset[]{objectLabelAssets[index]};
            fillAssets(objectAssetSets[index]);


            // Each group repeats its one item counts[i] times. With counts {4, 2} the result holds
            // six pictures, four of them item 0, before shuffling.
            List<Asset> assets = new ArrayList<>();
            // fill with assets
            for(int i=0; i<count; i++) {
                for(int j=0; j<counts[i]; j++) {
                    assets.add(itemAssets[i]);
                }
            }

            Asset[] result = new Asset[assets.size()];
            ArrayUtil.shuffle(assets);
            for(int i=0; i<assets.size(); i++) {
                result[i] = assets.get(i);
            }

            return result;

        } else {

            List<Integer> groupSelection = new ArrayList<>();
            // Groups take distinct categories drawn at random, so the category in group 0, which
            // holds the extreme count, varies.
            if(count > 1) {
                groupSelection.addAll(ListUtil.sample(Arrays.asList(0, 1, 2), count));
            } else {
                ListUtil.sample(ListUtil.pairOf(0, 3), count);
            }

            answerAssets = new Asset[count];
            groupAssets = new Asset[count][];
            itemAssets = new Asset[count];

            // Category labels go into both answerAssets and itemAssets, while groupAssets keeps
            // the full item set used to draw the pictures.
            for (int i = 0; i < counts.length; i++) {
                int index = groupSelection.get(i);
                answerAssets[i] = objectLabelAssets[index];
                groupAssets[i] = objectAssetSets[index];
                itemAssets[i] = objectLabelAssets[index];
            }

            List<Asset> assets = new ArrayList<>();
            // fill with assets
            for(int i=0; i<count; i++) {
                for(int j=0; j<counts[i]; j++) {
                    // Each picture is drawn afresh from its group's set, so one group can mix
                    // different items of the same category.
                    assets.add(ArrayUtil.randomElement(groupAssets[i]));
                }
            }

            Asset[] result = new Asset[assets.size()];
            ArrayUtil.shuffle(assets);
            for(int i=0; i<assets.size(); i++) {
                result[i] = assets.get(i);
            }

            return result;
        }
    }
}
