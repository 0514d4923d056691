/*
 * Tracker installed after a vertical out-of-view move, once the indicator has slid into place. On
 * each update it copies the selected entity's centre, lowering Y by the vertical scroll.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollAlignYAltAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollAlignYAltAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY() - scene.scrollView.getScrollY());
	}
}
