/*
 * Builds a pick-many question on a background panel. generateParams chooses an asset set number,
 * and applyParams stores it and registers the question under an index derived from it.
 * createTemplate loads wrong and answer images from that set, shuffles them and places each at one
 * of eight fixed positions, passing the answer images as the ones to pick. applyParams must run
 * before createTemplate, which builds asset paths from assetNo.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;

import app.core.util.text.CharSupport;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word012 extends PickManyGenerator{

    public static class PickManySetup {
        int assetNo;
    }

    /**
     * Eight slots in total; with correctCount 3 the template loads 8 - 3 = 5 wrong images and
     * answerCount - 1 = 3 answer images, filling every slot.
     */
    private final int optionCount = 8;
    private final int answerCount = 4;
    private final int correctCount = answerCount - 1;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private int assetNo;
    private Vector2[] slotPositions = new Vector2[optionCount];

    public Word012() {
        // Slot positions are given in background coordinates and made panel-relative by
        // subtracting initialPos, e.g. slot 0 becomes (201 - 169, 168 - 120) = (32, 48).
        Vector2 initialPos = new Vector2(169, 120);
        Vector2[] slotPoses = new Vector2[optionCount];
        slotPoses[0] = new Vector2(201, 168);
        slotPoses[1] = new Vector2(199, 457);
        slotPoses[2] = new Vector2(465, 156);
        slotPoses[3] = new Vector2(381, 329);
        slotPoses[4] = new Vector2(565, 457);
        slotPoses[5] = new Vector2(670, 256);
        slotPoses[6] = new Vector2(820, 156);
        slotPoses[7] = new Vector2(818, 444);

        for (int idx = 0; idx < optionCount; idx++) {
            slotPositions[idx] = slotPoses[idx].cpy().sub(initialPos.cpy());
        }
    }

    @Override
    public String generateParams(String params) {
        // Checks params and reads a "type" value whose result is not kept; the payload holds only
        // the asset set number, drawn starting at 1 and bounded by answerCount.
        ArgumentChecker.check(params).getString("type", ArrayUtil.randomElement(Arrays.asList("answerNo", "distractNo")));

        int assetNo = ArrayUtil.randomInt(1, answerCount, true);

        PickManySetup setup = new PickManySetup();
        setup.assetNo = assetNo;
        return new Json().toJson(setup, PickManySetup.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        PickManySetup setup = json.fromJson(PickManySetup.class, params);

        this.assetNo = setup.assetNo;

        // The stored number starts at 1, so subtracting one gives a zero-based index, e.g. assetNo
        // 2 gives 1, which CharSupport.fromIndex converts for setupQon.
        int answerIndex = assetNo - 1;

        setupQon(CharSupport.fromIndex(answerIndex), new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout templatePanel = new HorizontalLayout();
        templatePanel.setGravity(17);
        template.contentPanel.addChild(templatePanel);

        AbsoluteLayout pickPanel = new AbsoluteLayout();

        pickPanel.setGravity(17);
        templatePanel.addChild(pickPanel);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        pickPanel.addChild(panelEntity);

        List<Entity> allEntities = new ArrayList<>();
        List<Entity> answerEntities = new ArrayList<>();

        String name = getGeneratorName();

        // Wrong images are numbered from 1, e.g. assetNo 3 loads "3/wrong_1" to "3/wrong_5".
        for (int idx = 1; idx <= optionCount - correctCount; idx++) {
            Asset wrongAsset = new Asset(name, assetNo + "/wrong_" + (idx));
            Entity wrongEntity = qonFactory.createSpriteFromTexture(wrongAsset.texture);
            wrongEntity.setGravity(17);
            allEntities.add(wrongEntity);
        }

        // Answer images go into both lists: answerEntities holds what must be picked, and
        // allEntities holds every option for placement.
        for (int idx = 1; idx <= answerCount - 1; idx++) {
            Asset answerAsset = new Asset(name, assetNo + "/answer_" + (idx));
            Entity answerEntity = qonFactory.createSpriteFromTexture(answerAsset.texture);
            answerEntity.setGravity(17);
            answerEntities.add(answerEntity);
            allEntities.add(answerEntity);
        }

        ArrayUtil.shuffle(allEntities);
        // After shuffling, an entity's list index is its slot, so each option lands at a random
        // one of the eight positions. indexOf finds that index because every entity was added to
        // the list exactly once. The two loops above must together produce no more than
        // optionCount entities, or slotPositions is indexed past its end.
        for (Entity entity : allEntities) {
            int entityIndex = allEntities.indexOf(entity);
            entity.setProperty("layout_x", slotPositions[entityIndex].x);
            entity.setProperty("layout_y", slotPositions[entityIndex].y);
            pickPanel.addChild(entity);
        }

        template.applyEntities(allEntities, answerEntities);


        template.bindPickingPanel(pickPanel);
        template.view.setVisibility(0);
        return template;
    }
}
