/*
 * Builds a pick-one question over a scene picture. generateParams picks a setup index and an item
 * index and serializes only those two numbers. applyParams looks the setup up again, and
 * createTemplate lays every item over the background at its recorded position. The picked item
 * comes first in the list given to the template, followed by the rest in index order.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Measurement011 extends PickOneGenerator {

	private AssetArrays.MeasurementAssets.PickingMeasurement.PickingSetup resource;
	/**
	 * resourceNo indexes this array, so the order of its entries matters to stored parameters.
	 */
	private AssetArrays.MeasurementAssets.PickingMeasurement.PickingSetup[] resources = new AssetArrays.MeasurementAssets.PickingMeasurement.PickingSetup[] {
			AssetArrays.MeasurementAssets.PickingMeasurement.racing
	};

	// parameter
	private int pickIndex;

	private SpriteEntity createItem(int i) {
		Asset item = resource.assets[i];
		Vector2 pos = resource.positions[i];
		SpriteEntity entity = qonFactory.createSpriteFromTexture(item.atlas);
		entity.setGravity(17);
		// Positions are shifted by the scene center. For example, position (300, 200) with center
		// (250, 250) gives x 50 and a y offset of -50.
		entity.setX(pos.x - resource.center.x);
		entity.setOffsetY(pos.y - resource.center.y);
		return entity;
	}

	private List<Entity> createItems() {
		List<Entity> items = new ArrayList<Entity>();
		items.add(createItem(pickIndex));
		List<Integer> other = ListUtil.range(0, resource.assets.length);
		// With an int argument, List.remove drops the element at that position, not the matching
		// value.
		other.remove(pickIndex); // remove used
		for (Integer i : other) {
			items.add(createItem(i));
		}
		return items;
	}

	@Override
	public String generateParams(String key) {
		PickQuestion question = new PickQuestion();
		// Both numbers are indices, so stored parameters depend on the order of resources and
		// positions.
		question.resourceNo = ArrayUtil.randomInt(resources.length);
		question.pickingNo = ArrayUtil.randomInt(resources[question.resourceNo].positions.length);
		return new Json().toJson(question, PickQuestion.class);
	}

	@Override
	public void applyParams(String parameters) {
		PickQuestion question = new Json().fromJson(PickQuestion.class, parameters);
		resource = resources[question.resourceNo];
		pickIndex = question.pickingNo;
		setupStaticQon();
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate template = new PickOneTemplate(qonFactory);
		template.setDescription(getQonKey());
		FrameLayout content = new FrameLayout();
		{
			Entity background = qonFactory.createSpriteFromTexture(resource.background.atlas);
			background.setGravity(17);
			content.addChild(background);
			List<Entity> choices = this.createItems();
			for (Entity choice : choices) {
				content.addChild(choice);
			}
			template.contentPanel.addChild(content);
			template.applyEntities(choices);
		}
		return template;
	}

	public static class PickQuestion {

		int resourceNo;

		int pickingNo;
	}

}
