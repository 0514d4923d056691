/*
 * Builds a pick-one question over a rocket image that has four clickable regions, one per named
 * part. generateParams picks one part key at random and writes it as JSON. applyParams stores it
 * in selectedKey and passes it to setupQon. createTemplate positions a placeholder for each part
 * rectangle relative to panelBounds, lays the placeholders over the image, and gives the template
 * the region for selectedKey first and the others after it.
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
public class Transport021 extends PickOneGenerator {

    /**
     * Holds the JSON parameters; its field name answer is the key in the generated string.
     */
    public static class Answer {
        String answer;
    }

    /**
     * Part key set by applyParams; createTemplate needs it set to find the answer region.
     */
    private String selectedKey;

    // 各个部件画面响应区域中的坐标
    private Rectangle panelBounds = new Rectangle(291, 135, 675, 492);

    // 图像素材
    private Asset rocketAsset = new Asset(getGeneratorName(), "rocket");

    // 各个部件的bound
    private Map<String, Rectangle> partBounds = new HashMap<>();

    /**
     * Rectangles share the screen coordinates of panelBounds (origin 291, 135), and every key can
     * be drawn as the answer.
     */
    public Transport021() {
        partBounds.put("propeller", new Rectangle(384, 252, 147, 69));

        partBounds.put("controlcenter", new Rectangle(709, 382, 258, 213));

        partBounds.put("astronaut", new Rectangle(570, 486, 60, 86));

        partBounds.put("flatpad", new Rectangle(367, 410, 190, 206));
    }

    @Override
    public String generateParams(String fixedParams) {
        // fixedParams is checked but has no effect on the chosen part.
        ArgumentChecker.check(fixedParams);

        // The keys are copied into a list so that one of the four part names can be drawn at
        // random.
        String answer = ArrayUtil.randomElement(new ArrayList<>(partBounds.keySet()));

        Answer answerParams = new Answer();
        answerParams.answer = answer;

        return new Json().toJson(answerParams, Answer.class);
    }

    @Override
    public void applyParams(String params) {
        Answer answerParams = new Json().fromJson(Answer.class, params);
        // selectedKey is stored before setupQon so that createTemplate can mark the answer region.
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

        // Each region is placed at its offset from the panel origin. The control center gets
        // layout_x = 709 - 291 = 418 and layout_y = 382 - 135 = 247, and the propeller gets 93,
        // 117.
        for (Map.Entry<String, Rectangle> partEntry: partBounds.entrySet()) {
            String partKey = partEntry.getKey();
            Rectangle partBound = partEntry.getValue();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setWidth((int)partBound.width);
            placeholderEntity.setHeight((int)partBound.height);
            placeholderEntity.setProperty("layout_x", partBound.x - panelBounds.x);
            placeholderEntity.setProperty("layout_y", partBound.y - panelBounds.y);

            // The region for selectedKey becomes answerEntity and the rest become wrong choices.
            // If nothing matches, answerEntity stays null.
            if (partKey.equals(selectedKey)) {
                answerEntity = placeholderEntity;
            } else {
                placeholderEntities.add(placeholderEntity);
            }

            placeholderSpriteEntities.add(placeholderEntity);
        }

        // Only the order in which regions are added to contentPanel is shuffled; the selectable
        // list keeps the answer first.
        ArrayUtil.shuffle(placeholderSpriteEntities);

        AbsoluteLayout contentPanel = new AbsoluteLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        // A placeholder the size of the panel (675 by 492) is added before the rocket image and
        // the regions.
        Entity gapEntity = qonFactory.createPlaceholder();
        gapEntity.setWidth((int)panelBounds.width);
        gapEntity.setHeight((int)panelBounds.height);
        contentPanel.addChild(gapEntity);

        contentPanel.addChild(qonFactory.createSpriteFromTexture(rocketAsset.texture));

        for (PlaceholderEntity partEntity: placeholderSpriteEntities) {
            contentPanel.addChild(partEntity);
        }

        // The answer region comes first, then the other three in HashMap iteration order.
        List<Entity> selectableEntities = new ArrayList<>();
        selectableEntities.add(answerEntity);
        selectableEntities.addAll(placeholderEntities);

        qon.applyEntities(selectableEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
