/*
 * Builds a three-option word problem about a monkey eating fruit: it shows the two addend counts
 * as two rows of the same fruit sprite and offers equations as text choices. generateParams draws
 * a sum from PairSumGenerator, picks the single configured item and an asset, builds the equation
 * options and returns them as libGDX JSON. applyParams parses that JSON into the count, asset and
 * choices fields that createTemplate reads, so it must run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.assessment.sort.FirstFixedSorter;
import app.speech.NumberVoice;

import java.util.ArrayList;
import java.util.List;

public class AddSub011 extends ChoiceCircleGenerator {

    public static class MonkeyQuestionState {
        // 算式参数
        int addend;         // 第一个算数
        Asset asset;        // 实体
        int summand;        // 第二个算数
        List<String> choices; // 选项
        String descriptionTemplate; // 文本描述
        String voiceParameter; // 用于选择语音
    }

    /**
     * Groups a voice key (type), a description format with five %s slots, and the assets from
     * which one is drawn per question.
     */
    private static class MonkeyItemConfig {
        String type;
        String description;
        Asset[] asset;
    }

    /**
     * Holds only itemConfig, so the random pick in generateParams always returns the monkey config
     * with the peach asset.
     */
    private MonkeyItemConfig[] itemConfigs;
    private MonkeyItemConfig itemConfig = new MonkeyItemConfig();
    // 存储的实体素材
    private Asset monkeyAsset;

    private int addendCount;
    private int summandCount;
    private List<String> choices;

    // 算数产生器
    private PairSumGenerator pairPicker = new PairSumGenerator();

    {
        // 小猴配置
        itemConfig.type = "monkey";
        itemConfig.description = "小猴先吃了%s根%s，又吃了%s根%s，请问他一共吃了多少根%s？";
        itemConfig.asset = new Asset[]{AssetArrays.FruitAssets.peach};

        itemConfigs = new MonkeyItemConfig[]{
                itemConfig
        };
    }

    /**
     * Returns three equations with the correct one at index 0. For 3+5=8 these are the correct (3,
     * 5, 8), a difference equation (3, 2, 5) built from the smaller addend, the absolute gap and
     * the larger addend, and (5, 8, 13), which adds the larger addend to the sum.
     */
    public List<String> buildOptions(PairSum sum) {
        List<String> choices = new ArrayList<>();
        choices.add(sum.toEquation());
        // 差值
        choices.add(new PairSum(Math.min(sum.firstAddend, sum.secondAddend),
                Math.abs(sum.firstAddend - sum.secondAddend),
                Math.max(sum.firstAddend, sum.secondAddend)).toEquation());
        // 和值
        choices.add(new PairSum(Math.max(sum.firstAddend, sum.secondAddend),
                sum.sum,
                Math.max(sum.firstAddend, sum.secondAddend) + sum.sum).toEquation());
        return choices;
    }

    @Override
    public String generateParams(String jsonQuestionRaw) {

        JsonValue params = ArgumentChecker.check(jsonQuestionRaw);
        int min = params.getInt("min", 2);
        int max = params.getInt("max", 10);

        MonkeyQuestionState state = new MonkeyQuestionState();

        int prompt = ArrayUtil.randomInt(min, max, true);
        PairSum sum = pairPicker.getItem(prompt);
        // 计算数字
        state.addend = sum.firstAddend;
        state.summand = sum.secondAddend;
        // 随机配置
        MonkeyItemConfig itemConfig = ArrayUtil.randomElement(itemConfigs);
        // 构建选项
        state.choices = buildOptions(sum);
        // 构建实体素材
        state.asset = ArrayUtil.randomElement(itemConfig.asset);

        state.descriptionTemplate = itemConfig.description;
        state.voiceParameter = itemConfig.type;

        // 打乱顺序
        FirstFixedSorter.sortKeepingFirst(state.choices);
        return new Json().toJson(state, MonkeyQuestionState.class);
    }


    @Override
    public void applyParams(String jsonStateRaw) {

        Json json = new Json();
        MonkeyQuestionState state = json.fromJson(MonkeyQuestionState.class, jsonStateRaw);

        addendCount = state.addend;
        summandCount = state.summand;
        choices = state.choices;
        monkeyAsset = state.asset;

        String soundParama = state.voiceParameter;

        // The five values after the voice key follow the order of the five %s slots in the
        // description: first count, fruit, second count, fruit, fruit.
        setupQon(soundParama, NumberVoice.getInstruction(addendCount),
                monkeyAsset,
                NumberVoice.getInstruction(summandCount),
                monkeyAsset,
                monkeyAsset);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The slot count comes from the stored list, which holds three entries for every question
        // built by buildOptions.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choices.size(), 1);

        template.setDescription(getQonKey());

        // 所有的内容纵向排列
        VerticalLayout verticalLayout = new VerticalLayout();

        // 上半部分用水平布局放置素材
        HorizontalLayout addendLayout = new HorizontalLayout();
        for (int i = 0; i < addendCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(monkeyAsset.texture);
            entity.setGravity(17);
            addendLayout.addChild(entity);
        }
        // The bottom margin separates the addendCount row from the summandCount row below it.
        addendLayout.setMarginBottom(30);
        verticalLayout.addChild(addendLayout);

        // 下半部分用水平布局放置素材
        HorizontalLayout summandLayout = new HorizontalLayout();
        for (int i = 0; i < summandCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(monkeyAsset.texture);
            entity.setGravity(17);
            summandLayout.addChild(entity);
        }
        verticalLayout.addChild(summandLayout);

        template.contentPanel.addChild(verticalLayout);

        List<Entity> entities = new ArrayList<>();
        // Choices become text entities in the order generateParams stored them.
        for (String choice : choices) {
            entities.add(qonFactory.createDefaultTextEntity(choice));
        }
        template.setChoices(entities);
        return template;
    }
}
