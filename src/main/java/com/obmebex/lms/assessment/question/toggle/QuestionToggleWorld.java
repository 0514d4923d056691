/*
 * Runs a toggle question in which each layout panel holds several texts, one shown at a time,
 * under a square button that cycles them. setupToggles pairs panels and buttons by index and
 * stores that index as the button's user data, which picks the matching entry of the question's
 * input and answer lists. Pressing a button lifts the shown text, and releasing it swaps in the
 * next text and records every group's chosen name as the input. onShow restores a saved input,
 * onOpeningStart shows the answer, and buttons are disabled at onSessionSave and enabled again at
 * onOpeningEnd.
 */
package com.obmebex.lms.assessment.question.toggle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.follow.EntityFollowTarget;
import com.obmebex.gdx.entity.follow.FollowTarget;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.type.ToggleQuestion;
import com.obmebex.lib.assessment.widget.toggle.ToggleLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import lib.gdx.core.animation.effect.EffectManager;
import base.lib.gdx.effect.tween.ParallelEffect;
import base.lib.gdx.effect.tween.action.AlphaEffect;
import shared.gdx.engine.animation.effect.move.MoveEffect;
import base.lib.gdx.graphics.NinePatchImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionToggleWorld
        extends QuestionBaseWorld<ToggleQuestion, ToggleLayout, QuestionToggleGame, QuestionToggleAsset> {

    /**
     * The key under which pressChoice stores the shown text's position for advanceChoice to read
     * back.
     */
    public static final String VIEW_STATE_ORIGINAL_POSITION = "view.org.position";
    /**
     * How far the pressed text moves up in y; it is also the first alignment value of the TV
     * indicator.
     */
    public static final int TRANSLATE_OFFSET = 5;
    public static final String TAG = "QuestionToggleWorld";
    /**
     * Seconds for each move and fade.
     */
    public static final float EFFECT_DURATION = 0.2f;
    /**
     * A HashMap keeps no order, so groupList holds the same groups in panel order for
     * submitAnswers.
     */
    private Map<ButtonEntity, ChoiceGroup> choiceGroups;
    private List<ChoiceGroup> groupList;

    public QuestionToggleWorld(QuestionToggleAsset assets) {

        super(assets);
    }

    /**
     * Entry i of the input is the selected text's name in panel i, matching the button whose user
     * data is i.
     */
    private void submitAnswers() {

        List<String> result = new ArrayList<>();

        for (ChoiceGroup group : groupList) {
            result.add(group.entities.get(group.selectedIndex).getName());
        }

        this.question.setInput(result);
    }

    @Override
    public void onShow() {

        // If no text matches the saved name, every text stays hidden and selectedIndex keeps its
        // old value.
        for (ButtonEntity button : choiceGroups.keySet()) {

            Integer idx = (Integer) button.getUserData();
            ChoiceGroup choiceGroup = choiceGroups.get(button);

            if (GameConfig.debug) {
                Gdx.app.log(TAG, "input, " + question.getInput().get(idx));
            }

            for (int i = 0; i < choiceGroup.entities.size(); i++) {
                Entity e = choiceGroup.entities.get(i);
                if (e.getName().equals(question.getInput().get(idx))) {

                    if (GameConfig.debug) {
                        Gdx.app.log(TAG, "matched, " + e.getName());
                    }

                    e.setAlpha(1.0F);
                    choiceGroup.selectedIndex = i;
                } else {
                    e.setAlpha(0.0F);
                }
            }
        }
    }

    @Override
    public void init() {

        super.init();
        centerLayout();
        setupToggles();

        if (GameConfig.launchType == LaunchType.TV) {
            // On TV, selectables that are world entities use the default indicator, and any other
            // one gets an indicator that follows it with the same alignment used for its position.
            addManager(TVSelectable.class, new SlotFilterWorld(this) {
                @Override
                public FollowTarget createIndicatorTarget(Entity selectable) {

                    if (getEntities().contains(selectable)) {
                        return super.createIndicatorTarget(selectable);
                    } else {
                        return new EntityFollowTarget(selectable).setFlags(new int[]{202})
                                .setAlign(TRANSLATE_OFFSET, 80).setOffset(-10.0F, -10.0F);
                    }

                }

                @Override
                public Vector2 getIndicatorPosition(Entity selectable) {

                    if (getEntities().contains(selectable)) {
                        return super.getIndicatorPosition(selectable);
                    }

                    return selectable.getAlignedPosition(TRANSLATE_OFFSET, 80);
                }
            });
        }
    }

    /**
     * One panel's texts and the index of the one shown; selectedIndex starts at 0, the text
     * setupToggles shows first.
     */
    private class ChoiceGroup {
        List<Entity> entities;

        int selectedIndex;
    }

    @Override
    public void onOpeningStart() {

        for (ButtonEntity button : choiceGroups.keySet()) {
            Integer idx = (Integer) button.getUserData();
            ChoiceGroup choiceGroup = choiceGroups.get(button);

            for (Entity e : choiceGroup.entities) {
                // Uses the same name matching as showInput, but against the answer and without
                // changing selectedIndex; an entity without a name (a panel's placeholder) is hidden.
                if (question.getAnswer().get(idx).equals(e.getName())) {
                    e.setAlpha(1.0F);
                } else {
                    e.setAlpha(0.0F);
                }
            }
        }
    }

    @Override
    public void onSessionSave() {

        for (ButtonEntity button : choiceGroups.keySet()) {
            button.setEnabled(false);
        }

    }

    @Override
    public void onOpeningEnd() {

        for (ButtonEntity button : choiceGroups.keySet()) {
            button.setEnabled(true);
        }
    }

    @Override
    public void showHint() {

    }

    /**
     * Cancels the running effects on every text before the base update.
     */
    @Override
    public void updateNextButtonState() {

        for (ChoiceGroup choiceGroup : this.choiceGroups.values()) {
            for (Entity entity : choiceGroup.entities) {
                EffectManager.getInstance().cancel(entity);
            }
        }
        super.updateNextButtonState();
    }

    @Override
    public void refreshLayout() {

        super.refreshLayout();
    }

    /**
     * Resets both collections, so calling it again rebuilds the groups. Panel i pairs with button
     * i, so there must be at least as many buttons as panels, and each panel needs a first child
     * to show.
     */
    public void setupToggles() {

        choiceGroups = new HashMap<>();
        groupList = new ArrayList<>();

        FrameLayout[] frames = layout.getTogglePanels();
        ButtonEntity[] buttonEntities = layout.getButtons();

        for (int i = 0; i < frames.length; i++) {
            FrameLayout panel = frames[i];

            if (GameConfig.debug) {
                Gdx.app.log(TAG, "layout name, " + panel.getName());
            }

            ButtonEntity button = buttonEntities[i];
            styleButton(button, panel);

            button.setUserData(Integer.valueOf(i));
            button.addTouchListener(new AbstractTouchHandler() {
                @Override
                public void touchDown(Entity entity, int pointer, float x, float y) {

                    pressChoice((ButtonEntity) entity);

                }

                @Override
                public void touchUp(Entity entity, int pointer, float x, float y) {

                    advanceChoice((ButtonEntity) entity);

                }
            });

            List<Entity> entities = panel.getChildren();
            for (Entity e : entities) {
                if (GameConfig.debug) {
                    Gdx.app.log(TAG, e.getName());
                }

                e.setAlpha(0.0F);
                e.setUserData(e.getPosition());
            }
            // Only the first child shows at start, and cycling never comes back to it.
            entities.get(0).setAlpha(1.0F);

            ChoiceGroup choiceGroup = new ChoiceGroup();
            choiceGroup.entities = entities;

            choiceGroups.put(button, choiceGroup);
            groupList.add(choiceGroup);
        }

        refreshLayout();
    }

    /**
     * The button is square, with the panel's larger side plus the layout padding, and is centered
     * on the panel; for example, a 200 by 80 panel with padding 20 gives a 220 by 220 button.
     */
    private ButtonEntity styleButton(ButtonEntity button, FrameLayout panel) {

        String name = layout.getNinePatchName();

        float m = Math.max(panel.getWidth(), panel.getHeight());
        NinePatchImage normalPatch = new NinePatchImage(asset.getRegion(asset.getDirectory() + "/" + name + ".png"),
                30, m, m);
        NinePatchImage hotPatch = new NinePatchImage(asset.getRegion(asset.getDirectory() + "/" + name + "_hot.png"),
                30, m, m);
        button.setNormalImage(normalPatch);
        button.setPressedImage((TextureRegion) hotPatch);


        button.setWidth(m + layout.getNinePatchPadding());
        button.setHeight(m + layout.getNinePatchPadding());
        button.setCenterPosition(panel.getCenterPosition());
        return button;
    }

    /**
     * Steps to the next text on release and wraps from the last text to index 1; with 4 texts the
     * order is 1, 2, 3, 1. Index 1 is always asked for, so each panel needs at least two texts.
     * The method reads the position pressChoice stored for the same text.
     */
    private void advanceChoice(ButtonEntity button) {
        playSound("choice_up");
        ChoiceGroup choiceGroup2 = choiceGroups.get(button);
        int visibleIdx = choiceGroup2.selectedIndex;
        int n = choiceGroup2.entities.size();
        int toIdx;
        // 到最后一项后回到第二项，第一项只在开始时显示
        if (visibleIdx == n - 1) {
            toIdx = 1;
        } else {
            toIdx = visibleIdx + 1;
        }
        Entity currText = choiceGroup2.entities.get(choiceGroup2.selectedIndex);
        Entity nextText = choiceGroup2.entities.get(toIdx);
        // 记录当前应该跳转的文字
        choiceGroup2.selectedIndex = toIdx;

        // The answer is saved and the next button updated before the effects start, because
        // updateNextButtonState cancels the texts' running effects.
        submitAnswers();
        updateNextButtonState();

        // 取出按下时记录的位置
        Vector2 originPosition = (Vector2) currText.getProperty(VIEW_STATE_ORIGINAL_POSITION);
        EffectManager.getInstance().cancel(currText);
        EffectManager.getInstance().cancel(nextText);

        // 当前信息隐藏
        ParallelEffect clip = new ParallelEffect()
                .add(new MoveEffect(currText)
                        .to(originPosition)
                        .duration(EFFECT_DURATION))
                .add(new AlphaEffect(currText)
                        .to(0.0F)
                        .duration(EFFECT_DURATION));
        // The current text slides back to its pre-press position while fading out.
        clip.start();
        // 下一条信息位置
        nextText.setCenterPosition(currText.getCenterPosition());
        // 下一条信息显示

        ParallelEffect clip2 = new ParallelEffect()
                .add(new MoveEffect(nextText)
                        .to(originPosition.x + currText.getWidth() / 2 - nextText.getWidth() / 2,
                                originPosition.y + currText.getHeight() / 2 - nextText.getHeight() / 2)
                        .duration(EFFECT_DURATION))
                .add(new AlphaEffect(nextText)
                        .to(1.0F)
                        .duration(EFFECT_DURATION));

        // The next text starts at the current text's center and ends centered on the pre-press
        // position; for example, origin (100,50), a current text of 80 by 20 and a next text of 60
        // by 20 give (110,50).
        clip2.start();
    }

    /**
     * Cancels any effect on the shown text, stores a copy of its position for advanceChoice, and
     * lifts the text by TRANSLATE_OFFSET.
     */
    private void pressChoice(ButtonEntity button) {
        playSound("choice_down");
        ChoiceGroup choiceGroup = choiceGroups.get(button);
        Entity visibleText = choiceGroups.get(button).entities.get(choiceGroup.selectedIndex);
        EffectManager.getInstance().cancel(visibleText);

        // 记录一下其位置
        visibleText.setProperty(VIEW_STATE_ORIGINAL_POSITION, visibleText.getPosition().cpy());

        new MoveEffect(visibleText)
                .to(visibleText.getX(),
                        visibleText.getY() + TRANSLATE_OFFSET)
                .duration(EFFECT_DURATION)
                .setAutoRemove(false)
                .start();
    }
}
