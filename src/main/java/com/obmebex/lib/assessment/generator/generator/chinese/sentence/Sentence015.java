/*
 * Builds a drag-to-match question with two rows and four word images. Each row is a sentence image
 * followed by two fixed drop slots, and the four draggable word images sit below the rows.
 * generateParams only picks a set number, and applyParams stores it and calls setupStaticQon.
 * createTemplate then loads that set's images from the folder named by the number. Slot positions
 * come from per-set coordinate tables, which the instance initializer turns into offsets relative
 * to each row. Answer image i is matched to slot i, while the order shown to the student comes
 * from a separate shuffle.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 拖一拖句子匹配（2，6）
 */
public class Sentence015 extends DragMatchGenerator {

    public static class Sentence015Data {
        int assetNo;
    }

    private int questionNo;

    private final int rowCount = 6;

    private final int columnCount = 2;

    private final float gap = 20;

    /**
     * The result is 2 * 2 = 4, meaning two slots per row across two rows.
     */
    private final int answerCount = columnCount * columnCount;

    /**
     * Gives the absolute position of each row's sentence image, with one line per set number 1..6
     * and one entry per row. It is used only to rebase answerPositions.
     */
    Vector2[][] questionPositions = new Vector2[][] {
            { new Vector2(64, 167), new Vector2(64, 325) },
            { new Vector2(175, 167), new Vector2(175, 325) },
            { new Vector2(175, 167), new Vector2(185, 325) },
            { new Vector2(97, 167), new Vector2(98, 325) },
            { new Vector2(145, 167), new Vector2(155, 325) },
            { new Vector2(145, 167), new Vector2(145, 325) } };

    /**
     * Gives the absolute slot positions per set, four per line. Entries 0 and 1 belong to row 0,
     * and entries 2 and 3 belong to row 1.
     */
    Vector2[][] answerPositions = new Vector2[][] {
            { new Vector2(64, 167), new Vector2(631, 167), new Vector2(64, 325), new Vector2(581, 325) },
            { new Vector2(175, 167), new Vector2(570, 167), new Vector2(175, 325), new Vector2(619, 325) },
            { new Vector2(175, 167), new Vector2(619, 167), new Vector2(342, 325), new Vector2(638, 325) },
            { new Vector2(352, 167), new Vector2(647, 167), new Vector2(207, 325), new Vector2(551, 325) },
            { new Vector2(253, 167), new Vector2(671, 167), new Vector2(155, 325), new Vector2(549, 325) },
            { new Vector2(203, 167), new Vector2(596, 167), new Vector2(203, 325), new Vector2(549, 325) } };

    {
        // 答案位置换算为相对于所在行 questionPositions 的偏移
        for (int row = 0; row < rowCount; row++) {
            // column / 2 maps slots 0 and 1 to row 0 and slots 2 and 3 to row 1. For example, set
            // 1, slot 1 becomes (631 - 64, 167 - 167) = (567, 0). The subtraction changes the
            // vectors in place, and each instance gets fresh arrays, so the conversion happens
            // once per instance.
            for (int column = 0; column < answerCount; column++) {
                answerPositions[row][column].x -= questionPositions[row][column / 2].x;
                answerPositions[row][column].y -= questionPositions[row][column / 2].y;
            }
        }
    }

    /**
     * Holds twelve entries, two per set: set n, row r uses index (n - 1) * 2 + r. Set numbers must
     * therefore stay within 1..6, which also matches the six lines of each position table.
     */
    private Resource pickImage(int no) {
        Resource[][] set = new Resource[][]
                { { WordLexicon.WORD_206, WordLexicon.WORD_207,
                                WordLexicon.WORD_208, WordLexicon.WORD_209,
                                WordLexicon.WORD_210, WordLexicon.WORD_211,
                                WordLexicon.WORD_212, WordLexicon.WORD_213,
                                WordLexicon.WORD_214, WordLexicon.WORD_215,
                                WordLexicon.WORD_216, WordLexicon.WORD_217 } };

        return set[0][no];
    }

    @Override
    public String generateParams(String question) {
        ArgumentChecker.check(question);
        // This number picks the asset folder, the line in both position tables and the lexicon
        // pair, so it has to stay within 1..6.
        int questionNo = ArrayUtil.randomInt(2, 6, true);

        Sentence015Data params = new Sentence015Data();
        params.assetNo = questionNo;

        Json json = new Json();
        return json.toJson(params, Sentence015Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Sentence015Data generated = json.fromJson(Sentence015Data.class, params);

        this.questionNo = generated.assetNo;

        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
        qon.setDescription(getQonKey());

        List<Entity> srcEntities = new ArrayList<Entity>();

        String generatorName = getGeneratorName();
        for (int i = 0; i < answerCount; i++) {
            // The images come from a per-set folder, for example "4/answer_1" through
            // "4/answer_4", and they are listed in file order.
            Asset answerAsset = new Asset(generatorName, questionNo + "/answer_" + (i + 1));
            SpriteEntity ansImage = qonFactory.createSpriteFromTexture(answerAsset.texture);
            srcEntities.add(ansImage);
        }

        List<Entity> dstEntities = new ArrayList<Entity>();
        for (int i = 0; i < answerCount; i++) {
            // Each slot is an 83x154 placeholder. Its layout_x and layout_y properties hold the
            // row-relative offset that the initializer computed, taken from the line questionNo -
            // 1.
            Entity groove = qonFactory.createPlaceholder();
            groove.setWidth(83);
            groove.setHeight(154);
            groove.setProperty("layout_x", answerPositions[questionNo - 1][i].x);
            groove.setProperty("layout_y", answerPositions[questionNo - 1][i].y);
            dstEntities.add(groove);
        }
        // Pairs source i with destination i by list position, so the slot order must follow the
        // answer file numbering.
        qon.setMatchEntities(srcEntities, dstEntities, srcEntities);

        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setMarginTop(40);
        qon.dragPanel.addChild(contentLayout);

        // Although the bound is columnCount, the loop counts the two rows. Row r receives slots r
        // * 2 and r * 2 + 1, which is the same split the initializer assumes with column / 2.
        for (int rowIdx = 0; rowIdx < columnCount; rowIdx++) {
            AbsoluteLayout rowLayout = new AbsoluteLayout();
            rowLayout.setMarginTop(40);
            contentLayout.addChild(rowLayout);

            Asset questionAsset = new Asset(generatorName, questionNo + "/question_" + (rowIdx + 1));
            Entity questionImage = qonFactory.createSpriteFromTexture(questionAsset.texture);
            // For example, set 3, row 1 is labelled with pickImage(1 + 2 * 2), which is index 5.
            putEntityLabel(questionImage, pickImage(rowIdx + (questionNo - 1) * columnCount));
            rowLayout.addChild(questionImage);
            questionImage.setGravity(3);

            for (int ansIdx = rowIdx * columnCount; ansIdx < answerCount / columnCount + rowIdx * columnCount; ansIdx++) {
                rowLayout.addChild(dstEntities.get(ansIdx));
            }
        }

        FrameLayout answerLayout = new FrameLayout();
        answerLayout.setGravity(17);
        answerLayout.setMarginTop(50);
        contentLayout.addChild(answerLayout);

        HorizontalLayout ansContentLayout = new HorizontalLayout();
        ansContentLayout.setGravity(17);
        answerLayout.addChild(ansContentLayout);

        // A shuffle that sets only the display order of the draggable images, separate from the
        // match order.
        List<Integer> ansDisIdx = ListUtil.range(0, answerCount);
        ArrayUtil.shuffle(ansDisIdx);
        for (int ansIdx = 0; ansIdx < answerCount; ansIdx++) {
            // The images are taken through the shuffled index list, so srcEntities itself keeps
            // its matching order while the layout gets the new order.
            SpriteEntity ansImage = (SpriteEntity) srcEntities.get(ansDisIdx.get(ansIdx));
            ansImage.setMarginLeft(50);
            ansImage.setMarginRight(50);
            ansContentLayout.addChild(ansImage);
        }

        qon.dragPanel.setGravity(17);

        return qon;
    }
}
