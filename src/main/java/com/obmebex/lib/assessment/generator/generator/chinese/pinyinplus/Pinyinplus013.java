/*
 * Builds a drag-to-sort question with two categories. generateParams samples two set numbers, one
 * for each category, and applyParams loads four answer cards and an icon for each set.
 * createTemplate makes one groove per category, places all eight cards in shuffled order on fixed
 * slots, and records in validateMap which groove each card belongs in. Every position starts as a
 * design coordinate that the constructor turns, once, into an offset from a shared anchor point.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyinplus;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pinyinplus013 extends DragClassifyGenerator {

    /**
     * Upper bound of the pool the two set numbers are sampled from.
     */
    private final int leftCount=5;

    private final int groupCount=2;

    /**
     * Set numbers for the left and right category, read from the params.
     */
    private int leftSet;
    private int rightSet;

    //答案数量
    private final int answerCount = 4;

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");

    /**
     * Four card assets per side, filled by applyParams. leftPositions and rightPositions index
     * into these arrays, so neither may be longer than answerCount.
     */
    private Asset[] leftAnswers = new Asset[answerCount];

    private Asset[] rightAnswers = new Asset[answerCount];

    /**
     * The positions below are offsets from the anchor point, computed in the constructor.
     */
    private final Vector2 leftGroovePos;
    private final Vector2 rightGroovePos;
    /**
     * Starting slots for the shuffled cards. There must be one for each of the 2 * answerCount
     * cards, eight here.
     */
    private final Vector2[] slotPositions;
    private final Vector2[] leftPositions;
    private final Vector2[] rightPositions;
    private final Vector2 panelPos;
    private final Vector2 leftIconPos;
    private final Vector2 rightIconPos;
    private Asset leftIcon;
    private Asset rightIcon;
    /**
     * Size given to the placeholder that sets the drag panel's size.
     */
    private int dragPanelWidth;
    private int dragPanelHeight;

    public static class ClassifyConfig {
        int leftAssetsNo;
        int rightAssetsNo;
    }

    @Override
    public String generateParams(String rule) {
        ArgumentChecker.check(rule);

        // The first sampled number feeds the left category and the second the right.
        List<Integer> leftAndRightSet = ListUtil.sample(ListUtil.range(1, leftCount, true), groupCount);

        ClassifyConfig config = new ClassifyConfig();
        config.leftAssetsNo  = leftAndRightSet.get(0);
        config.rightAssetsNo = leftAndRightSet.get(1);

        return new Json().toJson(config, ClassifyConfig.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();

        ClassifyConfig config = json.fromJson(ClassifyConfig.class, params);

        leftSet = config.leftAssetsNo;
        rightSet = config.rightAssetsNo;
        final String name = getGeneratorName();

        for (int i = 0; i < answerCount; i++) {
            // Example: leftSet 3 gives "3/answer_1" through "3/answer_4" and the icon "3/icon".
            leftAnswers[i] = new Asset(name, leftSet + "/" + "answer_" + (i + 1));
        }

        for (int i = 0; i < answerCount; i++) {
            rightAnswers[i] = new Asset(name, rightSet + "/" + "answer_" + (i + 1));
        }

        leftIcon = new Asset(name, leftSet + "/" + "icon");
        rightIcon = new Asset(name, rightSet + "/" + "icon");

        setupStaticQon(new Resource[0]);

    }

    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);

        // 题干
        template.setDescriptionWithLimit(getQonKey(),30);

        // 左题框
        Entity leftAnswerEntity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        // The two groove sprites are the containers. Their ids are the values stored in
        // validateMap and entityContainerMap.
        leftAnswerEntity.setProperty("layout_x", leftGroovePos.x);
        leftAnswerEntity.setProperty("layout_y", leftGroovePos.y);

        // 右题框
        Entity rightAnswerEntity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        rightAnswerEntity.setProperty("layout_x", rightGroovePos.x);
        rightAnswerEntity.setProperty("layout_y", rightGroovePos.y);

        // 语料实体归属map
        Map<String, String> validateMap = new HashMap<>();
        // validateMap links each draggable card to its groove. entityContainerMap links each
        // in-groove copy to its groove.
        Map<String, String> entityContainerMap = new HashMap<>();

        // 语料实体
        List<Entity> entities = new ArrayList<>();

        // 整理左侧语料框Card
        for (int i = 0; i < answerCount; i++) {
            Entity leftAnswerCard = qonFactory.createSpriteFromTexture(leftAnswers[i].texture);
            leftAnswerCard.setGravity(17);
            entities.add(leftAnswerCard);
            // Every left card must end in the left groove; the loop below does the same for the
            // right.
            validateMap.put(leftAnswerCard.getId(), leftAnswerEntity.getId());
        }

        // 整理右侧语料框Card
        for (int i = 0; i < answerCount; i++) {
            Entity rightAnswerCard = qonFactory.createSpriteFromTexture(rightAnswers[i].texture);
            rightAnswerCard.setGravity(17);
            entities.add(rightAnswerCard);
            validateMap.put(rightAnswerCard.getId(), rightAnswerEntity.getId());
        }

        // 随机语料框顺序
        List<Integer> order = ListUtil.range(0, entities.size());
        // Shuffled indices set the starting order, while entities itself stays four left cards
        // followed by four right cards.
        ArrayUtil.shuffle(order);
        List<Entity> shuffledEntities = ListUtil.reorder(entities, order);

        // 开始创建框
        List<Entity> grooveEntities = new ArrayList<>();
        for (int i = 0; i < leftPositions.length; i++) {
            // A second sprite of each left answer sits at a fixed cell inside the left groove,
            // with visibility set to 1. These copies are the grooveEntities.
            Entity leftChoiceEntity = qonFactory.createSpriteFromTexture(leftAnswers[i].texture);
            leftChoiceEntity.setGravity(17);
            leftChoiceEntity.setVisibility(1);
            leftChoiceEntity.setProperty("layout_x", leftPositions[i].x);
            leftChoiceEntity.setProperty("layout_y", leftPositions[i].y);
            grooveEntities.add(leftChoiceEntity);
            entityContainerMap.put(leftChoiceEntity.getId(), leftAnswerEntity.getId());
        }

        for (int i = 0; i < rightPositions.length; i++) {
            Entity rightChoiceEntity = qonFactory.createSpriteFromTexture(rightAnswers[i].texture);
            rightChoiceEntity.setGravity(17);
            rightChoiceEntity.setVisibility(1);
            rightChoiceEntity.setProperty("layout_x", rightPositions[i].x);
            rightChoiceEntity.setProperty("layout_y", rightPositions[i].y);
            grooveEntities.add(rightChoiceEntity);
            entityContainerMap.put(rightChoiceEntity.getId(), rightAnswerEntity.getId());
        }

        // 设置区域
        template.setClassifyData(entities, grooveEntities, shuffledEntities, validateMap);

        // 占位实体，固定拖拽面板的尺寸
        Entity placeholder = qonFactory.createPlaceholder();
        // Sizes the drag panel through an 809 x 550 placeholder added before the absolute layout.
        placeholder.setWidth(dragPanelWidth);
        placeholder.setHeight(dragPanelHeight);
        template.dragPanel.addChild(placeholder);

        AbsoluteLayout dragPanelLayout = new AbsoluteLayout();
        dragPanelLayout.setMarginTop(15);
        template.dragPanel.addChild(dragPanelLayout);

        // 背板
        Entity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        // The panel offset is (194,106) - (195,112) = (-1,-6).
        panelEntity.setProperty("layout_x", panelPos.x);
        panelEntity.setProperty("layout_y", panelPos.y);
        dragPanelLayout.addChild(panelEntity);

        // 左框
        dragPanelLayout.addChild(leftAnswerEntity);

        //右框
        dragPanelLayout.addChild(rightAnswerEntity);

        // 左icon
        Entity leftIconEntity = qonFactory.createSpriteFromTexture(leftIcon.texture);
        leftIconEntity.setProperty("layout_x", leftIconPos.x);
        leftIconEntity.setProperty("layout_y", leftIconPos.y);
        dragPanelLayout.addChild(leftIconEntity);
        // 右icon
        Entity rightIconEntity = qonFactory.createSpriteFromTexture(rightIcon.texture);
        rightIconEntity.setProperty("layout_x", rightIconPos.x);
        rightIconEntity.setProperty("layout_y", rightIconPos.y);
        dragPanelLayout.addChild(rightIconEntity);

        // 所有语料
        for (int i = 0; i < shuffledEntities.size(); i++) {
            Entity entity = shuffledEntities.get(i);

            // Card i of the shuffled list takes slot i. For example, the first slot (199,117)
            // becomes (4,5) once the anchor is subtracted.
            entity.setProperty("layout_x", slotPositions[i].x);
            entity.setProperty("layout_y", slotPositions[i].y);

            dragPanelLayout.addChild(entity);
        }

        // 所有框
        for (int i = 0; i < grooveEntities.size(); i++) {
            // The in-groove copies are added last, after the cards.
            dragPanelLayout.addChild(grooveEntities.get(i));
        }

        template.dragPanel.setGravity(17);

        template.validation.setEntityContainerMap(entityContainerMap);

        template.view.setIconNames(new ArrayList<>(Arrays.asList(leftIconEntity.getId(), rightIconEntity.getId())));
        template.view.setAutoMatched(false);

        return template;
    }

    /**
     * Runs after the field initialisers, so both Asset fields already exist. Every design
     * coordinate is converted to an offset from the anchor (195,112).
     */
    public Pinyinplus013() {
        // 所有坐标都换算成相对于该锚点的位置
        Vector2 anchorPoint = new Vector2(195, 112);

        Vector2 panelPoint = new Vector2(194,106);

        Vector2 leftGroovePoint = new Vector2(252, 384);
        Vector2 rightGroovePoint = new Vector2(648, 384);

        Vector2 leftIconPoint = new Vector2(344, 472);

        Vector2 rightIconPoint = new Vector2(740, 470);

        dragPanelWidth = 809;
        dragPanelHeight= 550;

        leftPositions = new Vector2[] {
                new Vector2(264, 393),
                new Vector2(400, 393),
                new Vector2(264, 530),
                new Vector2(400, 530)
        };

        rightPositions = new Vector2[] {
                new Vector2(659, 393),
                new Vector2(795, 393),
                new Vector2(659, 530),
                new Vector2(795, 530)
        };

        slotPositions = new Vector2[] {
                new Vector2(199, 117),
                new Vector2(303, 244),
                new Vector2(443, 114),
                new Vector2(478, 240),
                new Vector2(629, 118),
                new Vector2(653, 244),
                new Vector2(797, 239),
                new Vector2(875, 115),
        };

        // Example: left groove (252,384) - (195,112) = (57,272); right groove (648,384) gives
        // (453,272).
        leftGroovePos = leftGroovePoint.cpy().sub(anchorPoint.cpy());
        rightGroovePos = rightGroovePoint.cpy().sub(anchorPoint.cpy());

        for (int i = 0; i < slotPositions.length; i++) {
            // sub works on a copy, and the result replaces the array entry, so each entry is
            // converted once per instance.
            slotPositions[i] = slotPositions[i].cpy().sub(anchorPoint.cpy());
        }

        for (int i = 0; i < leftPositions.length; i++) {
            // The first left cell (264,393) becomes (69,281), an offset of (12,9) from the left
            // groove at (57,272).
            leftPositions[i] = leftPositions[i].cpy().sub(anchorPoint.cpy());
        }

        for (int i = 0; i < rightPositions.length; i++) {
            rightPositions[i] = rightPositions[i].cpy().sub(anchorPoint.cpy());
        }

        panelPos = panelPoint.cpy().sub(anchorPoint.cpy());

        // (344,472) becomes (149,360), and the right icon (740,470) becomes (545,358).
        leftIconPos = leftIconPoint.cpy().sub(anchorPoint.cpy());
        rightIconPos = rightIconPoint.cpy().sub(anchorPoint.cpy());
    }
}
