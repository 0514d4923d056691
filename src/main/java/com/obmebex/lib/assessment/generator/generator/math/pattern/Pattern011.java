/*
 * Builds a counting pattern with two fruit images. Each of three positions shows some copies of
 * fruit A followed by copies of fruit B, with the counts taken from two three-value sequences that
 * SequenceParser builds from a pattern string such as the default "1+&2!". One position is
 * replaced by a question mark. The choices are count pairs: the correct one holds both sequences'
 * values at that position, and distractors come from the grid of pairs over ListUtil.range(1, 3,
 * true) via ListChains.uniqueChain. applyParams stores the data in fields, and createTemplate
 * draws the positions into a ten-column table and one horizontal row per choice.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.generator.generator.math.pattern.sequence.SequenceParser;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import app.asset.catalog.AssetArrays;
import app.assessment.model.IntPair;
import app.assessment.model.IntTriple;
import app.sequence.ListChains;
import app.tuple.Pair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pattern011 extends ChoiceCircleGenerator {

    /**
     * Position among the three that createTemplate replaces with the question mark.
     */
    private int missingPosition;
    private Pair<Asset, Asset> assetPair; // 图片
    private Pair<IntTriple, IntTriple> dataPair; // 数据
    private List<IntPair> choiceSpecs;

    private final int choiceCount = 4;
    private final Asset[] shapeAssets = AssetArrays.FruitAssets.allFruits;
    private final Asset questionMark;
    private final String instruction = "根据下面图片的规律，找出问号应该对应的图片。";

    public Pattern011() {
       questionMark = new Asset(getGeneratorName(), "interrogation");
    }

    /**
     * spec.first copies of the first fruit, then spec.second copies of the second, matching how
     * matrix positions are drawn.
     */
    private HorizontalLayout createChoiceRow(IntPair spec) {
        HorizontalLayout choice = new HorizontalLayout();
        for (int i = 0; i < spec.first; i++) {
            SpriteEntity entity = qonFactory.createCenteredSprite(assetPair.first.texture, .5f);
            choice.addChild(entity);
        }

        for (int i = 0; i < spec.second; i++) {
            SpriteEntity entity = qonFactory.createCenteredSprite(assetPair.second.texture, .5f);
            choice.addChild(entity);
        }

        return choice;
    }

    @Override
    public String generateParams(String paramsString) {
        JsonValue json = ArgumentChecker.check(paramsString);
        // Either value can be fixed by the caller's JSON; missing keys fall back to a random
        // position and the default pattern.
        int missingPosition = json.getInt("missingPosition", ArrayUtil.randomInt(3));
        String patternString = json.getString("pattern", "1+&2!");
        // Each piece is read by its first two characters: a digit start value, then '+', '-' or
        // '!'; "1+" becomes parse("+1", 1, 3) and "2!" becomes parse("!", 2, 3).
        String[] patterns = patternString.split("&");

        SequenceParser parser = new SequenceParser();
        int[][] sequence = new int[patterns.length][];

        for (int i = 0; i < patterns.length; i++) {
            int initialValue = patterns[i].charAt(0) - '0';
            char opr = patterns[i].charAt(1);
            // Any other operator character leaves sequence[i] null, and a piece shorter than two
            // characters makes charAt throw.
            switch (opr) {
                case '+':
                    sequence[i] = parser.parse("+1", initialValue, 3);
                    break;
                case '-':
                    sequence[i] = parser.parse("-1", initialValue, 3);
                    break;
                case '!':
                    sequence[i] = parser.parse("!", initialValue, 3);
                    break;
            }
        }

        MatrixData data = new MatrixData();

        // 随机图片
        List<Asset> assets = ListUtil.sample(Arrays.asList(shapeAssets), 2);
        Pair<Asset, Asset> assetPair = new Pair<>(assets.get(0), assets.get(1));

        // 随机序列
        List<IntTriple> orderData = new ArrayList<>();
        for (int i = 0; i < patterns.length; i++) {
            orderData.add(new IntTriple(sequence[i]));
        }
        // Shuffling decides which sequence goes with which fruit; only the first two are used, so
        // a pattern with fewer than two pieces fails at orderData.get(1).
        ArrayUtil.shuffle(orderData);

        Pair<IntTriple, IntTriple> dataPair = new Pair<>(orderData.get(0), orderData.get(1));

        data.missingPosition = missingPosition;
        data.assets = assetPair;
        data.data = dataPair;

        // 生成选项
        // 正确选项
        IntPair intPair = new IntPair();
        // Candidate answers are every (first, second) pair over this range.
        List<Integer> valueList = ListUtil.range(1, 3, true);
        List<IntPair> choicePairs = IntPair.cartesianProduct(valueList, valueList);
        for (int i = 0; i < choicePairs.size(); i++) {
            // Picks the pair equal to both sequences' values at missingPosition; if none matches,
            // intPair stays the new empty IntPair.
            if (orderData.get(0).toList().get(missingPosition) == choicePairs.get(i).first && orderData.get(1).toList().get(missingPosition) == choicePairs.get(i).second) {
                intPair = choicePairs.get(i);
                break;
            }
        }
        // 选项
        choicePairs.remove(intPair);

        // The answer pair was removed from the pool above, so the pool handed to uniqueChain holds
        // only the other pairs; choiceCount sets the total.
        data.choices = ListChains.uniqueChain(intPair, choicePairs, choiceCount);

        return new Json().toJson(data, MatrixData.class);
    }

    @Override
    public void applyParams(String paramsString) {
       MatrixData data = new Json().fromJson(MatrixData.class, paramsString);

       assetPair = data.assets;
       dataPair = data.data;
       missingPosition = data.missingPosition;
       choiceSpecs = data.choices;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The circle count is fixed at choiceCount, so choiceSpecs is expected to have that many
        // entries.
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 3);
        template.setDescription(getQonKey());

        // 阵列
        List<Entity> items = new ArrayList<>();
        // All three positions go into one flat list: the counted fruit sprites for shown
        // positions, a single question mark for the missing one.
        for (int i = 0; i < 3; i++) {
            if (i != missingPosition) {
                for (int j = 0; j < dataPair.first.toList().get(i); j++) {
                    SpriteEntity entity = qonFactory.createSpriteFromTexture(assetPair.first.texture);
                    items.add(entity);
                }

                for (int j = 0; j < dataPair.second.toList().get(i); j++) {
                    SpriteEntity entity = qonFactory.createSpriteFromTexture(assetPair.second.texture);
                    items.add(entity);
                }
            } else {
                SpriteEntity entity = qonFactory.createSpriteFromTexture(questionMark.texture);
                items.add(entity);
            }
        }

        for (Entity entity : items) {
            entity.setGravity(17);
            entity.setMargin(2);
        }

        // Items flow ten per row with no break between positions, so a position's sprites can wrap
        // across rows; for example counts (3,3), (3,3), ? make 13 items over two rows.
        TableLayout table = qonFactory.layoutTable(items, 10);
        template.contentPanel.addChild(table);

        // 选项
        List<HorizontalLayout> choices = new ArrayList<>();
        for (IntPair spec : choiceSpecs) {
            HorizontalLayout entity = createChoiceRow(spec);
            choices.add(entity);
        }

        // Gravity is set on the template's own choice entities before setChoices fills them with
        // the rows.
        for (ChoiceCircleEntity choice : template.choiceEntities) {
            choice.setGravity(3);
        }
        template.setChoices(choices);
        template.choicePanel.setGravity(17);

        return template;
    }

    /**
     * Field names become the JSON keys; choices keeps the order uniqueChain returned.
     */
    public static class MatrixData {
        int missingPosition;
        Pair<Asset, Asset> assets;
        Pair<IntTriple, IntTriple> data;
        List<IntPair> choices;
    }

}
