package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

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

	private final List<Float> columnWidths = new ArrayList<Float>();

	public TableLayout() {
		super();
	}

	/**
	 * 把 entities 按 columns 列排成表格：除最后一行外每行底部留 rowMargin，每行除第一格外的格子左侧留 columnMargin
	 */
	public TableLayout(List<? extends Entity> entities, int columns, float rowMargin, float columnMargin) {
		super();

		int numRows = (int) Math.ceil(entities.size() / (double) columns);
		for (int i = 0, k = 0; i < numRows; i++) {
			TableRow row = new TableRow();
			addChild(row);

			if (i < numRows - 1) {
				row.setMarginBottom(rowMargin);
			}

			for (int j = 0; j < columns && k < entities.size(); j++, k++) {
				if (j != 0) {
					entities.get(k).setMarginLeft(columnMargin);
				}
				row.addChild(entities.get(k));
			}
		}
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
				if (c >= columnWidths.size()) {
					columnWidths.add(width);
				} else if (width > columnWidths.get(c)) {
					columnWidths.set(c, width);
				}
			}
		}
	}
}
