/*
 * Builds a drag-and-match question on eight body parts such as tooth, waist and knee. The
 * constructor loads one asset per part and turns fixed pixel points into offsets on the
 * illustration. generateParams emits a payload with no fields, so nothing random is stored, and
 * applyParams only parses it before setupStaticQon. createTemplate makes a labelled option sprite
 * and an illustration target for each part, pairs them by index, and places the illustration
 * beside a panel whose options are arranged by qonFactory.layoutTable.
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
 * 八大身体部位
 */
public class Body019 extends DragMatchGenerator {

    private final int partCount = 8;
    /**
     * Parallel to partSizes in the constructor: entry i names both the asset and the point for
     * part i, so both need partCount entries in the same order.
     */
    private final String[] partNames =
            {"tooth", "shoulder", "waist", "toe", "eyebrow", "chest", "finger", "knee"};

    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final Asset[] partAssets = new Asset[partCount];
    private final Vector2[] partPositions = new Vector2[partCount];

    public Body019() {
        String category = getGeneratorName();

        for (int i = 0; i < this.partCount; i++) {
            partAssets[i] = new Asset(category, partNames[i]);
        }

        Vector2 illustrationSize = new Vector2(104, 156);
        Vector2[] partSizes = new Vector2[]{
                new Vector2(104, 156), new Vector2(142, 268), new Vector2(112, 392), new Vector2(159, 526), new Vector2(582,
                181), new Vector2(570, 298), new Vector2(636, 406), new Vector2(595, 502)};
        for (int i = 0; i < this.partCount; i++) {
            // Offset is point minus reference point, with cpy() keeping partSizes[i] intact; index
            // 2 gives (112, 392) − (104, 156) = (8, 236), and index 7 gives (491, 346).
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
        // the payload, so the order can differ between calls for the same payload.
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

            // The table receives the options in creation order, while setMatchEntities got the
            // shuffled order as its third argument.
            Entity optionLayout = qonFactory.layoutTable(options, 2, 30, 10);
            optionLayout.setGravity(17);
            optionsLayout.addChild(optionLayout);
        }
        dragMatch.dragPanel.setGravity(17);

        return dragMatch;
    }


    public static class EmptyPayload {
    }
}
