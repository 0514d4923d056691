/*
 * Debug screen that shows one touchable text label per catalog entry, three to a row, in a
 * full-screen scroll view over a sky-blue background. For each entry it builds the matching
 * question generator by reflection. When a label is touched, it starts a fresh SessionData exam
 * for that generator and shows the first question. On TV launches, a FocusNavigationScene over the
 * same labels drives remote-control focus, starting on the first label.
 */
package com.obmebex.lms.assessment.ui.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.lib.assessment.generator.generator.base.BaseGenerator;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.questionflow.FocusNavigationScene;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.core.util.check.ArgumentChecker;
import app.plugin.WebLauncher;
import app.exercise.catalog.CatalogEntry;
import app.assessment.catalog.GameCatalog;
import app.entity.util.AssetEntityFactory;

public class UiTestWorld extends BaseAssessmentWorld<UiTestGame, UiTestAsset> {

    private ScrollView scrollView;
    private EntityList<TextEntity> entityList;

    public UiTestWorld(UiTestAsset asset) {
        super(asset);
    }

    @Override
    protected void setupEntities() {
    }

    @Override
    public void init() {
        super.init();

        // Builds entityList and scrollView; the TV block below reads both, so this call must stay
        // ahead of it.
        updateTouchDebug();

        // 遥控
        if (GameConfig.launchType == LaunchType.TV) {
            FocusNavigationScene focusNavigationScene = new FocusNavigationScene(this, scrollView, 1);
            focusNavigationScene.setEntities(entityList);
            // Needs at least one entry to survive the prefix filter, or get(0) has nothing to
            // return.
            focusNavigationScene.selectEntity(entityList.get(0));
            addManager(TVSelectable.class, focusNavigationScene);
        }
    }

    private void updateTouchDebug() {
        entityList = new EntityList<TextEntity>();
        for (CatalogEntry entry : CatalogEntry.entries) {
            // Entries whose code starts with either prefix get no label at all.
            if (entry.code.startsWith("SES") || entry.code.startsWith("PLE")) {
                continue;
            }

            // The config's className is both the label text and the generator's simple class name.
            String className = ArgumentChecker.check(entry.config).getString("className");
            TextEntity entity = new TextEntity(className, 40, Color.BROWN, FontConfig.defaultFont);
            entity.setGravity(17);

            // the generator's package is derived from its subject, which is the class name without its last three letters
            String generatorName = className.toLowerCase().substring(0, className.length() - 3);
            // Worked case: a class named ShapeXyz gives subject "shape" and category "math", so
            // the name is ...generator.math.shape.ShapeXyz. A subject TopicCatalog does not know
            // yields a null category, so the class lookup fails and lands in the catch below.
            String fullClassName = "com.obmebex.lib.assessment.generator.generator." + TopicCatalog.getCategoryOfSubject(generatorName) + "."+ generatorName + "." + className;
            try {
                Class<?> cls = Class.forName(fullClassName);
                final BaseGenerator generator = (BaseGenerator) cls.newInstance();
                // The game info is computed once per label while the list is built, and every
                // touch on that label reuses it.
                final QonGameInfo qonGameInfo = GameCatalog.createGameInfo(generator);

                entity.addTouchListener(new AbstractTouchHandler() {
                    @Override
                    public void touchDown(Entity entity, int pointer, float x, float y) {
                        // Each touch creates a new session and installs it in SessionManager
                        // before the exam starts, replacing whatever session was current.
                        SessionData data = new SessionData();
                        SessionManager.getInstance().setSessionData(data);
                        data.startExam(generatorName, qonGameInfo);
                        if (data.hasNext()) {
                            // Loading is asynchronous; the check inside the callback shows the
                            // question only if this world's game is still the current one when
                            // loading finishes.
                            QuestionLauncher.getInstance().launchGameAsync(data.nextQuestion().getQonGameInfo(), questionGame -> {
                                if (WebLauncher.Scheduler.getCurrentGame() == UiTestWorld.this.getGame()) {
                                    // The UI mode passed to showGame depends only on
                                    // AssessmentConfig.showAds.
                                    int uiMode = AssessmentConfig.showAds ? 3 : 0;
                                    QuestionLauncher.getInstance().showGame(questionGame, uiMode, 0);
                                }
                            });
                        }
                    }
                });

            } catch (Exception e) {
                // If the generator cannot be found or built, the trace is printed and the label is
                // still added below, but with no touch listener, so touching it does nothing.
                e.printStackTrace();
            }

            entityList.add(entity);
        }

        AssetEntityFactory factory = new AssetEntityFactory();
        // Three labels per row; the resulting table becomes the scroll view's content.
        Entity content = factory.layoutTable(entityList, 3, 50, 50);
        content.setGravity(1);
        content.setMarginTop(50);

        scrollView = new ScrollView(this);
        scrollView.setViewWidth((float) getWorldWidth());
        scrollView.setWidth(getWorldWidth());
        scrollView.setViewHeight(getWorldHeight());
        scrollView.setContent(content);
        addEntity(scrollView);
        refreshLayout();
        scrollView.setCenterX(getWorldWidth() / 2.0f);
        scrollView.setY(0);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		enableInput();	
	}

	@Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		// Clearing to sky blue before the entities draw makes that colour the background of every
		// frame.
		Gdx.gl.glClearColor(Color.SKY.r, Color.SKY.g, Color.SKY.b, Color.SKY.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.draw(batch);
	}
}
