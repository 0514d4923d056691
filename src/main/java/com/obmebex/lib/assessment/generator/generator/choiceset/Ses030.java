/*
 * Builds a pick-many question on a panel image, with ten invisible placeholder entities laid over
 * it: five pickable slots and five other regions. generateParams and applyParams exchange an empty
 * ChoiceData JSON. applyParams also loads the panel asset and fills the rectangle tables.
 * createTemplate converts every rectangle into a placeholder on the board and tells the template
 * which of them can be picked. Because panelAsset and the bounds are set only in applyParams,
 * createTemplate must be called after it, or it dereferences null fields.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses030 extends PickManyGenerator {

    private final int maxPicks = 3;

    private Asset panelAsset;

    /**
     * The panel's own area, x 169 to 1024 and y 120 to 633. Every slot and item rectangle below
     * lies inside it.
     */
    private Rectangle boardBounds;
    /**
     * The five regions that become pickable placeholders, in this order.
     */
    private Rectangle[] slotBounds;
    /**
     * The five regions added as non-pickable placeholders.
     */
    private Rectangle[] itemBounds;

    public Ses030() {
    }

    private void initBounds() {
        // For example, the first slot at (197, 149) sits 28 units right of and 29 units above the
        // board's origin (169, 120).
        boardBounds = new Rectangle(169f, 120f, 855f, 513f);
        slotBounds = new Rectangle[]{
            new Rectangle(197f, 149f, 223f, 83f),
            new Rectangle(846f, 132f, 137f, 158f),
            new Rectangle(372f, 276f, 90f, 90f),
            new Rectangle(524f, 357f, 100f, 117f),
            new Rectangle(618f, 530f, 361f, 92f),
        };

        itemBounds = new Rectangle[]{
            new Rectangle(543f, 151f, 112f, 100f),
            new Rectangle(697f, 272f, 124f, 138f),
            new Rectangle(862f, 375f, 131f, 73f),
            new Rectangle(201f, 382f, 141f, 148f),
            new Rectangle(376f, 475f, 130f, 126f),
        };
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // ChoiceData has no fields, so this always serializes an empty object, whatever params
        // holds.
        ChoiceData choiceData = new ChoiceData();

        return new Json().toJson(choiceData, ChoiceData.class);
    }

    @Override
    public void applyParams(String params) {
        ChoiceData choiceData = new Json().fromJson(ChoiceData.class, params);

        // Built here rather than in the constructor. Until this runs, panelAsset is null and
        // createTemplate cannot load the panel texture.
        panelAsset = new Asset(getGeneratorName(), "panel");

        // Recreates the rectangle arrays on every call, so repeated applyParams calls leave
        // identical bounds.
        initBounds();

        setupStaticQon(new Resource[]{
        });
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(this.qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout layout = new HorizontalLayout();
        layout.setGravity(17);
        template.contentPanel.addChild(layout);

        AbsoluteLayout board = new AbsoluteLayout();
        board.setGravity(17);
        layout.addChild(board);

        // The panel sprite is the board's first child, added before any placeholder.
        board.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<PlaceholderEntity> entities = new ArrayList<>();
        List<PlaceholderEntity> pickables = new ArrayList<>();
        List<PlaceholderEntity> others = new ArrayList<>();
        List<PlaceholderEntity> slots = new ArrayList<>();
        List<PlaceholderEntity> items = new ArrayList<>();

        // 按面板区域换算各占位实体的位置
        for (int i = 0; i < slotBounds.length; i++) {
            PlaceholderEntity item = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(slotBounds[i], boardBounds, item);
            slots.add(item);
        }

        for (int i = 0; i < itemBounds.length; i++) {
            PlaceholderEntity item = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(itemBounds[i], boardBounds, item);
            items.add(item);
        }

        // The list positions follow from this: slots take indices 0 to 4 of entities, and the
        // items take 5 to 9.
        pickables.addAll(slots);
        others.addAll(items);

        entities.addAll(pickables);
        entities.addAll(others);

        for (PlaceholderEntity e : entities) {
            board.addChild(e);
        }

        // pickables is exactly the five slot placeholders, so only those five are passed as the
        // pickable subset of the ten entities.
        template.applyEntities(entities, pickables);
        template.bindPickingPanel(board);
        template.view.setFrameType(1);

        return template;
    }

    public static class ChoiceData {

    }

}
