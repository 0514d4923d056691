/*
 * Builds a drag-and-match question: one of five asset folders supplies a question picture with two
 * drop slots placed over it and four draggable pictures in a row below. generateParams saves the
 * chosen folder number as JSON through SaveData, and applyParams restores it into assetNo and
 * calls setupStaticQon. createTemplate lays out the drag panel and hands the pictures, the slots
 * and a randomly reordered picture list to setMatchEntities. createTemplate reads assetNo, so
 * applyParams has to come first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Zhgroup007 extends DragMatchGenerator {

    private final int imageCount = 4; // 图片个数
    private final int targetCount = 2; // 放置点个数
    private final int assetRange = 5; // 题目个数

    private final float itemSize = 40f;

    private int assetNo; // 当前素材编号

    // 放置点坐标的参照点
    Vector2 origin = new Vector2(243f, 66f + 124f);

    // 放置点位置
    Vector2[] dropPoints = new Vector2[]{
            new Vector2(243f, 66f + 124f),
            new Vector2(601f, 68f + 124f)
    };

    public Zhgroup007() {
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // 随机选一个题目（共5个词库）
        final int assetNo = ArrayUtil.randomInt(1, assetRange, true);

        SaveData saveData = new SaveData();
        saveData.assetNo = assetNo; // 题目

        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String data) {
        final SaveData saveData = new Json().fromJson(SaveData.class, data);
        this.assetNo = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // The vertical panel stacks, top to bottom, an empty row with a 130 top margin, the
        // question with its slots, and the row of draggable pictures.
        VerticalLayout panel = new VerticalLayout();
        panel.setGravity(17);
        template.dragPanel.addChild(panel);
        final String resPath = getGeneratorName();

        HorizontalLayout layout;
        layout = new HorizontalLayout();
        layout.setGravity(17);
        layout.setMarginTop(130);
        panel.addChild(layout);

        Asset asset = new Asset(resPath, this.assetNo + "/question");
        AbsoluteLayout contentLayout;
        contentLayout = new AbsoluteLayout();
        contentLayout.setGravity(17);
        panel.addChild(contentLayout);

        // 题目
        Entity question = qonFactory.createSpriteFromTexture(asset.texture);
        contentLayout.addChild(question);

        // 放置框

        List<Entity> matchEntity = new ArrayList<>(); // 放置框

        Entity slot;
        for (int i = 0; i < targetCount; i++) {
            slot = qonFactory.createPlaceholder();
            slot.setWidth(113);
            slot.setHeight(160);
            // layout_x and layout_y are offsets inside the AbsoluteLayout, computed as drop point
            // minus origin: for slot 1 that is 601 - 243 = 358 and 192 - 190 = 2.
            slot.setProperty("layout_x", dropPoints[i].x - origin.x);
            slot.setProperty("layout_y", dropPoints[i].y - origin.y);
            matchEntity.add(slot);
            contentLayout.addChild(slot);
        }

        List<Entity> options = new ArrayList<>();

        Asset curAsset;
        Entity sprite;

        // Picture files are named 1 to 4 inside the folder, e.g. 2/3 for folder 2, picture 3, and
        // options keeps this file order.
        for (int i = 0; i < imageCount; i++) {
            curAsset = new Asset(resPath, this.assetNo + "/" + (i + 1));
            sprite = qonFactory.createSpriteFromTexture(curAsset.texture);
            options.add(sprite);
        }

        // 拖动区域

        // 随机排序
        List<Entity> shuffledOptions = new ArrayList<>();
        shuffledOptions.addAll(options);
        // Only the displayed copy is shuffled, so the on-screen order varies while options stays
        // in file order.
        ArrayUtil.shuffle(shuffledOptions);

        layout = new HorizontalLayout();
        layout.setGravity(17);
        layout.setMarginTop(130);

        SpriteEntity curImage;
        for (Entity entity : shuffledOptions) {
            // The cast requires createSpriteFromTexture to return a SpriteEntity; any other entity
            // type would throw ClassCastException here.
            curImage = (SpriteEntity) entity;
            curImage.setMarginLeft(40);
            curImage.setMarginRight(40);
            curImage.setGravity(17);
            layout.addChild(curImage);
        }

        panel.addChild(layout);

        List<Integer> indexes = ListUtil.range(Integer.valueOf(0), Integer.valueOf(imageCount));
        ArrayUtil.shuffle(indexes);
        // Passes options in file order, the slot placeholders, and options reordered by a shuffled
        // index list, so the third argument's order changes on every call.
        template.setMatchEntities(options, matchEntity, ListUtil.reorder(options, indexes));
        template.dragPanel.setGravity(17);

        return template;
    }

    public static class SaveData {
        int assetNo;
    }

}
