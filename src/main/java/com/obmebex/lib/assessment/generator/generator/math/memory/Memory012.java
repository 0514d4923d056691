/*
 * Builds a pick-many memory question on a 5 by 5 grid of digits. generateParams fills every cell
 * with ArrayUtil.randomInt(1, 9, true), samples five cell positions as targets and serializes both
 * as JSON. applyParams restores the grid and the targets before calling setupStaticQon.
 * createTemplate lays out every cell as text over a scene sprite and marks the cells at target
 * positions as the correct picks. createOpening uses answerState as its view name, and only
 * createTemplate sets it to the picking layout's id.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.assessment.model.IntPair;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Memory012 extends PickManyGenerator {

	// region data
	// 展示时间
	private final int displayTime = 15;
	//宫个大小
	private final int gridSize=5;
	/**
	 * Step between neighbouring cells in layout units; together with gridOrigin it places cell (x,
	 * y) at the origin plus 96 per step on each axis.
	 */
	private final Vector2 cellSize=new Vector2(96,96);
	/**
	 * Position of cell (0, 0) inside the absolute layout.
	 */
	private final Vector2 gridOrigin=new Vector2(50,50);

	private final Asset sceneAsset = new Asset(getGeneratorName(), "scene");
	// endregion

	private List<IntPair> targetPositions;
	/**
	 * Indexed [x][y] with gridSize on both sides, matching the nested loops that build and read
	 * it.
	 */
	private int[][] cellValues;
	private String answerState;

	private String instruction = "圈出你看到的红色的数字";

	@Override
	public QuestionOpening createOpening() {
		TweenQuestionOpening opening = new TweenQuestionOpening();
		FormatResult instruction = Formatter.format(getGeneratorName(), "listening");
		opening.setDescription(instruction.getText());
		opening.setVoiceAssets(QonFactory.toVoicePaths(instruction.getParts()));
		opening.setViewName(answerState);
		opening.setSeconds(displayTime);
		return opening;
	}

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);
		List<IntPair> tPos = new ArrayList<IntPair>();
		int[][] cValues = new int[gridSize][gridSize];
		// Every cell gets a value and every position is collected, so tPos holds gridSize *
		// gridSize = 25 candidates before sampling.
		for (int x = 0; x < this.gridSize; x++) {
			for (int y = 0; y < this.gridSize; y++) {
				cValues[x][y]= ArrayUtil.randomInt(1, 9, true);
				tPos.add(new IntPair(x,y));
			}
		}
		// Keeps five of the 25 positions as targets; the count is a literal and is not tied to
		// gridSize.
		tPos = ListUtil.sample(tPos, 5);

		PositionGridState state = new PositionGridState();
		state.positions = tPos;
		state.data = cValues;
		return new Json().toJson(state, PositionGridState.class);
	}

	@Override
	public void applyParams(String data) {
		// The stored grid is used as is; createTemplate indexes it up to gridSize on both sides,
		// so a smaller array would throw.
		PositionGridState state = new Json().fromJson(PositionGridState.class, data);
		this.cellValues = state.data;
		this.targetPositions = state.positions;

		setupStaticQon();
	}

	@Override
	public PickManyTemplate createTemplate() {
		PickManyTemplate template = new PickManyTemplate(qonFactory);
		template.setDescription(getQonKey());

		AbsoluteLayout layout = new AbsoluteLayout();
		layout.setGravity(17);
		template.contentPanel.addChild(layout);

		// 生成目标区域
		Entity sceneEntity = qonFactory.createSpriteFromTexture(sceneAsset.atlas);
		sceneEntity.setGravity(51);
		layout.addChild(sceneEntity);

		// 只需要存key就可以了
		List<String> tPosKey = new ArrayList<String>();

		// Targets are matched through their toKey strings in the contains check below, not as
		// IntPair objects.
		for (IntPair p : targetPositions) {
			tPosKey.add(p.toKey());
		}

		List<Entity> cellEntities = new ArrayList<Entity>();
		List<Entity> targetEntities = new ArrayList<Entity>();

		// 每次都要生成所有方块
		for (int x = 0; x < this.gridSize; x++) {
			for (int y = 0; y < this.gridSize; y++) {
				// 生成方块
				Entity cellEntity = qonFactory.createText(String.valueOf(cellValues[x][y]), 60,Color.BLACK, "shared/font/arial_bold.ttf");
				cellEntity.setGravity(51);
				// Example: cell (2, 3) lands at layout_x 50 + 96 * 2 = 242 and layout_y 50 + 96 *
				// 3 = 338.
				cellEntity.setProperty("layout_x", gridOrigin.cpy().x + cellSize.x * x);
				cellEntity.setProperty("layout_y", gridOrigin.cpy().y + cellSize.y * y);
				layout.addChild(cellEntity);

				// Every cell is pickable; targetEntities holds a subset of these same objects, in
				// the x-then-y order of the loops.
				cellEntities.add(cellEntity);

				// 记录正确结果
				IntPair pos = new IntPair(x, y);
				if (tPosKey.contains(pos.toKey())) {
					targetEntities.add(cellEntity);
				}
			}
		}

		template.applyEntities(cellEntities, targetEntities);
		template.bindPickingPanel(layout);
		// Saved so createOpening can name this layout as its view.
		answerState = layout.getId();

		template.view.setVisibility(0);

		return template;
	}
	/**
	 * JSON params shape shared by generateParams and applyParams: the sampled target positions and
	 * the full value grid.
	 */
	public static class PositionGridState{
		List<IntPair> positions;
		int[][] data;
	}

}
