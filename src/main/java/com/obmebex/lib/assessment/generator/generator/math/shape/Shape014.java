/*
 * Builds a multiple-choice question asking how many squares contain the apple. generateParams
 * picks a cell position, derives the correct count from it, and serializes the position together
 * with the option list. applyParams restores both values. createTemplate draws the panel with the
 * apple aligned to that cell and adds one text option per number.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.sequence.IntSequences;
import app.layout.LayoutUtil;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Shape014 extends ChoiceCircleGenerator {

	private final int choiceCount = 4;
	private final Asset appleAsset;
	private final Asset panelAsset;
	private final String question = "图中包含苹果的正方形一共有多少个？";
	// Shape's approx. width/height
	private final float pieceWidth = 133.0f;
	private final float pieceHeight = 133.0f;

	public Shape014() {
		appleAsset = new Asset(getGeneratorName(), "apple");
		panelAsset = new Asset(getGeneratorName(), "panel");
	}

	@Override
	public String generateParams(String args) {
		// Parse args string
		ArgumentChecker.check(args);

		int position = ArrayUtil.randomInt(0, 9);
		// Generate number of shapes based on position
		int choose = 0;
		// The counts match the squares of a three-by-three grid that cover one cell. A corner cell
		// lies in one 1x1, one 2x2 and the 3x3 square, 3 in all. An edge cell lies in 1 + 2 + 1 =
		// 4, and the centre in 1 + 4 + 1 = 6.
		switch(position){
			case 0:
			case 2:
			case 6:
			case 8:
				choose = 3;
				break;
			case 1:
			case 3:
			case 5:
			case 7:
				choose = 4;
				break;
			case 4:
				choose = 6;
				break;
		}

		// save data in a new CircleChoiceData
		CircleChoiceData data = new CircleChoiceData();
		data.position = position;
		// The option list is built around the correct count.
		data.choices = IntSequences.spreadAround(choose);

		return new Json().toJson(data, CircleChoiceData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		CircleChoiceData data = json.fromJson(CircleChoiceData.class, args);

		this.position = data.position;
		this.choices = data.choices;

		setupStaticQon(new Resource[] {});
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		// Four choice slots, the same number as choiceCount.
		ChoiceCircleTemplate t = new ChoiceCircleTemplate(qonFactory, 4, 1);
		t.setDescription(getQonKey());

		FrameLayout shapeFrameLayout = new FrameLayout();
		shapeFrameLayout.setGravity(17);
		t.contentPanel.addChild(shapeFrameLayout);

		Entity panel = qonFactory.createSpriteFromTexture(panelAsset.atlas);
		panel.setGravity(17);
		shapeFrameLayout.addChild(panel);

		Entity apple = qonFactory.createSpriteFromTexture(appleAsset.atlas);
		apple.setGravity(17);
		// Use LayoutUtil to align the image to the slot number
		LayoutUtil.alignEntityInThreeColumns(pieceWidth, pieceHeight, position, apple);
		// Added after the panel; alignEntityInThreeColumns has already placed the apple for its
		// position using the 133-unit cell size.
		shapeFrameLayout.addChild(apple);

		List<Entity> choice = new ArrayList<Entity>();
		for(Integer i : choices) {
			choice.add(qonFactory.createDefaultTextEntity(String.valueOf(i)));
		}
		t.setChoices(choice);
		return t;
	}

	private int position;
	private List<Integer> choices;

	public static class CircleChoiceData {
		int position;
		List<Integer> choices;
	}
}
