/*
 * Builds a drag-and-classify exercise in which four answer images from a left group and four from
 * a right group must be sorted into a left and a right groove on a shared panel. The constructor
 * sets every asset and screen position once. generateParams picks the asset indices and saves them
 * as JSON, and applyParams turns that JSON back into Asset lists. createTemplate then lays out the
 * grooves, icons, shuffled draggable answers and fixed containers. applyParams must run before
 * createTemplate, because the question lists stay null until then.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.word;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drag Classify 练习
 *
 */
public class Word019 extends DragClassifyGenerator {
    
    /**
     * Panel, icons and groove come from single images; only the answer images are numbered.
     */
    private final Asset panelAsset;
    private final Asset leftIconAsset;
    private final Asset rightIconAsset;
    private final Asset grooveAsset;
    /**
     * One Asset per numbered answer image, built in the constructor. The indices saved by
     * generateParams index straight into these arrays, so they must stay within 0 to 15 on the
     * left and 0 to 14 on the right.
     */
    private Asset[] leftAssets;
    private Asset[] rightAssets;

    /**
     * Pool sizes: the constructor names the assets answer_1 to answer_16 under folder 1 and
     * answer_1 to answer_15 under folder 2.
     */
    private final int leftChoiceCount = 16;
    private final int rightChoiceCount = 15;
    
    /**
     * Filled by applyParams with the sampled assets of each side, in saved order; createTemplate
     * builds one draggable answer per entry.
     */
    private List<Asset> questionAssetsLeft;
    private List<Asset> questionAssetsRight;
    
    /**
     * Size given to the placeholder that sets the drag panel's extent in createTemplate.
     */
    private int panelWidth;
    private int panelHeight;
    
    /* Answer zone */
    private final Vector2 grooveLeftPos;
    private final Vector2 grooveRightPos;
    /**
     * Eight starting slots for the shuffled draggable answers, one per entity in choiceEntities,
     * so the two sample sizes together must not exceed eight.
     */
    private final Vector2[] choicePositionsL1;
    /**
     * Four slots each for the fixed left-group and right-group containers.
     */
    private final Vector2[] choicePositionsL2;
    private final Vector2[] choicePositionsR1;
    
    private final Vector2 panelPos;
    private final Vector2 leftIconPos;
    private final Vector2 rightIconPos;
    
    public Word019() {
        /* Assets */
        panelAsset = new Asset(getGeneratorName(), "panel");
        leftIconAsset = new Asset(getGeneratorName(), "1/icon");
        rightIconAsset = new Asset(getGeneratorName(), "2/icon");
        grooveAsset = new Asset(getGeneratorName(), "groove");
        leftAssets = new Asset[leftChoiceCount];
        rightAssets = new Asset[rightChoiceCount];
        String generatorName = getGeneratorName();
        for (int i = 0, len = leftChoiceCount; i < len; i++) {
            leftAssets[i] = new Asset(generatorName, "1/answer_" + (i + 1));
        }
        for (int i = 0, len = rightChoiceCount; i < len; i++) {
            rightAssets[i] = new Asset(generatorName, "2/answer_" + (i + 1));
        }
        
        /* Position */
        Vector2 offsetVector = new Vector2(195, 112);
        Vector2 panelPosition = new Vector2(194, 106);
        Vector2 grooveLeftPosition = new Vector2(252, 384);
        Vector2 grooveRightPosition = new Vector2(648, 384);
        Vector2 leftIconPosition = new Vector2(344, 472);
        Vector2 rightIconPosition = new Vector2(740, 470);
        // Panel extent in the same units as the positions below.
        panelWidth = 809;
        panelHeight = 550;

        Vector2[] pos1 = {
                new Vector2(264, 393), new Vector2(400, 393), new Vector2(264,530), new Vector2(400,530)
        };
        Vector2[] pos2 = {
                new Vector2(659, 393), new Vector2(795, 393), new Vector2(659,530), new Vector2(795,530)
        };
        Vector2[] bgPos = new Vector2[]{
            new Vector2(199, 117), new Vector2(303, 244), new Vector2(443, 114), new Vector2(478, 240),
            new Vector2(629, 118), new Vector2(653, 244), new Vector2(797, 239), new Vector2(875, 115)
        };
        // offset
        grooveLeftPos = grooveLeftPosition.cpy().sub(offsetVector.cpy());
        // Vector2.sub changes the vector it is called on, so each position is copied first. For
        // example, the right groove (648, 384) minus the offset (195, 112) becomes (453, 272).
        grooveRightPos = grooveRightPosition.cpy().sub(offsetVector.cpy());
        choicePositionsL1 = new Vector2[bgPos.length];
        for (int i = 0; i < choicePositionsL1.length; i++) {
            // The first background slot, (199, 117), becomes (4, 5); this loop runs over all eight
            // bgPos entries.
            choicePositionsL1[i] = bgPos[i].cpy().sub(offsetVector.cpy());
        }
        choicePositionsL2 = new Vector2[pos1.length];
        for (int i = 0; i < choicePositionsL2.length; i++) {
            choicePositionsL2[i] = pos1[i].cpy().sub(offsetVector.cpy());
        }
        choicePositionsR1 = new Vector2[pos2.length];
        for (int i = 0; i < choicePositionsR1.length; i++) {
            choicePositionsR1[i] = pos2[i].cpy().sub(offsetVector.cpy());
        }
        // The panel position (194, 106) lies just before the offset, so it becomes (-1, -6).
        panelPos = panelPosition.cpy().sub(offsetVector.cpy());
        leftIconPos = leftIconPosition.cpy().sub(offsetVector.cpy());
        rightIconPos = rightIconPosition.cpy().sub(offsetVector.cpy());
    }
    
    /**
     * JSON shape shared by generateParams and applyParams; each list holds indices into leftAssets
     * or rightAssets.
     */
    public static class SelectionSaveData {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }
    
    @Override
    public String generateParams(String param) {
        ArgumentChecker.check(param);
        
        // Four indices are drawn from each pool. Four per side gives createTemplate eight
        // draggable answers, exactly filling choicePositionsL1.
        List<Integer> listLeftAssets = ListUtil.sample(
                ListUtil.range(0, leftChoiceCount), 4);
        
        List<Integer> listRightAssets = ListUtil.sample(
                ListUtil.range(0, rightChoiceCount), 4);
        
        SelectionSaveData saveData = new SelectionSaveData();
        saveData.leftAssetsNo = listLeftAssets;
        saveData.rightAssetsNo = listRightAssets;
        
        // The field names leftAssetsNo and rightAssetsNo become the JSON keys that applyParams
        // reads back into the same class.
        return new Json().toJson(saveData, SelectionSaveData.class);
    }
    
    @Override
    public void applyParams(String json) {
        Json jsonReader = new Json();
        
        SelectionSaveData saveData = jsonReader.fromJson(
                SelectionSaveData.class, json);
        List<Integer> leftAssetsNo = saveData.leftAssetsNo;
        List<Integer> rightAssetsNo = saveData.rightAssetsNo;

        questionAssetsLeft = new ArrayList<Asset>();
        // Each saved number indexes the asset array directly, so a value outside the array bounds
        // throws ArrayIndexOutOfBoundsException here.
        for (int no : leftAssetsNo) {
            questionAssetsLeft.add(leftAssets[no]);
        }
        
        questionAssetsRight = new ArrayList<Asset>();
        for (int no : rightAssetsNo) {
            questionAssetsRight.add(rightAssets[no]);
        }
        
        setupStaticQon();
    }
    
    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate template = new DragClassifyTemplate(qonFactory);
        
        /* Set description */
        template.setDescriptionWithLimit(getQonKey(), 30);
        
        // Both grooves use the same atlas image, but each gets its own entity so that its id can
        // act as a separate classification target.
        Entity grooveLeft = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        grooveLeft.setProperty("layout_x", grooveLeftPos.x);
        grooveLeft.setProperty("layout_y", grooveLeftPos.y);

        Entity grooveRight = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
        grooveRight.setProperty("layout_x", grooveRightPos.x);
        grooveRight.setProperty("layout_y", grooveRightPos.y);
        
        /* Create question and answer entities */
        Map<String, String> questionMapAnswer = new HashMap<String, String>();
        Map<String, String> answerMapContainer = new HashMap<String, String>();
        List<Entity> leftRightAnswerEntities = new ArrayList<Entity>();
        // questionMapAnswer records, by entity id, the groove each sampled answer belongs in:
        // left-group answers go to grooveLeft and right-group answers to grooveRight.
        for (int i = 0; i < questionAssetsLeft.size(); i++) {
            // answer
            Entity answer = qonFactory.createSpriteFromTexture(questionAssetsLeft.get(i).texture);
            answer.setGravity(17);
            leftRightAnswerEntities.add(answer);
            questionMapAnswer.put(answer.getId(), grooveLeft.getId());
        }
        for (int i = 0; i < questionAssetsRight.size(); i++) {
            // answer
            Entity answer = qonFactory.createSpriteFromTexture(questionAssetsRight.get(i).texture);
            answer.setGravity(17);
            leftRightAnswerEntities.add(answer);
            questionMapAnswer.put(answer.getId(), grooveRight.getId());
        }
        
        // random order of the left and right answers
        List<Integer> answerOrder = ListUtil.range(0, leftRightAnswerEntities.size());
        // reorder builds choiceEntities from the shuffled index list. leftRightAnswerEntities
        // therefore keeps its grouped order, while choiceEntities holds the same entities in
        // random order.
        ArrayUtil.shuffle(answerOrder);
        List<Entity> choiceEntities = ListUtil.reorder(leftRightAnswerEntities, answerOrder);
        
        /* Create choice entities */
        List<Entity> placedEntities = new ArrayList<Entity>();
        // The fixed containers use the first four assets of each pool by position, regardless of
        // which answers were sampled. Each container is mapped in answerMapContainer to its own
        // side's groove.
        for (int i = 0; i < choicePositionsL2.length; i++) {
            // choice container
            Entity choiceContainer = qonFactory.createSpriteFromTexture(leftAssets[i].texture);
            choiceContainer.setGravity(17);
            choiceContainer.setGravity(1);
            choiceContainer.setProperty("layout_x", choicePositionsL2[i].x);
            choiceContainer.setProperty("layout_y", choicePositionsL2[i].y);
            placedEntities.add(choiceContainer);
            answerMapContainer.put(choiceContainer.getId(), grooveLeft.getId());
        }
        for (int i = 0; i < choicePositionsR1.length; i++) {
            // choice container
            Entity choiceContainer = qonFactory.createSpriteFromTexture(rightAssets[i].texture);
            choiceContainer.setGravity(17);
            choiceContainer.setGravity(1);
            choiceContainer.setProperty("layout_x", choicePositionsR1[i].x);
            choiceContainer.setProperty("layout_y", choicePositionsR1[i].y);
            placedEntities.add(choiceContainer);
            answerMapContainer.put(choiceContainer.getId(), grooveRight.getId());
        }
        
        /* Set entity list */
        template.setClassifyData(leftRightAnswerEntities, placedEntities, choiceEntities, questionMapAnswer);
        
        /* Set container */
        Entity bgEntity = qonFactory.createPlaceholder();
        // The placeholder gives the drag panel its panelWidth by panelHeight size before the
        // answer zone is added.
        bgEntity.setWidth(panelWidth);
        bgEntity.setHeight(panelHeight);
        template.dragPanel.addChild(bgEntity);

        /* Create drag panel  */
        AbsoluteLayout answerZone = new AbsoluteLayout();
        answerZone.setMarginLeft(15);
        template.dragPanel.addChild(answerZone);

        /* Add question zone */
        Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
        panel.setProperty("layout_x", panelPos.x);
        panel.setProperty("layout_y", panelPos.y);
        answerZone.addChild(panel);
        
        /* Add container */
        answerZone.addChild(grooveLeft);
        answerZone.addChild(grooveRight);
        
        /* Add icon */
        Entity leftIcon = qonFactory.createSpriteFromTexture(leftIconAsset.texture );
        leftIcon.setProperty("layout_x", leftIconPos.x);
        leftIcon.setProperty("layout_y", leftIconPos.y);
        answerZone.addChild(leftIcon);
        Entity rightIcon = qonFactory.createSpriteFromTexture(rightIconAsset.texture);
        rightIcon.setProperty("layout_x", rightIconPos.x);
        rightIcon.setProperty("layout_y", rightIconPos.y);
        answerZone.addChild(rightIcon);

        /* Add choices */
        for (int i = 0; i < choiceEntities.size(); i++) {
            // Choice i goes to slot i of choicePositionsL1, so the earlier shuffle decides which
            // slot each answer starts in. More than eight choices would overrun the array.
            Entity choice = choiceEntities.get(i);
            choice.setProperty("layout_x", choicePositionsL1[i].x);
            choice.setProperty("layout_y", choicePositionsL1[i].y);
            answerZone.addChild(choice);
        }

        /* Add answer */
        for (int i = 0; i < placedEntities.size(); i++) {
            // The fixed containers are added after the draggable choices.
            answerZone.addChild(placedEntities.get(i));
        }
        template.dragPanel.setGravity(17);
        
        /* Map setup */
        template.validation.setEntityContainerMap(answerMapContainer);
        // The left icon id is passed first, then the right.
        template.view.setIconNames(new ArrayList<String>(Arrays.asList(leftIcon.getId(), rightIcon.getId())));
        
        template.view.setEnabled(false);
        
        return template;
    }
}
