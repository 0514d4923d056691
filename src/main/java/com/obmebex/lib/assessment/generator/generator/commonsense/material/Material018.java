/*
 * Builds a pick-many question in which the user picks every item of one kind, sink or float, from
 * eight pictures laid out on a panel. generateParams draws a random type and random picture
 * indices for both kinds and returns them as JSON. applyParams parses that JSON into the
 * hotIndices, coldIndices and type fields and calls setupQon. createTemplate reads those fields to
 * make the sprites, mark the correct ones and place them, so applyParams must run first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 挑选两类物品，配置文件存储各类别物品的下标，每次只选择一类objects，选出该类别对应的objects
 *
 */

public class Material018 extends PickManyGenerator{

    /**
     * 可选的物品种类
     */
    private final int positionCount = 8, sinkCount = 6, floatCount = 6;

    /**
     * 某次的objects种类，比如类型为"sink"，则该次只能挑选沉下去的物品
     */
    private String type;

    /**
     * 资源，分别对应两种类型的物品
     */
    private final String sinkLabel = "sink", floatLabel = "float";

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    /**
     * The initializer below names these sink_1 to sink_6 and float_1 to float_6. Sampled indices
     * are used directly as array indexes, so each one must stay below six.
     */
    private final Asset[] sinkAssets = new Asset[sinkCount];
    private final Asset[] floatAssets = new Asset[floatCount];

    /**
     * 摆放位置
     */
    private Vector2[] positions = new Vector2[positionCount];

    {
        // Slot offsets are stored relative to this point. For example, (204, 135) becomes (35, 15)
        // and (806, 415) becomes (637, 295).
        Vector2 centerPoint = new Vector2(169, 120);
        Vector2[] tempPositions = new Vector2[]{
                new Vector2(204, 135),
                new Vector2(373, 265),
                new Vector2(551, 124),
                new Vector2(803, 127),
                new Vector2(631, 321),
                new Vector2(183, 420),
                new Vector2(456, 462),
                new Vector2(806, 415),
        };

        // 根据中心点换算坐标
        for (int i = 0; i < positionCount; i++) {
            // cpy() keeps the literal vectors from being changed by sub. tempPositions has exactly
            // positionCount entries, one per slot.
            positions[i] = tempPositions[i].cpy().sub(centerPoint.cpy());
        }

        String cg = getGeneratorName();
        for (int i = 0; i < sinkCount; i++) {
            sinkAssets[i] = new Asset(cg, "sink_" + (i + 1));
        }

        for (int i = 0; i < floatCount; i++) {
            floatAssets[i] = new Asset(cg, "float_" + (i + 1));
        }
    }

    /**
     * Only applyParams sets these fields. hotIndices holds indices into sinkAssets and coldIndices
     * holds indices into floatAssets.
     */
    private List<Integer> hotIndices;
    private List<Integer> coldIndices;
    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        String[] types = new String[]{sinkLabel, floatLabel};
        String tempType = ArrayUtil.randomElement(Arrays.asList(types));

        // num sink items and positionCount - num float items are requested. Together they add up
        // to the eight slots, so each position can take one item.
        int num = ArrayUtil.randomInt(3, 4, true);

        List<Integer> totalSinks = ListUtil.range(0, sinkCount);
        List<Integer> sinks = ListUtil.sample(totalSinks, num);

        List<Integer> totalFloats = ListUtil.range(0, floatCount);
        List<Integer> floats = ListUtil.sample(totalFloats, positionCount - num);

        Material018Config config = new Material018Config();
        // Sink indices are written to the field named hot and float indices to cold. applyParams
        // reads them back the same way, so both sides must change together.
        config.hot = sinks;
        config.cold = floats;
        config.type = tempType;
        // applyParams uses only this string, so the same question can be rebuilt from it.
        return new Json().toJson(config, Material018Config.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Material018Config config = json.fromJson(Material018Config.class, params);
        hotIndices = config.hot;
        coldIndices = config.cold;
        this.type = config.type;   
        // type goes to setupQon here and is read again by createTemplate to choose which items
        // count as correct.
        setupQon(type);
    }

    /**
     * Json maps these field names to the JSON keys. Renaming a field breaks params that were
     * generated earlier.
     */
    public static class Material018Config {
        List<Integer> cold;
        List<Integer> hot;
        String type;
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setGravity(17);
        template.contentPanel.addChild(horizontalLayout);

        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setGravity(17);
        horizontalLayout.addChild(layout);

        // 托盘
        SpriteEntity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        layout.addChild(panelEntity);
        
        List<Entity> options = new ArrayList<Entity>();
        List<Entity> corrects = new ArrayList<Entity>();
        List<Integer> array;

        // Every sink item is an option but is correct only when type is "sink", and the float loop
        // below mirrors this. Either type therefore makes exactly one kind correct, while any
        // other string would leave corrects empty.
        for (int i = 0; i < hotIndices.size(); i++) {
            array = hotIndices;
            Entity item = qonFactory.createSpriteFromTexture(sinkAssets[array.get(i)].texture);
            item.setGravity(17);
            if (type.equals("sink")) {
                corrects.add(item);
            }
            options.add(item);
        }

        for (int i = 0; i < coldIndices.size(); i++) {
            array = coldIndices;
            Entity item = qonFactory.createSpriteFromTexture(floatAssets[array.get(i)].texture);
            item.setGravity(17);
            if (type.equals("float")) {
                corrects.add(item);
            }
            options.add(item);
        }

        // 打乱位置
        ArrayUtil.shuffle(options);

        for (Entity sb : options) {
            // After the shuffle, indexOf gives each entity's place in the list, and that place
            // picks its slot. More than positionCount options would run past the positions array.
            int index = options.indexOf(sb);
            sb.setProperty("layout_x", positions[index].x);
            sb.setProperty("layout_y", positions[index].y);
            layout.addChild(sb);
        }

        // 生成qon
        template.applyEntities(options, corrects);
        template.bindPickingPanel(layout);
        template.view.setFrameType(0);
        return template;
    }
}
