/*
 * Builds a drag-and-match question on six internal organs. The constructor loads one asset per
 * organ and turns fixed pixel points into offsets on the illustration. generateParams emits a
 * payload with no fields, so nothing random is stored, and applyParams only parses it before
 * setupStaticQon. createTemplate makes a labelled option sprite and an illustration target for
 * each organ, pairs them by index, and shows the options beside the illustration in the same
 * shuffled order used for matching.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.body.parts.BodyPartLookup;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 人体六大主要器官
 */
public class Body020 extends DragMatchGenerator {

    private final int partCount = 6;
    /**
     * Parallel to partSizes in the constructor: entry i names both the asset and the point for
     * organ i, so both need partCount entries in the same order.
     */
    private final String[] partNames = {"brain", "lung", "liver", "heart", "stomach", "kidney"};

    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final Asset[] partAssets = new Asset[partCount];
    private final Vector2[] partPositions = new Vector2[partCount];

    public Body020() {
        String category = getGeneratorName();

        for (int i = 0; i < this.partCount; i++) {
            partAssets[i] = new Asset(category, partNames[i]);
        }

        Vector2 illustrationSize = new Vector2(70, 183);
        Vector2[] partSizes = new Vector2[]{
                new Vector2(122, 192), new Vector2(70, 325), new Vector2(105, 478), new Vector2(578, 224), new Vector2(657,
                344), new Vector2(603, 493)};
        for (int i = 0; i < this.partCount; i++) {
            // Offset is point minus reference point, with cpy() keeping partSizes[i] intact; index
            // 0 gives (122, 192) − (70, 183) = (52, 9), and index 1 gives (0, 142).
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

        List<Integer> indexes = ListUtil.range(0, options.size());
        // The shuffled index order is drawn anew on each createTemplate call rather than kept in
        // the payload, and it is used twice below.
        ArrayUtil.shuffle(indexes);

        // 插图上各部位的放置目标
        List<Entity> questionEntities = new ArrayList<>();
        for (int i = 0; i < this.partCount; i++) {
            // A second sprite from the same atlas as option i, placed at partPositions[i], so each
            // target matches the option with the same index.
            Entity part = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            part.setVisibility(1);
            part.setProperty("layout_x", partPositions[i].x);
            part.setProperty("layout_y", partPositions[i].y);
            questionEntities.add(part);
        }

        // Passes the options in creation order, the targets in the same order, and the options
        // again rearranged by the shuffled indexes.
        dragMatch.setMatchEntities(options, questionEntities, ListUtil.reorder(options, indexes));

        HorizontalLayout illustration = new HorizontalLayout();
        illustration.setMarginTop(30);
        dragMatch.dragPanel.addChild(illustration);
        // Targets share this absolute layout with the illustration image, so their offsets are
        // measured inside it.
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
        optionsLayout.setMarginLeft(15);
        illustration.addChild(optionsLayout);
        {
            Entity optionsPanelImage = qonFactory.createSpriteFromTexture(panelAsset.atlas);
            optionsPanelImage.setGravity(17);
            optionsLayout.addChild(optionsPanelImage);

            // The table is built from the same indexes reorder given to setMatchEntities, so the
            // options on screen follow the shuffled order.
            Entity optionLayout = qonFactory.layoutTable(ListUtil.reorder(options, indexes), 2, 40, 10);
            optionLayout.setGravity(17);
            optionsLayout.addChild(optionLayout);
        }
        dragMatch.dragPanel.setGravity(17);

        return dragMatch;
    }


    public static class EmptyPayload {
    }
}
