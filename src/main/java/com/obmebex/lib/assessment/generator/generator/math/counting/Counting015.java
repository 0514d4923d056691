/*
 * Builds a drag-match question pairing numerals with picture cards that show that many items.
 * generateParams samples the values and picks one of three picture sets by index, and returns both
 * as Counting015Config JSON. applyParams restores the values and the chosen set, then calls
 * setupStaticQon. createTemplate makes picture cards as sources, numeral cards as targets, and a
 * shuffled answer list built from the pictures. applyParams must run before createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.math.counting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.asset.catalog.AssetArrays;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Counting015 extends DragMatchGenerator {
    private static final String promptOne = "将下面的数字和点配对。";
    /**
     * The picture set chosen by resourceNo. Value v uses assets[v - 1], so the set needs an entry
     * for every value that can be sampled.
     */
    private Asset[] assets;
    private final int fontSize = 50;
    private int[] numbers;
    private int size;
    // 数字卡片的底图
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    // 可选的点数图片组
    private final Asset[][] assetSets = {
        AssetArrays.NumberAssets.NumberCards.apples,
        AssetArrays.NumberAssets.NumberCards.dominoes,
        AssetArrays.NumberAssets.NumberCards.footballs
    };

    /**
     * A fixed text colour built from a packed integer and shared by every numeral card.
     */
    private final Color color = new Color(0x484437FF);

    /**
     * Lays numeral text over the groove texture, which is read from texture rather than the atlas.
     * The UUID gives each card a distinct id.
     */
    private FrameLayout createCard(int v) {
        FrameLayout layout = new FrameLayout();
        layout.setGravity(17);
        layout.setId(UUID.randomUUID().toString());

        Entity n = this.qonFactory.createSpriteFromTexture(this.grooveAsset.texture);
        n.setGravity(17);
        layout.addChild(n);

        Entity number = this.qonFactory.createText(
            String.valueOf(v),
            this.fontSize,
            this.color,
            "shared/font/arial_bold.ttf"
        );
        number.setGravity(17);
        layout.addChild(number);

        return layout;
    }

    @Override
    public String generateParams(String paramString) {
        // 解析数据
        JsonValue params = ArgumentChecker.check(paramString);
        // Defaults to three pairs when size is absent.
        int k = params.getInt("size", 3);

        // 生成返回的数据
        List<Integer> list = ListUtil.sample(
            ListUtil.range(1, 10, true),
            k
        );
        // Stored as a plain index into assetSets, and applyParams uses it without a bounds check,
        // so it must stay below the array length.
        int resourceNo = ArrayUtil.randomInt(this.assetSets.length);

        Counting015Config gc = new Counting015Config();

        gc.data = ArrayUtil.toIntArray(list);
        gc.size = k;
        gc.resourceNo = resourceNo;

        Json json = new Json();
        return json.toJson(gc, Counting015Config.class);
    }

    @Override
    public void applyParams(String paramString) {
        Json json = new Json();
        Counting015Config params = json.fromJson(Counting015Config.class, paramString);

        this.numbers = params.data;
        this.size = params.size;
        // Changing the order or length of assetSets changes what a resourceNo saved earlier points
        // to.
        this.assets = this.assetSets[params.resourceNo];

        this.setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(this.qonFactory, 1);
        template.setDescription(getQonKey());
        Map<Integer, Entity> entityMap = new HashMap<Integer, Entity>(); // 为了方便关联问题和答案
        // 生成源数据候选卡片
        List<Entity> srcCards = new ArrayList<Entity>();
        List<Entity> dstCards = new ArrayList<Entity>();
        for (int i = 0; i < this.numbers.length; i++) {
            // The value becomes a zero-based picture index. For example, value 4 loads assets[3].
            Entity card = this.qonFactory.createSpriteFromTexture(this.assets[this.numbers[i] - 1].atlas);
            card.setGravity(17);
            srcCards.add(card);
            // Keying pictures by value assumes the values are distinct, or a later card replaces
            // an earlier one in the map.
            entityMap.put(this.numbers[i], card);
        }
        // 获得打乱的数组
        List<Integer> numberList = Arrays.asList(ArrayUtil.box(this.numbers));
        // Only the answer order is randomised here. Source pictures and numeral targets both stay
        // in data order.
        ArrayUtil.shuffle(numberList);
        List<Entity> answerList = new ArrayList<Entity>();
        for (Integer number : numberList) {
            answerList.add(entityMap.get(number));
        }
        // 生成目标数据的卡片

        for (int i = 0; i < this.numbers.length; i++) {
            FrameLayout fl = createCard(this.numbers[i]);
            dstCards.add(fl);
        }

        // Unlike Counting014, the picture cards go first and the shuffled answer list goes last.
        template.setMatchEntities(srcCards, dstCards, answerList);

        // 插入数字
        for (int i = 0; i < this.size; i++) {
            // size, not numbers.length, bounds this loop, so the two must agree.
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);
            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }

        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(1.5f * 100);

        return template;
    }

    public static class Counting015Config {

        /**
         * 资源编号
         */
        int resourceNo;

        /**
         * 数据个数
         */
        int size;

        /**
         * 数字
         */
        int[] data;
    }
}
