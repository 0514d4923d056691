/*
 * Builds and drives a 2×2 multiple-choice screen. init creates four choice sprites at the
 * choice1–choice4 layout markers, labels each with the question's choice text, and attaches bounce
 * and scale effects. Each sprite carries its choice text, its checked and unchecked regions and
 * its effects as properties, and the other methods read them back. A touch with pointer 1 shrinks
 * a choice; pointer 3 checks it, unchecks the rest and stores its text as the question input.
 * Touch is enabled at opening end and disabled on session save; onShow restores the history input
 * and onClose unchecks the chosen choice.
 */
package com.obmebex.lms.assessment.question.choice.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceGridQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import lib.gdx.core.animation.effect.Effect;
import lib.gdx.core.animation.effect.EffectManager;
import lib.gdx.core.animation.effect.bounce.BounceEffect;
import lib.gdx.core.animation.effect.scale.ScaleEffect;
import app.touch.EntityTouchListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionChoiceGridWorld extends QuestionBaseWorld<ChoiceGridQuestion, CustomizeLayout, QuestionChoiceGridGame, QuestionChoiceGridAsset> {

    private static final String EFFECT_BOUNCE = "effect_bounce";
    private static final String EFFECT_SCALE_INCREASE = "effect_scale_increase";
    private static final String EFFECT_SCALE_DECREASE = "effect_scale_decrease";
    /**
     * CHECKED and UNCHECKED serve both as property keys and as prefixes of atlas region names, so
     * "checked" + "21" gives the region "checked21".
     */
    private static final String CHECKED = "checked";
    private static final String UNCHECKED = "unchecked";
    private static final String NAME = "name";

    /**
     * Filled by createChoices in layout order, so index 0 to 3 lines up with choiceIds and
     * question.getChoices().
     */
    private List<SpriteEntity> choiceEntities;
    /**
     * Suffixes appended to the checked and unchecked prefixes, one per choice index.
     */
    private String[] choiceIds;
    private final static int CHOICE_COUNT = 4;

    public static final String TAG = "QuestionChoiceGridWorld";

    public QuestionChoiceGridWorld(QuestionChoiceGridAsset asset) {
        super(asset);

        choiceEntities = new ArrayList<SpriteEntity>();
        choiceIds = new String[] {"11", "12", "21", "22"};
    }

    @Override
    public void onClose() {
        // The break stops at the first match, so if two choices have the same text, only the first
        // one reverts.
        for (SpriteEntity entity : choiceEntities) {
            // Matches on the choice text stored as NAME user data.
            if (entity.getProperty(NAME).equals(question.getInput())) {
                // Restores the unchecked region stored as user data.
                entity.getSprite().setRegion((TextureRegion) entity.getProperty(UNCHECKED));
                break;
            }
        }
    }

    @Override
    public void onShow() {
        // There is no break here, so every choice whose text equals the history input is checked.
        // The input is then carried into the question.
        for (SpriteEntity entity : choiceEntities) {
            if (entity.getProperty(NAME).equals(history.getInput())) {
                entity.getSprite().setRegion((TextureRegion) entity.getProperty(CHECKED));
            }
        }

        question.setInput(history.getInput());
    }

    @Override
    public void onOpeningStart() {
        // Only the review (mode 2) shows the answer; an opening leaves every choice unchecked.
        if (mode == 2) {
            // Only choices whose text equals the answer change; the others keep whatever region
            // they already show.
            for (SpriteEntity entity : choiceEntities) {
                if (entity.getProperty(NAME).equals(question.getAnswer())) {
                    entity.getSprite().setRegion((TextureRegion) entity.getProperty(CHECKED));
                }
            }
        }
    }

    /**
     * The positions come from the choice1–choice4 markers. question.getChoices() needs at least
     * four entries, or the index access throws ArrayIndexOutOfBoundsException.
     */
    public void createChoices() {
        TextureRegion[] checkedRegions = new TextureRegion[CHOICE_COUNT];
        TextureRegion[] unCheckedRegions = new TextureRegion[CHOICE_COUNT];

        // All eight regions come from one atlas description, static.txt, under the asset base
        // path.
        String path = asset.getBasePath() + "/static.txt";

        for (int index = 0; index < CHOICE_COUNT; index++) {
            checkedRegions[index] = asset.getRegion(path, CHECKED + choiceIds[index]);
            unCheckedRegions[index] = asset.getRegion(path, UNCHECKED + choiceIds[index]);
        }

        for (int index = 0; index < CHOICE_COUNT; index++) {
            Vector2 point = findEntity("choice" + (index + 1)).getPosition();

            // Every choice starts with its unchecked region.
            SpriteEntity choice = new SpriteEntity(unCheckedRegions[index]);
            choice.setPosition(point);
            addEntity(choice);
            choice.setProperty(NAME, question.getChoices()[index]);
            choice.setProperty(CHECKED, checkedRegions[index]);
            choice.setProperty(UNCHECKED, unCheckedRegions[index]);

            // The label is placed at the same point as its sprite, in size 60 white text. It is
            // added to the root after the sprite.
            TextEntity text = new TextEntity(question.getChoices()[index], 60, Color.WHITE, arialFont);
            text.setPosition(point);

            addEntity(text);

            // The pointer value is passed on unchanged; onChoiceTouched treats 1 as press and 3 as
            // release.
            choice.addTouchListener(new EntityTouchListener<Entity>() {
                @Override
                public void onTouch(Entity entity, int pointer, float x, float y,
                        float rawX, float rawY) {
                    onChoiceTouched((SpriteEntity) entity, pointer);
                }
            });

            choiceEntities.add(choice);

            getRoot().addChild(choice);
            getRoot().addChild(text);
        }
    }

    @Override
    public void init() {
        super.init();

        // createChoices must run before the effect loop below, because that loop walks
        // choiceEntities, which createChoices fills.
        createChoices();
        setupEntities();

        for (SpriteEntity entity : choiceEntities) {
            // Effects are built once per choice and stored, so the touch handler only starts them.
            // On press the choice scales to 0.8 in 0.01 s; on release it bounces back to 1.0 over
            // 0.5 s.
            entity.setProperty(EFFECT_BOUNCE, BounceEffect.create(entity, 30, 0.8f));

            entity.setProperty(EFFECT_SCALE_INCREASE, new ScaleEffect(entity) //
                            .to(1.0f) //
                            .ease(aurelienribon.tweenengine.equations.Bounce.OUT).duration(0.5f));

            entity.setProperty(EFFECT_SCALE_DECREASE, new ScaleEffect(entity) //
                            .to(0.8f) //
                            .ease(aurelienribon.tweenengine.equations.Bounce.IN).duration(0.01f));
        }

        if (GameConfig.launchType == LaunchType.TV) {
            registerTvSelectable();
        }
    }

    @Override
    public void onOpeningEnd() {
        // Choices accept touches only from the end of the opening until the session is saved.
        for (SpriteEntity entity : choiceEntities) {
            entity.setTouchable(true);
        }
    }

    @Override
    public void onSessionSave() {
        for (SpriteEntity entity : choiceEntities) {
            entity.setTouchable(false);
        }
    }

    @Deprecated
    private void onChoiceTouched(SpriteEntity choice, int pointer) {
        if (pointer == 1) {
            // 手指按下
            playSound("choice_down");

            // Effects still running on this choice are cancelled first, so the shrink does not
            // overlap an earlier scale or bounce.
            EffectManager.getInstance().cancel(choice);
            ((Effect) choice.getProperty(EFFECT_SCALE_DECREASE)).start();
        }

        if (pointer == 3) {
            // 手指抬起
            for (int index = 0; index < choiceEntities.size(); index++) {
                SpriteEntity choiceEntity = choiceEntities.get(index);
                if (choiceEntity == choice) {
                    choiceEntity.getSprite().setRegion((TextureRegion) choiceEntity.getProperty(CHECKED));
                } else {
                    choiceEntity.getSprite().setRegion((TextureRegion) choiceEntity.getProperty(UNCHECKED));
                }
            }

            EffectManager.getInstance().cancel(choice);
            ((Effect) choice.getProperty(EFFECT_SCALE_INCREASE)).start();

            // The input is the choice text, the same value that onShow, onClose and onOpeningStart
            // compare against NAME. The next button state is then refreshed.
            question.setInput((String) choice.getProperty(NAME));
            updateNextButtonState();

            playSound("choice_up");
        }
    }
}
