/*
 * Builds a drag-and-drop question where the panel shows a first figure, an equation sign, a second
 * figure, a plus sign and an empty groove, and the learner drags one of three pieces into the
 * groove. generateParams picks one of thirteen asset sets and a shuffled arrangement, then
 * serializes both. applyParams restores them into assetIndex and arrangement, which createTemplate
 * reads, so applyParams must run first. Within a set, index 0 is the first figure, 1 the second
 * figure, and 2 to 4 the draggable pieces.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Shape010 extends DragMatchGenerator {

	/**
	 * Number of asset sets; set i is built under the path prefix i + 1, so the prefixes run from 1
	 * to 13.
	 */
	private final int pieceCount = 13;

	public final Asset grooveAsset;
	public final Asset panelAsset;
	public final Asset plusAsset;
	public final Asset equationAsset;
	private Asset[][] pieces = new Asset[pieceCount][];
	public final String prompt = "以下哪个选项和第二个图形拼起来是第一个图形？";

	public Shape010() {
		grooveAsset = new Asset(getGeneratorName(), "groove");
		panelAsset = new Asset(getGeneratorName(), "panel");
		plusAsset = new Asset(getGeneratorName(), "plus");
		equationAsset = new Asset(getGeneratorName(), "equation");

		for (int i = 0; i < pieceCount; ++i) {
			// createTemplate reads indices 0 to 4 of a set, so each set needs at least five
			// assets.
			pieces[i] = AssetArrays.buildNumberedAssets(getGeneratorName(), (i + 1) + "/%d", 1, 5, true);
		}
	}

	/**
	 * Puts an asset over the panel background, adding the panel first. A random UUID gives each
	 * wrapper its own id, even when two wrappers show the same asset.
	 */
	private FrameLayout buildPiece(Asset asset) {
		FrameLayout frameLayout = new FrameLayout();
		frameLayout.setId(UUID.randomUUID().toString());
		frameLayout.setGravity(17);

		// 底板
		Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
		panel.setGravity(17);
		frameLayout.addChild(panel);

		// 部件
		Entity child = qonFactory.createSpriteFromTexture(asset.texture);
		child.setGravity(17);
		frameLayout.addChild(child);

		return frameLayout;
	}

	@Override
	public String generateParams(String args) {
		int assetId = ArrayUtil.randomInt(pieces.length);
		ArrangeData data = new ArrangeData();
		data.assetId = assetId;
		// Permutation of the three draggable pieces, later passed with them to setMatchEntities.
		List<Integer> rawArrangement = ListUtil.range(0, 3);
		ArrayUtil.shuffle(rawArrangement);
		data.arrange = rawArrangement;

		return new Json().toJson(data, ArrangeData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		ArrangeData data = json.fromJson(ArrangeData.class, args);
		this.assetIndex = data.assetId;
		this.arrangement = data.arrange;

		setupStaticQon(new Resource[]{ });
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate t = new DragMatchTemplate(qonFactory, -1);
		t.setDescription(getQonKey());

		List<Entity> grooveEntities = new ArrayList<Entity>();
		for (int i = 0; i < 3; ++i) {
			// Indices 2 to 4 of the set become the three draggable options, built in set order
			// before arrangement is applied.
			grooveEntities.add(buildPiece(pieces[this.assetIndex][i + 2]));
		}

		List<Entity> candidateEntities = new ArrayList<Entity>();
		// The single groove sprite is the drop target; the same entity is also added at the end of
		// the equation row.
		Entity candidateEntity = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
		candidateEntity.setGravity(17);
		candidateEntities.add(candidateEntity);

		// bindin grooves with source entities
		// dependent on `this.arrangement`
		t.setMatchEntities(grooveEntities, candidateEntities, ListUtil.reorder(grooveEntities, arrangement));

		// setup drag panel
		VerticalLayout vl = new VerticalLayout();
		vl.setMarginTop(30.0F);
		t.dragPanel.addChild(vl);

		// upper region of drag panel - equation
		HorizontalLayout equationLayout = new HorizontalLayout();
		equationLayout.setGravity(1);

		equationLayout.addChild(buildPiece(pieces[this.assetIndex][0]));

		Entity equationSignEntity = qonFactory.createSpriteFromTexture(equationAsset.atlas);
		equationSignEntity.setGravity(17);
		equationLayout.addChild(equationSignEntity);

		Entity revealedPiece = buildPiece(pieces[this.assetIndex][1]);
		revealedPiece.setGravity(17);
		equationLayout.addChild(revealedPiece);

		Entity plusSignEntity = qonFactory.createSpriteFromTexture(plusAsset.atlas);
		plusSignEntity.setGravity(17);
		equationLayout.addChild(plusSignEntity);

		equationLayout.addChild(candidateEntity);

		// horizontal spacing between the equation items
		for (Entity e : equationLayout.getChildren()) {
			// Runs after all five equation items are added, so each one, the groove included, gets
			// 10 on both sides.
			e.setMarginLeft(10.0f);
			e.setMarginRight(10.0f);
		}

		vl.addChild(equationLayout);

		// lower region of drag panel - candidate
		HorizontalLayout candidateLayout = new HorizontalLayout();
		candidateLayout.setGravity(17);
		// srcEntitySet is read only after setMatchEntities has run. The 80 left margin skips the
		// first option, so only the gaps between options widen.
		for (int i = 0; i < t.srcEntitySet.length; ++i) {
			Entity e = t.srcEntitySet[i];
			if (i != 0) {
				e.setMarginLeft(80.0f);
			}
			candidateLayout.addChild(e);
		}
		candidateLayout.setMarginTop(100.0f);
		vl.addChild(candidateLayout);

		// position drag panel
		t.dragPanel.setGravity(17);

		return t;
	}

	private int assetIndex;
	private List<Integer> arrangement;

	public static class ArrangeData {
		int assetId;
		List<Integer> arrange;
	}
}
