/*
 * Builds a jigsaw question: two animals are drawn from animalNames, each split into four pieces,
 * and the eight pieces start scattered on a grid, to be dragged onto two backgrounds.
 * generateParams serializes the two animal indices to JSON. applyParams turns them into piece
 * assets and calls setupStaticQon. createTemplate reads firstPieces and secondPieces, so it
 * depends on applyParams having run. Every position is precomputed in the constructor as an offset
 * from one base point and applied in an AbsoluteLayout through the layout_x and layout_y
 * properties; collectEntityIds groups pieces and target spots by animal.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragJigsawGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragJigsawTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dragging two 2*2 jigsaw animal pictures.
 */
public class Animal006 extends DragJigsawGenerator {

    /**
     * JSON payload: first and second are indices into animalNames.
     */
    public static class Animal006Data {
        IntPair assetsNo;
    }

    private List<Asset> firstPieces;
    private List<Asset> secondPieces;
    private Asset jigsawAsset = new Asset(getGeneratorName(), "jigsaw");

    /**
     * generateParams samples from indices over this array, so its length bounds the choice.
     */
    private final String[] animalNames = {"elephant", "tiger", "alligator", "camel", "chicken", "lion", "shark", "zebra"};

    /**
     * Size of the placeholder that reserves space in the drag panel for the absolutely positioned
     * puzzle.
     */
    private int panelWidth = 874;
    private int panelHeight = 548;

    /**
     * Offset of the first background: (191,107) minus the base (191,107), which is (0,0).
     */
    private final Vector2 originOffset;
    /**
     * Offset of the second background: (191,394) − (191,107) = (0,287), directly below the first.
     */
    private final Vector2 lowerOffset;
    /**
     * Nine start spots for the shuffled pieces, in a 3-by-3 grid to the right of the backgrounds.
     */
    private final Vector2[] slotPositions;
    /**
     * Correct spots for the first animal's four pieces, in a 2-by-2 grid with 130 spacing.
     */
    private final Vector2[] upperSlots;
    /**
     * Correct spots for the second animal's pieces: the upper grid moved down by 287.
     */
    private final Vector2[] lowerSlots;

    public Animal006(){
        // 基准位置
        Vector2 first = new Vector2(191, 107);
        // 第一张背景的位置
        Vector2 second = new Vector2(191, 107);
        // 第二张背景的位置
        Vector2 three = new Vector2(191, 394);
        // 1-4拖动位置
        Vector2[] dragOne = {
                new Vector2(191, 107),
                new Vector2(321, 107),
                new Vector2(191, 237),
                new Vector2(321, 237)
        };
        // 5-8拖动位置
        Vector2[] dragTwo = {
                new Vector2(191, 394),
                new Vector2(321, 394),
                new Vector2(191, 524),
                new Vector2(321, 524)
        };
        // 位置目标点
        Vector2[] layPos = {
                new Vector2(552, 137),
                new Vector2(741, 137),
                new Vector2(930, 137),
                new Vector2(552, 311),
                new Vector2(741, 311),
                new Vector2(930, 311),
                new Vector2(552, 489),
                new Vector2(741, 489),
                new Vector2(930, 489)
        };
        // Every stored point is an absolute coordinate minus the base point first, so all layout_x
        // and layout_y values are relative to that base.
        originOffset = second.cpy().sub(first.cpy());
        lowerOffset = three.cpy().sub(first.cpy());

        slotPositions = new Vector2[9];
        for (int index = 0; index < slotPositions.length; index++) {
            // Example: slot 0 is (552,137) − (191,107) = (361,30), and slot 8 is (930,489) −
            // (191,107) = (739,382).
            slotPositions[index] = layPos[index].cpy().sub(first.cpy());
        }

        upperSlots = new Vector2[4];
        for (int index = 0; index < upperSlots.length; index++) {
            // Gives (0,0), (130,0), (0,130) and (130,130).
            upperSlots[index] = dragOne[index].cpy().sub(first.cpy());
        }

        lowerSlots = new Vector2[4];
        for (int index = 0; index < lowerSlots.length; index++) {
            // Gives (0,287), (130,287), (0,417) and (130,417).
            lowerSlots[index] = dragTwo[index].cpy().sub(first.cpy());
        }
    }

    /**
     * 初始化资源id
     *
     * @param entities 拼图的每组实体列表
     * @return 实体列表对应的id
     */
    private String[][] collectEntityIds(List<? extends Entity>... entities) {
        // One row per list argument, in argument order, and row i holds the ids of list i in its
        // element order; two lists of four give a 2-by-4 array.
        String resultIds[][] = new String[entities.length][];
        for (int i = 0; i < entities.length; i++) {
            List<? extends Entity> entityList = entities[i];
            resultIds[i] = new String[entityList.size()];
            for (int j = 0; j < entityList.size(); j++) {
                resultIds[i][j] = entityList.get(j).getId();
            }
        }
        return resultIds;
    }

    @Override
    public String generateParams(String qonUuid) {
        ArgumentChecker.check(qonUuid);
        // ListUtil.sample draws two indices from this range, and IntPair takes them as first and
        // second.
        List<Integer> ids = ListUtil.range(0, animalNames.length);

        // 每局随机两种动物
        IntPair assets = new IntPair(ListUtil.sample(ids, 2));

        Animal006Data data = new Animal006Data();
        data.assetsNo = assets;
        Json temp = new Json();
        return temp.toJson(data, Animal006Data.class);
    }

    @Override
    public void applyParams(String params) {
        Json temp = new Json();
        Animal006Data data = temp.fromJson(Animal006Data.class, params);
        IntPair assetsNo = data.assetsNo;

        String generatorName = getGeneratorName();

        // createTemplate reads indices 0 to 3 of both lists through the four-slot loops, so each
        // list must hold at least four assets.
        firstPieces = Arrays.asList(AssetArrays.buildNumberedAssets(generatorName, animalNames[assetsNo.first] + "_%d",
                        1, 4, true));
        secondPieces = Arrays.asList(AssetArrays.buildNumberedAssets(generatorName, animalNames[assetsNo.second] + "_%d",
                1, 4, true));

        // 初始化动态试题生成模板
        setupStaticQon();
    }

    @Override
    public DragJigsawTemplate createTemplate() {
        final DragJigsawTemplate qon = new DragJigsawTemplate(qonFactory);

        qon.setDescriptionWithLimit(getQonKey(), 30);

        // Both backgrounds use the same jigsaw texture; only their offsets differ.
        Entity firstBg = qonFactory.createSpriteFromTexture(jigsawAsset.texture);
        firstBg.setProperty("layout_x", Float.valueOf(originOffset.x));
        firstBg.setProperty("layout_y", Float.valueOf(originOffset.y));

        Entity secondBg = qonFactory.createSpriteFromTexture(jigsawAsset.texture);
        secondBg.setProperty("layout_x", Float.valueOf(lowerOffset.x));
        secondBg.setProperty("layout_y", Float.valueOf(lowerOffset.y));
        // 全部拼片实体
        List<Entity> puzzleEntityAnswer = new ArrayList<>();
        // 打乱后的拼片实体
        List<Entity> arrangedPuzzleEntities;
        // 匹配到第一个背景的拼片
        List<Entity> entityListOne = new ArrayList<>();
        // 匹配到第二个背景的拼片
        List<Entity> entityListTwo = new ArrayList<>();
        {// 选项
            // puzzleEntityAnswer ends up with the first animal's pieces at 0..3 and the second
            // animal's at 4..7; entityListOne and entityListTwo hold the same objects, split by
            // animal.
            for (int i = 0; i < firstPieces.size(); i++) {
                Entity entity = qonFactory.createSpriteFromTexture(firstPieces.get(i).texture);
                entity.setLayoutGravity(17);
                puzzleEntityAnswer.add(entity);
                entityListOne.add(entity);
            }

            for (int i = 0; i < secondPieces.size(); i++) {
                Entity entity = qonFactory.createSpriteFromTexture(secondPieces.get(i).texture);
                entity.setLayoutGravity(17);
                puzzleEntityAnswer.add(entity);
                entityListTwo.add(entity);
            }

            // Eight shuffled indices, one per piece; the shuffle only changes where each piece
            // starts.
            List<Integer> arrange = ListUtil.range(0, 8);
            ArrayUtil.shuffle(arrange);
            arrangedPuzzleEntities = ListUtil.reorder(puzzleEntityAnswer, arrange);
        }

        // 拼片目标区域实体
        List<Entity> puzzleEntityArea = new ArrayList<>();
        // 拼片正确位置实体的列表
        List<Entity> posOneEntity = new ArrayList<>();
        // posOneEntity and posTwoEntity split the target spots by background; at the end they
        // become destination id groups, row 0 and row 1, matching the piece groups from
        // entityListOne and entityListTwo.
        List<Entity> posTwoEntity = new ArrayList<>();
        {// 背景上的目标位置
            for (int i = 0; i < upperSlots.length; i++) {
                // Target spots are separate sprites with the piece textures; spot i uses
                // firstPieces[i], so it matches piece i of the first animal.
                Entity entity = qonFactory.createSpriteFromTexture(firstPieces.get(i).texture);
                entity.setLayoutGravity(17);
                entity.setVisibility(1);
                entity.setProperty("layout_x", Float.valueOf(upperSlots[i].x));
                entity.setProperty("layout_y", Float.valueOf(upperSlots[i].y));

                puzzleEntityArea.add(entity);
                posOneEntity.add(entity);
            }

            for (int i = 0; i < lowerSlots.length; i++) {
                Entity entity = qonFactory.createSpriteFromTexture(secondPieces.get(i).texture);
                entity.setLayoutGravity(17);
                entity.setVisibility(1);
                entity.setProperty("layout_x", Float.valueOf(lowerSlots[i].x));
                entity.setProperty("layout_y", Float.valueOf(lowerSlots[i].y));

                puzzleEntityArea.add(entity);
                posTwoEntity.add(entity);
            }
        }

        // 初始化拖拽组件数据的ID
        qon.setJigsawData(puzzleEntityAnswer, puzzleEntityArea, arrangedPuzzleEntities,
                collectEntityIds(entityListOne, entityListTwo));

        {// 操作栏
            // The placeholder of panelWidth by panelHeight gives the drag panel its size; the
            // AbsoluteLayout added after it holds the positioned backgrounds, pieces and spots.
            Entity dragPanel = qonFactory.createPlaceholder();
            dragPanel.setWidth(panelWidth);
            dragPanel.setHeight(panelHeight);
            qon.dragPanel.addChild(dragPanel);

            AbsoluteLayout puzzleLayout = new AbsoluteLayout();
            qon.dragPanel.addChild(puzzleLayout);

            // 拼图背景
            puzzleLayout.addChild(firstBg);
            puzzleLayout.addChild(secondBg);

            {// 拼片
                for (int i = 0; i < arrangedPuzzleEntities.size(); i++) {
                    Entity entity = arrangedPuzzleEntities.get(i);
                    // Arranged piece i starts at slotPositions[i]; for example, the piece in
                    // shuffled position 3 starts at (552,311) − (191,107) = (361,204).
                    entity.setProperty("layout_x", Float.valueOf(slotPositions[i].x));
                    entity.setProperty("layout_y", Float.valueOf(slotPositions[i].y));
                    puzzleLayout.addChild(entity);
                }
            }

            {// 拼片的正确区域
                for (int i = 0; i < puzzleEntityArea.size(); i++) {
                    Entity entity = puzzleEntityArea.get(i);
                    puzzleLayout.addChild(entity);
                }
            }
        }
        qon.dragPanel.setLayoutGravity(17);

        // 答案区域的实体Id
        qon.view.setDestGroupNames(collectEntityIds(posOneEntity, posTwoEntity));
        return qon;
    }
}
