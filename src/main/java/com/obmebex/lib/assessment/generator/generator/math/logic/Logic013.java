/*
 * Builds a bus-timetable word problem. generateParams draws the departure interval, the intended
 * departure time and how many minutes late the child arrives, then serializes them as JSON with an
 * option list built around the waiting time. applyParams reads that JSON back, keeps the options
 * in the choices field and fills the question text through setupQon. createTemplate lays out that
 * text, the illustration and the option texts, so it depends on applyParams having run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.assessment.model.IntPair;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Logic013 extends ChoiceBlockGenerator {

    private final int optionCount = 4;                                   //答案选项数

    private final String waitQuestionFormat = "汽车每隔%s分钟开出一班，小明想搭乘%s点那班车，到达车站时已经是%s点%s分，小明在车站等多长时间才会再来车？";
    private final String transferQuestionFormat = "汽车每隔%s分钟开出一班，小明想搭乘%s点30分那班车，到达车站时已经是%s点%s分，小明在车站等多长时间才会再来车？";

    private List<Integer> choices;                                      //选项

    private final Asset illustration; //插图

    public Logic013() {
        illustration = new Asset(getGeneratorName(), "illustration"); //插图
    }


    /**
     * Carries the generated values through JSON, where the field names are the JSON keys, so
     * renaming one breaks params already produced. In expect and arrival, first holds the hour and
     * second holds the minute.
     */
    public static class Question {
        int gap; //每隔gap分钟开出一班车
        IntPair expect; //想搭乘的那班车
        IntPair arrival; //到达车站时间
        List<Integer> choices;  //这道题的选项
    }


    /**
     * 生成随机参数，返回QON所需参数字符串
     *
     * @param id QON的唯一ID
     * @return QON的参数JSON字符串
     * @throws Exception 重试多次仍未生成合格的题目
     */
    @Override
    public String generateParams(String id) throws Exception {

        ArgumentChecker.check(id);

        //生成参数
        int retryCount = 0; //重试次数
        Question question = new Question();
        Boolean isGood = false; //题目是否合格

        // Allows up to 10 attempts. Each attempt overwrites every field of the same question, so
        // only the last attempt's values are serialized.
        while (!isGood && retryCount < 10) {
            int gap = ArrayUtil.randomElement(new Integer[]{10, 15, 30}); //汽车开出时间间隔

            int expectH = ArrayUtil.randomInt(1, 12, true); //搭乘的小时
            int expectM = ArrayUtil.randomBoolean() ? 30 : 0; //搭乘的分钟

            // Minutes late. The answer is gap minus this, e.g. a gap of 15 and 7 minutes late
            // leaves 8 minutes to wait.
            int waitM = ArrayUtil.randomInt(1, gap); //晚到的分钟

            // The late minutes are added to the intended minute and the hour is kept, e.g. a 3:30
            // bus and 7 minutes late give an arrival of 3:37.
            int arrivalM = expectM + waitM; //到达车站的分钟
            int arrivalH = expectH ; //到达车站的小时

            int remainMinutes = gap - waitM; //还要等多少分钟才会再来车

            retryCount++;

            // Only arrivals whose minute has two digits pass. A full-hour bus (minute 0) with
            // fewer than 10 minutes late, such as 3:07, is redrawn, while a half-hour bus starts
            // from minute 30 and always passes.
            if (arrivalM >= 10) {
                isGood = true;
            }
            question.gap = gap;
            question.expect = new IntPair(expectH, expectM);
            question.arrival = new IntPair(arrivalH, arrivalM);
            question.choices = IntSequences.sequenceAround(remainMinutes);
        }

        //没有生成合格的题目时抛出异常
        if (!isGood) {
            // Thrown when none of the 10 attempts produced an arrival minute of 10 or more.
            throw new Exception();
        }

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

        int gap = question.gap;


        IntPair expect = question.expect;
        IntPair arrival = question.arrival;

        choices = question.choices;

        String key;
        // A minute of 0 selects the "hour" question text and any other minute selects "half". The
        // values then follow as number entries in the order gap, expected hour, arrival hour,
        // arrival minute.
        if (expect.second == 0) {
            key = "hour";
        } else {
            key = "half";
        }

        //问题字符串，分钟不足两位时补0
        if (arrival.second < 10) {
            setupQon(key, WordLexicon.numberEntry(gap), WordLexicon.numberEntry(expect.first), WordLexicon.numberEntry(arrival.first), WordLexicon.numberEntry(0), WordLexicon.numberEntry(arrival.second));
        } else {
            setupQon(key, WordLexicon.numberEntry(gap), WordLexicon.numberEntry(expect.first), WordLexicon.numberEntry(arrival.first), WordLexicon.numberEntry(arrival.second));
        }

    }

    /**
     * 创建题目模板
     */
    @Override
    public ChoiceBlockTemplate createTemplate() {
        ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, this.optionCount, 1);

        //设置描述文字
        template.descriptionLayout.getDescriptionText().setText(getQonKey());
        template.descriptionLayout.getDescriptionText().setSize(30);

        //添加插图
        Entity illustrationEntity = qonFactory.createSpriteFromTexture(illustration.texture);
        illustrationEntity.setGravity(17);
        template.contentPanel.addChild(illustrationEntity);

        //添加选项
        List<Entity> objList = new ArrayList<>();
        // Creates one white text entity of size 60 per choice, in the stored order, and hands them
        // to the template as its options.
        for (Integer o : choices) {
            objList.add(qonFactory.createTextEntity(String.valueOf(o), 60, Color.WHITE));
        }
        template.assignChoices(objList);

        return template;
    }

}
