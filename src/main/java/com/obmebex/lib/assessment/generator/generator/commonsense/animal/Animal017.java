/*
 * Builds a drag-and-match question over six insect parts. The constructor makes one asset for each
 * part name and fixes a drop position for each. generateParams and applyParams pass an Answer with
 * no fields through JSON, so the parameter string carries no question data. createTemplate makes
 * two sprites per part from the same asset: a draggable one placed in a table on a panel, and a
 * drop spot placed on the illustration. It then hands both lists to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.animal.sprite.AnimalSpriteLookup;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 请把以下几个部分(头、眼睛、腹部、胸部、翅膀、触角)拖到昆虫上。
 */
public class Animal017 extends DragMatchGenerator {

    /** 本题的部位数目 */
    private final int partCount = 6;

    /** 部位 */
    private final String[] partNames = { "head", "eye", "abdomen", "thorax", "wing", "antennae" };

    private final Asset illustrationAsset = new Asset(getGeneratorName(), "illustration");

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * One asset for each entry of partNames, at the same index, filled in the constructor.
     */
    private final Asset[] partAssets = new Asset[partCount];

    /**
     * Drop-spot coordinates relative to the illustration, matched to partNames by index.
     */
    private final Vector2[] partPositions = new Vector2[partCount];

    public Animal017() {
        String prefix = getGeneratorName();
        for (int i = 0; i < partCount; i++) {
            partAssets[i] = new Asset(prefix, partNames[i]);
        }

        // Each offset has this origin subtracted, so positions are relative to the illustration;
        // e.g. the head offset (382, 108) minus (110, 108) gives (272, 0).
        Vector2 offsetStart = new Vector2(110, 108);
        Vector2[] offsets = new Vector2[] { new Vector2(382, 108), new Vector2(160, 169), new Vector2(224, 550), new Vector2(652, 464),
                new Vector2(110, 428), new Vector2(616, 146) };
        for (int i = 0; i < partCount; i++) {
            // Vector2.sub changes the vector it is called on, so working on a copy leaves
            // offsets[i] as written; offsets must hold at least partCount entries.
            partPositions[i] = offsets[i].cpy().sub(offsetStart.cpy());
        }
    }

    @Override
    public String generateParams(String difficulty) {
        // Only the argument is checked; the difficulty has no effect on the question.
        ArgumentChecker.check(difficulty);
        Answer quest = new Answer();
        // Serialises an Answer with no fields, so every question produced is the same apart from
        // shuffling.
        return new Json().toJson(quest, Answer.class);
    }

    @Override
    public void applyParams(String parameter) {
        Answer quest = new Json().fromJson(Answer.class, parameter);
        // The parsed parameter has no fields to store, so the static setup follows directly.
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        final DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 拖拽列表
        List<Entity> dragEntities = new ArrayList<>();
        for (int i = 0; i < partCount; i++) {
            // Draggable sprite for part i, labelled with the word resource AnimalSpriteLookup
            // returns for that part's name.
            SpriteEntity entity = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            dragEntities.add(entity);
            putEntityLabel(entity, AnimalSpriteLookup.find(partNames[i]));
        }

        // 目标位置被打乱的索引
        List<Integer> spots = ListUtil.range(0, dragEntities.size());
        // Shuffles the index list 0..5 in place; it is used only to reorder the drag entities
        // passed as the third argument of setMatchEntities.
        ArrayUtil.shuffle(spots);

        // 投放点列表
        List<Entity> spotEntities = new ArrayList<>();
        for (int i = 0; i < partCount; i++) {
            // The drop spot uses the same texture as drag entity i and sits at partPositions[i],
            // so spot i and drag entity i stand for the same part.
            Entity spotEntity = qonFactory.createSpriteFromTexture(partAssets[i].atlas);
            spotEntity.setVisibility(1);
            spotEntity.setProperty("layout_x", partPositions[i].x);
            spotEntity.setProperty("layout_y", partPositions[i].y);
            spotEntities.add(spotEntity);
        }

        // 配置拖拽目标和匹配项
        template.setMatchEntities(dragEntities, spotEntities, ListUtil.reorder(dragEntities, spots));

        // 添加示意图
        HorizontalLayout layoutContent = new HorizontalLayout();
        layoutContent.setSpacing(30);
        template.dragPanel.addChild(layoutContent);

        AbsoluteLayout layoutIllustration = new AbsoluteLayout();
        layoutIllustration.setLayoutGravity(17);
        layoutContent.addChild(layoutIllustration);

        // The illustration sprite is added before the spots, so the spots follow it in the
        // layout's child order.
        layoutIllustration.addChild(qonFactory.createSpriteFromTexture(illustrationAsset.atlas));

        for (Entity dragEntity : spotEntities) {
            layoutIllustration.addChild(dragEntity);
        }

        // 添加拖拽选项
        FrameLayout layoutPanel = new FrameLayout();
        layoutPanel.setLayoutGravity(17);
        layoutPanel.setMarginLeft(15);
        layoutContent.addChild(layoutPanel);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setLayoutGravity(17);
        layoutPanel.addChild(panel);

        // The same drag entity objects go into this table and into setMatchEntities, so the table
        // is where the player drags from.
        Entity dragTable = qonFactory.layoutTable(dragEntities, 2, 40.0F, 10.0F);
        dragTable.setLayoutGravity(17);
        layoutPanel.addChild(dragTable);

        template.dragPanel.setLayoutGravity(17);
        return template;
    }

    public static class Answer {

    }
}
