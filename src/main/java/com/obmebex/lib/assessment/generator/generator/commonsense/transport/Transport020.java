/*
 * Builds a two-option pick-one question with one correct and one incorrect road-sign image taken
 * from a numbered set. generateParams picks a set number at random and writes it as JSON.
 * applyParams stores it in assetIndex and calls setupStaticQon. createTemplate loads correct_N and
 * incorrect_N for that number, shows them in shuffled order, and gives the template the correct
 * one first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输 - 道路标志（2选1）
 */
public class Transport020 extends PickOneGenerator {

    /**
     * Bound passed to randomInt when generateParams picks a set number.
     */
    private final int optionCount = 2;
    /**
     * Set number from applyParams, used as the suffix of both asset names; it is 0 until
     * applyParams runs.
     */
    private int assetIndex;

    public static class AssetSelection {
        int assetNo;
    }

    @Override
    public String generateParams(String fixedParams) {
        ArgumentChecker.check(fixedParams);

        // The random value is shifted up by one, and the result is used unchanged as the suffix,
        // so 2 gives correct_2 and incorrect_2.
        int assetNo = ArrayUtil.randomInt(optionCount) + 1;
        AssetSelection assetSelection = new AssetSelection();
        assetSelection.assetNo = assetNo;
        return new Json().toJson(assetSelection, AssetSelection.class);
    }

    @Override
    public void applyParams(String params) {
        AssetSelection assetSelection = new Json().fromJson(AssetSelection.class, params);
        assetIndex = assetSelection.assetNo;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate qon = new PickOneTemplate(qonFactory);
        qon.setDescription(getQonKey());

        String generatorName = getGeneratorName();

        List<Entity> selectable = new ArrayList<>();
        List<SpriteEntity> spriteEntities = new ArrayList<>();

        // assetIndex goes into the name directly, with no further offset.
        Asset correctAsset = new Asset(generatorName, "correct_" + assetIndex);
        SpriteEntity correctEntity = qonFactory.createSpriteFromTexture(correctAsset.texture);
        selectable.add(correctEntity);

        Asset incorrectAsset = new Asset(generatorName, "incorrect_" + assetIndex);
        SpriteEntity incorrectEntity = qonFactory.createSpriteFromTexture(incorrectAsset.texture);
        selectable.add(incorrectEntity);

        // Shuffling selectable sets only the on-screen order; hintEntities below is rebuilt with
        // the correct sprite first.
        ArrayUtil.shuffle(selectable);

        HorizontalLayout contentPanel = new HorizontalLayout();
        contentPanel.setGravity(17);
        qon.contentPanel.addChild(contentPanel);

        for (Entity entity: selectable) {
            // The cast holds because both entries were created by createSpriteFromTexture.
            SpriteEntity spriteEntity = (SpriteEntity)entity;
            spriteEntity.setMarginLeft(20);
            spriteEntity.setMarginRight(20);
            spriteEntity.setGravity(17);
            contentPanel.addChild(spriteEntity);
        }

        // The correct sprite comes first, then the incorrect one, independent of the shuffled
        // screen order.
        ArrayList<Entity> hintEntities = new ArrayList<>();
        hintEntities.add(correctEntity);
        hintEntities.add(incorrectEntity);

        qon.applyEntities(hintEntities);
        qon.bindPickingPanel(contentPanel);

        return qon;
    }
}
