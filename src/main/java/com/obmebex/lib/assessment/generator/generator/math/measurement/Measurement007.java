/*
 * Builds a coin-counting question whose answer is the total value in jiao. generateParams draws
 * counts of one-yuan, five-jiao and one-jiao coins, computes the total and three distractors, and
 * serializes the counts and choices. applyParams expands the counts into a flat list of coin
 * assets. createTemplate draws that list in one row with the choices as white text, so applyParams
 * must run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntTriple;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Measurement007 extends ChoiceBlockGenerator {

    private final int choiceCount = 4;

    // 问题的描述
    private final String questionText = "数一数下面的硬币一共是几角钱？";

    // 硬币图片
    private final Asset yiYuanAsset = new Asset(this.getGeneratorName(), "yi_yuan");
    private final Asset wuJiaoAsset = new Asset(this.getGeneratorName(), "wu_jiao");
    private final Asset yiJiaoAsset = new Asset(this.getGeneratorName(), "yi_jiao");


    /**
     * JSON form; coins holds the three counts in yuan, five-jiao, one-jiao order, and applyParams
     * relies on that order.
     */
    public static class CoinQuestion {
        IntTriple coins; // 几个1元的硬币，几个5角的硬币，几个1角的硬币
        List<Integer> choices; // 选择项
    }

    @Override
    public String generateParams(final String params) {
        CoinQuestion question = new CoinQuestion();
        int yiYuanCoins = ArrayUtil.randomInt(1, 4);
        int wuJiaoCoins = ArrayUtil.randomInt(1, 4);
        int yiJiaoCoins = ArrayUtil.randomInt(1, 4);
        question.coins = new IntTriple(yiYuanCoins, wuJiaoCoins, yiJiaoCoins);

        // 选择题的选项
        int answer = yiYuanCoins * 10 + wuJiaoCoins * 5 + yiJiaoCoins;
        // The total counts a yuan as 10 jiao and a five-jiao coin as 5; for example, counts 2, 1
        // and 3 give 28, with distractors 23, 38 and 33, and the offsets -5, +10 and +5 keep all
        // four values distinct.
        question.choices = new ArrayList<Integer>();
        question.choices.add(answer);
        question.choices.add(answer - 5);
        question.choices.add(answer + 10);
        question.choices.add(answer + 5);
        // The list, with the answer added first, is passed to FirstFixedSorter.sortKeepingFirst
        // before it is serialized.
        FirstFixedSorter.sortKeepingFirst(question.choices);
        return new Json().toJson(question, CoinQuestion.class);
    }

    /**
     * State set by applyParams and read by createTemplate.
     */
    private List<Asset> coinAssets;
    private List<Integer> choices;

    @Override
    public void applyParams(final String params) {
        CoinQuestion question = new Json().fromJson(CoinQuestion.class, params);
        this.coinAssets = new ArrayList<>();
        // Coins are expanded in a fixed order (yuan, then five-jiao, then one-jiao), so the row is
        // grouped by value.
        for (int i = 0; i < question.coins.first; ++i) {
            coinAssets.add(this.yiYuanAsset);
        }
        for (int i = 0; i < question.coins.second; ++i) {
            coinAssets.add(this.wuJiaoAsset);
        }
        for (int i = 0; i < question.coins.third; ++i) {
            coinAssets.add(this.yiJiaoAsset);
        }
        this.choices = question.choices;
        this.setupStaticQon(new Resource[0]); // 问题没有额外参数
    }

    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);
        // The description is set from questionText directly rather than from getQonKey.
        template.setDescription(this.questionText);

        HorizontalLayout coinRow = new HorizontalLayout();

        for (int i = 0; i < coinAssets.size(); ++i) {
            Asset coinAsset = coinAssets.get(i);
            Entity coin = qonFactory.createSpriteFromTexture(coinAsset.atlas);
            coin.setGravity(17); // 居中
            coin.setMargin(5.0f);
            coinRow.addChild(coin);
        }

        template.contentPanel.addChild(coinRow);

        List texts = new ArrayList<>();
        // One white text entity per choice, in stored order, is passed to assignChoices.
        for (int number : choices) {
            texts.add(qonFactory.createTextEntityWithColor(String.valueOf(number), 60, Color.WHITE));
        }
        template.assignChoices(texts);
        return template;
    }
}
