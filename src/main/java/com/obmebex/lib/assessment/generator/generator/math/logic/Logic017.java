/*
 * Builds a question asking which of four animals is oldest or youngest, using year-month dates
 * between 2009 and 2012. generateParams samples four dates, orders them from earliest to latest by
 * monthIndex, and reverses them for the young question, so the first date always belongs to the
 * answer; it stores the dates and the type as JSON. applyParams restores the dates and selects the
 * question text by type. createTemplate pairs each date with one animal in a fixed order on a
 * sign.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Logic017 extends ChoiceCircleGenerator {

    /**
     * JSON payload. The dates arrive already ordered so that the first one answers the question.
     */
    public static class Question {
        String questionType;
        List<IntPair> dates;
    }

    private List<IntPair> dates;

    private final String logicId = "logic017";
    private final String oldKey = "old";
    private final String youngKey = "young";
    private final int optionCount = 4;
    private final String description = "下面谁的年龄最大";

    private Asset boardAsset = new Asset(logicId, "board");
    private Asset animalAssets[];

    /**
     * Inclusive year range; at 12 months per year it yields 48 candidate dates.
     */
    final int startYear = 2009;
    final int endYear = 2012;


    public Logic017() {
        // This array needs at least optionCount names. Animal i is bound to the i-th date, so the
        // bear always gets the first date.
        String animals[] = {"bear", "cat", "penguin", "pig"};
        animalAssets = new Asset[optionCount];
        for (int i = 0; i < optionCount; i++) {
            animalAssets[i] = new Asset(logicId, animals[i]);
        }
    }


    /**
     * 生成随机参数，返回QON所需参数字符串
     * 比较大小，也就是后面是不是需要翻转list
     *
     * @param id QON的唯一ID
     * @return QON的参数JSON字符串
     */
    @Override
    public String generateParams(String id) {
        ArgumentChecker.check(id);

        String questionType = ArrayUtil.randomElement(new String[]{youngKey, oldKey}); //问题类型

        // Adds every month of every year in range, from 2009-1 to 2012-12.
        List<IntPair> all = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            for (int j = 1; j <= 12; j++) {
                all.add(new IntPair(i, j));
            }
        }

        //选取4个日期
        List<IntPair> dates = ListUtil.sample(all, optionCount);

        //排序
        Collections.sort(dates, new Comparator<IntPair>() {
            @Override
            public int compare(IntPair a, IntPair b) {
                int aValue = monthIndex(a);
                int bValue = monthIndex(b);
                if (aValue > bValue) {
                    return 1;
                } else if (aValue < bValue) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // For the young question the latest date moves to the front; for the old question the
        // earliest date stays there.
        if (questionType.equals(youngKey)) {
            Collections.reverse(dates);
        }

        Question question = new Question();
        question.dates = dates;
        question.questionType = questionType;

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
        this.dates = question.dates;
        //问题字符串
        setupQon(question.questionType);
    }

    //创建日期
    private FrameLayout createDatePanel(Asset animalAsset, IntPair date) {
        // Stacks the animal sprite and a sign panel in one frame. The sign shows the year followed
        // by 年 and the month followed by 月 with no zero padding, e.g. 2010年3月.
        FrameLayout frameLayout = new FrameLayout();
        Entity animal = qonFactory.createSpriteFromTexture(animalAsset.atlas);
        animal.setGravity(81);
        frameLayout.addChild(animal);


        FrameLayout boarderPanel = new FrameLayout();
        boarderPanel.setGravity(81);
        frameLayout.addChild(boarderPanel);

        //告示牌
        Entity board = qonFactory.createSpriteFromTexture(boardAsset.atlas);
        board.setGravity(17);
        boarderPanel.addChild(board);

        //填日期
        String dateString = date.first + "年" + date.second + "月";
        Entity text = qonFactory.createText(dateString, 40, Color.WHITE, "shared/font/source_han_sans_regular.ttf");
        text.setGravity(17);
        text.setMarginLeft(10);

        boarderPanel.addChild(text);


        return frameLayout;
    }

    /**
     * 创建题目模板
     */
    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.optionCount, 3);

        //设置描述文字
        template.descriptionLayout.getDescriptionText().setText(getQonKey());
        template.descriptionLayout.getDescriptionText().setSize(40);

        //操作面板
        HorizontalLayout operatePanel = new HorizontalLayout();
        operatePanel.setGravity(17);
        template.contentPanel.addChild(operatePanel);

        List<Entity> objList = new ArrayList<>();

        // Options follow the order of dates unchanged, so option 0 always holds the first date.
        for (int i = 0; i < optionCount; i++) {
            FrameLayout labelLayout = createDatePanel(animalAssets[i], this.dates.get(i));
            objList.add(labelLayout);
        }

        template.setChoices(objList);
        return template;
    }


    //从2009年到2012年，分别是(i-startYear)*12+j
    private int monthIndex(IntPair date) {
        // Counts months from the start of startYear, with January 2009 as 1. Every date in range
        // maps to 1 through 48, and distinct dates never tie.
        return (date.first - startYear) * 12 + date.second;
    }

}
