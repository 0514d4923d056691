/*
 * Builds the parental check: a multiplication question, three numbered answer buttons and a close
 * button, gathered in one set that slides in when the dialog appears. init wires the buttons and
 * calls newQuestion, which fills answers and correctAnswer. choose compares a pick with
 * correctAnswer and either calls the game's pass or asks a new question. Closing by the button or
 * the back key goes to the game's cancel.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.gdx.base.tween.entity.move.MoveTween;
import app.touch.click.ClickTouchHandler;

/**
 * 家长验证窗口: asks a multiplication of two numbers from 2 to 9 and offers three answers. The
 * right one passes the gate, a wrong one asks a new question, and the close button cancels.
 */
public class UiDialogParentalWorld extends DialogWorld<UiDialogParentalGame, UiDialogParentalAsset> {

    /**
     * Length in seconds of the slide-in in onAppear.
     */
    public static final float DURATION_APPEAR = 0.75f;

    /**
     * Must match the answer1 to answer3 entries of AssetInfo, because init looks the buttons up by
     * those names.
     */
    public static final int ANSWER_COUNT = 3;

    /**
     * Everything the appear tween moves together: frame, title, question, answers and close
     * button.
     */
    private EntitySet entities;

    private TextEntity questionText;

    private final Entity[] answerButtons = new Entity[ANSWER_COUNT];

    private final TextEntity[] answerTexts = new TextEntity[ANSWER_COUNT];

    /**
     * The numbers shown, by button index; newQuestion keeps all three distinct.
     */
    private final int[] answers = new int[ANSWER_COUNT];

    private int correctAnswer;

    /** Centre of the question in the frame; the text is centred there again when it changes. */
    private float questionCenterX, questionCenterY;

    public UiDialogParentalWorld(UiDialogParentalAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        entities = new EntitySet();
        Entity frame = findEntity("frame");
        entities.addAll(frame, findEntity("title"));

        // The question sits in the upper middle of the frame, above the answers.
        questionText = new TextEntity(" ", 48, Color.BLACK, FontConfig.defaultChineseFont);
        addEntity(questionText);
        entities.add(questionText);

        for (int i = 0; i < ANSWER_COUNT; i++) {
            // The anonymous listener can only capture an effectively final value, so each pass of
            // the loop copies i.
            final int index = i;
            Entity button = findEntity("answer" + (i + 1));
            button.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.3f));
            button.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");
                    choose(index);
                }
            }.block(0.3f));
            answerButtons[i] = button;

            answerTexts[i] = new TextEntity(" ", 40, Color.BLACK, FontConfig.defaultFont);
            answerTexts[i].setZOrder(10);
            addEntity(answerTexts[i]);
            entities.addAll(button, answerTexts[i]);
        }
        answerButtons[0].setProperty("tv_default_entity", true);

        Entity cancel = findEntity("cancel");
        cancel.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.3f));
        cancel.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                game.cancel();
            }
        }.block(0.3f));
        entities.add(cancel);

        // Measured only after every part exists, and newQuestion needs the buttons and texts built
        // above, so it must come last. For example, a frame at y 100 with height 500 gives a
        // question centre y of 100 + 500 × 0.6 = 400.
        questionCenterX = frame.getCenterX();
        questionCenterY = frame.getY() + frame.getHeight() * 0.6f;
        newQuestion();
    }

    /**
     * A new pair of numbers; the right product and two wrong ones near it, in random places.
     */
    void newQuestion() {
        // MathUtils.random(int, int) includes both ends, so products run from 4 to 81.
        int a = MathUtils.random(2, 9);
        int b = MathUtils.random(2, 9);
        correctAnswer = a * b;

        // random(2) gives 0, 1 or 2, picking one of the three buttons.
        int correctIndex = MathUtils.random(ANSWER_COUNT - 1);
        for (int i = 0; i < ANSWER_COUNT; i++) {
            if (i == correctIndex) {
                answers[i] = correctAnswer;
            } else {
                int wrong;
                // Offsets run from -9 to 9, and a result that is not positive, equals the product
                // or was taken by an earlier button is drawn again. For the smallest product, 2 ×
                // 2 = 4, the allowed values are 1 to 13 without 4, which is twelve values, so the
                // loop always has room to end.
                do {
                    wrong = correctAnswer + MathUtils.random(-9, 9);
                } while (wrong <= 0 || wrong == correctAnswer || contains(wrong, i));
                answers[i] = wrong;
            }
        }

        questionText.setText(a + " × " + b + " = ?");
        // Centred only after setText, so the position fits the size of the new text.
        questionText.setCenterPosition(questionCenterX, questionCenterY);
        for (int i = 0; i < ANSWER_COUNT; i++) {
            answerTexts[i].setText(String.valueOf(answers[i]));
            answerTexts[i].setCenterPosition(answerButtons[i].getCenterX(), answerButtons[i].getCenterY());
            answerButtons[i].setUserData(answers[i]);
        }
    }

    private boolean contains(int value, int before) {
        // Scans only the indices below before, which are the slots this question has already
        // filled.
        for (int i = 0; i < before; i++) {
            if (answers[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The answer at index was chosen.
     */
    void choose(int index) {
        // A wrong pick draws a new question, so the next try faces a new product with the right
        // answer in a new place.
        if (answers[index] == correctAnswer) {
            game.pass();
        } else {
            newQuestion();
        }
    }

    /**
     * The product asked by the question shown.
     */
    public int getCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * The answer shown on the button at index (0 to 2).
     */
    public int getAnswer(int index) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return answers[index];
    }

    @Override
    public void onAppear() {
        enableInput();
        dimBackground();
        // The group starts at y equal to minus its height and moves to its laid-out y over
        // DURATION_APPEAR. For example, a set 500 high at y 150 starts at -500 and travels 650
        // units.
        new MoveTween(entities).from(entities.getX(), -entities.getHeight()).to(entities.getX(), entities.getY()).duration(DURATION_APPEAR).start();
    }

    @Override
    public void onBackPressed() {
        // The back key ends the check the same way as the close button.
        game.cancel();
    }
}
