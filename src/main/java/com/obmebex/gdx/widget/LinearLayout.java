/*
 * Places children one after another along one axis, which the subclass picks through
 * isVerticalSpacing, and aligns each child on the cross axis by its gravity. layoutChildren moves
 * a cursor from the layout's own x and y, advancing it by each child's box size plus margins.
 * measureLayout sums child sizes plus margins along the axis and takes the largest across it. Both
 * methods write currentChild, a field shared with the container, as they iterate. layoutChildren
 * reads getWidth and getHeight for cross-axis alignment, so the size that measureLayout sets must
 * already be in place.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import app.common.base.layout.GravityUtils;

/**
 * 线性布局：子元素沿一个方向依次排列（isVerticalSpacing 为真时自上而下，否则自左而右），另一方向按
 * 子元素的重力靠前、居中或靠后；{@link HorizontalLayout} 与 {@link VerticalLayout} 共用。
 */
public abstract class LinearLayout extends ContainerEntity {

	public LinearLayout() {
		super();
	}

	public LinearLayout(Entity... children) {
		super(children);
	}

	@Override
	public void layoutChildren() {
		boolean vertical = isVerticalSpacing();
		float xChild = getX(), yChild = getY();
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);

			// When a child has a bounding box, its offset and size are used, so the visible box is
			// aligned rather than the sprite.
			Rectangle box = currentChild.getBoundingBox();
			// Without a box, the child's edge from getXByGravity or getYByGravity serves as the
			// offset, and the child's full width and height serve as the box size.
			float boxX = box != null ? box.x : currentChild.getXByGravity(3);
			float boxY = box != null ? box.y : currentChild.getYByGravity(48);
			float boxWidth = box != null ? box.width : currentChild.getWidth();
			float boxHeight = box != null ? box.height : currentChild.getHeight();

			int gravity = currentChild.getLayoutGravity();
			if (!vertical) {
				// y：80 为靠下，16 为居中
				currentChild.setY(place(yChild, getHeight(), GravityUtils.getVerticalGravity(gravity), 80, 16,
						currentChild.getMarginTop(), currentChild.getMarginBottom(), boxHeight, boxY));
				// Subtracting boxX shifts the sprite so that the box's left edge, not the
				// sprite's, lands one left margin past the cursor: cursor 100, margin 4 and box
				// offset 6 give x 98.
				currentChild.setX(xChild + currentChild.getMarginLeft() - boxX);
				// Advances by the bounding width plus margins. This can differ from measureLayout,
				// which sums getWidth.
				xChild += boxWidth + currentChild.getMarginLeft() + currentChild.getMarginRight();
			} else {
				// 竖排时位置锁定或不参与布局的子元素不动，但仍占位
				if (!currentChild.isPositionLocked() && !currentChild.isLayoutIgnored()) {
					// x：5 为靠右，1 为居中
					currentChild.setX(place(xChild, getWidth(), GravityUtils.getHorizontalGravity(gravity), 5, 1,
							currentChild.getMarginLeft(), currentChild.getMarginRight(), boxWidth, boxX));
					currentChild.setY(yChild + currentChild.getMarginTop() - boxY);
				}
				yChild += boxHeight + currentChild.getMarginTop() + currentChild.getMarginBottom();
			}
		}
	}

	/**
	 * 子元素在与排列方向垂直的一轴上的位置：重力为 end 时靠后，为 centre 时居中，其余靠前
	 */
	private static float place(float start, float size, int gravity, int end, int centre,
			float marginStart, float marginEnd, float boxSize, float boxOffset) {
		// With size 200, box 40, offset 0, start margin 10 and end margin 6: end gives start+154,
		// centre gives start+100+10-6-20 = start+84, and any other gravity gives start+10.
		if (gravity == end) {
			return start + size - marginEnd - boxSize - boxOffset;
		} else if (gravity == centre) {
			return start + size / 2 + marginStart - marginEnd - boxSize / 2 - boxOffset;
		}
		return start + marginStart - boxOffset;
	}

	@Override
	public void measureLayout() {
		boolean vertical = isVerticalSpacing();
		// Across the layout, -2 takes the largest child with its margins; along it, the size always
		// comes from summing the children with their margins, whatever the layout size.
		float across = 0, along = 0;
		for (int i = 0; i < children.size(); i++) {
			currentChild = children.get(i);
			float width = currentChild.getWidth() + currentChild.getMarginLeft() + currentChild.getMarginRight();
			float height = currentChild.getHeight() + currentChild.getMarginTop() + currentChild.getMarginBottom();
			// Only a strictly larger value replaces across, so a layout with no children measures
			// 0 by 0 unless a fixed cross size applies.
			if ((vertical ? width : height) > across) {
				across = vertical ? width : height;
			}
			along += vertical ? height : width;
		}
		int layoutAcross = vertical ? getLayoutWidth() : getLayoutHeight();
		// Any cross-axis layout size other than -2 replaces the measured value outright, and that
		// includes 0.
		if (layoutAcross != -2) {
			across = layoutAcross;
		}

		if (vertical) {
			// super.setWidth and super.setHeight are called directly, so any subclass override of
			// setWidth or setHeight is skipped when the layout records its own size.
			super.setWidth(across);
			super.setHeight(along);
		} else {
			super.setHeight(across);
			super.setWidth(along);
		}
	}

}
