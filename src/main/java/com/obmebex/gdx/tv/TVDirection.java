/*
 * Maps between four direction constants, libGDX D-pad key codes and angles in degrees, and holds
 * entity name strings shared by the TV code. toDirection and toKeyCode are inverses over the four
 * directions, and both return -1 for anything else, which TVInputHandler uses to tell direction
 * keys apart.
 */
package com.obmebex.gdx.tv;

import com.badlogic.gdx.Input.Keys;

public class TVDirection {
	public static final int DIRECTION_NONE = 100;
	public static final int DIRECTION_LEFT = 101;
	public static final int DIRECTION_RIGHT = 102;
	public static final int DIRECTION_UP = 103;
	public static final int DIRECTION_DOWN = 104;

	public static final String DEFAULT_ENTITY_NAME = "tv_default_entity";
	public static final String UI_ENTITY_NAME = "tv_ui_entity";
	public static final String SELECT_INDICATOR_ENTITY_NAME = "tv_select_indicator_entity";
	public static final String FOCUS_INDICATOR_ENTITY_NAME = "tv_focus_indicator_entity";

	/**
	 * DIRECTION_NONE and any unknown value fall through to 0, the same angle as RIGHT.
	 */
	public static float getAngle(int direction) {
		switch (direction) {
			case DIRECTION_DOWN:
				return 90f;
			case DIRECTION_LEFT:
				return 180f;
			case DIRECTION_RIGHT:
				return 0f;
			case DIRECTION_UP:
				return -90f;
		}
		return 0f;
	}

	/**
	 * Splits the circle into four 90-degree sectors centred on the axes, e.g. 100 lies in [45,
	 * 135) and gives DOWN, while any value below 45, negatives included, gives RIGHT.
	 */
	public static int getDirectionFromAngle(float angle) {
		if (angle >= 315 || angle < 45) {
			return DIRECTION_RIGHT;
		} else if (angle >= 45 && angle < 135) {
			return DIRECTION_DOWN;
		} else if (angle >= 135 && angle < 225) {
			return DIRECTION_LEFT;
		} else {
			return DIRECTION_UP;
		}
	}

	public static int toKeyCode(int direction) {
		switch (direction) {
			case DIRECTION_DOWN:
				return Keys.DPAD_DOWN;
			case DIRECTION_LEFT:
				return Keys.DPAD_LEFT;
			case DIRECTION_RIGHT:
				return Keys.DPAD_RIGHT;
			case DIRECTION_UP:
				return Keys.DPAD_UP;
		}
		return -1;
	}

	public static int toDirection(int keyCode) {
		switch (keyCode) {
			case Keys.DPAD_DOWN:
				return DIRECTION_DOWN;
			case Keys.DPAD_LEFT:
				return DIRECTION_LEFT;
			case Keys.DPAD_RIGHT:
				return DIRECTION_RIGHT;
			case Keys.DPAD_UP:
				return DIRECTION_UP;
		}
		return -1;
	}

}
