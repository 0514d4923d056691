/*
 * Builds a pick-one question on a panel picture that has three placeholder areas, one of which is
 * the answer. generateParams picks a random slot index and a panel number and saves them as JSON.
 * applyParams restores them, loads the panel asset, and calls setupQon with a key derived from the
 * slot index. createTemplate places the placeholders over the panel using fixed rectangles and
 * passes them to the template with the answer first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;
import app.layout.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class Shape024 extends PickOneGenerator {
    public static class PositionSave {
        int position;
        int assetNo;
    }

    /**
     * Fixed pixel rectangles. LayoutUtil.applyLayout places each slot from its own rectangle
     * together with these panel bounds.
     */
    private Rectangle panelBounds = new Rectangle(458, 111, 279, 533);
    /**
     * Used only as the number of panel images when drawing the panel number. The number of slots
     * comes from slotBounds.length.
     */
    private final int slotCount = 5;
    private Rectangle[] slotBounds = {
        new Rectangle(517, 109, 160, 101),
        new Rectangle(499, 195, 197, 177),
        new Rectangle(448, 346, 299, 299),
    };

    // 最后被选出的正确槽位
    private int position;
    private Asset panelAsset;

    public Shape024() {

    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // The slot index is 0-based and ranges over the three rectangles. The panel number below
        // is 1-based to match the "panel_" asset names.
        int position = ArrayUtil.randomInt(slotBounds.length);
        int assetNumber = ArrayUtil.randomInt(slotCount) + 1;

        PositionSave save = new PositionSave();
        save.position = position;
        save.assetNo = assetNumber;
        return new Json().toJson(save, PositionSave.class);
    }

    @Override
    public void applyParams(String param) {
        PositionSave save = new Json().fromJson(PositionSave.class, param);
        this.position = save.position;
        int assetNo = save.assetNo;

        String genName = getGeneratorName();
        // The panel asset is loaded here rather than in createTemplate, so applyParams must run
        // before createTemplate.
        panelAsset = new Asset(genName, "panel_" + assetNo);

        // Unlike setupStaticQon, setupQon receives a key derived from the chosen slot index, so
        // the question setup depends on which position is correct.
        setupQon(CharSupport.fromIndex(position));
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        AbsoluteLayout panel = new AbsoluteLayout();
        // 17: 居中
        panel.setLayoutGravity(17);
        template.contentPanel.addChild(panel);
        // 添加面板
        panel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        // 1. 构建槽位列表，正确项放在首位
        List<PlaceholderEntity> items = new ArrayList<PlaceholderEntity>();
        List<PlaceholderEntity> sortedItems = new ArrayList<PlaceholderEntity>();

        PlaceholderEntity answer = null;

        // Placeholders are created and placed in slot order, and the one at position is held back.
        // For example, with position 2 the final list becomes slot 2, slot 0, slot 1.
        for (int i = 0; i < slotBounds.length; i++) {
            PlaceholderEntity item = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(slotBounds[i], panelBounds, item);
            // 填充正确为位置
            if (i == position) {
                answer = item;
            }
            else {
                sortedItems.add(item);
            }
        }
        // answer is set whenever position is below slotBounds.length, which generateParams always
        // ensures.
        items.add(answer);
        items.addAll(sortedItems);

        // 2. 建立view
        // 向panel中追加item
        for (PlaceholderEntity item : items) {
            panel.addChild(item);
        }
        // 设置选项
        template.applyEntities(items);
        // 绑定选择面板
        template.bindPickingPanel(panel);
        template.view.setFrameType(0);

        return template;
    }

}
