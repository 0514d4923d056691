/*
 * Runs the app's start on a simulated TV with 2 GiB of memory, frame by frame through StartHost,
 * and logs each change of the current game until the home screen game takes over or 1200 frames
 * pass. It then prints the home screen's size and the position, size and visibility of each
 * subject button and of the history button. The finally block always stops the host, even when the
 * start throws.
 */
package com.obmebex.lms.assessment.android;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B test -Dtest=LmsAssessmentStartRun): starts the app from its
 * real Application and Activity on a 2 GiB TV, runs frames until the home screen is current, and
 * prints each game that becomes current and what the home screen holds. Surefire's default
 * includes leave it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsAssessmentStartRun {

    @Test
    public void run() throws Exception {
        StartHost host = new StartHost();
        try {
            host.setTotalMemory(2048L * 1024L * 1024L);
            host.start();
            // One-element arrays let the lambda given to runUntil update the last game seen and
            // the frame count, because captured locals must be effectively final.
            final JadeGame[] last = {null};
            final int[] frames = {0};
            host.runUntil(() -> {
                JadeGame current = StartHost.currentGame();
                // Only changes are printed, so a game that stays current for many frames logs
                // once, with the frame it first appeared on.
                if (current != last[0]) {
                    System.out.println("START frame " + frames[0] + ": current game " + describe(current));
                    last[0] = current;
                }
                frames[0]++;
                // Returning true stops runUntil; if 1200 frames pass first, the code below still
                // runs and reports whatever game is current.
                return current instanceof UiSubjectGame;
            }, 1200);

            JadeGame current = StartHost.currentGame();
            System.out.println("START current game: " + describe(current));
            if (current instanceof UiSubjectGame) {
                UiSubjectWorld world = ((UiSubjectGame) current).getWorld();
                System.out.println("START home screen " + world.getWorldWidth() + "x" + world.getWorldHeight() + " holds:");
                for (ButtonEntity button : world.subjectButtons) {
                    System.out.println("START   subject button " + describe(button));
                }
                System.out.println("START   history button " + describe(world.historyButton));
            }
        } finally {
            host.stop();
        }
    }

    private static String describe(JadeGame game) {
        // Shows the class and the game's own name, e.g. "UiSubjectGame (name)", or "none" before
        // any game is current.
        return game == null ? "none" : game.getClass().getSimpleName() + " (" + game.getName() + ")";
    }

    private static String describe(Entity entity) {
        return entity == null ? "none" : "\"" + entity.getId() + "\" at " + entity.getX() + "," + entity.getY()
                + " size " + entity.getWidth() + "x" + entity.getHeight() + (entity.isVisible() ? "" : " (hidden)");
    }
}
