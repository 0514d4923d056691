package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

/**
 * One matchstick figure of the stick question; each subclass fills the fields in its constructor.
 */
public class MatchstickPuzzle {

    /**
     * The task in words, as the puzzle states it.
     */
    public String instruction;

    /**
     * Sticks to add (positive), take away (negative) or move (0) to solve the puzzle; the stick
     * question takes it as its offset.
     */
    public int level;

    /**
     * The accepted answers: one 0/1 string per answer, a character per stick in id order, 1 where
     * a stick lies in the solved figure.
     */
    public String[] patterns;

    /**
     * The JSON array of the sticks (id, x, y, rotation, type), the stick question's item.
     */
    public String sticks;
}
