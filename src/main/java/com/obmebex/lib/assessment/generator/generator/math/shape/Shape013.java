/*
 * Builds a line-matching question where the bottom row shows rotated copies of the top row's
 * pictures. generateParams samples three of the four pictures, two separately shuffled display
 * orders and one rotation per picture. It serializes the assets themselves rather than their
 * indices. applyParams stores all four lists, and createTemplate builds both rows from the same
 * srcAssets list, rotating only the bottom copies.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shape013 extends MatchLineGenerator {

	private final String hint = "";
	private final int pairCount = 3;

	/**
	 * The four pictures, numbered 1 to 4, that both rows draw from.
	 */
	private final Asset[] pieceAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "%d", 1, 4, true);

	private List<Asset> srcAssets;
	private List<Integer> srcOrder;
	private List<Integer> destOrder;
	private List<Integer> angles;

	public Shape013() {
	}

	@Override
	public String generateParams(String args) {
		RotatedMatchData data = new RotatedMatchData();

		// The Asset objects go into the JSON directly, so applyParams gets them back by
		// deserialization and not from pieceAssets.
		List<Asset> src = new ArrayList<Asset>(ListUtil.sample(Arrays.asList(pieceAssets), pairCount));
		data.src = src;

		List<Integer> srcOrder = ListUtil.range(0, 2, true);
		List<Integer> srcOrderCopy = new ArrayList<Integer>();
		srcOrderCopy.addAll(srcOrder);
		Collections.copy(srcOrderCopy, srcOrder);
		ArrayUtil.shuffle(srcOrderCopy);
		data.srcOrder = srcOrderCopy;

		List<Integer> destOrder = new ArrayList<Integer>();
		destOrder.addAll(srcOrderCopy);
		Collections.copy(destOrder, srcOrderCopy);
		ArrayUtil.shuffle(destOrder);
		data.destOrder = destOrder;

		List<Integer> angles = new ArrayList<Integer>();
		for (int i = 0; i < pairCount; ++i) {
			// Each angle is a multiple of 90, so a draw of 2 gives 180; angles[i] rotates the
			// bottom copy of src[i].
			int angle = ArrayUtil.randomInt(1, 3, true) * 90;
			angles.add(angle);
		}
		data.angles = angles;

		return new Json().toJson(data, RotatedMatchData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		RotatedMatchData data = json.fromJson(RotatedMatchData.class, args);

		this.srcAssets = data.src;
		this.srcOrder = data.srcOrder;
		this.destOrder = data.destOrder;
		this.angles = data.angles;

		setupStaticQon(new Resource[]{ });
	}

	@Override
	public MatchLineTemplate createTemplate() {
		// Both loops below also use the literal 3, so it must stay equal to pairCount and to the
		// size of src.
		MatchLineTemplate t = new MatchLineTemplate(qonFactory, 3, 1);
		t.setDescription(getQonKey());
		List<Entity> srcLines = new ArrayList<Entity>();
		List<Entity> dstLines = new ArrayList<Entity>();
		Map<String, String> viewMap = new HashMap<String, String>();

		List<Entity> srcEntities = new ArrayList<Entity>();
		for (int i = 0; i < 3; ++i) {
			VerticalLayout vl = new VerticalLayout();

			Entity content = qonFactory.createSpriteFromTexture(srcAssets.get(i).atlas);
			content.setMarginLeft(50.0F);
			content.setMarginRight(50.0F);
			vl.addChild(content);

			Entity line = qonFactory.createPlaceholder();
			line.setGravity(17);
			line.setMarginTop(10.0F);
			vl.addChild(line);

			srcEntities.add(vl);
			srcLines.add(line);
			viewMap.put(line.getId(), content.getId());
		}

		List<Entity> destEntities = new ArrayList<Entity>();
		for (int i = 0; i < 3; ++i) {
			VerticalLayout vl = new VerticalLayout();
			Entity line = qonFactory.createPlaceholder();
			line.setGravity(17);
			line.setMarginBottom(10.0F);
			vl.addChild(line);

			Entity content = qonFactory.createSpriteFromTexture(srcAssets.get(i).atlas);
			content.setMarginLeft(50.0F);
			content.setMarginRight(50.0F);
			// Only the bottom copy is rotated; the top picture keeps its default rotation.
			content.setRotation((float)angles.get(i).intValue());
			vl.addChild(content);

			destEntities.add(vl);
			dstLines.add(line);
			viewMap.put(line.getId(), content.getId());
		}

		// Both line lists are in creation order here, with index i in each built from
		// srcAssets.get(i); each panel is reordered only afterwards.
		t.setMatchPairs(srcLines, dstLines);
		t.addAllToSrcPanel(ListUtil.reorder(srcEntities, srcOrder));
		t.addAllToDstPanel(ListUtil.reorder(destEntities, destOrder));

		t.view.setViewMap(viewMap);
		t.matchPanel.setGravity(17);

		return t;
	}

	public static class RotatedMatchData {
		List<Asset> src;
		List<Integer> srcOrder;
		List<Integer> destOrder;
		List<Integer> angles;
	}
}
