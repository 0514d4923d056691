/*
 * Builds an animal head-to-tail line-matching question showing three pairs out of seven.
 * generateParams shuffles the order of all seven pairs and two independent column orders, then
 * serializes them with libGDX Json. applyParams restores them before setupStaticQon runs.
 * createTemplate applies the shared shuffle to both asset arrays, takes the first three of each
 * and stacks sprite and marker vertically per column. Pairs stay matched by index while the column
 * orders only rearrange the display.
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
 * 常识测试广义问题 —— 动物与尾巴配对
 */
public class Animal012 extends MatchLineGenerator {
	
	public static class SavedState {
		List<Integer> srcOrder;						
		List<Integer> destOrder;
		/**
		 * A permutation over all matchCount pairs; applying it to both the head and the tail
		 * arrays keeps each head with its own tail.
		 */
		List<Integer> arrange;
	}
	
	/**
	 * itemCount is the number of pairs shown, matchCount the number stored; the arrays below are
	 * sized by matchCount.
	 */
	private final int itemCount = 3;				// 每组总数 3 幅画
	private final int matchCount = 7;				// 共有 7 组画
	
	// 选项设置
	private List<Integer> sourceOrder;				// 同组左右画面前后次序
	private List<Integer> destOrder;
	private List<Integer> arrange;					// 随机排列匹配图片画
	
	private Asset[] headAssets;
	private Asset[] tailAssets;
	
	public Animal012() {
		headAssets = new Asset[matchCount];
		tailAssets = new Asset[matchCount];
		String generatorName = getGeneratorName();
		for(int i = 0; i < matchCount; i++){
			headAssets[i] = new Asset(generatorName, "head_" + (i+1));	
			tailAssets[i] = new Asset(generatorName, "tail_" + (i+1));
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
		// Shuffled on its own, so tails need not line up under their heads.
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
		// sourceOrder, destOrder and arrange are read by createTemplate, so they are set before
		// setupStaticQon is called.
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
		List<Asset> animalHeads = ListUtil.reorder(Arrays.asList(headAssets), arrange);
		// The same arrange is applied to heads and tails, so index i in both lists still refers to
		// the same original pair.
		List<Asset> animalTails = ListUtil.reorder(Arrays.asList(tailAssets), arrange);
		
		
		// Only the first itemCount positions are used, so four of the seven pairs are left out of
		// this question.
		for (int i = 0; i < itemCount; i++) {	
			VerticalLayout layout = new VerticalLayout();
			
			// 动物头部
			Entity head = qonFactory.createSpriteFromTexture(animalHeads.get(i).texture);

			layout.addChild(head);
			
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
			
			
			matchViewMap.put(marker.getId(), head.getId());
		}
		
		
		List<VerticalLayout> dstLayouts = new ArrayList<VerticalLayout>();
		for (int i = 0; i < itemCount; i++) {
			// 尾巴
			VerticalLayout layout = new VerticalLayout();
			
			// In the tail column the marker is added before the sprite with a bottom margin,
			// mirroring the head column.
			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginBottom(10f);
			
			layout.addChild(marker);
			
			Entity tail = qonFactory.createSpriteFromTexture(animalTails.get(i).texture);

			layout.addChild(tail);
			
			
			dstLayouts.add(layout);
			
			layout.setMarginLeft(40f);
			layout.setMarginRight(40f);
			
			matchDest.add(marker);
			
			
			matchViewMap.put(marker.getId(), tail.getId());
		}

		
		// 设置配对关系
		matchLineTemplate.setMatchPairs(matchSrc, matchDest);
		
		// 打乱配对顺序
		matchLineTemplate.addAllToSrcPanel(ListUtil.reorder(srcLayouts, sourceOrder));
		// Pairs were fixed from the build-order lists, so reordering the columns moves them on
		// screen without changing the correct answers.
		matchLineTemplate.addAllToDstPanel(ListUtil.reorder(dstLayouts, destOrder));

		// 备选答案与上方选项的间距
		matchLineTemplate.dstPanel.setMarginTop(40f);

		// 设置标记对应的画面
		matchLineTemplate.view.setViewMap(matchViewMap);

		matchLineTemplate.matchPanel.setGravity(17);

		return matchLineTemplate;
	}
}
