/*
 * Builds a four-choice counting question where the learner counts one kind of object among two or
 * three kinds. generateParams picks a ComparisonSet, turns its counts into number choices with the
 * answer in slot 0, and serializes everything as JSON. applyParams reads that JSON back into
 * fields and sets up the question for the selected asset. createTemplate reads those fields to lay
 * out the items and the choice numbers, so applyParams must run before it.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.common.ComparisonSet;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.RandomLayout;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.assessment.sort.FirstFixedSorter;
import com.obmebex.gdx.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 抓取结构化参数 :
 * viewType: 场景，horizon, random
 * createTemplate() 构建qon模版结构
 */
public class Counting009 extends ChoiceCircleGenerator {

    /**
     * Filled only by applyParams and read by createTemplate, so both stay null until applyParams
     * has run.
     */
    private Asset[] sourceAssets;
    private List<Integer> choices;

    // 固定内容
    private final String generatorName = "Counting009";
    /**
     * Used as the target size of the choice list in generateParams and as the choice count given
     * to the template, which keeps the two equal.
     */
    private final int choiceCount = 4;
    private final String questionFormat = "数一数图中有多少%s%s？";
    private final String horizonViewType = "horizon";
    private final String randomViewType = "random";

    // 变化内容
    private String viewType;

    /**
     * Holder serialized with libGDX Json; its field names become the JSON keys, so renaming one
     * breaks params that were generated earlier.
     */
    public static class Counting009Data {
        String viewType;        //场景形式
        Asset[] sourceAssets;   //提供的items
        List<Integer> choices;  //生成的选项
        Asset selectedAsset;    //生成的问目标asset
    }

    @Override
    public String generateParams(String params) {
        JsonValue config = ArgumentChecker.check(params);
        // Sets how many kinds of object appear. Only 2 and 3 are accepted, and each selects a
        // different ComparisonSet mode.
        int species = config.getInt("species", 3);//单次随机品种数
        String viewType = config.getString("viewType", horizonViewType);

        // 存储每次随机的参数
        Counting009Data data = new Counting009Data();
        data.viewType = viewType;

        // 题目对象和干扰项
        List<Integer> choices = new ArrayList<>();

        // 根据配置调整比较方法
        ComparisonSet set;
        if (species == 2) {
            set = new ComparisonSet("object", "fewer");
        } else if (species == 3) {
            set = new ComparisonSet("object", "fewest");
        } else {
            AppLog.error("Counting009","species number exception, it should between 2 and 3, however the actual value is ", species);
            // An unsupported species value ends generation here, returning null instead of a JSON
            // string.
            return null;
        }
        data.sourceAssets = set.generate();
        // Repeated counts are collapsed so no number appears twice among the choices. For example,
        // counts {3, 5, 3} give two distinct values, which leaves two slots for distractors.
        HashSet<Integer> counts = new HashSet<>(Arrays.asList(ArrayUtil.box(set.counts)));
        choices.addAll(new ArrayList(counts));

        // 补充干扰项, 总数量为4
        List<Integer> ib = ListUtil.range(1, 9, true);
        // Fills the list up to choiceCount with numbers sampled from the 1 to 9 range, passing the
        // current choices to the sample call. With two distinct counts, this draws 4 - 2 = 2 more
        // numbers.
        choices.addAll(ListUtil.sample(ib, choiceCount - choices.size(), choices));

        // 点出现在逻辑第一位;
        int chiefPosition = choices.indexOf(set.counts[0]);
        // set.counts[0] is the answer, and its item asset becomes selectedAsset below. Moving it
        // to index 0 lets the sorter leave it in that slot.
        if (chiefPosition != 0) ListUtil.swap(choices, chiefPosition, 0);

        // 排序选项, 第一位正确答案不动
        FirstFixedSorter.sortKeepingFirst(choices);
        data.choices = choices;
        // Both values come from index 0 of the set, so the asset the question asks about matches
        // the answer held in choice slot 0.
        data.selectedAsset = set.itemAssets[0];
        return new Json().toJson(data, Counting009Data.class);
    }

    @Override
    public void applyParams(String params) {

        // 解析参数内容
        Json json = new Json();
        Counting009Data data = json.fromJson(Counting009Data.class, params);
        viewType = data.viewType;
        Asset selectedAsset = data.selectedAsset;
        sourceAssets = data.sourceAssets;
        choices = data.choices;
        // createTemplate later reads viewType, sourceAssets and choices, so it must be called
        // after this method.
        setupStaticQon(selectedAsset);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template;

        template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        // A viewType other than random or horizon leaves the content panel empty, and only the
        // choices are shown.
        if (viewType.equals(randomViewType)) {

            // 创建背景板
            ContainerEntity bg = new FrameLayout();
            bg.addChild(qonFactory.createSpriteFromTexture(AssetArrays.CountingAssets.imageRectangleBackground.texture));
            template.contentPanel.addChild(bg);

            // 创建前景显示层
            RandomLayout layout = new RandomLayout();
            layout.setGravity(17);
            layout.setLayoutWidth(960);
            layout.setLayoutHeight(360);
            for (int i = 0; i < sourceAssets.length; i++) {
                Entity e = qonFactory.createSpriteFromTexture(sourceAssets[i].texture);
                layout.addChild(e);
            }
            template.contentPanel.addChild(layout);
        } else if (viewType.equals(horizonViewType)) {
            HorizontalLayout layout = new HorizontalLayout();
            for (int i = 0; i < sourceAssets.length; i++) {
                Entity e = qonFactory.createSpriteFromTexture(sourceAssets[i].texture);
                e.setMargin(5f);
                layout.addChild(e);
            }
            template.contentPanel.addChild(layout);
        }

        // 创建选项
        List<Entity> cArray = new ArrayList<>();
        // Choices are drawn as text in their stored order, so index 0 is still the answer that
        // generateParams placed there.
        for (Integer c : choices) {
            cArray.add(qonFactory.createDefaultTextEntity(String.valueOf(c)));
        }
        template.setChoices(cArray);

        return template;
    }
}
