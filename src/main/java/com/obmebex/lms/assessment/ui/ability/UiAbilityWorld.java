/*
 * Draws the ability chart for the current training session. Per-subject answer ratios become a
 * closed white polygon around a centre, with a percentage label at each subject's position, over a
 * cleared purple background. init runs these steps in order and wires the home and detail buttons,
 * and input is turned on as soon as the world is entered.
 */
package com.obmebex.lms.assessment.ui.ability;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.shape.ShapeEntity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.ui.dialog.result.UiDialogResultGame;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import app.assessment.model.IntPair;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发展指数界面场景
 */
public class UiAbilityWorld extends BaseAssessmentWorld<UiAbilityGame, UiAbilityAsset> {

    private static final Color BACKGROUND_COLOR = Color.valueOf("#602e91");

    /**
     * This order sets the polygon's corner order and the index into every percentage array. Each
     * name needs origin_ and percent_ entries in the asset info.
     */
    private String[] subjects = {"commonsense", "chinese", "shape", "logic", "memory", "math"};

    private Color percentColor;

    private TrainingSessionData session;

    public UiAbilityWorld(UiAbilityAsset asset) {
        super(asset);
    }

    // 百分比标签
    private void drawPercentLabels(float... percents) {
        // Formats with at least one integer digit and exactly two decimals, so a ratio of 0.75 is
        // shown as (75.00%) and 0 as (0.00%).
        DecimalFormat format = new DecimalFormat("######0.00");
        for (int i = 0; i < subjects.length; i++) {
            Vector2 pos = findEntity("percent_" + subjects[i]).getPosition();
            String text = "(" + format.format(percents[i] * 100) + "%)";
            Entity entity = new TextEntity(text, 30, percentColor, asset.getFont("shared/font/arial.ttf"));
            entity.setPosition(pos);
            addEntity(entity);
        }
    }

    // 绘制线
    private void drawOriginLines(float... percents) {
        // 中心点
        Vector2 center = updateTouchDebug();
        // 多边形各端点
        List<Vector2> points = new ArrayList<>();
        // Scales each centre-to-end-point vector by the subject's ratio, so 1 reaches the end
        // point and 0 collapses onto the centre. With the asset values, 0.5 for commonsense turns
        // (445, 139) into (520.5, 270). The centre is copied so later subjects still see it
        // unchanged.
        for (int i = 0; i < subjects.length; i++) {
            Vector2 origin = findEntity("origin_" + subjects[i]).getPosition();
            Vector2 vec = new Vector2();
            // 计算圆心到端点向量
            vec.x = (origin.x - center.x) * percents[i];
            vec.y = (origin.y - center.y) * percents[i];
            // 计算端点坐标
            points.add(center.cpy().add(vec));
        }

        for (int i = 0; i < points.size(); i++) {
            Vector2 start = points.get(i);
            // The last corner joins back to the first, closing the polygon with one line per
            // subject.
            Vector2 end = i != points.size() - 1 ? points.get(i + 1) : points.get(0);
            ShapeEntity<LineShape> shape = new LineEntity(start, end, 4);
            shape.setColor(Color.WHITE);
            addEntity(shape);
        }

    }

    /**
     * 将训练数据处理成进度数据
     * @param infoList 训练数据的未处理集合
     * @return 返回训练数据的各项数据百分比集合
     */
    private float[] filterMarketData(List<QuestionSession> infoList) {
        // Per category, second counts every question and first those with state 1. A category only
        // appears after its first question, so the division below never divides by zero.
        // Categories outside subjects are ignored and missing ones give 0, so three of four
        // correct yields 0.75 and an empty list gives all zeros.
        Map<String, IntPair> counts = new HashMap<>();
        for (QuestionSession info : infoList) {
            String category = TopicCatalog.getCategory(info.getCategoryInfo().getTopic());
            if (!counts.containsKey(category)) {
                counts.put(category, new IntPair(0, 0));
            }

            IntPair count = counts.get(category);
            count.second++;

            // 答对的题目
            if (info.getState() == 1) {
                count.first++;
            }
        }

        float[] result = new float[subjects.length];
        for (int i = 0; i < subjects.length; i++) {
            if (counts.containsKey(subjects[i])) {
                IntPair count = counts.get(subjects[i]);
                result[i] = (float) count.first / count.second;
            } else {
                result[i] = 0;
            }
        }

        return result;
    }

    protected void onPrepare() {

    }

    /**
     * 初始状态触发
     */
    @Override
    public void onEnter() {
        super.onEnter();
        // Input comes back right after entering.
        enableInput();
    }

    /**
     * 初始化数据
     */
    @Override
    public void init() {
        super.init();

        session = (TrainingSessionData) SessionManager.getInstance().getSessionData();

        // Must be set before drawPercentLabels, which colours every label with it. The value is
        // parsed as a hex colour string.
        percentColor = Color.valueOf(asset.getValue("color_percent"));
        float[] percents = filterMarketData(session.getQuestions());
        drawOriginLines(percents);
        drawPercentLabels(percents);

        updateMemoryDebug();

        updateFpsDebug();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Clears to the background colour before the base class draws the entities, so nothing
        // from the previous frame remains.
        Gdx.gl.glClearColor(BACKGROUND_COLOR.r, BACKGROUND_COLOR.g, BACKGROUND_COLOR.b, BACKGROUND_COLOR.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        super.render(batch);
    }

    // home按钮
    private void updateMemoryDebug() {
        // Clicking home plays the click sound and steps back through the web launcher's scheduler.
        ButtonEntity homeBtn = (ButtonEntity) findEntity("home");

        homeBtn.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click");

                WebLauncher.Scheduler.goBack();
            }
        });
    }

    // 中心点
    private Vector2 updateTouchDebug() {
        // Uses subjects 0 and 3, commonsense and logic, which sit opposite each other. With the
        // asset values their midpoint is (596, 401).
        Vector2 chinese = findEntity("origin_" + subjects[0]).getPosition();
        Vector2 math = findEntity("origin_" + subjects[3]).getPosition();
        return new Vector2((chinese.x + math.x) / 2, (chinese.y + math.y) / 2);

    }

    // 查看详情按钮
    private void updateFpsDebug() {
        ButtonEntity result = (ButtonEntity) findEntity("detail");
        result.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click");


                // The shared result dialog instance is shown as a popup over this world.
                UiDialogResultGame dialog = UiDialogResultGame.getInstance();
                WebLauncher.Scheduler.addPopupGame(dialog);

            }
        });
    }
}
