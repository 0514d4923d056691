/*
 * Builds a drag question where three sign pictures are dragged onto grooves drawn over a panel
 * picture. generateParams picks one of two picture sets and a list of sign numbers, and saves both
 * as JSON. applyParams loads the sign and panel assets for that set and fills the coordinates for
 * its layout through setLayoutPositions. createTemplate reads those assets and coordinates, so it
 * needs applyParams to have run first. It places everything inside one absolute layout.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 把标志拖到面板上的凹槽中
 */
public class Transport009 extends DragMatchGenerator {

    // 标明数据
    public static class AssetSignData {

        /**
         * Picture-set number. It selects both the asset folder prefix and the coordinate layout.
         */
        int assetNo;
        /**
         * Sign numbers to load, in the order they are assigned to sign slots 0 to 2.
         */
        List<Integer> signs;
    }

    // 设置类型
    private final int gameType = 2;
    // 标明数量
    private final int signCount = 3;
    // 选择物个数
    private final int choiceCount = 3;
    // 左侧标明地点
    private Vector2[] srcPositions = new Vector2[choiceCount];
    // 右侧标志位置
    private Vector2[] destPositions = new Vector2[choiceCount];
    // 凹槽图片
    private final Asset grooveAsset = new Asset(getGeneratorName(), "groove");
    // 标明图片
    private Asset[] signAssets = new Asset[signCount];

    // 背景
    private Asset panelAsset;
    /**
     * Where the panel picture sits inside the absolute layout, relative to the anchor.
     */
    private Vector2 panelOffset;

    /**
     * Stores every coordinate relative to anchorCoord (186, 100). In set 1 the panel lands at (0,
     * 29), the first groove spot (303, 180) becomes (117, 80), and the first sign spot (886, 178)
     * becomes (700, 78). A number other than 1 or 2 sets nothing.
     */
    private void setLayoutPositions(int no) {
        if (no == 1) {
            Vector2 panelCoord = new Vector2(186, 129);
            Vector2 anchorCoord = new Vector2(186, 100);
            panelOffset = panelCoord.cpy().sub(anchorCoord.cpy());

            Vector2[] srcCoords = new Vector2[]{
                    new Vector2(303, 180),
                    new Vector2(186, 338),
                    new Vector2(494, 273)
            };
            for (int i = 0; i < choiceCount; i++) {
                srcPositions[i] = srcCoords[i].cpy().sub(anchorCoord.cpy());
            }

            Vector2[] destCoords = new Vector2[]{
                    new Vector2(886, 178),
                    new Vector2(886, 337),
                    new Vector2(886, 504)
            };
            for (int i = 0; i < choiceCount; i++) {
                destPositions[i] = destCoords[i].cpy().sub(anchorCoord.cpy());
            }
        } else if (no == 2) {
            Vector2 panelCoord = new Vector2(186, 129);
            Vector2 anchorCoord = new Vector2(186, 100);
            panelOffset = panelCoord.cpy().sub(anchorCoord.cpy());

            Vector2[] srcCoords = new Vector2[]{
                    new Vector2(188, 176),
                    new Vector2(234, 436),
                    new Vector2(563, 126)
            };
            for (int i = 0; i < choiceCount; i++) {
                srcPositions[i] = srcCoords[i].cpy().sub(anchorCoord.cpy());
            }

            Vector2[] destCoords = new Vector2[]{
                    new Vector2(886, 178),
                    new Vector2(886, 337),
                    new Vector2(886, 504)
            };
            for (int i = 0; i < choiceCount; i++) {
                destPositions[i] = destCoords[i].cpy().sub(anchorCoord.cpy());
            }
        }
    }

    // 初始化参数
    @Override
    public String generateParams(String config) {
        // 图片组编号
        int assetNo = ArrayUtil.randomInt(2) + 1;

        // 生成目标物
        List<Integer> indice = ListUtil.range(1, signCount, true);
        indice = ListUtil.sample(indice, choiceCount);

        AssetSignData assetSignData = new AssetSignData();
        assetSignData.signs = indice;
        assetSignData.assetNo = assetNo;

        Json json = new Json();

        return json.toJson(assetSignData, AssetSignData.class);
    }

    // 应用参数
    @Override
    public void applyParams(String params) {
        Json json = new Json();
        AssetSignData assetSignData = json.fromJson(AssetSignData.class, params);

        int no = assetSignData.assetNo;
        List<Integer> indice = assetSignData.signs;

        String gName = getGeneratorName();
        for (int i = 0; i < signCount; i++) {
            // Each path joins the set number and a drawn sign number; for example, set 2 with
            // signs [3, 1, 2] loads 2/sign3, 2/sign1 and 2/sign2. The list needs at least
            // signCount entries.
            signAssets[i] = new Asset(gName, no + "/sign" + indice.get(i));
        }
        // The panel picture comes from the same set folder as the signs.
        panelAsset = new Asset(gName, no + "/panel");
        // Coordinates must be filled here, because createTemplate reads srcPositions,
        // destPositions and panelOffset directly.
        setLayoutPositions(no);

        setupStaticQon(new Resource[]{});
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // 标志图片
        List<Entity> srcImageList = new ArrayList<>();
        for (int i = 0; i < signCount; i++) {
            Entity srcImage = qonFactory.createSpriteFromTexture(signAssets[i].texture);
            // Sign i is placed at destPositions[i], the fixed column at x 700 after the anchor
            // shift, while the grooves go to the scattered srcPositions.
            srcImage.setProperty("layout_x", destPositions[i].x);
            srcImage.setProperty("layout_y", destPositions[i].y);
            srcImageList.add(srcImage);
        }
        // 凹槽图片
        List<Entity> destImageList = new ArrayList<>();
        for (int i = 0; i < choiceCount; i++) {
            // Every groove uses the same texture; only its position differs.
            Entity srcImage = qonFactory.createSpriteFromTexture(grooveAsset.texture);
            srcImage.setProperty("layout_x", srcPositions[i].x);
            srcImage.setProperty("layout_y", srcPositions[i].y);
            destImageList.add(srcImage);
        }

        // 打乱顺序
        List<Integer> highIndice = ListUtil.range(0, 4);
        ArrayUtil.shuffle(highIndice);
        // 排序后的层级目标物
        List<Entity> destList = ListUtil.reorder(srcImageList, highIndice);

        // Both the sign list and the groove list are in build order here, so sign i and groove i
        // share a list index.
        template.setMatchEntities(srcImageList, destImageList, destList);

        ContainerEntity right = template.dragPanel;

        // 加入背景
        Entity background = qonFactory.createPlaceholder();
        // A fixed 811 by 502 placeholder is added to the drag panel ahead of the absolute layout.
        background.setWidth(811);
        background.setHeight(502);
        background.setGravity(17);
        right.addChild(background);

        // 绝对布局
        ContainerEntity allPanel = new AbsoluteLayout();
        right.addChild(allPanel);

        Entity panelImage = qonFactory.createSpriteFromTexture(panelAsset.texture);
        // Uses the offset from setLayoutPositions, which is (0, 29) in both sets.
        panelImage.setProperty("layout_x", panelOffset.x);
        panelImage.setProperty("layout_y", panelOffset.y);
        allPanel.addChild(panelImage);

        // 加入凹槽
        for (Entity sample : destImageList) {
            // Grooves are added after the panel picture and before the signs, giving the child
            // order panel, grooves, signs.
            allPanel.addChild(sample);
        }
        // 加入目标物
        for (Entity sample : srcImageList) {
            // Signs are added last, so they are the final children of the layout.
            allPanel.addChild(sample);
        }

        // 居中
        right.setGravity(17);
        return template;
    }
}
