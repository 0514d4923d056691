/*
 * Builds a choice-circle question showing one picture and a set of number choices. generateParams
 * picks an asset name made of a word, an underscore and a number. It stores that name together
 * with IntSequences.spreadAround of the number. applyParams restores both and passes the part
 * before the underscore to setupQon. createTemplate shows the picture named by the full key and
 * one text choice per stored number, in stored order.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Observation012 extends ChoiceCircleGenerator {

	private String assetName;
	private List<Integer> choices;

	private final static int choiceCount = 4;

	/**
	 * Each entry needs an underscore followed by an integer, because generateParams parses the
	 * part after it with Integer.parseInt.
	 */
	private final String[] options = new String[] {
			"down_3",
			"left_5",
			"right_6",
			"up_4"
	};

	public static class Observation012State {
		String assetName;
		List<Integer> choices;
	}

	@Override
	public String generateParams(String target) {
		ArgumentChecker.check(target);

		String key = ArrayUtil.randomElement(options);
		// For "left_5" this gives 5, the value the choices are spread around.
		int value = Integer.parseInt(key.split("_")[1]);

		Observation012State s = new Observation012State();
		s.assetName = key;
		s.choices = IntSequences.spreadAround(value);

		return new Json().toJson(s, Observation012State.class);
	}

	@Override
	public void applyParams(String target) {
		Observation012State s = new Json().fromJson(Observation012State.class, target);
		choices = s.choices;
		assetName = s.assetName;

		// For "left_5" the key is "left", while the picture is still loaded under the full name
		// "left_5".
		setupQon(assetName.split("_")[0]);
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
		qon.setDescription(getQonKey());

		Asset asset = new Asset(getGeneratorName(), assetName);
		Entity picture = qonFactory.createSpriteFromTexture(asset.texture);
		picture.setGravity(17);

		qon.contentPanel.addChild(picture);

		List<Entity> entities = new ArrayList<>();
		// Choices keep the order stored in the state, so the same JSON shows them in the same
		// order.
		for (Integer i : choices) {
			entities.add(qonFactory.createDefaultTextEntity(String.valueOf(i)));
		}
		qon.setChoices(entities);

		return qon;
	}
}
