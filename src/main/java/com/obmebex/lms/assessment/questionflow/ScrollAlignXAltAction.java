/*
 * Tracker installed after a horizontal out-of-view move, once the indicator has slid into place.
 * On each update it sets the indicator to the selected entity's centre, with X shifted by the
 * horizontal scroll.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollAlignXAltAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollAlignXAltAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX() - scene.scrollView.getScrollX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY());
	}
}
