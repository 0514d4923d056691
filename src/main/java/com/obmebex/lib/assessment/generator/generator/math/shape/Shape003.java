/*
 * Builds a pick-one question asking which of two animals is in front of, or behind, a reference
 * object in a scene. generateParams picks the order key, a scene, one animal for each side and
 * which side is in front, then writes all of it, scene included, to JSON. applyParams restores
 * that state into fields, sets the prompt from the scene's place word and the order word, and
 * gives each animal a position from the scene. createTemplate stacks the animals around the
 * reference object and passes the template the two animals, with the asked one first.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

/**
 * [形状位置前后]
 * [判断图形的位置前后]
 */
public class Shape003 extends PickOneGenerator {

    // [选择题目字符串]
    private final String prompt = "\u4e0b\u9762\u54ea\u4e2a\u52a8\u7269\u5728%s\u7684%s\uff1f";

    // 选项
    private final int optionCount = 2;

    // 不同描述词
    private Shape003Order frontOrder;
    private Shape003Order behindOrder;
    private Shape003Order[] orders;

    // 当前地点下的素材
    private Shape003Scene[] scenes;

    // 当前回合题型
    private String currentQuestionType;
    private Shape003Scene scene;
    private Asset leftCharacterAsset;
    private Asset rightCharacterAsset;
    private boolean isLeftCharacterInFront;
    private Vector2 leftPosition;
    private Vector2 rightPosition;

    /**
     * Builds four scenes that share the same two animal pools. The scenes differ only in their
     * reference object, their coordinates and their place word.
     */
    public Shape003() {
        final String[] leftOrderedIndices = new String[]{"dog", "pig", "monkey", "rabbit"};
        final String[] rightOrderedIndices = new String[]{"raccoon", "chicken", "cattle", "lion"};

        Shape003Scene wall = new Shape003Scene();
        wall.referenceObject = new Asset(getGeneratorName(), "wall");
        wall.leftCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", leftOrderedIndices);
        wall.rightCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", rightOrderedIndices);
        // Positions are absolute. Only their differences from referencePosition are used, as
        // margins in the character layouts.
        wall.referencePosition = new Vector2(570, 384);
        // Index 0 on each side goes to the animal in front and index 1 to the animal behind, as
        // chosen in applyParams.
        wall.leftPositions = new Vector2[]{
                new Vector2(400, 436),
                new Vector2(423, 379),
        };
        wall.rightPositions = new Vector2[]{
                new Vector2(740, 445),
                new Vector2(690, 383),
        };
        wall.place = WordLexicon.WORD_479;

        Shape003Scene tree = new Shape003Scene();
        tree.referenceObject = new Asset(getGeneratorName(), "tree");
        tree.leftCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", leftOrderedIndices);
        tree.rightCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", rightOrderedIndices);
        tree.referencePosition = new Vector2(569, 384);
        tree.leftPositions = new Vector2[]{
                new Vector2(447, 470),
                new Vector2(471, 420),
        };
        tree.rightPositions = new Vector2[]{
                new Vector2(692, 469),
                new Vector2(678, 430),
        };
        tree.place = WordLexicon.WORD_704;

        Shape003Scene bed = new Shape003Scene();
        bed.referenceObject = new Asset(getGeneratorName(), "bed");
        bed.leftCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", leftOrderedIndices);
        bed.rightCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", rightOrderedIndices);
        bed.referencePosition = new Vector2(569, 384);
        bed.leftPositions = new Vector2[]{
                new Vector2(424, 453),
                new Vector2(440, 312),
        };
        bed.rightPositions = new Vector2[]{
                new Vector2(714, 465),
                new Vector2(699, 372),
        };
        bed.place = WordLexicon.WORD_575;

        Shape003Scene zoo = new Shape003Scene();
        zoo.referenceObject = new Asset(getGeneratorName(), "zoo");
        zoo.leftCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", leftOrderedIndices);
        zoo.rightCharacters = AssetArrays.buildAssets(getGeneratorName(), "%s", rightOrderedIndices);
        zoo.referencePosition = new Vector2(569, 384);
        zoo.leftPositions = new Vector2[]{
                new Vector2(431, 453),
                new Vector2(421, 385),
        };
        zoo.rightPositions = new Vector2[]{
                new Vector2(717, 465),
                new Vector2(718, 403),
        };
        zoo.place = WordLexicon.WORD_387;

        scenes = new Shape003Scene[]{
                wall, tree, bed, zoo
        };
        // questionType must equal one of these key strings. With an unmatched key, applyParams
        // leaves the prompt unset and createTemplate treats the question as the behind case.
        frontOrder = new Shape003Order("front", WordLexicon.WORD_382);
        behindOrder = new Shape003Order("behind", WordLexicon.WORD_435);
        orders = new Shape003Order[]{
                frontOrder, behindOrder
        };

    }

    /**
     * Reads scene, leftCharacterAsset and leftPosition, so this only works after applyParams.
     * Example: for the wall with the left animal in front, the left margin is 400 − 570 = −170 and
     * the bottom margin is 436 − 384 = 52.
     */
    private FrameLayout buildLeftCharacterLayout() {
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(17);

        // [添加左方动物头像]
        Entity character = qonFactory.createSpriteFromTexture(leftCharacterAsset.texture);
        character.setGravity(17);
        // [相对参考物品位置的偏移]
        frameLayout.setMarginLeft(leftPosition.x - scene.referencePosition.x);
        frameLayout.setMarginBottom(leftPosition.y - scene.referencePosition.y);

        frameLayout.addChild(character);
        return frameLayout;
    }

    /**
     * Works like the left builder but for the right animal. Example: for the wall with the right
     * animal behind, the position (690, 383) gives margins 120 and −1.
     */
    private FrameLayout buildRightCharacterLayout() {
        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(17);

        // [添加右方动物头像]
        Entity character = qonFactory.createSpriteFromTexture(rightCharacterAsset.texture);
        character.setGravity(17);
        // [相对参考物品位置的偏移]
        frameLayout.setMarginLeft(rightPosition.x - scene.referencePosition.x);
        frameLayout.setMarginBottom(rightPosition.y - scene.referencePosition.y);

        frameLayout.addChild(character);
        return frameLayout;
    }

    /**
     * Only picks values and serializes them; no field changes, so the JSON alone defines the
     * round.
     */
    @Override
    public String generateParams(String ruleParams) {

        ArgumentChecker argument = ArgumentChecker.check(ruleParams);
        // 随机 题型
        String questionType = argument.getString("questionType", ArrayUtil.randomElement(orders).questionType);
        Shape003Question question = new Shape003Question();
        // 随机 题型
        question.questionType = questionType;
        // 随机 场景
        Shape003Scene scene = ArrayUtil.randomElement(scenes);
        // The whole scene, assets and coordinates included, goes into the JSON. applyParams
        // therefore restores positions from the JSON, not from the scenes array.
        question.scene = scene;
        // 随机 左方动物
        question.leftCharacterAsset = ArrayUtil.randomElement(scene.leftCharacters);
        // 随机 右方动物
        question.rightCharacterAsset = ArrayUtil.randomElement(scene.rightCharacters);
        // 随机 哪只在前
        question.isLeftCharacterInFront = ArrayUtil.randomBoolean();
        return new Json().toJson(question, Shape003Question.class);
    }

    @Override
    public void applyParams(String promoterParams) {

        Json json = new Json();
        Shape003Question question = json.fromJson(Shape003Question.class, promoterParams);
        currentQuestionType = question.questionType;
        scene = question.scene;
        leftCharacterAsset = question.leftCharacterAsset;
        rightCharacterAsset = question.rightCharacterAsset;
        isLeftCharacterInFront = question.isLeftCharacterInFront;

        // Looks up the order word by key. If no order matches, no prompt is set.
        for (Shape003Order order : orders) {
            if (order.questionType.equals(currentQuestionType)) {
                setupStaticQon(scene.place, order.name);
                break;
            }
        }

        // In both branches the front animal takes index 0 of its side and the other animal takes
        // index 1 of the other side, so every round has exactly one animal in front and one
        // behind.
        if (isLeftCharacterInFront) {
            leftPosition = scene.leftPositions[0];
            rightPosition = scene.rightPositions[1];
        } else {
            leftPosition = scene.leftPositions[1];
            rightPosition = scene.rightPositions[0];
        }
    }

    @Override
    public PickOneTemplate createTemplate() {

        PickOneTemplate qonTemplate = new PickOneTemplate(qonFactory);

        qonTemplate.setDescription(getQonKey());
        FrameLayout contentPanel = new FrameLayout();
        contentPanel.setGravity(1);
        qonTemplate.contentPanel.addChild(contentPanel);
        {
            // 地面
            Entity ground = qonFactory.createPlaceholder();
            // This empty 900 by 450 placeholder is added first, so it sits under every other child
            // of the panel.
            ground.setWidth(900);
            ground.setHeight(450);
            ground.setGravity(17);
            contentPanel.addChild(ground);
            // 中间的参考物品
            Entity referenceObject = qonFactory.createSpriteFromTexture(scene.referenceObject.texture);
            referenceObject.setGravity(17);
            // 右方生物
            FrameLayout rightCharacterLayout = buildRightCharacterLayout();
            // 左方生物
            FrameLayout leftCharacterLayout = buildLeftCharacterLayout();

            // 在前的动物最后添加，显示在参考物品之上
            if (isLeftCharacterInFront) {
                // Adding order is draw order, so the animal behind goes in first and the reference
                // object then covers it.
                contentPanel.addChild(rightCharacterLayout);
                contentPanel.addChild(referenceObject);
                contentPanel.addChild(leftCharacterLayout);
            } else {
                contentPanel.addChild(leftCharacterLayout);
                contentPanel.addChild(referenceObject);
                contentPanel.addChild(rightCharacterLayout);
            }
            qonTemplate.contentPanel.addChild(contentPanel);

            // 交换后 leftCharacterLayout 为在前的动物
            if (!isLeftCharacterInFront) {
                FrameLayout tempLayout = leftCharacterLayout;
                leftCharacterLayout = rightCharacterLayout;
                rightCharacterLayout = tempLayout;
            }

            // setEntities gets the animal matching the asked order first: the front animal for the
            // front key, and the animal behind for any other key.
            if (currentQuestionType.equals(frontOrder.questionType)) {
                qonTemplate.setEntities(leftCharacterLayout, rightCharacterLayout);
            } else {
                qonTemplate.setEntities(rightCharacterLayout, leftCharacterLayout);
            }
        }

        // bindPickingPanel is given the panel that holds both animal layouts.
        qonTemplate.bindPickingPanel(contentPanel);
        return qonTemplate;
    }

    /**
     * Serialized round state; applyParams copies each field into the instance field of the same
     * name.
     */
    public static class Shape003Question {
        String questionType;
        Shape003Scene scene;
        Asset leftCharacterAsset;
        Asset rightCharacterAsset;
        boolean isLeftCharacterInFront;
    }

    /**
     * Pairs an order key with the word resource used as the second prompt argument.
     */
    private static class Shape003Order {
        // 指令词
        String questionType;
        Resource name;

        public Shape003Order(String questionType, Resource name) {
            this.questionType = questionType;
            this.name = name;
        }
    }

    /**
     * One backdrop. place is the first prompt argument, referenceObject is drawn between the two
     * animals, and each position array holds two entries: front at index 0 and behind at index 1.
     */
    private static class Shape003Scene {
        public Resource place;
        public Asset referenceObject;
        public Vector2 referencePosition;
        public Asset[] leftCharacters;
        public Vector2[] leftPositions;
        public Asset[] rightCharacters;
        public Vector2[] rightPositions;
    }
}
