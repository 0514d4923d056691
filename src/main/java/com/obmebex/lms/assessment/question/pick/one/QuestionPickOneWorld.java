/*
 * Runs a single-choice question. Every area the question lists becomes a clickable option, and
 * clicking one bounces it, plays a sound, moves a frame highlight over it with fade and scale
 * effects, and stores its name as the input. The single highlight sprite is built in init, hidden
 * by alpha, and placed three ways: on the clicked option, on the saved input in onShow, and on the
 * correct answer in onOpeningStart. Options turn touchable at opening end and untouchable on
 * session save. Each option's bounce effect is attached in init after initChoices, so click
 * handling depends on init having finished.
 */
package com.obmebex.lms.assessment.question.pick.one;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.type.PickOneQuestion;
import com.obmebex.lib.assessment.widget.pick.PickingLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import app.touch.click.ClickTouchHandler;

import app.framework.gdx.animation.effect.BaseEffect;
import base.lib.gdx.effect.tween.action.AlphaEffect;
import app.framework.gdx.animation.effect.preset.EffectPresets;

/**
 * 选择正确答案
 */
public class QuestionPickOneWorld extends QuestionBaseWorld<PickOneQuestion, PickingLayout, QuestionPickOneGame, QuestionPickOneAsset> {

    public static final String TAG = "QuestionPickOneWorld";
    public static final String TAG_BOUNCE_EFFECT = "bounce_effect";
    public static final String TAG_SCALE_EFFECT = "scale_effect";
    public static final String TAG_ALPHA_EFFECT = "alpha_effect";
    /**
     * Scale factor and duration handed to the highlight's scale effect; the duration also times
     * its fade-in.
     */
    public static final float SCALE_TOUCH_EVENT = 1.2f;
    public static final float DURATION_TOUCH_EVENT = 0.5f;
    /**
     * Added to both sides of the option's size, so a 200 by 80 option gets a 220 by 100 highlight
     * centred on it.
     */
    public static final float PICKING_PADDING = 20f;

    /**
     * Holds the option entities so that their touchability can be switched together.
     */
    private EntitySet choiceSet;
    private SpriteEntity highlightEntity;

    public QuestionPickOneWorld(QuestionPickOneAsset asset) {
        super(asset);
        this.choiceSet = new EntitySet();
    }

    private void initChoices() {
        // Each area name is looked up as an entity name, so the layout must contain every area the
        // question lists.
        for (int i = 0; i < question.getAreas().length; i++) {
            Entity option = layout.findEntity(question.getAreas()[i]);
            choiceSet.add(option);
            option.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    onChoiceClicked(entity);
                }
            });
        }
        // The highlight starts at alpha 0, so nothing shows until a choice is made. Its two
        // effects are stored as properties so they can be restarted on every pick.
        highlightEntity = new SpriteEntity(asset.getTexture(layout.getFrameImageName()));
        highlightEntity.setAlpha(0);
        highlightEntity.setProperty(TAG_SCALE_EFFECT, EffectPresets.createScaleEffect(highlightEntity, SCALE_TOUCH_EVENT, DURATION_TOUCH_EVENT));
        highlightEntity.setProperty(TAG_ALPHA_EFFECT, new AlphaEffect(highlightEntity).to(1).duration(DURATION_TOUCH_EVENT));
        addEntity(highlightEntity);
    }

    private void onChoiceClicked(Entity entity) {
        playSound("choice_up");
        ((BaseEffect) entity.getProperty(TAG_BOUNCE_EFFECT)).getAnimation().start();
        showHighlightOn(entity);
        // The input is the entity's name, which is the same area name the option was found by.
        question.setInput(entity.getName());

        // Runs after setInput so the button state reflects the newly chosen option.
        updateNextButtonState();
    }

    private void showHighlightOn(Entity entity) {
        highlightEntity.setWidth(entity.getWidth() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setHeight(entity.getHeight() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setCenterPosition(entity.getCenterPosition());
        // Setting alpha back to 0 makes the fade to 1 start from invisible on every click,
        // including a switch from one option to another.
        highlightEntity.setAlpha(0);
        ((BaseEffect) highlightEntity.getProperty(TAG_ALPHA_EFFECT)).getAnimation().start();
        ((BaseEffect) highlightEntity.getProperty(TAG_SCALE_EFFECT)).getAnimation().start();
    }

    /**
     * Uses the same placement as showHighlightOn but shows the highlight at once, with no
     * animation, to restore a saved choice.
     */
    private void moveHighlightTo(Entity entity) {
        highlightEntity.setWidth(entity.getWidth() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setHeight(entity.getHeight() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setCenterPosition(entity.getCenterPosition());
        highlightEntity.setAlpha(1);
    }

    @Override
    public void onClose() {
        highlightEntity.setAlpha(0);
    }

    @Override
    public void onShow() {
        // The saved input is an option name. The highlight is re-added to the root before it is
        // placed on that option.
        String input = history.getInput();
        Entity option = layout.findEntity(input);
        getRoot().addChild(highlightEntity);
        moveHighlightTo(option);
    }

    @Override
    public void rebuildForeground() {
        super.rebuildForeground();
        // After the base rebuild, the highlight is added to the root again so it stays part of the
        // drawn scene.
        getRoot().addChild(highlightEntity);
    }

    @Override
    public void onOpeningStart() {
        // Puts the highlight on the correct answer's option at full alpha, without animation.
        String input = question.getAnswer();
        Entity option = layout.findEntity(input);
        highlightEntity.setWidth(option.getWidth() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setHeight(option.getHeight() + QuestionPickOneWorld.PICKING_PADDING);
        highlightEntity.setCenterPosition(option.getCenterPosition());
        highlightEntity.setAlpha(1);
    }

    @Override
    public void onOpeningEnd() {
        choiceSet.setTouchable(true);
    }

    @Override
    public void onSessionSave() {
        choiceSet.setTouchable(false);
    }

    @Override
    public void init() {
        super.init();
        initChoices();
        centerLayout();
        for (Entity option : choiceSet.getEntities()) {
            // Bounce effect built with 50 and 0.8, the property that onChoiceClicked reads back
            // and starts.
            option.setProperty(TAG_BOUNCE_EFFECT, EffectPresets.createBounceEffect(option, 50, 0.8f));
        }
        // Only TV launches call registerTvSelectable.
        if (GameConfig.launchType == LaunchType.TV) {
            registerTvSelectable();
        }
    }
}
