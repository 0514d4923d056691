/*
 * Builds a drag-and-drop puzzle on a 3x3 grid in which each row and each column holds each of
 * three shapes once. generateParams picks a shape shuffle, one of two grid patterns and five
 * hidden cells, then serializes them. applyParams restores these into orderedShapes, panelOrder
 * and missingIndices, which every builder below reads. createTemplate makes one shape piece per
 * hidden cell, fills the grid with fixed shapes and drop targets, and gives the template every
 * accepted piece-to-target assignment.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;
import app.layout.LayoutUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 填写下图中遗失的图形
 */
public class Shape016 extends DragMatchGenerator {

    /**
     * JSON payload from generateParams to applyParams. panelOrder holds a 1-based shape number per
     * cell, and missing holds the hidden cell indices in ascending order.
     */
    public static class Shape016Data {
        List<Integer> shapeOrder;
        List<Integer> panelOrder;
        List<Integer> missing;
    }

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset boxAsset = new Asset(getGeneratorName(), "box");
    private final Asset exampleAsset = new Asset(getGeneratorName(), "example");

    private final Asset shapePanelAsset = new Asset(getGeneratorName(), "shape_panel");

    /**
     * The three shape pictures in fixed order; applyParams reorders them into orderedShapes, so a
     * panel value v shows orderedShapes.get(v - 1).
     */
    private Asset [] shapeAssets = new Asset[3];

    private List<Asset> orderedShapes;
    private List<Integer> panelOrder;
    private List<Integer> missingIndices;

    public Shape016(){
        for (int i=0;i<3;i++){
            shapeAssets[i] = new Asset(getGeneratorName(),"shape"+ (i + 1));
        }
    }

    // 3x3 网格：缺失的位置放拖放目标，其余位置放示例图形
    private List<Entity> buildDestEntities(Entity[] destEntitySet) {
        List<Entity> entities = new ArrayList<Entity>();
        for(int i=0;i<9;i++){
            // Because missingIndices is ascending, indexOf gives the cell's rank among the hidden
            // cells. The k-th hidden cell in reading order therefore gets destEntitySet[k]; for
            // example, missing [1,3,4,6,8] puts destEntitySet[2] in cell 4.
            if(missingIndices.contains(i)){
                entities.add(destEntitySet[missingIndices.indexOf(i)]);
            }else{
                FrameLayout top = new FrameLayout();
                top.setLayoutGravity(17);

                Entity base = qonFactory.createSpriteFromTexture(exampleAsset.atlas);
                base.setLayoutGravity(17);
                top.addChild(base);

                // Panel values run from 1 to 3, hence the minus one. With pattern1, cell 5 holds 2
                // and shows orderedShapes.get(1).
                Entity shape = qonFactory.createSpriteFromTexture(orderedShapes.get(panelOrder.get(i) -1).atlas);
                shape.setLayoutGravity(17);
                top.addChild(shape);
                entities.add(top);

            }
        }

        return entities;
    }

    /**
     * Makes one shape-panel sprite per hidden cell, each with zOrder 1; these become the
     * srcEntities list in createTemplate.
     */
    private List<SpriteEntity> createDragEntities(){
        List dragEntities = new ArrayList();
        for (int i=0;i<missingIndices.size();i++){
            Entity entity = qonFactory.createSpriteFromTexture(shapePanelAsset.atlas);
            entity.setLayoutGravity(17);
            entity.setZOrder(1);
            dragEntities.add(entity);
        }
        return dragEntities;
    }

    /**
     * Builds the shape pieces for the hidden cells in ascending cell order, the same order
     * buildDestEntities walks. Each piece stacks the panel background and its shape, gets a random
     * UUID id, and keeps its panel value as user data, which buildMatchMaps groups on. For
     * example, pattern1 with missing [0,2,4,6,8] gives values 1,3,1,2,1.
     */
    private List<FrameLayout> createSourceLayouts(){
        List<Asset> shapeOrder = new ArrayList<Asset>();
        List<Integer> picOrder = new ArrayList<Integer>();
        for(int i=0;i<9;i++) {
            if(missingIndices.contains(i)){
                shapeOrder.add(orderedShapes.get(panelOrder.get(i)-1));
                picOrder.add(panelOrder.get(i));
            }
        }
        List<FrameLayout> result = new ArrayList<FrameLayout>();
        for (int i =0;i<shapeOrder.size();i++){
            FrameLayout top = new FrameLayout();
            top.setId(UUID.randomUUID().toString());
            top.setLayoutGravity(17);
            Entity base = qonFactory.createSpriteFromTexture(shapePanelAsset.atlas);
            base.setLayoutGravity(17);
            top.addChild(base);
            Entity shape = qonFactory.createSpriteFromTexture(shapeOrder.get(i).atlas);
            shape.setLayoutGravity(17);
            top.addChild(shape);
            top.setUserData(picOrder.get(i));
            result.add(top);
        }
        return result;
    }


    @Override
    public String generateParams(String request) {
        ArgumentChecker.check(request);
        // 随机地生成数组
        List<Integer> shapeOrder = ListUtil.range(0, 3);
        ArrayUtil.shuffle(shapeOrder);

        // 核心数组
        int [] pattern1 = {1,2,3,3,1,2,2,3,1};
        int [] pattern2 = {1,2,3,2,3,1,3,1,2};

        List<Integer> panelOrder;
        if(ArrayUtil.randomBoolean()){
            panelOrder = new ArrayList<Integer>(Arrays.asList(ArrayUtil.box(pattern1)));
        }else{
            panelOrder = new ArrayList<Integer>(Arrays.asList(ArrayUtil.box(pattern2)));
        }

        List<Integer> panelIndicesList = ListUtil.range(0, 9);
        // Each pattern places each value in only three cells, so five distinct hidden cells always
        // cover at least two values; buildMatchMaps depends on this.
        List<Integer> missing = ListUtil.sample(panelIndicesList, 5);
        // Sorting keeps the hidden cells in reading order, which buildDestEntities and
        // createSourceLayouts both rely on to walk them in the same sequence.
        Collections.sort(missing);

        Shape016Data data = new Shape016Data();
        data.shapeOrder = shapeOrder;
        data.panelOrder = panelOrder;
        data.missing = missing;

        return new Json().toJson(data, Shape016Data.class);
    }

    @Override
    public void applyParams(String qonParameter) {
        Json json = new Json();
        Shape016Data data = json.fromJson(Shape016Data.class, qonParameter);
        List<Integer> shapeOrder = data.shapeOrder;
        this.panelOrder = data.panelOrder;
        this.missingIndices = data.missing;
        // Reorders the fixed shape assets by the stored permutation, so the same payload always
        // yields the same pictures.
        this.orderedShapes = ListUtil.reorder(Arrays.asList(shapeAssets), shapeOrder);
        setupStaticQon();
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
        template.setDescription(getQonKey());

        // The shape layouts go in as destEntities and the plain panel sprites as srcEntities.
        // dragPieces holds the same layouts in a shuffled order.
        List<FrameLayout> destEntities = createSourceLayouts();
        List<SpriteEntity> srcEntities = createDragEntities();
        List<Integer> indices = ListUtil.range(0, missingIndices.size());
        ArrayUtil.shuffle(indices); // 乱序

        List<FrameLayout> dragPieces = ListUtil.reorder(destEntities, indices);

        template.setMatchEntities(destEntities, srcEntities, dragPieces);
        HorizontalLayout middle = new HorizontalLayout();
        middle.setPadding(30.0f);
        template.dragPanel.addChild(middle);


        FrameLayout gridPart = new FrameLayout();
        gridPart.setLayoutGravity(1);
        middle.addChild(gridPart);

        Entity base = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        base.setLayoutGravity(17);
        gridPart.addChild(base);

        // The grid takes its drop targets from template.destEntitySet, so it is built only after
        // setMatchEntities has been called.
        List<Entity> topItems =  buildDestEntities(template.destEntitySet);
        LayoutUtil.alignEntitiesAt(3, 3, topItems);
        Entity topPart = qonFactory.layoutTable(topItems, 3);
        topPart.setLayoutGravity(17);
        gridPart.addChild(topPart);

        FrameLayout boxPart = new FrameLayout();
        boxPart.setLayoutGravity(17);
        boxPart.setMarginLeft(50.0f);
        middle.addChild(boxPart);

        Entity box = qonFactory.createSpriteFromTexture(boxAsset.atlas);
        box.setLayoutGravity(17);
        boxPart.addChild(box);

        // srcEntitySet is laid out two per row inside the box to the right of the grid.
        List<Entity> bottomPart = Arrays.asList(template.srcEntitySet);

        Entity bottom = qonFactory.layoutTable(bottomPart, 2);
        bottom.setLayoutGravity(17);
        boxPart.addChild(bottom);

        template.dragPanel.setLayoutGravity(17);


        // The accepted answers come from the same two lists passed to setMatchEntities, paired by
        // position.
        List<HashMap<String, String>> pairs = buildMatchMaps(destEntities, srcEntities);

        template.validation.setPairs(pairs);

        return template;
    }

    /**
     * Returns every accepted assignment as a name-to-name map. Pieces are grouped by shape value
     * because pieces with the same shape are interchangeable. Each group's pairings come from
     * buildPermutations, and the result is their Cartesian product, merged into one map per
     * combination.
     */
    private List<HashMap<String,String>> buildMatchMaps(List<FrameLayout> destEntities, List<SpriteEntity> srcEntities) {
        List<String> [] shapeGroups = new List[3];
        List<String> [] fileGroups = new List[3];
        for (int i=0;i<3;i++){
            shapeGroups[i] = new ArrayList<String>();
            fileGroups[i] = new ArrayList<String>();
        }

        for (int i=0;i<destEntities.size();i++){
            // getUserData holds the 1-based panel value set in createSourceLayouts, so index runs
            // from 0 to 2. The name at position i in destEntities is paired with the name at
            // position i in srcEntities.
            int index = (int) destEntities.get(i).getUserData() - 1;
            shapeGroups[index].add(destEntities.get(i).getName());
            fileGroups[index].add(srcEntities.get(i).getName());
        }

        List<List<HashMap<String,String>>> maps = new ArrayList<List<HashMap<String, String>>>();
        for(int i=0;i<3;i++){
            maps.add(buildPermutations(shapeGroups[i],fileGroups[i]));
        }

        // Sorting largest first moves a group with no hidden cells, which has an empty list, to
        // the last slot, and the loop below handles that case. An empty list at slot 0 or 1 would
        // yield no result at all. For example, groups of 3, 2 and 0 pieces give 6 times 2 = 12
        // maps, and groups of 2, 2 and 1 give 4.
        Collections.sort(maps, new Comparator<List<HashMap<String, String>>>() {
            @Override
            public int compare(List<HashMap<String, String>> o1, List<HashMap<String, String>> o2) {
                if(o1.size()>o2.size()) return -1;
                if(o1.size()<o2.size()) return 1;
                return 0;
            }
        });
        List<HashMap<String,String>> result = new ArrayList<HashMap<String, String>>();
        for(int i=0;i<maps.get(0).size();i++){
            HashMap<String,String> m1 = new HashMap<String, String>();
            m1.putAll(maps.get(0).get(i));
            for(int j=0;j<maps.get(1).size();j++){
                HashMap<String,String> m2 = new HashMap<String, String>();
                m2.putAll(m1);
                m2.putAll(maps.get(1).get(j));
                // Only two values are hidden here, so the merged two-group map is already
                // complete.
                if(maps.get(2).size()==0){
                    result.add(m2);
                }else{
                    for(int k=0;k<maps.get(2).size();k++){
                        HashMap<String,String> m3 = new HashMap<String, String>();
                        m3.putAll(m2);
                        m3.putAll(maps.get(2).get(k));
                        result.add(m3);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Lists every one-to-one pairing between a group's shapeGroup names (keys) and fileGroup names
     * (values). Each pattern row is a sequence of 1-based (key, value) index pairs; for example,
     * {1,3,2,1,3,2} maps key 1 to value 3, key 2 to value 1 and key 3 to value 2. Three names give
     * six rows, two give two and one gives one; any other size leaves patterns empty and returns
     * an empty list.
     */
    private List<HashMap<String,String>> buildPermutations(List<String> shapeGroup, List<String> fileGroup) {

        List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        int [][] patterns = new int[0][];
        switch (shapeGroup.size()) {
            case 3:
                patterns = new int[][]{{1,1,2,2,3,3},{1,1,2,3,3,2},{1,2,2,1,3,3},{1,2,2,3,3,1},{1,3,2,1,3,2},{1,3,2,2,3,1}};
                break;
            case 2:
                patterns = new int[][]{{1,1,2,2},{1,2,2,1}};
                break;
            case 1:
                patterns = new int[][]{{1,1}};
                break;
        }
        for (int i=0;i<patterns.length;i++) {
            HashMap<String, String> m = new HashMap<String, String>();
            for (int j = 0; j < shapeGroup.size(); j++) {
                m.put(shapeGroup.get(patterns[i][j * 2] - 1), fileGroup.get(patterns[i][j * 2 + 1] - 1));
            }
            result.add(m);
        }
        return result;
    }

}
