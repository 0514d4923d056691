/*
 * This is the shared base for next-question buttons. It is a Spine animation entity that registers
 * itself and a hidden halo animation with the world. It shrinks on touch down, scales back on
 * touch up, and calls onAnswerSubmitted when that tween ends. onAnswerSubmitted records
 * correctness and refreshes progress and button state, then hands off to the subclass's onSubmit.
 * Subclasses reuse proceedToNext, resetState and launchPracticeMode once an answer is handled.
 */
package com.obmebex.lms.assessment.question.base.entity.next;

import com.obmebex.gdx.animation.CompletionListener;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.lms.assessment.client.RankingClient;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;

import app.plugin.WebLauncher;
import app.engine.core.action.tween.TouchDispatcher;
import app.engine.core.action.tween.builder.TweenBuilder;

/**
 * 所有下一题按钮的基类
 */
public abstract class NextButton extends SpineAnimationEntity {

	static final String TAG = NextButton.class.getSimpleName();

	static final String ANIMATION_DEACTIVATED = "effect_4";

	static final String ANIMATION_ACTIVATED = "effect_1";

	static final String ANIMATION_ACTIVATED_PRESSED = "effect_7";

	static final String ANIMATION_CORRECT = "effect_2";

	static final String ANIMATION_INCORRECT = "effect_5";

	/**
	 * PracticeNextButton compares this with submit and shows the skip button when the two are
	 * equal.
	 */
	public final static int INCORRECT_TIME_MAX = 2; // 用于判断是否出现提示的错的次数
 
	/**
	 * The halo stays at alpha 0 until a correct answer. Subclasses then raise it to 1 and play it
	 * alongside the correct animation.
	 */
	protected SpineAnimationEntity haloEntity;

	protected QuestionBaseWorld world;
	
	protected RankingClient rankingClient;

	/**
	 * This counts retries after wrong answers. Subclasses pause the stopwatch only while it is 0,
	 * and they increment it each time the question is reset for another try.
	 */
	protected int submit;

	public NextButton(SkeletonAsset asset, QuestionBaseWorld world) {
		super(asset);
		this.world = world;
		this.submit = 0;
		rankingClient = new RankingClient();

		setFrameRate(1.0F);
		// The button sits 100 units left of the right edge. Its vertical position is twice the
		// world's Y offset plus 720.5.
		setPosition(world.getWorldWidth() - 100f, world.getOffsetY() * 2 + 720.5f);
		setAnimation(ANIMATION_DEACTIVATED);
		play();
		world.addEntity(this);
		// The idle animation follows the enabled flag. If the entity is already enabled, this
		// replaces the deactivated animation set just above.
		resetState();

		addTouchListener(new AbstractTouchHandler() {

			@Override
			public void touchDown(Entity entity, int pointer, float x, float y) {
				setAnimation(ANIMATION_ACTIVATED_PRESSED);
				play();

				TouchDispatcher.getInstance().toggle(NextButton.this);
				new TweenBuilder<NextButton>(NextButton.this).scaleTo(0.9f).duration(0.1f).start();
				world.playSound("touch_down");
			}

			@Override
			public void touchUp(Entity entity, int pointer, float x, float y) {
				world.stopAllSounds();
				world.playSound("touch_up");

				TouchDispatcher.getInstance().toggle(NextButton.this);
				// Submission waits for the 0.1-second scale-back tween, so onAnswerSubmitted runs
				// from the tween callback rather than directly on release.
				new TweenBuilder<NextButton>(NextButton.this)
						.scaleTo(1.0f).duration(0.1f)
						.setCallback((type, base) -> NextButton.this.onAnswerSubmitted())
						.start();
			}
		});

		this.haloEntity = new SpineAnimationEntity(world.getAsset().getSkeleton("halo"));
		// The halo sits 50 units above the button and is invisible at alpha 0, so only a later
		// setAlpha(1) shows it.
		this.haloEntity.setPosition(this.getX(), this.getY() + 50);
		this.haloEntity.setAlpha(0);
		this.haloEntity.setScale(0.9f);
		this.haloEntity.setFrameRate(1.0f);
		this.haloEntity.setAnimation("effect");
		world.addEntity(this.haloEntity);
	}

	/**
	 * 关闭下一题按钮
	 */
	public void deactivate() {
		// The early return makes repeated calls no-ops, so the deactivated animation is not
		// restarted.
		if (!isEnabled()) {
			return;
		}

		setAnimation(ANIMATION_DEACTIVATED);
		play();

		// Clearing the listener drops any pending follow-up from a correct or incorrect animation,
		// such as proceedToNext.
		setCompletionListener((CompletionListener) null);
		setEnabled(false);
	}

	/**
	 * 开启下一题按钮
	 */
	public void activate() {
		if (isEnabled()) {
			return;
		}

		setAnimation(ANIMATION_ACTIVATED);
		play();

		setCompletionListener((CompletionListener) null);
		setEnabled(true);
	}

	/**
	 * While a question remains, this slides to it. After the last one, it shows the summary, stops
	 * sounds and launches practice mode.
	 */
	protected void proceedToNext() {
		if (world.sessionData.hasNext()) {
			world.slideOutToNext();
		} else {
			world.showSummary(world.sessionData);
			world.stopAllSounds();
			launchPracticeMode();
		}
	}

	protected boolean isAnswerCorrect() {
		return world.question.isCorrect();
	}

	protected abstract void onSubmit();

	/**
	 * 记录答案，更新ui并且调用onSubmit(), 所有逻辑可以在onSubmit()中实现
	 */
	public void onAnswerSubmitted() {
		// The status is recorded before progress and button state are refreshed and before
		// onSubmit runs.
		world.recordStatus(QuestionStatus.fromCorrect(isAnswerCorrect()));
		world.updateProgress();
		world.updateNextButtonState();
		onSubmit();
	}

	protected void launchPracticeMode() {
		JadeGame jadeGame = UiAnalyseGame.getInstance();
		jadeGame.setArguments(new String[] { "practice" });
		GameLauncher webGame = WebLauncher.scheduler;
		// With no web scheduler set, the practice game gets its arguments but is not started.
		if (webGame != null) {
			webGame.startGame(jadeGame);
		}
	}

	/**
	 * Shows the button as it stands before an answer is judged: activated while it takes a press,
	 * deactivated otherwise.
	 */
	protected void resetState() {
		setAnimation(isEnabled() ? ANIMATION_ACTIVATED : ANIMATION_DEACTIVATED);
		play();
	}
}
