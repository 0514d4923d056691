/*
 * Builds a circle-the-choice question about one of six pictures named in assetNames, each with
 * four text choices. generateParams picks the picture number. applyParams restores it and passes
 * the picture's name to setupQon. createTemplate shows that picture with the choices from
 * getChoiceNames.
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

public class Han011 extends ChoiceCircleGenerator {
    private final int assetCount = 6;
    private final int choiceCount = 4;
    /**
     * Indexed by assetNo - 1. Each name serves both as the image asset name and as the key passed
     * to setupQon.
     */
    private final String[] assetNames = {
        "apple", "banana", "grape", "lemon", "pineapple", "watermelon",
    };

    private int assetNo;

    public Han011() {}

    /**
     * Numbers 1 to 5 get their own lists; 6 and any other value fall through to the last list. The
     * result is returned as a modifiable copy.
     */
    private List<String> getChoiceNames(int no) {
        List<String> nameList = no == 1
                ? Arrays.asList("五", "四", "六", "三")
                : no == 2 ? Arrays.asList("四", "三", "五", "六") :
                no == 3 ? Arrays.asList("二", "一", "三", "四") :
                no == 4 ? Arrays.asList("六", "五", "七", "八") :
                no == 5 ? Arrays.asList("三", "二", "四", "五") :
                        Arrays.asList("一", "二", "三", "四");

        return new ArrayList<>(nameList);
    }

    @Override
    public String generateParams(String serialString) {
        ArgumentChecker.check(serialString);

        int assetNo = ArrayUtil.randomInt(1, assetCount, true);
        ArrayUtil.shuffle(ListUtil.range(1, choiceCount, true));

        Han011Data data = new Han011Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Han011Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han011Data data = json.fromJson(Han011Data.class, serialString);

        assetNo = data.assetNo;

        // assetNo must already be in 1..6 here, or the assetNames lookup throws before any
        // template is built.
        setupQon(assetNames[assetNo - 1], new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        template.setDescription(getQonKey());

        // For example, assetNo 4 loads the image named "lemon", and getChoiceNames(4) supplies the
        // matching list.
        Asset asset = new Asset(getGeneratorName(), assetNames[assetNo - 1]);
        Entity question = qonFactory.createSpriteFromTexture(asset.texture);
        question.setGravity(17);
        template.contentPanel.addChild(question);

        List<Entity> answerList = new ArrayList<>();
        List<String> choiceNames = getChoiceNames(assetNo);
        // Choices appear in list order without shuffling, spaced by a right margin of 40.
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
    public static class Han011Data {
        int assetNo;
    }
}
