/*
 * Two global, mutable boolean switches. Both are off by default.
 */
package app.flags;

public class SwitchConfig {
	public static boolean enableShuffle = false;

	public static boolean enableLogging = false;

}
