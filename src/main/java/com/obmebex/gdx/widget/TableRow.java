/*
 * A horizontal row whose cells take their column widths from the parent TableLayout when there is
 * one, or their own width plus margins otherwise. measureLayout sums the column widths for its
 * width, never less than the table's total, and takes the tallest cell plus margins as its height.
 * layoutChildren then moves a cursor along those widths and aligns each cell within its column and
 * the row height. Cell gravity comes from the table when the table sets a non-zero one.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import app.common.base.layout.GravityUtils;

/**
 * 表格的一行：每个子元素是一格。
 * <p>
 * 放在 {@link TableLayout} 中时各格按表格的列宽对齐；单独使用时像水平布局一样依次排列。
 * 行高为最高一格的高度（含上下边距），格子在自己的列宽与行高内按重力对齐。
 */
public class TableRow extends ContainerEntity {

	public TableRow() {
		super();
	}

	public TableRow(Entity... cells) {
		super(cells);
	}

	protected TableLayout getTable() {
		return getParent() instanceof TableLayout ? (TableLayout) getParent() : null;
	}

	/**
	 * 第 column 列的宽度：在表格中取表格的列宽，否则取本格宽度（含左右边距）
	 */
	protected float getColumnWidth(int column) {
		TableLayout table = getTable();
		if (table != null) {
			return table.getColumnWidth(column);
		}

		// Outside a table, column must be a valid child index, because the list lookup throws
		// otherwise.
		Entity cell = children.get(column);
		return cell.getWidth() + cell.getMarginLeft() + cell.getMarginRight();
	}

	protected int getCellGravity(Entity cell) {
		TableLayout table = getTable();
		if (table != null && table.getCellGravity() != 0) {
			return table.getCellGravity();
		}

		return cell.getLayoutGravity();
	}

	@Override
	public void measureLayout() {
		float newWidth = 0;
		for (int i = 0; i < children.size(); i++) {
			newWidth += getColumnWidth(i);
		}
		TableLayout table = getTable();
		if (table != null) {
			// A row with fewer cells than the widest row still spans the whole table: cells of 50
			// and 60 in a table totalling 170 give 170.
			newWidth = Math.max(newWidth, table.getColumnsWidth());
		}
		super.setWidth(newWidth);

		float newHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			newHeight = Math.max(newHeight, currentChild.getHeight()
					+ currentChild.getMarginTop() + currentChild.getMarginBottom());
		}
		super.setHeight(newHeight);
	}

	@Override
	public void layoutChildren() {
		float xCell = getX();
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			float columnWidth = getColumnWidth(i);
			int gravity = getCellGravity(currentChild);

			// Locked or ignored cells keep their position, but the cursor below still moves past
			// their column.
			if (!currentChild.isPositionLocked() && !currentChild.isLayoutIgnored()) {
				// x：在列宽内对齐
				switch (GravityUtils.getHorizontalGravity(gravity)) {
				case 5:
					// With cursor 0, column width 100 and right margin 5, the cell is placed at 95
					// with gravity 5.
					currentChild.setXWithGravity(xCell + columnWidth - currentChild.getMarginRight(), 5);
					break;
				case 1:
					currentChild.setXWithGravity(xCell + columnWidth / 2
							+ currentChild.getMarginLeft() - currentChild.getMarginRight(), 1);
					break;
				default:
					currentChild.setXWithGravity(xCell + currentChild.getMarginLeft(), 3);
				}

				// y：在行高内对齐
				switch (GravityUtils.getVerticalGravity(gravity)) {
				case 80:
					currentChild.setYWithGravity(getY() + getHeight() - currentChild.getMarginBottom(), 80);
					break;
				case 16:
					currentChild.setYWithGravity(getY() + getHeight() / 2
							+ currentChild.getMarginTop() - currentChild.getMarginBottom(), 16);
					break;
				default:
					currentChild.setYWithGravity(getY() + currentChild.getMarginTop(), 48);
				}
			}

			xCell += columnWidth;
		}
	}
}
