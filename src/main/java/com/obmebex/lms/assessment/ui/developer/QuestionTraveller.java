/*
 * Debug button that asks for a question id and a seed, generates that question in practice mode
 * and launches it at once. A click opens an input dialog, and the entered text goes to
 * parseAndStartQuestion. That method normalises the id, builds game info through the question
 * generator factory, starts an exam on the shared session data and launches the exam's next
 * question. Any failure in that chain is caught and logged only when debug is on.
 */
package com.obmebex.lms.assessment.ui.developer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

import app.assessment.factory.QuestionGeneratorFactory;
import app.touch.click.ClickTouchHandler;
import app.plugin.WebLauncher;

import common.dialog.InputListener;
import lib.framework.core.widget.dialog.InputDialog;

/**
 * 调试按钮，输入题目 ID 和种子后跳转到该题
 */
public class QuestionTraveller extends ButtonEntity {
	public final static String TAG = "QuestionTraveller";

	protected QuestionBaseWorld world;

	public QuestionTraveller (TextureRegion frame, QuestionBaseWorld world) {
		super(0, 0, frame);
		this.world = world;
		// x follows the world width at 0.9 of it, while y stays fixed at 600.
		this.setPosition(world.getWorldWidth() * 0.9f, 600f);
		this.world.registerTouch(this);

		// The scale handler is added before the click handler, so both get the same touches.
		addTouchListener(new ScaleValueTouchHandler (0.8f, 0.2f));
		addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick (Entity entity) {
				InputDialog.show ("Question Traveller", "Instruction: input the string like MM-001,001", new InputListener() {
					@Override
					public void onInput (String s) {
						parseAndStartQuestion(s);
					}

					@Override
					public void cancel () {

					}
				}); 
			}
		});
	}

	private void parseAndStartQuestion(String input) {
		try {
			// Text before the first comma is the id and text after it is the seed; any further
			// parts are ignored.
			String[] pair = input.split(",");
			String questionId = pair[0].toUpperCase();
			// An id typed without its hyphen, such as mm001, is upper-cased to MM001 and rewritten
			// as MM-001. An id that already has the hyphen does not match and passes unchanged.
			if (questionId.matches("[A-Z]{2}[0-9]{3}")) {
				questionId = questionId.substring(0, 2) + "-" + questionId.substring(2);	
			}
			long seed;
			// A missing or non-numeric seed, as in input with no comma, throws here and is
			// replaced by a random seed.
			try {
				seed = Long.parseLong(pair[1]);
			} catch (Exception e) {
				seed = CategoryInfo.generateRandomSeed();
			}

			QonGameInfo gameInfo = QuestionGeneratorFactory.getInstance ().createFromQuestionId(questionId, "practice", seed);
			SessionData sessionData = SessionManager.getInstance().getSessionData();
			// Starts an exam named "counting" on the shared session data, holding the generated
			// game info.
			sessionData.startExam("counting", gameInfo);
			// 3 when ads are shown, otherwise 0; it goes in as launchGame's second argument.
			int result = AssessmentConfig.showAds ? 3 : 0;
			// The question is launched only when the new exam reports a next question.
			if (sessionData.hasNext()) {
				QuestionLauncher.getInstance().launchGame(sessionData.nextQuestion().getQonGameInfo(), result, 0);
			}
		} catch (Exception e) {
			if (GameConfig.debug) {
				Gdx.app.log(TAG, "fail to generate assigned question");
			}
		}

	}




}
