/*
 * Builds a pick-all-that-apply question over one fixed panel image. Five invisible placeholder
 * slots are laid over the panel at fixed rectangles, and the two slots in the first group are
 * passed to the template as a second list alongside all five. There are no random parameters, so
 * generateParams serialises an empty state and applyParams only sets up the fixed question.
 * createTemplate builds the same layout every time.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 哪些是xxx
 */
public class Season003 extends PickManyGenerator {
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * Rectangles are in panel image coordinates: group 0 holds the two slots collected into cost1,
     * and group 1 holds the three others.
     */
    private final Rectangle[][] slotRects = new Rectangle[2][];
    private final Vector2 slotOffset = new Vector2(204, 129); // 偏移量

    public Season003() {
        slotRects[0] = new Rectangle[] {
                new Rectangle(546, 290, 199, 136),
                new Rectangle(417, 246, 108, 136)
        };

        slotRects[1] = new Rectangle[] {
                new Rectangle(243, 436, 108, 110),
                new Rectangle(829, 514, 108, 110),
                new Rectangle(782, 239, 177, 235),
        };
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        EmptyState state = new EmptyState();
        return new Json().toJson(state, EmptyState.class);
    }

    @Override
    public void applyParams(String seed) {
        EmptyState state = new Json().fromJson(EmptyState.class, seed);
        setupStaticQon();
    }

    private PlaceholderEntity createSlot(Rectangle rect) {
        PlaceholderEntity slot = qonFactory.createPlaceholder();
        // Sizes are truncated to whole pixels, and slotOffset shifts panel coordinates into layout
        // coordinates; for example, the rectangle at (546, 290) lands at layout_x 342, layout_y
        // 161.
        slot.setWidth((int) rect.width);
        slot.setHeight((int) rect.height);
        slot.setGravity(51);
        slot.setProperty("layout_x", rect.x - slotOffset.x);
        slot.setProperty("layout_y", rect.y - slotOffset.y);
        return slot;
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());
        // 内容区域
        AbsoluteLayout custom = new AbsoluteLayout();
        custom.setGravity(17);
        template.contentPanel.addChild(custom);

        // 底板
        SpriteEntity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
        custom.addChild(panel);

        // 槽内容区域
        List<Entity> all = new ArrayList<>();  // 所有的对象

        List<Entity> cost1 = new ArrayList<>();
        for (Rectangle rect : slotRects[0]) {
            PlaceholderEntity slot = createSlot(rect);
            custom.addChild(slot);
            cost1.add(slot);
            all.add(slot);
        }
        for (Rectangle rect : slotRects[1]) {
            PlaceholderEntity slot = createSlot(rect);
            custom.addChild(slot);
            all.add(slot);
        }

        // all lists every slot in creation order, while cost1 lists only the group 0 slots; group
        // 1 slots are added to the layout but not to cost1.
        template.applyEntities(all, cost1);
        template.bindPickingPanel(custom);
        template.view.setPadding(0);

        return template;
    }

    public static class EmptyState {
    }
}
