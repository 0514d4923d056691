/*
 * Tracks a jigsaw answer as a grid of piece names shaped like the layout's destination slot names,
 * and moves piece entities to match a given grid. init must run first: it builds answerGrid, the
 * slot-to-cell map and the name-to-piece map that every later step reads. onShow places pieces
 * from the question's current input, onOpeningStart places them by the correct answer, and
 * onPairSwapped writes each drop into the grid and hands the grid back to the question.
 * onOpeningEnd and onSessionSave switch piece dragging, and target focus on TV launches, on and
 * off.
 */
package com.obmebex.lms.assessment.question.drag.jigsaw;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.type.drag.DragJigsawQuestion;
import com.obmebex.lib.assessment.widget.drag.DragJigsawLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.QuestionDragBaseWorld;

import app.assessment.model.IntPair;

import java.util.HashMap;
import java.util.Map;

public class QuestionDragJigsawWorld extends QuestionDragBaseWorld<DragJigsawQuestion, DragJigsawLayout,
        QuestionDragJigsawGame, QuestionDragJigsawAsset> {

    public static final String TAG = "QuestionDragClassifyWorld";

    /**
     * Rows and columns match getDestGroupNames; each cell holds the name of the piece on that
     * slot, or an empty string when none is there.
     */
    private String[][] answerGrid;
    /**
     * Placeholder slot entity to its grid cell; onPairSwapped ignores any slot missing from this
     * map, null included.
     */
    private Map<Entity, IntPair> positionByEntity = new HashMap<>();
    /**
     * Lets names read from a question grid be turned back into piece entities.
     */
    private Map<String, DragPairEntity> entityById = new HashMap<>();

    public QuestionDragJigsawWorld(QuestionDragJigsawAsset asset) {
        super(asset);
    }

    @Override
    public void reset() {
        super.reset();

        // 重置配对
        for (DragPairEntity pair : pairEntities) {
            pair.revertToOrigin();
        }
    }

    @Override
    public void onShow() {
        String[][] input = question.getInput();
        String[][] answerSlotNames = layout.getDestGroupNames();

        // Walks the input grid using the slot grid's coordinates, so input must not have more rows
        // or columns than the layout. Cells whose text names no piece, such as cleared ones, give
        // null and are skipped.
        for (int i = 0; i < input.length; i++) {
            for (int j = 0; j < input[i].length; j++) {
                DragPairEntity pair = entityById.get(input[i][j]);
                if (pair != null) {
                    pair.snapTo(layout.findEntity(answerSlotNames[i][j]));
                }
            }
        }
    }

    @Override
    public void onOpeningStart() {
        String[][] correctAnswer = question.getAnswer();
        String[][] answerSlotNames = layout.getDestGroupNames();

        // There is no null check here, so every name in the answer grid must be a piece name; e.g.
        // answer[1][0] = "p4" snaps piece p4 onto the slot named by answerSlotNames[1][0].
        for (int i = 0; i < correctAnswer.length; i++) {
            for (int j = 0; j < correctAnswer[i].length; j++) {
                DragPairEntity pair = entityById.get(correctAnswer[i][j]);
                pair.snapTo(layout.findEntity(answerSlotNames[i][j]));
            }
        }
    }

    @Override
    public void setupChecker() {
        super.setupChecker();

        // 将配对图片加入检测列表
        for (Entity pairEntity : pairEntities) {
            answerChecker.addEntity(pairEntity);
        }
    }

    @Override
    public void init() {
        super.init();

        String[][] answerSlotNames = layout.getDestGroupNames();
        // Jagged, one array per slot row, so rows of unequal length keep their own sizes.
        answerGrid = new String[answerSlotNames.length][];

        for (int i = 0; i < answerSlotNames.length; i++) {
            answerGrid[i] = new String[answerSlotNames[i].length];
            for (int j = 0; j < answerSlotNames[i].length; j++) {
                String slotName = answerSlotNames[i][j];
                Entity placeholder = layout.findEntity(slotName);
                positionByEntity.put(placeholder, new IntPair(i, j));
                // Every cell starts empty until onPairSwapped fills it.
                answerGrid[i][j] = "";
            }
        }

        for (DragPairEntity pe : pairEntities) {
            // Keyed by getName; if two pieces share a name, the later one replaces the earlier.
            entityById.put(pe.getName(), pe);
        }
    }

    @Override
    public void onOpeningEnd() {
        for (Entity pairEntity : pairEntities) {
            pairEntity.setEnabled(true);
        }

        // Targets get focus only on TV launches; onSessionSave takes it away again.
        if (GameConfig.launchType == LaunchType.TV) {
            targetEntityList.forEach(Entity::enableFocus);
        }
    }

    @Override
    public void onSessionSave() {
        for (Entity pairEntity : pairEntities) {
            pairEntity.setEnabled(false);
        }

        if (GameConfig.launchType == LaunchType.TV) {
            targetEntityList.forEach(Entity::disableFocus);
        }
    }

    @Override
    public void onPairSwapped(DragPairEntity pair, Entity newSlot, Entity prevSlot) {
        // 旧位置
        if (positionByEntity.containsKey(prevSlot)) {
            // Trace: moving piece p2 from the slot at (0,1) to the slot at (1,2) sets cell (0,1)
            // to empty and cell (1,2) to p2; a prevSlot that is not a grid slot skips this clear.
            IntPair position = positionByEntity.get(prevSlot);
            // Only clear the old cell if it still holds this piece; another may have moved in.
            if (pair.getName().equals(answerGrid[position.first][position.second])) {
                answerGrid[position.first][position.second] = "";
            }
        }

        // 新位置
        if (positionByEntity.containsKey(newSlot)) {
            IntPair position = positionByEntity.get(newSlot);
            // The old cell is cleared before the new one is written, so a drop onto the same
            // slot keeps the piece.
            answerGrid[position.first][position.second] = pair.getName();
        }

        // The whole grid is handed over after every swap, then the next button is refreshed
        // against the new input.
        question.setInput(answerGrid);
        updateNextButtonState();
    }
}
