/*
 * Builds a drag-and-match color question. generateParams samples three asset numbers and
 * serializes them with libGDX Json. applyParams reads them back into assetNumbers and calls
 * setupStaticQon. createTemplate turns each number N into a color_N swatch, an empty placeholder
 * and an item_N sprite. Swatches with their placeholders form the left column, and the same item
 * sprites in shuffled order form the right column. Pairing rests on list position: the i-th
 * swatch, placeholder and item all come from the i-th number, so these lists must keep the same
 * length and order.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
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

/**
 * DRAG_MATCH
 * 按颜色拖拽配对
 */
public class Color020 extends DragMatchGenerator {

    /**
     * Size of the range sampled in generateParams; the question size comes from the sample of
     * three, not from this value.
     */
    private final int itemCount = 6;

    /**
     * Used as the width of each placeholder, and itemY as its height, so every drop target has the
     * same fixed size whatever the item sprite measures.
     */
    private final int itemX = 150;
    private final int itemY = 147;

    /**
     * Set only by applyParams; createTemplate iterates it directly, so calling createTemplate
     * before applyParams throws a NullPointerException.
     */
    private List<Integer> assetNumbers;

    /**
     * libGDX Json writes and reads fields by name, so assetsNo is the JSON key and renaming it
     * breaks params produced earlier.
     */
    public static class ColorConfig {
        List<Integer> assetsNo;
    }

    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);
        // Samples three values from the range and copies them into an ArrayList; the sample order
        // becomes the top-to-bottom order of the swatch rows.
        List<Integer> assetNumbers = new ArrayList<>(ListUtil.sample(ListUtil.range(1, itemCount, true), 3));
        ColorConfig config = new ColorConfig();
        config.assetsNo = assetNumbers;
        return new Json().toJson(config, ColorConfig.class);
    }

    @Override
    public void applyParams(String param) {
        ColorConfig config = new Json().fromJson(ColorConfig.class, param);
        assetNumbers = config.assetsNo;
        this.setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 3);
        template.setDescription(getQonKey());

        List<Asset> colorAssets = new ArrayList<>();
        List<Asset> blockAssets = new ArrayList<>();

        String generatorName = getGeneratorName();

        // The same number picks both textures, so color_N and item_N belong together; this shared
        // number is the only link between a swatch and its item.
        for (int no : assetNumbers) {
            colorAssets.add(new Asset(generatorName, "color_" + no));
            blockAssets.add(new Asset(generatorName, "item_" + no));
        }

        // 创建“实体”并添加到集合中

        // 左侧显示色块显示实体
        List<SpriteEntity> colorEntities = new ArrayList<>();
        for (Asset asset : colorAssets) {
            colorEntities.add(qonFactory.createSpriteFromTexture(asset.texture));
        }

        // 放置物品的占位实体
        List<Entity> rowEntities = new ArrayList<>();
        // One placeholder per color, at the same index as its swatch, so placeholder i is the
        // target for dragEntities i.
        for (int i = 0; i < colorAssets.size(); ++i) {
            PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
            placeholderEntity.setWidth(itemX);
            placeholderEntity.setHeight(itemY);
            rowEntities.add(placeholderEntity);
        }

        // 需要拖拽的物品实体
        List<Entity> dragEntities = new ArrayList<>();
        for (Asset asset : blockAssets) {
            Entity blockEntity = qonFactory.createSpriteFromTexture(asset.texture);
            blockEntity.setGravity(17);
            dragEntities.add(blockEntity);
        }


        // 拖拽面板中打乱顺序的拖拽实体
        List<Entity> dragMatchEntities = new ArrayList<>();
        // The copy holds the same entity objects, so the shuffle changes only the display order of
        // the right column, while dragEntities keeps the index order the pairing relies on. This
        // order is drawn each time the template is built and is not stored in the params.
        dragMatchEntities.addAll(dragEntities);
        ArrayUtil.shuffle(dragMatchEntities);

        // 将配对实体添加到模板
        template.setMatchEntities(dragEntities, rowEntities, dragMatchEntities);

        // 将水平布局添加到拖拽面板
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setMarginTop(30);
        horizontalLayout.setGravity(17);
        template.dragPanel.addChild(horizontalLayout);

        // 左侧色块显示
        VerticalLayout leftPanel = new VerticalLayout();
        leftPanel.setGravity(17);
        horizontalLayout.addChild(leftPanel);
        for (int i = 0; i < rowEntities.size(); ++i) {
            // The cast holds because every element of rowEntities was created as a
            // PlaceholderEntity above; buildItem also changes that placeholder's left margin.
            FrameLayout frameLayout = buildItem(colorEntities.get(i), (PlaceholderEntity) rowEntities.get(i));
            frameLayout.setMarginTop(15);
            frameLayout.setMarginBottom(15);
            leftPanel.addChild(frameLayout);
        }

        // 右侧拖拽面板
        VerticalLayout rightPanel = new VerticalLayout();
        rightPanel.setGravity(17);
        // Horizontal gap that separates the draggable column from the swatch column.
        rightPanel.setMarginLeft(300);
        horizontalLayout.addChild(rightPanel);
        for (int i = 0; i < dragMatchEntities.size(); ++i) {
            Entity entity = dragMatchEntities.get(i);
            entity.setMarginTop(15);
            entity.setMarginBottom(15);
            rightPanel.addChild(entity);
        }

        template.dragPanel.setGravity(17);


        return template;
    }

    /**
     * Puts the swatch and its placeholder in one FrameLayout and gives the caller's placeholder a
     * left margin of 134, which offsets it from the swatch inside the frame.
     */
    private FrameLayout buildItem(SpriteEntity spriteEntity, PlaceholderEntity placeholderEntity) {
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(17);
        frameLayout.addChild(spriteEntity);

        placeholderEntity.setMarginLeft(134);

        frameLayout.addChild(placeholderEntity);

        return frameLayout;
    }
}
