/*
 * Builds a single-image question whose four choices are numbers shown as text. generateParams
 * picks one of six image names, reads that name as an integer, and stores the name with
 * IntSequences.spreadAround of that integer in a JSON payload. applyParams parses the payload back
 * into the assetName and choices fields and calls setupStaticQon. createTemplate reads those
 * fields, so it depends on applyParams having run first, and the image it loads is the one whose
 * name equals the counted number.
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

/**
 * 单图-选择4个数
 */
public class Observation013 extends ChoiceCircleGenerator {

	public static class Observation013Payload {
		String assetName;
		List<Integer> choices;
	}

	/**
	 * Passed to ChoiceCircleTemplate as its number of choice slots; no code here ties it to the
	 * size of the spreadAround list.
	 */
	private static final int choiceCount = 4;

	private String assetName;
	private List<Integer> choices;

	private final String[] assetNames = new String[] {
		"1",
		"2",
		"3",
		"4",
		"5",
		"6"
	};

	@Override
	public String generateParams(String params) {
		// Only the check reads params; its content plays no part in the result.
		ArgumentChecker.check(params);

		String assetName = ArrayUtil.randomElement(assetNames);
		// Every asset name is a decimal numeral, so parseInt succeeds here; for example "5" gives
		// 5, and the same "5" later selects the image.
		int cardinality = Integer.parseInt(assetName);

		Observation013Payload payload = new Observation013Payload();
		payload.assetName = assetName;
		payload.choices = IntSequences.spreadAround(cardinality);

		return new Json().toJson(payload, Observation013Payload.class);
	}

	@Override
	public void applyParams(String paramString) {
		Observation013Payload payload = new Json().fromJson(Observation013Payload.class, paramString);
		this.choices = payload.choices;
		this.assetName = payload.assetName;

		setupStaticQon();
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate qon = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);

		qon.setDescription(this.getQonKey());

		Asset asset = new Asset(this.getGeneratorName(), assetName);
		Entity content = qonFactory.createSpriteFromTexture(asset.texture);
		content.setGravity(17);
		qon.contentPanel.addChild(content);

		// Data
		List<Entity> choices = new ArrayList<>();
		// One text entity is made per stored number, in payload order, so the order spreadAround
		// returned is the order handed to setChoices.
		for (Integer choice : this.choices) {
			choices.add(qonFactory.createDefaultTextEntity(String.valueOf(choice)));
		}

		qon.setChoices(choices);

		return qon;
	}
}
