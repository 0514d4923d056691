/*
 * Spine-animated speaker that plays a question's voice sequence. The constructor loads the voice
 * into an AssetSequence. Only when that sequence exists does it place itself beside the world
 * layout, loop the "effect_2" animation, join the world and toggle playback on click. When the
 * voice finishes, the animation pauses. The first completion also sets the world's voice state to
 * 1 and, on TV, marks the speaker as a TV UI entity. stop halts both the animation and the voice.
 */
package com.obmebex.lms.assessment.question.base.entity.speaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.BoundedShape;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.BaseAssessmentAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import app.engine.core.sound.SoundListeners;
import engine.gdx.base.asset.AssetSequence;
import app.touch.click.ClickTouchHandler;

/**
 * Speaker class for {@link QuestionBaseWorld}
 *
 */
public class Speaker extends SpineAnimationEntity {

	public static final String TAG = "Speaker";

	/**
	 * The width of all speaker button
	 */
	private static final int SPEAKER_WIDTH = 130; // width

	/**
	 * The height of all speaker button
	 */
	private static final int SPEAKER_HEIGHT = 80; // height

	private static final float SPEAKER_SCALE = 0.8f;

	protected AssetSequence questionMusic; // question music

	protected String[] voice;// 音频名称

	protected BaseAssessmentAsset mAsset;

	protected boolean isAlreadyPlayed;

	protected QuestionBaseWorld world;

	/**
	 * Constructor of {@link Speaker}
	 * 
	 */
	public Speaker(SkeletonAsset skeleton, String[] soundName1, final QuestionBaseWorld world) {
		super(skeleton);
		this.world = world;
		this.mAsset = world.getAsset();
		isAlreadyPlayed = false;

		world.prepare();

		loadVoice(soundName1);

		// Without a sequence the speaker is neither added to the world nor given a touch listener.
		if (questionMusic != null) {
			layoutSpeaker();
			setScale(SPEAKER_SCALE);
			setFrameRate(1f);
			setAnimation("effect_2", true);
			this.world.addEntity(this);

			addTouchListener(new ClickTouchHandler<Entity>() {

				@Override
				public void onClick(Entity entity) {

					// When idle, a click restarts the animation and the voice; otherwise it calls
					// pause, which Speaker does not override.
					if (isPlaying() == false) {
						setAnimation("effect_2", true);
						play();
						playVoice();
					} else {
						pause();
					}
				}

			});
		}

	}

	private void playVoice() {
		if(questionMusic!=null){
			questionMusic.play();
		}
		else
		{
			stop();
		}
		

	}

	public void loadVoice(String[] voice) {
		this.voice=voice;
		// Each call replaces the sequence and its listener; isAlreadyPlayed is not reset, so the
		// first-play handling runs once per speaker.
		questionMusic = mAsset.createFrameSequence(voice);

		questionMusic.setListener(new SoundListener() {

			@Override
			public void onCompletion(SoundEvent music) {
				Speaker.this.pause();
				// The flag limits the voice-state update and TV marking to the first full
				// playback; later completions only pause.
				if (!Speaker.this.isAlreadyPlayed) {
					Speaker.this.isAlreadyPlayed = true;
					Speaker.this.world.setVoiceState(1);
					if (GameConfig.launchType == LaunchType.TV) {
						Speaker.this.setProperty("tv_ui_entity", Boolean.valueOf(true));
					}
					if (DebugConfig.debug) {
						Gdx.app.log(TAG, "play voice for the first time");
					}
				}
			}

			@Override
			public void onStart(SoundEvent paramBaseSound) {
			}

			@Override
			public void onStop(SoundEvent paramBaseSound) {
				// Stop events are passed to the shared SoundListeners helper.
				SoundListeners.onStop(this, paramBaseSound);

			}

		});
	}

	@Override
	public float getOffsetX() {
		// On TV launches the offset is zero, so the speaker is not shifted by the world offset.
		if (GameConfig.launchType == LaunchType.TV) {
			return 0;
		}

		return super.getOffsetX();
	}

	@Override
	public float getOffsetY() {
		if (GameConfig.launchType == LaunchType.TV) {
			return 0;
		}

		return super.getOffsetY();
	}

	public AssetSequence getQuestionMusic() {
		return questionMusic;
	}

	public String[] getVoice() {
		return voice;
	}

	/**
	 * Unlike a click, replay always starts playback and never pauses.
	 */
	public void replay() {
		play();
		playVoice();
	}

	/**
	 * 在正确的位置布局Speaker
	 */
	public void layoutSpeaker() {
		// The speaker sits 30 units right of the layout bounds' right edge and 5 above their y.
		final Rectangle optionBoundary = world.layout.getBounds();
		final Vector2 pos = new Vector2(optionBoundary.getX() + optionBoundary.getWidth(), optionBoundary.getY());
		// offset for the pivot position
		setPosition(pos.x + 30, pos.y + 5);

		final Rectangle minimumRange = world.layout.getBounds();
		// The hit box is 130 by 80 and centred on the speaker, using integer halves 65 and 40; at
		// (500, 300) it spans x 435 to 565 and y 260 to 340.
		final Rectangle hitBox = new Rectangle(getX() - SPEAKER_WIDTH / 2, getY() - SPEAKER_HEIGHT / 2, SPEAKER_WIDTH,
				SPEAKER_HEIGHT);
		setTouchShape(new BoundedShape(minimumRange, hitBox));
	}

	@Override
	public void stop() {
		// Overriding stop makes the voice stop together with the animation.
		super.stop();
		if (questionMusic != null) {
			questionMusic.stop();
		}
	}

	/**
	 * @param questionMusic
	 *            要设置到的 questionMusic
	 */
	public void setQuestionMusic(AssetSequence questionMusic) {
		this.questionMusic = questionMusic;
	}


}
