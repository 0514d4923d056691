/*
 * Builds a drag-and-match question on five fingers. The constructor loads one asset per finger and
 * turns fixed pixel points into offsets on the illustration. generateParams emits a payload with
 * no fields, so nothing random is stored, and applyParams only parses it before setupStaticQon.
 * createTemplate makes two sprites per finger, a labelled draggable option and a target placed on
 * the illustration, pairs them by index, and stacks the illustration above a panel holding the
 * options.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.body.parts.BodyPartLookup;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 五根手指
 */
public class Body017 extends DragMatchGenerator {

    private final int partCount = 5;
    /**
     * Parallel to partSizes in the constructor: entry i names both the asset and the point used
     * for finger i, so both need partCount entries in the same order.
     */
    private final String[] partNames = {"ring_finger", "litter_finger", "middle_finger", "index_finger", "thumb"};

    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final Asset[] partAssets = new Asset[partCount];
    private final Vector2[] partPositions = new Vector2[partCount];

    public Body017() {
        String category = getGeneratorName();

        for (int i = 0; i < this.partCount; i++) {
            partAssets[i] = new Asset(category, partNames[i]);
        }

        Vector2 illustrationSize = new Vector2(207, 109);
        Vector2[] partSizes = new Vector2[]{
                new Vector2(207, 166), new Vector2(234, 333), new Vector2(719, 109), new Vector2(830, 218), new Vector2(864,
                377)};
        for (int i = 0; i < this.partCount; i++) {
            // Each offset is a point minus the illustration's reference point, and cpy() leaves
            // partSizes[i] unchanged; index 1 gives (234, 333) − (207, 109) = (27, 224), and index
            // 0 gives (0, 57).
            partPositions[i] = partSizes[i].cpy().sub(illustrationSize.cpy());
        }
    }

    @Override
    public String generateParams(String qonKey) {
        ArgumentChecker.check(qonKey);

        EmptyPayload payload = new EmptyPayload();
        Json json = new Json();
        return json.toJson(payload, EmptyPayload.class);
    }

    @Override
    public void applyParams(String qonPayload) {
        Json json = new Json();
        // A malformed payload makes Json.fromJson throw before setupStaticQon runs.
        EmptyPayload payload = json.fromJson(EmptyPayload.class, qonPayload);
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate dragMatch = new DragMatchTemplate(qonFactory, -1);
        dragMatch.setDescription(getQonKey());

        List<Entity> options = new ArrayList<>();
        for (int i = 0; i < this.partCount; i++) {
            Entity part = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            options.add(part);

            putEntityLabel(part, BodyPartLookup.findBodyPart(partNames[i]));
        }

        // The shuffled index order is drawn on every createTemplate call and is not stored in the
        // payload, so the same payload can give a different order each time.
        List<Integer> indexes = ListUtil.range(0, options.size());
        ArrayUtil.shuffle(indexes);

        // 插图上各部位的放置目标
        List<Entity> questionEntities = new ArrayList<>();
        for (int i = 0; i < this.partCount; i++) {
            // A second sprite from the same atlas as option i, placed at partPositions[i] on the
            // illustration, so target i and option i share index i.
            Entity part = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            part.setVisibility(1);
            part.setProperty("layout_x", partPositions[i].x);
            part.setProperty("layout_y", partPositions[i].y);
            questionEntities.add(part);
        }

        // Receives the options in creation order, the targets in the same order, and the options
        // again rearranged by the shuffled indexes.
        dragMatch.setMatchEntities(options, questionEntities, ListUtil.reorder(options, indexes));

        VerticalLayout illustration = new VerticalLayout();
        illustration.setMarginTop(30);
        dragMatch.dragPanel.addChild(illustration);
        // Targets share this absolute layout with the illustration image, so their
        // layout_x/layout_y offsets are measured inside it.
        AbsoluteLayout absoluteLayout = new AbsoluteLayout();
        absoluteLayout.setGravity(17);
        illustration.addChild(absoluteLayout);
        {
            Entity illustrationImage = qonFactory.createSpriteFromTexture(illustrationAsset.atlas);
            absoluteLayout.addChild(illustrationImage);
            for (Entity part : questionEntities) {
                absoluteLayout.addChild(part);
            }
        }
        FrameLayout optionsLayout = new FrameLayout();
        optionsLayout.setGravity(17);
        optionsLayout.setMarginTop(15);
        illustration.addChild(optionsLayout);
        {
            Entity optionsPanelImage = qonFactory.createSpriteFromTexture(panelAsset.atlas);
            optionsPanelImage.setGravity(17);
            optionsLayout.addChild(optionsPanelImage);

            HorizontalLayout optionLayout = new HorizontalLayout();
            optionLayout.setGravity(17);
            optionsLayout.addChild(optionLayout);

            for (Entity part : options) {
                // The cast assumes createSpriteFromTexture returns a SpriteEntity, or it throws
                // ClassCastException; options go into the row in creation order, not shuffled
                // order.
                SpriteEntity optionImage = (SpriteEntity) part;
                optionImage.setMarginLeft(10);
                optionImage.setMarginRight(10);
                optionLayout.addChild(optionImage);
            }
        }
        dragMatch.dragPanel.setGravity(17);

        return dragMatch;
    }


    public static class EmptyPayload {
    }
}
