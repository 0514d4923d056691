/*
 * Builds a single-answer picture choice question from one of several prepared image groups.
 * generateParams only picks a group number and serializes it as JSON. applyParams reads it back
 * into selectedAssetNo and calls setupStaticQon. createTemplate then uses that number as a folder
 * prefix to load one question image and choiceCount answer images.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyin002 extends ChoiceCircleGenerator {
    public static class ChoiceData {
        int assetNo;
    }

    /**
     * Group number taken from the params; createTemplate loads <n>/question and <n>/answer_1 to
     * <n>/answer_4 from the generator's folder.
     */
    private int selectedAssetNo;

    private final int choiceCount = 4;
    private final int groupCount = 3;

    private List<String> answerOptions;

    public Pinyin002() {
        answerOptions = new ArrayList<>();
    }

    @Override
    public String generateParams(String point) {
        ArgumentChecker.check(point);

        // The group is drawn from a range bounded by 1 and groupCount and is written into asset
        // paths unchanged, so groups are numbered from 1 on disk.
        int assetNo = ArrayUtil.randomInt(1, groupCount, true);

        ArrayUtil.shuffle(answerOptions);

        ChoiceData result = new ChoiceData();
        result.assetNo = assetNo;
        return new Json().toJson(result, ChoiceData.class);
    }


    @Override
    public void applyParams(String params) {
        Json json = new Json();
        ChoiceData data = json.fromJson(ChoiceData.class, params);

        selectedAssetNo = data.assetNo;

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        // 设置主问题
        t.setDescription(getQonKey());

        // 主问题问题图片
        Asset contentAsset = new Asset(getGeneratorName(), selectedAssetNo + "/question");
        Entity content = qonFactory.createSpriteFromTexture(contentAsset.texture);
        content.setLayoutGravity(17);
        t.contentPanel.addChild(content);

        // 创建选项
        List<Asset> imageAssets = new ArrayList<>();
        String folderName = getGeneratorName();
        // Answer images are numbered from 1, so index i loads answer_(i+1); every group folder
        // needs choiceCount answer images.
        for (int i = 0; i < choiceCount; ++i) {
            imageAssets.add(new Asset(folderName, selectedAssetNo + "/answer_" + (i + 1)));
        }

        List<Entity> imageEntities = new ArrayList<>();
        for (Asset image : imageAssets) {
            Entity entity = qonFactory.createSpriteFromTexture(image.texture);
            entity.setMarginLeft(30);
            entity.setMarginRight(30);
            imageEntities.add(entity);
        }
        t.setChoices(imageEntities);

        return t;
    }
}
