/*
 * Builds an animal-to-feature line-matching question with three pairs. generateParams shuffles two
 * independent row orders and serializes them with libGDX Json. applyParams restores them and calls
 * setupStaticQon. createTemplate reads those orders and always uses the first three asset slots.
 * It pairs markers by build order before the rows are reordered for display.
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
 * 常识测试广义问题 —— 动物特征配对
 */
public class Animal013 extends MatchLineGenerator {
	
	/**
	 * Only the row orders are saved, so which animals appear is fixed in code and cannot vary
	 * between saved questions.
	 */
	public static class SavedState {
		List<Integer> srcOrder;						// 保存上下两个配对列表的顺序
		List<Integer> destOrder;	
	}
	
	private final int itemCount = 6;				// 总数为 6 个
	private final int matchCount = 3;				// 从中挑选 3 个出来测试
	
	// 选项设置
	private List<Integer> sourceOrder;				// 匹配对的上下顺序
	private List<Integer> destOrder;
	
	private final Asset[] animalAssets;
	private final Asset[] featureAssets;
	
	/**
	 * Each array gets six slots, slot i using number i+1, so slot 0 is animal_1 with features_1;
	 * only the slots below matchCount are read by createTemplate.
	 */
	public Animal013() {
		animalAssets = new Asset[itemCount];
		featureAssets = new Asset[itemCount];
		for(int i = 0; i < itemCount; i++){
			animalAssets[i] = new Asset(getGeneratorName(), "animal_" + (i+1));	
			featureAssets[i] = new Asset(getGeneratorName(), "features_" + (i+1));
		}
	}
	
	@Override
	public String generateParams(String oldParams) {
		
		// The literal 3 must stay equal to matchCount, since these orders rearrange the three rows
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
		// An independent shuffle for the feature column, so a feature need not sit beside its
		// animal.
		ArrayUtil.shuffle(destOrder);
		
		// 保存结果
		SavedState newParams = new SavedState();
		newParams.srcOrder = srcOrder;
		newParams.destOrder = destOrder;
		
		// 转换为字符串
		return new Json().toJson(newParams, SavedState.class);

	}

	@Override
	public void applyParams(String params) {
		// Both orders are stored before setupStaticQon runs because createTemplate depends on
		// them.
		SavedState savedState = new Json().fromJson(SavedState.class, params);
		// 设置配对顺序
		sourceOrder = savedState.srcOrder;
		destOrder = savedState.destOrder;
		
		setupStaticQon();		
	}

	@Override
	public MatchLineTemplate createTemplate() {
		
		MatchLineTemplate matchLineTemplate = new MatchLineTemplate(qonFactory, 3, 2);
		matchLineTemplate.setDescription(getQonKey());
		
		
		List<Entity> matchSrc = new ArrayList<Entity>();
		List<Entity> matchDest = new ArrayList<Entity>();
		List<Entity> animalEntities = new ArrayList<Entity>();
		List<Entity> featureEntities = new ArrayList<Entity>();
				
		// The same index picks from both arrays, so i = 1 yields animal_2 and features_2, making
		// entry i of the two entity lists a correct pair.
		for(int i=0;i<matchCount;i++){
			
			// 动物选项
			animalEntities
				.add(qonFactory.createSpriteFromTexture(animalAssets[i].texture));
			
			animalEntities.get(i).setGravity(17);
			
			// 特征选项
			featureEntities.add(qonFactory
					.createSpriteFromTexture(featureAssets[i].texture));
			
			featureEntities.get(i).setGravity(17);
		}

		// 标记与所在列表项的对应关系
		Map<String, String> matchViewMap = new HashMap<String, String>();
		// 创建左边列表项
		List<HorizontalLayout> srcHorizontalLayouts = new ArrayList<HorizontalLayout>();
		// Source rows place the animal before its marker and map the marker id to the whole row.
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
		// Feature rows place the marker before the feature sprite and add markers to matchDest in
		// the same order as matchSrc.
		for (int i = 0; i < featureEntities.size(); i++) {
			HorizontalLayout horizontalLayout = new HorizontalLayout();
			horizontalLayout.setGravity(17);
			dstHorizontalLayouts.add(horizontalLayout);

			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginRight(10f);

			horizontalLayout.addChild(marker);

			horizontalLayout.addChild(featureEntities.get(i));

			matchDest.add(marker);

			matchViewMap.put(marker.getId(), horizontalLayout.getId());
		}
		
		// 设置配对关系
		matchLineTemplate.setMatchPairs(matchSrc, matchDest);
		
		// 打乱配对顺序
		matchLineTemplate.addAllToSrcPanel(ListUtil.reorder(srcHorizontalLayouts,
				sourceOrder));
		// Pairs were set before this reordering, so the shuffled orders change only the rows'
		// on-screen positions.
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
