/*
 * Builds a circle-the-character question: a picture chosen from thirteen is shown with four text
 * choices from a fixed list for that picture. generateParams picks the picture number and
 * applyParams restores it. createTemplate then shows "question_N" and one text entity for each
 * character that getChoiceNames returns for the same number.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Han010 extends ChoiceCircleGenerator {
    private final int assetCount = 13;
    private final int choiceCount = 4;

    private int assetNo;

    public Han010() {}

    /**
     * A chained conditional gives picture numbers 1 to 12 their own lists; 13 and any other value
     * fall through to the last list. The result is copied into a new ArrayList, so callers can
     * change it without touching the fixed-size Arrays.asList view.
     */
    private List<String> getChoiceNames(int no) {
        List<String> nameList = no == 1
                ? Arrays.asList("猫", "狗", "花", "草")
                : no == 2 ? Arrays.asList("鸭", "鸡", "鸟", "鱼") :
                no == 3 ? Arrays.asList("狗", "猫", "鸟", "象") :
                no == 4 ? Arrays.asList("鱼", "鸟", "河", "蛙") :
                no == 5 ? Arrays.asList("蛇", "绳", "虫", "鱼") :
                no == 6 ? Arrays.asList("羊", "马", "牛", "猪") :
                no == 7 ? Arrays.asList("牛", "羊", "鸡", "马") :
                no == 8 ? Arrays.asList("荷", "河", "禾", "盒") :
                no == 9 ? Arrays.asList("鸟", "鸡", "鸭", "花") :
                no == 10 ? Arrays.asList("狮", "象", "鸟", "猫") :
                no == 11 ? Arrays.asList("象", "狗", "牛", "猫") :
                no == 12 ? Arrays.asList("蛙", "草", "蛇", "娃") :
                Arrays.asList("虫", "丛", "花", "草");

        return new ArrayList<>(nameList);
    }

    @Override
    public String generateParams(String serialString) {
        ArgumentChecker.check(serialString);

        // assetNo drives both the question image name and the choice list, so it must stay within
        // 1..assetCount.
        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        ArrayUtil.shuffle(ListUtil.range(1, choiceCount, true));

        Han010Data data = new Han010Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Han010Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han010Data data = json.fromJson(Han010Data.class, serialString);

        assetNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        Asset asset = new Asset(getGeneratorName(), "question_" + assetNo);
        Entity question = qonFactory.createSpriteFromTexture(asset.texture);
        question.setGravity(17);
        template.contentPanel.addChild(question);

        List<Entity> answerList = new ArrayList<>();
        List<String> choiceNames = getChoiceNames(assetNo);
        // Choices are shown in list order without shuffling, each spaced by a right margin of 40.
        for (String name : choiceNames) {
            Entity c = qonFactory.createDefaultTextEntity(name);
            c.setMarginRight(40);
            answerList.add(c);
        }

        template.setChoices(answerList);

        return template;
    }

    /**
     * JSON payload holding only the picture number.
     */
    public static class Han010Data {
        int assetNo;
    }
}
