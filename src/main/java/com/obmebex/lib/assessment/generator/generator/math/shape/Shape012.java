/*
 * Builds a line-matching question with three pairs, each made of the same-numbered asset from the
 * "-1" row and the "-2" row. generateParams samples three columns and two separately shuffled
 * display orders, then serializes them. applyParams loads the matching assets into srcAssets and
 * destAssets at the same index and keeps both orders. createTemplate builds a top row of pictures
 * with line anchors below them and a bottom row with anchors above them.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape012 extends MatchLineGenerator {

	private final String hint = "";
	private final int pairCount = 3;

	private Asset[][] assetRows = new Asset[2][];
	private Asset[] srcAssets = new Asset[pairCount];
	private Asset[] destAssets = new Asset[pairCount];

	private List<Integer> srcOrder;
	private List<Integer> destOrder;

	public Shape012() {
		// Four columns numbered 1 to 4 in both rows; column c of row 0 pairs with column c of row
		// 1.
		assetRows = createAssetRows(4);
	}

	private Asset[][] createAssetRows(int assetVariation) {
		Asset[][] rows = new Asset[2][];

		rows[0] = AssetArrays.buildNumberedAssets(getGeneratorName(), "%d-1", 1, assetVariation, true);
		rows[1] = AssetArrays.buildNumberedAssets(getGeneratorName(), "%d-2", 1, assetVariation, true);

		return rows;
	}

	@Override
	public String generateParams(String args) {
		MatchLineData data = new MatchLineData();

		// Column indices drawn from range(0, 4). For example, [3, 0, 2] pairs row0[3] with
		// row1[3], row0[0] with row1[0], and row0[2] with row1[2].
		List<Integer> selected = ListUtil.sample(ListUtil.range(0, 4), pairCount);

		List<Integer> srcOrder = ListUtil.range(0, 2, true);
		List<Integer> srcOrderCopy = new ArrayList<Integer>();
		srcOrderCopy.addAll(srcOrder);
		Collections.copy(srcOrderCopy, srcOrder);
		// The source order is a shuffled copy of the index list, and the destination order is that
		// copy shuffled again, so each row gets its own order.
		ArrayUtil.shuffle(srcOrderCopy);

		List<Integer> destOrder = new ArrayList<Integer>();
		destOrder.addAll(srcOrderCopy);
		Collections.copy(destOrder, srcOrderCopy);
		ArrayUtil.shuffle(destOrder);

		data.selected = selected;
		data.srcOrder = srcOrderCopy;
		data.destOrder = destOrder;

		return new Json().toJson(data, MatchLineData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		MatchLineData data = json.fromJson(MatchLineData.class, args);

		List<Integer> selected = data.selected;
		for (int i = 0; i < selected.size(); ++i) {
			// srcAssets and destAssets have pairCount slots, so selected must not hold more than
			// three entries.
			srcAssets[i] = assetRows[0][selected.get(i)];
			destAssets[i] = assetRows[1][selected.get(i)];
		}
		this.srcOrder = data.srcOrder;
		this.destOrder = data.destOrder;

		setupStaticQon(new Resource[]{ });
	}

	@Override
	public MatchLineTemplate createTemplate() {
		MatchLineTemplate t = new MatchLineTemplate(qonFactory, srcAssets.length, 1);
		t.setDescription(getQonKey());
		List<Entity> srcLines = new ArrayList<Entity>();
		List<Entity> dstLines = new ArrayList<Entity>();
		Map<String, String> viewMap = new HashMap<String, String>();

		List<Entity> srcEntities = new ArrayList<Entity>();
		for (int i = 0; i < srcAssets.length; ++i) {
			VerticalLayout vl = new VerticalLayout();
			Entity content = qonFactory.createSpriteFromTexture(srcAssets[i].atlas);
			vl.addChild(content);

			Entity line = qonFactory.createPlaceholder();
			line.setGravity(17);
			line.setMarginTop(10.0F);
			vl.addChild(line);

			srcEntities.add(vl);
			srcLines.add(line);
			// Links each line anchor's id to the id of its picture, for the template's view.
			viewMap.put(line.getId(), content.getId());
		}

		List<Entity> destEntities = new ArrayList<Entity>();
		for (int i = 0; i < destAssets.length; ++i) {
			VerticalLayout vl = new VerticalLayout();
			Entity line = qonFactory.createPlaceholder();
			line.setGravity(17);
			line.setMarginBottom(10.0F);
			vl.addChild(line);

			Entity content = qonFactory.createSpriteFromTexture(destAssets[i].atlas);
			vl.addChild(content);

			destEntities.add(vl);
			dstLines.add(line);
			viewMap.put(line.getId(), content.getId());
		}

		// Both line lists are still in creation order here, with index i in each built from
		// selected column i; the panels are reordered only after this call.
		t.setMatchPairs(srcLines, dstLines);
		t.addAllToSrcPanel(ListUtil.reorder(srcEntities, srcOrder));
		t.addAllToDstPanel(ListUtil.reorder(destEntities, destOrder));
		t.dstPanel.setMarginTop(60.0F);

		t.view.setViewMap(viewMap);
		t.matchPanel.setGravity(17);

		return t;
	}

	public static class MatchLineData {
		List<Integer> selected;
		List<Integer> srcOrder;
		List<Integer> destOrder;
	}
}
