/*
 * Builds a find-the-odd-one question of three groups shown as rows of four pictures. Each row has
 * three pictures of one kind from a category pair (cold/hot, wood/nonwood, metal/nonmetal) and one
 * picture of the partner kind, which is the answer. generateParams encodes the chosen pictures as
 * a kind-by-picture matrix of 0 and 1 in JSON, and applyParams stores it and calls setupStaticQon.
 * createTemplate turns the matrix into rows of sprites, records each row's lone picture as
 * correct, shuffles within rows and places the rows on a fixed grid.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 材料找不同
 * @模块 生成器
 */
public class Material020 extends PickDiffGenerator {
    
    /**
     * 选项的位置总数
     */
    private final int columnCount = 4, rowCount = 3, itemsPerGroup = 3, kindCount = 6;
    
    /**
     * 资源
     */
    private Asset[][] assetGrid = new Asset[kindCount][rowCount];
    private Asset panelAsset = new Asset(getGeneratorName(), "panel");
    
    /**
     * 题目提示
     */
    private String prompt = "在每组中圈出不同的";
    
    /**
     * 摆放位置
     */
    private Vector2[][] positions = new Vector2[columnCount][rowCount];
    
    {
        // Grid offsets are taken from this point. Columns fall at x = 35, 219, 403 and 587 (for
        // example, 251 + 184 - 216 = 219), and rows fall at y = 4, 190 and 376.
        Vector2 centerPoint = new Vector2(216, 112);
        float[] positionX = new float[columnCount];
        float[] positionY = new float[rowCount];
        
        for (int x = 0; x < columnCount; x++) {
            positionX[x] = 251 + 184 * x;
        }
        
        for (int y = 0; y < rowCount; y++) {
            positionY[y] = 116 + 186 * y;
        }
        
        for (int x = 0; x < columnCount; x++) {
            for (int y = 0; y < rowCount; y++) {
                // positions is indexed [column][row], the reverse of the [row][column] option
                // arrays in createTemplate.
                positions[x][y] = new Vector2(positionX[x] - centerPoint.x, positionY[y] - centerPoint.y);
            }
        }
        
        // 资源
        String[] categoryNames = new String[]{"cold", "hot", "wood", "nonwood", "metal", "nonmetal"};
        
        // 设置assets
        String cg = getGeneratorName();
        // Row i of assetGrid is category i, and assets are named like "cold/1". The inner loop
        // runs itemsPerGroup times, which equals rowCount, the second dimension of the array.
        for (int i = 0; i < kindCount; i++) {
            for (int j = 0; j < itemsPerGroup; j++) {
                assetGrid[i][j] = new Asset(cg, categoryNames[i] + "/" + (j + 1));
            }
        }
    }
    
    /**
     * assetsNumbers[kind][picture] is 1 when that picture appears in the question. applyParams
     * sets it from the JSON.
     */
    private int[][] assetsNumbers;
    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        int[][] assetsNumbers = new int[kindCount][itemsPerGroup];

        for (int i = 0; i < kindCount; i++) {
            for (int j = 0; j < itemsPerGroup; j++) {
                assetsNumbers[i][j] = 0;
            }
        }

        // 两两种类成一组，留下一个异类，其他的选中
        List<Integer> list = ListUtil.range(0, itemsPerGroup);
        // Here rowCount also counts the groups. Because rowCount is 3, i * (rowCount - 1) equals
        // 2i, so group i uses kinds 2i and 2i + 1.
        for (int i = 0; i < rowCount; i++) {
            int differIndex = ArrayUtil.randomInt(itemsPerGroup - 1);
            int index = i * (rowCount - 1);
            
            // Only group 0 keeps the random differIndex. Later groups use 0, so their even kind
            // gets three pictures and their odd kind gets one.
            if (i > 0) {
                differIndex = 0;
            }
            
            // Worked case for group 0. With differIndex 1, differKindIndex is 0 and index becomes
            // 1, so hot gets all three pictures and cold gets one. With differIndex 0 the roles
            // swap.
            int differKindIndex = index + 1 - differIndex;
            
            // 相同
            index = i * (rowCount - 1) + differIndex; 
            // Sampling all itemsPerGroup indices flags every picture of the main kind. The single
            // sample flags one picture of the odd kind, which gives the four entries that fill a
            // row.
            List<Integer> sameTypes = ListUtil.sample(list, itemsPerGroup);
            // 不同
            List<Integer> differOneType = ListUtil.sample(list, 1);
            for (Integer item : sameTypes) {
                assetsNumbers[index][item] = 1;
            }
            
            for (Integer item : differOneType) {
                assetsNumbers[differKindIndex][item] = 1;
            }
        }

        Material020Config config = new Material020Config();
        config.assetsNo = assetsNumbers;
        return new Json().toJson(config, Material020Config.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Material020Config config = json.fromJson(Material020Config.class, params);
        this.assetsNumbers = config.assetsNo;  
        // No type is stored here; the matrix alone defines the question.
        setupStaticQon();
    }

    @Override
    public PickDiffTemplate createTemplate() {
        PickDiffTemplate template = new PickDiffTemplate(qonFactory);
        template.setDescription(getQonKey());


        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setGravity(17);
        template.contentPanel.addChild(layout);

        SpriteEntity panelEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
        layout.addChild(panelEntity);

        List<SpriteEntity> corrects = new ArrayList<SpriteEntity>();
        SpriteEntity[][] tempOptions = new SpriteEntity[rowCount][columnCount];
        int count = 0;
        int index = 0;
        // Kinds are walked in pairs. index restarts at each even kind, so both kinds of a pair
        // fill row i / 2 left to right, while count restarts for every kind.
        for (int i = 0; i < kindCount; i++) {
            if (i % 2 == 0) {
                index = 0;
            }
            count = 0;  // 记录选中的数量
            for (int j = 0; j < rowCount; j++) {
                if (assetsNumbers[i][j] == 1) {
                    SpriteEntity entity = qonFactory.createSpriteFromTexture(assetGrid[i][j].texture);
                    tempOptions[i / 2][index++] = entity;
                    count++;
                }

                // After a kind's last picture, a count of one marks it as the odd kind, and its
                // sprite is the last one written, at index - 1. Example: cold flags 0,1,0 put its
                // sprite at [0][0] and mark it correct, and then hot's three flags fill [0][1] to
                // [0][3].
                if (j == rowCount - 1 && count == 1) {
                    corrects.add(tempOptions[i / 2][index - 1]);
                }
            }
        }

        SpriteEntity[][] options = new SpriteEntity[rowCount][columnCount];
        List<SpriteEntity> subOptions;
        for (int x = 0; x < tempOptions.length; x++) {
            // Copying into a new ArrayList lets each row be shuffled without reordering
            // tempOptions. tempOptions is still passed to applyEntities below and holds the same
            // sprites.
            subOptions = new ArrayList<SpriteEntity>(Arrays.asList(tempOptions[x]));
            ArrayUtil.shuffle(subOptions);
            options[x] = subOptions.toArray(new SpriteEntity[0]);
        }

        int x, y;

        for (x = 0; x < rowCount; x++) {
            for (y = 0; y < columnCount; y++) {
                // Row x is a group and y is a column, so positions is read as [y][x]. A row with
                // fewer than four sprites would leave a null here, and calling setProperty on it
                // would throw.
                SpriteEntity item = options[x][y];
                item.setProperty("layout_x", positions[y][x].x);
                item.setProperty("layout_y", positions[y][x].y);
                layout.addChild(item);
            }
        }

        // 生成qon
        template.applyEntities(tempOptions, corrects);
        template.bindPickingPanel(layout);
        template.view.setFrameType(0);
        return template;
    }

    /**
     * Json writes and reads the matrix under the key assetsNo, so renaming this field breaks
     * params that were generated earlier.
     */
    public static class Material020Config {
        int[][] assetsNo;
    }
}
