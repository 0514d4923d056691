/*
 * Builds the instruction dialog: a frame, a speaker animation, start, resume and restart buttons,
 * a close image and a text image. init picks a launch mode from the channel and from whether a
 * saved session exists. That mode decides which buttons stay, which voice clip plays and which
 * text image loads. Clicks go to the game's InstructionListener, and onStart slides the whole set
 * up from below while the dim layer fades in.
 */
package com.obmebex.lms.assessment.ui.dialog.instruction;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;

import app.gdx.base.animation.tween.builder.EntityTweenBuilder;
import app.gdx.base.animation.tween.entity.EntityTween;
import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import app.plugin.WebLauncher;
import lib.framework.core.scene.AudioClip;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class UiDialogInstructionWorld extends BaseAssessmentWorld<UiDialogInstructionGame, UiDialogInstructionAsset> {

	public static final String TAG = "UiDialogInstructionWorld";

	private EntitySet entitySet;
	private SpriteEntity frameEntity;
	private SpineAnimationEntity speakerEntity;
	private ButtonEntity restartButton;
	private ButtonEntity resumeButton;
	private ButtonEntity startButton;

	public static final float MAX_DIM = 0.8f;
	public static final float DURATION_APPEAR = 0.75f;

	public static final String LAUNCH_MODE_START = "start";
	public static final String LAUNCH_MODE_RESUME = "resume";
	public static final String LAUNCH_MODE_RESTART = "restart";

	public final String introText = "小朋友们，你们好！欢迎来到阳光小学。\n" +
			"跟我一起完成这些有趣的题目吧！\n" +
			"我会告诉你每一题你需要做什么，如果没有听清楚，你可以点击题目旁的小喇叭，我会为你再说一遍。\n" +
			"如果你遇到不会做的题目，没关系，可以点击向右的箭头，如果你想再看看刚才的题目，请点击向左的箭头。\n" +
			"如果你的平板电脑突然不听话了，不要紧，举起手来，老师会来帮助你。\n" +
			"你准备好了吗？让我们开始吧！请点击下方蓝色的“开始”按钮，ready go!\n";
	public final String mockTestIntroText = "小朋友们，来跟我一起完成这些有趣的题目吧！\n" +
			"模拟试题一共有100道题，我会告诉你每一题你需要做什么，如果没有听清楚，你可以点击题目旁的小喇叭，我会为你再说一遍。\n" +
			"如果你遇到不会做的题目，没有关系，可以点击向右的箭头，跳过这道题。如果你想再看看刚才做过的题目，请点击向左的箭头。\n" +
			"你准备好了吗？让我们开始吧！请点击下方蓝色的“开始”按钮，ready go!";

	public final String resumeText = "小朋友们，欢迎回来！\n" +
			"如果你还想继续完成上一次的剩下的题目，请点击下方绿色的“继续”按钮。你也可以重新开始做题，请点击下方黄色的“重新开始”按钮。你准备好了吗？让我们开始吧！";

	/**
	 * Set in init before playSpeaker and addLaunchText, since both build file names from it; it is
	 * always one of the three LAUNCH_MODE_ values.
	 */
	private String launchMode;

	public final float textMargin = 60;
	/**
	 * Session key that TrainingSessionData.keyFor turns into the data store key checked in init.
	 */
	private String sessionKey = game.getArguments()[0];

	public UiDialogInstructionWorld(UiDialogInstructionAsset r) {
		super(r);
	}

	/**
	 * Sets up the close image: a click sound on touch-down, a scale handler, and onClose on click.
	 * It is hidden on TV launches.
	 */
	private void updateTouchDebug() {
		SpriteEntity spriteEntity = (SpriteEntity) findEntity("close");
		spriteEntity.addTouchListener(new AbstractTouchHandler() {
			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				playSound("click");
			}
		});
		spriteEntity.addTouchListener(new ScaleValueTouchHandler(MAX_DIM, 0.2f));
		spriteEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				game.getListener().onClose();
			}
		});
		if (GameConfig.launchType == LaunchType.TV) {
			spriteEntity.setVisible(false);
		}
		entitySet.add(spriteEntity);
	}

	/**
	 * Sets up the restart button, whose click calls the listener's onRestart.
	 */
	private void updateFpsDebug() {
		restartButton = (ButtonEntity) findEntity("restart");

		restartButton.setDimValue(0.2f);
		restartButton.setScaleDuration(0.2f);

		restartButton.addTouchListener(new AbstractTouchHandler() {
			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				playSound("click");
			}
		});

		restartButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				game.getListener().onRestart();
			}
		});

		entitySet.add(restartButton);
	}

	/**
	 * Sets up the resume button; its click calls onSuccess, the same callback as start.
	 */
	private void updateMemoryDebug() {
		resumeButton = (ButtonEntity) findEntity("resume");

		resumeButton.setDimValue(0.2f);
		resumeButton.setScaleDuration(0.2f);

		resumeButton.addTouchListener(new AbstractTouchHandler() {
			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				playSound("click");
			}
		});

		resumeButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				game.getListener().onSuccess();
			}
		});

		entitySet.add(resumeButton);
	}

	/**
	 * Sets up the start button. Touch-down plays the click effect that the asset adds, and a click
	 * calls onSuccess.
	 */
	private void updateUserInfoDebug() {
		startButton = (ButtonEntity) findEntity("start");
		startButton.setDimValue(0.2f);
		startButton.setScaleDuration(0.2f);

		startButton.addTouchListener(new AbstractTouchHandler() {
			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				playSound("click");
			}
		});

		startButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				game.getListener().onSuccess();
			}
		});
		entitySet.add(startButton);
	}

	// the instruction text is an image named after the launch mode
	private void addLaunchText() {
		// The path is the asset base path plus text_<mode>.png, so resume mode loads
		// text_resume.png. The image is centred on the frame and joins the sliding set.
		Entity entity = new SpriteEntity(asset.getTextureRegion(asset.getBasePath() + "/" + "text_" + launchMode + ".png"));
		entity.setCenterPosition(frameEntity.getCenterPosition());
		addEntity(entity);
		entitySet.add(entity);
	}

	private void addSpeaker() {
		speakerEntity = (SpineAnimationEntity) findEntity("speaker");
		// The x centre is the frame's x plus textMargin plus half the speaker's width, so a frame
		// at x 100 and a speaker 80 wide give 200. The y centre matches the start button's.
		speakerEntity.setCenterPosition(frameEntity.getX() + textMargin + speakerEntity.getWidth() / 2, findEntity("start").getCenterY());
		speakerEntity.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				playSpeaker();
			}
		});
		entitySet.add(speakerEntity);
	}

	private void playSpeaker() {
		// Each call, including a click on the speaker, stops the animation and sets effect_2 again
		// before playing. The animation stops when the clip completes, or at once if getVoice
		// returns null.
		speakerEntity.stop();
		speakerEntity.setAnimation("effect_2", true);
		speakerEntity.play();
		playVoice(asset.getVoice(launchMode), new Runnable() {
			@Override
			public void run() {
				speakerEntity.stop();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The dim rises from 0 to MAX_DIM (0.8) over the same 0.75 s as the slide. Input is
		// enabled only after both tweens have started.
		setDim(0);
		// slide the dialog in from below the screen
		((EntityTween) new EntityTweenBuilder(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR)).start();
		Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
		enableInput();
	}

	@Override
	public void init() {
		super.init();

		// The frame comes first because it seeds the entity set and positions the speaker and the
		// text image.
		frameEntity = (SpriteEntity) findEntity("frame");

		entitySet = new EntitySet(frameEntity);

		addSpeaker();

		updateUserInfoDebug();
		updateMemoryDebug();
		updateFpsDebug();

		updateTouchDebug();

		// The mode is chosen in order. The SES channel gives start. Otherwise a stored entry under
		// this session's key gives resume, and anything else gives restart. A non-SES launch with
		// a saved session therefore gets voice_resume.mp3 and text_resume.png.
		String startSession = TrainingSessionData.keyFor(sessionKey);

		// hide the buttons that do not fit the launch mode
		if (DebugConfig.channel.equals("SES")) {
			restartButton.setVisibility(1);
			resumeButton.setVisibility(1);
			launchMode = LAUNCH_MODE_START;
		} else if (WebLauncher.dataStore.contains(startSession)) {
			startButton.setVisibility(1);
			launchMode = LAUNCH_MODE_RESUME;
		} else {
			resumeButton.setVisibility(1);
			restartButton.setVisibility(1);
			launchMode = LAUNCH_MODE_RESTART;
		}
		// These two calls come last because both read launchMode.
		playSpeaker();
		addLaunchText();

	}

	/**
	 * Plays the voice clip; onComplete runs when it has played to its end. A missing clip runs
	 * onComplete at once.
	 */
	private void playVoice(AudioClip voice, final Runnable onComplete) {
		if (voice == null) {
			onComplete.run();
			return;
		}
		// Only the completion event runs onComplete; the start and stop events are ignored.
		voice.stop();
		voice.setListener(new SoundListener() {
			@Override
			public void onStart(SoundEvent event) {
			}

			@Override
			public void onStop(SoundEvent event) {
			}

			@Override
			public void onCompletion(SoundEvent event) {
				onComplete.run();
			}
		});
		voice.play();
	}

	@Override
	public void onBackPressed() {
		// Back removes this game through the scheduler without calling any listener method.
		WebLauncher.Scheduler.removeGame(game);
	}

	protected void initCommonUi() {

	}

}
