/*
 * Builds a drag-and-drop question in which three item sprites, "s1" to "s3", are dragged onto
 * three identical groove sprites. applyParams creates the item assets and calls setupStaticQon;
 * createTemplate reads itemAssets, whose entries stay null until applyParams runs. createTemplate
 * shuffles the items, gives the ordered items, the grooves and the shuffled list to
 * setMatchEntities, and then places the template's entity sets into the source and destination
 * panels.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 3个选项
 */
public class Ses042 extends DragMatchGenerator {
    private final int itemCount = 3;
    private List<Integer> order;

    private final Asset grooveAsset;
    private Asset[] itemAssets = new Asset[itemCount];


    public Ses042() {
        String name = getGeneratorName();
        grooveAsset = new Asset(name, "groove");
    }

    @Override
    // 生成一组参数
    public String generateParams(String payloadJson) {
        ArgumentChecker.check(payloadJson);

        Payload model = new Payload();
        return new Json().toJson(model, Payload.class);
    }

    @Override
    // 根据一组参数, 加载必要资源
    public void applyParams(String paramsJson) {
        Json json = new Json();
        Payload params = json.fromJson(Payload.class, paramsJson);

        String name = getGeneratorName();

        for (int i = 0; i < itemCount; i++) {
            itemAssets[i] = new Asset(name, "s" + (i + 1));
        }


        setupStaticQon();
    }

    @Override
    // 生成qon
    public DragMatchTemplate createTemplate() {
        // 拖拽+匹配drop, 按顺序就匹配上
        DragMatchTemplate layout = new DragMatchTemplate(qonFactory, 1);
        layout.setDescription(getQonKey());

        // drag
        List<Entity> srcSpriteList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(itemAssets[i].texture);
            entity.setGravity(17);
            srcSpriteList.add(entity);
        }
        // The shuffle happens on every createTemplate call and is not stored in the params JSON.
        // orders holds one index per item, so its 3 has to equal itemCount.
        List<Integer> orders = ListUtil.range(0, 3);
        // 源随机
        ArrayUtil.shuffle(orders);
        List<Entity> entityList = ListUtil.reorder(srcSpriteList, orders);

        // drop
        List<Entity> dstSpriteList = new ArrayList<>();
        // One groove is made per item, all from the same texture, so the grooves differ only by
        // position.
        for (int i = 0; i < orders.size(); i++) {
            Entity choice = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            choice.setGravity(17);
            dstSpriteList.add(choice);
        }

        // 设置映射
        layout.setMatchEntities(srcSpriteList, dstSpriteList, entityList);

        // 上下搭配的entityList源随机, 但是上下搭配映射好了

        // 把源和目的地分别摆出来

        for (int i = 0; i < orders.size(); i++) {
            // This loop reads srcEntitySet and destEntitySet from the template after
            // setMatchEntities has been called, for indices 0 to 2, and adds each entity to its
            // panel in that index order.
            layout.srcEntitySet[i].setGravity(17);
            layout.srcPanel.addChild(layout.srcEntitySet[i]);

            layout.destEntitySet[i].setGravity(17);
            layout.dstPanel.addChild(layout.destEntitySet[i]);

        }
        layout.dragPanel.setGravity(17);
        // drag panel想和 drop panel分开在上下, 就设置单个间距
        layout.srcPanel.setMarginTop(80);

        return layout;
    }

    public static class Payload {
    }
}
