/*
 * Builds a big-to-small line-matching question from three pairs. generateParams shuffles two
 * independent row orders and serializes them with libGDX Json. applyParams restores them and calls
 * setupStaticQon. createTemplate needs those orders set; it always draws its images from the first
 * three asset slots. The pairs stay aligned by index while only the displayed rows are reordered.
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
 * 常识测试广义问题 —— 大小配对
 */
public class Animal010 extends MatchLineGenerator {
	
	/**
	 * Only the two row orders are saved; which images appear is fixed by createTemplate, not by
	 * the saved string.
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
	
	private final Asset[] bigAssets;
	private final Asset[] smallAssets;
	
	/**
	 * Six slots are loaded per array, slot i named with number i+1, while createTemplate reads
	 * only the slots below matchCount.
	 */
	public Animal010() {
		bigAssets = new Asset[itemCount];
		smallAssets = new Asset[itemCount];
		for(int i = 0; i < itemCount; i++){
			bigAssets[i] = new Asset(getGeneratorName(), "big_" + (i+1));	
			smallAssets[i] = new Asset(getGeneratorName(), "small_" + (i+1));
		}
	}
	
	@Override
	public String generateParams(String oldParams) {
		
		// The literal 3 matches matchCount, the number of rows createTemplate builds and later
		// reorders with these lists.
		List<Integer> aSrc = ListUtil.range(0, 3);
		
		// 配对的两个列表的顺序
		List<Integer> srcOrder = new ArrayList<Integer>();
		srcOrder.addAll(aSrc);
		Collections.copy(srcOrder, aSrc);
		ArrayUtil.shuffle(srcOrder);
		
		List<Integer> destOrder = new ArrayList<Integer>();
		destOrder.addAll(srcOrder);
		Collections.copy(destOrder, srcOrder);
		// The second list is shuffled separately from the first, so the two columns get unrelated
		// orders.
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
		// createTemplate reads sourceOrder and destOrder, so both are assigned before
		// setupStaticQon is called.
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
		List<Entity> bigEntities = new ArrayList<Entity>();
		List<Entity> smallEntities = new ArrayList<Entity>();
				
		// Index i selects the same slot in both arrays; for example, i = 2 gives big_3 and
		// small_3, which is what makes entry i of the two entity lists a correct pair.
		for(int i=0;i<matchCount;i++){
			
			// 大动物
			bigEntities
				.add(qonFactory.createSpriteFromTexture(bigAssets[i].texture));
			
			// 居中对齐
			bigEntities.get(i).setGravity(17);
			
			// 小动物
			smallEntities.add(qonFactory
					.createSpriteFromTexture(smallAssets[i].texture));
			
			smallEntities.get(i).setGravity(17);
		}

		// 标记与所在列表项的对应关系
		Map<String, String> matchViewMap = new HashMap<String, String>();
		// 创建左边列表项
		List<HorizontalLayout> srcHorizontalLayouts = new ArrayList<HorizontalLayout>();
		// Each source row holds the big sprite followed by its marker; markers go into matchSrc in
		// build order and map to their enclosing row.
		for (int i = 0; i < bigEntities.size(); i++) {
			HorizontalLayout horizontalLayout = new HorizontalLayout();
			horizontalLayout.setGravity(19);

			srcHorizontalLayouts.add(horizontalLayout);

			horizontalLayout.addChild(bigEntities.get(i));

			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginLeft(10f);

			horizontalLayout.addChild(marker);

			matchSrc.add(marker);

			matchViewMap.put(marker.getId(), horizontalLayout.getId());
		}

		// 右边列表项
		List<HorizontalLayout> dstHorizontalLayouts = new ArrayList<HorizontalLayout>();
		// Answer rows put the marker before the small sprite and add markers to matchDest in the
		// same index order as matchSrc.
		for (int i = 0; i < smallEntities.size(); i++) {
			HorizontalLayout horizontalLayout = new HorizontalLayout();
			horizontalLayout.setGravity(17);
			dstHorizontalLayouts.add(horizontalLayout);

			Entity marker = qonFactory.createPlaceholder();
			marker.setGravity(17);
			marker.setMarginRight(10f);

			horizontalLayout.addChild(marker);

			horizontalLayout.addChild(smallEntities.get(i));

			matchDest.add(marker);

			matchViewMap.put(marker.getId(), horizontalLayout.getId());
		}
		
		// 设置配对关系
		matchLineTemplate.setMatchPairs(matchSrc, matchDest);
		
		// 打乱配对顺序
		matchLineTemplate.addAllToSrcPanel(ListUtil.reorder(srcHorizontalLayouts,
				sourceOrder));
		// Pairs were set from the unreordered lists, so these orders change only the on-screen
		// placement of rows.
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
