/*
 * Builds a drag-to-match question with three car sprites and three numbered seats. generateParams
 * keeps the car order fixed, shuffles a slot arrangement and serializes both as JSON; applyParams
 * restores them into order and arrange and calls setupStaticQon. createTemplate resolves assets
 * through order and builds two sprite lists, one of which it reorders by arrange. It registers all
 * three lists with setMatchEntities and lays out numbered seat slots above a row of the reordered
 * cars. applyParams must run before createTemplate, which dereferences order and arrange.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses066 extends DragMatchGenerator {

    // Generated QON data
    public static class Arrangement {
        List<Integer> arrange;
        List<Integer> order;
    }

    /**
     * Field initializers run before this body, so carNames and assetFolder are already set; one
     * Asset is made per car name, index for index.
     */
    public Ses066() {
        this.carAssets = new Asset[carNames.length];
        for (int i = 0; i < this.carAssets.length; ++i) {
            carAssets[i] = new Asset(assetFolder, carNames[i]);
        }
    }

    // Cached QON data
    private List<Integer> order;
    private List<Integer> arrange;
    private String dragPanelKey;

    // Static data
    private final String assetFolder = "ses066";
    private final int slotCount = 3;
    private final String instruction = "根据动物叫声的先后顺序，把动物排好";
    private final String[] carNames = new String[]{"car3", "car2", "car1"};
    private Asset seatAsset = new Asset(assetFolder, "seat");
    private Asset[] carAssets;

    // Override methods
    @Override
    public String generateParams(String lessonId) {
        ArgumentChecker.check(lessonId);

        // order is built over the car count and left unshuffled, while arrange is built over
        // slotCount and passed through ArrayUtil.shuffle; both sizes are 3 here.
        List<Integer> order = ListUtil.range(0, carNames.length);
        List<Integer> arrange = ListUtil.range(0, slotCount);
        ArrayUtil.shuffle(arrange);

        Arrangement data = new Arrangement();
        data.order = order;
        data.arrange = arrange;
        return new Json().toJson(data, Arrangement.class);
    }

    @Override
    public void applyParams(String paramData) {
        Json json = new Json();
        Arrangement data = json.fromJson(Arrangement.class, paramData);

        this.order = data.order;
        this.arrange = data.arrange;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(this.qonFactory, slotCount);

        template.setDescription(getQonKey());

        List<Asset> assets = new ArrayList<>();
        for (int i = 0; i < this.order.size(); ++i) {
            // Each order value indexes carAssets, so it must be below carNames.length; a value of
            // 0 picks car3 because carNames lists it first.
            assets.add(carAssets[order.get(i)]);
        }

        List<Entity> orderList = new ArrayList<>();
        for (int i = 0; i < assets.size(); ++i) {
            Entity sprite = this.qonFactory.createSpriteFromTexture(assets.get(i).atlas);
            sprite.setGravity(17);
            orderList.add(sprite);
        }

        List<Entity> arrangeList = ListUtil.reorder(orderList, arrange);

        // A second, separate sprite per asset; these go into the numbered seats, while the
        // orderList sprites feed the reorder.
        List<Entity> setList = new ArrayList<>();
        for (int i = 0; i < assets.size(); ++i) {
            Entity sprite = this.qonFactory.createSpriteFromTexture(assets.get(i).atlas);
            sprite.setGravity(17);
            setList.add(sprite);
        }

        template.setMatchEntities(orderList, setList, arrangeList);

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        template.dragPanel.addChild(vl);

        this.dragPanelKey = template.dragPanel.getId();

        HorizontalLayout hl = new HorizontalLayout();
        hl.setGravity(17);
        vl.addChild(hl);

        for (int i = 0; i < setList.size(); ++i) {
            // The cast holds because createSpriteFromTexture returns a SpriteEntity; seats are
            // numbered from 1, so the third seat shows 3.
            hl.addChild(createNumberedItem((SpriteEntity) setList.get(i), i));
        }

        HorizontalLayout carHl = new HorizontalLayout();
        carHl.setGravity(17);
        // The 100 top margin separates this car row from the seat row added above it.
        carHl.setMarginTop(100.0f);
        vl.addChild(carHl);

        for (int i = 0; i < arrangeList.size(); ++i) {
            Entity car = arrangeList.get(i);
            car.setMarginLeft(30.0f);
            car.setMarginRight(30.0f);
            carHl.addChild(car);
        }

        template.dragPanel.setGravity(17);

        return template;
    }

    // Private methods
    private FrameLayout createNumberedItem(SpriteEntity sprite, int index) {
        FrameLayout slot = new FrameLayout();
        slot.setGravity(17);

        Entity card = this.qonFactory.createPlaceholder();
        card.setGravity(81);
        card.setHeight(200);
        slot.addChild(card);

        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(81);
        slot.addChild(frameLayout);

        Entity seat = this.qonFactory.createSpriteFromTexture(seatAsset.atlas);
        seat.setGravity(17);
        frameLayout.addChild(seat);

        // Shows index + 1 at size 30 in white with the shared Arial font.
        Entity txtNum = this.qonFactory.createText(String.valueOf(index + 1), 30, Color.WHITE, "shared/font/arial.ttf");
        txtNum.setGravity(17);
        txtNum.setMarginTop(15.0f);
        frameLayout.addChild(txtNum);

        // The passed sprite is changed in place, so the setList entries themselves end up inside
        // the slot.
        sprite.setVisibility(1);
        sprite.setGravity(81);
        sprite.setMarginBottom(60.0f);
        slot.addChild(sprite);

        return slot;
    }
}
