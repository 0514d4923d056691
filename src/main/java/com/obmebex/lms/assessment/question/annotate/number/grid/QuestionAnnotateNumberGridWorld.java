/*
 * Runs the number-grid question. Nine touch squares stand for the digits 1 to 9, and the five
 * answer digits are shown on the canvas. The player picks squares in order, and each pick is
 * marked by a numbered focus image. Picks are kept in order, and touching an already picked square
 * undoes it and every later pick. Each change writes the picked digits to the question as input.
 * init builds the entities; onShow replays a saved input and onOpeningStart replays the answer,
 * both through the same pick path.
 */
package com.obmebex.lms.assessment.question.annotate.number.grid;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.type.customize.AnnotateNumberGridQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 1-9个数字选出5个数字
 *
 */
public class QuestionAnnotateNumberGridWorld extends QuestionBaseWorld<AnnotateNumberGridQuestion, CustomizeLayout, QuestionAnnotateNumberGridGame, QuestionAnnotateNumberGridAsset> {

    public static final String TAG = "QuestionAnnotateNumberGridWorld";


    /**
     * Added to both coordinates of a square's centre to place its focus image.
     */
    public static final int ANNOTATION_MARGIN = 50;  // for focus frame

    public static final int NUMBER_SIZE = 9;
    public static final int ANNOTATE_SIZE = 5;
    /**
     * Width and height of each square's touch area.
     */
    public static final int PLACE_HOLDER_LENGTH = 136;

    public SpriteEntity frame;

    public List<SpriteEntity> numberSprites = new ArrayList<>();
    /**
     * Indexed by pick order, so the first pick shows region f1 and the fifth shows f5.
     */
    private TextureRegion[] focusTextures = new TextureRegion[ANNOTATE_SIZE];
    /**
     * Kept parallel to pressedPlaceholders: entry i of each belongs to the i-th pick, and undoing
     * relies on this.
     */
    private List<SpriteEntity> selectedSprites = new ArrayList<>();
    private List<PlaceholderEntity> placeholders = new ArrayList<>();

    public EntitySet entitySet = new EntitySet();
    private Stack<PlaceholderEntity> pressedPlaceholders = new Stack<PlaceholderEntity>(); // 用以撤销所需的历史记录
    private List<Integer> selectedNumbers = new ArrayList<>();  //已经被选中的item

    public QuestionAnnotateNumberGridWorld(QuestionAnnotateNumberGridAsset asset) {
        super(asset);
    }

    /**
     * numberSprites entry i shows digit i + 1, taken from region "s" + (i + 1) of this kind's
     * static.txt.
     */
    private void loadEntities() {
        String ret = asset.getDirectory() + "/" + "static.txt";
        for (int i = 0; i < NUMBER_SIZE; i++) {
            TextureRegion texture = asset.getRegion(ret, "s"+(i+1));
            SpriteEntity numberSprite = new SpriteEntity(texture);
            numberSprites.add(numberSprite);
        }

        Vector2[] canvasPosition = new Vector2[ANNOTATE_SIZE];
        for (int i = 0; i < ANNOTATE_SIZE; i++) {
            canvasPosition[i] = findEntity("pre_" + (i + 1)).getPosition();
            focusTextures[i] = asset.getRegion(ret, "f" + (i + 1));
        }

        for (int i = 0; i < NUMBER_SIZE; i++) {
            Vector2 placePosition = findEntity("pos_" + (i + 1)).getPosition();
            PlaceholderEntity placeHolder = new PlaceholderEntity();
            placeHolder.setWidth(PLACE_HOLDER_LENGTH);
            placeHolder.setHeight(PLACE_HOLDER_LENGTH);
            placeHolder.setPosition(placePosition);
            placeHolder.setUserData(i + 1);
            placeholders.add(placeHolder);
            addEntity(placeHolder);
            placeHolder.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    onPlaceholderSelected((PlaceholderEntity) entity);
                }
            });
        }

        // Answer values must lie in 1..9, and the answer needs at least five entries. Answer digit
        // d goes to canvas slot i in answer order, e.g. an answer starting with 3 puts s3 at
        // pre_1.
        List<Integer> answer = question.getAnswer();
        for (int i = 0; i < ANNOTATE_SIZE; i++) {
            SpriteEntity numberSprite = numberSprites.get(answer.get(i) - 1);
            numberSprite.setPosition(canvasPosition[i]);
            addEntity(numberSprite);
            entitySet.add(numberSprite);
            layout.addChild(numberSprite);
        }

        frame = (SpriteEntity)findEntity("frame");
        // Alpha 0 keeps the frame invisible while it still takes part in the layout.
        frame.setAlpha(0);
        layout.addChild(frame);

        layout.updateLayout();
    }

    /**
     * Rebuilds the input from the focus sprites' digits in pick order and passes the same list
     * object, refilled, to the question each time.
     */
    private void updateSelectedNumbers() {
        selectedNumbers.clear();
        for (SpriteEntity sprite : selectedSprites ){
            selectedNumbers.add((Integer)sprite.getUserData());
        }
        question.setInput(selectedNumbers);
    }

    /**
     * Drops every pick so a later onShow replay starts from an empty state.
     */
    @Override
    public void onClose() {
        for (SpriteEntity spriteEntity : selectedSprites) {
            removeEntity(spriteEntity);
        }
        selectedSprites.clear();
        pressedPlaceholders.clear();
    }

    @Override
    public void onShow() {
        // Each stored digit selects square digit-1; replaying in stored order gives the same focus
        // numbering.
        List<Integer> inputs = history.getInput();
        for (Integer input : inputs) {
            onPlaceholderSelected(placeholders.get(input-1));
        }
    }

    @Override
    public void onOpeningStart() {
        // Marks the answer squares in answer order through the normal pick path.
        List<Integer> answers = question.getAnswer();
        for (Integer answer : answers) {
            onPlaceholderSelected(placeholders.get(answer-1));
        }
    }

    @Override
    public void init() {
        super.init();
        loadEntities();
        centerLayout();
    }

    @Override
    public void onEmptyHook() {
    }

    /**
     * Squares accept touches only once the opening has ended.
     */
    @Override
    public void onOpeningEnd() {
        for (PlaceholderEntity p : placeholders) {
            p.setTouchable(true);
        }
    }

    /**
     * Saving the session freezes the squares against further picks.
     */
    @Override
    public void onSessionSave() {
        for (PlaceholderEntity p : placeholders) {
            p.setTouchable(false);
        }
    }

    /**
     * Example: picks 4, 9, 2 leave the stack as [4, 9, 2]. Touching 9 gives cancel = 1, and the
     * loop removes the picks at indexes 2 and 1, leaving [4]. A new square touched while five are
     * picked is ignored.
     */
    private void onPlaceholderSelected(PlaceholderEntity placeholder) {
        int number = selectedSprites.size();
        if (pressedPlaceholders.contains(placeholder) || number >= ANNOTATE_SIZE) {
            if (pressedPlaceholders.contains(placeholder)) { // cancel selections behind intact
                int cancel = pressedPlaceholders.indexOf(placeholder);
                for (int i = selectedSprites.size() - 1; i >= cancel; i--) {
                    SpriteEntity focusEntity = selectedSprites.get(i);
                    removeEntity(focusEntity);
                    layout.removeChild(focusEntity);
                    pressedPlaceholders.pop();
                    selectedSprites.remove(focusEntity);
                }
                updateSelectedNumbers();
                // Dropping from a full set refreshes the submit button state.
                if (number == ANNOTATE_SIZE) {
                    updateNextButtonState();
                }
            }
            return;
        }

        // The number of earlier picks, 0 to 4, chooses the focus image.
        SpriteEntity focusEntity = new SpriteEntity(focusTextures[number]);
        Vector2 get = placeholder.getCenterPosition().cpy().add(
                new Vector2(ANNOTATION_MARGIN, ANNOTATION_MARGIN));
        focusEntity.setPosition(get);
        addEntity(focusEntity);
        selectedSprites.add(focusEntity);
        // Copies the square's digit so updateSelectedNumbers can read it back.
        focusEntity.setUserData(placeholder.getUserData());
        layout.addChild(focusEntity);
        pressedPlaceholders.push(placeholder);
        updateSelectedNumbers();
        // Reaching five picks refreshes the next button state.
        if (selectedSprites.size() == ANNOTATE_SIZE) {
            updateNextButtonState();
        }
    }
}
