/*
 * Builds a line-matching question with three rows per side. Each left row shows a picture next to
 * a question label, and each right row shows an answer label next to a category picture.
 * generateParams draws three category numbers, one picture number per row and two row orders, and
 * writes them as JSON. applyParams copies them into the fields before setupStaticQon, and
 * createTemplate reads them. Both sides of row i are built from categoryNo.get(i), and their label
 * entities are paired by that index, so srcOrder and destOrder change only where rows appear.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.sentence;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sentence010 extends MatchLineGenerator {

    /**
     * Display order of the left rows: a shuffled permutation of the row indices, applied with
     * ListUtil.reorder.
     */
    private List<Integer> srcOrder;    // 左侧
    /**
     * Display order of the right rows: a copy of srcOrder shuffled a second time.
     */
    private List<Integer> destOrder;   // 右侧
    /**
     * One category number per row, drawn by ListUtil.sample. It names the texture folder and
     * selects answer label categoryNo - 1, so values up to 4 fit the four-entry answer table.
     */
    private List<Integer> categoryNo;
    /**
     * One picture number per row, from ArrayUtil.randomInt(1, rightCount, true). It selects the
     * left texture and, together with the category, one of that category's three question labels.
     */
    private List<Integer> assetNo;
    private final int leftCount = 4;
    private final int rightCount = 3;
    /**
     * Number of rows built per side and number of categories drawn.
     */
    private final int columnCount = 3;
    /**
     * Rows get spacing + 5 = 45 above and below. The right panel is shifted by spacing * 2 = 80.
     */
    private final int spacing = 40;

    public Sentence010() {
        super();
    }

    private Resource pickAsset(int categoryIndex, String subfix) {
        Resource[] answers = new Resource[]{
                WordLexicon.SENTENCE010_ANSWER_1, WordLexicon.SENTENCE010_ANSWER_2,
                WordLexicon.SENTENCE010_ANSWER_3, WordLexicon.SENTENCE010_ANSWER_4
        };
        Resource[] questions = new Resource[]{
                WordLexicon.SENTENCE010_QUESTION_1, WordLexicon.SENTENCE010_QUESTION_2,
                WordLexicon.SENTENCE010_QUESTION_3, WordLexicon.SENTENCE010_QUESTION_4,
                WordLexicon.SENTENCE010_QUESTION_5, WordLexicon.SENTENCE010_QUESTION_6,
                WordLexicon.SENTENCE010_QUESTION_7, WordLexicon.SENTENCE010_QUESTION_8,
                WordLexicon.SENTENCE010_QUESTION_9,
                WordLexicon.SENTENCE010_QUESTION_10, WordLexicon.SENTENCE010_QUESTION_11,
                WordLexicon.SENTENCE010_QUESTION_12
        };
        if (subfix.equals("answer")) {
            return answers[categoryIndex];
        } else {
            return questions[categoryIndex];
        }
    }

    /**
     * Does not read the difficulty argument. Both row orders start from the same base range and
     * are shuffled separately, so the left and right sides end up in unrelated orders.
     */
    @Override
    public String generateParams(String difficulty) {
        List<Integer> baseMap = ListUtil.range(0, rightCount);
        List<Integer> map = new ArrayList<>();
        map.addAll(baseMap);
        Collections.copy(map, baseMap);
        ArrayUtil.shuffle(map);

        List<Integer> left = new ArrayList<>();
        left.addAll(map);
        Collections.copy(left, map);
        ArrayUtil.shuffle(left);

        ArrayList<Integer> categories = new ArrayList<>();
        List<Integer> assets = new ArrayList<>();
        // 生成类型
        categories.addAll(ListUtil.sample(ListUtil.range(1, columnCount + 1, true), columnCount));
        // 取图片编号
        for (int i = 0; i < columnCount; i++) {
            // Each row draws its picture number on its own, so two rows may get the same number.
            // They still show different pictures because their categories differ.
            assets.add(ArrayUtil.randomInt(1, rightCount, true));
        }

        Sentence010State state = new Sentence010State();
        state.srcOrder = map;
        state.destOrder = left;
        state.categoryNo = categories;
        state.assetNo = assets;
        return new Json().toJson(state, Sentence010State.class);
    }

    /**
     * Copies the four lists from the JSON made by generateParams; createTemplate indexes all of
     * them by row, so each list needs one entry per row.
     */
    @Override
    public void applyParams(String data) {
        Sentence010State state = new Json().fromJson(Sentence010State.class, data);
        srcOrder = state.srcOrder;
        destOrder = state.destOrder;
        categoryNo = state.categoryNo;
        assetNo = state.assetNo;
        setupStaticQon();
    }

    /**
     * Builds the row pictures first, then the left and right rows with their label entities. It
     * pairs the labels, and only then adds the rows to the panels in the stored orders.
     */
    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory, 3, 2);
        template.setDescription(getQonKey());

        List<Entity> answerSprites = new ArrayList<>();
        List<Entity> questionSprites = new ArrayList<>();
        List<Entity> assets = new ArrayList<>();
        List<Entity> categories = new ArrayList<>();
        String generatorName = getGeneratorName();
        // 创建
        for (int i = 0; i < columnCount; i++) {
            // 问题
            Asset blindAsset = new Asset(generatorName, String.valueOf(categoryNo.get(i)) + "/left_" + assetNo.get(i));
            // The left picture comes from the folder of the row's category, under left_ followed
            // by the picture number.
            Entity answser = qonFactory.createSpriteFromTexture(blindAsset.texture);
            answser.setGravity(1 | 16);
            questionSprites.add(answser);
            // 答案
            Asset asset = new Asset(generatorName, String.valueOf(categoryNo.get(i)) + "/right");
            Entity category = qonFactory.createSpriteFromTexture(asset.texture);
            category.setGravity(1 | 16);
            answerSprites.add(category);
        }

        // Maps each label entity id to the id of the row layout holding it. The MatchLineLayout
        // view receives this map through setViewMap.
        Map<String, String> map = new HashMap<>();
        List<HorizontalLayout> questionList = new ArrayList<>();
        // 左边
        for (int i = 0; i < questionSprites.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(1 | 16);
            layout.setMarginTop(spacing + 5);
            layout.setMarginBottom(spacing + 5);
            questionList.add(layout);

            layout.addChild(questionSprites.get(i));
            // The question label is put on a separate empty sprite beside the picture. That
            // sprite, not the picture, is what goes into assets and gets paired.
            Entity entity = qonFactory.createSprite();
            // Question label index is (category - 1) * 3 + picture - 1. For example, category 4
            // with picture 3 gives 11, the last of the twelve entries.
            putEntityLabel(entity, pickAsset(((categoryNo.get(i) - 1) * 3) + assetNo.get(i) - 1, "question"));
            entity.setGravity(1 | 16);
            entity.setMarginLeft(20);
            layout.addChild(entity);
            assets.add(entity);
            map.put(entity.getId(), layout.getId());

        }

        // 右边
        List<HorizontalLayout> answerList = new ArrayList<>();
        for (int i = 0; i < answerSprites.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(1 | 16);
            layout.setMarginTop(spacing + 5);
            layout.setMarginBottom(spacing + 5);
            answerList.add(layout);

            Entity entity = qonFactory.createSprite();
            entity.setGravity(1 | 16);
            entity.setMarginRight(20);

            // Each category has exactly one answer label, at index category - 1.
            putEntityLabel(entity, pickAsset(categoryNo.get(i) - 1, "answer"));

            layout.addChild(entity);
            layout.addChild(answerSprites.get(i));
            categories.add(entity);
            map.put(entity.getId(), layout.getId());
        }
        // assets and categories were filled in the same row order, so entry i of each comes from
        // the same category and forms one pair.
        template.setMatchPairs(assets, categories);

        // The rows are reordered only after pairing, so the display order has no effect on which
        // labels match.
        template.addAllToSrcPanel(ListUtil.reorder(questionList, srcOrder));
        template.addAllToDstPanel(ListUtil.reorder(answerList, destOrder));

        ((MatchLineLayout) template.view).setViewMap(map);

        template.matchPanel.setGravity(1 | 16);
        // Pushes the right column 80 units away from the left one.
        template.dstPanel.setMarginLeft(spacing * 2);
        return template;
    }


    /**
     * JSON payload. libGDX Json writes the four lists by field name, and applyParams uses them as
     * read.
     */
    public static class Sentence010State {
        List<Integer> srcOrder;
        List<Integer> destOrder;
        List<Integer> categoryNo;
        List<Integer> assetNo;
    }
}
