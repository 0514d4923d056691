/*
 * Builds a drag-to-match question in which four season pictures are dragged onto four identical
 * groove targets. There are no random parameters, so generateParams serialises an empty state and
 * applyParams only sets up the fixed question. Each createTemplate call shuffles the picture order
 * itself, so the layout can differ between calls with the same parameters.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar.SeasonNames;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Season005 extends DragMatchGenerator {
    private final int itemCount = 4;

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private final Asset[] itemAssets;

    public Season005() {
        // One asset per SeasonNames entry, though createTemplate only uses the first itemCount of
        // them, so there must be at least four names.
        itemAssets = new Asset[SeasonNames.names.length];

        String name = getGeneratorName();
        for (int i = 0; i < itemAssets.length; i++) {
            itemAssets[i] = new Asset(name, SeasonNames.names[i]);
        }
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);
        DragState state = new DragState();
        return new Json().toJson(state, DragState.class);
    }

    @Override
    public void applyParams(String seed) {
        DragState state = new Json().fromJson(DragState.class, seed);
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescription(getQonKey());

        List<Entity> clothesEntities = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(itemAssets[i].atlas);
            entity.setGravity(17);
            clothesEntities.add(entity);
        }

        // idx is a shuffled permutation of 0 to 3; the entities reordered by it are passed to the
        // template as a third list next to the unshuffled ones.
        List<Integer> idx = ListUtil.range(0, itemCount);
        ArrayUtil.shuffle(idx);
        List<Entity> orderedClothesEntities = ListUtil.reorder(clothesEntities, idx);

        List<Entity> grooveEntities = new ArrayList<>();
        // Every groove uses the same asset, with one groove per item.
        for (int i = 0; i < idx.size(); i++) {
            Entity entity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            entity.setGravity(17);
            grooveEntities.add(entity);
        }

        template.setMatchEntities(clothesEntities, grooveEntities, orderedClothesEntities);

        // srcEntitySet and destEntitySet are read only after setMatchEntities, so that call must
        // come first.
        for (int i = 0; i < idx.size(); i++) {
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);

            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }
        template.dragPanel.setGravity(17);
        template.srcPanel.setMarginTop(80);
        return template;
    }

    public static class DragState {
    }
}
