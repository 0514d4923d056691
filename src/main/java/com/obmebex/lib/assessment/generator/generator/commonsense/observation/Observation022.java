/*
 * Builds a choose-one question: a prompt image from a numbered asset folder is shown, and its
 * paired image must be picked from among three incorrect images of the same folder. generateParams
 * draws the folder number and which of the two correct images serves as the prompt, then
 * serializes both as ChoiceState JSON. applyParams restores them, and createTemplate builds the
 * prompt sprite and the option sprites from them.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 观察数据：选出与题图成对的图像
 * </pre>
 */
public class Observation022 extends ChoiceCircleGenerator {
    private int currentAssetNo; // 资源编号

    /**
     * Picks which of the two correct images is the prompt; the other one, found by
     * complementIndex, becomes the correct option.
     */
    private int leftAssetId; // 选项区前面的编号（分组）

    private final int optionCount = 4;
    private final int wrongCount = 3;

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        int assetNo = 1 + ArrayUtil.randomInt(3); // 取1-3的随机值
        int leftId = 1 + ArrayUtil.randomInt(1); // 选项区最左边的编号

        ChoiceState cs = new ChoiceState();
        cs.leftAssetId = leftId;
        cs.assetNo = assetNo;

        String assetsParam = new Json().toJson(cs, ChoiceState.class);

        return assetsParam;
    }

    @Override
    public void applyParams(String assetsParam) {
        Json j = new Json();
        ChoiceState ts = j.fromJson(ChoiceState.class, assetsParam);

        currentAssetNo = ts.assetNo;
        leftAssetId = ts.leftAssetId;

        // 指定该步骤需要加载的静态资源
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate tmpl = new ChoiceCircleTemplate(this.qonFactory, optionCount, wrongCount, 1); // 4-3-1（正确分组）
        tmpl.setDescription(getQonKey());

        String groupName = getGeneratorName();

        // With assetNo 2 and leftAssetId 1, the prompt is 2/correct_1 and the correct option is
        // 2/correct_2.
        Asset a1 = new Asset(groupName, currentAssetNo + "/correct_" + leftAssetId);
        Entity c1 = qonFactory.createSpriteFromTexture(a1.texture);
        c1.setLayoutGravity(17);
        tmpl.contentPanel.addChild(c1);

        List<Asset> asssetList = new ArrayList<>();
        {
            asssetList.add(new Asset(groupName, currentAssetNo + "/correct_" + complementIndex(leftAssetId))); // 其它正确分组

            // Incorrect images are numbered 1 to wrongCount inside the same asset folder as the
            // prompt.
            for (int i = 0; i < wrongCount; i++) {
                asssetList.add(new Asset(groupName, currentAssetNo + "/incorrect_" + (i + 1))); // 错误分组
            }
        }

        List<Entity> entList = new ArrayList<>();
        for (Asset a : asssetList) {
            Entity e = qonFactory.createSpriteFromTexture(a.texture);
            e.setLayoutGravity(17);
            entList.add(e);
        }

        // The list holds optionCount entries: the complementary correct image first, then the
        // wrongCount incorrect ones.
        tmpl.setChoices(entList);

        return tmpl;
    }

    // 1 和 2 互为对应
    private int complementIndex(int id) {
        return 3 - id;
    }

    public static class ChoiceState {
        int assetNo;
        int leftAssetId;
    }
}
