/*
 * Pairs a selection manager with a test on direction codes; the manager is kept for subclasses, as
 * accept here does not use it.
 */
package com.obmebex.gdx.tv.manager;

/**
 * Waits for a direction key of the user (left, right, up, down) on a selection manager; given to
 * its actions with what to do then, e.g. stop the auto play.
 */
public class DirectionInputListener {

    protected final BaseTVIM manager;

    public DirectionInputListener(BaseTVIM manager) {
        this.manager = manager;
    }

    /**
     * True for the directions this listener waits for.
     */
    public boolean accept(int direction) {
        // Accepts exactly the codes 101 through 104, both ends included, and refuses every other
        // code.
        return direction >= 101 && direction <= 104;
    }
}
