/*
 * Base game of the assessment module, typed by its world and asset classes. It passes the back key
 * to its world when one exists and reports "assessment" as its module name. A tick listener keeps
 * a timestamp that moves forward in steps of at least five seconds.
 */
package com.obmebex.lms.assessment;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.GameTickListener;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadGame;

public abstract class BaseAssessmentGame<U extends BaseAssessmentWorld, V extends BaseAssessmentAsset> extends RadGame<U, V> {
    public static final long DURATION_EVENT_LOCKDOWN = 5000; // 5 seconds
    private long lastLockdownMillis;

    public BaseAssessmentGame() {
        addListener(new GameTickListener() {
            @Override
            public void onUpdate(JadeGame game, Object params) {
                // The timestamp starts at 0, so the first tick sets it. After that it is replaced
                // only once more than 5000 ms have passed since the stored value.
                if (TimeUtils.timeSinceMillis(lastLockdownMillis) > DURATION_EVENT_LOCKDOWN){
                    lastLockdownMillis = TimeUtils.millis();
                }
            }
        });
    }

    /**
     * Unchecked: narrows the superclass result to U.
     */
    @SuppressWarnings("unchecked")
    @Override
    public U getWorld() {
        return super.getWorld();
    }

    /**
     * The back key goes to the world, which goes back or asks first (see the question worlds).
     */
    @Override
    public void onBackPressed() {
        if (world != null) {
            world.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getModuleName() {
        return "assessment";
    }
}
