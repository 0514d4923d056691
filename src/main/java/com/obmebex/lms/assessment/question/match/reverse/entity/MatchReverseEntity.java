/*
 * A card that shows a cover until it is tapped and then shows its image, pushing itself onto the
 * world's stack so the pair can be checked. A press tweens its scale to 0.8 and a release tweens
 * it back to 1 before trying a reveal. flip turns the card either way and is used for the opening
 * preview and for hiding a failed pair.
 */
package com.obmebex.lms.assessment.question.match.reverse.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseAsset;
import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseGame;
import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseWorld;

import app.touch.TouchCallback;
import lib.framework.core.tween.accessor.EntityAccessor;

public class MatchReverseEntity extends SpriteEntity implements TouchCallback {
    private QuestionMatchReverseWorld world;
    private QuestionMatchReverseAsset asset;
    private TextureRegion normalRegion;
    private TextureRegion reverseRegion;
    private int index;
    /**
     * True while the image region is shown rather than the cover.
     */
    private boolean isReverse;
    private boolean wasPushed;

    public MatchReverseEntity(TextureRegion normalRegion, Vector2 pos, TextureRegion reverseRegion, int index) {
        super(normalRegion);
        setPosition(pos);

        world = QuestionMatchReverseGame.getInstance().getWorld();
        asset = QuestionMatchReverseGame.getInstance().getAsset();
        this.normalRegion = normalRegion;
        this.reverseRegion = reverseRegion;
        this.index = index;
        this.isReverse = false;
        // the card's touches (1 down, 3 up) reach onPointerEvent
        addTouchListener((entity, type, x, y, ix, iy) -> onPointerEvent(type, x, y));
    }

    private void toggleReveal() {
        // A reveal is ignored when this card is already on top of the stack; a covered card shows
        // its image, pushes itself, and lets the stack judge the pair.
        if (world.entityStack.size() == 0 || world.entityStack.peek() != this) {
            if (!this.isReverse) {
                setImage(reverseRegion);
                this.isReverse = true;
                world.entityStack.push(this);
                this.wasPushed = true;
                world.entityStack.checkPair();
            } else if (!this.wasPushed) {
                setImage(normalRegion);
                this.isReverse = false;
            }
        }
    }

    @Override
    public void onPointerEvent(int pointer, float x, float y) {
        // 1: pressed, 3: tapped
        if (pointer == 1) {
            Tween.to(this, EntityAccessor.SCALE, 0.2f).target(0.8f).start(world.getTweenManager());
        }
        if (pointer == 3) {
            Tween.to(this, EntityAccessor.SCALE, 0.2f).target(1.0f).start(world.getTweenManager());
            toggleReveal();
        }

    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Leaves the stack untouched and checks no pair.
     */
    public void flip() {
        if (!this.isReverse) {
            setImage(reverseRegion);
            this.isReverse = true;
        } else {
            setImage(normalRegion);
            this.isReverse = false;
        }
    }


}
