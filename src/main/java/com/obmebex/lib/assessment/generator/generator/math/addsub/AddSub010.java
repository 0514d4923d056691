/*
 * Builds a two-panel pick-one question where each panel shows a group of animal sprites and one
 * panel holds exactly the addend-plus-summand group. generateParams draws a sum from
 * PairSumGenerator, picks asset indices and two candidate pairs, and returns them as libGDX JSON.
 * applyParams parses that JSON into the addendAsset, summandAsset and choices fields, and
 * createTemplate builds the panels from them. applyParams must run before createTemplate, because
 * those fields are set nowhere else.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.assessment.model.IntPair;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.speech.NumberVoice;

import java.util.ArrayList;
import java.util.List;

public class AddSub010 extends PickOneGenerator {

    /**
     * Serialized state passed from generateParams to applyParams. choices holds two pairs with the
     * correct (addend, summand) pair at index 0, and assetIdx holds two indices into assets.
     */
    public static class PairQuestionState {
        int addend;
        int summand;
        List<IntPair> choices;
        IntPair assetIdx;
        String voiceParameter;
    }

    private final Asset[] assets = AssetArrays.AnimalAssets.animalsSubset;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final int groupSize = 3;

    private Asset addendAsset;
    private Asset summandAsset;
    private List<IntPair> choices;

    private PairSumGenerator pairPicker = new PairSumGenerator();

    /**
     * Stacks a panel background sprite and then one table of sprites: choice.first copies of
     * addendAsset followed by choice.second copies of summandAsset. A pair (4, 3) yields seven
     * sprites in one table, the first four from the addend asset.
     */
    private FrameLayout buildPairLayout(IntPair choice) {
        FrameLayout panel = new FrameLayout();
        panel.setGravity(17);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panelEntity.setGravity(17);
        panel.addChild(panelEntity);

        List<Entity> group = new ArrayList<>();
        for (int i = 0; i < choice.first; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(addendAsset.texture);
            entity.setGravity(17);
            group.add(entity);
        }
        for (int i = 0; i < choice.second; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(summandAsset.texture);
            entity.setGravity(17);
            group.add(entity);
        }
        Entity groupEntity = qonFactory.layoutTable(group, groupSize);
        groupEntity.setGravity(49);
        panel.addChild(groupEntity);
        return panel;
    }

    @Override
    public String generateParams(String jsonQuestionRaw) {
        JsonValue params = ArgumentChecker.check(jsonQuestionRaw);
        int min = params.getInt("min", 2);
        int max = params.getInt("max", 9);
        boolean sameAsset = params.getBoolean("same", true);

        PairQuestionState state = new PairQuestionState();
        int prompt = ArrayUtil.randomInt(min, max, true);

        PairSum sum = pairPicker.getItem(prompt);

        state.addend = sum.firstAddend;
        state.summand = sum.secondAddend;
        state.choices = new ArrayList<>();

        // "same" defaults to true; in this branch one random index fills both slots of assetIdx,
        // so both groups use the same animal.
        if (sameAsset) {
            int idx = ArrayUtil.randomInt(assets.length);
            state.assetIdx = new IntPair(idx, idx);

            state.choices.add(new IntPair(state.addend, state.summand));
            // Integer halving gives the distractor fewer addend sprites: addend 5 and summand 3
            // give a correct panel of 5+3 = 8 sprites and a distractor of 2+3 = 5.
            state.choices.add(new IntPair(state.addend / 2, state.summand));
            // 设置语音参数
            state.voiceParameter = "same";

        } else {
            // Two indices are sampled from the range over assets, so the two groups can use
            // different animals.
            List<Integer> subList = ListUtil.sample(ListUtil.range(0, assets.length), 2);
            state.assetIdx = new IntPair(subList);

            // 构建两个图形
            state.choices.add(new IntPair(state.addend, state.summand));
            // Splits only the addend into two parts that total the addend: addend 5 gives (2, 3),
            // five sprites against the correct panel's addend plus summand.
            state.choices.add(new IntPair(state.addend / 2, state.addend - state.addend / 2));
            state.voiceParameter = "different";
        }
        // 构建并返回 JSON 字符串
        return new Json().toJson(state, PairQuestionState.class);
    }

    @Override
    public void applyParams(String jsonStateRaw) {

        Json json = new Json();
        PairQuestionState state = json.fromJson(PairQuestionState.class, jsonStateRaw);

        int addend = state.addend;
        int summand = state.summand;
        choices = state.choices;
        String soundParameter = state.voiceParameter;

        IntPair idx = state.assetIdx;
        addendAsset = assets[idx.first];
        summandAsset = assets[idx.second];

        // The "same" call passes addendAsset once more at the end, one argument beyond the
        // "different" call.
        if (soundParameter.equals("same")) {
            setupQon(soundParameter, NumberVoice.getInstruction(addend),
                    WordLexicon.lookupCategory(addendAsset), addendAsset,
                    NumberVoice.getInstruction(summand), WordLexicon.lookupCategory(summandAsset), summandAsset, addendAsset);
        } else {
            setupQon(soundParameter, NumberVoice.getInstruction(addend),
                    WordLexicon.lookupCategory(addendAsset), addendAsset,
                    NumberVoice.getInstruction(summand), WordLexicon.lookupCategory(summandAsset), summandAsset);
        }

    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        // 统一描述
        template.setDescription(getQonKey());

        HorizontalLayout horizontal = new HorizontalLayout();
        // 两个部分均居中
        horizontal.setGravity(17);

        // 准备选项图形
        FrameLayout panel1 = buildPairLayout(choices.get(0));
        // panel1 is built from choice 0, the correct pair, and is added to the row first; nothing
        // in this file reorders the panels.
        panel1.setMarginRight(100);
        FrameLayout panel2 = buildPairLayout(choices.get(1));

        horizontal.addChild(panel1);
        horizontal.addChild(panel2);

        template.contentPanel.addChild(horizontal);
        // Entities are passed in the same order as the choices list, so entity index 0 corresponds
        // to the correct pair.
        template.setEntities(new FrameLayout[]{panel1, panel2});
        template.bindPickingPanel(horizontal);

        return template;
    }
}
