/*
 * Turns TV remote key events into selection and movement calls on the world's TVSelectable
 * manager, creating a TVSelectManager on first use. Only one key is tracked at a time: keyDown
 * records it in pressedKey, and keyUp acts only on that same code and then clears it. Direction
 * keys start a move plus per-frame repeat timers, which a delayed click timer stops after release.
 * Select keys drive highlight start, update and end, and back keys ask the manager whether to
 * consume the event. disable cancels the timers and pauses the manager; enable resumes it, and
 * both reset the key state.
 */
package com.obmebex.gdx.tv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.config.RemoteConfig;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;

import app.timer.TimerAction;
import app.touch.GameTouchHandler;

public class TVInputHandler extends GameTouchHandler {

	/**
	 * Seconds to wait after a direction key is released before its move is stopped; it is static
	 * and set by every constructor, so the last handler built decides it for all.
	 */
	private static float keyRepeatDelay;

	/**
	 * Key code currently held, 0 when none; another key pressed meanwhile is ignored until this
	 * one is released.
	 */
	private int pressedKey;
	/**
	 * Direction of the move in progress, 100 while a select key is held, 0 when idle.
	 */
	private int activeKey;
	private TimerAction holdTimer;
	private TimerAction repeatTimer;
	private TimerAction hideTimer;
	private TimerAction repeatStartTimer;
	/**
	 * Time in milliseconds and direction of the last direction-key release, with the pending timer
	 * that will stop that move; pressDirection reads them to merge quick re-presses.
	 */
	private long lastKeyTime;
	private int releasedDirection;
	private TimerAction clickTimer;

	public TVInputHandler() {
		if (DebugConfig.channel.equals("JMTV")) {
			// 遥控器加入循环间隔
			keyRepeatDelay = .15f;
		} else {
			keyRepeatDelay = 0f;
		}
	}

	public int init() {
		return activeKey;
	}

	public int getPressedKey() {
		return pressedKey;
	}

	public boolean isDirectionKey() {
		return TVDirection.toDirection(pressedKey) != -1;
	}

	public boolean isSelectKey() {
		return pressedKey == Keys.DPAD_CENTER || pressedKey == Keys.ENTER;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (GameConfig.logEnabled) {
			Gdx.app.log("KEY", "key down, code:" + keycode);
		}

		super.keyDown(keycode);

		// 拦截所有事件
		if (!isEnabled()) {
			return true;
		}

		if (Gdx.app == null || world == null) {
			return false;
		}

		// Keeps the first held key; pressing another before releasing it returns false and does
		// nothing.
		if (pressedKey != 0) {
			return false;
		}
		this.pressedKey = keycode;

		switch (keycode) {
			case Keys.DPAD_LEFT:
			case Keys.DPAD_RIGHT:
			case Keys.DPAD_UP:
			case Keys.DPAD_DOWN: {
				pressDirection(TVDirection.toDirection(keycode));
				return true;
			}
			case Keys.BACK:
			case Keys.DEL:
			case 131: {
				// Consumes the key down only when the manager reports isSkippable; key up
				// separately asks isInputBlocked.
				return isBackHandled();
			}
			case Keys.DPAD_CENTER:
			case Keys.ENTER: {
				startSelect();

				// In this debug mode the highlight ends right after it starts, on key down; keyUp
				// skips its own cancelPress in the same case, so each press ends the highlight
				// once.
				if (DebugConfig.debug && RemoteConfig.clickOnKeyDown) {
					cancelPress();
				}

				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized void disable() {
		if (GameConfig.logEnabled) {
			Gdx.app.log("KEY", "disable tv input handler");
		}

		// Passes false so that disabling never creates a manager that does not exist yet.
		TVSelectable tvSelectable = findHandler(false);
		if (tvSelectable != null) {
			if (!tvSelectable.isPaused()) {
				tvSelectable.pause();
			}
		}

		super.disable();

		pressedKey = 0; // 转为初始值 0
		activeKey = 0; // 转为初始值 0

		// 停止计时
		if (holdTimer != null && holdTimer.isArmed()) {
			holdTimer.cancel();
		}
		if (repeatTimer != null && repeatTimer.isArmed()) {
			repeatTimer.cancel();
		}
		if (hideTimer != null && hideTimer.isArmed()) {
			hideTimer.cancel();
		}
		if (repeatStartTimer != null && repeatStartTimer.isArmed()) {
			repeatStartTimer.cancel();
		}

		holdTimer = null;
		repeatTimer = null;
		hideTimer = null;
		repeatStartTimer = null;
	}

	@Override
	public synchronized void enable() {
		if (GameConfig.logEnabled) {
			Gdx.app.log("KEY", "attach game world, world:" + world.getGame().getName());
		}

		super.enable();

		TVSelectable tvSelectable = getHandler();
		if (tvSelectable.isPaused()) {
			tvSelectable.resume();
		}

		pressedKey = 0; // 转为初始值 0
		activeKey = 0; // 转为初始值 0
	}

	@Override
	public boolean keyUp(int keycode) {
		if (GameConfig.logEnabled) {
			Gdx.app.log("KEY", "key up, code:" + keycode);
		}

		super.keyUp(keycode);

		// 拦截所有事件
		if (!isEnabled()) {
			return true;
		}

		if (pressedKey != keycode) {
			return false;
		}

		// Cleared before the world check so a missing world cannot leave the key stuck and block
		// every later keyDown.
		this.pressedKey = 0;

		if (Gdx.app == null || world == null) {
			return false;
		}

		switch (keycode) {
			case Keys.DPAD_LEFT:
			case Keys.DPAD_RIGHT:
			case Keys.DPAD_UP:
			case Keys.DPAD_DOWN: {
				releaseDirection(TVDirection.toDirection(keycode));
				return true;
			}
			case Keys.BACK:
			case Keys.DEL:
			case 131: {
				return dispatchBack();
			}
			case Keys.DPAD_CENTER:
			case Keys.ENTER: {
				if (!DebugConfig.debug || !RemoteConfig.clickOnKeyDown) {
					cancelPress();
				}
				return true;
			}
		}
		return false;
	}

	private boolean isBackHandled() {
		return getHandler().isSkippable();
	}

	private boolean dispatchBack() {
		return getHandler().isInputBlocked();
	}

	private void startSelect() {
		final TVSelectable selectable = getHandler();
		if (!selectable.isEnabled()) {
			return;
		}

		// Same value as TVDirection.DIRECTION_NONE, which fireHold and cancelPress compare
		// against.
		activeKey = 100;

		// Each run of hideTimer, timed by the selectable's duration and interval, restarts and
		// then ends the highlight, and is skipped while the manager is paused.
		if (selectable.isIndicatorShown()) {
			if (hideTimer != null && hideTimer.isArmed()) {
				hideTimer.cancel();
			}
			hideTimer = world.schedule(new Runnable() {
				@Override
				public void run() {
					if (selectable.isPaused()) {
						return;
					}
					startHighlight();
					stopHighlight();
				}
			}, selectable.getDuration(), selectable.getInterval());
		}

		if (holdTimer != null && holdTimer.isArmed()) {
			holdTimer.cancel();
		}
		// Calls fireHold about every 16 ms, roughly once per frame at 60 fps, until cancelPress or
		// disable cancels it.
		holdTimer = world.schedule(new Runnable() {
			@Override
			public void run() {
				if (selectable.isPaused()) {
					return;
				}
				fireHold();
			}
		}, 0.016f, 0.016f);

		startHighlight();
	}

	private void fireHold() {
		if (!getHandler().isEnabled() && activeKey != TVDirection.DIRECTION_NONE) {
			return;
		}

		tickHighlight();
	}

	private void pressDirection(final int direction) {

		final TVSelectable handler = getHandler();
		if (!handler.isEnabled()) {
			return;
		}
		// A press of the same direction within keyRepeatDelay of the last release cancels the
		// pending release, so the held move continues instead of stopping and restarting; another
		// direction stops the released one at once and starts its own move.
		if (System.currentTimeMillis() - lastKeyTime < keyRepeatDelay * 1000) {
			if (clickTimer != null && clickTimer.isArmed()) {
				clickTimer.cancel();
				if (direction != releasedDirection) {
					if (repeatStartTimer != null && repeatStartTimer.isArmed()) {
						repeatStartTimer.cancel();
					}
					stopMove(releasedDirection);
				}
			}
			if (direction == releasedDirection) {
				return;
			}
		}

		activeKey = direction;

		// For a select-key handler, repeatStartTimer also replays a press followed by a release of
		// the same direction, timed by getScale() and getRepeatInterval().
		if (handler.isSelectKey()) {
			if (repeatStartTimer != null && repeatStartTimer.isArmed()) {
				repeatStartTimer.cancel();
			}
			repeatStartTimer = world.schedule(new Runnable() {
				@Override
				public void run() {
					if (handler.isPaused()) {
						return;
					}
					hasOtherPointerDown(direction);

					stopMove(direction);
				}
			}, handler.getScale(), handler.getRepeatInterval());
		}

		if (repeatTimer != null && repeatTimer.isArmed()) {
			repeatTimer.cancel();
		}

		// Calls repeatMove about every 16 ms while the key is held, until a new press replaces it
		// or clickTimer cancels it after release.
		repeatTimer = world.schedule(new Runnable() {
			@Override
			public void run() {
				if (handler.isPaused()) {
					return;
				}
				tickRepeat(direction);
			}
		}, 0.016f, 0.016f);

		// The first move happens at once, before any timer fires.
		hasOtherPointerDown(direction);
	}

	/**
	 * keyCode here holds a TVDirection value, not a key code.
	 */
	private void releaseDirection(final int keyCode) {
		if (!getHandler().isEnabled() && activeKey != keyCode) {
			return;
		}

		activeKey = 0;
		lastKeyTime = System.currentTimeMillis();
		releasedDirection = keyCode;
		// With keyRepeatDelay 0 the elapsed-time check in pressDirection can never be below 0, so
		// quick re-presses are never merged and the stop only waits for the scheduled run.
		clickTimer = world.schedule(new Runnable() {

			@Override
			public void run() {
				if (repeatStartTimer != null && repeatStartTimer.isArmed()) {
					repeatStartTimer.cancel();
				}
				if (repeatTimer != null && repeatTimer.isArmed()) {
					repeatTimer.cancel();
				}
				stopMove(keyCode);
			}
		}, keyRepeatDelay);
	}

	private void tickRepeat(int keyCode) {

		if (!getHandler().isEnabled() && activeKey != keyCode) {
			return;
		}

		repeatMove(keyCode);
	}

	private void repeatMove(int keyCode) {
		TVSelectable handler = getHandler();
		handler.repeatByDirection(keyCode);
		if (handler.getSelectionConfig() != null) {
			handler.getSelectionConfig().onRepeat(keyCode);
		}
	}

	private void hasOtherPointerDown(int keyCode) {
		TVSelectable handler = getHandler();
		handler.moveByDirection(keyCode);
		if (handler.getSelectionConfig() != null) {
			handler.getSelectionConfig().onPress(keyCode);
		}

	}

	private void stopMove(int keyCode) {
		TVSelectable handler = getHandler();
		handler.releaseByDirection(keyCode);
		if (handler.getSelectionConfig() != null) {
			handler.getSelectionConfig().onRelease(keyCode);
		}
	}

	private void startHighlight() {
		TVSelectable handler = getHandler();
		handler.onConfirm();
		if (handler.getIndicatorConfig() != null) {
			handler.getIndicatorConfig().onSelectStart();
		}
	}

	private void tickHighlight() {
		TVSelectable handler = getHandler();
		handler.isSelecting();
		if (handler.getIndicatorConfig() != null) {
			handler.getIndicatorConfig().onSelectUpdate();
		}
	}

	private void stopHighlight() {
		TVSelectable handler = getHandler();
		handler.onCancel();
		if (handler.getIndicatorConfig() != null) {
			handler.getIndicatorConfig().onSelectEnd();
		}
	}

	private void cancelPress() {
		if (!getHandler().isEnabled() && activeKey != TVDirection.DIRECTION_NONE) {
			return;
		}

		activeKey = 0;

		if (hideTimer != null && hideTimer.isArmed()) {
			hideTimer.cancel();
		}
		if (holdTimer != null && holdTimer.isArmed()) {
			holdTimer.cancel();
		}

		stopHighlight();
	}

	private TVSelectable getHandler() {
		return findHandler(true);
	}

	/**
	 * With setIfMissing, registers a new TVSelectManager for the world under TVSelectable.class on
	 * first lookup; returns null when there is no world.
	 */
	private TVSelectable findHandler(boolean setIfMissing) {
		if (world != null) {
			if (!world.hasManager(TVSelectable.class) && setIfMissing) {
				world.addManager(TVSelectable.class, new TVSelectManager(world));
			}
			return (TVSelectable) world.getManager(TVSelectable.class);
		}
		return null;
	}

}
