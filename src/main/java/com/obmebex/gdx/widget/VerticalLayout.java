package com.obmebex.gdx.widget;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import app.common.base.layout.GravityUtils;

/**
 * 垂直布局：子元素自上而下排列，规则与 {@link HorizontalLayout} 相同，只是换了方向。
 */
public class VerticalLayout extends ContainerEntity {

	public VerticalLayout() {
		super();
	}

	public VerticalLayout(Entity... children) {
		super(children);
	}

	@Override
	protected boolean isVerticalSpacing() {
		return true;
	}

	@Override
	public void layoutChildren() {
		float xChild = getX(), yChild = getY();
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);

			float childBoundingX, childBoundingY, childBoundingWidth, childBoundingHeight;

			// 有包围盒时按包围盒对齐
			if (currentChild.getBoundingBox() != null) {
				Rectangle boundingBox = currentChild.getBoundingBox();

				childBoundingX = boundingBox.x;
				childBoundingY = boundingBox.y;
				childBoundingWidth = boundingBox.width;
				childBoundingHeight = boundingBox.height;
			} else {
				childBoundingX = currentChild.getXByGravity(3);
				childBoundingY = currentChild.getYByGravity(48);
				childBoundingWidth = currentChild.getWidth();
				childBoundingHeight = currentChild.getHeight();
			}

			if (!currentChild.isPositionLocked() && !currentChild.isLayoutIgnored()) {
				// x：5 为靠右，1 为居中，其余靠左
				switch (GravityUtils.getHorizontalGravity(currentChild.getLayoutGravity())) {
				case 5: {
					currentChild.setX(xChild + getWidth()
							- currentChild.getMarginRight() - childBoundingWidth
							- childBoundingX);
					break;
				}
				case 1: {
					currentChild.setX(xChild
							+ getWidth() / 2
							+ currentChild.getMarginLeft()
							- currentChild.getMarginRight()
							- childBoundingWidth / 2
							- childBoundingX);
					break;
				}
				default: {
					currentChild.setX(xChild + currentChild.getMarginLeft()
							- childBoundingX);
				}
				}

				// y
				currentChild.setY(yChild + currentChild.getMarginTop()
						- childBoundingY);
			}

			yChild += childBoundingHeight + currentChild.getMarginTop() + currentChild.getMarginBottom();
		}
	}

	@Override
	public void measureLayout() {
		// -2 表示根据子元素自动计算宽度
		if (getLayoutWidth() == -2) {
			float tempWidth, newWidth = 0;

			for (int i = 0; i < children.size(); i++) {
				currentChild = children.get(i);
				tempWidth = currentChild.getWidth() +
						currentChild.getMarginLeft() + currentChild.getMarginRight();
				if (tempWidth > newWidth) {
					newWidth = tempWidth;
				}
			}

			super.setWidth(newWidth);
		} else {
			super.setWidth(getLayoutWidth());
		}

		// 高度总是子元素高度与上下边距之和
		float newHeight = 0;

		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			newHeight += currentChild.getHeight() +
					currentChild.getMarginTop() + currentChild.getMarginBottom();
		}

		super.setHeight(newHeight);
	}

}
