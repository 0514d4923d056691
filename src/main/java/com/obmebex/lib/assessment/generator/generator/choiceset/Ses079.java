/*
 * Builds a line-matching question that pairs three job pictures with three tool pictures.
 * generateParams makes one shared permutation that decides which asset pair sits at each index. It
 * also makes independent shuffled display orders for the source row and the destination row, and
 * serialises all three as an Arrangement. applyParams restores them and calls setupStaticQon.
 * createTemplate reorders both asset arrays with the same permutation so that job i still matches
 * tool i, registers the placeholder anchors as match pairs in that order, and only then rearranges
 * where each column appears on screen.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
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

public class Ses079 extends MatchLineGenerator {
	private final int itemCount = 3;
	private final int slotCount = 3;

	private List<Integer> srcOrder;
	private List<Integer> destOrder;
	private List<Integer> arrange;

	/**
	 * Index i of jobAssets belongs with index i of toolAssets; the constructor loads job_1 to
	 * job_3 and tool_1 to tool_3 under the generator name.
	 */
	private Asset[] jobAssets = new Asset[3];
	private Asset[] toolAssets = new Asset[3];

	public Ses079() {
		String name = this.getGeneratorName();
		for (int i = 0; i < 3; i++) {
			jobAssets[i] = new Asset(name, "job_" + (i + 1));
			toolAssets[i] = new Asset(name, "tool_" + (i + 1));
		}
	}

	@Override
	public String generateParams(String data) {
		Arrangement arr = new Arrangement();

		// 打乱工作和工具
		List<Integer> toolArrangement = ListUtil.range(0, 3);
		ArrayUtil.shuffle(toolArrangement);

		List<Integer> list = ListUtil.range(0, 2, true);

		// src starts as a copy of list and is shuffled; dest starts as a copy of src and is
		// shuffled again, so the source and destination rows get separate display orders.
		List<Integer> src = new ArrayList<Integer>();
		src.addAll(list);
		Collections.copy(src, list);
		ArrayUtil.shuffle(src);

		List<Integer> dest = new ArrayList<Integer>();
		dest.addAll(src);
		Collections.copy(dest, src);
		ArrayUtil.shuffle(dest);

		arr.srcOrder = src;
		arr.destOrder = dest;
		arr.arrange = toolArrangement;

		return new Json().toJson(arr, Arrangement.class);
	}

	@Override
	public void applyParams(String params) {
		Arrangement arr = new Json().fromJson(Arrangement.class, params);

		this.srcOrder = arr.srcOrder;
		this.destOrder = arr.destOrder;
		this.arrange = arr.arrange;

		setupStaticQon();
	}

	@Override
	public MatchLineTemplate createTemplate() {
		MatchLineTemplate t = new MatchLineTemplate(qonFactory, itemCount, 1);
		t.setDescription(getQonKey());

		List<Entity> srcMatchList = new ArrayList<Entity>();
		List<Entity> dstMatchList = new ArrayList<Entity>();

		Map<String, String> hint = new HashMap<String, String>();

		// 工作
		List<Asset> jobList = ListUtil.reorder(Arrays.asList(jobAssets), arrange);
		// 工具
		List<Asset> toolList = ListUtil.reorder(Arrays.asList(toolAssets), arrange);

		List<Entity> jobEntityList = new ArrayList<Entity>();
		for (int i = 0; i < itemCount; i++) {
			VerticalLayout layout = new VerticalLayout();

			Entity job = qonFactory.createSpriteFromTexture(jobList.get(i).texture);
			layout.addChild(job);

			// Lines attach to this placeholder below the picture rather than to the picture
			// itself; the hint map records which picture each anchor belongs to.
			Entity jobAnchor = qonFactory.createPlaceholder();
			jobAnchor.setGravity(17);
			jobAnchor.setMarginTop(10f);
			layout.addChild(jobAnchor);

			jobEntityList.add(layout);

			layout.setMarginLeft(40f);
			layout.setMarginRight(40f);

			srcMatchList.add(jobAnchor);
			hint.put(jobAnchor.getId(), job.getId());
		}

		List<Entity> answerEntityList = new ArrayList<Entity>();
		for (int i = 0; i < itemCount; i++) {
			VerticalLayout layout = new VerticalLayout();

			// The tool anchor sits above its picture, facing the job anchors across the gap
			// between the panels.
			Entity answerAnchor = qonFactory.createPlaceholder();
			answerAnchor.setGravity(17);
			answerAnchor.setMarginBottom(10f);
			layout.addChild(answerAnchor);

			Entity tool = qonFactory.createSpriteFromTexture(toolList.get(i).texture);
			layout.addChild(tool);

			answerEntityList.add(layout);

			layout.setMarginLeft(40f);
			layout.setMarginRight(40f);

			dstMatchList.add(answerAnchor);
			hint.put(answerAnchor.getId(), tool.getId());
		}

		// Pairs are matched by list index, so this call uses the unshuffled anchor lists; the
		// reorders below change only where each layout appears on screen.
		t.setMatchPairs(srcMatchList, dstMatchList);

		t.addAllToSrcPanel(ListUtil.reorder(jobEntityList, srcOrder));
		t.addAllToDstPanel(ListUtil.reorder(answerEntityList, destOrder));

		t.dstPanel.setMarginTop(40f);
		// hint maps each anchor id to the id of its picture.
		t.view.setViewMap(hint);
		t.matchPanel.setGravity(17);

		return t;
	}

	public static class Arrangement {
		List<Integer> srcOrder;
		List<Integer> destOrder;
		List<Integer> arrange;
	}
}
