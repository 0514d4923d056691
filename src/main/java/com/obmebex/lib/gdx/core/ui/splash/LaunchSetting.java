/*
 * Holds the two agreement flags as plain public fields, with no behaviour of its own.
 */
package com.obmebex.lib.gdx.core.ui.splash;

/**
 * What the user agreed to at the first launches, kept across launches.
 */
public class LaunchSetting {

	public boolean isPermissionAgreed;

	public boolean isProtocolAgreed;

	/**
	 * Leaves both flags false, Java's default for boolean fields.
	 */
	public LaunchSetting() {
	}

	public LaunchSetting(boolean isPermissionAgreed, boolean isProtocolAgreed) {
		this.isPermissionAgreed = isPermissionAgreed;
		this.isProtocolAgreed = isProtocolAgreed;
	}
}
