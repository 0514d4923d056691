/*
 * Generates a pair-matching memory question from eight positions holding four values, each value
 * appearing exactly twice. generateParams shuffles the values and maps the position of each
 * value's first copy to the position of its second. applyParams restores that map and the shuffled
 * sequence from JSON, and createTemplate passes both to MatchReverseTemplate, so applyParams must
 * run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.MatchReverseGenerator;
import com.obmebex.lib.assessment.qon.template.MatchReverseTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class Memory017 extends MatchReverseGenerator {
    /**
     * pairs maps the position of a value's first occurrence to the position of its second;
     * sequence is the shuffled value list itself.
     */
    public static class SaveData {
        Map<Integer, Integer> pairs;
        List<Integer> sequence;
    }

    private final int count = 4;
    private Map<Integer, Integer> pairs;
    private List<Integer> sequence;
    private String description = "把缺失的数字找出来，放回原来的位置";
    private Asset[] numberAssets = new Asset[9];
    private final String assetGroup = "memory017";

    public Memory017() {
        for (int i = 0; i < 9; i++) {
            numberAssets[i] = new Asset(assetGroup, String.valueOf(i + 1));
        }
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);
        List<Integer> candidates = new ArrayList<Integer>();
        // Adds each value 0..count-1 twice, giving 2 * count = 8 entries.
        for (int i = 0; i < count; i++) {
            candidates.add(i);
            candidates.add(i);
        }
        ArrayUtil.shuffle(candidates);
        Map<Integer, Integer> pairs = new HashMap<Integer, Integer>();
        // cards[v] holds the position where value v was first seen, or -1 before that; values
        // index it directly, so its size 4 must match count.
        int[] cards = new int[4];
        for (int i = 0; i < 4; i++) {
            cards[i] = -1;
        }
        // Example: sequence [2, 0, 1, 2, 3, 0, 1, 3] yields pairs {0=3, 1=5, 2=6, 4=7}, exactly
        // one entry per value.
        for (int i = 0; i < candidates.size(); i++) {
            int index = candidates.get(i);
            if (cards[index] != -1) {
                pairs.put(cards[index], i);
            } else {
                cards[index] = i;
            }
        }

        SaveData data = new SaveData();
        data.pairs = pairs;
        data.sequence = candidates;
        return new Json().toJson(data, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        SaveData saveData = new Json().fromJson(SaveData.class, params);
        pairs = saveData.pairs;
        sequence = saveData.sequence;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public MatchReverseTemplate createTemplate() {
        MatchReverseTemplate template = new MatchReverseTemplate(qonFactory);
        template.setDescription(getQonKey());
        template.setMatchReverseAnswers(pairs, sequence);
        return template;
    }
}
