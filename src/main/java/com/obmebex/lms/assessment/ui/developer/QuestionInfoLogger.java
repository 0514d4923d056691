/*
 * Debug button that, when clicked, shows a text report on the session's current question through
 * the web launcher's message dialog.
 */
package com.obmebex.lms.assessment.ui.developer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StringBuilder;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.touch.click.ClickTouchHandler;
import app.plugin.WebLauncher;

/**
 * 调试按钮，点击后显示当前题目的信息
 */
public class QuestionInfoLogger extends ButtonEntity {
	protected QuestionBaseWorld world;

	public QuestionInfoLogger (TextureRegion frame, QuestionBaseWorld world) {
		super(0, 0, frame);
		this.world = world;
		// x follows the world width at 0.8 of it, while y stays fixed at 720.5; the button
		// registers itself for touch on that world.
		this.setPosition(world.getWorldWidth() * 0.8f, 720.5f);
		this.world.registerTouch(this);

		addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick (Entity entity) {
				WebLauncher.inputDialog.showMessage(releasePress());
			}
		});
	}

	
	/**
	 * Builds the report from the current question's category info: its id, its parameter seed, and
	 * its option JSON with outer whitespace trimmed. The voice asset array is then written as a
	 * JSON string array and split at each comma, so each entry gets its own line.
	 */
	private String releasePress() {
		StringBuilder sb = new StringBuilder();

		CategoryInfo categoryInfo = world.sessionData.getCurrentQuestion().getCategoryInfo();

		sb.append("ID: " + categoryInfo.getQuestionId() + "\n");
		sb.append("SEED: " + categoryInfo.getQuestionParameterSeed() + "\n");
		sb.append("OPTION: " + categoryInfo.getQuestionOptionJson().trim() + "\n");
		sb.append("VOICE: " + "\n");
		for (String voice: new Json().toJson(world.gameInfo.getVoiceAssets(), String[].class).split(",")) {
			sb.append(voice + "\n");
		}

		return sb.toString();
	}





}
