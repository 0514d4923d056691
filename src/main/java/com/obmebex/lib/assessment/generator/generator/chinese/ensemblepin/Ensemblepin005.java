/*
 * Builds a drag-to-match puzzle with three question icons, each with a groove above it, and three
 * answer images to drag into the grooves. generateParams samples assetCount numbers from the range
 * 1 up to choiceRange, shuffles them and saves them in SaveData. applyParams restores that list
 * and calls setupStaticQon. createTemplate uses each number to load the matching question and
 * answer textures, shows the answers in a shuffled row, and hands answers, grooves and a shuffled
 * reordering to setMatchEntities.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.ensemblepin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ensemblepin005 extends DragMatchGenerator {

    // 图片数量
    private final int choiceRange = 17;

    // 每轮选择数
    private final int assetCount = 3;

    /**
     * Built during construction, using getGeneratorName before any params are applied; one texture
     * serves all three grooves.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    private final float spacing = 60;

    private List<Integer> choices;

    /**
     * 生成参数
     *
     * @param difficulty 难度
     */
    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        List<Integer> choices = ListUtil.range(1, choiceRange, true);
        // ListUtil.sample picks assetCount entries from the full range; the saved list decides
        // which question and answer pairs appear.
        choices = ListUtil.sample(choices, assetCount);

        ArrayUtil.shuffle(choices);

        SaveData info = new SaveData();
        info.choices = choices;

        return new Json().toJson(info, SaveData.class);
    }

    /**
     * 应用参数
     *
     * @param param 参数
     */
    @Override
    public void applyParams(String param) {
        SaveData info = new Json().fromJson(SaveData.class, param);

        // The list must hold at least assetCount numbers, because createTemplate reads indexes 0
        // to assetCount - 1.
        choices = info.choices;

        // 绑定主要资源
        setupStaticQon();
    }


    /**
     * 创建模板
     *
     * @return 模板
     */
    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 垂直布局
        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setGravity(17);
        template.dragPanel.addChild(mainLayout);

        String generatorName = getGeneratorName();

        HorizontalLayout questionIconLayout = new HorizontalLayout();
        questionIconLayout.setGravity(17);
        questionIconLayout.setMarginTop(40);
        mainLayout.addChild(questionIconLayout);
        List<Entity> grooves = new ArrayList<>();
        // 图案
        for (int i = 0; i < assetCount; i++) {
            VerticalLayout iconLayout = new VerticalLayout();
            iconLayout.setGravity(17);
            questionIconLayout.addChild(iconLayout);

            // Here the groove is added above its icon, the reverse of Ensemblepin003, and it
            // carries the horizontal spacing for the column.
            Entity groove = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            groove.setGravity(17);
            groove.setMarginLeft(spacing);
            groove.setMarginRight(spacing);
            iconLayout.addChild(groove);

            // The saved number names both textures, e.g. choices [5, 12, 2] give "question_5" and
            // "answer_5" at index 0.
            Asset asset = new Asset(generatorName, "question_" + choices.get(i));
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture);
            icon.setGravity(17);
            icon.setMarginTop(20);
            iconLayout.addChild(icon);
            grooves.add(groove);
        }

        // 选项
        List<Entity> dragEntities = new ArrayList<>();
        for (int i = 0; i < assetCount; i++) {
            Asset asset = new Asset(generatorName, "answer_" + choices.get(i));
            Entity icon = qonFactory.createSpriteFromTexture(asset.texture);
            dragEntities.add(icon);
        }

        // Only this copy is shuffled for display, so dragEntities and grooves keep the same index
        // order.
        List<Entity> answerDragEntities = new ArrayList<>();
        answerDragEntities.addAll(dragEntities);
        ArrayUtil.shuffle(answerDragEntities);
        HorizontalLayout dragPanel = new HorizontalLayout();
        dragPanel.setGravity(17);
        dragPanel.setMarginTop(60);
        for (Entity entity : answerDragEntities) {
            SpriteEntity e = (SpriteEntity) entity;
            e.setMarginLeft(spacing);
            e.setMarginRight(spacing);
            e.setGravity(17);
            dragPanel.addChild(e);
        }
        mainLayout.addChild(dragPanel);

        // orderIndexes spans 0 to assetCount - 1 and, once shuffled, reorders dragEntities for the
        // third argument of setMatchEntities.
        List<Integer> orderIndexes = ListUtil.range(0, assetCount);
        ArrayUtil.shuffle(orderIndexes);
        template.setMatchEntities(dragEntities, grooves, ListUtil.reorder(dragEntities, orderIndexes));

        // 居中
        template.dragPanel.setGravity(17);
        return template;
    }

    /**
     * 参数对象
     */
    public static class SaveData {
        List<Integer> choices;
    }
}
