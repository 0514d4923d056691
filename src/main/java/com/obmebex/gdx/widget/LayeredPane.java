/*
 * Groups entities so that the reported width and height are the layout size. Each act steps every
 * child, and refreshes the layout of each child that is itself a group.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.EntityGroup;

/**
 * 多层次面板
 * <p>
 * 
 * 构造方法:
<pre>
LayeredPane pane = new LayeredPane();
</pre>
 * 
 */
public class LayeredPane extends EntityGroup {

	public LayeredPane() {
	}

	public LayeredPane(int width, int height) {
		setLayoutWidth(width);
		setLayoutHeight(height);
	}

	/**
	 * The size comes from the layout values, not from the children's extent.
	 */
	@Override
	public float getWidth() {
		return getLayoutWidth();
	}

	@Override
	public float getHeight() {
		return getLayoutHeight();
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void act(float delta) {
		// The loop re-reads the size on each pass. currentChild is left holding the last child.
		for (int i = 0; i < this.children.size(); i++) {
			this.currentChild = this.children.get(i);
			this.currentChild.act(delta);
			// 子节点为EntityGroup时, 在其act之后再刷新
			if (this.currentChild instanceof EntityGroup) {
				((EntityGroup) this.currentChild).updateLayout();
			}
		}
	}
}
