/*
 * Builds a pick-many question on a panel with eight slots: pictures of one colour category are the
 * correct picks, and the remaining slots are filled with pictures from the other three categories.
 * generateParams draws the category, the answer picture indices and the distractor (category,
 * index) pairs, then serialises them. applyParams turns these into Assets named "<colour>_<n>",
 * with 1-based n. createTemplate builds sprites, shuffles them and places each at a slot offset
 * that the constructor computes once.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Color006 extends PickManyGenerator {

    private final String colorOrange = "orange";
    private final String colorGreen = "green";
    private final String colorPurple = "purple";
    private final String colorYellow = "yellow";

    /**
     * Pictures per category; itemCounts[i] belongs to colorNames[i].
     */
    private final Integer[] itemCounts = {4, 4, 4, 4};

    private final String[] colorNames = {colorOrange, colorGreen, colorPurple, colorYellow};

    private final int slotCount = 8;  // 选项位置

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");


    /**
     * Slot offsets inside the panel layout, filled by the constructor and indexed by shuffled
     * position in createTemplate.
     */
    private Vector2[] slotPositions = new Vector2[slotCount];


    /**
     * The slot coordinates are absolute; subtracting the panel origin (169, 120) turns them into
     * offsets within the panel, e.g. the first slot (300, 142) becomes (131, 22).
     */
    public Color006() {

        // 面板
        final Vector2 panelPosition = new Vector2(169, 120);
        // options图片的位置
        final Vector2[] relativeItemEntityPositions = new Vector2[] {
                new Vector2(300, 142), new Vector2(191, 319), new Vector2(371, 464),
                new Vector2(525, 164),
                new Vector2(566, 368), new Vector2(745, 135),
                new Vector2(846, 305), new Vector2(776, 474),
        };
        for (int i = 0; i < slotCount; i++) {
            slotPositions[i] = relativeItemEntityPositions[i].cpy().sub(panelPosition.cpy());
        }
    }

    /**
     * answers holds 0-based picture indices within category; distractors holds 0-based (category
     * index, picture index) pairs from the other categories.
     */
    public static class PickManyData {
        List<Integer> answers;
        int category;
        List<IntPair> distractors;
    }

    private Asset[] answerAssets;
    private Asset[] distractorAssets;

    @Override
    public String generateParams(String module) {
        ArgumentChecker.check(module);

        //正确答案的个数（最少3个）
        int answerCount = ArrayUtil.randomInt(3, 4, true);
        // 类别总数
        int distinctCategoryCount = colorNames.length;
        // 随机出一个类别
        int selectedCategory = ArrayUtil.randomInt(distinctCategoryCount);

        // 该类别全部图片的序号
        List<Integer> answers = ListUtil.range(0, itemCounts[selectedCategory]);

        // 得到用于匹配干扰图的选项
        List<IntPair> distractorAssetCandidates = new ArrayList<>();
        // Collects every picture of the three other categories: 3 × 4 = 12 candidate pairs.
        for (int i = 0; i < distinctCategoryCount; i++) {
            // 除了正确的类别
            if (i == selectedCategory) {
                continue;
            }

            for (int j = 0; j < itemCounts[i]; j++) {
                // 干扰类别
                distractorAssetCandidates.add(new IntPair(i, j));
            }
        }

        // Distractors fill the rest of the eight slots, so answers plus distractors always total
        // slotCount and each slot gets exactly one picture; with 3 answers, 5 of the 12 candidates
        // are drawn.
        List<Integer> answersOfQuestion  = ListUtil.sample(answers, answerCount);
        // 干扰
        List<IntPair> distractorsOfQuestion = ListUtil.sample(distractorAssetCandidates, slotCount - answerCount);

        PickManyData data = new PickManyData();
        data.answers = answersOfQuestion;
        data.distractors = distractorsOfQuestion;
        data.category = selectedCategory;
        return new Json().toJson(data, PickManyData.class);
    }

    @Override
    public void applyParams(String json) {
        PickManyData data = new Json().fromJson(PickManyData.class, json);
        List<Integer> answers = data.answers;
        List<IntPair> distractors = data.distractors;
        int category = data.category;

        // 将要使用的图片
        String assetPrefix = getGeneratorName();

        // Array sizes come from the JSON, so they follow whatever counts generateParams stored.
        answerAssets = new Asset[answers.size()];
        distractorAssets = new Asset[distractors.size()];
        for (int i = 0; i < answerAssets.length; i++) {
            // Adds 1 to turn the 0-based index into the asset number, e.g. category 1, index 2
            // gives "green_3".
            answerAssets[i] = new Asset(assetPrefix, colorNames[category] + "_" + (answers.get(i) + 1));
        }
        for (int i = 0; i < distractorAssets.length; i++) {
            distractorAssets[i] = new Asset(assetPrefix,
                    colorNames[distractors.get(i).first] + "_" + (distractors.get(i).second + 1));
        }

        // The chosen colour name is passed to setupQon.
        setupQon(colorNames[category], new Resource[0]);
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);

        template.setDescription(getQonKey());

        HorizontalLayout g = new HorizontalLayout();
        g.setGravity(17);
        template.contentPanel.addChild(g);

        // 版面层
        AbsoluteLayout gPanel = new AbsoluteLayout();
        gPanel.setGravity(17);
        g.addChild(gPanel);

        gPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        // Correct entities are kept in a separate list so the template can still tell them apart
        // after allEntities is shuffled.
        List<Entity> answerImages = new ArrayList<>();
        List<Entity> allEntities = new ArrayList<>();

        // 正确选项
        for (Asset asset : answerAssets) {
            Entity answerEntity = qonFactory.createSpriteFromTexture(asset.texture);
            answerEntity.setGravity(17);
            answerImages.add(answerEntity);
            allEntities.add(answerEntity);
        }

        // 干扰选项
        for (Asset asset : distractorAssets) {
            Entity distractorEntity = qonFactory.createSpriteFromTexture(asset.texture);
            distractorEntity.setGravity(17);
            allEntities.add(distractorEntity);
        }

        // 对allEntities的顺序进行shuffle
        ArrayUtil.shuffle(allEntities);

        for (Entity entity : allEntities) {
            SpriteEntity e = (SpriteEntity) entity;
            // The entity's place in the shuffled list selects its slot, so the shuffle scatters
            // answers among the eight positions.
            int index = allEntities.indexOf(e);

            // Offsets are set as layout properties for the absolute layout that holds the panel.
            e.setProperty("layout_x", slotPositions[index].x);
            e.setProperty("layout_y", slotPositions[index].y);

            gPanel.addChild(e);
        }

        // The template receives all eight shuffled entities plus the subset that counts as
        // correct.
        template.applyEntities(allEntities, answerImages);

        template.bindPickingPanel(gPanel);
        template.view.setVisibility(0);

        return template;
    }
}
