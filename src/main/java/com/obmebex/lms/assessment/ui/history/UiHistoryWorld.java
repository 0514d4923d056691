/*
 * Shows past sessions as a scrolling list. init reads the session list from the game, builds a
 * scroll view holding one UiHistoryEntity per session, wires the back button, then adds column
 * headings or an empty-list message, and on TV launches installs a focus manager. enter slides the
 * list and title into place and enables input only once that animation ends.
 */
package com.obmebex.lms.assessment.ui.history;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.questionflow.FocusNavigationScene;
import com.obmebex.lms.assessment.handler.session.SessionSummary;
import com.obmebex.lms.assessment.ui.history.entity.UiHistoryEntity;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiHistoryWorld extends BaseAssessmentWorld<UiHistoryGame, UiHistoryAsset> {
    /**
     * Y of the scroll view's centre, and Y of the column headings.
     */
    public static final float HISTORY_PANEL_PADDING_Y = 234;
    public static final float PROPERTY_Y = 200;

    public ButtonEntity backButton3;

    public List<UiHistoryEntity> historyEntities = new ArrayList<>();
    public List<SessionSummary> sessionList;

    public VerticalLayout verticalLayout;
    public ScrollView scrollView;

    public UiHistoryWorld(UiHistoryAsset asset) {
        super(asset);
    }

    /**
     * The back button asks the launcher to go back and does nothing if no launcher is set.
     */
    private void updateTouchDebug() {
        backButton3 = (ButtonEntity) findEntity("back");
        backButton3.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                GameLauncher gameLauncher = WebLauncher.gameLauncher;
                if (gameLauncher != null) {
                    gameLauncher.goBack();
                }
            }
        });

        bindTouchSounds(backButton3, 0.2f);
    }

    /**
     * Both must finish before init's later steps, which use historyEntities, verticalLayout and
     * backButton3.
     */
    private void updateFpsDebug() {
        updateMemoryDebug();
        updateTouchDebug();
    }

    /**
     * The scroll view spans the world width and is 566 high, centred at half the world width and
     * HISTORY_PANEL_PADDING_Y; the layout inside is then sized 1200 by 566.
     */
    private void updateMemoryDebug() {
        scrollView = new ScrollView(this);
        scrollView.setLayoutWidth(getWorldWidth());
        scrollView.setLayoutHeight(566);
        scrollView.setCenterPosition(getWorldWidth() / 2f, HISTORY_PANEL_PADDING_Y);
        scrollView.setGravity(17);
        addEntity(scrollView);

        verticalLayout = new VerticalLayout();
        scrollView.addChild(verticalLayout);

        // 最新的记录排在最前
        for (int i = sessionList.size() - 1; i >= 0; i--) {
            // With three sessions the loop adds indices 2, 1, 0, so the list's last element
            // becomes the top row.
            UiHistoryEntity historyEntity = new UiHistoryEntity(sessionList.get(i));

            historyEntities.add(historyEntity);

            verticalLayout.addChild(historyEntity);
        }


        verticalLayout.setLayoutWidth(1200);
        verticalLayout.setLayoutHeight(566);

        adjustEntity(verticalLayout);




    }

    /**
     * Headings take their x from the first row's column offsets so they line up with the rows;
     * there is one row per session, so index 0 exists whenever the list is non-empty.
     */
    private void updateUserInfoDebug() {

        if (sessionList.size() != 0) {
            TextEntity te1 = new TextEntity("科目", 50, Color.WHITE, sourceHanFont);
            te1.setPosition(historyEntities.get(0).getTopicWidth(), PROPERTY_Y);
            addEntity(te1);

            TextEntity te2 = new TextEntity("时间", 50, Color.WHITE, sourceHanFont);
            te2.setPosition(historyEntities.get(0).getTimeWidth(), PROPERTY_Y);
            addEntity(te2);

            TextEntity te3 = new TextEntity("准确率", 50, Color.WHITE, sourceHanFont);
            te3.setPosition(historyEntities.get(0).getAccuracyWidth(), PROPERTY_Y);
            addEntity(te3);
        } else {
            // With no sessions, a placeholder goes inside the layout instead of headings.
            TextEntity tex = new TextEntity("暂无记录", 60, Color.WHITE, sourceHanFont);
            tex.setPaddingTop(100);
            tex.setGravity(17);
            verticalLayout.addChild(tex);
        }
    }

    @Override
    public void enter() {
        super.enter();
        Entity title = (SpriteEntity) findEntity("title");
        title.setY(0);
        Timeline tl = Timeline.createParallel();
        // Tween.from animates each entity from the given value back to its current one over 0.4 s
        // in parallel: the list from y = world width, the title from minus its own width to 0.
        tl.push(Tween.from(scrollView, EntityAccessor.Y, 0.4f).target(getWorldWidth()).ease(Quart.INOUT));
        tl.push(Tween.from(title, EntityAccessor.Y, 0.4f).target(- title.getWidth()).ease(Quart.INOUT));
        tl.start(getTweenManager());
        // Updating by zero applies the start values at once, so the first drawn frame does not
        // show the final positions.
        getTweenManager().update(0);
        // Input stays off until the timeline completes.
        tl.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                enableInput();
            }
        });
    }

    @Override
    public void init() {
        super.init();

        // Read before updateFpsDebug, which iterates the list.
        sessionList = game.getSessionList();

        updateFpsDebug();

        setTransitionDelay(0);

        updateUserInfoDebug();

        if (GameConfig.launchType == LaunchType.TV)
        {
            final EntityList<Entity> selectEntities = new EntityList<>();

            // Each row's detail entity becomes a focus target; the first is preselected and the
            // back button is put in the scope.
            for (UiHistoryEntity entity : historyEntities) {
                selectEntities.add(entity.getDetailEntity());
            }

            if (selectEntities.size() > 0)
            {
                FocusNavigationScene tvim = new FocusNavigationScene(this, scrollView, 1);
                tvim.setEntities(selectEntities);
                tvim.selectEntity(selectEntities.get(0));
                tvim.setScope(new Entity[]{backButton3});

                addManager(TVSelectable.class, tvim);
            } else {
                // With no rows, only the back button can take focus.
                BaseTVIM tvim = new TVSelectManager(this);
                tvim.setEntities(new Entity[]{backButton3});
                addManager(TVSelectable.class, tvim);
            }
        }
    }

    protected void onSetupNavigation() {
    }
}
