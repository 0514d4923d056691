/*
 * Builds a pick-one question with a panel picture beside a column of three picture choices.
 * generateParams samples three of the nine asset names in options and serializes them. applyParams
 * restores the list and passes its first name to setupQon. createTemplate loads one sprite per
 * name and shows them in shuffled order. The list given to applyEntities keeps the sampled order,
 * so its first sprite matches the setupQon key.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Observation010 extends PickOneGenerator {

	private List<String> picks;

	/**
	 * Each string is used directly as an asset name under this generator.
	 */
	private final String[] options = new String[] {
			"11111",
			"11222",
			"22221",
			"23221",
			"31311",
			"31312",
			"32111",
			"32332",
			"33312"
	};

	private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

	public static class Observation010State {
		List<String> pickNames;
	}

	@Override
	public String generateParams(String target) {
		ArgumentChecker.check(target);

		// Three names are drawn from the nine, and the first name drawn becomes the question key
		// in applyParams.
		ArrayList<String> selections = new ArrayList<>(ListUtil.sample(Arrays.asList(options), 3));

		Observation010State s = new Observation010State();
		s.pickNames = selections;

		return new Json().toJson(s, Observation010State.class);
	}

	@Override
	public void applyParams(String target) {
		Observation010State s = new Json().fromJson(Observation010State.class, target);
		picks = s.pickNames;

		setupQon(picks.get(0));
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate qon = new PickOneTemplate(qonFactory);
		qon.setDescription(getQonKey());

		List<Entity> selections = new ArrayList<>();
		// Sprites are created in picks order, so selections.get(0) is the sprite for picks.get(0).
		for (String p : picks) {
			Asset asset = new Asset(getGeneratorName(), p);
			Entity pick = qonFactory.createSpriteFromTexture(asset.texture);
			pick.setGravity(17);
			selections.add(pick);
		}

		// 打乱选择
		List<Entity> shuffled = new ArrayList<>();
		// Shuffling a copy leaves selections in picks order for applyEntities.
		shuffled.addAll(selections);
		ArrayUtil.shuffle(shuffled);

		HorizontalLayout hLayout = new HorizontalLayout();
		hLayout.setGravity(17);
		qon.contentPanel.addChild(hLayout);

		Entity panel = qonFactory.createSpriteFromTexture(panelAsset.texture);
		panel.setGravity(17);
		hLayout.addChild(panel);

		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setGravity(17);
		hLayout.addChild(vLayout);

		for (Entity c : shuffled) {
			vLayout.addChild(c);
		}

		qon.applyEntities(selections);
		qon.bindPickingPanel(hLayout);

		return qon;
	}
}
