/*
 * Builds a choice question that compares groups of assets by amount, where the choices are images
 * rather than numbers. generateParams reads compareType, assetType and viewType, asks a
 * ComparisonSet for the items and choices, and serializes them. applyParams restores the fields
 * and sets up the question under a key made from assetType and compareType. createTemplate, which
 * must run after applyParams, lays out the items in a random or horizontal view and one sprite per
 * choice.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抓取结构化参数 :
 * viewType: 场景，horizon, random
 * createTemplate() 构建qon模版结构
 */
public class Counting011 extends ChoiceCircleGenerator {

    // 变化内容
    private String viewType;
    private String assetType;
    /**
     * Holds assets, not numbers; each choice is drawn as its asset's texture.
     */
    private List<Asset> choices;
    private Asset[] sourceAssets;

    // 固定内容
    private final String horizonViewType = "horizon";
    private final String randomViewType = "random";

    /**
     * categoryAssets comes from the set's answerAssets and is passed only to setupQon, not to the
     * layout.
     */
    public static class Counting011Data {
        String compareType;     //比较多或少
        String assetType;       //比较内容，包括数量和类别
        String viewType;        //场景形式
        Asset[] categoryAssets;   //提供比较的对象的类别
        Asset[] sourceAssets;   //提供的items
        List<Asset> choices;  //生成的选项
    }

    @Override
    public String generateParams(String params) {
        JsonValue config = ArgumentChecker.check(params);
        // The defaults are a more comparison, category content and the horizontal view.
        String compareType = config.getString("compareType", "more");//比较多还是少
        String assetType = config.getString("assetType", "category");
        String viewType = config.getString("viewType", horizonViewType);

        // 存储每次随机的参数
        Counting011Data data = new Counting011Data();
        data.viewType = viewType;
        data.compareType = compareType;
        data.assetType = assetType;

        ComparisonSet set = new ComparisonSet(assetType, compareType);
        data.sourceAssets = set.generate();

        // Copying into a new ArrayList means the sort below reorders this list and not the set's
        // itemAssets array.
        List<Asset> choices = new ArrayList<>(Arrays.asList(set.itemAssets));
        // data.choices is the same list object that is sorted below, so the serialized choices
        // already show the sorted order.
        data.choices = choices;
        data.categoryAssets = set.answerAssets;


        // 排序选项, 第一位不动
        FirstFixedSorter.sortKeepingFirst(choices);

        return new Json().toJson(data, Counting011Data.class);
    }

    @Override
    public void applyParams(String params) {
        // 解析参数内容
        Json json = new Json();
        Counting011Data data = json.fromJson(Counting011Data.class, params);
        String compareType = data.compareType;
        viewType = data.viewType;
        assetType = data.assetType;
        sourceAssets = data.sourceAssets;
        choices = data.choices;
        // The question key joins the two types; the defaults give "category_more".
        setupQon(assetType + "_" + compareType, data.categoryAssets);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template;

        // The number of choices follows the list from the ComparisonSet, not a fixed constant.
        template = new ChoiceCircleTemplate(qonFactory, choices.size(), 1);

        template.setDescription(getQonKey());

        // A viewType other than random or horizon adds no items to the content panel.
        if (viewType.equals(randomViewType)) {

            // 创建背景
            FrameLayout bg = new FrameLayout();

            Entity content = qonFactory.createSpriteFromTexture(AssetArrays.CountingAssets.imageRectangleBackground.texture);
            content.setGravity(17);
            bg.addChild(content);
            bg.setMarginTop(20f);
            template.contentPanel.addChild(bg);

            // 创建前景显示层
            RandomLayout layout = new RandomLayout();
            layout.setGravity(17);
            layout.setLayoutWidth(960);
            layout.setLayoutHeight(360);
            layout.setMargin(20f);
            layout.setGravity(17);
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
        for (Asset c : choices) {
            // Both known asset types draw a choice as its texture sprite. Any other assetType adds
            // nothing, so the template gets fewer entities than choices.size().
            if (assetType.equals("object")) {
                cArray.add(qonFactory.createSpriteFromTexture(c.texture));
            } else if (assetType.equals("category")) {
                cArray.add(qonFactory.createSpriteFromTexture(c.texture));
            }
        }
        template.setChoices(cArray);

        return template;
    }
}
