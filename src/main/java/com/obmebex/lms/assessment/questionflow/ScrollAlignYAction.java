/*
 * Tracker installed when a vertical move lands on an already visible entity. On each update it
 * sets the indicator to the selected entity's centre, with Y reduced by the vertical scroll.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollAlignYAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollAlignYAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY() - scene.scrollView.getScrollY());
	}
}
