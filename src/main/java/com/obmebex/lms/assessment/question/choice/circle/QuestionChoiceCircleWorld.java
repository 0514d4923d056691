/*
 * Runs a single-answer choice question whose options are circle entities from the layout.
 * bindChoices puts a checkbox sprite in each choice's first panel and keeps it as the choice's
 * check_box property. init then gives each choice a bounce effect on its second panel under
 * effect_bounce. A touch up checks only the touched box, records the choice id as input, fades the
 * first panel out and back and restarts the bounce looping, which onClose stops. On TV launches
 * the checkboxes become the selectable targets, and voice prompts move from each choice's content
 * entity onto its checkbox.
 */
package com.obmebex.lms.assessment.question.choice.circle;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceCircleQuestion;
import com.obmebex.lib.assessment.widget.choice.ChoiceCircleEntity;
import com.obmebex.lib.assessment.widget.choice.ChoiceLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import lib.engine.framework.animation.effect.AnimationManager;
import lib.engine.framework.animation.effect.AnimationSequence;
import lib.engine.framework.animation.effect.BaseAnimation;
import lib.gdx.core.animation.effect.bounce.BounceEffect;
import lib.engine.framework.animation.effect.property.AlphaAnimation;
import lib.framework.core.scene.AudioClip;
import app.touch.EntityTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QuestionChoiceCircleWorld extends QuestionBaseWorld<ChoiceCircleQuestion, ChoiceLayout, QuestionChoiceCircleGame, QuestionChoiceCircleAsset> {

    /**
     * Property key for the BounceEffect each choice gets in init; onClose and the touch-up handler
     * read it back, so both expect init to have run.
     */
    private static final String effectBounceKey = "effect_bounce";

    /**
     * Property key for the checkbox sprite set in bindChoices; every later lookup of a box goes
     * through it.
     */
    private static final String checkBoxKey = "check_box";

    public final static String TAG = "QuestionChoiceCircleWorld";

    /**
     * Choices in question order, filled by bindChoices; empty before init, so the loops over it do
     * nothing then.
     */
    private List<ChoiceCircleEntity> entities = new ArrayList<>();

    public QuestionChoiceCircleWorld (QuestionChoiceCircleAsset asset) {
        super(asset);
    }

    @Override
    public void onClose () {
        for (ChoiceCircleEntity e : entities) {
            // Only the chosen choice is reset; with no input the equals check fails for every
            // choice and nothing changes.
            if (e.getId().equals(question.getInput())) {
                Entity panel = e.getFirstPanel();
                // Cancels animations running on the first panel, such as the touch fades, before
                // the box is cleared.
                AnimationManager.getInstance().cancel(panel);

                // 停止播放effect_bounce
                ((BaseAnimation) e.getProperty(effectBounceKey)).setLoop(false);
                ((SpriteEntity) e.getProperty(checkBoxKey)).setImage(asset.getTextureRegion("unchecked"));
                break;
            }
        }
    }

    @Override
    public void onRestore () {
        super.onRestore();
        // Runs after bindChoices in init, so the position of each bound choice's second panel is
        // recorded.
        resetPositions();
    }

    @Override
    public void onShow () {
        // The checkbox is found through question.getInput(), while the choice is set from
        // history.getInput(), so both are expected to name the same option.
        SpriteEntity checkbox = (SpriteEntity) layout.findEntity(question.getInput()).getProperty(checkBoxKey);
        checkbox.getSprite().setRegion(asset.getTextureRegion("checked"));
        question.setInput(history.getInput());
    }

    @Override
    public void onOpeningStart () {
        // Only the review (mode 2) shows the answer; an opening leaves every box unchecked.
        if (mode == 2) {
            // Expects the answer to name a layout entity that carries a check_box property.
            SpriteEntity checkbox = (SpriteEntity) layout.findEntity(question.getAnswer()).getProperty(checkBoxKey);
            checkbox.getSprite().setRegion(asset.getTextureRegion("checked"));
        }
    }

    public void bindChoices () {
        // Each choice id in the question must name a ChoiceCircleEntity in the layout, as the cast
        // requires.
        for (int i = 0; i < question.getChoices().length; i++) {

            ChoiceCircleEntity e = (ChoiceCircleEntity) layout.findEntity(question.getChoices()[i]);

            SpriteEntity checkBox = new SpriteEntity(asset.getTextureRegion("unchecked"));
            checkBox.setId(UUID.randomUUID().toString());

            // The box sits in the first panel, the one the touch fades animate, while the bounce
            // effect drives the second panel.
            e.getFirstPanel().addChild(checkBox);

            e.setProperty(checkBoxKey, checkBox);

            e.addTouchListener(new EntityTouchListener() {

                @Override
                public void onTouch (Entity entity, int inputType, float x, float y, float pointer, float button) {
                    onChoiceTouched((ChoiceCircleEntity) entity, inputType);
                }

            });

            entities.add(e);
        }
    }

    public void resetPositions () {
        for (ChoiceCircleEntity e : entities) {
            Entity panel = e.getSecondPanel();
            // A copy is stored so later moves of the panel leave the saved position unchanged.
            panel.setUserData(panel.getPosition().cpy());
        }
    }

    @Override
    public void init () {
        super.init();
        bindChoices();
        // Must follow bindChoices, since resetPositions only walks the bound entities.
        onRestore();

        // Each choice's bounce effect is built once here and reused on every touch up through
        // reset and start.
        for (ChoiceCircleEntity e : entities) {
            // 伸缩效果
            e.setProperty(effectBounceKey, BounceEffect.create(e.getSecondPanel(), 30f, 0.8f));
        }

        if (GameConfig.launchType == LaunchType.TV) {
            registerTvSelectable();

            // 选中目标为checkbox
            TVSelectManager selectManager = (TVSelectManager) getManager(TVSelectable.class);
            // Each choice is mapped to its checkbox property, so the TV select manager moves
            // between checkboxes instead of whole choices.
            selectManager.setEntities(new ObjectList<ChoiceCircleEntity>(entities).map((e) -> (Entity) e.getProperty(checkBoxKey)));

            // 声音提示处理
            Map<String, String> entityVoiceMap = layout.getEntityVoiceMap();

            // Voice rebinding is skipped when the layout has no voice map or it is empty.
            if (entityVoiceMap != null && entityVoiceMap.size() != 0) {
                Map<String, String> bindVoiceMap = new HashMap<>();
                List<AudioClip> bindVoiceList = new ArrayList<>();
                for (ChoiceCircleEntity e : entities) {
                    // The content is taken as the first child of the second panel; its id is the
                    // key the layout's voice map uses.
                    Entity entity = e.getSecondPanel().getChild(0);
                    if (entityVoiceMap.get(entity.getId()) != null) {
                        entity.clearTouchListeners();

                        Entity checkBox = (SpriteEntity) e.getProperty(checkBoxKey);
                        // The voice key moves from the content id to the checkbox id, and the
                        // content's own touch listeners were cleared just before.
                        bindVoiceMap.put(checkBox.getId(), entityVoiceMap.get(entity.getId()));
                        AudioClip voice = asset.getSound(entityVoiceMap.get(entity.getId()));
                        bindVoiceList.add(voice);
                        bindTouchSound(checkBox, voice);
                        // its press passes on to the choice under it
                        checkBox.setTouchMode(1);
                    }
                }

                // Replaced only if at least one choice had a voice; the new map holds checkbox ids
                // only. For example, {c1: v1} with content c1 in choice A and no voice for B
                // becomes {boxA: v1}, with sounds holding just v1's clip.
                if (bindVoiceMap.size() > 0) {
                    layout.setEntityVoiceMap(bindVoiceMap);
                    sounds = bindVoiceList;
                }
            }
        }
    }

    @Override
    public void onOpeningEnd () {
        for (ChoiceCircleEntity e : entities) {
            // On TV the checkbox, being the select target, is enabled along with its choice.
            e.setEnabled(true);

            if (GameConfig.launchType == LaunchType.TV) {
                ((SpriteEntity) e.getProperty(checkBoxKey)).enable();
            }
        }
    }

    @Override
    public Entity findEntity (String id) {
        Entity e = super.findEntity(id);
        // Lifts a hit two levels up when the grandparent is a choice: a checkbox whose parent's
        // parent is choice A returns A. A null result or any other entity comes back unchanged.
        return e != null && e.getParent() != null && e.getParent().getParent() instanceof ChoiceCircleEntity ? e.getParent().getParent() : e;
    }

    @Override
    public void onSessionSave () {
        for (ChoiceCircleEntity e : entities) {
            // Mirrors onOpeningEnd: choices, and on TV their checkboxes, stop taking input.
            e.setEnabled(false);

            if (GameConfig.launchType == LaunchType.TV) {
                ((SpriteEntity) e.getProperty(checkBoxKey)).disable();
            }
        }
    }

    private void onChoiceTouched (ChoiceCircleEntity e, int inputType) {
        // touch down
        if (inputType == 1) {
            // Any running animation on the first panel is cancelled before the 0.2 second fade to
            // 0.8 alpha starts, so tweens don't stack.
            playSound("choice_down");
            // 按键touch down效果
            AnimationManager.getInstance().cancel(e.getFirstPanel());

            AlphaAnimation tween = new AlphaAnimation(e.getFirstPanel()).to(0.8f).ease(aurelienribon.tweenengine.equations.Bounce.IN).duration(0.2f);

            tween.start();
        }

        // touch up
        if (inputType == 3) {
            // registerTvSelectable runs on every touch up, not only on TV launches as in init.
            registerTvSelectable();

            // Exactly one box ends checked: the touched choice gets the checked region, every
            // other bound choice the unchecked one.
            for (ChoiceCircleEntity entity : entities) {
                SpriteEntity checkBox = (SpriteEntity) entity.getProperty(checkBoxKey);
                if (entity == e) {
                    checkBox.getSprite().setRegion(asset.getTextureRegion("checked"));
                } else {
                    checkBox.getSprite().setRegion(asset.getTextureRegion("unchecked"));
                }
            }

            // Input holds the choice id, the value onClose compares against.
            question.setInput(e.getId());
            updateNextButtonState();

            playSound("choice_up");
            // The down fade is cancelled so it does not run alongside the fade-out-and-in
            // sequence; the bounce effect is then reset and set looping until onClose turns the
            // loop off.
            AnimationManager.getInstance().cancel(e.getFirstPanel());

            // alpha -> 0 -> 1
            new AnimationSequence()
                    .add(new AlphaAnimation(e.getFirstPanel()).to(0).ease(aurelienribon.tweenengine.equations.Bounce.IN))
                    .add(new AlphaAnimation(e.getFirstPanel()).to(1).ease(aurelienribon.tweenengine.equations.Bounce.OUT).duration(0.5f))
                    .start();

            (((BaseAnimation) e.getProperty(effectBounceKey)).reset().setLoop(true)).start();
        }
    }
}
