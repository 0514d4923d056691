/*
 * Builds a pick-one question over four images named by the numbers in a choice list.
 * generateParams chooses "long" or "short", takes ListUtil.range(1, choiceCount, true), reverses
 * it for "short", runs FirstFixedSorter.sortKeepingFirst on it, and serializes the list, type and
 * image family as JSON. applyParams stores the list and family and hands the type to setupQon.
 * createTemplate loads one image per number, shows the images shuffled, and gives the template the
 * list in payload order.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 长短-四个物体
 */
public class Observation016 extends PickOneGenerator {

	public static class Observation016Payload {
		List<Integer> choices;
		String assetName;
		String type;
	}

	private static final int choiceCount = 4;

	private List<Integer> choices;
	private String assetName;

	/**
	 * The two question types; type is kept in no field here and reaches only setupQon.
	 */
	private final String longType = "long";
	private final String shortType = "short";

	/**
	 * The only family is "string", so every image name is "string_" followed by a choice number.
	 */
	private final String[] assetTypes = new String[] {
		"string",
	};

	@Override
	public String generateParams(String params) {
		ArgumentChecker.check(params);

		String asset = ArrayUtil.randomElement(assetTypes);
		String type = ArrayUtil.randomElement(Arrays.asList(longType, shortType));

		List<Integer> choices = ListUtil.range(1, choiceCount, true);

		// Reversal makes the list start from the other end: if range gives 1, 2, 3, 4, a "short"
		// question starts from 4 before the sorter runs.
		if (type.equals(shortType)) {
			Collections.reverse(choices);
		}

		// Runs after the reversal, so it works on the order the chosen type produced.
		FirstFixedSorter.sortKeepingFirst(choices);

		Observation016Payload payload = new Observation016Payload();
		payload.choices = choices;
		payload.type = type;
		payload.assetName = asset;

		return new Json().toJson(payload, Observation016Payload.class);
	}

	@Override
	public void applyParams(String paramString) {
		Observation016Payload p = new Json().fromJson(Observation016Payload.class, paramString);
		this.choices = p.choices;
		this.assetName = p.assetName;

		this.setupQon(p.type);
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate qon = new PickOneTemplate(qonFactory);

		qon.setDescription(this.getQonKey());

		String generatorName = this.getGeneratorName();

		List<SpriteEntity> sprites = new ArrayList<>();
		for (Integer choice : choices) {
			Asset asset = new Asset(generatorName, this.assetName + "_" + choice);
			sprites.add(qonFactory.createSpriteFromTexture(asset.texture));
		}

		HorizontalLayout pickingPanel = new HorizontalLayout();
		pickingPanel.setGravity(17);

		qon.contentPanel.addChild(pickingPanel);

		// A separate copy is shuffled for display, while sprites keeps payload order for
		// applyEntities, so on-screen placement does not change which entity the template receives
		// first.
		List<SpriteEntity> shuffledSprites = new ArrayList<>();
		shuffledSprites.addAll(sprites);

		ArrayUtil.shuffle(shuffledSprites);

		for (SpriteEntity spriteEntity : shuffledSprites) {
			// Equal margins on both sides space the images evenly in the horizontal panel.
			spriteEntity.setMarginLeft(30.0f);
			spriteEntity.setMarginRight(30.0f);
			pickingPanel.addChild(spriteEntity);
		}

		qon.applyEntities(sprites);
		qon.bindPickingPanel(pickingPanel);

		return qon;
	}
}
