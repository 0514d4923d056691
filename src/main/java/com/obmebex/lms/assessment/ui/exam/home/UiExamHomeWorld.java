/*
 * Runs the exam home screen: init fetches the shared login, confirm and instruction dialogs, wires
 * the simulation and exam buttons, creates the user sprite and sets it up for the current login
 * state. Dialogs open as popups through WebLauncher.gameLauncher, and their callbacks post
 * follow-up work, such as loading a session or refreshing the login state, through
 * Gdx.app.postRunnable.
 */
package com.obmebex.lms.assessment.ui.exam.home;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.service.user.UserManager;
import com.obmebex.lms.assessment.ui.dialog.instruction.UiDialogInstructionGame;
import com.obmebex.lms.assessment.ui.dialog.login.UiDialogLoginGame;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UiExamHomeWorld extends BaseAssessmentWorld<UiExamHomeGame, UiExamHomeAsset> {
	public static final String TAG = "LmsAssessment-UiExamHomeWorld";

	// 考试session record id
	private static final String SESSION_ID = "ses2";

	//login dialog
	public UiDialogLoginGame loginDialog;
	private TextureRegion loginIcon;
	private TextureRegion logoutIcon;
	/**
	 * Top-right sprite created once; its image and click handler flip between login and logout.
	 */
	private SpriteEntity userIcon;

	//confirm dialog
	public UiDialogConfirmGame confirmDialog;

	//instruction dialog
	public UiDialogInstructionGame instructionDialog;

	private TextEntity userNameText;


	public UiExamHomeWorld(UiExamHomeAsset asset) {
		super(asset);
	}

	/**
	 * Makes the exam button scale on touch, play the click sound on touch down and open the
	 * instruction dialog on touch up; no login check is made here.
	 */
	private void updateFpsDebug() {
		SpriteEntity exam = (SpriteEntity) findEntity("exam");
		exam.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.5f));

		exam.addTouchListener(new AbstractTouchHandler() {

			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				playSound("click");
			}

			@Override
			public void touchUp(Entity entity, int pointer, float x, float y) {
				showInstructionDialog();
			}

		}.block(0.5f));

	}

	/**
	 * The instruction dialog is a shared instance, so its arguments and listener are replaced on
	 * every call before it is added as a popup. Each callback removes the popup first; restart and
	 * success then post the session work to the render thread instead of running it inside the
	 * callback.
	 */
	private void showInstructionDialog() {

		instructionDialog.setArguments(new String[]{SESSION_ID});
		instructionDialog.setListener(new UiDialogInstructionGame.InstructionListener() {
			@Override
			public void onClose() {
				WebLauncher.gameLauncher.removePopup(instructionDialog);
			}

			@Override
			public void onRestart() {
				WebLauncher.gameLauncher.removePopup(instructionDialog);

				Gdx.app.postRunnable(() -> restartSession(SESSION_ID));

			}

			@Override
			public void onSuccess() {
				WebLauncher.gameLauncher.removePopup(instructionDialog);
				Gdx.app.postRunnable(() -> loadOrCreateSession(SESSION_ID));
			}
		});

		WebLauncher.gameLauncher.addPopupGame(instructionDialog);
	}

	/**
	 * Must run before refreshLoginState, which reads userIcon and both regions. The sprite keeps
	 * pos_login's Y, and its X puts its right edge 50 units inside the world's right edge, e.g. a
	 * 100-wide icon in a 1200-wide world lands at x = 1050.
	 */
	private void updateMemoryDebug() {
		loginIcon = asset.getRegion("login");
		logoutIcon = asset.getRegion("logout");

		userIcon = new SpriteEntity(loginIcon);

		userIcon.setPosition(findEntity("pos_login").getPosition());
		userIcon.setX(getWorldWidth() - userIcon.getWidth() - 50);
		addEntity((Entity) userIcon);

	}

	/**
	 * The simulation button loads the sim session only when UserManager has a user id, otherwise
	 * it shows a not-logged-in toast; the user name is not checked here.
	 */
	private void updateUserInfoDebug() {
		SpriteEntity simulation = (SpriteEntity) findEntity("simulation");
		simulation.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
		simulation.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick(Entity entity) {
				playSound("click");
				if (UserManager.getInstance().getUserId() != null) {
					loadOrCreateSession("sim");
				}else {
					WebLauncher.inputDialog.showToast("您还未登录");
				}
			}
		});
	}

	private void refreshLoginState() {
		String userId = UserManager.getInstance().getUserId();
		String username = UserManager.getInstance().getUserName();
		// A missing id or a missing name both count as logged out, which also keeps username
		// non-null for the abbreviation below.
		if (userId == null || username == null) {
			userIcon.setImage(loginIcon);
			// Clearing first keeps repeated refreshes from stacking click handlers on the same
			// sprite.
			userIcon.clearTouchListeners();
			userIcon.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
			userIcon.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					// The callback is set at click time because the dialog is shared; on success
					// the refresh is posted to the render thread.
					loginDialog.setListener(new UiDialogLoginGame.LoginCallback() {
						@Override
						public void onFailure() {
							WebLauncher.inputDialog.showToast("登陆失败");
						}

						@Override
						public void onSuccess() {
							WebLauncher.gameLauncher.removePopup(loginDialog);
							Gdx.app.postRunnable(() -> refreshLoginState());
						}
					});
					WebLauncher.gameLauncher.addPopupGame(loginDialog);
				}
			});
			findEntity("icon_user").setVisibility(1);
			if (userNameText != null) {
				removeEntity(userNameText);
			}
		}else {
			userIcon.setImage(logoutIcon);
			userIcon.clearTouchListeners();
			userIcon.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
			userIcon.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					confirmDialog.showDialog("exit", new UiDialogConfirmGame.ConfirmCallback() {
						@Override
						public void onConfirm() {
							// Calling refreshLoginState directly after clearing restores the login
							// image and handler and removes the name label.
							UserManager.getInstance().clear();
							refreshLoginState();
							WebLauncher.inputDialog.showToast("您已成功登出");
						}

						@Override
						public void onCancel() {

						}
					});
				}
			});

			findEntity("icon_user").setVisibility(0);
			// 过长的用户名只显示第一个空格之前的部分
			String abbName = username.length() > 10 && username.indexOf(" ") >= 0 ? username.substring(0,username.indexOf(" ")) : username;
			userNameText = new TextEntity(abbName,30, Color.BLACK, asset.getFont("shared/font/source_han_sans_regular.ttf"));
			userNameText.setPosition(findEntity("pos_user").getPosition());


			addEntity(userNameText);
		}

	}

	@Override
	public void enter() {
		super.enter();

		enableInput();
	}

	@Override
	public void init() {
		super.init();

		if (WebLauncher.logWriter != null) {
			WebLauncher.logWriter.a(TAG);
		}

		loginDialog = UiDialogLoginGame.getInstance();
		confirmDialog = UiDialogConfirmGame.getInstance();
		instructionDialog = UiDialogInstructionGame.getInstance();

		// Order matters: updateMemoryDebug creates userIcon, which refreshLoginState dereferences
		// straight after.
		updateUserInfoDebug();

		updateFpsDebug();

		updateMemoryDebug();

		refreshLoginState();

		if (isAcademyMode()) {
			findEntity("more").setVisibility(1);

			academyAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getBasePath() + "/cloud.skel"));
			academyAnimation.setAnimation("open");
			academyAnimation.setVisibility(1);
			fitAnimationToScreen(academyAnimation);

			addEntity(academyAnimation);
		}

	}

	/**
	 * Builds a countdown message from the gap between now and the parsed start: a start in the
	 * past returns false with no message, otherwise one is added to the whole count of minutes,
	 * hours or days.
	 */
	public boolean updateTouchDebug() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
		Date parse = new Date(System.currentTimeMillis());
		try {
			/**
			 * 设置考试时间 始
			 */
			 parse = simpleDateFormat.parse("2017-12-09-09");
			/**
			 * 设置考试时间 终
			 */
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		long nowTime = calendar.getTimeInMillis();
		calendar.setTime(parse);
		long beginTime = calendar.getTimeInMillis();
		// Whole minutes, truncated; 90 minutes gives distanceDay = 1 and the message shows 2
		// hours, while 1500 minutes gives 25 and shows 1 + 25 / 24 = 2 days.
		int minute = (int) ((beginTime - nowTime) / (1000 * 60));
		int distanceDay;
		StringBuilder result = new StringBuilder();
		result.append("距离考试开始还有");
		if (minute < 0) {
			return false;
		} else if (minute < 60) {
			result.append(minute + 1);
			result.append("分钟");
		} else if ((distanceDay = minute / 60) < 24) {
			result.append(1 + distanceDay);
			result.append("小时");
		} else {
			result.append(1 + distanceDay / 24);
			result.append("天");
		}
		WebLauncher.inputDialog.showMessage(result.toString());

		return true;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

		if (isAcademyMode()) {
			addEntity(academyAnimation);
		}
	}

	/**
	 * Always true, marking this world as the home screen to any code that asks.
	 */
	public boolean isHomeWorld() {
		return true;
	}

	/**
	 * Left empty, so this world adds no footer, menu or header content of its own.
	 */
	protected void onSetupFooter() {
	}

	protected void onSetupMenu() {
	}

	protected void onSetupHeader() {
	}
}
