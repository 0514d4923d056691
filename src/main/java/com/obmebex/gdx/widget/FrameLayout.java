/*
 * Lays out children inside the container's bounds by each child's horizontal and vertical gravity,
 * then shifts them by their margins. Gravity codes are read through GravityUtils, and each final
 * position is passed with the left or top code, so the value given is the child's left or top
 * edge. measureLayout uses the fixed layout size, or, for -2, the largest child size plus both
 * margins on that axis.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import app.common.base.layout.GravityUtils;

/**
 * 帧布局，每个元素的xyanchor默认是topleft
 */
public class FrameLayout extends ContainerEntity {

	public FrameLayout(Entity... children) {
		super(children);
	}

	public FrameLayout() {
		super();
	}

	@Override
	public void layoutChildren() {
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);

			// x：5 为靠右，1 为居中，3 为靠左
			switch (GravityUtils.getHorizontalGravity(currentChild.getLayoutGravity())) {
			// E.g. container x 0, width 200, child width 50, right margin 10 put the child's left
			// edge at 140.
			case 5: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setXWithGravity(getX()
							+ getWidth() - currentChild.getWidth()
							- currentChild.getMarginRight(), 3);
				}
				break;
			}
			// Centres on the container's centre, then shifts right by the left margin and left by
			// the right margin.
			case 1: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setXWithGravity(getCenterX()
							- currentChild.getWidth() / 2 + currentChild.getMarginLeft()
							- currentChild.getMarginRight(), 3);
				}
				break;
			}
			// Any code other than 5 or 1 lays the child out from the left edge.
			default: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setXWithGravity(getX()
							+ currentChild.getMarginLeft(), 3);
				}
			}
			}

			// y：80 为靠下，16 为居中，48 为靠上
			switch (GravityUtils.getVerticalGravity(currentChild.getLayoutGravity())) {
			// Same rule as right alignment, using height and bottom margin; the result is handed
			// over as a top edge with code 48.
			case 80: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setYWithGravity(getY()
							+ getHeight() - currentChild.getHeight()
							- currentChild.getMarginBottom(), 48);
				}
				break;
			}
			case 16: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setYWithGravity(getCenterY()
							- currentChild.getHeight() / 2 + currentChild.getMarginTop()
							- currentChild.getMarginBottom(), 48);
				}
				break;
			}
			default: {
				if (!currentChild.isPositionLocked()) {
					currentChild.setYWithGravity(
						getY() + currentChild.getMarginTop(), 48);
				}
			}
			}
		}
	}

	@Override
	public void measureLayout() {
		// -2 表示根据子元素自动计算尺寸
		if (getLayoutWidth() == -2) {
			float newWidth = 0;

			for (int i = 0; i < children.size(); i++) {
				currentChild = children.get(i);
				// Each child counts with both margins, e.g. width 50 with margins 5 and 5 needs
				// 60.
				newWidth = Math.max(newWidth, currentChild.getWidth()
						+ currentChild.getMarginLeft() + currentChild.getMarginRight());
			}

			super.setWidth(newWidth);
		} else {
			super.setWidth(getLayoutWidth());
		}

		if (getLayoutHeight() == -2) {
			float newHeight = 0;

			for (int i = 0; i < children.size(); i++) {
				currentChild = children.get(i);
				newHeight = Math.max(newHeight, currentChild.getHeight()
						+ currentChild.getMarginTop() + currentChild.getMarginBottom());
			}

			super.setHeight(newHeight);
		} else {
			super.setHeight(getLayoutHeight());
		}
	}

}
