/*
 * Builds a three-row drag-to-match question in which item pictures from a shuffled right column
 * are dragged into groove slots placed beside question pictures. generateParams picks three asset
 * numbers: the middle one from folder 2 within 1..itemCount, and the outer two from folder 1
 * within 1..choiceCount, with the first passed to the draw of the third. applyParams stores the
 * numbers and calls setupStaticQon, and createTemplate turns them into sprites. Item i is matched
 * to groove i, and the middle row puts its groove before the picture instead of after it.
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
import java.util.Collections;
import java.util.List;

public class Word001 extends DragMatchGenerator {

    /**
     * Holds three asset numbers from applyParams. Positions 0 and 2 name pictures in folder 1, and
     * position 1 names a picture in folder 2.
     */
    private List<Integer> assetNos;

    /**
     * itemCount bounds the folder-2 number, and choiceCount bounds the folder-1 numbers.
     */
    private final int itemCount = 4;
    private final int choiceCount = 8;

    private final int slotWidth = 250;
    private final int slotHeight = 250;
    private final float itemPadding = 15;

    /**
     * The number of rows. createTemplate reads assetNos.get(i) for each i below this value, so the
     * list must hold at least three numbers.
     */
    private final int questionCount = 3;

    /**
     * A single groove texture, loaded in the constructor and reused for every groove sprite.
     */
    private final Asset grooveAsset;


    public Word001() {
        grooveAsset = new Asset(getGeneratorName(), "groove");
    }

    /**
     * Places a question sprite and its groove side by side. With reverse true the groove comes
     * first, which createTemplate uses for row 1.
     */
    private HorizontalLayout createPairLayout(SpriteEntity left, SpriteEntity right, boolean reverse) {
        HorizontalLayout ret = new HorizontalLayout();
        ret.setGravity(17);

        if (reverse) {
            ret.addChild(right);
            ret.addChild(left);
        } else {
            ret.addChild(left);
            ret.addChild(right);
        }
        return ret;
    }

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        List<Integer> assetsNo = new ArrayList<>();
        // The first folder-1 number, drawn from 1 to choiceCount.
        int answerNo = ArrayUtil.randomInt(1, choiceCount, true);
        assetsNo.add(answerNo);

        // The folder-2 number, drawn from 1 to itemCount.
        int firstInfoNo = ArrayUtil.randomInt(1, itemCount, true);
        assetsNo.add(firstInfoNo);

        // The third number is sampled once from 1 to choiceCount, with the first number passed as
        // a singleton list to the sample call.
        assetsNo.addAll(ListUtil.sample(ListUtil.range(1, choiceCount, true),
                1,
                Collections.singletonList(assetsNo.get(0))));

        ItemPairData arg = new ItemPairData();
        arg.assetsNo = assetsNo;

        return new Json().toJson(arg, ItemPairData.class);
    }

    @Override
    public void applyParams(String params) {
        ItemPairData arg = new Json().fromJson(ItemPairData.class, params);
        assetNos = arg.assetsNo;

        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, questionCount);
        qon.setDescription(getQonKey());

        List<Asset> leftEntityAssets = new ArrayList<>();
        List<Asset> rightEntityAssets = new ArrayList<>();

        String assetsKey = getGeneratorName();
        for (int i = 0; i < questionCount; i++) {
            // Row 1 reads from folder 2 and the other rows from folder 1, matching how
            // generateParams drew the numbers. For example, [5, 3, 2] loads 1/question_5,
            // 2/question_3 and 1/question_2.
            if (i != 1) {
                leftEntityAssets.add(new Asset(assetsKey, 1 + "/" + "question_" + assetNos.get(i)));
                rightEntityAssets.add(new Asset(assetsKey, 1 + "/" + "item_" + assetNos.get(i)));
            } else {
                leftEntityAssets.add(new Asset(assetsKey, 2 + "/" + "question_" + assetNos.get(i)));
                rightEntityAssets.add(new Asset(assetsKey, 2 + "/" + "item_" + assetNos.get(i)));
            }
        }

        List<Entity> leftEntitys = new ArrayList<>();
        for (Asset a : leftEntityAssets) {
            leftEntitys.add(qonFactory.createSpriteFromTexture(a.texture));
        }

        List<Entity> leftEntityGrooves = new ArrayList<>();
        for (int i = 0; i < leftEntityAssets.size(); i++) {
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            sprite.setGravity(17);
            leftEntityGrooves.add(sprite);
        }

        List<Entity> rightEntitys = new ArrayList<>();
        for (Asset a : rightEntityAssets) {
            SpriteEntity sprite = qonFactory.createSpriteFromTexture(a.texture);
            sprite.setGravity(17);
            rightEntitys.add(sprite);
        }


        List<Entity> unorderedRightEntitys = new ArrayList<>();
        unorderedRightEntitys.addAll(rightEntitys);
        ArrayUtil.shuffle(unorderedRightEntitys);

        // rightEntitys keeps table order so that item i pairs with groove i, while the shuffled
        // copy supplies the display order as the third argument.
        qon.setMatchEntities(rightEntitys, leftEntityGrooves, unorderedRightEntitys);

        HorizontalLayout panel = new HorizontalLayout();
        panel.setMarginTop(30);
        panel.setGravity(17);
        qon.dragPanel.addChild(panel);

        VerticalLayout leftColumn = new VerticalLayout();
        leftColumn.setGravity(17);
        panel.addChild(leftColumn);
        for (int i = 0; i < leftEntityGrooves.size(); i++) {
            // The casts hold because both lists were filled by createSpriteFromTexture. i == 1
            // flips only the middle row.
            HorizontalLayout itemLayout = createPairLayout((SpriteEntity) leftEntitys.get(i), (SpriteEntity) leftEntityGrooves.get(i), i == 1);
            itemLayout.setMarginTop(itemPadding);
            itemLayout.setMarginBottom(itemPadding);
            leftColumn.addChild(itemLayout);
        }

        VerticalLayout rightColumn = new VerticalLayout();
        rightColumn.setGravity(17);
        rightColumn.setMarginLeft(300);
        panel.addChild(rightColumn);
        // The right column is laid out in the shuffled order, so its position does not reveal
        // which groove each item belongs to.
        for (int i = 0; i < unorderedRightEntitys.size(); i++) {
            Entity entity = unorderedRightEntitys.get(i);
            entity.setMarginTop(itemPadding);
            entity.setMarginBottom(itemPadding);
            rightColumn.addChild(entity);
        }

        qon.dragPanel.setGravity(17);
        return qon;
    }

    /**
     * JSON payload passed from generateParams to applyParams, holding the three asset numbers in
     * row order.
     */
    public static class ItemPairData {
        List<Integer> assetsNo;
    }
}
