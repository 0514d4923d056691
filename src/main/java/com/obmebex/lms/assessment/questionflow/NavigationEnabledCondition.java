/*
 * Condition whose value is the scene's isAnimating result, true once the scene's actions have
 * started; it gates the scene's start-up action.
 */
package com.obmebex.lms.assessment.questionflow;

import com.obmebex.gdx.condition.Condition;

public final class NavigationEnabledCondition implements Condition {

	private final FocusNavigationScene scene;
	
	public NavigationEnabledCondition(FocusNavigationScene scene) {
		this.scene = scene;
	}

	@Override
	public final boolean value() {
		return scene.isAnimating();
	}
}
