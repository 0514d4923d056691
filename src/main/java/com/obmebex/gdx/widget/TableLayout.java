/*
 * Arranges TableRow children from top to bottom like a vertical layout and makes cells in the same
 * column share one width. measureAll first updates the layout of every container cell, then
 * measureColumns stores the widest cell width plus margins for each column index. Only after that
 * does the vertical measuring run, so TableRow's measureLayout and layoutChildren can read those
 * widths through getColumnWidth. Plain entities added while columns is above 0 are wrapped into
 * rows automatically, and draw can fill the table's rectangle with a colour before the rows.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.ShapeBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格布局：子元素为 {@link TableRow}，各行自上而下排列（同 {@link VerticalLayout}），
 * 每列宽度取该列最宽的格子（含左右边距），同一列的格子上下对齐。
 */
public class TableLayout extends VerticalLayout {

	/**
	 * 格子在单元格内的重力，0 表示使用格子自己的重力
	 */
	private int cellGravity;

	/**
	 * Width for each column index, rebuilt on every measure; a row shorter than others adds to
	 * fewer entries.
	 */
	private final List<Float> columnWidths = new ArrayList<Float>();

	/**
	 * 表格范围内的底色，null 表示不画
	 */
	private Color backgroundColor;

	/**
	 * 列数：大于 0 时，直接加入的不是 TableRow 的子元素按这个列数排进各行
	 */
	private int columns;

	public TableLayout() {
		super();
	}

	/**
	 * 把 entities 按 columns 列排成表格：除最后一行外每行底部留 rowMargin，每行除第一格外的格子左侧留 columnMargin
	 */
	public TableLayout(List<? extends Entity> entities, int columns, float rowMargin, float columnMargin) {
		super();

		// Rounding up gives a partial last row its own row: 7 entities in 3 columns make rows of
		// 3, 3 and 1.
		int numRows = (int) Math.ceil(entities.size() / (double) columns);
		for (int i = 0, k = 0; i < numRows; i++) {
			TableRow row = new TableRow();
			// columns is still 0 in this constructor, so addChild takes the plain path and the
			// rows stay as they are built.
			addChild(row);

			if (i < numRows - 1) {
				row.setMarginBottom(rowMargin);
			}

			for (int j = 0; j < columns && k < entities.size(); j++, k++) {
				if (j != 0) {
					// setMarginLeft changes the caller's own entities.
					entities.get(k).setMarginLeft(columnMargin);
				}
				row.addChild(entities.get(k));
			}
		}
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	@Override
	public void addChild(int index, Entity child) {
		// A non-row child goes into the last row, or into a new row when the last child isn't a
		// row or already holds columns cells, and the index is ignored. With columns 2, adding a,
		// b and c gives rows [a, b] and [c].
		if (columns > 0 && child != null && !(child instanceof TableRow)) {
			Entity last = children.isEmpty() ? null : children.get(children.size() - 1);
			if (!(last instanceof TableRow) || ((TableRow) last).getChildren().size() >= columns) {
				super.addChild(children.size(), last = new TableRow());
			}
			((TableRow) last).addChild(child);
			return;
		}
		super.addChild(index, child);
	}

	/**
	 * 先在表格范围内画底色，再画各行
	 */
	@Override
	public void draw(Batch batch) {
		// The fill happens only with a ShapeBatch; any other batch goes straight to the rows.
		if (backgroundColor != null && batch instanceof ShapeBatch) {
			boolean drawing = batch.isDrawing();
			ShapeRenderer renderer = ((ShapeBatch) batch).getShapeRenderer(ShapeRenderer.ShapeType.Filled);
			renderer.setColor(backgroundColor);
			renderer.rect(getX(), getY(), getWidth(), getHeight());
			// The batch is begun again only if it was drawing before, so the rows below find it in
			// the same state.
			renderer.end();
			if (drawing) {
				batch.begin();
			}
		}
		super.draw(batch);
	}

	public int getCellGravity() {
		return cellGravity;
	}

	public void setCellGravity(int cellGravity) {
		this.cellGravity = cellGravity;
	}

	public int getColumnCount() {
		return columnWidths.size();
	}

	/**
	 * A column beyond those measured reads as 0.
	 */
	public float getColumnWidth(int column) {
		return column < columnWidths.size() ? columnWidths.get(column) : 0;
	}

	/**
	 * 所有列宽之和
	 */
	public float getColumnsWidth() {
		float total = 0;
		for (Float width : columnWidths) {
			total += width;
		}
		return total;
	}

	/**
	 * 先测量所有格子，再算列宽，最后测量各行与自身
	 */
	@Override
	protected void measureAll() {
		for (int i = 0; i < children.size(); i++) {
			Entity row = children.get(i);
			if (row instanceof TableRow) {
				for (Entity cell : ((TableRow) row).getChildren()) {
					// Container cells are laid out before the column widths are taken, so each
					// width reflects that cell's latest layout.
					if (cell instanceof ContainerEntity) {
						((ContainerEntity) cell).updateLayout();
					}
				}
			}
		}

		measureColumns();

		super.measureAll();
	}

	protected void measureColumns() {
		columnWidths.clear();

		for (int i = 0; i < children.size(); i++) {
			Entity row = children.get(i);
			if (!(row instanceof TableRow)) {
				continue;
			}

			List<Entity> cells = ((TableRow) row).getChildren();
			for (int c = 0; c < cells.size(); c++) {
				Entity cell = cells.get(c);
				float width = cell.getWidth() + cell.getMarginLeft() + cell.getMarginRight();
				// The first row that reaches column c adds its width, and later rows can only
				// widen it: cells 40 and 55 wide in column 0 leave 55.
				if (c >= columnWidths.size()) {
					columnWidths.add(width);
				} else if (width > columnWidths.get(c)) {
					columnWidths.set(c, width);
				}
			}
		}
	}
}
