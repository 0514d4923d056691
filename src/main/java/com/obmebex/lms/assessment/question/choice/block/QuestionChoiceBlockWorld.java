/*
 * Runs a single-answer choice question whose options are block entities from the layout, each
 * given a checkbox sprite in its second panel. init binds the choices, then onRestore records each
 * first panel's position, which onClose later puts back. A touch up checks the touched box,
 * unchecks the rest, stores the choice id as the question input and refreshes the next button.
 */
package com.obmebex.lms.assessment.question.choice.block;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceBlockQuestion;
import com.obmebex.lib.assessment.widget.choice.ChoiceBlockEntity;
import com.obmebex.lib.assessment.widget.choice.ChoiceLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.touch.EntityTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import lib.framework.core.tween.accessor.EntityAccessor;

public class QuestionChoiceBlockWorld extends QuestionBaseWorld<ChoiceBlockQuestion, ChoiceLayout, QuestionChoiceBlockGame, QuestionChoiceBlockAsset> {

    public final static String TAG = "QuestionChoiceBlockWorld";

    /**
     * Choices in question order, filled by bindChoices; empty until init runs, so the enable,
     * disable and reset loops do nothing before then.
     */
    private List<ChoiceBlockEntity> entities = new ArrayList<>();

    /**
     * Maps each choice entity id to its checkbox sprite; looked up with question input, history
     * input and answer ids.
     */
    private Map<String, SpriteEntity> entityMap = new HashMap<>();

    public QuestionChoiceBlockWorld (QuestionChoiceBlockAsset asset) {
        super(asset);
    }

    @Override
    public void onClose () {
        for (ChoiceBlockEntity e : entities) {
            // Only the chosen choice is reset; with no input the equals check fails for every
            // choice and nothing changes.
            if (e.getId().equals(question.getInput())) {
                FrameLayout panelFrame = e.getFirstPanel();
                // Running tweens are stopped first so none moves the panel after its saved
                // position is put back.
                killTweens(panelFrame);
                // restore the position saved in resetPositions()
                panelFrame.setPosition((Vector2) panelFrame.getUserData());
                entityMap.get(e.getId()).setImage(asset.getTextureRegion("unchecked"));
                break;
            }
        }
    }

    @Override
    public void onRestore () {
        super.onRestore();
        resetPositions();
    }

    @Override
    public void onShow () {
        // Expects the history input to be a choice id; any other value has no map entry and the
        // get returns null.
        entityMap.get(history.getInput()).setTextureRegion(asset.getTextureRegion("checked"));
        question.setInput(history.getInput());
    }

    @Override
    public void onOpeningStart () {
        // Only the review (mode 2) shows the answer; an opening leaves every box unchecked.
        if (mode == 2) {
            entityMap.get(question.getAnswer()).setTextureRegion(asset.getTextureRegion("checked"));
        }
    }

    public void bindChoices () {
        for (int i = 0; i < question.getChoices().length; i++) {
            // Each choice id in the question must name a ChoiceBlockEntity in the layout, as the
            // cast requires.
            ChoiceBlockEntity e = (ChoiceBlockEntity) layout.findEntity(question.getChoices()[i]);

            Entity checkBox = new SpriteEntity(asset.getTextureRegion("unchecked"));
            checkBox.setId(UUID.randomUUID().toString());
            e.getSecondPanel().addChild(checkBox);

            entityMap.put(e.getId(), (SpriteEntity) checkBox);
            e.addTouchListener(new EntityTouchListener() {

                @Override
                public void onTouch (Entity entity, int inputType, float x, float y, float pointer, float button) {
                    onChoiceTouched((ChoiceBlockEntity) entity, inputType);
                }

            });
            entities.add(e);
        }
    }

    public void resetPositions () {
        for (ChoiceBlockEntity e : entities) {
            FrameLayout panel = e.getFirstPanel();
            // A copy is stored so later moves of the panel leave the position that onClose
            // restores unchanged.
            panel.setUserData(panel.getPosition().cpy());
        }
    }

    @Override
    public void init () {
        super.init();
        bindChoices();
        // Must follow bindChoices, since resetPositions only walks the bound entities.
        onRestore();

        if (GameConfig.launchType == LaunchType.TV) {
            registerTvSelectable();
        }
    }

    @Override
    public void onOpeningEnd () {
        for (ChoiceBlockEntity e : entities) {
            e.setEnabled(true);
        }
    }

    @Override
    public void onSessionSave () {
        for (ChoiceBlockEntity e : entities) {
            e.setEnabled(false);
        }
    }

    private void onChoiceTouched (ChoiceBlockEntity e, int inputType) {
        // touch down
        if (inputType == 1) {
            // Touch down dims the second panel to 0.8 alpha as press feedback.
            playSound("choice_down");
            e.getSecondPanel().setAlpha(0.8f);
        }

        // touch up
        if (inputType == 3) {
            playSound("choice_up");
            Entity panel = e.getSecondPanel();
            // Alpha drops to zero, then a bounce tween drives the panel's scale to 1 over 0.5
            // seconds.
            panel.setAlpha(0);
            // fade the panel back in
            Timeline.createSequence().push(Tween.to(panel, EntityAccessor.SCALE, 0.5f).target(1).ease(aurelienribon.tweenengine.equations.Bounce.OUT)).start(getTweenManager());

            // Exactly one box ends checked: the touched choice gets the checked image, every other
            // bound choice the unchecked one.
            for (ChoiceBlockEntity entity : entities) {
                SpriteEntity checkBox = entityMap.get(entity.getId());
                if (entity == e) {
                    checkBox.setImage(asset.getTextureRegion("checked"));
                } else {
                    checkBox.setImage(asset.getTextureRegion("unchecked"));
                }
            }

            // The stored input is the choice id, the same key entityMap and onClose use;
            // updateNextButtonState runs after it so it sees the new input.
            question.setInput(e.getId());
            updateNextButtonState();
        }
    }

}
