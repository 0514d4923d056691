/*
 * Holds the splash setup that UiSplashWorld reads while it runs: four optional tasks, before and
 * after conditions, and the next game. Callers reach it through a weakly held shared instance.
 * Tasks, conditions and the next game must be set before launchSplash for them to take effect.
 * launchSplash picks the path: for a Spine splash it starts this game, so the world runs the full
 * waiting sequence. For any other type it runs the tasks at once and in a fixed order, and for
 * None it then starts the next game directly.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.SplashType;

import app.plugin.WebLauncher;

import java.lang.ref.WeakReference;

public class UiSplashGame extends JadeGame<UiSplashWorld, UiSplashAsset> {

	private Runnable launchTask;

	private Runnable finishTask;

	private Runnable startTask;

	private Runnable loadTask;

	private Condition beforeCondition;

	private Condition afterCondition;

	private JadeGame nextGame;

	/**
	 * The reference is weak, so once no caller holds the instance it may be collected. getInstance
	 * then builds a fresh one with no tasks, conditions or next game set.
	 */
	private static WeakReference<UiSplashGame> instance;

	public UiSplashGame() {
		setMode(1);
	}

	public static UiSplashGame getInstance() {
		// A missing reference and a cleared one are treated the same way: both lead to a new
		// instance.
		UiSplashGame uiSplashGame = instance == null ? null : instance.get();
		if (uiSplashGame == null) {
			uiSplashGame = new UiSplashGame();
			instance = new WeakReference(uiSplashGame);
		}
		return uiSplashGame;
	}

	public void setBeforeCondition(Condition beforeCondition) {
		this.beforeCondition = beforeCondition;
	}

	@Override
	public UiSplashWorld createWorld() {
		return new UiSplashWorld(asset);
	}

	public void setNextGame(JadeGame nextGame) {
		this.nextGame = nextGame;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

	public Condition getBeforeCondition() {
		return beforeCondition;
	}

	public Runnable getFinishTask() {
		return finishTask;
	}

	public Condition getAfterCondition() {
		return afterCondition;
	}

	public JadeGame getNextGame() {
		return nextGame;
	}

	@Override
	public UiSplashAsset createAsset() {
		return new UiSplashAsset(this);
	}

	public void setLaunchTask(Runnable launchTask) {
		this.launchTask = launchTask;
	}

	public Runnable getLaunchTask() {
		return launchTask;
	}

	public void setLoadTask(Runnable loadTask) {
		this.loadTask = loadTask;
	}

	public Runnable getLoadTask() {
		return loadTask;
	}

	public void setStartTask(Runnable startTask) {
		this.startTask = startTask;
	}

	public Runnable getStartTask() {
		return startTask;
	}

	/**
	 * On the non-Spine path the before and after conditions are never checked and nothing waits
	 * for loading. The order is start, load, finish, launch, and any task that is not set is
	 * skipped.
	 */
	public void launchSplash() {
		if (GameConfig.splashType == SplashType.Spine) {
			if (GameConfig.logLaunchTime) {
				Gdx.app.log("APP_LAUNCH", "launch splash game, system time:" + WebLauncher.Scheduler.getElapsedSeconds());
			}
			// Starting this game brings up UiSplashWorld, which runs the same tasks itself, each
			// step waiting on the one before.
			WebLauncher.Scheduler.startGame(this);
		} else {
			if (startTask != null) {
				startTask.run();
			}

			if (loadTask != null) {
				loadTask.run();
			}
			if (finishTask != null) {
				finishTask.run();
			}
			if (launchTask != null) {
				launchTask.run();
			}

			// For non-Spine types other than None, nothing is started here after the tasks run.
			if (GameConfig.splashType == SplashType.None) {
				if (this.getNextGame() != null) {
					WebLauncher.Scheduler.startGame(this.getNextGame());
				}
			}
		}
	}

	public void setFinishTask(Runnable finishTask) {
		this.finishTask = finishTask;
	}

	public void setAfterCondition(Condition afterCondition) {
		this.afterCondition = afterCondition;
	}

	@Override
	public String getModuleName() {
		return "core";
	}
}
