/*
 * Builds a pick-one question over a ship image that has four clickable regions, one per named
 * part. generateParams draws one part key at random and writes it as JSON. applyParams stores it
 * in selectedKey and passes it to setupQon. createTemplate converts each part rectangle into a
 * placeholder offset from the panel origin, layers the placeholders over the image, and hands the
 * template the answer region first, followed by the rest.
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
public class Transport018 extends PickOneGenerator {

    /**
     * Holds the JSON parameters; its field name answer is the key in the generated string.
     */
    public static class Answer {
        String answer;
    }

    /**
     * Part key set by applyParams and compared with every map key in createTemplate.
     */
    private String selectedKey;

    // 各个部件画面响应区域中的坐标
    private Rectangle panelBounds = new Rectangle(329, 136, 550, 476);

    // 图像素材
    private Asset shipAsset = new Asset(getGeneratorName(), "ship");

    // 各个部件的bound
    private Map<String, Rectangle> partBounds = new HashMap<>();

    /**
     * Rectangles use the same screen coordinates as panelBounds (origin 329, 136), and every key
     * can be drawn as the answer.
     */
    public Transport018() {
        partBounds.put("propeller", new Rectangle(801, 481, 78, 117));

        partBounds.put("flag", new Rectangle(328, 212, 130, 195));

        partBounds.put("cockpit", new Rectangle(582, 227, 250, 82));

        partBounds.put("lifeboat", new Rectangle(413, 411, 368, 102));
    }

    @Override
    public String generateParams(String fixedParams) {
        // fixedParams is checked but does not affect which part is chosen.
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
        // selectedKey is stored before setupQon so that createTemplate can identify the answer
        // region.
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

        // Each region is placed at its offset from the panel origin. The flag gets layout_x = 328
        // - 329 = -1 and layout_y = 212 - 136 = 76, and the lifeboat gets 84, 275.
        for (Map.Entry<String, Rectangle> partEntry: partBounds.entrySet()) {
            String partKey = partEntry.getKey();
            Rectangle partBound = partEntry.getValue();

            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setWidth((int)partBound.width);
            placeholderEntity.setHeight((int)partBound.height);
            placeholderEntity.setProperty("layout_x", partBound.x - panelBounds.x);
            placeholderEntity.setProperty("layout_y", partBound.y - panelBounds.y);

            // The matching key gives answerEntity, and the other three regions become the wrong
            // choices. With no match, answerEntity stays null.
            if (partKey.equals(selectedKey)) {
                answerEntity = placeholderEntity;
            } else {
                placeholderEntities.add(placeholderEntity);
            }

            placeholderSpriteEntities.add(placeholderEntity);
        }

        // The shuffle affects only the order in which regions are added to the panel; the
        // selectable list is assembled separately.
        ArrayUtil.shuffle(placeholderSpriteEntities);

        AbsoluteLayout contentPanel = new AbsoluteLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        // A placeholder the size of the panel (550 by 476) is added ahead of the ship image and
        // the regions.
        Entity gapEntity = qonFactory.createPlaceholder();
        gapEntity.setWidth((int)panelBounds.width);
        gapEntity.setHeight((int)panelBounds.height);
        contentPanel.addChild(gapEntity);

        contentPanel.addChild(qonFactory.createSpriteFromTexture(shipAsset.texture));

        for (PlaceholderEntity partEntity: placeholderSpriteEntities) {
            contentPanel.addChild(partEntity);
        }

        // The answer region comes first, then the others in HashMap iteration order.
        List<Entity> selectableEntities = new ArrayList<>();
        selectableEntities.add(answerEntity);
        selectableEntities.addAll(placeholderEntities);

        qon.applyEntities(selectableEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
