/*
 * Builds a choice question that shows a question picture beside four courtesy-phrase text choices
 * for one of five numbered assets. generateParams saves the asset number as JSON via SaveData, and
 * applyParams restores it into assetNo and calls setupStaticQon. createTemplate then uses assetNo
 * for both the picture path and the phrase list, so it must run after applyParams.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Zhgroup008 extends ChoiceCircleGenerator {

    private final int assetRange = 5; // 题目个数
    private final int choiceCount = 4; // 选项个数

    private int assetNo; // 当前素材编号

    public Zhgroup008() {
    }

    /**
     * Assets 1 to 4 each have their own list, and every other number, including 5, falls through
     * to the last list; each call returns a new modifiable list.
     */
    private List<String> getPhrases(int i) {
        switch (i) {
            case 1:
                return new ArrayList<>(Arrays.asList(new String[]{"谢谢", "没关系", "不客气", "不用谢"}));
            case 2:
                return new ArrayList<>(Arrays.asList(new String[]{"再见", "对不起", "谢谢", "早上好"}));
            case 3:
                return new ArrayList<>(Arrays.asList(new String[]{"不客气", "没关系", "对不起", "再见"}));
            case 4:
                return new ArrayList<>(Arrays.asList(new String[]{"没关系", "再见", "不用谢", "不客气"}));
        }
        return new ArrayList<>(Arrays.asList(new String[]{"早上好", "对不起", "不用谢", "不客气"}));
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        int asset = ArrayUtil.randomInt(1, assetRange, true);

        List<Integer> options = ListUtil.range(Integer.valueOf(1), Integer.valueOf(choiceCount), true);
        ArrayUtil.shuffle(options);

        SaveData saveData = new SaveData();
        saveData.assetNo = asset; // 题目

        return new Json().toJson(saveData, SaveData.class);
    }

    @Override
    public void applyParams(String data) {
        final SaveData saveData = new Json().fromJson(SaveData.class, data);
        this.assetNo = saveData.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.choiceCount, 2, 1);
        template.setDescription(getQonKey());
        final String resPath = getGeneratorName();

        // The picture path is question_ plus the asset number, e.g. question_5 for asset 5.
        Asset asset = new Asset(resPath, "question_" + assetNo);
        Entity sprite = qonFactory.createSpriteFromTexture(asset.texture);
        sprite.setGravity(17);
        sprite.setMarginRight(20);

        template.contentPanel.addChild(sprite);

        List<Entity> options = new ArrayList<>();
        // Choice texts follow the list order, so the phrase listed first for the asset becomes the
        // first choice.
        List<String> labels = getPhrases(this.assetNo);
        labels.forEach(label -> {
            Entity answer = qonFactory.createDefaultTextEntity(label);
            options.add(answer);
        });

        template.setChoices(options);

        // Runs after setChoices and reads template.choiceEntities, so the margins reach whatever
        // entities the template holds for its choices.
        for (Entity spriteEntity : template.choiceEntities) {
            spriteEntity.setMarginTop(30);
            spriteEntity.setMarginBottom(30);
        }

        return template;
    }

    public static class SaveData {
        int assetNo;
    }
}
