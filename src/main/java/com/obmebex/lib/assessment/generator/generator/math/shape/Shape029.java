/*
 * Builds a pick-many question over eight pictures drawn from two pools, "yes" and "no".
 * generateParams decides which pool holds the answers and samples picture indices from each pool,
 * then sends them as JSON. applyParams restores them before calling setupQon(type). createTemplate
 * turns the indices into sprites, shuffles them and pins each to one of eight fixed spots on a
 * panel sprite, marking every sprite of the chosen pool as an answer. The constructor builds the
 * slot positions and the asset tables once per instance.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shape029 extends PickManyGenerator {

    private final int totalCount = 8;
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final int yesAssetCount = 6;
    private List<Integer> yesIndices;
    private final int noAssetCount = 6;
    private List<Integer> noIndices;
    /**
     * There is one slot per picture, and totalCount pictures are placed, so the constructor must
     * supply exactly totalCount grid points.
     */
    private Vector2[] positions = new Vector2[totalCount];

    private String type;
    private final Asset[] yesAssets = new Asset[yesAssetCount];
    private final Asset[] noAssets = new Asset[noAssetCount];

    public Shape029() {
        // positions are stored relative to the panel's origin
        Vector2 offset = new Vector2(169, 120);
        Vector2[] gridPositions = new Vector2[totalCount];
        gridPositions[0] = new Vector2(204, 135);
        gridPositions[1] = new Vector2(373, 265);
        gridPositions[2] = new Vector2(551, 124);
        gridPositions[3] = new Vector2(803, 127);
        gridPositions[4] = new Vector2(631, 321);
        gridPositions[5] = new Vector2(183, 420);
        gridPositions[6] = new Vector2(456, 462);
        gridPositions[7] = new Vector2(806, 415);

        String generatorName = getGeneratorName();
        for (int i = 0; i < yesAssetCount; i++) {
            yesAssets[i] = new Asset(generatorName, "yes_" + (i + 1));
        }
        for (int i = 0; i < noAssetCount; i++) {
            noAssets[i] = new Asset(generatorName, "no_" + (i + 1));
        }
        // Converts each grid point to panel-relative coordinates by subtracting the offset. For
        // slot 0, (204, 135) minus (169, 120) gives (35, 15).
        for (int i = 0; i < totalCount; i++) {
            positions[i] = gridPositions[i].cpy().sub(offset.cpy());
        }
    }

    @Override
    public String generateParams(String defaultParams) {
        ArgumentChecker.check(defaultParams);

        // type names the pool whose pictures count as correct, and createTemplate compares it with
        // the literal strings "yes" and "no".
        String type = ArrayUtil.randomElement(Arrays.asList("no", "yes"));

        // trueCount is the number of yes pictures, and the no pool supplies the rest of the eight.
        // With 3 yes pictures, 5 no pictures are sampled, which still fits within the six-entry no
        // pool.
        int trueCount = ArrayUtil.randomInt(3, 4, true);
        List<Integer> yesIndices = ListUtil.sample(ListUtil.range(0, yesAssetCount), trueCount);
        List<Integer> noIndices = ListUtil.sample(ListUtil.range(0, noAssetCount), totalCount - trueCount);

        Shape029Payload p = new Shape029Payload();
        p.yes = yesIndices;
        p.no = noIndices;
        p.type = type;
        return new Json().toJson(p, Shape029Payload.class);
    }

    @Override
    public void applyParams(String params) {
        Shape029Payload p = new Json().fromJson(Shape029Payload.class, params);
        yesIndices = p.yes;
        noIndices = p.no;
        type = p.type;

        setupQon(type);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        template.contentPanel.addChild(layout);

        AbsoluteLayout panel = new AbsoluteLayout();
        panel.setGravity(17);
        layout.addChild(panel);

        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panel.addChild(panelEntity);

        List<Entity> pickEntities = new ArrayList<Entity>();
        List<Entity> answerEntities = new ArrayList<Entity>();

        for (Integer i : yesIndices) {
            Entity entity = qonFactory.createSpriteFromTexture(yesAssets[i].texture);
            entity.setGravity(17);
            if (type.equals("yes")) {
                answerEntities.add(entity);
            }
            pickEntities.add(entity);
        }
        for (Integer i : noIndices) {
            Entity entity = qonFactory.createSpriteFromTexture(noAssets[i].texture);
            entity.setGravity(17);
            if (type.equals("no")) {
                answerEntities.add(entity);
            }
            pickEntities.add(entity);
        }

        // Shuffling before placement lets the list index choose each sprite's slot, so the answer
        // pictures land on random spots.
        ArrayUtil.shuffle(pickEntities);

        for (Entity e : pickEntities) {
            // Every entity is a distinct object, so indexOf returns the loop position, and that
            // index selects the matching precomputed slot.
            int index = pickEntities.indexOf(e);
            e.setProperty("layout_x", positions[index].x);
            e.setProperty("layout_y", positions[index].y);

            panel.addChild(e);
        }

        // answerEntities holds the same objects as pickEntities, namely the subset chosen by type.
        template.applyEntities(pickEntities, answerEntities);
        template.bindPickingPanel(panel);
        template.view.setVisibility(0);

        return template;
    }

    public static class Shape029Payload {
        List<Integer> no;
        String type;
        List<Integer> yes;
    }
}
