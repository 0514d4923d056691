/*
 * Builds a missing-card question: a row of number cards from one picture set is shown with a
 * question-mark card in one place, and the learner picks the number that card stands for.
 * generateParams picks the missing value, a start and end around it and the index of a picture
 * set. applyParams resolves that set and builds the card row. createTemplate then places the row
 * above the number choices.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.NumberSampler;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.sequence.IntSequences;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 已知范围和顺序，找到间隔中缺失的一个数
 */
public class Counting003 extends ChoiceBlockGenerator {
    private ContainerEntity contentLayout;
    private List<Integer> choices;
    /**
     * Each set holds one card per number, with the card for value v at index v - 1.
     */
    private final Asset[][] resourceSets = {
            AssetArrays.NumberAssets.NumberCards.dominoes,
            AssetArrays.NumberAssets.NumberCards.apples,
            AssetArrays.NumberAssets.NumberCards.footballs,
    };

    private final String prompt = "找一找哪个数字代表了缺少的卡片。";

    private final Asset interrogationAsset = new Asset(getGeneratorName(),"interrogation");

    public Counting003() {
    }

    // The missing number is shown as a question mark card.
    private ContainerEntity buildCardRow(int missing, int[] seqs, Asset[] useAsset) {
        var relatedAsset = new String[seqs.length];
        for (int i = 0; i < seqs.length; i++) {
            int current = seqs[i];
            // Every position equal to missing gets the question card. Each other value must lie
            // between 1 and the set's length, or the index v - 1 falls outside the array. For
            // example, values 3, 4, 5, 6 with 5 missing use cards at indices 2 and 3, then the
            // question card, then index 5.
            if (current != missing) {
                var asset = useAsset[current - 1];
                relatedAsset[i] = asset.atlas;
            } else {
                // Number cards are looked up by their asset's atlas field, while the question card
                // uses its texture field.
                relatedAsset[i] = interrogationAsset.texture;
            }
        }
        var layout = new HorizontalLayout();
        // Cards are laid out left to right in sequence order, each with a right margin of 10.
        for (int i = 0; i < relatedAsset.length; i++) {
            var sprite = qonFactory.createSpriteFromTexture(relatedAsset[i]);
            sprite.setMarginRight(10);
            layout.addChild(sprite);
        }
        return layout;
    }

    @Override
    public String generateParams(String seed) {
        var el = ArgumentChecker.check(seed);
        int minSequence = el.getInt("min", 1);
        // min and max bound the missing value, and sequenceMin and sequenceMax bound the row; all
        // four default to 1 through 10.
        int maxSequence = el.getInt("max", 10);
        int lowerSequence = el.getInt("sequenceMin", 1);
        int upperSequence = el.getInt("sequenceMax", 10);

        var payload = new Payload();
        payload.missing = ArrayUtil.randomInt(minSequence, maxSequence, true);
        var sequenceRange = NumberSampler.range(payload.missing, lowerSequence, upperSequence);
        payload.start = sequenceRange.first;
        payload.end = sequenceRange.second;
        // Only the index into resourceSets is stored, so the JSON depends on the order of that
        // array.
        payload.resourceIdx = ArrayUtil.randomInt(resourceSets.length);
        payload.choices = IntSequences.sequenceAround(payload.missing);
        return new Json().toJson(payload, Payload.class);
    }

    @Override
    public void applyParams(String seed) {
        var payload = new Json().fromJson(Payload.class, seed);
        int start = payload.start;
        int end = payload.end;
        int missing = payload.missing;
        var imgSet = resourceSets[payload.resourceIdx];
        this.choices = payload.choices;
        super.setupStaticQon(new Resource[0]);
        // The row is built here from ListUtil.randomRange(start, end, true), so applyParams must
        // run before createTemplate adds it to the content panel.
        this.contentLayout = buildCardRow(missing, ArrayUtil.toIntArray(ListUtil.randomRange(start, end, true)), imgSet);
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        var template = new ChoiceBlockTemplate(this.qonFactory, 4, 1);
        template.setDescription(this.getQonKey());
        template.contentPanel.addChild(this.contentLayout);
        List<Entity> options = new ArrayList<Entity>();
        for (var op : choices) {
            options.add(this.qonFactory.createTextEntityWithColor(String.valueOf(op), 60, Color.WHITE));
        }
        template.assignChoices(options);
        return template;
    }

    /**
     * Field names are the JSON keys shared by generateParams and applyParams; resourceIdx must be
     * a valid index into resourceSets.
     */
    public static class Payload {
        int start;
        int end;
        List<Integer> choices;
        int missing;
        int resourceIdx;
    }
}
