/*
 * Shows the score of the current session on the result screen. init first calls super.init and
 * reads the session data from SessionManager, then setupButtons. setupButtons looks up the home,
 * next and share buttons by their asset ids and creates an analyse button. It then draws the score
 * text, which needs the session data read just before. onResume requests market data each time the
 * screen resumes.
 */
package com.obmebex.lms.assessment.ui.result;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.ui.analyse.UiAnalyseGame;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

public class UiResultWorld extends BaseAssessmentWorld<UiResultGame, UiResultAsset> {
	private ButtonEntity homeButton, shareButton, nextButton, analyseButton;
	private SessionData sessionData;

	public UiResultWorld(UiResultAsset asset) {
		super(asset);
	}

	/**
	 * 加入分析按钮
	 */
	private void updateTouchDebug() {
		// The analyse button is not in AssetInfo, so it is built from its own texture and placed
		// at x = 1280 - 182.5 = 1097.5, y = 91.
		analyseButton = new ButtonEntity(0, 0, new Sprite(asset.getTexture(asset.getDirectory() + "/analyse.png")));
		analyseButton.setPosition(1280f - 182.5f, 91f);
		addEntity((Entity) analyseButton);

		// 切换到“分析”游戏
		analyseButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {
				// 切换到“分析”游戏
				final JadeGame nextGame = UiAnalyseGame.getInstance();
				nextGame.setArguments(new String[]{"assessment"});
				GameLauncher gameLauncher = WebLauncher.Scheduler;
				// The game is started only when WebLauncher.Scheduler is set.
				if (gameLauncher != null) {
					gameLauncher.startGame(nextGame);
				}
			}
		});
	}

	/**
	 * 加入主页按钮
	 */
	private void updateFpsDebug() {
		// The cast relies on "home" being declared as a BUTTON in the result AssetInfo. The same
		// holds for "next" and "share".
		homeButton = (ButtonEntity) findEntity("home");
		homeButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {

				// Going back depends on a GameLauncher instance; with none, the click does
				// nothing.
				if( GameLauncher.getInstance() != null ) {
					GameLauncher.getInstance().goBack();
				}
			}
		});
	}

	/**
	 * 加入下一步按钮
	 */
	private void updateMemoryDebug() {
		nextButton = (ButtonEntity) findEntity("next");
		nextButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {

			}
		});
	}

	/**
	 * 加入分享按钮
	 */
	private void updateUserInfoDebug() {
		shareButton = (ButtonEntity) findEntity("share");
		shareButton.addTouchListener(new ClickTouchHandler() {
			@Override
			public void onClick(Entity entity) {

			}
		});
	}

	/**
	 * 加入按钮
	 */
	private void setupButtons () {
		updateFpsDebug();
		updateUserInfoDebug();
		updateMemoryDebug();
		updateTouchDebug();
		addScoreText();
	}

	/**
	 * 加入文本
	 */
	private void addScoreText () {
		// The score is the session's correct percentage followed by "分", so 85 becomes "85分".
		String scoreText = sessionData.getCorrectPercent() + "分";
		// Font size 121 with the colour given as one packed hex value. The position 604, 323
		// matches the score image entry in AssetInfo.
		TextEntity scoreEntity=new TextEntity(scoreText, 121, 0xE1DCCBFF, this.sourceHanFont);
		scoreEntity.setPosition(604f, 323f);
		addEntity(scoreEntity);
	}

	@Override
	public void init() {
		super.init();
		// Must run before setupButtons, because addScoreText reads sessionData.
		sessionData = SessionManager.getInstance().getSessionData();
		setupButtons();
	}

	@Override
	public void onResume() {
		super.onResume();
		requestMarketData();
	}
}
