/*
 * Builds a drag-to-match question where four answer pictures from one of six numbered sets are
 * dragged onto two groove targets stacked vertically. generateParams picks the set number and
 * applyParams restores it. createTemplate then builds the grooves from the shared grooveAsset and
 * the answers from the chosen set. The answers are displayed shuffled, while the template receives
 * the unshuffled answers, the grooves and a separately permuted copy of the answers.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.han;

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

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Han009 extends DragMatchGenerator {
    private final int choiceCount = 4;
    private final int questionCount = 2;
    private final int assetCount = 6;
    /**
     * A field initializer, so getGeneratorName() runs while the instance is being constructed, before
     * restore sets assetNo. The groove is therefore shared by every set.
     */
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    private final float itemSize = 40;

    private int assetNo;

    public Han009() {}

    @Override
    public String generateParams(String serialString) {
        ArgumentChecker.check(serialString);

        int assetNo = ArrayUtil.randomInt(1, assetCount, true);

        Han009Data data = new Han009Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Han009Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han009Data data = json.fromJson(Han009Data.class, serialString);

        assetNo = data.assetNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        VerticalLayout vl = new VerticalLayout();
        vl.setGravity(17);
        template.dragPanel.addChild(vl);

        String path = getGeneratorName();

        List<Entity> questionAssetList = new ArrayList<>();
        // question
        {
            VerticalLayout hl = new VerticalLayout();
            hl.setGravity(17);
            hl.setSpacing(itemSize);
            vl.addChild(hl);
            // choiceCount / 2 = 2 grooves, all drawn from the same grooveAsset atlas and stacked
            // in a vertical layout spaced by itemSize.
            for (int i = 0, j = choiceCount / 2; i < j; ++i) {
                Entity question = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
                question.setGravity(17);
                questionAssetList.add(question);
                hl.addChild(question);
            }
        }

        List<Entity> answerList = new ArrayList<>();
        for (int i = 0, j = choiceCount; i < j; ++i) {
            // Answer names take the form "assetNo/answer_i"; for example, set 5 gives "5/answer_1"
            // through "5/answer_4".
            Asset questionAsset = new Asset(path, assetNo + "/answer_" + (i + 1));
            Entity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
            answerList.add(question);
        }

        // The shuffle works on a copy, so answerList keeps file order for setMatchEntities while
        // the copy sets the display order.
        List<Entity> answerSourceList = new ArrayList<>();
        answerSourceList.addAll(answerList);
        ArrayUtil.shuffle(answerSourceList);

        // choice
        {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            // Spacing of itemSize * 2.5 = 100, with 40 of margin on each side of every answer
            // sprite.
            hl.setSpacing(itemSize*2.5f);

            for (Entity entity : answerSourceList) {
                SpriteEntity e = (SpriteEntity)entity;
                e.setMarginLeft(itemSize);
                e.setMarginRight(itemSize);
                e.setGravity(17);
                hl.addChild(e);
            }

            vl.addChild(hl);
        }

        // question-choice是一对一对应
        List<Integer> matchList = ListUtil.range(0, choiceCount);
        // matchList becomes a shuffled permutation of the four answer indexes and is used only to
        // build the third argument below.
        ArrayUtil.shuffle(matchList);

        // Passes the four answers in file order, the two grooves, and the answers rearranged by
        // matchList.
        template.setMatchEntities(answerList, questionAssetList, ListUtil.reorder(answerList, matchList));

        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * JSON payload holding only the set number.
     */
    public static class Han009Data {
        int assetNo;
    }
}
