/*
 * Builds a pick-one question in which the learner chooses one picture from a scenario's set.
 * generateParams reads the scenario type from its argument, defaulting to "sugar", picks an answer
 * index of 0 or 2, and serialises both as JSON. applyParams reads that JSON back, selects the
 * matching set and index, and sets up the question under a key made from both. createTemplate
 * relies on those fields: it builds the options with the correct picture first, shows them in a
 * shuffled row, and hands the template the unshuffled list.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Measurement012 extends PickOneGenerator {
    /**
     * One scenario: a name made from the generator name plus a suffix, the numbered assets built
     * from that name, and its question texts.
     */
    public static class ScenarioSet {
        public String name;
        public String[] descriptions;
        public Asset[] assets;
    }

    /**
     * Parameters carried as JSON from generateParams to applyParams. libGDX Json writes and reads
     * these fields by name, so renaming them breaks params that were generated earlier.
     */
    public static class ScenarioState {
        String type;
        int pickingNo;
    }

    /**
     * Keyed by the type string stored in the params. A type that is not one of the four keys
     * leaves current null, and createTemplate then fails on current.assets.
     */
    private Map<String, ScenarioSet> variants = new HashMap<>();
    private int pickIndex;
    private ScenarioSet current;

    public Measurement012() {
        super();
        ScenarioSet sugar = new ScenarioSet();
        sugar.name = getGeneratorName() + "/sugar";
        sugar.assets = AssetArrays.buildNumberedAssets(sugar.name, "%d", 1, 3, true);
        sugar.descriptions = new String[]{
                "3杯不同水量的水，分别放入一勺糖，哪一杯最甜？",
                "3杯不同水量的水，分别放入一勺糖，哪一杯甜度适中？",
                "3杯不同水量的水，分别放入一勺糖，哪一杯最淡？",

        };

        ScenarioSet temperature = new ScenarioSet();
        temperature.name = getGeneratorName() + "/temperature";
        temperature.assets = AssetArrays.buildNumberedAssets(temperature.name, "%d", 1, 3, true);
        temperature.descriptions = new String[]{
                "下面哪个温度计显示的温度比较低？",
                "下面哪个温度计显示的温度处于中间？",
                "下面哪个温度计显示的温度比较高？",
        };

        ScenarioSet tube = new ScenarioSet();
        tube.name = getGeneratorName() + "/tube";
        tube.assets = AssetArrays.buildNumberedAssets(tube.name, "%d", 1, 3, true);
        tube.descriptions = new String[]{
                "下面哪个试管的液体比较少？",
                "下面哪个试管的液体第二多？",
                "下面哪个试管的液体比较多？",

        };

        ScenarioSet beaker = new ScenarioSet();
        beaker.name = getGeneratorName() + "/beaker";
        beaker.assets = AssetArrays.buildNumberedAssets(beaker.name, "%d", 1, 3, true);
        beaker.descriptions = new String[]{
                "下面哪个烧杯的液体比较少？",
                "下面哪个烧杯的液体第二多？",
                "下面哪个烧杯的液体比较多？",
        };

        this.variants.put("sugar", sugar);
        this.variants.put("temperature", temperature);
        this.variants.put("tube", tube);
        this.variants.put("beaker", beaker);
    }

    @Override
    public String generateParams(String s) {
        String type = ArgumentChecker.check(s).getString("type", "sugar");

        ScenarioState ss = new ScenarioState();
        ss.type = type;
        // Only 0 or 2 is chosen. For example, 2 makes asset 2 the answer and assets 0 and 1 the
        // distractors.
        ss.pickingNo = ArrayUtil.randomElement(new Integer[]{0, 2});

        Json scenarioJson = new Json();
        String scenarioStr = scenarioJson.toJson(ss, ScenarioState.class);
        return scenarioStr;
    }

    @Override
    public void applyParams(String s) {
        Json ssJson = new Json();
        ScenarioState ss = ssJson.fromJson(ScenarioState.class, s);

        String type = ss.type;
        current = variants.get(type);
        pickIndex = ss.pickingNo;
        // The question key joins the type and the index, such as "tube_" followed by
        // CharSupport.fromIndex(2), so each type and index pair gets its own question.
        setupQon(type + "_" + CharSupport.fromIndex(pickIndex));
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        // Holds the correct sprite first, then the other assets in ascending index order.
        List<Entity> options = buildOptionEntities();
        List<Entity> frames = new ArrayList<>();
        for(Entity option : options) {
            FrameLayout frameBase = new FrameLayout();
            frameBase.setGravity(17);
            option.setGravity(17);
            frameBase.addChild(option);
            frames.add(frameBase);
        }
        // The shuffled index order changes only what is shown on screen; frames itself keeps its
        // build order.
        List<Integer> orders = ListUtil.range(0, current.assets.length);
        ArrayUtil.shuffle(orders);
        List<Entity> orderedFrames = ListUtil.reorder(frames, orders);

        HorizontalLayout framePanel = new HorizontalLayout();
        for(Entity frame : orderedFrames) {
            framePanel.addChild(frame);
        }

        template.contentPanel.addChild(framePanel);

        // The template gets frames in build order, so the correct option stays first wherever the
        // shuffle placed it on screen.
        template.applyEntities(frames);
        template.bindPickingPanel(framePanel);

        return template;
    }

    private List<Entity> buildOptionEntities() {
        List<Entity> options = new ArrayList<>();

        options.add(qonFactory.createSpriteFromTexture(current.assets[pickIndex].texture));
        List<Integer> distractIndices = ListUtil.range(0, current.assets.length);
        // pickIndex is an int, so this calls List.remove(int) and removes by position. The list
        // holds consecutive indices from 0, so position and value match: [0, 1, 2] minus position
        // 2 leaves [0, 1].
        distractIndices.remove(pickIndex);
        for (int index : distractIndices) {
            options.add(qonFactory.createSpriteFromTexture(current.assets[index].texture));
        }

        return options;
    }
}
