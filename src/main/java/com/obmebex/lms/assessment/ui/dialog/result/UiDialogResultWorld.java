/*
 * Builds the result screen from the current training session: a time and score line, a scrollable
 * two-column table with one item per question, and a cancel button. init runs these steps in
 * order: it binds the cancel button, writes the time and score, then builds the item table. On TV
 * launches it then sets up focus navigation, which needs the scrollView, items and cancelButton
 * set by the earlier steps. Cancel notifies the game's listener and removes the game; back press
 * only removes it.
 */
package com.obmebex.lms.assessment.ui.dialog.result;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.questionflow.FocusNavigationScene;
import com.obmebex.lms.assessment.ui.dialog.result.entity.UiDialogResultItemEntity;

import app.entity.util.AssetEntityFactory;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;

public class UiDialogResultWorld extends BaseAssessmentWorld<UiDialogResultGame, UiDialogResultAsset> {

    public static final String TAG = UiDialogResultWorld.class.getSimpleName();

    private SpriteEntity cancelButton;

    private ScrollView scrollView;

    private List<UiDialogResultItemEntity> items;

    private TrainingSessionData session;

    public UiDialogResultWorld(UiDialogResultAsset asset) {
        super(asset);
        // The session is cast when the world is built, so any session that is not a
        // TrainingSessionData fails here with ClassCastException.
        session = (TrainingSessionData) SessionManager.getInstance().getSessionData();
    }

    @Override
    public void onStart() {
        super.onStart();

        activate();
    }

    @Override
    public void onBackPressed() {
        // 回退
        WebLauncher.Scheduler.removeGame(this.game);
    }

    protected void onReady() {
    }

    @Override
    public void init() {
        super.init();

        // 作用：绑定手势
        updateTouchDebug();

        // 作用：显示结算时的时间和分数
        updateMemoryDebug();

        // 作用：显示题目、对错、答题框
        updateUserInfoDebug();

        // This must come after updateUserInfoDebug, which creates scrollView and items, and after
        // updateTouchDebug, which sets cancelButton.
        if (GameConfig.launchType == LaunchType.TV) {
            FocusNavigationScene scene = new FocusNavigationScene(this, scrollView, 1);
            scene.setEntities(new ObjectList<>(items)
                    .map(UiDialogResultItemEntity::getAnswerEntity)
            );
            scene.setScope(new Entity[]{cancelButton});
            // items.get(0) throws IndexOutOfBoundsException when the session has no questions.
            scene.selectEntity(items.get(0).getAnswerEntity());
            this.addManager(TVSelectable.class, scene);
        }
    }

    /**
     * @return 用时多少分钟
     */
    private int updateFpsDebug() {
        // Adds up the duration of every question; the division by 1000 and then 60 treats the
        // total as milliseconds.
        float seconds = 0;
        for (int i = 0; i < session.getQuestionCount(); i++) {
            QuestionSession question = session.getQuestion(i);
            seconds += question.getDuration();
        }
        // The int cast truncates: 150000 ms gives 2.5, which shows as 2 minutes, and anything
        // under 60000 ms shows as 0.
        return (int) (seconds / 1000 / 60);
    }

    /**
     * 显示结算时的时间和分数
     */
    private void updateMemoryDebug() {
        String timeText = "用时： " + updateFpsDebug() + "分钟";

        Entity time = new TextEntity(timeText, 50, Color.valueOf(asset.getValue("color_text")), asset.getFont("shared/font/source_han_sans_regular.ttf"));
        time.setPosition(findEntity("pos_time").getPosition());
        addEntity(time);

        // 以下为得分文本和得分框
        Entity memoryPercent = new TextEntity(String.valueOf(session.getCorrectPercent()), 80, Color.valueOf(asset.getValue("color_score")), asset.getFont("shared/font/arial_bold.ttf"));
        // Score text is the session's correct percent, drawn larger and in the score colour, with
        // a "分" label beside it in a horizontal layout.
        memoryPercent.setGravity(17);
        Entity memoryLabel = new TextEntity("分", 50, Color.valueOf(asset.getValue("color_text")), asset.getFont("shared/font/source_han_sans_regular.ttf"));
        memoryLabel.setGravity(17);

        refreshLayout();

        HorizontalLayout memoryButton = new HorizontalLayout();
        memoryButton.addChild(memoryPercent);
        memoryButton.addChild(memoryLabel);
        addEntity(memoryButton);
        // The layout is placed at the pos_score entity's position after it has been added.
        memoryButton.setPosition(findEntity("pos_score").getPosition());
        addEntity(memoryButton);

    }

    // 表题、对错及答题框
    private void updateUserInfoDebug() {

        SessionData sessionData = SessionManager.getInstance().getSessionData();
        TrainingSessionData trainingSession = (TrainingSessionData) sessionData;
        float originY = findEntity("origin_item").getY();

        scrollView = new ScrollView(this);
        scrollView.setWidth(getWorldWidth());
        // The scroll area fills the height from originY down, minus a further 72; for example, a
        // world height of 800 and an originY of 154 give 574.
        scrollView.setHeight((int) (getWorldHeight() - originY - 72));
        scrollView.setGravity(17);
        addEntity(scrollView);

        items = new ArrayList<>();
        for (int i = 0; i < trainingSession.getQuestionCount(); i++) {
            // Item numbers are 1-based, so question 0 is labelled 1.
            UiDialogResultItemEntity item = new UiDialogResultItemEntity(i + 1, trainingSession.getQuestion(i));
            items.add(item);
        }

        Vector2 spacing = findEntity("margin_item").getPosition();
        Entity table = new AssetEntityFactory()
                .layoutTable(items, 2, spacing.y, spacing.x);
        table.setGravity(1);
        scrollView.addChild(table);

        // The scroll view's y is set only after the table is added, which places the list's top at
        // the origin_item row.
        scrollView.setY(originY);

        refreshLayout();
    }

    /**
     * 返回按钮
     */
    public void updateTouchDebug() {

        cancelButton = (SpriteEntity) findEntity("cancel");

        cancelButton.addTouchListener(new AbstractTouchHandler(){
            @Override
            public void touchDown(Entity target, int pointer, float x, float y) {
                // The sound plays on touch down, separately from the click handler below, so it
                // sounds as soon as the button is pressed.
                UiDialogResultWorld.this.playSound("click");
            }
        });

        cancelButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // The listener call and the game's removal are deferred by 0.1 s rather than run
                // inside the click handler.
                UiDialogResultWorld.this.runDelayed(
                        () -> {
                            if (UiDialogResultWorld.this.game.getListener() != null) {
                                UiDialogResultWorld.this.game.getListener().onCancel();
                            }

                            WebLauncher.Scheduler.removeGame(UiDialogResultWorld.this.game);
                        },
                        0.1f
                );
            }
        });
    }

}
