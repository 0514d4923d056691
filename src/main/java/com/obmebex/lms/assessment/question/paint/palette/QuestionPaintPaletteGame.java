/*
 * Holds the palette question game behind a WeakReference: getInstance reuses the game last made by
 * newInstance while it has not been collected, and otherwise creates a fresh one; getType ties the
 * game to AssetInfo.TYPE.
 */
package com.obmebex.lms.assessment.question.paint.palette;

import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import java.lang.ref.WeakReference;

public class QuestionPaintPaletteGame extends QuestionBaseGame<QuestionPaintPaletteWorld, QuestionPaintPaletteAsset> {

    private static WeakReference<QuestionPaintPaletteGame> instance;

    public static QuestionPaintPaletteGame getInstance() {
        QuestionPaintPaletteGame result = instance == null ? null : instance.get();

        if (result == null) {
            result = newInstance();
        }

        return result;
    }

    public static QuestionPaintPaletteGame newInstance() {
        QuestionPaintPaletteGame game = new QuestionPaintPaletteGame();
        instance = new WeakReference<>(game);
        return game;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
