/*
 * Builds a pick-many question from left and right picture sets, where the player picks every item
 * of one side. generateParams randomly chooses which side is correct and samples indices into the
 * left and right asset arrays. applyParams stores these in the three selection fields, which
 * createTemplate then reads. createTemplate makes one sprite per sampled index, collects the
 * sprites of the chosen side as answers, shuffles them all and places them at eight fixed
 * positions on a panel.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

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
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选出属于指定一侧(左或右)的所有选择物。<br>
 * 布局内的选择物按随机顺序排列在规定位置。
 */
public class Body001 extends PickManyGenerator {

    /**
     * JSON form of one question; the index lists point into leftAssets and rightAssets.
     */
    public static class PairAnswer {

        /** 左边所有选择物的索引 */
        List<Integer> left;

        /** 右边所有选择物的索引 */
        List<Integer> right;

        /** 选择物的类型: "right", "left" */
        String type;
    }

    /**
     * Number of fixed slots; generateParams draws leftCount + rightCount = 8 items, one for each
     * slot.
     */
    private final int optionCount = 8;

    private final int sideCount = 6;
    
    private final int sideCountRight = 6;

    /** 底板 */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /** 左边的选择物 */
    private final Asset[] leftAssets = new Asset[sideCount];

    /** 右边的选择物 */
    private final Asset[] rightAssets = new Asset[sideCountRight];

    /** 各个选择物的位置 */
    private Vector2[] positions = new Vector2[optionCount];

    /**
     * Set only in applyParams; createTemplate loops over it, so it throws on a null list if
     * applyParams has not run.
     */
    private List<Integer> leftSelection;

    private List<Integer> rightSelection;

    /**
     * Either "left" or "right"; decides which sprites go into the answer list.
     */
    private String selectionType;

    public Body001() {
        // Positions are deltas relative to this origin; e.g. the first slot (201, 168) minus (169,
        // 120) gives (32, 48).
        Vector2 offset = new Vector2(169, 120);
        Vector2[] deltas = new Vector2[] { new Vector2(201, 168), new Vector2(199, 457), new Vector2(465, 156), new Vector2(381, 329), new Vector2(565, 457), new Vector2(670, 256),
                new Vector2(847, 156), new Vector2(818, 444), };

        String prefix = getGeneratorName();
        for (int i = 0; i < sideCount; i++) {
            leftAssets[i] = new Asset(prefix, "left_" + (i + 1));
        }
        for (int i = 0; i < sideCountRight; i++) {
            rightAssets[i] = new Asset(prefix, "right_" + (i + 1));
        }

        for (int i = 0; i < optionCount; i++) {
            // Copying before sub keeps deltas unchanged, since Vector2.sub changes the vector it
            // is called on.
            positions[i] = deltas[i].cpy().sub(offset.cpy());
        }

    }

    @Override
    public String generateParams(String difficulty) {
        ArgumentChecker.check(difficulty);

        String type = ArrayUtil.randomElement(Arrays.asList("right", "left"));

        // leftCount comes from randomInt(3, 4, true) and rightCount fills up to eight; for
        // example, leftCount 3 gives rightCount 5, so five of the six right assets are sampled.
        int leftCount = ArrayUtil.randomInt(3, 4, true);
        int rightCount = 8 - leftCount;

        // Each sample is taken from the index range of its own asset array, so the stored indices
        // select entries of leftAssets or rightAssets.
        List<Integer> left = ListUtil.sample(ListUtil.range(0, sideCount), leftCount);
        List<Integer> right = ListUtil.sample(ListUtil.range(0, sideCountRight), rightCount);

        PairAnswer answer = new PairAnswer();
        answer.left = left;
        answer.right = right;
        answer.type = type;
        return new Json().toJson(answer, PairAnswer.class);
    }

    @Override
    public void applyParams(String parameter) {
        PairAnswer answer = new Json().fromJson(PairAnswer.class, parameter);

        this.leftSelection = answer.left;
        this.rightSelection = answer.right;
        this.selectionType = answer.type;

        setupQon(this.selectionType);
    }

    @Override
    public PickManyTemplate createTemplate() {
        final PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        HorizontalLayout layoutContent = new HorizontalLayout();
        layoutContent.setLayoutGravity(17);
        template.contentPanel.addChild(layoutContent);

        AbsoluteLayout layoutIllustration = new AbsoluteLayout();
        layoutIllustration.setLayoutGravity(17);
        layoutContent.addChild(layoutIllustration);

        layoutIllustration.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

        List<Entity> entities = new ArrayList<>();
        List<Entity> answers = new ArrayList<>();

        // Left sprites are added first, then right sprites. A sprite joins answers only when its
        // side equals selectionType, so answers holds either the left or the right sprites.
        for (int i : leftSelection) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(leftAssets[i].texture);
            entity.setLayoutGravity(17);

            if (selectionType.equals("left")) {
                answers.add(entity);
            }
            entities.add(entity);
        }

        for (int i : rightSelection) {
            SpriteEntity entity = qonFactory.createSpriteFromTexture(rightAssets[i].texture);
            entity.setLayoutGravity(17);

            if (selectionType.equals("right")) {
                answers.add(entity);
            }
            entities.add(entity);
        }

        // After the shuffle, a sprite's place in the list decides its slot, so the slot each item
        // lands in is chosen anew each time the template is built.
        ArrayUtil.shuffle(entities);
        for (Entity entity : entities) {
            // indexOf gives the sprite's place in the shuffled list, which indexes positions;
            // positions has optionCount entries, so entities must not grow beyond that.
            int index = entities.indexOf(entity);

            entity.setProperty("layout_x", positions[index].x);
            entity.setProperty("layout_y", positions[index].y);

            layoutIllustration.addChild(entity);
        }

        // answers is a subset of entities holding only the sprites of the chosen side.
        template.applyEntities(entities, answers);
        template.bindPickingPanel(layoutIllustration);
        template.view.setPadding(0);
        return template;
    }
}
