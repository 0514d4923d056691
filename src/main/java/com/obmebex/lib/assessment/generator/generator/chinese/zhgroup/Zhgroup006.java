/*
 * Builds a season question from a picture chosen among eight numbered assets, four season-name
 * text choices and a listening opening. generateParams samples one asset number and saves it as
 * JSON via SaveData. applyParams restores it into assetNo and calls setupStaticQon. createTemplate
 * and createOpening both build from assetNo, so they depend on applyParams running first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 四季
 */
public class Zhgroup006 extends ChoiceCircleGenerator {

    private final int assetCount = 8; // 本题的内容范围
    private final int choiceCount = 4; // 选项个数
    private final Integer[] fixedAssetNos = new Integer[]{6};

    private int assetNo; // 当前素材编号

    public Zhgroup006() {
    }

    /**
     * Maps asset numbers in pairs to a season list using integer division: (i + 1) / 2 gives 1 for
     * assets 1 and 2, 2 for 3 and 4, 3 for 5 and 6, and 4 for 7 and 8, which falls to the default
     * winter-first list. Each list puts one season first and the other three in a fixed order
     * after it, and every call returns a new ArrayList.
     */
    private List<String> getSeasonNames(int i) {
        switch ((i + 1) / 2) {
            case 1:
                return new ArrayList<>(Arrays.asList(new String[]{"春", "夏", "秋", "冬"}));
            case 2:
                return new ArrayList<>(Arrays.asList(new String[]{"夏", "春", "秋", "冬"}));
            case 3:
                return new ArrayList<>(Arrays.asList(new String[]{"秋", "春", "夏", "冬"}));
        }
        return new ArrayList<>(Arrays.asList(new String[]{"冬", "春", "夏", "秋"}));
    }

    @Override
    public String generateParams(String seed) {
        ArgumentChecker.check(seed);

        // 随机选一个题目
        List<Integer> asset = ListUtil.sample(ListUtil.range(Integer.valueOf(1), Integer.valueOf(assetCount), true), 1, Arrays.asList(fixedAssetNos));

        // 从选择范围中的所有选项随机排列
        ArrayUtil.shuffle(ListUtil.range(Integer.valueOf(1), Integer.valueOf(choiceCount), true));

        SaveData saveData = new SaveData();
        saveData.assetNo = asset.get(0);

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
        ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, this.choiceCount, 1);
        template.setDescription(getQonKey());

        Asset asset = new Asset(getGeneratorName(), "question_" + this.assetNo);
        Entity sprite = qonFactory.createSpriteFromTexture(asset.texture);
        sprite.setGravity(17);
        template.contentPanel.addChild(sprite);

        List<Entity> options = new ArrayList<>();
        // Choice texts are created in list order, so the season listed first for this asset
        // becomes the first choice.
        List<String> labels = getSeasonNames(this.assetNo);
        labels.forEach(label -> {
            Entity answer = qonFactory.createDefaultTextEntity(label);
            answer.setMarginLeft(40);
            answer.setMarginRight(40);
            options.add(answer);
        });

        template.setChoices(options);
        template.choicePanel.setMarginTop(40);

        return template;
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening opening = new ListeningQuestionOpening();

        FormatResult format = Formatter.format(getGeneratorName(), "listening");
        // Asset 1 passes index 0 to CharSupport.fromIndex, so the listening audio is keyed per
        // asset.
        FormatResult formatNumber = Formatter.format(getGeneratorName(), CharSupport.fromIndex(this.assetNo - 1));

        opening.setVoiceAssets(QonFactory.toVoicePaths(format.getParts()));
        opening.setDescription(format.getText());
        opening.setListeningAssets(QonFactory.toVoicePaths(formatNumber.getParts()));

        return opening;
    }

    public static class SaveData {
        int assetNo;
    }
}
