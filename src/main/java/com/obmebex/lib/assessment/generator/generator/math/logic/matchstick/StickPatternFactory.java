/*
 * Turns a stored puzzle number into a new puzzle object through one switch; every call builds a
 * fresh instance, so callers may keep or change its fields without affecting others.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

/**
 * Makes the matchstick puzzles by their 1-based number, the index a stick question stores.
 */
public class StickPatternFactory {

    /**
     * Numbers 1 to 8; any other number throws IllegalArgumentException.
     */
    public MatchstickPuzzle create(int index) {
        switch (index) {
            case 1:
                return new AddTwoMatchsticks();
            case 2:
                return new MoveOneMatchstick();
            case 3:
                return new MoveTwoTwoTrianglesPuzzle();
            case 4:
                return new RemoveOneEquationPuzzle();
            case 5:
                return new RemoveTwoEquationPuzzle();
            case 6:
                return new RemoveTwoThreeSquaresPuzzle();
            case 7:
                return new RemoveTwoTwoSquaresPuzzle();
            case 8:
                return new TakeThreeMatchsticks();
            default:
                // Numbers are 1-based, so 0 lands here too; the message names the number, as in
                // "no matchstick puzzle 0".
                throw new IllegalArgumentException("no matchstick puzzle " + index);
        }
    }
}
