/*
 * Builds a drag-to-fill question from one numbered asset set: a line image, a question image
 * beside a single groove drop target, and four answer images to drag. generateParams stores only
 * the set number as JSON, and applyParams loads it. createTemplate uses the set number to name
 * every per-question asset, so it needs applyParams first.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Word017 extends DragMatchGenerator {

    public static class DragAnswerState {
        int assetNo;
    }

    /**
     * Set number drawn from 1 to assetRange; every per-question asset key starts with it and a
     * slash, as in "3/answer_2".
     */
    int assetNo;

    private final int optionCount = 4;

    private final int assetRange = 6;
    /**
     * Created once per instance and reused by every createTemplate call; only its texture is read.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final float gap = 20F;

    @Override
    public String generateParams(String s) {
        ArgumentChecker.check(s);
        int assetNum = ArrayUtil.randomInt(1, assetRange, true);
        DragAnswerState state = new DragAnswerState();
        state.assetNo = assetNum;
        return new Json().toJson(state, DragAnswerState.class);
    }

    @Override
    public void applyParams(String json) {
        DragAnswerState state = new Json().fromJson(DragAnswerState.class, json);
        assetNo = state.assetNo;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate baseTemplate = new DragMatchTemplate(qonFactory, -1);
        baseTemplate.setDescription(getQonKey());

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        baseTemplate.dragPanel.addChild(vl);

        String name = getGeneratorName();
        Entity lint = qonFactory.createSpriteFromTexture(new Asset(name, assetNo + "/lint").texture);
        lint.setWidth(60);
        vl.addChild(lint);
        lint.setGravity(17);

        // hl2 places the question image and the groove side by side; the groove sprite is the only
        // entry in dropEntities.
        HorizontalLayout hl2 = new HorizontalLayout();
        hl2.setWidth(30);
        vl.addChild(hl2);

        hl2.setGravity(17);
        Entity question = qonFactory.createSpriteFromTexture(new Asset(name, assetNo + "/question").texture);
        question.setOffsetY(5);
        hl2.addChild(question);

        List<Entity> dropEntities = new ArrayList<>();
        SpriteEntity answerEntity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
        dropEntities.add(answerEntity);
        hl2.addChild(answerEntity);

        // answerEntities stays in asset order, from answer_1 at index 0 to answer_4 at index 3,
        // and is the first list setMatchEntities receives.
        List<Entity> answerEntities = new ArrayList<>();
        for (int i = 0; i < optionCount; ++i) {
            Asset asset = new Asset(name, assetNo + "/answer_" + (i + 1));
            answerEntities.add(qonFactory.createSpriteFromTexture(asset.texture));
        }

        // The on-screen order comes from a shuffled copy, so shuffling never disturbs the asset
        // order in answerEntities.
        List<Entity> naList = new ArrayList<>();
        naList.addAll(answerEntities);
        ArrayUtil.shuffle(naList);
        HorizontalLayout hl = new HorizontalLayout();
        hl.setGravity(17);
        hl.setWidth(120);
        for (Entity en : naList) {
            ((SpriteEntity)en).setOffsetX(gap);
            ((SpriteEntity)en).setOffsetY(gap);
            ((SpriteEntity)en).setGravity(17);
            hl.addChild(en);
        }
        vl.addChild(hl);
        // A second, separate shuffle of indexes builds dragEntities, so its order is independent
        // of the order shown on screen.
        List<Integer> odrIndex = ListUtil.range(0, optionCount);
        ArrayUtil.shuffle(odrIndex);
        List<Entity> dragEntities = ListUtil.reorder(answerEntities, odrIndex);

        baseTemplate.setMatchEntities(answerEntities, dropEntities, dragEntities);
        baseTemplate.dragPanel.setGravity(17);
        return baseTemplate;
    }
}
