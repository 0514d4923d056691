/*
 * Button that remakes the current question. A click gives the question's category a new random
 * parameter seed and generates fresh game info from it. It then resets the current question,
 * attaches the new info and relaunches the game in the mode given at construction.
 */
package com.obmebex.lms.assessment.question.base.entity.remake;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

import app.assessment.factory.QuestionGeneratorFactory;
import app.touch.click.ClickTouchHandler;

public class RemakeButton extends ButtonEntity {

	protected QuestionBaseWorld world;
	
	protected SessionData sessionData;

	public RemakeButton(TextureRegion remake, final QuestionBaseWorld world, final int mode) {
		super(0, 0, remake);
		this.world = world;
		
		world.addEntity(this);
		// The x position is 60% of the world width; the y position ignores the world offset.
		setPosition(this.world.getWorldWidth() * 0.6f, 720.5f);
		sessionData = world.sessionData;
		addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				CategoryInfo categoryInfo = sessionData.getCurrentQuestion().getCategoryInfo();
				// A new seed makes the generator produce different parameters for the same
				// category.
				categoryInfo.setQuestionParameterSeed(CategoryInfo.generateRandomSeed());
				QonGameInfo info = QuestionGeneratorFactory.getInstance()
						.generate(categoryInfo);
				// The reset comes before the new info is attached, so state from the old instance
				// does not carry over.
				sessionData.getCurrentQuestion().reset();
				sessionData.getCurrentQuestion().setQonGameInfo(info);
				QuestionLauncher.getInstance()
						.launchGame(info, mode, 0);

			}
		});
	}

}
