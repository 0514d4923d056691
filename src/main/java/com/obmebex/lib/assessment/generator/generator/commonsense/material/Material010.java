/*
 * Builds a pick-one question over an earth picture with five invisible tap regions. The question
 * has no random parts, so the JSON payload is an empty object and applyParams only sets up the
 * fixed question text. createTemplate lays out one placeholder per region over the picture and
 * hands the template a list whose first entry comes from the first region, followed by the other
 * four.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.layout.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class Material010 extends PickOneGenerator {

    static public class PickOneData {}

    private final Asset earthAsset = new Asset(getGeneratorName(), "earth");
    /**
     * Area in picture pixels that the regions are laid out against; every region below fits inside
     * it, e.g. x 352 to 837 and y 134 to 617 lie within x 350 to 838 and y 131 to 618.
     */
    private Rectangle pickBounds = new Rectangle(350, 131, 488, 487);
    /**
     * Regions in the same pixel space as pickBounds; entry 0, the wide middle band, is the one
     * held as answer in createTemplate.
     */
    private Rectangle[] entityBounds = {
            new Rectangle(352, 304, 485, 143),
            new Rectangle(455, 134, 279, 44),
            new Rectangle(445, 573, 279, 44),
            new Rectangle(352, 182, 485, 120),
            new Rectangle(352, 451, 485, 120)
    };

    @Override
    public String generateParams(String parameter) {
        ArgumentChecker.check(parameter);

        PickOneData data = new PickOneData();

        Json json = new Json();
        return json.toJson(data, PickOneData.class);
    }

    @Override
    public void applyParams(String parameter) {
        Json json = new Json();
        PickOneData data = json.fromJson(PickOneData.class, parameter);

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());

        AbsoluteLayout container = new AbsoluteLayout();
        container.setLayoutGravity(17);
        template.contentPanel.addChild(container);
        container.addChild(qonFactory.createSpriteFromTexture(earthAsset.texture));

        List<PlaceholderEntity> entities = new ArrayList<PlaceholderEntity>();
        List<PlaceholderEntity> others = new ArrayList<PlaceholderEntity>();
        PlaceholderEntity answer = null;

        // Each placeholder is positioned from its own region relative to pickBounds, so moving a
        // region means editing its rectangle here, not the entity.
        for(int i = 0; i < entityBounds.length; ++i) {
            PlaceholderEntity entity = qonFactory.createPlaceholder();
            LayoutUtil.applyLayout(entityBounds[i], pickBounds, entity);

            if(i == 0) {
                answer = entity;
            } else {
                others.add(entity);
            }
        }

        // The answer is placed at the head of the list and the rest keep their array order; moving
        // or reordering region 0 changes which region is listed first.
        entities.add(answer);
        entities.addAll(others);

        // Placeholders are added after the earth sprite, so they join the same container on top of
        // the picture in child order.
        for(PlaceholderEntity entity : entities) {
            container.addChild(entity);
        }

        template.applyEntities(entities);
        template.bindPickingPanel(container);
        template.view.setPadding(0);

        return template;
    }
}
