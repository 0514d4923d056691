/*
 * Builds a pick-many question on one board image with eight slots, each holding either a rotation
 * piece or a translation piece. The constructor prepares every piece asset and turns eight fixed
 * anchor points into offsets from a shared center. generateParams samples which rotation and
 * translation pieces appear and whether rotations or translations are the answer. applyParams
 * stores these and calls setupQon with the type. createTemplate places the shuffled pieces at the
 * slot offsets and marks every piece of the chosen kind as an answer.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 旋转与平移
 */
public class Observation018 extends PickManyGenerator {

	public static class Observation018Payload {
		List<Integer> rotation;
		List<Integer> translation;
		String type;
	}

	private final String rotationType = "rotation";
	private final String translationType = "translation";

	/**
	 * rotationCount and translationCount size the asset arrays and bound the sampled indices;
	 * slotCount is the number of board positions and the length of positions.
	 */
	private final int rotationCount = 8;
	private final int slotCount = 8;

	private final int translationCount = 7;

	private final Asset panelAsset;

	private final Asset[] rotationAssets;
	private final Asset[] translationAssets;

	private Vector2[] positions;

	private String type;

	private List<Integer> rotations;
	private List<Integer> translations;

	public Observation018() {
		panelAsset = new Asset(getGeneratorName(), "panel");

		rotationAssets = new Asset[rotationCount];
		translationAssets = new Asset[translationCount];

		positions = new Vector2[slotCount];

		// Subtracting this point makes each offset relative to it: the first anchor (201, 138)
		// becomes (32, 18) and the last, (797, 468), becomes (628, 348).
		Vector2 center = new Vector2(169.0f, 120.0f);
		Vector2[] rects = new Vector2[] {
			new Vector2(201.0f, 138.0f),
			new Vector2(500.0f, 145.0f),
			new Vector2(781.0f, 135.0f),
			new Vector2(314.0f, 300.0f),
			new Vector2(625.0f, 309.0f),
			new Vector2(194.0f, 466.0f),
			new Vector2(515.0f, 478.0f),
			new Vector2(797.0f, 468.0f)
		};

		String generatorName = getGeneratorName();

		for (int i = 0; i < rotationCount; ++i) {
			// Asset names are numbered from 1 while indices start at 0, so index 0 loads
			// "rotation_1".
			rotationAssets[i] = new Asset(generatorName, "rotation_" + (i + 1));
		}

		for (int j = 0; j < translationCount; ++j) {
			translationAssets[j] = new Asset(generatorName, "translation_" + (j + 1));
		}

		for (int i = 0; i < rects.length; ++i) {
			// Vector2.sub changes the vector it is called on, so copying the anchor first leaves
			// rects untouched.
			positions[i] = rects[i].cpy().sub(center.cpy());
		}
	}

	@Override
	public String generateParams(String payload) {
		ArgumentChecker.check(payload);
		int count = ArrayUtil.randomInt(3, 4, true);
		List<Integer> rotation = ListUtil.sample(ListUtil.range(0, rotationCount), count);
		// The translation count is slotCount minus the rotation count, so the requested sizes add
		// up to the eight slots; with count 3 that is 3 rotations and 5 translations.
		List<Integer> translation = ListUtil.sample(ListUtil.range(0, translationCount), slotCount - count);
		String type = ArrayUtil.randomElement(Arrays.asList(rotationType, translationType));

		Observation018Payload p = new Observation018Payload();
		p.rotation = rotation;
		p.translation = translation;
		p.type = type;

		return new Json().toJson(p, Observation018Payload.class);
	}

	@Override
	public void applyParams(String paramString) {
		Observation018Payload p = new Json().fromJson(Observation018Payload.class, paramString);
		this.rotations = p.rotation;
		this.translations = p.translation;
		this.type = p.type;

		this.setupQon(p.type);
	}

	@Override
	public PickManyTemplate createTemplate() {
		PickManyTemplate qon = new PickManyTemplate(qonFactory);

		qon.setDescription(this.getQonKey());

		HorizontalLayout pickingPanel = new HorizontalLayout();
		pickingPanel.setGravity(17);
		qon.contentPanel.addChild(pickingPanel);

		AbsoluteLayout groundPickingPanel = new AbsoluteLayout();
		groundPickingPanel.setGravity(17);
		pickingPanel.addChild(groundPickingPanel);

		Entity groundEntity = qonFactory.createSpriteFromTexture(panelAsset.texture);
		groundPickingPanel.addChild(groundEntity);

		List<SpriteEntity> items = new ArrayList<>();
		List<Entity> answers = new ArrayList<>();

		// Answers are gathered before the shuffle, so the answer list holds exactly the pieces of
		// the stored type, wherever they end up on the board.
		for (Integer rotationIndex : this.rotations) {
			SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(rotationAssets[rotationIndex].texture);
			spriteEntity.setGravity(17);
			if (type.equals(rotationType)) {
				answers.add(spriteEntity);
			}
			items.add(spriteEntity);
		}

		for (Integer translationIndex : this.translations) {
			SpriteEntity spriteEntity = qonFactory.createSpriteFromTexture(translationAssets[translationIndex].texture);
			spriteEntity.setGravity(17);
			if (type.equals(translationType)) {
				answers.add(spriteEntity);
			}
			items.add(spriteEntity);
		}

		// The shuffle decides which piece lands in which slot; after it, the item at index i takes
		// positions[i].
		ArrayUtil.shuffle(items);

		for (SpriteEntity item : items) {
			// indexOf gives the item's place in the shuffled list, and so a distinct slot for each
			// distinct entity; the list must not hold more items than positions has entries.
			int index = items.indexOf(item);
			item.setProperty("layout_x", positions[index].x);
			item.setProperty("layout_y", positions[index].y);
			groundPickingPanel.addChild(item);
		}

		qon.applyEntities(items, answers);
		qon.bindPickingPanel(groundPickingPanel);
		qon.view.setPadding(0);

		return qon;
	}
}
