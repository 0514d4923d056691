/*
 * Runs the splash sequence for UiSplashGame. init hides the animation, tries on Android to log in
 * a payment user saved under older keys, and adds a logo on TV. activate waits for the game's
 * before condition, then calls play. play starts the animation and sound, then chains callbacks:
 * load task, prepare the next game, wait until ready, show the protocol dialog when needed, finish
 * task, after condition, launch task, and finally start the next game. Each step runs only from
 * the previous step's callback, so a condition that never becomes true or an unanswered dialog
 * stops the chain where it is.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.io.persistent.property.PersistentPropertyData;
import com.obmebex.gdx.io.persistent.property.PersistentValue;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.lib.gdx.core.ui.dialog.protocol.UiDialogProtocolGame;
import com.obmebex.lib.gdx.core.version.VersionFiles;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import com.obmebex.lib.gdx.core.manager.user.UserSession;
import lib.framework.core.scene.AudioClip;
import app.engine.core.sound.SoundEvent;

import app.plugin.AccountService;
import com.obmebex.lib.payment.PaymentManager;
import app.plugin.WebLauncher;

public class UiSplashWorld extends JadeWorld<UiSplashGame, UiSplashAsset> {

	private static final String TAG = UiSplashWorld.class.getSimpleName();

	/**
	 * This is found as the "splash" entity in init and stays hidden until play shows it.
	 */
	public SpineAnimationEntity splashAnimation;

	/**
	 * Both flags are reset to false at each play. The animation's end callback sets this one and
	 * the sound listener sets soundCompleted, and isReady needs both.
	 */
	protected boolean animationFinished;

	protected boolean soundCompleted;

	/**
	 * Starts from a LaunchSetting with both agreement flags false. A flag is set and saved only
	 * after the user agrees, so later runs skip that dialog.
	 */
	private PersistentValue<LaunchSetting> launchSettings = new PersistentValue<LaunchSetting>("persistent_launch_setting", new LaunchSetting(false, false));

	private static final Color backgroundColor = Color.WHITE;

	public UiSplashWorld(UiSplashAsset asset) {
		super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
	}

	private int[] getPermissionIds() {
		if (DebugConfig.appName.equals("aienglish")) {
			return new int[]{1003, 1002, 1001};
		} else {
			return new int[]{1003, 1002};
		}
	}

	@Override
	public void activate() {
		super.activate();

		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "activate splash world, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}

		// The before condition gates play. With no condition set, play runs right here inside
		// activate.
		waitForBeforeCondition(new Runnable() {
			@Override
			public void run() {
				play();
			}
		});

		// The version file reset is posted to the UI thread rather than run here, so it does not
		// hold up activate.
		WebLauncher.UiThread.post(new Runnable() {
			@Override
			public void run() {
				if (GameConfig.logLaunchTime) {
					Gdx.app.log("APP_LAUNCH", "look up dns, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
				}
				VersionFiles.resetVersionFiles();
			}
		});
	}

	private void checkPermission(final Runnable runnable) {
		if (launchSettings.get().isPermissionAgreed) {
			if (runnable != null) {
				runnable.run();
			}
		} else {
			UiDialogPermissionGame.getInstance().show(getPermissionIds(), new UiDialogPermissionGame.PermissionCallback() {
				@Override
				public void onConfirm() {
					launchSettings.get().isPermissionAgreed = true;
					launchSettings.save();
					if (runnable != null) {
						runnable.run();
					}
				}
			});
		}
	}

	private void checkProtocol(final Runnable runnable) {
		// The protocol dialog can appear only on Android when launched as App or Tablet. Anywhere
		// else, or once agreed, the runnable runs at once.
		boolean isV5 = Gdx.app.getType() == Application.ApplicationType.Android && (GameConfig.launchType == LaunchType.App || GameConfig.launchType == LaunchType.Tablet);
		if (isV5 && !launchSettings.get().isProtocolAgreed) {
			UiDialogProtocolGame.getInstance().show(new UiDialogProtocolGame.ProtocolCallback() {
				@Override
				public void onExit() {
					// Exiting leaves the runnable uncalled, so the splash chain goes no further.
					Gdx.app.exit();
				}

				@Override
				public void onAgree() {
					// The flag is saved before the runnable runs, so a later run skips the dialog
					// even if the steps after it fail.
					launchSettings.get().isProtocolAgreed = true;
					launchSettings.save();
					if (runnable != null) {
						runnable.run();
					}
				}
			});
		} else {
			if (runnable != null) {
				runnable.run();
			}
		}
	}

	@Override
	public void enter() {
		super.enter();

		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "start splash world, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}

		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "execute start task, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}
		runStartTask();
	}

	private void runStartTask() {
		// The start task is posted to the UI thread. Its errors are logged and not rethrown, so a
		// failing start task does not stop the splash.
		WebLauncher.UiThread.post(new Runnable() {
			@Override
			public void run() {
				 if (game.getStartTask() != null) {
					 try {
						 game.getStartTask().run();
					 } catch (Throwable e) {
						 AppLog.error(e);
					 }
				 }
			}
		});
	}

	/**
	 * The launch task runs on the calling thread with no try. An exception from it propagates, and
	 * launchGame after it is then not reached.
	 */
	private void runLaunchTask() {
		if (game.getLaunchTask() != null) {
			game.getLaunchTask().run();
		}
	}

	private void runFinishTask(final Runnable completeListener) {
		if (game.getFinishTask() != null) {
			// When a finish task is set, both it and the listener run later on the UI thread, the
			// listener only after the task returns normally. With no task set, the listener runs
			// at once on the current thread.
			WebLauncher.UiThread.post(new Runnable() {
				@Override
				public void run() {
					game.getFinishTask().run();
					if (completeListener != null) {
						completeListener.run();
					}
				}
			});
		} else {
			if (completeListener != null) {
				completeListener.run();
			}
		}
	}

	private void runLoadTask(final Runnable completeListener) {
		if (game.getLoadTask() != null) {
			WebLauncher.UiThread.post(new Runnable() {
				@Override
				public void run() {
					// A load error is logged and the listener still runs, so a failed load does
					// not stop the chain.
					try {
						game.getLoadTask().run();
					} catch (Throwable e) {
						AppLog.error(e);
					}
					if (completeListener != null) {
						completeListener.run();
					}
				}
			});
		} else {
			if (completeListener != null) {
				completeListener.run();
			}
		}
	}

	private void launchGame() {
		WebLauncher.Scheduler.startGame(game.getNextGame());
	}

	private void waitForBeforeCondition(Runnable completeListener) {
		if (game.getBeforeCondition() != null) {
			// runWhen is handed the condition and the listener. When no condition is set, the
			// listener runs at once and synchronously.
			runWhen(game.getBeforeCondition(), completeListener);
		} else {
			completeListener.run();
		}
	}

	private void waitForAfterCondition(Runnable completeListener) {
		if (game.getAfterCondition() != null) {
			runWhen(game.getAfterCondition(), completeListener);
		} else {
			completeListener.run();
		}
	}

	private void waitForSplashAnimation(Runnable completeListener) {
		// Despite the name, this waits on isReady: the animation must end, the sound must complete
		// and the next game must be loaded.
		runWhen(new SplashReadyCondition(this), completeListener);
	}

	private void play() {
		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "play splash animation, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}
		// Clearing the flags first means a repeat play waits for fresh completions rather than
		// ones left from before.
		animationFinished = false;
		soundCompleted = false;

		final AudioClip splashSound = asset.getSound("sfx_splash");

		splashSound.stop();
		splashAnimation.setVisible(true);
		splashAnimation.play("animation", () -> animationFinished = true);
		// The listener is attached before play so this playback's completion reaches
		// onSoundCompleted.
		splashSound.setListener(new SplashSoundListener(this));
		splashSound.play();

		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "execute load task, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}
		runLoadTask(() -> {
			if (GameConfig.logLaunchTime) {
				Gdx.app.log("APP_LAUNCH", "prepare launch game, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
			}
			if (game.getNextGame() != null) {
				// Preparation starts without a callback; whether it has finished is polled through
				// isReady instead.
				WebLauncher.Scheduler.prepareGame(game.getNextGame(), (Runnable) null);
			}

			if (GameConfig.logLaunchTime) {
				Gdx.app.log("APP_LAUNCH", "wait for splash animation to finish, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
			}
			waitForSplashAnimation(() -> {
				if (GameConfig.logLaunchTime) {
					Gdx.app.log("APP_LAUNCH", "splash animation has finished, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
				}
				checkProtocol(() -> {
						if (GameConfig.logLaunchTime) {
							Gdx.app.log("APP_LAUNCH", "execute finish task, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
						}
						// The finish task runs before the after condition is awaited. The launch
						// task and the game start come only after that condition holds.
						runFinishTask(() -> waitForAfterCondition(() -> {
							if (GameConfig.logLaunchTime) {
								Gdx.app.log("APP_LAUNCH", "execute launch task, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
							}
							runLaunchTask();

							if (GameConfig.logLaunchTime) {
								Gdx.app.log("APP_LAUNCH", "start launch game, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
							}
							launchGame();
						}));
				});
			});
		});
	}

	public void onSoundCompleted(SoundEvent event) {
		soundCompleted = true;
	}

	public boolean isReady() {
		// Needs a next game: with none set, getNextGame returns null and this throws. Because &&
		// stops early, isLoaded is asked only once both flags are true.
		return animationFinished && soundCompleted && game.getNextGame().isLoaded();
	}

	@Override
	public void init() {
		super.init();

		if (GameConfig.logLaunchTime) {
			Gdx.app.log("APP_LAUNCH", "init splash world, system time:" + WebLauncher.Scheduler.getElapsedSeconds() + ", launcher time:" + WebLauncher.Scheduler.getRunningTime());
		}

		if (null != WebLauncher.logWriter) WebLauncher.logWriter.a(TAG);

		splashAnimation = (SpineAnimationEntity) findEntity("splash");
		splashAnimation.setVisible(false);

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			if (!PaymentManager.Login.isLoggedIn()) {
				// a stored legacy payment user is logged in once, then the stored value is dropped
				String tempUser = null;
				// Keys are checked in a fixed order: local store before shared store, and the
				// plain key before the _v1.0 key. Only the first key present is read.
				if (WebLauncher.localStore.contains("persistent_payment_user")) {
					PersistentPropertyData property = WebLauncher.localStore.get("persistent_payment_user", PersistentPropertyData.class);
					if (property != null) {
						tempUser = (String) property.value;
					}
				} else if (WebLauncher.localStore.contains("persistent_payment_user_v1.0")) {
					tempUser = WebLauncher.localStore.get("persistent_payment_user_v1.0", String.class);
				} else if (WebLauncher.sharedStore.contains("persistent_payment_user")){
					PersistentPropertyData property = WebLauncher.sharedStore.get("persistent_payment_user", PersistentPropertyData.class);
					if (property != null) {
						tempUser = (String) property.value;
					}
				} else if (WebLauncher.sharedStore.contains("persistent_payment_user_v1.0")) {
					tempUser = WebLauncher.sharedStore.get("persistent_payment_user_v1.0", String.class);
				}
				if (tempUser != null) {
					// Quote characters are removed before use. The type then comes from the id's
					// length: 7 characters gives "namibox", exactly 11 gives "tel", and 12 or more
					// gives "huawei".
					tempUser = tempUser.replace("\"", "");
					String userId = tempUser;
					String userType;
					if (userId.length() < 11) {
						userType = "namibox";
					} else  if (userId.length() == 11) {
						userType = "tel";
					} else {
						userType = "huawei";
					}
					PaymentManager.Login.login(userId, userType, "", new AccountService.UserInfoCallback() {
						@Override
						public void onSuccess(UserInfo userInfo) {
							// Success removes the first key present, in the same order the keys
							// were read, and then sets the session to null.
							if (WebLauncher.localStore.contains("persistent_payment_user")) {
								WebLauncher.localStore.remove("persistent_payment_user");
							} else if (WebLauncher.localStore.contains("persistent_payment_user_v1.0")) {
								WebLauncher.localStore.remove("persistent_payment_user_v1.0");
							} else if (WebLauncher.sharedStore.contains("persistent_payment_user")) {
								WebLauncher.sharedStore.remove("persistent_payment_user");
							} else if (WebLauncher.sharedStore.contains("persistent_payment_user_v1.0")) {
								WebLauncher.sharedStore.remove("persistent_payment_user_v1.0");
							}
							PaymentManager.Session.set((UserSession) null);
						}

						@Override
						public void onFailure(Throwable e) {}
					});
				}
			}
		}

		if (GameConfig.launchType == LaunchType.TV) {
			addTvLogo();
		}
	}

	private void addTvLogo() {
		TextureRegion textureRegion = asset.getRegion("tv_logo");
		if (textureRegion != null) {
			SpriteEntity entity = new SpriteEntity(textureRegion);
			entity.setScale(0.6f);
			// The logo's right edge sits 20 units in from the world's right side and its top is
			// flush with the world's top. Its z order is one above the animation, so it draws over
			// it.
			entity.setPosition(getWorldWidth() - entity.getWidth() - 20, getWorldHeight() - entity.getHeight());
			entity.setZOrder(splashAnimation.getZOrder() + 1);

			addEntity(entity);
		}
	}

	@Override
	public void draw(Batch batch) {
		// The screen is cleared to white each frame before the entities are drawn, so any area the
		// animation leaves uncovered shows white.
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		super.draw(batch);
	}
}
