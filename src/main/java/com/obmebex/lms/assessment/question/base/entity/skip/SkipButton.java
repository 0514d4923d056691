/*
 * Button that skips the current question. A click stops all sounds and records status -1, which
 * the state bars draw as unfinished, and then updates progress. If more questions follow, the
 * world closes and slides to the next one. On the last question it saves the session, shows the
 * summary and starts the analysis game with the "practice" argument.
 */
package com.obmebex.lms.assessment.question.base.entity.skip;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

public class SkipButton extends ButtonEntity {

	protected QuestionBaseWorld world;

	/**
	 * @param normalImage
	 *            默认显示的图片
	 * @param pressedImage
	 *            按下去显示的图片
	 */
	public SkipButton(TextureRegion normalImage, TextureRegion pressedImage,
			final QuestionBaseWorld world) {
		super(0, 0, normalImage, pressedImage);
		this.world = world;
		setPosition(world.getOffsetX() + 851.0f, world.getOffsetY() * 2 + 723.0f);
		this.world.addEntity(this);
		setVisibility(1);
		world.fadeIn(this, 0.2f);

		addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick(Entity entity) {
				releasePress();
			}
		});
	}

	public void releasePress() {
		world.stopAllSounds();
		// -1 is the status StateBar.getRegion maps to the "undo" image.
		world.recordStatus(-1);
		world.updateProgress();
	  if ( world.sessionData.hasNext()){
		world.onClose();
		world.slideOutToNext();}
		else
		{
		
		// The session is saved before the summary is shown and the next game is launched.
		world.saveSession(world.sessionData);
		
		world.showSummary(world.sessionData);
		JadeGame nextGame = UiAnalyseGame.getInstance();
		nextGame.setArguments(new String[]{"practice"});
		GameLauncher launcher = WebLauncher.launcher;
		
		// When no web launcher is set, the summary is still shown but no game starts.
		if(launcher!=null)
		launcher.startGame(nextGame, new Runnable[0]);
		
		}
	}

}
