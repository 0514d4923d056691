/*
 * Builds a drag-and-match question with six item and container pairs chosen from nine numbered
 * sets. generateParams samples six numbers from 1 to 9 and serializes them, and applyParams
 * restores them. createTemplate loads container_n and item_n for each chosen number and places the
 * items at fixed spots over a panel picture in an absolute layout. The containers go into a table
 * to the right. The template receives the items, the containers and a shuffled ordering of the
 * items.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Color014 extends DragMatchGenerator {
    static public class MatchConfig {
        List<Integer> assetsNo;
    }

    final private int totalCount = 9;
    final private int slotCount = 6;
    private List<Integer> selectedIds;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset containerAssets[] = new Asset[slotCount];
    // 物品坐标手动定义
    final private Vector2[] itemPositions = new Vector2[] {
            new Vector2(172, 152),
            new Vector2(162, 354),
            new Vector2(344, 460),
            new Vector2(350, 267),
            new Vector2(534, 177),
            new Vector2(532, 431)
    };

    {
        // Subtracting this origin makes every spot relative to the panel layout, so (172, 152)
        // becomes (34, 22); spot i is used for the i-th selected item.
        Vector2 o = new Vector2(138, 130);
        for (int i = 0; i < itemPositions.length; i++) {
            itemPositions[i] = itemPositions[i].cpy().sub(o.cpy());
        }
    }

    @Override
    public String generateParams(String questionKey) {
        ArgumentChecker.check(questionKey);
        // 1-9中随机6个数字
        List<Integer> selected = ListUtil.sample(ListUtil.range(1, 9, true), 6);
        MatchConfig config = new MatchConfig();
        config.assetsNo = selected;
        return new Json().toJson(config, MatchConfig.class);
    }

    @Override
    public void applyParams(String params) {
        MatchConfig config = new Json().fromJson(MatchConfig.class, params);
        selectedIds = config.assetsNo;
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate t = new DragMatchTemplate(qonFactory, -1);
        t.setDescription(getQonKey());
        String generatorName = getGeneratorName();
        List<Entity> items = new ArrayList<>();
        List<Entity> containers = new ArrayList<>();
        // 先生成容器
        for (int i = 0; i < slotCount; i++) {
            // Container i and item i share the number selectedIds.get(i), which pairs them by
            // index in the lists passed to setMatchEntities.
            Asset container = new Asset(generatorName, "container_" + selectedIds.get(i));
            containers.add(qonFactory.createSpriteFromTexture(container.texture));
        }
        // 生成物品
        for (int i = 0; i < slotCount; i++) {
            Asset item = new Asset(generatorName, "item_" + selectedIds.get(i));
            Entity entity = qonFactory.createSpriteFromTexture(item.texture);
            // z order 1 puts the items above the panel picture in the same layout.
            entity.setZOrder(1);
            entity.setProperty("layout_x", itemPositions[i].x);
            entity.setProperty("layout_y", itemPositions[i].y);
            items.add(entity);
        }
        // 随机排序(乱序)
        List<Integer> indexes = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(indexes);

        List<Entity> matchItems = ListUtil.reorder(items, indexes);
        t.setMatchEntities(items, containers, matchItems);
        // 单独并排的元素
        HorizontalLayout hlPanel = new HorizontalLayout();
        hlPanel.setMarginTop(30);
        t.dragPanel.addChild(hlPanel);
        // 单独面板定位
        AbsoluteLayout lp = new AbsoluteLayout();
        lp.setGravity(17);
        hlPanel.addChild(lp);
        // The panel picture is added before the items, so it comes first in the layout's children.
        Entity bg = qonFactory.createSpriteFromTexture(panelAsset.texture);
        lp.addChild(bg);
        for (int i = 0; i < slotCount; i++) {
            lp.addChild(items.get(i));
        }
        // 右边面板
        FrameLayout rlPanel = new FrameLayout();
        rlPanel.setGravity(17);
        rlPanel.setMarginLeft(15);
        hlPanel.addChild(rlPanel);
        // The containers stay in selection order in the table, not in the shuffled order.
        Entity container = qonFactory.layoutTable(containers, 2, 40, 10);
        container.setGravity(17);
        rlPanel.addChild(container);

        t.dragPanel.setGravity(17);
        return t;
    }
}
