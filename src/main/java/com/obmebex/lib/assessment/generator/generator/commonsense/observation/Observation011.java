/*
 * Builds a pick-many question on one of three panel pictures, whose hotspots are split into a left
 * group and a right group. generateParams draws a direction and a panel number and serializes
 * both. applyParams loads the "panel_N" texture and matching hotspot sets, then calls setupQon
 * with a key built from the panel number and the direction. createTemplate places a placeholder
 * over every hotspot in both groups. Only the group matching the direction is marked as answers;
 * the other group stays pickable.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Observation011 extends PickManyGenerator {

	private String direction;

	private Asset panelAsset;
	private Rectangle panelArea;
	private Rectangle[] leftHotspots;
	/**
	 * Both hotspot arrays use the same coordinate space as panelArea.
	 */
	private Rectangle[] rightHotspots;

	private final int columnCount = 3;
	private final String leftLabel = "left";
	private final String rightLabel = "right";

	public static class Observation011State {
		int assetNo;
		String direction;
	}

	/**
	 * Variant 1 has 2 left and 3 right hotspots, variant 2 has 4 left and 3 right, and variant 3
	 * has 3 left and 3 right. Any other number leaves the fields as they were.
	 */
	private void loadVariant(int variant) {
		if (variant == 1) {
			panelArea = new Rectangle(220, 182, 760, 460);
			leftHotspots = new Rectangle[] {
					new Rectangle(403, 315, 50, 163),
					new Rectangle(670, 398, 163, 45),
			};
			rightHotspots = new Rectangle[] {
					new Rectangle(701, 272, 115, 56),
					new Rectangle(622, 512, 160, 38),
					new Rectangle(233, 341, 70, 72),
			};
		} else if (variant == 2) {
			panelArea = new Rectangle(220, 182, 760, 460);
			leftHotspots = new Rectangle[] {
					new Rectangle(821, 419, 59, 107),
					new Rectangle(682, 559, 115, 56),
					new Rectangle(618, 274, 45, 173),
					new Rectangle(336, 425, 55, 55),
			};
			rightHotspots = new Rectangle[] {
					new Rectangle(784, 241, 79, 124),
					new Rectangle(496, 403, 52, 146),
					new Rectangle(332, 258, 95, 59),
			};
		} else if (variant == 3) {
			panelArea = new Rectangle(220, 182, 760, 460);
			leftHotspots = new Rectangle[] {
					new Rectangle(709, 424, 50, 130),
					new Rectangle(464, 312, 70, 72),
					new Rectangle(337, 297, 54, 93),
			};
			rightHotspots = new Rectangle[] {
					new Rectangle(705, 296, 132, 62),
					new Rectangle(464, 490, 165, 48),
					new Rectangle(398, 202, 60, 49),
			};
		}
	}

	@Override
	public String generateParams(String target) {
		ArgumentChecker.check(target);

		String dir = ArrayUtil.randomElement(Arrays.asList("left", "right"));
		int assetNo = ArrayUtil.randomInt(3) + 1;

		Observation011State s = new Observation011State();
		s.direction = dir;
		s.assetNo = assetNo;

		return new Json().toJson(s, Observation011State.class);
	}

	@Override
	public void applyParams(String target) {
		Observation011State s = new Json().fromJson(Observation011State.class, target);
		direction = s.direction;
		int assetNo = s.assetNo;

		// The texture name and loadVariant both use assetNo, so the picture and its hotspots stay
		// matched.
		panelAsset = new Asset(getGeneratorName(), "panel_" + assetNo);
		loadVariant(assetNo);

		// The key joins CharSupport.fromIndex of the zero-based panel number, an underscore and
		// the direction, so each panel and direction pair gets its own key.
		setupQon(CharSupport.fromIndex(assetNo - 1) + "_" + direction);
	}

	@Override
	public PickManyTemplate createTemplate() {
		PickManyTemplate qon = new PickManyTemplate(qonFactory);
		qon.setDescription(getQonKey());

		HorizontalLayout hLayout = new HorizontalLayout();
		hLayout.setGravity(17);
		qon.contentPanel.addChild(hLayout);

		AbsoluteLayout panelLayout = new AbsoluteLayout();
		panelLayout.setGravity(17);
		hLayout.addChild(panelLayout);

		panelLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

		List<Entity> allItems = new ArrayList<>();
		List<Entity> diffItems = new ArrayList<>();
		List<Entity> otherItems = new ArrayList<>();
		List<Entity> rItems = new ArrayList<>();
		List<Entity> lItems = new ArrayList<>();
		// 占位实体
		for (int i = 0; i < leftHotspots.length; i++) {
			PlaceholderEntity entity = qonFactory.createPlaceholder();
			LayoutUtil.applyLayout(leftHotspots[i], panelArea, entity);
			lItems.add(entity);
		}
		for (int i = 0; i < rightHotspots.length; i++) {
			PlaceholderEntity entity = qonFactory.createPlaceholder();
			LayoutUtil.applyLayout(rightHotspots[i], panelArea, entity);
			rItems.add(entity);
		}

		// Only "left" selects the left group; any other direction, including "right", selects the
		// right group. For example, variant 2 with "left" gives 4 answers among 7 placeholders.
		if (direction.equals(leftLabel)) {
			diffItems.addAll(lItems);
			otherItems.addAll(rItems);
		} else {
			diffItems.addAll(rItems);
			otherItems.addAll(lItems);
		}
		// Answers come first in allItems, and the list is not shuffled, so placeholders are added
		// to panelLayout answers first.
		allItems.addAll(diffItems);
		allItems.addAll(otherItems);
		for (Entity entity : allItems) {
			panelLayout.addChild(entity);
		}

		qon.applyEntities(allItems, diffItems);

		qon.bindPickingPanel(panelLayout);
		qon.view.setFrameType(1);
		return qon;
	}

}
