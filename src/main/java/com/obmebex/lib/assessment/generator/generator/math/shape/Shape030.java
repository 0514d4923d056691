/*
 * Builds a pick-one question from a numbered asset folder. generateParams picks the folder number
 * and sends it as JSON, and applyParams restores it before calling setupStaticQon. createTemplate
 * shows the folder's panel picture above a row of four shuffled option pictures, one of which is
 * the correct "/1" picture. It hands the template the entities with the correct one first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Shape030 extends PickOneGenerator {

    private final int optionCount = 4;
    private int assetNo;

    @Override
    public String generateParams(String defaultParams) {
        ArgumentChecker.check(defaultParams);

        // Adds one to the random draw to form the folder number, so a draw of 2 loads pictures
        // from folder "3/".
        int assetNo = ArrayUtil.randomInt(optionCount) + 1;

        Shape030Payload p = new Shape030Payload();
        p.assetNo = assetNo;
        return new Json().toJson(p, Shape030Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape030Payload p = new Json().fromJson(Shape030Payload.class, params);
        assetNo = p.assetNo;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescriptionWithLimit(getQonKey(), 30);

        String generatorName = getGeneratorName();

        List<SpriteEntity> optionEntities = new ArrayList<SpriteEntity>();
        List<SpriteEntity> allPickableEntities = new ArrayList<SpriteEntity>();

        // "/1" is the correct answer, "/2".."/4" are the other options
        Asset targetAsset = new Asset(generatorName, assetNo + "/1");
        SpriteEntity targetEntity = qonFactory.createSpriteFromTexture(targetAsset.texture);
        allPickableEntities.add(targetEntity);

        // The target plus these three distractors make up the four options.
        for (int i = 0; i < 3; i++) {
            Asset asset = new Asset(generatorName, assetNo + "/" + (i + 2));
            SpriteEntity optionEntity = qonFactory.createSpriteFromTexture(asset.texture);
            optionEntity.setGravity(17);
            optionEntities.add(optionEntity);
            allPickableEntities.add(optionEntity);
        }
        // Only the display list is shuffled. optionEntities keeps the load order, so the answer
        // list built below is unaffected.
        ArrayUtil.shuffle(allPickableEntities);

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        template.contentPanel.addChild(vl);

        Asset backgroundAsset = new Asset(generatorName, assetNo + "/panel");
        Entity backgroundEntity = qonFactory.createSpriteFromTexture(backgroundAsset.texture);
        backgroundEntity.setGravity(17);
        // The bottom margin separates the panel picture from the option row that follows it in the
        // vertical layout.
        backgroundEntity.setMarginBottom(100);
        vl.addChild(backgroundEntity);

        HorizontalLayout pickingPanel = new HorizontalLayout();
        pickingPanel.setGravity(17);
        vl.addChild(pickingPanel);

        for (SpriteEntity e : allPickableEntities) {
            e.setMarginLeft(20);
            e.setMarginRight(20);
            pickingPanel.addChild(e);
        }

        // The target goes first and the distractors after it, wherever the shuffle placed them on
        // screen.
        List<Entity> allEntities = new ArrayList<Entity>();
        allEntities.add(targetEntity);
        allEntities.addAll(optionEntities);
        template.applyEntities(allEntities);
        template.bindPickingPanel(pickingPanel);

        return template;
    }

    public static class Shape030Payload {
        int assetNo;
    }
}
