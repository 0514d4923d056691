/*
 * Builds a spot-the-difference question from two grids of twelve cells, three per row, where some
 * cells hold face pictures. generateParams draws the layout at random and returns it as JSON.
 * applyParams reads that JSON back into the fields and calls setupStaticQon. createTemplate then
 * turns those fields into two side-by-side grids of placeholders and face sprites. Because
 * createTemplate reads only what applyParams stored, the same JSON always rebuilds the same
 * question. The answers handed to the template are the left-side placeholders of the cells whose
 * face was changed on the right.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.SpotDiffGenerator;
import com.obmebex.lib.assessment.qon.template.SpotDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Observation007 extends SpotDiffGenerator {

	/**
	 * Selects the face picture folder, as in "3/face_%d".
	 */
	private int assetIndex;
	/**
	 * Holds twelve entries, one per cell in row-major order. A 0 means the cell is empty; any
	 * other value is a face number, used as facePics[value - 1].
	 */
	private int[] leftCells;
	private int[] rightCells;
	/**
	 * Holds the indices of the cells whose face differs between the two sides. They are always a
	 * subset of the cells that hold a face.
	 */
	private List<Integer> diffCells;

	private final int groupSize = 4;
	private final int cellSize = 129;

	/**
	 * Gives the grid origin in the panel's coordinates. Each cell is cellSize pixels square,
	 * measured from gridBounds.x and gridBounds.y.
	 */
	private Rectangle gridBounds = new Rectangle(137, 128, 927, 509);

	/**
	 * 将网格背景、方格和内容包装成单个AbsoluteLayout实体。 
	 * @param cells 要包装的方格列表 
	 * @param pieces 要放置内容的列表 
	 * @param block 要使用的网格背景 
	 * @return 返回创建的AbsoluteLayout实体
	 */
	private AbsoluteLayout buildLayout(List<? extends Entity> cells, List<? extends Entity> pieces, SpriteEntity block) {
		AbsoluteLayout absoluteLayout = new AbsoluteLayout();
		absoluteLayout.setGravity(17);
		// The background is added before the cells and faces, so they come after it in child
		// order.
		absoluteLayout.addChild(block);

		for (Entity cell : cells) {
			absoluteLayout.addChild(cell);
		}

		for (Entity piece : pieces) {
			absoluteLayout.addChild(piece);
		}
		return absoluteLayout;
	}

	@Override
	public String generateParams(String target) {
		ArgumentChecker.check(target);

		int assetIndex = ArrayUtil.randomInt(4) + 1;

		// 在12个格子中选出7个放脸
		List<Integer> diffs = ListUtil.sample(ListUtil.range(0, 12), 7);

		// 左侧格子初始为空
		int[] leftCells = new int[12];
		for (int i = 0; i < 12; i++) {
			leftCells[i] = 0;
		}

		// 在选中的格子上放脸
		for (int i : diffs) {
			// Face numbers use the same (1, 3, true) bounds as the textures built in
			// createTemplate, so each value maps to a loaded picture.
			leftCells[i] = ArrayUtil.randomInt(1, 3, true);
		}

		// 复制左侧的单元格
		int[] rightCells = new int[12];
		for (int i = 0; i < 12; i++) {
			rightCells[i] = leftCells[i];
		}

		// 从中选出3个不同的格子
		diffs = ListUtil.sample(diffs, 3);

		// 将不同的脸添加到右边
		for (int i : diffs) {
			// The current left face is passed as the value to leave out of the draw, so if the
			// left face is 2, the right draw excludes 2. Every changed cell already holds a face,
			// so the right cell is filled, not emptied.
			rightCells[i] = ListUtil.sample(
					ListUtil.range(1, 3, true),
					1,
					Collections.singletonList(leftCells[i])).get(0);
		}

		// The state carries everything createTemplate needs, so the question can be rebuilt later
		// from this string alone.
		Observation007State s = new Observation007State();
		s.assetNo = assetIndex;
		s.diff = diffs;
		s.left = leftCells;
		s.right = rightCells;
		return new Json().toJson(s, Observation007State.class);
	}

	@Override
	public void applyParams(String target) {
		// The fields are restored exactly as generateParams wrote them, and the deserialized
		// arrays and list are used directly.
		Observation007State s = new Json().fromJson(Observation007State.class, target);
		assetIndex = s.assetNo;
		diffCells = s.diff;
		leftCells = s.left;
		rightCells = s.right;

		setupStaticQon();
	}

	@Override
	public SpotDiffTemplate createTemplate() {
		SpotDiffTemplate qon = new SpotDiffTemplate(qonFactory);
		qon.setDescription(getQonKey());

		// 立即加载图像
		Asset[] facePics = AssetArrays.buildNumberedAssets(getGeneratorName(), assetIndex + "/face_%d", 1, 3, true);

		// 添加占位符
		List<Entity> placeHolders1 = new ArrayList<>();
		List<Entity> placeHolders2 = new ArrayList<>();
		List<Entity> diffs = new ArrayList<>();
		// Cell i sits in row i / 3 and column i % 3. For i = 7 that is row 2, column 1, which
		// gives a rectangle at (137 + 129, 128 + 258) = (266, 386).
		for (int i = 0; i < 12; i++) {
			// 每行3格
			int y = i / 3;
			int x = i % 3;
			// 左右基于同一行
			Rectangle rec = new Rectangle(gridBounds.x + x * cellSize, gridBounds.y + y * cellSize, cellSize, cellSize);

			{
				PlaceholderEntity phLeft = qonFactory.createPlaceholder();
				LayoutUtil.applyLayout(rec, gridBounds, phLeft);
				placeHolders1.add(phLeft);

				// Only left-side placeholders of changed cells are collected, so the answer list
				// given to setSpotDiffData refers to the left grid.
				if (diffCells.contains(i)) {
					diffs.add(phLeft);
				}
			}
			
			{
				PlaceholderEntity phRight = qonFactory.createPlaceholder();
				LayoutUtil.applyLayout(rec, gridBounds, phRight);
				placeHolders2.add(phRight);
			}
		}

		List<Entity> children1 = new ArrayList<>();
		List<Entity> children2 = new ArrayList<>();
		// Faces are inset 2 pixels from the cell corner and placed relative to the grid origin
		// through layout_x and layout_y. For i = 7 this gives (129 + 2, 258 + 2) = (131, 260).
		for (int i = 0; i < 12; i++) {
			int y = i / 3;
			int x = i % 3;
			// 左右基于同一行
			Rectangle rec = new Rectangle(gridBounds.x + x * cellSize + 2, gridBounds.y + y * cellSize + 2, cellSize, cellSize);

			if (leftCells[i] != 0) { // 如果该格有脸
				// Face numbers start at 1, hence the - 1 when indexing facePics.
				Entity left = qonFactory.createSpriteFromTexture(facePics[leftCells[i] - 1].texture);
				left.setProperty("layout_x", rec.x - gridBounds.x);
				left.setProperty("layout_y", rec.y - gridBounds.y);
				children1.add(left);
			}
			if (rightCells[i] != 0) {
				Entity right = qonFactory.createSpriteFromTexture(facePics[rightCells[i] - 1].texture);
				right.setProperty("layout_x", rec.x - gridBounds.x);
				right.setProperty("layout_y", rec.y - gridBounds.y);
				children2.add(right);
			}
		}

		HorizontalLayout hLayout = new HorizontalLayout();
		hLayout.setGravity(17);
		qon.contentPanel.addChild(hLayout);

		// 网格
		Asset asset = new Asset(getGeneratorName(), "grid");
		SpriteEntity grid1 = qonFactory.createSpriteFromTexture(asset.texture);
		// A separate grid sprite is created for each side, so each layout gets its own entity.
		asset = new Asset(getGeneratorName(), "grid");
		SpriteEntity grid2 = qonFactory.createSpriteFromTexture(asset.texture);
		// 布局
		AbsoluteLayout left = buildLayout(placeHolders1, children1, grid1);
		left.setGravity(17);
		hLayout.addChild(left);
		AbsoluteLayout right = buildLayout(placeHolders2, children2, grid2);
		// Only the right grid gets the 30-pixel left margin, which sets the gap between the two
		// grids.
		right.setMarginLeft(30);
		right.setGravity(17);
		hLayout.addChild(right);
		
		// Both placeholder lists follow the same cell order, so index i names the same cell on
		// each side.
		qon.setSpotDiffData(placeHolders1, placeHolders2, diffs);

		// The picking panel is the row holding both grids.
		qon.setPickingPanel(hLayout);
		
		qon.view.setFrameType(0);
		
		return qon;
	}

	public static class Observation007State {
		int assetNo;
		List<Integer> diff;
		int[] left;
		int[] right;
	}
}
