/*
 * Builds a pick-one question with a water picture above two choices, a big sprite and a small
 * sprite. generateParams picks "big" or "small" and serializes it. applyParams restores the value
 * and passes it to setupQon as the key. createTemplate shows the two choices in shuffled order,
 * but hands the template an unshuffled list that starts with the selected sprite.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Observation009 extends PickOneGenerator {

	private String selectedType;

	private final int groupSize = 4;

	private final Asset waterAsset = new Asset(getGeneratorName(), "water");
	private final Asset bigAsset = new Asset(getGeneratorName(), "big");
	private final Asset smallAsset = new Asset(getGeneratorName(), "small");


	@Override
	public String generateParams(String target) {

		// The chosen string is stored as-is and later serves both as the setupQon key and as the
		// test in createTemplate.
		String type = ArrayUtil.randomElement(Arrays.asList("big", "small"));

		Observation009State s = new Observation009State();
		s.type = type;
		return new Json().toJson(s, Observation009State.class);
	}

	@Override
	public void applyParams(String target) {
		Observation009State s = new Json().fromJson(Observation009State.class, target);
		selectedType = s.type;

		setupQon(selectedType);
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate qon = new PickOneTemplate(qonFactory);
		qon.setDescription(getQonKey());

		SpriteEntity bigEntity = qonFactory.createSpriteFromTexture(bigAsset.texture);
		SpriteEntity smallEntity = qonFactory.createSpriteFromTexture(smallAsset.texture);
		List<Entity> choices = new ArrayList<>();
		// Any type other than "small" puts the big sprite first.
		if (selectedType.equals("small")) {
			choices.add(smallEntity);
			choices.add(bigEntity);
		} else {
			choices.add(bigEntity);
			choices.add(smallEntity);
		}

		// A list of indices is shuffled instead of choices itself, so choices keeps the selected
		// sprite in first place.
		List<Integer> order = ListUtil.range(0, choices.size());
		ArrayUtil.shuffle(order);
		List<Entity> sortedChoices = ListUtil.reorder(choices, order);


		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setGravity(17);
		qon.contentPanel.addChild(vLayout);

		Entity water = qonFactory.createSpriteFromTexture(waterAsset.texture);
		water.setGravity(17);
		vLayout.addChild(water);

		HorizontalLayout hLayout = new HorizontalLayout();
		hLayout.setGravity(17);
		hLayout.setMarginTop(30);
		vLayout.addChild(hLayout);

		for (Entity c : sortedChoices) {
			hLayout.addChild(c);
			c.setMarginLeft(15);
			c.setMarginRight(15);
		}

		// applyEntities receives the unshuffled list, so its first entry is always the selected
		// type's sprite.
		qon.applyEntities(choices);
		qon.bindPickingPanel(hLayout);

		return qon;
	}

	public static class Observation009State {
		String type;
	}
}
