/*
 * Builds a drag-and-sort question with a summer board and a winter board. Four summer pictures and
 * four winter pictures are mixed in a middle area, and each one is tagged with the board it
 * belongs on. generateParams picks the picture indices and writes them as JSON. applyParams reads
 * that JSON back into leftAssets and rightAssets, which createTemplate then lays out. Every
 * position is a fixed pixel coordinate that the constructor turns into an offset from one canvas
 * corner. applyParams must run before createTemplate, because the asset lists are unset until
 * then.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 季节分类拖放题
 */
public class Season013 extends DragClassifyGenerator {

    /**
     * JSON form of the chosen pictures: indices into summerAssets for the summer side and indices
     * into winterAssets for the winter side. libGDX Json writes it in generateParams and reads it
     * back in applyParams.
     */
    public static class Season013Data {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

    private final Asset summerPanel = new Asset(getGeneratorName(), "summer");
    private final Asset winterPanel = new Asset(getGeneratorName(), "winter");
    /**
     * Number of numbered pictures per season, and also the number of mixed positions.
     * createTemplate puts four summer plus four winter sources into these eight positions, so the
     * two counts must stay equal or the position lookup runs past the array.
     */
    private final int slotCount = 8;

    private Asset[] summerAssets, winterAssets;
    //  画布尺寸
    private int panelWidth, panelHeight;
    /**
     * Offsets from the canvas corner, computed once in the constructor and later written as
     * layout_x and layout_y inside an absolute layout.
     */
    private final Vector2 summerPanelPos, winterPanelPos;
    private final Vector2[] shuffledPositions;
    private final Vector2[] summerSlotPositions, winterSlotPositions;
    //  由参数决定的左右两组素材
    private List<Asset> leftAssets, rightAssets;

    public Season013() {

        summerAssets = new Asset[slotCount];
        winterAssets = new Asset[slotCount];

        String generatorName = getGeneratorName();
        for (int i = 0; i < slotCount; i++) {
            summerAssets[i] = new Asset(generatorName, "summer_" + (i + 1));
            winterAssets[i] = new Asset(generatorName, "winter_" + (i + 1));
        }

        // The summer board sits exactly at the canvas corner, so its offset is (0, 0); the winter
        // board becomes (845-91, 154-154) = (754, 0).
        final Vector2 canvasCornerPos = new Vector2(91, 154);
        final Vector2 summerPanelPixelPos = new Vector2(91, 154);
        final Vector2 winterPanelPixelPos = new Vector2(845, 154);
        panelWidth = 1022;
        panelHeight = 444;

        final Vector2[] summerSlotPixelPositions =
        {
                new Vector2(104, 156), new Vector2(237, 180),
                new Vector2(110, 278), new Vector2(236, 373)
        };
        final Vector2[] winterSlotPixelPositions =
        {
                new Vector2(922, 156), new Vector2(857, 288),
                new Vector2(989, 277), new Vector2(854, 447)
        };

        // Eight spots in the middle area for the shuffled draggable pictures; after the
        // subtraction below, the first becomes (422-91, 157-154) = (331, 3).
        final Vector2[] shuffleAssetPixelPositions =
        {
            new Vector2(422, 157), new Vector2(388, 300), new Vector2(549, 257), new Vector2(677, 172),
            new Vector2(694, 316), new Vector2(677, 474), new Vector2(531, 405), new Vector2(397, 474)
        };

        // cpy() leaves the pixel constants unchanged, because libGDX sub modifies the vector it is
        // called on and returns that same vector.
        summerPanelPos = summerPanelPixelPos.cpy().sub(canvasCornerPos.cpy());
        winterPanelPos = winterPanelPixelPos.cpy().sub(canvasCornerPos.cpy());

        shuffledPositions = new Vector2[slotCount];
        for (int i = 0; i < shuffledPositions.length; i++)
            shuffledPositions[i] = shuffleAssetPixelPositions[i].cpy().sub(canvasCornerPos.cpy());

        // Each board shows four fixed sample pictures; a summer slot at pixel (104, 156) ends up
        // at offset (13, 2).
        summerSlotPositions = new Vector2[4];
        for (int i = 0; i < summerSlotPositions.length; i++)
            summerSlotPositions[i] = summerSlotPixelPositions[i].cpy().sub(canvasCornerPos.cpy());

        winterSlotPositions = new Vector2[4];
        for (int i = 0; i < winterSlotPositions.length; i++)
            winterSlotPositions[i] = winterSlotPixelPositions[i].cpy().sub(canvasCornerPos.cpy());

    }

    @Override
    public String generateParams(String count) {

        // The count is only checked; the number of pictures is fixed at four per side.
        ArgumentChecker.check(count);

        // 为左右两边各随机选取四个图片序号
        List<Integer> shuffleIds = ListUtil.range(0, slotCount);
        // Left and right indices are drawn separately from the same 0..7 range because they index
        // two different arrays, so the same number may appear on both sides.
        List<Integer> leftIds = ListUtil.sample(shuffleIds, 4);
        List<Integer> rightIds = ListUtil.sample(shuffleIds, 4);

        Season013Data data = new Season013Data();
        data.leftAssetsNo = leftIds;
        data.rightAssetsNo = rightIds;

        return new Json().toJson(data, Season013Data.class);
    }

    @Override
    public void applyParams(String params) {

        Json json = new Json();
        // Any index outside 0..7 in the restored lists would make the array lookups below throw.
        Season013Data data = json.fromJson(Season013Data.class, params);

        List<Integer> leftAssetIds = data.leftAssetsNo;
        List<Integer> rightAssetIds = data.rightAssetsNo;

        leftAssets = new ArrayList<Asset>();
        leftAssets.addAll(leftAssetIds.stream().map(id -> summerAssets[id]).collect(Collectors.toList()));

        rightAssets = new ArrayList<Asset>();
        rightAssets.addAll(rightAssetIds.stream().map(id -> winterAssets[id]).collect(Collectors.toList()));

        setupStaticQon();
    }

    @Override
    public DragClassifyTemplate createTemplate() {

        DragClassifyTemplate t = new DragClassifyTemplate(qonFactory);
        t.setDescription(getQonKey());

        // 两个季节拖放分类

        Entity summerPanelEntity = qonFactory.createSpriteFromTexture(summerPanel.texture);
        summerPanelEntity.setProperty("layout_x", summerPanelPos.x);
        summerPanelEntity.setProperty("layout_y", summerPanelPos.y);

        Entity winterPanelEntity = qonFactory.createSpriteFromTexture(winterPanel.texture);
        winterPanelEntity.setProperty("layout_x", winterPanelPos.x);
        winterPanelEntity.setProperty("layout_y", winterPanelPos.y);

        //[1]----------------------------------------------------------------
        // 添加两边的素材

        Map<String, String> belongsToMap = new HashMap<>();
        Map<String, String> answerMap = new HashMap<>();

        // Each draggable picture records its target board in belongsToMap, keyed by entity id:
        // summer pictures map to the summer board and winter pictures to the winter board.
        List<Entity> leftMovesources = new ArrayList<>();
        for (int i = 0; i < leftAssets.size(); i++) {
            Entity eLeft = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
            // 17 表示居中
            eLeft.setGravity(17);
            leftMovesources.add(eLeft);
            belongsToMap.put(eLeft.getId(), summerPanelEntity.getId());
        }

        for (int i = 0; i < rightAssets.size(); i++) {
            Entity eRight = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
            eRight.setGravity(17);
            // Winter pictures are appended to the same list, so it holds the four summer pictures
            // first and then the four winter ones.
            leftMovesources.add(eRight);
            belongsToMap.put(eRight.getId(), winterPanelEntity.getId());
        }

        // The sources are reordered through a shuffled index list, so their display positions do
        // not reveal which side they belong to.
        List<Integer> covered = ListUtil.range(0, leftMovesources.size());
        ArrayUtil.shuffle(covered);
        List<Entity> shuffledSources = ListUtil.reorder(leftMovesources, covered);

        //[2]----------------------------------------------------------------
        // 添加两个面板上的示例素材

        List<Entity> slotEntities = new ArrayList<>();

        // The sample pictures always use the first four summer and winter assets, whatever indices
        // were sampled. They sit at the fixed board slots, and answerMap maps each one to its own
        // board's id.
        for (int i = 0; i < summerSlotPositions.length; i++) {
            Entity summerEntity = qonFactory.createSpriteFromTexture(summerAssets[i].texture);
            summerEntity.setGravity(17);
            summerEntity.setVisibility(1);

            summerEntity.setProperty("layout_x", summerSlotPositions[i].x);
            summerEntity.setProperty("layout_y", summerSlotPositions[i].y);
            slotEntities.add(summerEntity);

            answerMap.put(summerEntity.getId(), summerPanelEntity.getId());
        }

        for (int i = 0; i < winterSlotPositions.length; i++) {
            Entity winterEntity = qonFactory.createSpriteFromTexture(winterAssets[i].texture);
            winterEntity.setGravity(17);
            winterEntity.setVisibility(1);

            winterEntity.setProperty("layout_x", winterSlotPositions[i].x);
            winterEntity.setProperty("layout_y", winterSlotPositions[i].y);
            slotEntities.add(winterEntity);

            answerMap.put(winterEntity.getId(), winterPanelEntity.getId());

        }

        // 布置拖放分类
        t.setClassifyData(leftMovesources, slotEntities, shuffledSources, belongsToMap);

        // 整个图片所在
        Entity bi = qonFactory.createPlaceholder();
        // Placeholder sized to the canvas, 1022 by 444. It is added to the drag panel before the
        // absolute layout that holds the pictures.
        bi.setWidth(panelWidth);
        bi.setHeight(panelHeight);
        t.dragPanel.addChild(bi);

        // 该layout布置素材的绝对位置
        ContainerEntity al = new AbsoluteLayout();
        t.dragPanel.addChild(al);

        // The boards are added first, then the mixed pictures, then the sample slots.
        al.addChild(summerPanelEntity);
        al.addChild(winterPanelEntity);

        // The i-th shuffled source takes the i-th mixed position, so shuffledSources must not hold
        // more than eight entities.
        for (int i = 0; i < shuffledSources.size(); i++) {
            Entity e = shuffledSources.get(i);
            Vector2 p = shuffledPositions[i];
            e.setProperty("layout_x", p.x);
            e.setProperty("layout_y", p.y);

            al.addChild(e);

        }

        for (int i = 0; i < slotEntities.size(); i++) {
            al.addChild(slotEntities.get(i));
        }
        t.dragPanel.setGravity(17);

        // 在验证器中指定应该移动到哪个位置

        t.validation.setEntityContainerMap(answerMap);

        return t;
    }
}
