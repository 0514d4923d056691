package com.obmebex.gdx.widget;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.ContainerEntity;

import app.common.base.layout.GravityUtils;

/**
 * 水平布局
 */
public class HorizontalLayout extends ContainerEntity {

	@Override
	public void layoutChildren() {
		float xChild = getX(), yChild = getY();
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			
			float childBoundingX, childBoundingY, childBoundingWidth, childBoundingHeight;

			// When a child has a bounding box, its offset and size are used, so the visible box is
			// aligned rather than the sprite.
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

			// y：80 为靠下，16 为居中
			switch (GravityUtils.getVerticalGravity(currentChild.getLayoutGravity())) {
			case 80: {
				currentChild.setY(yChild + getHeight()
						- currentChild.getMarginBottom() - childBoundingHeight
						- childBoundingY);
				break;
			}
			case 16: {
				currentChild.setY(yChild
						+ getHeight() / 2
						+ currentChild.getMarginTop()
						- currentChild.getMarginBottom()
						- childBoundingHeight / 2
						- childBoundingY);
				break;
			}
			default: {
				currentChild.setY(yChild + currentChild.getMarginTop()
						- childBoundingY);
			}
			}
			
			// x
			currentChild.setX(xChild + currentChild.getMarginLeft()
					- childBoundingX);
			// Advances by the bounding width plus margins. This can differ from measureLayout,
			// which sums getWidth.
			xChild += childBoundingWidth + currentChild.getMarginLeft() + currentChild.getMarginRight();
		}
	}

	@Override
	public void measureLayout() {
		// -2 表示根据子元素自动计算高度
		if (getLayoutHeight() == -2) {
			float tempHeight, newHeight = 0;

			for (int i = 0; i < children.size(); i++) {
				currentChild = children.get(i);
				tempHeight = currentChild.getHeight() +
						currentChild.getMarginTop() + currentChild.getMarginBottom();
				if (tempHeight > newHeight) {
					newHeight = tempHeight;
				}
			}

			super.setHeight(newHeight);
		} else {
			super.setHeight(getLayoutHeight());
		}

		// The width always comes from summing the children; layoutWidth is ignored, unlike the
		// height.
		float newWidth = 0;

		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			newWidth += currentChild.getWidth() +
					currentChild.getMarginLeft() + currentChild.getMarginRight();
		}

		super.setWidth(newWidth);
	}

}
