/*
 * Restarts a session for each listed topic in turn from whatever game is current, and checks that
 * the topic's first question opens with the session at cursor 0.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;

import app.plugin.WebLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a session of each topic whose catalogue names generators that are not in the
 * build, as the topic's instruction dialog restarts it (the server makes its questions): each
 * loads and opens its first question.
 */
@RunWith(RobolectricTestRunner.class)
// A package of its own among the instrumented ones gives this class a sandbox of its own.
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.sessions"})
public class TopicSessionsTest extends StartsAtHome {

    @Test
    public void sessionsOfTopicsWithLeftOutGeneratorsOpenTheirFirstQuestion() {
        for (final String topic : new String[] {"addsub", "counting", "han", "material", "pattern", "pinyin", "pinyinplus", "sentence", "word", "zhgroup"}) {
            // For the first topic this is the home world; after that it is the previous topic's
            // question world, which must also be a BaseAssessmentWorld or the cast fails.
            final BaseAssessmentWorld<?, ?> world = (BaseAssessmentWorld<?, ?>) StartHost.currentGame().getWorld();
            // Posted to the libGDX application, so the restart runs inside a frame rather than on
            // the test's call stack.
            Gdx.app.postRunnable(() -> world.restartSession(topic));
            // Allows up to 1500 frames, about 25.5 seconds. The game must be a question of this
            // very topic with the launcher out of its transition, so the previous topic's question
            // does not count.
            boolean opened = host.runUntil(() -> StartHost.currentGame() instanceof QuestionBaseGame
                    && topic.equals(((QuestionBaseGame) StartHost.currentGame()).getGameInfo().getQuestionMeta().getTopic())
                    && !WebLauncher.launcher.isInTransition(), 1500);
            assertTrue(topic + ": " + StartHost.currentGame(), opened);
            SessionData session = SessionManager.getInstance().getSessionData();
            // A loaded session has at least one question and has not yet moved past the first.
            assertTrue(topic, session.getQuestionCount() > 0 && session.getCursor() == 0);
        }
    }
}
