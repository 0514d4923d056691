/*
 * Builds a three-pair line-matching exercise from twelve numbered image pairs. generateParams
 * samples three pair numbers and two separate display orders and saves them as JSON; applyParams
 * only restores these lists. createTemplate loads the left_N and right_N images, gives each a
 * placeholder line end, and reorders the two columns for display. Pairs are tied by list index, so
 * reordering the columns changes where items appear but not which left item matches which right
 * item.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.zhgroup;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Match Line 练习
 *
 */
public class Zhgroup001 extends MatchLineGenerator {
    
    /**
     * Display orders applied to the left and right layout lists in createTemplate.
     */
    private List<Integer> leftOrder;
    private List<Integer> rightOrder;
    /**
     * Pair numbers from 1 to assetCount; each one selects the left_N and right_N images and the
     * label resource.
     */
    private List<Integer> assetsNo;
    
    private final int assetCount = 12;
    private final int choiceCount = 3;
    

    private final int assetSpacing = 40;
    
    /**
     * srcOrder is applied to the left column and destOrder to the right column.
     */
    public static class MatchSaveData {
        List<Integer> assetsNo;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }
    
    /**
     * Maps a pair number to its label resource by position: 1 gives ZHGROUP001_LEFT_1 and 12 gives
     * ZHGROUP001_LEFT_12. A value of 0 or above 12 throws ArrayIndexOutOfBoundsException.
     */
    private static Resource getRightAsset(int no) {
        return new Resource[]{
                WordLexicon.ZHGROUP001_LEFT_1, WordLexicon.ZHGROUP001_LEFT_2, WordLexicon.ZHGROUP001_LEFT_3,
                WordLexicon.ZHGROUP001_LEFT_4, WordLexicon.ZHGROUP001_LEFT_5, WordLexicon.ZHGROUP001_LEFT_6,
                WordLexicon.ZHGROUP001_LEFT_7, WordLexicon.ZHGROUP001_LEFT_8, WordLexicon.ZHGROUP001_LEFT_9,
                WordLexicon.ZHGROUP001_LEFT_10, WordLexicon.ZHGROUP001_LEFT_11, WordLexicon.ZHGROUP001_LEFT_12
        }[no - 1];
    }
    
    @Override
    public String generateParams(String param) {
        
        List<Integer> with = ListUtil.range(0, 3);
        List<Integer> leftArr = new ArrayList<Integer>();
        leftArr.addAll(with);
        Collections.copy(leftArr, with);
        // leftArr starts as the values of range(0, 3) and is shuffled into a random display order.
        ArrayUtil.shuffle(leftArr);
        
        List<Integer> rightArr = new ArrayList<Integer>();
        rightArr.addAll(leftArr);
        Collections.copy(rightArr, leftArr);
        // rightArr is shuffled separately, so the two columns can come out in different orders.
        ArrayUtil.shuffle(rightArr);
        
        // Pair numbers are drawn from 1 to assetCount, choiceCount of them, and shuffled.
        List<Integer> assets = new ArrayList<Integer>(ListUtil.sample(
                ListUtil.range(1, assetCount, true), choiceCount));
        ArrayUtil.shuffle(assets);
        
        MatchSaveData saveData = new MatchSaveData();
        saveData.srcOrder = leftArr;
        saveData.destOrder = rightArr;
        saveData.assetsNo = assets;
        
        return new Json().toJson(saveData, MatchSaveData.class);
    }
    
    @Override
    public void applyParams(String json) {
        Json jsonReader = new Json();
        MatchSaveData saveData = jsonReader.fromJson(
                MatchSaveData.class, json);
        
        leftOrder = saveData.srcOrder;
        rightOrder = saveData.destOrder;
        assetsNo = saveData.assetsNo;

        setupStaticQon();
    }
    
    @Override
    public MatchLineTemplate createTemplate() {
        MatchLineTemplate template = new MatchLineTemplate(qonFactory,
                choiceCount, 2);
        
        /* Set description */
        template.setDescription(getQonKey());
        
        // add match pair
        List<Entity> leftPairs = new ArrayList<Entity>();
        List<Entity> rightPairs = new ArrayList<Entity>();
        List<Entity> leftAssets = new ArrayList<Entity>();
        List<Entity> rightAssets = new ArrayList<Entity>();
        String generatorName = getGeneratorName();
        
        // Entries i of leftAssets and rightAssets both come from assetsNo.get(i), which is what
        // makes index i a matching pair. Only the left image gets a label.
        for (int i = 0; i < choiceCount; i++) {
            Asset asset = new Asset(generatorName, "left_" + assetsNo.get(i));
            Entity entity = qonFactory.createSpriteFromTexture(asset.texture);
            putEntityLabel(entity, getRightAsset(assetsNo.get(i)));
            entity.setGravity(17);
            leftAssets.add(entity);
            
            Asset asset2 = new Asset(generatorName, "right_" + assetsNo.get(i));
            Entity entity2 = qonFactory.createSpriteFromTexture(asset2.texture );
            entity2.setGravity(17);
            rightAssets.add(entity2);
        }
        
        Map<String, String> viewMap = new HashMap<String, String>();
        
        List<Entity> leftLayouts = new ArrayList<Entity>();
        for (int i = 0; i < leftAssets.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            layout.setMarginLeft(20.0f);
            leftLayouts.add(layout);
            
            // The left layout holds the image and then the placeholder; the placeholder, not the
            // image, goes into leftPairs as the line end.
            layout.addChild(leftAssets.get(i));
            Entity line = qonFactory.createPlaceholder();
            line.setGravity(17);
            layout.addChild(line);
            leftPairs.add(line);
            
            // viewMap records, for each line-end id, the layout that holds it.
            viewMap.put(line.getId(), layout.getId());
        }
        
        List<Entity> rightLayouts = new ArrayList<Entity>();
        for (int i = 0; i < rightAssets.size(); i++) {
            HorizontalLayout layout = new HorizontalLayout();
            layout.setGravity(17);
            layout.setMarginLeft(20.0f);
            rightLayouts.add(layout);
            
            // The right layout puts the placeholder before the image, the reverse of the left
            // side.
            Entity line = qonFactory.createPlaceholder();
            line.setGravity(17);
            layout.addChild(line);
            
            layout.addChild(rightAssets.get(i));
            rightPairs.add(line);
            
            viewMap.put(line.getId(), layout.getId());
        }
        
        // set layouts
        template.setMatchPairs(leftPairs, rightPairs);
        // setMatchPairs receives the lists in creation order, so pairs stay matched by index; only
        // the panels get the reordered layouts.
        template.addAllToSrcPanel(ListUtil.reorder(leftLayouts, leftOrder));
        template.addAllToDstPanel(ListUtil.reorder(rightLayouts, rightOrder));
        ((MatchLineLayout)template.view).setViewMap(viewMap);

        template.matchPanel.setGravity(17);
        // Bottom margin on the destination column only.
        template.dstPanel.setMarginBottom(80.0f);
        
        return template;
    }
}
