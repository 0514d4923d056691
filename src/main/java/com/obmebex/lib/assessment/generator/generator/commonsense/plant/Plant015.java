/*
 * Builds a multiple-pick question on one of three panel pictures. generateParams picks a panel
 * number, and applyParams loads panel_<n> and fills the region rectangles for that panel.
 * createTemplate places the picture in an absolute layout with a placeholder over each region.
 * Placeholders from regions[0] are passed as the correct answers, and every placeholder is
 * pickable. applyParams has to run before createTemplate, because panelAsset, regions and origin
 * are only set there.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.layout.LayoutUtil;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题：在图片中选出所有正确的区域
 */
public class Plant015 extends PickManyGenerator {
    /**
     * Number of panels. It bounds the random pick in generateParams and matches the three cases in
     * setupRegions.
     */
    private final int groupCount = 3;
    private Asset panelAsset;
    // regions[0] 为正确区域，regions[1] 为干扰区域
    private Rectangle[][] regions = new Rectangle[2][];
    /**
     * Reference point passed to LayoutUtil.applyLayoutOffset together with each region.
     * setupRegions resets it to the same value on every call.
     */
    private Vector2 origin;

    /**
     * Fills regions for one panel number. Each panel has four correct rectangles and a different
     * number of others: nine, ten or six. A number outside 1 to 3 leaves regions as it was, which
     * is nulls on a first call.
     */
    private void setupRegions(int assetNo) {
        origin = new Vector2(200, 129);
        switch (assetNo) {
            case 1:
                // Rectangles are x, y, width, height. For example, the first one spans x 228 to
                // 334 and y 282 to 424.
                regions[0] = new Rectangle[]{
                        new Rectangle(228, 282, 106, 142),
                        new Rectangle(497, 378, 56, 139),
                        new Rectangle(492, 141, 105, 97),
                        new Rectangle(861, 145, 58, 110)
                };
                regions[1] = new Rectangle[]{
                        new Rectangle(258, 536, 41, 46),
                        new Rectangle(505, 577, 144, 44),
                        new Rectangle(605, 462, 74, 71),
                        new Rectangle(842, 508, 107, 81),
                        new Rectangle(837, 303, 107, 76),
                        new Rectangle(569, 323, 146, 83),
                        new Rectangle(309, 459, 63, 25),
                        new Rectangle(371, 169, 77, 69),
                        new Rectangle(223, 179, 75, 52)
                };
                break;
            case 2:
                regions[0] = new Rectangle[]{
                        new Rectangle(238, 467, 112, 125),
                        new Rectangle(793, 537, 64, 64),
                        new Rectangle(571, 163, 82, 96),
                        new Rectangle(343, 300, 40, 132)
                };
                regions[1] = new Rectangle[]{
                        new Rectangle(356, 155, 83, 97),
                        new Rectangle(461, 161, 82, 96),
                        new Rectangle(682, 155, 86, 99),
                        new Rectangle(831, 258, 141, 115),
                        new Rectangle(415, 503, 113, 108),
                        new Rectangle(215, 292, 107, 136),
                        new Rectangle(459, 294, 171, 183),
                        new Rectangle(639, 470, 114, 131),
                        new Rectangle(552, 552, 69, 60),
                        new Rectangle(869, 545, 78, 65)
                };
                break;
            case 3:
                regions[0] = new Rectangle[]{
                        new Rectangle(252, 357, 126, 153),
                        new Rectangle(439, 163, 106, 102),
                        new Rectangle(610, 162, 109, 158),
                        new Rectangle(612, 460, 124, 123)
                };
                regions[1] = new Rectangle[]{
                        new Rectangle(238, 177, 120, 112),
                        new Rectangle(382, 504, 144, 109),
                        new Rectangle(444, 333, 148, 108),
                        new Rectangle(859, 466, 118, 140),
                        new Rectangle(759, 316, 117, 138),
                        new Rectangle(814, 152, 140, 109)
                };
                break;
        }
    }

    @Override
    public String generateParams(String qS) {
        ArgumentChecker.check(qS);

        // Adds one because setupRegions and the panel asset names number panels from 1.
        int assetNo = ArrayUtil.randomInt(groupCount) + 1;
        PanelState state = new PanelState();
        state.assetNo = assetNo;
        return new Json().toJson(state, PanelState.class);
    }

    @Override
    public void applyParams(String sS) {
        int assetNo = new Json().fromJson(PanelState.class, sS).assetNo;
        panelAsset = new Asset(getGeneratorName(), "panel_" + assetNo);
        setupRegions(assetNo);
        setupStaticQon(new Resource[]{});
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        AbsoluteLayout panel = new AbsoluteLayout();
        panel.setGravity(17);
        template.contentPanel.addChild(panel);
        SpriteEntity panelSprite = qonFactory.createSpriteFromTexture(panelAsset.texture);
        panel.addChild(panelSprite);

        List<Entity> correctEntities = new ArrayList<>();
        List<PlaceholderEntity> entities = new ArrayList<>();
        // Correct placeholders go into both lists, while the next loop adds only to entities. This
        // lets applyEntities tell them apart by membership in correctEntities.
        for (Rectangle rect : regions[0]) {
            PlaceholderEntity dummy = createPlaceholder(rect);
            // Placeholders join the same absolute layout as the picture, which was added first, so
            // they follow it in child order.
            panel.addChild(dummy);
            entities.add(dummy);
            correctEntities.add(dummy);
        }
        for (Rectangle rect : regions[1]) {
            PlaceholderEntity dummy = createPlaceholder(rect);
            panel.addChild(dummy);
            entities.add(dummy);
        }

        template.applyEntities(entities, correctEntities);
        // Binds picking to the panel that holds the placeholders.
        template.bindPickingPanel(panel);
        template.view.setPadding(0);
        return template;
    }

    /**
     * Creates an empty placeholder and lets LayoutUtil.applyLayoutOffset place it from the
     * rectangle and origin.
     */
    private PlaceholderEntity createPlaceholder(Rectangle ref) {
        PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
        LayoutUtil.applyLayoutOffset(ref, origin, placeholderEntity);
        return placeholderEntity;
    }

    public static class PanelState {
        int assetNo;
    }
}
