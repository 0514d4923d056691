/*
 * Builds a pick-one question where one "yes" picture is shown among three "no" pictures.
 * generateParams picks one yes index and three no indices and saves them as JSON, and applyParams
 * restores them before setupStaticQon. createTemplate creates the sprites and shuffles only their
 * on-screen order. It then hands the sprites to the template with the answer first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.List;

public class Shape025 extends PickOneGenerator {

    public static class AnswerSave {
        int answerAssetId;
        List<Integer> distractorAssetsId;
    }

    private Asset[] yesAssets;
    private Asset[] noAssets;
    private int answerIndex;
    private List<Integer> distractorIds;

    public Shape025() {
        String genName = getGeneratorName();
        // Loads two yes assets and six no assets, numbered from 1. The saved ids are 0-based
        // indices into these arrays.
        yesAssets = AssetArrays.buildNumberedAssets(genName, "yes_%d", 1, 2, true);
        noAssets = AssetArrays.buildNumberedAssets(genName, "no_%d", 1, 6, true);
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        int answerAssetId = ArrayUtil.randomInt(yesAssets.length);
        // Takes three samples from the six no indices to use as distractors. They are 0-based so
        // they can index noAssets directly.
        List<Integer> distractorAssetsId = ListUtil.sample(ListUtil.range(0, noAssets.length), 3);

        // 调用存盘类
        AnswerSave save = new AnswerSave();
        save.answerAssetId = answerAssetId;
        save.distractorAssetsId = distractorAssetsId;
        return new Json().toJson(save, AnswerSave.class);
    }

    @Override
    public void applyParams(String add) {
        AnswerSave save = new Json().fromJson(AnswerSave.class, add);
        answerIndex = save.answerAssetId;
        distractorIds = save.distractorAssetsId;

        setupStaticQon();
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate template = new PickOneTemplate(qonFactory);
        template.setDescription(getQonKey());
        // 干扰项
        List<SpriteEntity> distractors = new ArrayList<>();
        // 所有选项
        List<SpriteEntity> choices = new ArrayList<>();

        // 1. 目标选项Yes
        SpriteEntity ans = qonFactory.createSpriteFromTexture(yesAssets[answerIndex].texture);
        choices.add(ans);

        // 2. 干扰项
        for (int i = 0; i < distractorIds.size(); ++i) {
            SpriteEntity no = qonFactory.createSpriteFromTexture(noAssets[distractorIds.get(i)].texture);
            // 17: 居中
            no.setLayoutGravity(17);
            distractors.add(no);
            choices.add(no);
        }

        // 乱序排列
        ArrayUtil.shuffle(choices);

        HorizontalLayout panel = new HorizontalLayout();
        panel.setLayoutGravity(17);
        template.contentPanel.addChild(panel);

        // 设置所有照片中间距
        for (SpriteEntity e : choices) {
            e.setMarginLeft(20);
            e.setMarginRight(20);
            panel.addChild(e);
        }

        // The answer goes first, then the distractors. For example, if the shuffled screen shows
        // no, yes, no, no, items is still yes, no, no, no.
        List<Entity> items = new ArrayList<>();
        items.add(ans);
        items.addAll(distractors);

        template.applyEntities(items);
        template.bindPickingPanel(panel);

        return template;
    }

}
