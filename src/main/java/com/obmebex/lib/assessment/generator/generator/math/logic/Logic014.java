/*
 * Builds a 50-metre race question with four sampled names, each paired with a time sampled from
 * ListUtil.range(9, 14). generateParams records where the smallest time ends up after shuffling.
 * applyParams restores the names, times and that index into fields. createTemplate draws a table
 * with one name, time and drop slot per column and puts a single star on a plate below, with the
 * slot under the smallest time as the only right target.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragPlaceGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragPlaceTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Logic014 extends DragPlaceGenerator {

    /**
     * JSON payload. names[i] and records[i] describe the same runner, and index points at the
     * fastest runner in both lists.
     */
    public static class Question {
        List<String> names;
        List<Integer> records;
        int index;
    }


    private final int optionCount = 4;
    private final String logicId = "logic014";
    private final String description = "下面记录的是四名同学50米跑的时间，他们谁跑的最快？给跑的最快的贴上小星星。";
    private List<String> names2;
    private List<Integer> records;
    private int index;
    /**
     * Pool from which the four display names are drawn.
     */
    private final String names[] = {"小明", "小亮", "小东", "小光", "小红", "小南"};
    /**
     * Column spacing and row height of the table, used as offsets for the names, times and slots.
     */
    private final float panelWidth = 136f;
    private final float panelHeight = 78f;

    private Asset panelAsset = new Asset(logicId, "panel");
    private Asset starAsset = new Asset(logicId, "star");
    private Asset plateAsset = new Asset(logicId, "plate");

    /**
     * 生成随机参数，返回QON所需参数字符串
     *
     * @param id QON的唯一ID
     * @return QON的参数JSON字符串
     */
    @Override
    public String generateParams(String id) {
        ArgumentChecker.check(id);

        // These locals shadow the fields of the same names; the fields are set only in
        // applyParams.
        List<String> names2 = ListUtil.sample(Arrays.asList(names), optionCount);  //四个人的名字
        List<Integer> records = ListUtil.sample(ListUtil.range(9, 14), optionCount); //随机时间
        // Sorting first puts the minimum at position 0. The shuffle then hides it, and indexOf
        // finds where it landed, e.g. times [12, 9, 13, 11] give index 1. If equal times occurred,
        // indexOf would return the first one.
        Collections.sort(records);
        int currentTime = records.get(0);//取最小的时间
        ArrayUtil.shuffle(records);
        int index = records.indexOf(currentTime);

        Question question = new Question();
        question.index = index;
        question.names = names2;
        question.records = records;
        return new Json().toJson(question, Question.class);
    }

    /**
     * 解析参数JSON，准备创建题目所需的数据
     *
     * @param params 参数JSON
     */
    @Override
    public void applyParams(String params) {
        Question question = new Json().fromJson(Question.class, params);
        this.names2 = question.names;
        this.records = question.records;
        this.index = question.index;

        setupStaticQon();
    }

    /**
     * 创建题目模板
     */
    @Override
    public DragPlaceTemplate createTemplate() {
        DragPlaceTemplate template = new DragPlaceTemplate(qonFactory);

        //设置描述文字
        template.descriptionLayout.getDescriptionText().setText(getQonKey());
        template.descriptionLayout.getDescriptionText().setSize(30);


        //生成小星星
        List<Entity> startList = new ArrayList<>();
        // The single draggable star. The same entity is later added to the plate, so it starts
        // there.
        Entity star = qonFactory.createSpriteFromTexture(starAsset.atlas);
        star.setGravity(17);
        startList.add(star);

        //生成占位符
        List<Entity> placeholderList = new ArrayList<>();
        // One slot per time, so slot i sits under runner i.
        for (int i = 0; i < records.size(); i++) {
            Entity placeholder = qonFactory.createPlaceholder();
            placeholder.setGravity(17);
            placeholderList.add(placeholder);
        }

        //答案
        List<Entity> rightList = new ArrayList<>();
        // Only the slot under the fastest time counts as correct.
        rightList.add(placeholderList.get(index));

        template.setPlaceData(startList, placeholderList, rightList);

        //生成拖拽面板
        VerticalLayout layout = new VerticalLayout();
        layout.setMarginTop(40);
        template.dragPanel.addChild(layout);

        //表格
        FrameLayout table = new FrameLayout();
        table.setGravity(17);
        layout.addChild(table);

        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setGravity(17);
        table.addChild(panel);

        //标题栏文字
        for (int i = 0; i < names2.size(); i++) {
            String name = names2.get(i);
            Entity nameText = qonFactory.createText(name, 40, Color.BLACK, "shared/font/source_han_sans_regular.ttf");
            nameText.setGravity(17);
            nameText.setOffsetX(-panelWidth + i * panelWidth);
            nameText.setOffsetY(panelHeight);
            table.addChild(nameText);
        }

        //成绩
        for (int i = 0; i < records.size(); i++) {
            int second = records.get(i);
            Entity recordsScore = qonFactory.createText(second + "秒", 40, Color.YELLOW, "shared/font/source_han_sans_regular.ttf");
            recordsScore.setGravity(17);

            recordsScore.setOffsetX(-panelWidth + i * panelWidth);
            table.addChild(recordsScore);
        }

        //放置填空位
        for (int i = 0; i < placeholderList.size(); i++) {
            // The cast requires createPlaceholder to return a PlaceholderEntity. Each slot is
            // pushed 78 below the time row and given a fixed 82 by 79 size.
            PlaceholderEntity placeholder = (PlaceholderEntity) placeholderList.get(i);
            placeholder.setOffsetX(-panelWidth + i * panelWidth);
            placeholder.setMarginTop(78);
            placeholder.setWidth(82);
            placeholder.setHeight(79);
            table.addChild(placeholder);
        }

        //添加板子
        FrameLayout plateLayout = new FrameLayout();
        plateLayout.setGravity(17);
        layout.addChild(plateLayout);

        Entity plate = qonFactory.createSpriteFromTexture(plateAsset.atlas);
        plate.setGravity(17);
        plateLayout.addChild(plate);

        // Places the star on the plate below the table, where it waits to be dragged.
        plateLayout.addChild(star);

        template.dragPanel.setGravity(17);

        return template;
    }


}
