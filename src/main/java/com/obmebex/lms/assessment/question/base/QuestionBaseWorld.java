/*
 * Abstract base world for one question screen of an assessment. It copies the question's layout
 * from the game info, builds the shared controls through a QuestionEntityFactory, and moves the
 * question in and out with slide effects and an opening manager. init reads the launch mode from
 * the game and picks the session data, then loads the layout, opening manager, scene and buttons
 * in that order. onEnter then binds voices, effects and touchables, and onStart dispatches the
 * mode's opening step and starts the stopwatch. The current QuestionSession in sessionData
 * receives the player's status, state, duration and history, and subclasses fill the empty hooks
 * (onShow, prepare, registerTouchables and the rest).
 */
package com.obmebex.lms.assessment.question.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.kryo.Kryo;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.TouchManager;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.Timing;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.lib.assessment.widget.QuestionLayout;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.client.RankingClient;
import com.obmebex.lms.assessment.record.local.SessionRecorder;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.question.base.entity.back.BackButton;
import com.obmebex.lms.assessment.question.base.entity.next.NextButton;
import com.obmebex.lms.assessment.question.base.entity.previous.PreviousButton;
import com.obmebex.lms.assessment.question.base.entity.skip.SkipButton;
import com.obmebex.lms.assessment.question.base.entity.speaker.Speaker;
import com.obmebex.lms.assessment.question.base.entity.state.StateBar;
import com.obmebex.lms.assessment.question.base.factory.QuestionEntityFactory;
import com.obmebex.lms.assessment.question.base.listener.CloseListener;
import com.obmebex.lms.assessment.question.base.listener.OpeningListener;
import com.obmebex.lms.assessment.question.base.listener.ShowListener;
import com.obmebex.lms.assessment.question.base.opening.BaseQuestionOpeningManager;
import com.obmebex.lms.assessment.question.base.opening.QuestionOpeningManager;
import com.obmebex.lms.assessment.question.base.opening.QuestionOpeningManagerFactory;
import com.obmebex.lms.assessment.ui.ability.UiAbilityGame;
import com.obmebex.lms.assessment.ui.result.UiResultGame;
import com.obmebex.lms.assessment.ui.developer.QuestionInfoLogger;
import com.obmebex.lms.assessment.ui.developer.QuestionTraveller;
import com.obmebex.lms.assessment.ui.dialog.confirm.UiDialogConfirmGame;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import app.entity.util.EntityCollector;
import app.util.time.DateUtil;
import app.util.time.Stopwatch;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Quart;
import base.lib.gdx.effect.tween.action.AlphaEffect;
import lib.gdx.core.animation.effect.Effect;
import shared.gdx.engine.animation.effect.EffectListener;
import lib.gdx.core.animation.effect.EffectManager;
import shared.gdx.engine.animation.effect.bounce.BounceEffects;
import shared.gdx.engine.animation.effect.move.MoveEffect;
import lib.framework.core.scene.AudioClip;
import app.core.util.check.ArgumentChecker;
import app.common.core.model.ResultExtras;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问题类游戏基类，包含底板以及控制按钮，和问题的切入切出
 */
public abstract class QuestionBaseWorld<U extends QuestionValidation, V extends QuestionLayout, G extends QuestionBaseGame, A extends QuestionBaseAsset> extends BaseAssessmentWorld<G, A> implements CloseListener, ShowListener,
		OpeningListener {
	public final static String SLOT = "SLOT";
	public final static String TARGET = "TARGET";
	/**
	 * Scale that highlight gives the picked entity: an entity 100 units wide shows 120 units wide
	 * until unhighlight sets it back to 1.
	 */
	public final static float TV_HIGHLIGHT_SCALE = 1.2f;
	/**
	 * Times the question: started in onStart, paused in recordStatus, whose elapsed value is
	 * written as the session's duration.
	 */
	public Stopwatch stopwatch = new Stopwatch();

	/**
	 * Static, so one value is shared by every world of this class rather than held per question.
	 */
	public static Entity tvCurrent;

	/**
	 * Clips bound to layout entities by bindVoiceSounds; stopAllSounds walks this list to stop any
	 * that are playing.
	 */
	protected List<AudioClip> sounds = new ArrayList<>();

	/**
	 * Controls made by the entity factory in createButtons, except closeButton, which only mode 2
	 * makes in createCloseButton; the code null-checks several of them before use.
	 */
	public ButtonEntity closeButton;
	public PreviousButton previousButton;
	public SkipButton skipButton;
	public NextButton nextButton;
	public SpriteEntity submitButton;
	public BackButton backButton;
	public ButtonEntity remakeButton;

	public QuestionInfoLogger infoLogger;
	public QuestionTraveller traveller;
	public Speaker speaker;
	public StateBar stateBar;
	/**
	 * A Kryo deep copy of the game info's root entity, so changes this world makes to its entities
	 * do not touch the tree held by the game info.
	 */
	public V layout;
	private QuestionEntityFactory entityFactory;
	/**
	 * Chosen by QuestionOpeningManagerFactory from the game info's question opening;
	 * dispatchOpening passes it numbered steps.
	 */
	private QuestionOpeningManager openingManager;
	public QonGameInfo gameInfo;
	public String className;
	public String questionId;
	/**
	 * question holds the player's live answer; history is the question saved on the session from
	 * an earlier visit, which onStart replays through onShow when it has input.
	 */
	public U question;
	public U history;

	public EntitySet entitySet; // 问题用它实现滑动效果

	/**
	 * The entities of the question the player touches, and drags made in the player's place.
	 */
	public TouchManager touchManager = new TouchManager(this);

	public int mode; // 启动模式

	public int voiceState;

	/**
	 * The shared confirm dialog; confirmExit and confirmSubmit each set its message and its
	 * confirm and cancel actions again before showing it.
	 */
	private UiDialogConfirmGame dialog;

	public QuestionBaseWorld(A assets) {
		super(assets);
	}

	@Override
	public void init() {
		super.init();

		createConfirmDialog();

		((QuestionBaseGame) game).setStage(1);

		// The game's position is the launch mode that steers the branches here and in later
		// callbacks; it is also passed to the entity factory.
		mode = ((QuestionBaseGame) game).getPosition();

		entityFactory = new QuestionEntityFactory(this, mode);

		// Mode 4 takes the manager's storage and every other mode its session data; everything
		// after this reads sessionData.
		if (mode == 4) {
			sessionData = SessionManager.getInstance().getStorage();
		} else {
			sessionData = SessionManager.getInstance().getSessionData();
		}

		// Order matters: loadQuestionLayout sets gameInfo and layout, which the opening manager
		// factory and createButtons then read (question opening, voice assets).
		loadQuestionLayout();

		openingManager = new QuestionOpeningManagerFactory(this).createManager(gameInfo.getQuestionOpening());

		loadScene();
		createButtons();

		// Read only after sessionData is chosen; onStart guards it against null before asking for
		// input.
		history = (U) sessionData.getCurrentQuestion().getHistory();

		// Mode 2 adds the close button and the correct_label sprite, and centres the camera on the
		// world's middle at scale 1.2.
		if (mode == 2) {
			createCloseButton();

			updateTouchDebug();

			// 默认放大1.2倍
			centerCameraAt(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f, 1.2f);
			// On TV the viewport camera's zoom is also set to 1.2.
			if (GameConfig.launchType == LaunchType.TV) {
				getViewportCamera().zoom = 1.2f;
			}
		}

		// The slide transitions move entitySet, so it groups the layout with the speaker when one
		// exists, which is only when the game info lists voice assets.
		if (speaker != null) {
			entitySet = new EntitySet(layout, speaker);
		} else {
			entitySet = new EntitySet(layout);
		}

		// Counted on every init, so each time this question's world is built.
		sessionData.getCurrentQuestion().incrementViewCount();

		// TV launches register a SlotFilterWorld as the TVSelectable manager.
		if (GameConfig.launchType == LaunchType.TV) {
			addManager(TVSelectable.class, new SlotFilterWorld(this));
		}

		// Debug progress text on TV: the cursor is zero-based, so cursor 2 of 10 questions shows
		// "3/10".
		if (DebugConfig.debug && GameConfig.launchType == LaunchType.TV && AssessmentConfig.showProgress) {
			TextEntity progressText = new TextEntity((sessionData.getCursor() + 1) + "/" + sessionData.getQuestionCount(), 30, Color.BLACK, FontConfig.defaultFont);
			progressText.setPosition(50.0f, 50.0f);
			getOverlay().addChild(progressText);
		}
	}

	/**
	 * Adds the correct_label region as a sprite at the world origin; init calls it only in mode 2.
	 */
	public void updateTouchDebug() {
		addEntity(new SpriteEntity(0, 0, new Sprite(((QuestionBaseAsset) asset).getRegion("correct_label"))));
	}

	/**
	 * 重置初始值
	 */
	public void resetAnswer() {
		// The subclass restore hook runs first, then the answer is replaced with the question's
		// default answer.
		onRestore();

		question.setAnswer(question.getDefaultAnswer());
	}

	/**
	 * 获取输入的最后一个字符的边界矩形
	 *
	 */
	public Rectangle getLastCharBounds() {
		// The last glyph's index is length - 1: for the input "42" length is 2, so glyph 1, the
		// '2', is measured. Empty input returns null, and the cast requires a FreeType text
		// drawable.
		TextEntity inputTextEntity = layout.getInput().getTextEntity();

		int length = inputTextEntity.getText().length();
		if (length > 0) {

			// 应该用最后一个元素的宽度计算 length - 1
			Rectangle bounds = ((FreeTypeFontTextDrawable) inputTextEntity.getTextDrawable()).getGlyphBounds(length - 1);

			return bounds;
		}

		return null;
	}

	public void createCloseButton() {
		closeButton = new ButtonEntity(0, 0, new Sprite(((QuestionBaseAsset) asset).getRegion("close")),
				new Sprite(((QuestionBaseAsset) asset).getRegion("close_hot")));

		closeButton.setPositionWithGravity(getWorldWidth(), 0, 53);

		addEntity(closeButton);

		closeButton.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick(Entity entity) {
				// Does nothing unless a scheduler exists and this game is active in it; otherwise
				// it removes this game and enables input on whichever game the scheduler then
				// reports as current.
				if (WebLauncher.Scheduler == null || !WebLauncher.Scheduler.isActive(game)) {
					return;
				}

				WebLauncher.Scheduler.removeGame(game);

				WebLauncher.Scheduler.getCurrentGame().getWorld().enableInput();
			}
		});
	}

	/**
	 * Mode 2 loads scene_review.png under the asset's base path; other modes use the asset's scene
	 * region.
	 */
	private void loadScene() {
		if (mode == 2) {
			setBackground(((QuestionBaseAsset) asset).getTextureRegion(((QuestionBaseAsset) asset).getBasePath() + "/scene_review.png"));

		} else {
			setBackground(((QuestionBaseAsset) asset).getRegion("scene"));
		}
	}

	/**
	 * Replaces the TV selection manager with one whose cancel falls back to a navigation button
	 * when the selected entity is no longer among the selectable ones: in mode 1 next while the
	 * session has a next question, else submit; in other modes next. Its cancel returns true in
	 * every case.
	 */
	public void registerTvSelectable() {
		addManager(TVSelectable.class, new SlotFilterWorld(this) {
			@Override
			public boolean onCancel() {
				super.onCancel();

				// 当前选中的实体不在可选列表中时，重新选中导航按钮
				if (selectedEntity != null && !getEntities().contains(selectedEntity)) {
					if (mode == 1) {
						if (sessionData.hasNext()) {
							selectEntity(nextButton);
						} else {
							selectEntity(submitButton);
						}
					} else {
						selectEntity(nextButton);
					}
				}

				return true;
			}
		});
	}

	private void createButtons() {
		// Subclass hook; it must run before the factory calls below so a kind's entities are ready
		// first.
		prepare();

		nextButton = entityFactory.createNextButton(((QuestionBaseAsset) asset).getSkeleton("check"));
		previousButton = entityFactory.createPreviousButton(((QuestionBaseAsset) asset).getRegion("previous"), ((QuestionBaseAsset) asset).getRegion("previous_hot"));
		skipButton = entityFactory.createSkipButton(
				((QuestionBaseAsset) asset).getRegion("skip"),
				((QuestionBaseAsset) asset).getRegion("skip_hot"));
		backButton = entityFactory.createBackButton(
				((QuestionBaseAsset) asset).getRegion("back"),
				((QuestionBaseAsset) asset).getRegion("back_hot"));

		infoLogger = entityFactory.createQuestionInfoLogger(((QuestionBaseAsset) asset).getRegion("develop"));

		stateBar = entityFactory.createStateBar();

		submitButton = entityFactory.createSubmitButton(
				((QuestionBaseAsset) asset).getRegion("submit"));

		// With no voice assets the speaker stays null, and init then builds entitySet from the
		// layout alone.
		if (gameInfo.getVoiceAssets().length != 0) {
			speaker = entityFactory.createSpeaker(
					((QuestionBaseAsset) asset).getSkeleton("speaker"),
					gameInfo.getVoiceAssets());
		}

		remakeButton = entityFactory.createRemakeButton(((QuestionBaseAsset) asset).getRegion("remake"));

		traveller = entityFactory.createQuestionTraveller(((QuestionBaseAsset) asset).getRegion("input"));

		// On TV each control that exists and is visible gets the tv_ui_entity property; null or
		// hidden ones are skipped, and the back button is hidden.
		if (GameConfig.launchType == LaunchType.TV) {
			ObjectList<Entity> entityList = new ObjectList<>(new Entity[] {nextButton, previousButton, skipButton, infoLogger, submitButton, remakeButton, traveller});

			entityList.forEach(entity -> {
				if (entity != null && entity.isVisible()) {
					entity.setProperty("tv_ui_entity", true);
				}
			});

			if (backButton != null) {
				backButton.setVisible(false);
			}
		}
	}

	/**
	 * Each name mapped to effect type 0 gets a bounce effect stored under effect_bound, reset and
	 * restarted at every touch up; names with any other type are left without a listener. Names
	 * are looked up through findEntity, so layout first, then the world.
	 */
	private void bindEffectEntities() {
		Map<String, Integer> entityEffectMap = layout.getEntityEffectMap();

		if (entityEffectMap != null && entityEffectMap.size() != 0) {
			for (Map.Entry<String, Integer> entry : entityEffectMap.entrySet()) {
				String entityName = entry.getKey();
				int effectType = entry.getValue();

				Entity entity = findEntity(entityName);

				if (effectType == 0) {
					entity.setProperty("effect_bound", BounceEffects.create(entity, 30, 0.8f));
					entity.addTouchListener(new AbstractTouchHandler() {

						@Override
						public void touchDown(Entity entity, int pointer, float x, float y) {

						}

						@Override
						public void touchUp(Entity entity, int pointer, float x, float y) {
							((Effect) entity.getProperty("effect_bound")).reset().setAutoRemove(true).start();
						}
					});
				}
			}
		}
	}

	/**
	 * 绑定语音点击事件
	 */
	private void bindVoiceSounds() {
		// Each name is looked up in the layout only, its clip fetched from the asset and added to
		// sounds, and a touch-down on it stops all sounds and plays the clip.
		Map<String, String> entityVoiceMap = layout.getEntityVoiceMap();

		if (entityVoiceMap != null && entityVoiceMap.size() != 0) {
			for (Map.Entry<String, String> entry : entityVoiceMap.entrySet()) {
				String entityName = entry.getKey();
				String soundName = entry.getValue();

				Entity entity = findEntityByName(entityName);
				AudioClip sound = ((QuestionBaseAsset) asset).getSound(soundName);

				sounds.add(sound);

				bindTouchSound(entity, sound);
			}
		}
	}

	// 创建问题布局
	protected void loadQuestionLayout() {
		gameInfo = ((QuestionBaseGame) game).getGameInfo();

		// The class name comes from the question's option JSON, which ArgumentChecker checks
		// before it is read.
		className = ArgumentChecker.check(gameInfo.getQuestionMeta().getQuestionOptionJson()).getString("className");

		question = (U) gameInfo.getQuestionValidation();
		questionId = gameInfo.getQuestionMeta().getQuestionId();


		// setCopyTransient(false) makes the copy skip transient fields, which relinkChildren then
		// restores.
		Kryo kryo = new Kryo();
		kryo.getFieldSerializerConfig().setCopyTransient(false);

		layout = (V) kryo.copy(gameInfo.getRootEntity());
		// The copy leaves out transient fields, the children's links to their parents among them:
		// they are set again, so each entity of the layout reaches this world through its parents.
		relinkChildren(layout);
		// The layout is fixed at 1200 by 800 and shifted right by the world's X offset before
		// being added.
		layout.setLayoutWidth(1200);
		layout.setLayoutHeight(800);
		layout.setPosition(getOffsetX(), 0);

		addEntity(layout);

		((QuestionBaseAsset) asset).prepareLayout(layout);

		// The asset prepares the copied layout before updateLayout measures it, and refreshLayout
		// runs after that.
		layout.updateLayout();

		refreshLayout();

		// Verbose mode logs the question id, parameter seed, option JSON and parameter JSON.
		if (GameConfig.verbose) {
			Gdx.app.log("BaseAssessmentWorld", "start game, id:" + gameInfo.getQuestionMeta().getQuestionId() + ", seed:"
					+ gameInfo.getQuestionMeta().getQuestionParameterSeed());
			Gdx.app.log("BaseAssessmentWorld", "start game, option:" + gameInfo.getQuestionMeta().getQuestionOptionJson());
			Gdx.app.log("BaseAssessmentWorld", "start game, parameter:" + gameInfo.getQuestionMeta().getQuestionParameterJson());
		}
	}

	/**
	 * Walks depth first: every child of the container, and of each nested container, gets its
	 * parent set, so one call from the root relinks the whole tree.
	 */
	private static void relinkChildren(ContainerEntity container) {
		for (Entity child : container.getChildren()) {
			child.setParent(container);
			if (child instanceof ContainerEntity) {
				relinkChildren((ContainerEntity) child);
			}
		}
	}

	public void createConfirmDialog() {
		dialog = UiDialogConfirmGame.getInstance();
	}

	protected void onIdle() {
	}

	/**
	 * Back does nothing in mode 1. In mode 2 it removes this game from the scheduler and enables
	 * input on the game that is then current. Other modes ask through confirmExit.
	 */
	@Override
	public void onBackPressed() {
		if (mode == 1) {
			return;
		}

		if (mode == 2) {
			WebLauncher.Scheduler.removeGame(game);

			WebLauncher.Scheduler.getCurrentGame().getWorld().enableInput();
		} else {
			confirmExit();
		}
	}

	/**
	 * 停止所有音效和语音
	 */
	public void stopAllSounds() {
		// The speaker is paused and then stopped only while playing; then each clip in sounds that
		// is still playing is stopped.
		if (speaker != null && speaker.isPlaying()) {
			speaker.pause();
			speaker.stop();
		}

		for (AudioClip sound : sounds) {
			if (sound.isPlaying()) {
				sound.stop();
			}
		}
	}

	/**
	 * In mode 1 next stays enabled; in other modes it is enabled only while the question has
	 * input. enableNavigation calls this last, so it can disable the next button it has just
	 * enabled.
	 */
	public void updateNextButtonState() {
		if (nextButton == null) {
			return;
		}

		boolean completed = true;

		if (mode != 1) {
			completed = question.hasInput();
		}

		if (completed) {
			nextButton.enable();
		} else {
			nextButton.disable();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each mode sends its own opening step. Mode 2 sends 3, refreshes and runs onSessionSave,
		// then onOpeningStart. Mode 3 enables next and shows saved input. Mode 1 sends 4, then
		// shows saved input and enables next. Other modes skip this part.
		switch (mode) {
		case 2:
			dispatchOpening(3);
			refreshLayout();
			onSessionSave();
			onOpeningStart();
			break;
		case 3:
			nextButton.enable();
			if (history != null && history.hasInput()) {
				onShow();
			}
			break;
		case 1:
			dispatchOpening(4);
			if (history != null && history.hasInput()) { // 当前题目是否已答
				onShow();
				nextButton.enable();
			}

			break;
		default:
			break;
		}

		// The start time is written only when the session has none yet, so later visits to the
		// question keep the first one.
		stopwatch.start();
		if (sessionData.getCurrentQuestion().getStartTime() == null) {
			// 记录开始作答时刻
			sessionData.getCurrentQuestion().setStartTime(DateUtil.format2("yyyy-MM-dd HH:mm:ss", stopwatch.getStartTime()));
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Every mode except 2 sends opening step 2 on entry.
		if (mode != 2) {
			dispatchOpening(2);
		}

		if (speaker != null) {
			speaker.replay();
		}

		// Binding is done on entry, after init has made the layout and speaker.
		bindVoiceSounds();
		bindEffectEntities();
		registerTouchables();

		// On TV, mode 2 gets a selection manager offering only the close button; input is then
		// disabled and re-enabled through runDelayed with a delay of 0 instead of at once.
		if (GameConfig.launchType == LaunchType.TV) {
			if (mode == 2) {
				TVSelectManager selectManager = new TVSelectManager(this);
				selectManager.setEntities(new Entity[] {closeButton});

				addManager(TVSelectable.class, selectManager);
			}

			disableInput();

			runDelayed(() -> {
				enableInput();
			}, 0);
		} else {
			enableInput();
		}
	}

	@Override
	public void onExit() {
		// Input is cut before the parent's exit runs.
		disableInput();

		super.onExit();
	}

	/**
	 * 播放指定的开场动作，返回开场管理器的结果；
	 * 跳过开场时启用导航并返回false
	 */
	public boolean dispatchOpening(int openingListener) {
		// Skipping happens only in mode 1. If the current question's status is 1, only step 4 is
		// skipped; otherwise every step but 4 is skipped. For example, in mode 1 with status 0,
		// step 2 is skipped: navigation is enabled and false is returned. In other modes the
		// manager's result is returned.
		boolean skipOpening = mode == 1
				&& (sessionData.getCurrentQuestion().getStatus() == 1 ? openingListener == 4 : openingListener != 4);

		if (!skipOpening) {
			return openingManager.dispatch(openingListener);
		}

		enableNavigation();
		return false;
	}

	/**
	 * Every call pauses the stopwatch and stores its elapsed time as the duration, whatever the
	 * status.
	 */
	public void recordStatus(int status) {
		QuestionSession session = sessionData.getCurrentQuestion();
		stopwatch.pause();

		session.setDuration(stopwatch.elapsed());

		int questionState = QuestionState.fromStatus(status);

		// Statuses -2 and -1 set only the status; statuses other than -2, -1, 0 and 1 change the
		// duration alone.
		if (status == -2 || status == -1) {
			session.setStatus(status);
			return;
		}

		// For 0 and 1, modes 0 and 4 overwrite the state, while other modes keep any state already
		// set.
		if (status == 0 || status == 1) {
			session.setStatus(status);
			if (mode == 0 || mode == 4) {
				session.setState(questionState);
			} else {
				session.setStateIfUnset(questionState);
			}
		}
	}

	/**
	 * Margins are reset and the layout refreshed, then the content panel is centred against an
	 * offset: the world height in mode 2, otherwise the next button's y minus 60 (a button at y
	 * 700 gives 640). It is refreshed again so the centring takes effect.
	 */
	public void centerLayout() {
		layout.resetPanelMargins();

		refreshLayout();

		float offsetY = 0;
		if (mode == 2) {
			offsetY = getWorldHeight();
		} else {
			offsetY = nextButton.getY() - 60;
		}

		layout.centerContentPanel(offsetY);

		refreshLayout();
	}

	public void saveSessionIfNeeded() {
		if (AssessmentConfig.recordSession) {
			// Recording must be on; the save is flushed in modes 0 and 4 and not flushed in the
			// others.
			boolean flush = mode == 0 || mode == 4;

			SessionRecorder.getInstance().save(sessionData, flush);
		}
	}

	public void submitResultToServer() {
		// Sends the test id, the user id, the version name and the correct percent as a string,
		// with mac and token in the extras; the last argument is null.
		String examId = sessionData.getTestId();

		String score = String.valueOf(sessionData.getCorrectPercent());

		String mac = AssessmentConfig.mac;
		String md5 = WebLauncher.InputDialog.getToken();

		RankingClient rankingClient = new RankingClient();
		ResultExtras extras = new ResultExtras();
		extras.put("mac", mac);
		extras.put("token", md5);
		rankingClient.submitResult(examId, sessionData.getUserId(), DebugConfig.versionName, score, extras, null);
	}

	/**
	 * Both overrides narrow the return to the type parameters G and A, so subclasses need no
	 * casts.
	 */
	@Override
	public A getAsset() {
		return super.getAsset();
	}

	@Override
	public G getGame() {
		return super.getGame();
	}

	/**
	 * Does nothing if the voice map is null or empty or has no sound for the key; otherwise it
	 * stops every sound and plays the mapped one.
	 */
	public void playSoundByKey(String gp) {
		Map<String, String> voiceMap = layout.getEntityVoiceMap();

		if (voiceMap == null || voiceMap.size() == 0 || voiceMap.get(gp) == null) {
			return;
		}

		AudioClip sound = ((QuestionBaseAsset) asset).getSound(voiceMap.get(gp));
		stopAllSounds();

		sound.play();
	}

	/**
	 * Chosen in init from the manager; mode 1 treats it as TrainingSessionData in confirmExit.
	 */
	public SessionData sessionData;

	/**
	 * 确认退出对话框
	 */
	public void confirmExit() {
		// The current game is paused while the dialog is up; cancel resumes the scheduler.
		WebLauncher.Scheduler.getCurrentGame().pause();

		dialog.setMessage("确定要退出吗？");
		// In mode 1 the status derived from the question's result is recorded first, and the
		// question is saved as history if it has input. Status -2 is then recorded in every mode,
		// so the status ends as -2 while the state set by the earlier call stays.
		dialog.putAction("confirm", () -> {
					if (mode == 1) {
						recordStatus(QuestionStatus.fromResult(question.getResult()));
						if (question.hasInput()) {
							sessionData.getCurrentQuestion().setHistory(question);
						}
						((TrainingSessionData) sessionData).saveWhenIdle();

					}
					// After recording, the session is saved, the dialog closed and the sounds
					// stopped before the current game is deactivated and the scheduler exits or
					// goes back.
					recordStatus(-2);
					if (AssessmentConfig.recordSession) {
						saveSessionIfNeeded();
					}

					dialog.dismiss();

					stopAllSounds();

					WebLauncher.Scheduler.getCurrentGame().deactivate();
					WebLauncher.Scheduler.exitOrBack();
				});

		dialog.putAction("cancel", () -> {
					dialog.dismiss();
					WebLauncher.Scheduler.resume();
				});

		dialog.show();
	}

	/**
	 * 确认提交对话框
	 */
	public void confirmSubmit() {
		// As in confirmExit, the current game is paused until the dialog is answered.
		WebLauncher.Scheduler.getCurrentGame().pause();

		dialog.setMessage("确定要提交吗？");
		// Confirm sends the result to the server and then starts the ability game.
		dialog.putAction("confirm", () -> {
			dialog.dismiss();

			submitResultToServer();
			WebLauncher.Scheduler.startGame(UiAbilityGame.getInstance());
		});

		dialog.putAction("cancel", () -> {
			dialog.dismiss();
			WebLauncher.Scheduler.resume();
		});

		dialog.show();
	}

	// 执行切换题目之前的退出task
	@Override
	public void playTransition(JadeGame jadeGame, JadeGame last, Runnable callback) {
		// Mode 2 uses the parent's transition alone.
		if (mode == 2) {
			super.playTransition(jadeGame, last, callback);
			return;
		}

		// When last is this game, the subclass save hook runs, opening step 0 is sent and its
		// result kept, and the question slides in.
		if (last == game) {
			onSessionSave();

			final boolean shown = dispatchOpening(0);

			entitySet.updateBounds();
			// The resting x is measured before the set is moved off screen: direction 0 puts its
			// left edge at the world width, any other direction at minus its own width.
			final float origin = entitySet.getX();

			// 从右侧或左侧滑入当前题目
			if (((QuestionBaseGame) game).getDirection() == 0) {
				entitySet.setLeft(getWorldWidth());
			} else {
				entitySet.setLeft(-entitySet.getWidth());
			}

			// Running effects are stopped, then the set moves back to its resting x over 0.6
			// seconds with a Quart in-out ease.
			EffectManager.getInstance().stopAll();
			((MoveEffect) new MoveEffect(entitySet).to(origin, entitySet.getY())
					.ease(Quart.INOUT).duration(0.6f).setCallback(new EffectListener() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// At the end of the move the parent's transition runs; onOpeningEnd is
							// scheduled through runDelayed only when the opening step returned
							// false.
							QuestionBaseWorld.super.playTransition(jadeGame, last, callback);

							if (shown) {
								return;
							}

							QuestionBaseWorld.this.runDelayed(() -> {
								QuestionBaseWorld.this.onOpeningEnd();
							}, 0);

						}
					}).setAutoRemove(true)).start();
		} else {
			super.playTransition(jadeGame, last, callback);

		}
	}

	public void slideOutToNext() {
		// Training sessions save when idle before leaving.
		if (sessionData instanceof TrainingSessionData) {
			((TrainingSessionData) sessionData).saveWhenIdle();
		}

		// The next game is built from the session's next question, and then the set slides right
		// to the world width plus the layout width over 0.45 seconds. The launcher then shows the
		// next game in the same mode with 0 and 1, where slideOutToPrevious passes 0 and 0.
		final QuestionBaseGame next = QuestionBaseGame.fromGameInfo(sessionData.nextQuestion().getQonGameInfo());
		entitySet.updateBounds();

		EffectManager.getInstance().stopAll();
		((MoveEffect) new MoveEffect(entitySet).to(getWorldWidth() + layout.getWidth(), entitySet.getY())
				.ease(Quart.OUT).duration(0.45f).setCallback(new EffectListener() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						QuestionLauncher.getInstance().showGameWithMode(next, mode, 0, 1);
					}
				}).setAutoRemove(true)).start();
	}

	public void slideOutToPrevious() {
		// Mirror of slideOutToNext: the set slides to minus the layout width, with no save first.
		final QuestionBaseGame next = QuestionBaseGame.fromGameInfo(sessionData.previousQuestion().getQonGameInfo());
		entitySet.updateBounds();

		EffectManager.getInstance().stopAll();
		((MoveEffect) new MoveEffect(entitySet).to(-1 * layout.getWidth(), entitySet.getY())
				.ease(Quart.OUT).duration(0.45f).setCallback(new EffectListener() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						QuestionLauncher.getInstance().showGameWithMode(next, mode, 0, 0);
					}
				}).setAutoRemove(true)).start();
	}

	public void onEmptyHook() {
	}

	/**
	 * Touch-down stops every sound and then plays this clip, so one touched voice cuts off the one
	 * before; touch-up does nothing.
	 */
	protected void bindTouchSound(Entity entity, final AudioClip sound) {
		entity.addTouchListener(new AbstractTouchHandler() {
			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				stopAllSounds();
				sound.play();
			}

			@Override
			public void touchUp(Entity entity, int pointer, float x, float y) {

			}
		});
	}

	/**
	 * 禁用右方跳转
	 *
	 */
	public void disableNavigation() {
		// Both next and previous are disabled, each only if it was made.
		if (nextButton != null) {
			nextButton.disable();
		}

		if (previousButton != null) {
			previousButton.disable();
		}
	}

	/**
	 * 启用右方跳转
	 *
	 */
	public void enableNavigation() {
		if (nextButton != null) {
			nextButton.enable();
		}

		if (previousButton != null) {
			previousButton.enable();
		}

		updateNextButtonState();
	}

	/**
	 * An entity of the question's layout, else one the world holds (e.g. the places a kind's asset
	 * list marks, which the world builds beside the layout).
	 */
	public Entity findEntity(String name) {
		// With no layout yet, the lookup goes straight to the world.
		Entity entity = layout == null ? null : layout.findEntity(name);
		return entity != null ? entity : super.<Entity>findEntity(name);
	}

	/**
	 * Layout only, with no fallback to the world, so it needs the layout to be set.
	 */
	protected Entity findEntityByName(String name) {
		return layout.findEntity(name);
	}

	public List<Entity> collectChildEntities() {
		return EntityCollector.collectEntities(this);
	}

	/**
	 * Each call starts a new thread that saves a Kryo copy of the session, without transient
	 * fields, so the manager receives a snapshot while the game keeps changing the original.
	 */
	public void saveSession(final SessionData sessionData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (GameConfig.profiling) {
					new Stopwatch();
				}

				if (GameConfig.profiling) {
					Timing.start();

					Gdx.app.log("BaseAssessmentWorld", "saving session history");
				}

				// With profiling on, the save is timed with Timing and the duration logged.
				Kryo kryo = new Kryo();
				kryo.getFieldSerializerConfig().setCopyTransient(false);
				SessionData newSessionData = kryo.copy(sessionData);

				SessionManager.getInstance().saveSession(newSessionData);

				if (GameConfig.profiling) {
					long duration = Timing.stop();

					Gdx.app.log("BaseAssessmentWorld", "session history saved, duration:" + duration);
				}
			}
		}).start();
	}

	/**
	 * Shows the answer just recorded on the state bar, where the mode has one.
	 */
	public void updateProgress() {
		if (stateBar != null) {
			stateBar.animateAnswer();
		}
	}

	/**
	 * Ends the session on its result screen, which reads the session from the manager; a training
	 * (mode 4) ends on its own complete button instead.
	 */
	public void showSummary(SessionData data) {
		SessionManager.getInstance().setSessionData(data);

		// The data is set on the manager in every case; the result screen starts only when a
		// scheduler exists and the mode is not 4.
		if (WebLauncher.Scheduler != null && mode != 4) {
			WebLauncher.Scheduler.startGame(UiResultGame.getInstance());
		}
	}

	/**
	 * Fades the entity in from transparent over the given seconds.
	 */
	public void fadeIn(Entity entity, float duration) {
		// Alpha is set to 0 first so the effect always begins from transparent, even if the entity
		// was already visible.
		entity.setAlpha(0);
		new AlphaEffect(entity).to(1).duration(duration).setAutoRemove(true).start();
	}

	/**
	 * Hides what the question shows of an answer; a kind that shows one overrides it.
	 */
	@Override
	public void onClose() {
	}

	/**
	 * Shows the input saved in the session (history); a kind that shows one overrides it.
	 */
	@Override
	public void onShow() {
	}

	/**
	 * Shows the question's answer; a kind that shows one overrides it.
	 */
	@Override
	public void onOpeningStart() {
	}

	/**
	 * The opening is over: a kind lets its entities take input again.
	 */
	@Override
	public void onOpeningEnd() {
	}

	/**
	 * The session is being saved or the question left: a kind stops its entities taking input.
	 */
	@Override
	public void onSessionSave() {
	}

	/**
	 * Releases what a kind made for its question, before the world is disposed.
	 */
	public void onDispose() {
	}

	@Override
	public void dispose() {
		// The subclass hook runs before the parent disposes the world.
		onDispose();
		super.dispose();
	}

	/**
	 * Puts back on top the entities a kind keeps over the others (highlights, frames) after the
	 * layer's order changed.
	 */
	public void rebuildForeground() {
	}

	/**
	 * Puts a kind's entities back where the question places them before any answer is shown.
	 */
	public void onRestore() {
	}

	/**
	 * Readies a kind's entities before the shared controls (speaker, buttons) are made.
	 */
	public void prepare() {
	}

	/**
	 * 1 once the instructions have been played through the first time, 0 before; then the
	 * opening's first-speaker step runs (a listening opening plays its material), except in mode
	 * 2, where the opening is never prepared.
	 */
	public void setVoiceState(int voiceState) {
		this.voiceState = voiceState;
		if (mode != 2) {
			dispatchOpening(BaseQuestionOpeningManager.FIRST_SPEAKER_COMPETITION);
		}
	}

	/**
	 * Registers with the touch manager the entities a kind lets the player touch once its
	 * entities are all made (on entering); the base's own controls take touches by themselves.
	 */
	public void registerTouchables() {
	}

	/**
	 * Fits the touch areas of a kind's entities to where they stand; the base's entities touch
	 * within their bounds.
	 */
	public void updateTouchBounds() {
	}

	/**
	 * Drags the entity onto the target over the given seconds, as a finger would: the TV remote's
	 * way to drop a choice on its place or to join two entities.
	 */
	public void dropOnto(Entity entity, Entity target, float duration) {
		touchManager.drag(entity, target, duration);
	}

	/**
	 * Lets go, where it is, of the entity the TV remote picked, undoing the pick.
	 */
	public void cancelSelection(Entity entity) {
		touchManager.cancel(entity);
	}

	/**
	 * Marks the entity picked with the TV remote by enlarging it, as a touch pick does.
	 */
	public void highlight(Entity entity) {
		entity.setScale(TV_HIGHLIGHT_SCALE);
	}

	/**
	 * Returns an entity marked by highlight to its normal size.
	 */
	public void unhighlight(Entity entity) {
		// Sets scale 1 outright rather than dividing by TV_HIGHLIGHT_SCALE, so an entity scaled
		// for any other reason also ends at 1.
		entity.setScale(1f);
	}
}
