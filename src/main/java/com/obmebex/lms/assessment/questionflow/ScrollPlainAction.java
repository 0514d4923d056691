/*
 * Tracker installed after moves within scope. On each update it copies the selected entity's
 * centre to the indicator unchanged, ignoring both scroll offsets.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.tracker.EntityTracker;

class ScrollPlainAction extends EntityTracker {

	final FocusNavigationScene scene;
	
	ScrollPlainAction(FocusNavigationScene scene, Entity target) {
		super(target);
		this.scene = scene;
	}

	@Override
	public void onUpdate(Entity entity) {
		scene.indicator.setCenterX(scene.selectedEntity.getCenterX());
		scene.indicator.setCenterY(scene.selectedEntity.getCenterY());
	}
}
