/*
 * Builds a fixed four-choice picture question: one image asset is shown in the content panel and
 * four choice sprites are loaded by key. The params carry no data, so generateParams checks its
 * input and serialises an empty Payload, and applyParams only parses that Payload before calling
 * setupStaticQon.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Ses080 extends ChoiceCircleGenerator {

	private final Asset imageAsset;
	private static final int choiceCount = 4;

	/**
	 * Each key names an Asset under this generator; the choices are passed to setChoices in this
	 * order, with answer first.
	 */
	private String[] choiceKeys = {"answer", "choice1", "choice2", "choice3"};

	public Ses080() {
		imageAsset = new Asset(this.getGeneratorName(), "image");
	}

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		Payload config = new Payload();

		return new Json().toJson(config, Payload.class);
	}

	@Override
	public void applyParams(String params) {
		Payload config = new Json().fromJson(Payload.class, params);

		setupStaticQon();
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
		t.setDescription(getQonKey());

		Entity image = qonFactory.createSpriteFromTexture(imageAsset.texture);
		image.setGravity(17);
		t.contentPanel.addChild(image);

		String name = this.getGeneratorName();
		List<Entity> choices = new ArrayList<Entity>();
		// A new Asset is built for each key on every createTemplate call, whereas imageAsset is
		// built once in the constructor.
		for (String key : choiceKeys) {
			Asset asset = new Asset(name, key);
			choices.add(qonFactory.createSpriteFromTexture(asset.texture));
		}


		t.setChoices(choices);

		return t;
	}


	public static class Payload {

	}
}
