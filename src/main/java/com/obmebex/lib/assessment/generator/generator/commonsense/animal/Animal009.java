/*
 * Builds an animal-to-food line-matching question with three pairs drawn from ten numbered image
 * pairs. generateParams picks the asset numbers and two independent display orders at random and
 * serializes them with libGDX Json. applyParams parses such a string back into the fields and then
 * calls setupStaticQon. createTemplate reads those fields, so applyParams must have run first. It
 * turns them into sprites, marker placeholders and a MatchLineTemplate whose pairs are fixed
 * before the rows are reordered for display.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 常识测试广义问题 —— 动物与食物配对
 */
public class Animal009 extends MatchLineGenerator {
	
	/**
	 * Serialized form of one question; libGDX Json writes these fields under their field names, so
	 * renaming one changes the saved format.
	 */
	public static class SavedState {
		List<Integer> srcOrder;						// 保存上下两个配对列表的顺序
		List<Integer> destOrder;	
		/**
		 * Asset numbers counted from 1, matching the animal_N and food_N names; createTemplate
		 * subtracts 1 before indexing the arrays.
		 */
		List<Integer> assetsNo;
	}
	
	private final int itemCount = 10;				// 总数为 10 个
	private final int matchCount = 3;				// 从中随机选取 3 个出来测试
	
	// 选项设置
	private List<Integer> sourceOrder;				// 匹配对的上下顺序
	private List<Integer> destOrder;
	private List<Integer> assetIndex;				// 随机选取的图片编号
	
	private final Asset[] animalAssets;
	private final Asset[] foodAssets;
	
	public Animal009() {
		animalAssets = new Asset[itemCount];
		foodAssets = new Asset[itemCount];
		for(int i = 0; i < itemCount; i++){
			// Slot i holds the asset numbered i+1, so slot 0 is animal_1 and slot 9 is animal_10.
			animalAssets[i] = new Asset(getGeneratorName(), "animal_" + (i+1));	
			foodAssets[i] = new Asset(getGeneratorName(), "food_" + (i+1));
		}
	}
	
	@Override
	public String generateParams(String oldParams) {
		
		// The literal 3 here and the sample size of 3 below match matchCount; changing one without
		// the others leaves the orders and asset numbers out of step with the three rows
		// createTemplate builds.
		List<Integer> aSrc = ListUtil.range(0, 3);
		
		// 配对的两个列表的顺序
		List<Integer> srcOrder = new ArrayList<Integer>();
		srcOrder.addAll(aSrc);
		Collections.copy(srcOrder, aSrc);
		ArrayUtil.shuffle(srcOrder);
		
		List<Integer> destOrder = new ArrayList<Integer>();
		destOrder.addAll(srcOrder);
		Collections.copy(destOrder, srcOrder);
		// destOrder is shuffled on its own, so a pair's animal and food need not sit at the same
		// height in the two columns.
		ArrayUtil.shuffle(destOrder);
		
		// 随机选取的画面的索引
		List<Integer> assetList = new ArrayList<Integer>(ListUtil.sample(
				ListUtil.range(Integer.valueOf(1), Integer.valueOf(itemCount)), 3));
		// Position i in this list picks both the animal and the food of pair i, so this order
		// decides which images belong together, not where they are drawn.
		ArrayUtil.shuffle(assetList);	
		
		// 保存结果
		SavedState newParams = new SavedState();
		newParams.srcOrder = srcOrder;
		newParams.destOrder = destOrder;
		newParams.assetsNo = assetList;
		
		// 转换为字符串
		return new Json().toJson(newParams, SavedState.class);

	}

	@Override
	public void applyParams(String params) {
		// The parsed lists are stored as they are and read later by createTemplate.
		SavedState savedState = new Json().fromJson(SavedState.class, params);
		// 设置配对顺序
		sourceOrder = savedState.srcOrder;
		destOrder = savedState.destOrder;
		
		assetIndex = savedState.assetsNo;
		setupStaticQon();		
	}

	@Override
	public MatchLineTemplate createTemplate() {
		
		MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, 3, 2);
		matchLineTemplate.setDescription(getQonKey());
		
		
		List<Entity> matchSrc = new ArrayList<Entity>();
		List<Entity> matchDest = new ArrayList<Entity>();
		List<Entity> animalEntities = new ArrayList<Entity>();
		List<Entity> foodEntities = new ArrayList<Entity>();
				
		// Each pass uses one asset number for both sprites, so entry i of the two entity lists is
		// a correct pair; a stored number 4 gives index 3, which holds animal_4 and food_4.
		for(int i=0;i<matchCount;i++){
			
			// 动物选项
			animalEntities
				.add(qonFactory.createSpriteFromTexture(animalAssets[assetIndex.get(i)-1].texture));
			
			// 居中对齐
			animalEntities.get(i).setGravity(17);
			
			// 食物选项
			foodEntities.add(qonFactory
					.createSpriteFromTexture(foodAssets[assetIndex.get(i)-1].texture));
			
			foodEntities.get(i).setGravity(17);
		}

		// 标记与所在列表项的对应关系
		Map<String, String> matchViewMap = new HashMap<String, String>();
		// 创建左边列表项
		List<HorizontalLayout> srcHorizontalLayouts = new ArrayList<HorizontalLayout>();
		// Rows are built in entity order and each marker goes into matchSrc in that same order;
		// matchViewMap ties the marker id to its whole row.
		for (int i = 0; i < animalEntities.size(); i++) {
			HorizontalLayout horizontalLayout = new HorizontalLayout();
			horizontalLayout.setGravity(19);

			srcHorizontalLayouts.add(horizontalLayout);

			horizontalLayout.addChild(animalEntities.get(i));

			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginLeft(10f);

			horizontalLayout.addChild(marker);

			matchSrc.add(marker);

			matchViewMap.put(marker.getId(), horizontalLayout.getId());
		}

		// 右边列表项
		List<HorizontalLayout> dstHorizontalLayouts = new ArrayList<HorizontalLayout>();
		// Answer rows add the marker before the food sprite, the reverse of the source rows, and
		// record the row in matchViewMap the same way.
		for (int i = 0; i < foodEntities.size(); i++) {
			HorizontalLayout horizontalLayout = new HorizontalLayout();
			horizontalLayout.setGravity(17);
			dstHorizontalLayouts.add(horizontalLayout);

			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginRight(10f);

			horizontalLayout.addChild(marker);

			horizontalLayout.addChild(foodEntities.get(i));

			matchDest.add(marker);

			matchViewMap.put(marker.getId(), horizontalLayout.getId());
		}
		
		// 设置配对关系
		matchLineTemplate.setMatchPairs(matchSrc, matchDest);
		
		// 打乱配对顺序
		matchLineTemplate.addAllToSrcPanel(ListUtil.reorder(srcHorizontalLayouts,
				sourceOrder));
		// matchSrc and matchDest were handed to setMatchPairs in build order before any
		// reordering, so sourceOrder and destOrder only move rows on screen and never change which
		// marker pairs with which.
		matchLineTemplate.addAllToDstPanel(ListUtil.reorder(dstHorizontalLayouts,
				destOrder));

		// 设置标记对应的列表项
		matchLineTemplate.view
				.setViewMap(matchViewMap);
		// 选项垂直居中
		matchLineTemplate.matchPanel.setGravity(17);
		// 选项之间相距80
		matchLineTemplate.dstPanel.setMarginLeft(80f);

		return matchLineTemplate;
	}
}
