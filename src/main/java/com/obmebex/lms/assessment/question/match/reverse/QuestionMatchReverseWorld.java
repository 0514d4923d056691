/*
 * Runs a card-matching memory question. At init it reads eight named positions and the card
 * images, then lays out one covered card for each entry of the question's sequence and registers
 * each card for touch. On start, taps are disabled, every card turns face up after one second and
 * back after three, and then taps are enabled. Pairing is judged by the card stack, which calls
 * back into this world to block and re-enable taps and to record the answer.
 */
package com.obmebex.lms.assessment.question.match.reverse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.type.customize.MatchReverseQuestion;
import com.obmebex.lib.assessment.widget.QuestionLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.match.reverse.entity.MatchReverseEntity;
import com.obmebex.lms.assessment.question.match.reverse.entity.MatchReverseEntityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class QuestionMatchReverseWorld extends QuestionBaseWorld<MatchReverseQuestion, QuestionLayout, QuestionMatchReverseGame, QuestionMatchReverseAsset> {
    public static final String TAG = QuestionMatchReverseWorld.class.getSimpleName();

    public static final int Z_ORDER_LINE = 9;
    /**
     * Number of card positions, and also the stack size at which the stack treats the board as
     * solved.
     */
    public static final int IMAGE_SIZE = 8;

    public static final int Z_ORDER_LAYOUT = 10;

    public Vector2[] positions;

    public static final String[] IMAGE_NAMES = {
            "balloon", "candy", "ice_cream" ,"lion"
    };

    public TextureRegion[] imageRegions;
    public TextureRegion coverRegion;

    public List<MatchReverseEntity> entities = new ArrayList<>();
    public MatchReverseEntityStack entityStack;

    public QuestionMatchReverseWorld(QuestionMatchReverseAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Blocks taps while the cards are being previewed, until the three-second task calls
        // onOpeningEnd.
        onSessionSave();

        schedule(new TimerTask() {
            @Override
            public void run() {
                for (MatchReverseEntity entity : entities) {
                    entity.flip();
                }
            }
        }, 1.0f);

        schedule(new TimerTask() {
            @Override
            public void run() {
                for (MatchReverseEntity entity : entities) {
                    entity.flip();
                }
                onOpeningEnd();
            }
        }, 3.0f);
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onOpeningStart() {

    }

    public void L2() {
        entityStack = new MatchReverseEntityStack();
        question.getPairs();

        // Each value picks one of the four images and becomes the card's index, so equal values
        // form a pair; values must lie in 0 to 3, and the list can hold at most eight entries.
        List<Integer> list = question.getSequence();
        positions = new Vector2[IMAGE_SIZE];

        for (int i = 0; i < IMAGE_SIZE; i++) {
            positions[i] = findEntity("pos_" + (i + 1)).getPosition();
        }

        imageRegions = new TextureRegion[IMAGE_NAMES.length];
        for (int i = 0; i < IMAGE_NAMES.length; i++) {
            imageRegions[i] = asset.getRegion(asset.getDirectory() + "/static.txt", IMAGE_NAMES[i]);
        }

        coverRegion = asset.getRegion(asset.getDirectory() + "/static.txt", "cover");

        for (int i = 0; i < list.size(); i++) {
            // The cover is shown first; the sequence's image is shown once the card is revealed.
            MatchReverseEntity entity = new MatchReverseEntity(coverRegion, positions[i], imageRegions[list.get(i)], list.get(i));
            entities.add(entity);
            addEntity((Entity) entity);
            touchManager.register(entity);
        }

    }

    @Override
    public void init() {
        super.init();
        setDim(0.0f);
        L2();
    }

    @Override
    public void onOpeningEnd() {
        for (MatchReverseEntity entity : entities) {
            entity.setTouchable(true);
        }
    }

    @Override
    public void onSessionSave() {
        for (MatchReverseEntity entity : entities) {
            entity.setTouchable(false);
        }
    }
}
