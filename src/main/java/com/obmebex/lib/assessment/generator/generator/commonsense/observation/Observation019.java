/*
 * Builds a pick-one question over six block regions drawn on a panel image. generateParams picks a
 * type, "long" or "short", and a panel number. applyParams loads that panel's slot rectangles
 * through loadLayout, creates the panel asset, then calls setupQon with the type. createTemplate
 * lays a placeholder over every slot on top of the panel image and passes the placeholders to the
 * template, in listed order for "long" and reversed for "short".
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 长短-六根积木
 */
public class Observation019 extends PickOneGenerator {

	public static class Observation019Payload {
		String type;
		int assetNo;
	}

	private final int slotCount = 3;

	private final String longType = "long";
	private final String shortType = "short";

	private String type;

	/**
	 * area is the panel's bounding rectangle in the same coordinates as the slots; each panel
	 * defined here uses the same area.
	 */
	private Rectangle area;
	private Rectangle[] slots;

	private Asset panelAsset;

	/**
	 * Panels 1 to 3 each define six slots; any other number leaves area and slots unchanged.
	 */
	private void loadLayout(int assetNo) {
		if (assetNo == 1) {
			area = new Rectangle(266, 114, 667, 517);

			slots = new Rectangle[] {
				new Rectangle(677, 218, 49, 410),
				new Rectangle(267, 219, 360, 36),
				new Rectangle(266, 425, 258, 50),
				new Rectangle(830, 373, 49, 204),
				new Rectangle(778, 115, 51, 154),
				new Rectangle(524, 528, 106, 32)
			};
		} else if (assetNo == 2) {
			area = new Rectangle(266, 114, 667, 517);

			slots = new Rectangle[] {
				new Rectangle(521, 492, 409, 36),
				new Rectangle(423, 118, 49, 357),
				new Rectangle(624, 287, 258, 33),
				new Rectangle(268, 167, 38, 204),
				new Rectangle(319, 475, 51, 154),
				new Rectangle(522, 185, 106, 32)
			};
		} else if (assetNo == 3) {
			area = new Rectangle(266, 114, 667, 517);

			slots = new Rectangle[] {
				new Rectangle(269, 270, 457, 50),
				new Rectangle(795, 118, 33, 307),
				new Rectangle(318, 492, 360, 36),
				new Rectangle(881, 167, 49, 204),
				new Rectangle(829, 475, 51, 154),
				new Rectangle(473, 185, 101, 32)
			};
		}
	}

	@Override
	public String generateParams(String params) {
		ArgumentChecker.check(params);

		String type = ArrayUtil.randomElement(Arrays.asList(longType, shortType));
		// The +1 matches loadLayout and the "panel_" image names, which are numbered from 1.
		int assetNo = ArrayUtil.randomInt(3) + 1;

		Observation019Payload p = new Observation019Payload();
		p.type = type;
		p.assetNo = assetNo;

		return new Json().toJson(p, Observation019Payload.class);
	}

	@Override
	public void applyParams(String paramString) {
		Observation019Payload p = new Json().fromJson(Observation019Payload.class, paramString);
		this.type = p.type;

		int assetNo = p.assetNo;

		this.loadLayout(assetNo);

		// Created here so the image matches the panel number just loaded, e.g. "panel_2" with
		// panel 2's slots.
		this.panelAsset = new Asset(getGeneratorName(), "panel_" + assetNo);

		this.setupQon(p.type);
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate qon = new PickOneTemplate(qonFactory);

		qon.setDescription(this.getQonKey());

		AbsoluteLayout pickingPanel = new AbsoluteLayout();
		pickingPanel.setGravity(17);
		qon.contentPanel.addChild(pickingPanel);

		Entity backdrop = qonFactory.createSpriteFromTexture(panelAsset.texture);
		pickingPanel.addChild(backdrop);

		List<PlaceholderEntity> entities = new ArrayList<>();
		List<PlaceholderEntity> answers = new ArrayList<>();

		for (int i = 0; i < slots.length; ++i) {
			PlaceholderEntity placeholderEntity = qonFactory.createPlaceholder();
			// Each placeholder takes its placement from one slot rectangle together with the
			// shared area.
			LayoutUtil.applyLayout(slots[i], area, placeholderEntity);
			answers.add(placeholderEntity);
		}

		// Reversing changes which slot comes first: for panel 1 the list starts with the 49 by 410
		// slot for "long" and with the 106 by 32 slot for "short".
		if (type.equals(shortType)) {
			Collections.reverse(answers);
		}

		// entities receives the same placeholders in the same order as answers.
		entities.addAll(answers);

		for (PlaceholderEntity e : entities) {
			// The placeholders are added after the backdrop, so they follow it in the panel's
			// child order.
			pickingPanel.addChild(e);
		}

		qon.applyEntities(entities);
		qon.bindPickingPanel(pickingPanel);
		qon.view.setPadding(0);

		return qon;
	}
}
