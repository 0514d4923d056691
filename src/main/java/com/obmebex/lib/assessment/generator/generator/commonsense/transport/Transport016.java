/*
 * Builds a pick-one question over a helicopter image that has four clickable regions, one per
 * named part. generateParams picks one part key at random and writes it as JSON. applyParams
 * stores it in selectedKey and passes it to setupQon. createTemplate turns each part rectangle
 * into a placeholder offset from the panel origin, lays the placeholders over the image, and gives
 * the template a selectable list whose first element is the region for selectedKey.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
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
 * 运输 - 运输工具的各部分
 */
public class Transport016 extends PickOneGenerator {

    /**
     * Holds the JSON parameters; its field name answer is the key in the generated string.
     */
    public static class Answer {
        String answer;
    }

    /**
     * Part key set by applyParams. createTemplate compares each map key with it, so it must be set
     * first.
     */
    private String selectedKey;

    // 各个部件画面响应区域中的坐标
    private Rectangle panelBounds = new Rectangle(331, 136, 586, 417);

    // 图像素材
    private Asset helicopterAsset = new Asset(getGeneratorName(), "helicopter");

    // 各个部件的bound
    private Map<String, Rectangle> partBounds = new HashMap<>();

    /**
     * Part rectangles use the same screen coordinates as panelBounds, and createTemplate subtracts
     * the panel origin from them. Every key put here can be drawn as the answer.
     */
    public Transport016() {
        partBounds.put("propeller", new Rectangle(331, 136, 385, 95));

        partBounds.put("tail", new Rectangle(805, 228, 112, 182));

        partBounds.put("cockpit", new Rectangle(331, 238, 437, 268));

        partBounds.put("undercarriage", new Rectangle(351, 511, 387, 96));
    }

    @Override
    public String generateParams(String fixedParams) {
        // fixedParams is checked but does not affect the result.
        ArgumentChecker.check(fixedParams);

        // The map keys are copied into a list so one of the four part names can be drawn at
        // random.
        String answer = ArrayUtil.randomElement(new ArrayList<>(partBounds.keySet()));

        Answer answerParams = new Answer();
        answerParams.answer = answer;

        return new Json().toJson(answerParams, Answer.class);
    }

    @Override
    public void applyParams(String params) {
        Answer answerParams = new Json().fromJson(Answer.class, params);
        // selectedKey is stored before setupQon so that createTemplate can find the answer region.
        selectedKey = answerParams.answer;

        setupQon(selectedKey);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());

        getGeneratorName();

        List<PlaceholderEntity> placeholderEntities = new ArrayList<>();
        List<PlaceholderEntity> placeholderSpriteEntities = new ArrayList<>();
        PlaceholderEntity answerEntity = null;

        // Each rectangle becomes a placeholder of the same size at its offset from the panel
        // origin. For the tail, layout_x = 805 - 331 = 474 and layout_y = 228 - 136 = 92; the
        // cockpit lands at 0, 102.
        for (Map.Entry<String, Rectangle> partEntry: partBounds.entrySet()) {
            String partKey = partEntry.getKey();
            Rectangle partBound = partEntry.getValue();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setWidth((int)partBound.width);
            placeholderEntity.setHeight((int)partBound.height);
            placeholderEntity.setProperty("layout_x", partBound.x - panelBounds.x);
            placeholderEntity.setProperty("layout_y", partBound.y - panelBounds.y);

            // The region whose key equals selectedKey becomes answerEntity, and the other three go
            // to placeholderEntities. If no key matches, answerEntity stays null.
            if (partKey.equals(selectedKey)) {
                answerEntity = placeholderEntity;
            } else {
                placeholderEntities.add(placeholderEntity);
            }

            placeholderSpriteEntities.add(placeholderEntity);
        }

        // Only the order in which regions are added to the panel is shuffled. selectableEntities
        // is built separately below and keeps the answer first.
        ArrayUtil.shuffle(placeholderSpriteEntities);

        AbsoluteLayout contentPanel = new AbsoluteLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        // An empty placeholder the size of the panel (586 by 417) is added first, ahead of the
        // helicopter image and the regions.
        Entity gapEntity = qonFactory.createPlaceholder();
        gapEntity.setWidth((int)panelBounds.width);
        gapEntity.setHeight((int)panelBounds.height);
        contentPanel.addChild(gapEntity);

        contentPanel.addChild(qonFactory.createSpriteFromTexture(helicopterAsset.texture));

        for (PlaceholderEntity partEntity: placeholderSpriteEntities) {
            contentPanel.addChild(partEntity);
        }

        // The answer region comes first, then the other regions in HashMap iteration order.
        List<Entity> selectableEntities = new ArrayList<>();
        selectableEntities.add(answerEntity);
        selectableEntities.addAll(placeholderEntities);

        qon.applyEntities(selectableEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
