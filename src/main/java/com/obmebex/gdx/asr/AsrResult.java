/*
 * Immutable holder of a recognition outcome; the constructor replaces a null token array with an
 * empty one, so getTokens never returns null.
 */
package com.obmebex.gdx.asr;

/**
 * What a recognition session heard: the best token and all candidate tokens. EMPTY stands for a
 * session in which nothing was heard.
 */
public class AsrResult {

    /**
     * Shared instance with a null best token and no tokens, so isEmpty() is true for it.
     */
    public static final AsrResult EMPTY = new AsrResult(null, new AsrToken[0]);

    private final AsrToken best;

    private final AsrToken[] tokens;

    public AsrResult(AsrToken best, AsrToken[] tokens) {
        this.best = best;
        this.tokens = tokens == null ? new AsrToken[0] : tokens;
    }

    /**
     * The best token, or null when nothing was heard.
     */
    public AsrToken getBest() {
        return best;
    }

    public AsrToken[] getTokens() {
        // Returns the held array itself, so changes made to it show in this result.
        return tokens;
    }

    public boolean isEmpty() {
        // Both must be missing: a result that has tokens but no best token is not empty.
        return best == null && tokens.length == 0;
    }
}
