/*
 * Builds a drag-to-match question with two fixed target pictures and four draggable answer
 * pictures taken from one of nine numbered asset sets. generateParams picks only the set number
 * and serializes it; applyParams restores it. createTemplate then loads the two targets, which do
 * not depend on the set, and the four answers of the chosen set. The answers are shown in shuffled
 * order, while the template receives the unshuffled list, the targets and a separately permuted
 * copy.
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

public class Han007 extends DragMatchGenerator {
    private final int answerCount = 4;
    private final int questionCount = 2;
    private final int assetCount = 9;
    private final float itemSize = 40;

    private int assetNo;

    public Han007() {}

    @Override
    public String generateParams(String serialString) {
        ArgumentChecker.check(serialString);

        // The set number is drawn starting at 1 and becomes the folder prefix of every answer
        // asset name.
        int assetNo = ArrayUtil.randomInt(1, assetCount, true);

        Han007Data data = new Han007Data();
        data.assetNo = assetNo;

        return new Json().toJson(data, Han007Data.class);
    }

    @Override
    public void applyParams(String serialString) {
        Json json = new Json();
        Han007Data data = json.fromJson(Han007Data.class, serialString);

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
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            hl.setSpacing(itemSize);
            vl.addChild(hl);
            // Targets are named "1" and "2" under the generator path and are built from the
            // asset's atlas field; the answers use texture.
            for (int i = 0, j = questionCount; i < j; ++i) {
                Asset questionAsset = new Asset(path, String.valueOf(i + 1));
                Entity question = qonFactory.createSpriteFromTexture(questionAsset.atlas);
                question.setGravity(17);
                questionAssetList.add(question);
                hl.addChild(question);
            }
        }

        List<Entity> answerList = new ArrayList<>();
        for (int i = 0, j = answerCount; i < j; ++i) {
            // Answer names take the form "assetNo/answer_i"; for example, set 3 gives "3/answer_1"
            // through "3/answer_4".
            Asset questionAsset = new Asset(path, assetNo + "/answer_" + (i + 1));
            SpriteEntity question = qonFactory.createSpriteFromTexture(questionAsset.texture);
            answerList.add(question);
        }

        // The shuffle works on a copy, so answerList stays in answer_1..answer_4 order for
        // setMatchEntities while the copy sets the display order.
        List<Entity> answerSourceList = new ArrayList<>();
        answerSourceList.addAll(answerList);
        ArrayUtil.shuffle(answerSourceList);

        // choice
        {
            HorizontalLayout hl = new HorizontalLayout();
            hl.setGravity(17);
            // Spacing of itemSize * 2.5 = 100, with 40 of margin on each side of every sprite
            // below.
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
        List<Integer> matchList = ListUtil.range(0, answerCount);
        // matchList becomes a shuffled permutation of the answer indexes and is used only to
        // reorder answerList into the third argument.
        ArrayUtil.shuffle(matchList);

        // Passes the four answers in file order, the two targets, and the same answers rearranged
        // by matchList.
        template.setMatchEntities(answerList, questionAssetList, ListUtil.reorder(answerList, matchList));

        template.dragPanel.setGravity(17);

        return template;
    }

    /**
     * JSON payload holding only the set number.
     */
    public static class Han007Data {
        int assetNo;
    }
}
