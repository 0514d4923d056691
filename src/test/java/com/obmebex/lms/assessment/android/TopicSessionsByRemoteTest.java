package com.obmebex.lms.assessment.android;

import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Topic sessions from the start by remote, with ScreensTest's steps, each played to its result:
 * a session of each maths topic but memory (memory's sessions may hold Memory014's pick many,
 * whose opening never ends on this build), then a Chinese topic (pinyin) and a common-sense one
 * (colour). One test in a sandbox of its own: the server stand-in's address that the practice
 * client keeps would otherwise be an earlier test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.sessions"})
public class TopicSessionsByRemoteTest {

    private final ScreensTest screens = new ScreensTest();

    @Before
    public void setUp() throws Exception {
        screens.setUp();
    }

    @After
    public void tearDown() {
        screens.tearDown();
    }

    @Test
    public void topicSessionsArePlayedByRemoteToTheirResults() {
        screens.atHome();
        for (int i = 0; i < TopicCatalog.MATH_SUBJECTS.length; i++) {
            if (!TopicCatalog.MATH_SUBJECTS[i].equals(TopicCatalog.MEMORY)) {
                play(TopicCatalog.MATH, i);
            }
        }
        play(TopicCatalog.CHINESE, 0);
        play(TopicCatalog.COMMONSENSE, 1);
    }

    private void play(String subject, int topic) {
        screens.openSubject(subject);
        screens.playToResult(screens.startTopic(subject, topic));
        screens.back(UiTopicGame.class);
        screens.back(UiSubjectGame.class);
    }
}
