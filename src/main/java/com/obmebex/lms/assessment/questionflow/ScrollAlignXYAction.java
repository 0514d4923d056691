/*
 * Start-up tracker. On each update it places the indicator on the selected entity's centre shifted
 * by both scroll offsets, so it follows the entity whichever way the view scrolls.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollAlignXYAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollAlignXYAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX() - scene.scrollView.getScrollX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY() - scene.scrollView.getScrollY());
	}
}
