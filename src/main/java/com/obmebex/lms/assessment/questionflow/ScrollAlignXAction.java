/*
 * Tracker installed when a horizontal move lands on an already visible entity. On each update it
 * puts the indicator on the selected entity's centre, with X reduced by the horizontal scroll and
 * Y unchanged.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollAlignXAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollAlignXAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX() - scene.scrollView.getScrollX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY());
	}
}
