/*
 * Builds a pick-one question with three animal pictures, one of them correct. Each picture's name
 * ends in a three-bit key. generateParams draws a random answer key and derives two wrong keys by
 * flipping bits. It maps each key to a picture and serializes the names with the answer.
 * applyParams restores that state, so it must run before createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntTriple;
import app.asset.catalog.WordLexicon;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Logic018 extends PickOneGenerator {

    private final String key = "logic018";
    private final String question = "桥坏了，是哪个动物修好的？它戴了帽子，没戴眼镜，喜欢吃草。";
    private final int choiceCount = 3;
    private final int optionCount = 3;
    /**
     * The text after the underscore is the bit key. Every goat key ends in 1 and every penguin and
     * bear key ends in 0, so the third bit alone decides whether a key means a goat.
     */
    private final String[][] assetGroups = new String[][]{
            {"goat_001", "goat_011", "goat_101", "goat_111"},
            {"penguin_000", "penguin_010", "penguin_100", "penguin_110"},
            {"bear_000", "bear_100", "bear_010", "bear_110"}
    };

    //-------

    private List<String> assetNames;
    /**
     * Rebuilt on every generateParams call because the loop there removes entries from these
     * lists.
     */
    private Map<String, List<String>> assetsByKind;

    //-------

    /**
     * 翻转二进制数对应位置的值
     */
    private IntTriple flipBits(List<Integer> bits, List<Integer> indices) {
        // Copies the input so the caller's list is left unchanged. Each listed index turns 0 into
        // 1 or 1 into 0: bits (1,0,1) with indices {0,2} give (0,0,0). An index listed twice flips
        // back.
        List<Integer> result = new ArrayList<>();
        result.addAll(bits);
        for (Integer i : indices) {
            result.set(i, 1 - result.get(i));
        }
        return new IntTriple(result);
    }

    /**
     * Groups names by their suffix, so "goat_011" goes under "011". Keys 000, 010, 100 and 110
     * each get one penguin and one bear, and the other four keys get one goat.
     */
    private Map<String, List<String>> indexByKind() {
        Map<String, List<String>> result = new HashMap<>();
        for (int i = 0; i < assetGroups.length; i++) {
            for (int j = 0; j < assetGroups[i].length; j++) {
                String full = assetGroups[i][j];
                String top = full.split("_")[1];
                if (result.containsKey(top)) {
                    result.get(top).add(full);
                } else {
                    List<String> arr = new ArrayList<>();
                    arr.add(full);
                    result.put(top, arr);
                }
            }
        }
        return result;
    }

    @Override
    public String generateParams(String nodeIndex) {
        ArgumentChecker.check(nodeIndex);
        assetsByKind = indexByKind();

        List<Integer> options = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            options.add(ArrayUtil.randomInt(0, 1, true));
        }
        IntTriple answer = new IntTriple(options);
        Integer[][] incorrectIndices1;
        Integer[][] incorrectIndices2;
        // The flips make the three picks different animals. With third bit 1 the answer is a goat,
        // and both wrong keys end in 0, giving a penguin and a bear. With third bit 0 the first
        // wrong key keeps the 0, giving the other of penguin or bear, and the second ends in 1,
        // giving a goat. For example, (1,1,0) flipped at {1} gives "100", and flipped at {0,2}
        // gives "011".
        if (answer.third == 1) {
            incorrectIndices1 = new Integer[][]{{2}};
            incorrectIndices2 = new Integer[][]{{1, 2}, {0, 2}};
        } else {
            incorrectIndices1 = new Integer[][]{{0}, {1}};
            incorrectIndices2 = new Integer[][]{{0, 2}, {1, 2}};
        }
        IntTriple[] calculates = new IntTriple[]{
                answer,
                flipBits(options, Arrays.asList(ArrayUtil.randomElement(incorrectIndices1))),
                flipBits(options, Arrays.asList(ArrayUtil.randomElement(incorrectIndices2))),
        };
        List<String> chosenAssets = new ArrayList<>();
        for (int i = 0; i < calculates.length; i++) {
            IntTriple current = calculates[i];
            String chosen = ArrayUtil.randomElement(assetsByKind.get(toKey(current)));
            chosenAssets.add(chosen);
            String category = chosen.split("_")[0];

            // Removes every name of the animal just picked from all groups, so later keys must
            // pick a different animal. The loop runs backwards so that a removal does not skip the
            // next entry.
            for (List<String> l : assetsByKind.values()) {
                if (l.size() == 0) {
                    continue;
                }
                for (int j = l.size() - 1; j >= 0; j--) {
                    if (l.get(j).startsWith(category)) {
                        l.remove(j);
                    }
                }
            }
        }

        Logic018Data d = new Logic018Data();
        d.assetNames = chosenAssets;
        d.answer = answer;
        return new Json().toJson(d, Logic018Data.class);
    }

    @Override
    public void applyParams(String json) {
        Json j = new Json();
        Logic018Data d = j.fromJson(Logic018Data.class, json);
        IntTriple answer = d.answer;
        assetNames = d.assetNames;

        // Each answer bit chooses which of two lexicon entries fills the matching slot of the
        // question.
        setupStaticQon(
                answer.first == 0 ? WordLexicon.WORD_745 : WordLexicon.WORD_610,
                answer.second == 0 ? WordLexicon.WORD_746 : WordLexicon.WORD_611,
                answer.third == 0 ? WordLexicon.WORD_270 : WordLexicon.WORD_448
        );
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate t = new PickOneTemplate(qonFactory);
        t.setDescription(getQonKey());

        List<Asset> assets = new ArrayList<>();
        for (String s : assetNames) {
            assets.add(new Asset(getGeneratorName(), s));
        }

        List<FrameLayout> frames = new ArrayList<>();
        for (Asset asset : assets) {
            FrameLayout f = new FrameLayout();
            f.setGravity(17);

            Entity animal = qonFactory.createSpriteFromTexture(asset.texture);
            animal.setGravity(17);
            f.addChild(animal);
            f.setMarginLeft(100);
            f.setMarginRight(100);

            frames.add(f);
        }

        // Only the on-screen order is shuffled. frames keeps generation order, so the answer frame
        // is still first in the list passed to applyEntities.
        List<Integer> staticIndices = ListUtil.range(0, 3);
        ArrayUtil.shuffle(staticIndices);

        List<Integer> dynamicIndices = staticIndices;
        List<FrameLayout> orderedFrames = ListUtil.reorder(frames, dynamicIndices);

        TableLayout content = qonFactory.layoutTable(orderedFrames, 3);
        content.setGravity(17);

        t.contentPanel.addChild(content);
        t.applyEntities(frames);
        t.bindPickingPanel(content);
        return t;
    }

    /**
     * Joins the bits into the key form used by indexByKind: (0,1,1) becomes "011".
     */
    private String toKey(IntTriple current) {
        com.badlogic.gdx.utils.StringBuilder s = new com.badlogic.gdx.utils.StringBuilder();
        s.append(current.first);
        s.append(current.second);
        s.append(current.third);
        return s.toString();
    }

    /**
     * Written and read back by libgdx Json, so generateParams and applyParams depend on these
     * field names.
     */
    public static class Logic018Data {
        IntTriple answer;
        List<String> assetNames;
    }
}
