/*
 * Builds an animal-to-footprint line-matching question showing three pairs out of eight.
 * generateParams shuffles the order of all eight pairs and two independent column orders, then
 * serializes them with libGDX Json. applyParams restores them before setupStaticQon runs.
 * createTemplate applies the shared shuffle to both asset arrays, keeps the first three of each
 * and builds vertical columns of sprite plus marker. Pairs stay aligned by index while the column
 * orders only move them on screen.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.animal;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 常识测试广义问题 —— 动物与脚印配对
 */
public class Animal011 extends MatchLineGenerator {
	
	public static class SavedState {
		List<Integer> srcOrder;						
		List<Integer> destOrder;
		/**
		 * A permutation over all matchCount pairs, applied to both asset lists so that each pair
		 * keeps its animal and its footprint together.
		 */
		List<Integer> arrange;							// 随机生成顺序
	}
	
	/**
	 * Here itemCount is how many pairs are shown and matchCount how many exist; the asset arrays
	 * are sized by matchCount.
	 */
	private final int itemCount = 3;				// 每组总数 3 幅画
	private final int matchCount = 8;				// 共有 8 组画
	
	// 选项设置
	private List<Integer> sourceOrder;				// 匹配的顺序
	private List<Integer> destOrder;
	private List<Integer> arrange;					// 随机排列匹配画
	
	private Asset[] animalAssets;
	private Asset[] footprintAssets;
	
	public Animal011() {
		animalAssets = new Asset[matchCount];
		footprintAssets = new Asset[matchCount];
		String generatorName = getGeneratorName();
		for(int i = 0; i < matchCount; i++){
			animalAssets[i] = new Asset(generatorName, "animal_" + (i+1));	
			footprintAssets[i] = new Asset(generatorName, "footprint_" + (i+1));
		}
	}
	
	@Override
	public String generateParams(String oldParams) {	
		SavedState newParams = new SavedState();
		
		// 原画随机排序
		List<Integer> randomOrder = ListUtil.range(0, matchCount);
		ArrayUtil.shuffle(randomOrder);
		
		// 配对的两个列表的顺序
		List<Integer> aSrc = ListUtil.range(0, 2, true);
		
		List<Integer> srcOrder = new ArrayList<Integer>();
		srcOrder.addAll(aSrc);
		Collections.copy(srcOrder, aSrc);
		ArrayUtil.shuffle(srcOrder);
		
		List<Integer> destOrder = new ArrayList<Integer>();
		destOrder.addAll(srcOrder);
		Collections.copy(destOrder, srcOrder);
		// Shuffled separately, so the answer row's order is unrelated to the source row's.
		ArrayUtil.shuffle(destOrder);
		
		// 保存结果
		newParams.srcOrder = srcOrder;
		newParams.destOrder = destOrder;
		newParams.arrange = randomOrder;
		
		// 转换为字符串
		return new Json().toJson(newParams, SavedState.class);

	}

	@Override
	public void applyParams(String params) {
		// All three lists are needed by createTemplate and are assigned before setupStaticQon
		// runs.
		SavedState savedState = new Json().fromJson(SavedState.class, params);
		// 设置配对顺序
		sourceOrder = savedState.srcOrder;
		destOrder = savedState.destOrder;
		
		// 原画排序
		arrange = savedState.arrange;
		
		setupStaticQon();		
	}

	@Override
	public MatchLineTemplate createTemplate() {
		
		MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, itemCount, 1);
		matchLineTemplate.setDescription(getQonKey());
		
		
		List<Entity> matchSrc = new ArrayList<Entity>();
		List<Entity> matchDest = new ArrayList<Entity>();

		
		// 标记与对应画面的关系
		Map<String, String> matchViewMap = new HashMap<String, String>();
		

		// 选项
		List<VerticalLayout> srcLayouts = new ArrayList<VerticalLayout>();
		
		// 随机动物画像
		List<Asset> aniMals = ListUtil.reorder(Arrays.asList(animalAssets), arrange);
		// Both lists are reordered by the same arrange, so whatever arrangement reorder applies,
		// position i holds the animal and the footprint of the same original number.
		List<Asset> feetMarks = ListUtil.reorder(Arrays.asList(footprintAssets), arrange);
		
		
		// Only the first itemCount positions of the reordered lists are used, so five of the eight
		// pairs stay off screen in this question.
		for (int i = 0; i < itemCount; i++) {	
			VerticalLayout layout = new VerticalLayout();
			
			// 动物
			Entity animal = qonFactory.createSpriteFromTexture(aniMals.get(i).texture);

			layout.addChild(animal);
			
			// 注标
			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginTop(10f);
			
			layout.addChild(marker);
			
			srcLayouts.add(layout);
			// 添加间距
			layout.setMarginLeft(40f);
			layout.setMarginRight(40f);
			
			matchSrc.add(marker);
			
			
			matchViewMap.put(marker.getId(), animal.getId());
		}
		
		
		List<VerticalLayout> dstLayouts = new ArrayList<VerticalLayout>();
		for (int i = 0; i < itemCount; i++) {
			// 脚印
			VerticalLayout layout = new VerticalLayout();
			
			// In the answer column the marker comes first with a bottom margin, the reverse of the
			// source column, and maps to the footprint sprite.
			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginBottom(10f);
			
			layout.addChild(marker);
			
			Entity foot = qonFactory.createSpriteFromTexture(feetMarks.get(i).texture);

			layout.addChild(foot);
			
			
			dstLayouts.add(layout);
			
			layout.setMarginLeft(40f);
			layout.setMarginRight(40f);
			
			matchDest.add(marker);
			
			
			matchViewMap.put(marker.getId(), foot.getId());
		}
		
		// 设置配对关系
		matchLineTemplate.setMatchPairs(matchSrc, matchDest);
		
		// 打乱配对顺序
		matchLineTemplate.addAllToSrcPanel(ListUtil.reorder(srcLayouts,
				sourceOrder));
		// setMatchPairs got the markers in build order, so reordering the columns here changes
		// only where each one is drawn.
		matchLineTemplate.addAllToDstPanel(ListUtil.reorder(dstLayouts, destOrder));

		// 备选答案与上方选项的间距
		matchLineTemplate.dstPanel.setMarginTop(40f);
		
		// 设置标记对应的画面
		matchLineTemplate.view.setViewMap(matchViewMap);

		matchLineTemplate.matchPanel.setGravity(17);

		return matchLineTemplate;
	}
}
