/*
 * Builds a single-choice question on the four plant parts. The constructor loads one asset per
 * part. generateParams picks a part at random and stores it with a sample of indices as JSON.
 * applyParams restores the picked part as the answer, and createTemplate shows all four part
 * sprites in shuffled order. assets and parts share indices, so assets[i] is the picture for
 * parts[i].
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 单选题：在种子、花、叶、根四个部位中选出正确的一个
 */
public class Plant011 extends PickOneGenerator {
    private final String[] parts = {"seed", "flower", "leaf", "root"};
    private String chosenFlower;
    private Asset[] assets;

    public Plant011() {
        String raw = getGeneratorName();
        assets = new Asset[parts.length];
        for (int i = 0; i < assets.length; ++i) {
            assets[i] = new Asset(raw, parts[i]);
        }
    }

    @Override
    public String generateParams(String qS) {
        ArgumentChecker.check(qS);

        String flower = ArrayUtil.randomElement(parts);
        int idx = Arrays.asList(parts).indexOf(flower);
        List<Integer> candidates = ListUtil.range(Integer.valueOf(0), Integer.valueOf(parts.length));
        // Samples three part indices from the candidate range, passing the answer's index as the
        // third argument. The result is stored in the state as others.
        List<Integer> others = ListUtil.sample(candidates, 3, Collections.singletonList(Integer.valueOf(idx)));
        FlowerState pickFlowerState = new FlowerState();
        pickFlowerState.flower = flower;
        pickFlowerState.others = others;
        return new Json().toJson(pickFlowerState, FlowerState.class);
    }

    @Override
    public void applyParams(String sS) {
        chosenFlower = new Json().fromJson(FlowerState.class, sS).flower;
        setupQon(chosenFlower, new Resource[]{});
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> others = new ArrayList<>();
        List<Entity> all = new ArrayList<>();
        Entity flower = null;
        // The bound of 4 matches the length of parts and assets. The part equal to chosenFlower
        // becomes the answer entity and the rest go to others. If no part matches, flower stays
        // null and leads the list given to applyEntities.
        for (int i = 0; i < 4; ++i) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(assets[i].texture);
            entity.setGravity(17);
            if (parts[i].equals(chosenFlower)) {
                flower = entity;
            } else {
                others.add(entity);
            }
            all.add(entity);
        }

        // Only the displayed order is shuffled. The list given to applyEntities below is built
        // separately with the answer first.
        ArrayUtil.shuffle(all);
        HorizontalLayout picksLayout = new HorizontalLayout();
        picksLayout.setGravity(17);
        template.contentPanel.addChild(picksLayout);
        for (Entity i : all) {
            i.setMarginLeft(20);
            i.setMarginRight(20);
            picksLayout.addChild(i);
        }

        // 正确答案放在第一位
        List<Entity> shuffled = new ArrayList<>();
        shuffled.add(flower);
        shuffled.addAll(others);
        template.applyEntities(shuffled);
        template.setEntities(picksLayout);
        return template;
    }

    public static class FlowerState {
        String flower;
        List<Integer> others;
    }
}
