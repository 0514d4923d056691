/*
 * Builds a crayon painting question. generateParams picks three colors and an item, records the
 * colors in one order as the answer and in a separately shuffled order as the crayons shown, and
 * serializes all of it to JSON. applyParams restores these values and passes the three answer
 * colors to setupStaticQon in answer order, each resolved through ColorMapper. createTemplate then
 * hands the crayons, answers and item to the template.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.PaintMultiGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.color.palette.ColorMapper;
import com.obmebex.lib.assessment.qon.template.PaintMultiTemplate;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Color010 extends PaintMultiGenerator {
    static public class CrayonConfig {
        List<String> crayons;
        List<String> answer;
        String item;
    }

    final private String colors[] = new String[] {
            "red", "yellow", "blue", "green", "pink", "purple", "brown"
    };
    final private String items[] = new String[] {
            "ice_cream"
    };
    private List<String> misChoice, answers;
    private String item;

    @Override
    public String generateParams(String questionKey) {
        ArgumentChecker.check(questionKey);
        // sample takes three of the seven colors, and copying them into a new ArrayList gives a
        // list that shuffle can reorder.
        List<String> crayons = new ArrayList<>(ListUtil.sample(Arrays.asList(colors), 3));
        ArrayUtil.shuffle(crayons);
        // answer is a snapshot taken between the two shuffles, so the crayon order shown is
        // independent of the answer order.
        List<String> answer = new ArrayList<>();
        answer.addAll(crayons);
        ArrayUtil.shuffle(crayons);
        String item = ArrayUtil.randomElement(items);
        // 3个随机颜色的蜡笔
        CrayonConfig config = new CrayonConfig();
        config.crayons = crayons;
        config.answer = answer;
        config.item = item;
        return new Json().toJson(config, CrayonConfig.class);
    }

    @Override
    public void applyParams(String params) {
        CrayonConfig config = new Json().fromJson(CrayonConfig.class, params);
        misChoice = config.crayons;
        item = config.item;
        answers = config.answer;
        // Exactly three answer entries are read here, so the answer list must contain at least
        // three colors.
        setupStaticQon(ColorMapper.findColor(answers.get(0)), ColorMapper.findColor(answers.get(1)), ColorMapper.findColor(answers.get(2)));
    }

    @Override
    public PaintMultiTemplate createTemplate() {
        PaintMultiTemplate t = new PaintMultiTemplate(qonFactory);
        t.setDescriptionWithLimit(getQonKey(), 30);
        t.setMultiData(misChoice, answers, item);
        return t;
    }
}
