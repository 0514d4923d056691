/*
 * Builds a pick-many question over one of three panel pictures, where every hotspot on the chosen
 * panel counts as an answer. generateParams draws only the panel number and serializes it.
 * applyParams loads the matching "panel_N" texture and hotspot set, then calls setupStaticQon.
 * createTemplate places a placeholder over each hotspot on top of the panel picture. It relies on
 * loadVariant having already filled panelArea and hotspots.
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

import java.util.ArrayList;
import java.util.List;

public class Observation008 extends PickManyGenerator {

	private Asset panelAsset;
	private Rectangle panelArea;
	/**
	 * Hotspot rectangles are given in the same coordinate space as panelArea. Variant 1 has eight;
	 * variants 2 and 3 have nine each.
	 */
	private Rectangle[] hotspots;

	private final int columnCount = 3;

	/**
	 * Any variant other than 1, 2 or 3 leaves panelArea and hotspots as they were, which is null
	 * on first use.
	 */
	private void loadVariant(int variant) {
		if (variant == 1) {
			// All three variants share the same panelArea; only the hotspots differ.
			panelArea = new Rectangle(200, 129, 800, 493);
			hotspots = new Rectangle[] {
					new Rectangle(475, 514, 108, 98),
					new Rectangle(607, 455, 127, 130),
					new Rectangle(766, 408, 200, 157),
					new Rectangle(223, 367, 215, 161),
					new Rectangle(206, 538, 96, 75),
					new Rectangle(778, 282, 101, 99),
					new Rectangle(239, 198, 119, 157),
					new Rectangle(703, 196, 88, 85),
			};
		} else if (variant == 2) {
			panelArea = new Rectangle(200, 129, 800, 493);
			hotspots = new Rectangle[] {
					new Rectangle(208, 134, 68, 247),
					new Rectangle(631, 477, 175, 125),
					new Rectangle(883, 473, 100, 102),
					new Rectangle(262, 393, 165, 141),
					new Rectangle(541, 341, 94, 94),
					new Rectangle(708, 240, 170, 115),
					new Rectangle(360, 234, 158, 120),
					new Rectangle(888, 206, 77, 92),
					new Rectangle(478, 522, 89, 90),
			};
		} else if (variant == 3) {
			panelArea = new Rectangle(200, 129, 800, 493);
			hotspots = new Rectangle[] {
					new Rectangle(920, 325, 74, 101),
					new Rectangle(436, 360, 109, 140),
					new Rectangle(766, 408, 129, 189),
					new Rectangle(674, 222, 131, 100),
					new Rectangle(393, 132, 72, 72),
					new Rectangle(589, 419, 141, 101),
					new Rectangle(234, 334, 130, 159),
					new Rectangle(900, 131, 66, 53),
					new Rectangle(568, 173, 97, 102),
			};
		}
	}

	public static class Observation008State {
		int assetNo;
	}

	@Override
	public String generateParams(String target) {
		ArgumentChecker.check(target);

		int assetNo = ArrayUtil.randomInt(3) + 1;

		Observation008State s = new Observation008State();
		s.assetNo = assetNo;

		return new Json().toJson(s, Observation008State.class);
	}

	@Override
	public void applyParams(String target) {
		Observation008State s = new Json().fromJson(Observation008State.class, target);
		int assetNo = s.assetNo;
		// The texture name and the hotspot set are both keyed by assetNo, which keeps the picture
		// and its hotspots matched.
		panelAsset = new Asset(getGeneratorName(), "panel_" + assetNo);
		loadVariant(assetNo);

		setupStaticQon();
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

		// The panel picture goes in before the placeholders.
		panelLayout.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

		List<Entity> allItems = new ArrayList<>();
		List<Entity> diffItems = new ArrayList<>();
		// 占位实体
		for (int i = 0; i < hotspots.length; i++) {
			PlaceholderEntity entity = qonFactory.createPlaceholder();
			LayoutUtil.applyLayout(hotspots[i], panelArea, entity);
			allItems.add(entity);
			// Each placeholder goes into both lists, so every hotspot counts as a difference to
			// find.
			diffItems.add(entity);

			panelLayout.addChild(entity);
		}
		// Only allItems is shuffled, and only after the placeholders are already children of
		// panelLayout, so the on-screen order is unchanged. diffItems keeps hotspot order.
		ArrayUtil.shuffle(allItems);
		qon.applyEntities(allItems, diffItems);

		qon.bindPickingPanel(panelLayout);

		qon.view.setFrameType(0);

		return qon;
	}

}
