/*
 * Sets LinearLayout's direction to top to bottom by returning true from isVerticalSpacing;
 * everything else is inherited.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/**
 * 垂直布局：子元素自上而下排列，规则与 {@link HorizontalLayout} 相同，只是换了方向。
 */
public class VerticalLayout extends LinearLayout {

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

}
