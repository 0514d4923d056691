/*
 * Builds a drag-and-match question from one of five numbered asset folders: four question
 * pictures, each above its own groove, and the same four answer pictures in a shuffled row below.
 * generateParams shuffles the four asset numbers and draws the folder number, then applyParams
 * restores both. createTemplate pairs grooves and answers by loop position, so the answer at index
 * i belongs to the groove under the question at index i.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Pinyin008 extends DragMatchGenerator {
	/**
	 * Serialized by Json through its field names; assetNo is the folder and choices the order of
	 * the asset suffixes.
	 */
	public static class ChoiceState {
		int assetNo;
		List<Integer> choices;
	}

	private final Asset grooveAsset = new Asset(this.getGeneratorName(), "groove");
	private final int choiceCount = 4;
	private final int assetRange = 5; // 范围
	/**
	 * Used only as the top margin of the question row.
	 */
	private final  float spacing = (float) 40.0;
	private int assetNo;
	private List<Integer> choices;

	@Override
	public String generateParams(String argument) {
		ArgumentChecker.check(argument);

		List<Integer> population = ListUtil.range(1, choiceCount, true);
		ArrayUtil.shuffle(population);
		// Adding one makes folder numbers start at 1, matching the suffixes in choices, which are
		// used unchanged in asset names.
		int assetNo = ArrayUtil.randomInt(assetRange) + 1;
		ChoiceState state = new ChoiceState();
		state.choices = population;
		state.assetNo = assetNo;
		return new Json().toJson(state, ChoiceState.class);
	}

	@Override
	public void applyParams(String params) {
		ChoiceState state = new Json().fromJson(ChoiceState.class, params);
		choices = state.choices;
		assetNo = state.assetNo;
		// createTemplate indexes choices choiceCount times, so the restored list must hold at
		// least four entries.
		setupStaticQon(new Resource[0]);
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
		qon.setDescription(getQonKey());

		VerticalLayout view = new VerticalLayout();
		view.setGravity(17);
		qon.dragPanel.addChild(view);

		String generatorName = getGeneratorName();

		// drag entities
		HorizontalLayout topView = new HorizontalLayout();
		topView.setGravity(17);
		topView.setMarginTop(spacing);
		view.addChild(topView);

		List<SpriteEntity> dragEntities = new ArrayList<>();

		for (int i = 0; i < choiceCount; i++) {
			VerticalLayout group = new VerticalLayout();
			group.setGravity(17);
			topView.addChild(group);

			// The shuffled choices set the left-to-right order of the questions, so the top row
			// order varies per question.
			Asset qAsset = new Asset(generatorName, assetNo + "/question_" + choices.get(i));
			Entity qEntity = qonFactory.createSpriteFromTexture(qAsset.texture);
			qEntity.setGravity(17);
			group.addChild(qEntity);

			SpriteEntity grooveEntity = qonFactory.createSpriteFromTexture(grooveAsset.texture);
			grooveEntity.setMarginTop(20);
			grooveEntity.setGravity(17);
			grooveEntity.setMarginLeft(40);
			grooveEntity.setMarginRight(40);
			group.addChild(grooveEntity);
			// The groove, not the question picture, is the drop target recorded at index i.
			dragEntities.add(grooveEntity);
		}

		// hit entities
		List<SpriteEntity> hitEntities = new ArrayList<>();
		for (int i = 0; i < choiceCount; i++) {
			// Built in the same choices order as the grooves, so hitEntities.get(i) pairs with
			// dragEntities.get(i).
			Asset aAsset = new Asset(generatorName, assetNo+ "/answer_" + choices.get(i));
			SpriteEntity aEntity = qonFactory.createSpriteFromTexture(aAsset.texture);
			hitEntities.add(aEntity);
		}

		List<SpriteEntity> hitEntities2 = new ArrayList<>();
		hitEntities2.addAll(hitEntities);
		// Only the shuffled copy is laid out, so the bottom row order differs from the pairing
		// order kept in hitEntities.
		ArrayUtil.shuffle(hitEntities2);
		HorizontalLayout bottomView = new HorizontalLayout();
		bottomView.setGravity(17);
		bottomView.setMarginTop(100);
		for (SpriteEntity entity : hitEntities2) {
			entity.setMarginLeft(40);
			entity.setMarginRight(40);
			entity.setGravity(17);
			bottomView.addChild(entity);
		}
		view.addChild(bottomView);

		List<Integer> indices = ListUtil.range(0, choiceCount);
		ArrayUtil.shuffle(indices);

		// The third argument is hitEntities reordered by a fresh shuffle of 0..3.
		qon.setMatchEntities(hitEntities, dragEntities, ListUtil.reorder(hitEntities, indices));
		qon.dragPanel.setGravity(17);

		return qon;
	}
}
