/*
 * Builds a pick-one question over one panel image that has two clickable regions keyed left and
 * right. generateParams always writes left as the answer in JSON. applyParams stores it in
 * selectedKey and calls setupStaticQon. createTemplate places a placeholder for each region
 * relative to panelBounds and gives the template a selectable list with the region for selectedKey
 * first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运输 - 交通工具的左右
 */
public class Transport017 extends PickOneGenerator {

    public static class Answer {
        String answer;
    }

    private String selectedKey;

    // 各个部件画面响应区域中的坐标
    private Rectangle panelBounds = new Rectangle(169, 120, 856, 515);

    // 图像素材
    private Asset panelAsset = new Asset(getGeneratorName(), "panel");

    // 各个部件的bound
    private Map<String, Rectangle> sideBounds = new HashMap<>();

    /**
     * Both regions share y 374 and the size 160 by 113; they differ only in x, which is 774 for
     * the left key and 257 for the right key.
     */
    public Transport017() {
        sideBounds.put("left", new Rectangle(774, 374, 160, 113));

        sideBounds.put("right", new Rectangle(257, 374, 160, 113));
    }

    @Override
    public String generateParams(String fixedParams) {
        // The argument is checked but not used. The answer is the constant left, so every call
        // produces the same parameters.
        ArgumentChecker.check(fixedParams);

        Answer answerParams = new Answer();
        answerParams.answer = "left";

        return new Json().toJson(answerParams, Answer.class);
    }

    @Override
    public void applyParams(String params) {
        Answer answerParams = new Json().fromJson(Answer.class, params);
        // selectedKey must be stored before setupStaticQon, since createTemplate compares the map
        // keys with it.
        selectedKey = answerParams.answer;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());

        getGeneratorName();

        List<PlaceholderEntity> placeholderEntities = new ArrayList<>();
        List<PlaceholderEntity> sideEntities = new ArrayList<>();
        PlaceholderEntity answerEntity = null;

        // Offsets are taken from the panel origin (169, 120). The left region goes to 774 - 169 =
        // 605, 374 - 120 = 254, and the right region goes to 88, 254.
        for (Map.Entry<String, Rectangle> partEntry: sideBounds.entrySet()) {
            String partKey = partEntry.getKey();
            Rectangle partBound = partEntry.getValue();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setWidth((int)partBound.width);
            placeholderEntity.setHeight((int)partBound.height);
            placeholderEntity.setProperty("layout_x", partBound.x - panelBounds.x);
            placeholderEntity.setProperty("layout_y", partBound.y - panelBounds.y);

            // With two keys, answerEntity gets the region that matches selectedKey and
            // placeholderEntities holds the other. A key that matches neither leaves answerEntity
            // null.
            if (partKey.equals(selectedKey)) {
                answerEntity = placeholderEntity;
            } else {
                placeholderEntities.add(placeholderEntity);
            }

            sideEntities.add(placeholderEntity);
        }

        // The shuffle changes only the order in which regions are added to contentPanel, not the
        // selectable list.
        ArrayUtil.shuffle(sideEntities);

        AbsoluteLayout contentPanel = new AbsoluteLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        // A placeholder the size of the panel (856 by 515) is added before the panel image and the
        // regions.
        Entity gapEntity = qonFactory.createPlaceholder();
        gapEntity.setWidth((int)panelBounds.width);
        gapEntity.setHeight((int)panelBounds.height);
        contentPanel.addChild(gapEntity);

        SpriteEntity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        contentPanel.addChild(panelEntity);

        for (PlaceholderEntity sideEntity: sideEntities) {
            contentPanel.addChild(sideEntity);
        }

        // The answer region goes in first, followed by the other side.
        List<Entity> selectableEntities = new ArrayList<>();
        selectableEntities.add(answerEntity);
        selectableEntities.addAll(placeholderEntities);

        qon.applyEntities(selectableEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
