/*
 * Builds a drag-and-match question where eight body-part pictures are dragged onto matching spots
 * over an animal illustration. The parameters carry no choice: generateParams serializes an empty
 * state, and applyParams only parses it before calling setupStaticQon. createTemplate creates each
 * part twice from its atlas, once as a draggable label and once as a target at a fixed spot. It
 * passes the template a shuffled copy of the labels.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.animal.sprite.AnimalSpriteLookup;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Animal016 extends DragMatchGenerator {

    // 部位的数量
    private final int slotCount = 8;
    /**
     * Order must match partPositionRows in the constructor: index i names the asset in
     * partAssets[i] and the spot in partPositions[i], so reordering one without the other
     * misplaces targets.
     */
    private final String[] partNames = new String[] {
            "head", "leg", "nose", "mouth", "eye", "tail", "body", "ear",
            };
    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset[] partAssets = new Asset[slotCount];
    private final Vector2[] partPositions = new Vector2[slotCount];


    public Animal016() {
        String name = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            partAssets[i] = new Asset(name, partNames[i]);
        }

        // Each spot becomes an offset from this origin, e.g. the head at (223, 163) becomes (124,
        // 0) and the nose at (99, 415) becomes (0, 252).
        Vector2 originPosition = new Vector2(99f, 163f);
        Vector2[] partPositionRows = new Vector2[] {
                new Vector2(223f, 163f),
                new Vector2(628f, 496f),
                new Vector2(99f, 415f),
                new Vector2(252f, 509f),
                new Vector2(124f, 278f),
                new Vector2(661f, 345f),
                new Vector2(605f, 229f),
                new Vector2(425f, 170f),
                };

        for (int i = 0; i < slotCount; i++) {
            partPositions[i] = partPositionRows[i].cpy().sub(originPosition.cpy());
        }
    }

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        Animal016State state = new Animal016State();

        return new Json().toJson(state, Animal016State.class);
    }

    @Override
    public void applyParams(String json) {
        Animal016State selection = new Json().fromJson(Animal016State.class, json);

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        List<Entity> matchLabels = new ArrayList<>();
        // Labels and targets are built with the same index, so matchLabels.get(i) and
        // target.get(i) show the same part and reach setMatchEntities in this paired order.
        for (int i = 0; i < slotCount; i++) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            matchLabels.add(entity);

            putEntityLabel(entity, AnimalSpriteLookup.find(partNames[i]));
        }

        // topic: match

        // random
        List<Integer> randomIndices = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(randomIndices);
        List<Entity> target = new ArrayList<>();
        for (int i = 0; i < slotCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            entity.setVisibility(1);
            entity.setProperty("layout_x", partPositions[i].x);
            entity.setProperty("layout_y", partPositions[i].y);
            target.add(entity);
        }
        // Only the third argument is reordered by the shuffled indices; the first two keep the
        // paired order.
        template.setMatchEntities(matchLabels, target, ListUtil.reorder(matchLabels, randomIndices));

        // layout

        HorizontalLayout layout = new HorizontalLayout();
        layout.setSpacing(30f);

        template.dragPanel.addChild(layout);

        AbsoluteLayout illustration = new AbsoluteLayout();
        illustration.setGravity(17);
        // The illustration goes into the horizontal row first and the option frame second, 30
        // apart.
        layout.addChild(illustration);

        Entity illustrationEntity = qonFactory.createSpriteFromTexture(illustrationAsset.atlas);
        // The illustration sprite is added before the targets, so the eight target sprites follow
        // it among the absolute layout's children at their part offsets.
        illustration.addChild(illustrationEntity);

        for (int i = 0; i < slotCount; i++) {
            illustration.addChild(target.get(i));
        }

        FrameLayout optionLayout = new FrameLayout();
        optionLayout.setGravity(17);
        optionLayout.setPadding(15f);
        layout.addChild(optionLayout);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setGravity(17);
        optionLayout.addChild(panel);

        // The table is built from matchLabels in their original part order, not the shuffled one.
        Entity options = qonFactory.layoutTable(matchLabels, 2, 40f, 10f);
        options.setGravity(17);
        optionLayout.addChild(options);

        template.dragPanel.setGravity(17);

        return template;
    }


    private Resource getPartIcon(int index) {
        switch (index) {
            case 0:
                return null;
            case 1: // leg
            case 2: // nose
            case 3: //mouth
                return WordLexicon.WORD_924;
            case 4:
                return WordLexicon.WORD_838; // Eye
            case 5:
                return WordLexicon.WORD_557; // tail
            case 6:
                return WordLexicon.WORD_1015; // body
        }

        return null;
    }

    /**
     * Has no fields; its JSON form only keeps the generateParams and applyParams round trip
     * intact.
     */
    public static class Animal016State {
    }

}
