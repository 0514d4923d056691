/*
 * Builds a spot-the-difference question from one of three fixed picture pairs. generateParams
 * picks a variant number and serializes it. applyParams stores the number, fills the bounds and
 * region rectangles through setupRegions, then calls setupStaticQon. createTemplate turns each
 * rectangle into a placeholder on the left picture and a horizontally mirrored placeholder on the
 * right picture, and shows the two pictures side by side. It passes all regions to the template,
 * with the left primary ones as answers. The rectangles share one coordinate space and are
 * converted to offsets from boundsRect's corner.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.SpotDiffGenerator;
import com.obmebex.lib.assessment.qon.template.SpotDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 找不同：左右两图对比
 */
public class Observation004 extends SpotDiffGenerator {

    /**
     * Serialized form; applyParams reads assetNo back into variant.
     */
    public static class SavedState {
        int assetNo;
    }

    /**
     * Number of picture variants, used as the bound for the random draw. setupRegions defines
     * rectangles only for variants 1 to 3.
     */
    private final int optionCount = 3;

    /**
     * Selects the left_ and right_ textures in createTemplate and matches the rectangles chosen by
     * setupRegions.
     */
    private int variant;

    // 边界区域
    private Rectangle boundsRect;

    // 重要
    private Rectangle[] primaryRects;

    // 次要
    private Rectangle[] secondaryRects;

    /**
     * Adds the picture first and the region placeholders after it, so the regions follow the
     * picture in child order.
     */
    private AbsoluteLayout buildSide(List<? extends Entity> regions, SpriteEntity side) {
        AbsoluteLayout sideLayout = new AbsoluteLayout();
        sideLayout.setGravity(17);
        sideLayout.addChild(side);
        for (Entity region : regions) {
            sideLayout.addChild(region);
        }

        return sideLayout;
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // Gives a variant from 1 upward; setupRegions handles 1, 2 and 3.
        int assetNo = ArrayUtil.randomInt(optionCount) + 1;

        SavedState saveData = new SavedState();
        saveData.assetNo = assetNo;

        return new Json().toJson(saveData, SavedState.class);
    }

    @Override
    public void applyParams(String params) {
        SavedState saveData = new Json().fromJson(SavedState.class, params);

        variant = saveData.assetNo;
        // setupRegions must run before setupStaticQon and createTemplate, because both read
        // boundsRect and the region arrays.
        setupRegions(saveData.assetNo);

        setupStaticQon();
    }

    @Override
    public SpotDiffTemplate createTemplate() {
        SpotDiffTemplate template = new SpotDiffTemplate(qonFactory);
        template.setDescription(getQonKey());

        List<Entity> leftRegions = new ArrayList<Entity>();
        List<Entity> rightRegions = new ArrayList<Entity>();
        List<Entity> answerRegions = new ArrayList<Entity>();

        // Primary rectangles become the answers; only their left placeholders go into
        // answerRegions.
        for (Rectangle rect : primaryRects) {
            // Left
            Entity leftRegion = qonFactory.createPlaceholder();
            leftRegion.setWidth((int) rect.width);
            leftRegion.setHeight((int) rect.height);
            leftRegion.setProperty("layout_x", rect.x - boundsRect.x);
            // Left offsets are measured from boundsRect's corner. For variant 1's first primary
            // rectangle, 236 - 166 = 70 and 427 - 146 = 281.
            leftRegion.setProperty("layout_y", rect.y - boundsRect.y);
            leftRegions.add(leftRegion);
            answerRegions.add(leftRegion);

            // Right
            Entity rightRegion = qonFactory.createPlaceholder();
            rightRegion.setWidth((int) rect.width);
            rightRegion.setHeight((int) rect.height);
            // Mirrors across the bounds width: x' = width - (x - bounds.x) - rect width, so the
            // same rectangle gives 431 - 70 - 71 = 290. The right region lands in the mirrored
            // spot of the left one, and y is unchanged.
            rightRegion.setProperty("layout_x", boundsRect.width - rect.x - rect.width + boundsRect.x);
            rightRegion.setProperty("layout_y", rect.y - boundsRect.y);
            rightRegions.add(rightRegion);
        }

        // Secondary rectangles get left and right placeholders the same way but are left out of
        // answerRegions.
        for (Rectangle rect : secondaryRects) {
            // Left
            Entity leftRegion = qonFactory.createPlaceholder();
            leftRegion.setWidth((int) rect.width);
            leftRegion.setHeight((int) rect.height);
            leftRegion.setProperty("layout_x", rect.x - boundsRect.x);
            leftRegion.setProperty("layout_y", rect.y - boundsRect.y);
            leftRegions.add(leftRegion);

            // Right
            Entity rightRegion = qonFactory.createPlaceholder();
            rightRegion.setWidth((int) rect.width);
            rightRegion.setHeight((int) rect.height);
            rightRegion.setProperty("layout_x", boundsRect.width - rect.x - rect.width + boundsRect.x);
            rightRegion.setProperty("layout_y", rect.y - boundsRect.y);
            rightRegions.add(rightRegion);
        }

        HorizontalLayout sceneLayout = new HorizontalLayout();
        sceneLayout.setGravity(17);
        template.contentPanel.addChild(sceneLayout);

        Asset leftAsset = new Asset(getGeneratorName(), "left_" + variant);
        SpriteEntity leftSide = qonFactory.createSpriteFromTexture(leftAsset.texture);

        Asset rightAsset = new Asset(getGeneratorName(), "right_" + variant);
        SpriteEntity rightSide = qonFactory.createSpriteFromTexture(rightAsset.texture);

        Entity leftLayout = buildSide(leftRegions, leftSide);
        leftLayout.setGravity(17);
        sceneLayout.addChild(leftLayout);

        Entity rightLayout = buildSide(rightRegions, rightSide);
        rightLayout.setGravity(17);
        // Margin separates the two pictures in the horizontal scene.
        rightLayout.setMarginLeft(50);
        sceneLayout.addChild(rightLayout);

        // Left and right lists line up by index: entry k on each side comes from the same
        // rectangle, with primary rectangles first.
        template.setSpotDiffData(leftRegions, rightRegions, answerRegions);
        template.setPickingPanel(sceneLayout);
        template.view.setFrameType(0);

        return template;
    }

    /**
     * All three variants share the same boundsRect, and each defines two primary and two secondary
     * rectangles. A variant outside 1 to 3 assigns nothing and leaves whatever the fields held
     * before.
     */
    private void setupRegions(int variant) {
        // 两组
        // Prepare regions
        if (variant == 1) {
            boundsRect = new Rectangle(166, 146, 431, 461);
            primaryRects = new Rectangle[]{
                    new Rectangle(236, 427, 71, 106),
                    new Rectangle(314, 388, 71, 116),
            };

            secondaryRects = new Rectangle[]{
                    new Rectangle(266, 169, 237, 208),

                    new Rectangle(507, 451, 71, 116),
            };
        } else if (variant == 2) {
            boundsRect = new Rectangle(166, 146, 431, 461);
            primaryRects = new Rectangle[]{
                    new Rectangle(214, 304, 119, 170),
                    new Rectangle(336, 232, 87, 85),
            };

            secondaryRects = new Rectangle[]{
                    new Rectangle(354, 415, 184, 159),

                    new Rectangle(439, 295, 125, 112),
            };
        } else if (variant == 3) {
            boundsRect = new Rectangle(166, 146, 431, 461);
            primaryRects = new Rectangle[]{
                    new Rectangle(187, 315, 121, 75),
                    new Rectangle(377, 415, 114, 99),
            };

            secondaryRects = new Rectangle[]{
                    new Rectangle(346, 545, 115, 58),

                    new Rectangle(175, 157, 211, 146),
            };
        }
    }

}
