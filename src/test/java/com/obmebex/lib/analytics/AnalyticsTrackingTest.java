/*
 * Exercises AnalyticsDispatcher as the app installs it and checks the hits recorded on the Google
 * Analytics tracker. The Before and After hooks save and restore the process-wide state the
 * dispatcher touches: the default uncaught-exception handler, Analytics.sink, WebLauncher's logger
 * and tracker, and the config keys. With only a tracking id set, one backend is made. With no
 * keys, no tracker is created and the logging calls still return normally.
 */
package com.obmebex.lib.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.gdx.core.AnalyticsConfig;

import app.plugin.DefaultEventTracker;
import app.plugin.WebLauncher;
import lib.framework.core.app.Analytics;
import lib.framework.core.app.AnalyticsSink;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's analytics path as the launcher installs it (AnalyticsDispatcher.create(...).install(),
 * DefaultEventTracker on WebLauncher): pages and events end up as hits on the Google Analytics
 * stand-in's tracker. Umeng and Bugly keep no key, so the dispatcher leaves them out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackingTest {

    /**
     * Saved and restored so that whatever install() does to the default handler does not outlive
     * the test.
     */
    private Thread.UncaughtExceptionHandler handler;

    private AnalyticsSink sink;

    @Before
    public void keepGlobals() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        sink = Analytics.sink;
        // Only the tracking id changes between tests; the other keys stay null so no other backend
        // is built.
        AnalyticsConfig.umengAppKey = null;
        AnalyticsConfig.analyticsKey = null;
        AnalyticsConfig.appId = null;
    }

    @After
    public void restoreGlobals() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Analytics.sink = sink;
        WebLauncher.eventLogger = null;
        WebLauncher.eventTracker = null;
        AnalyticsConfig.gaTrackingId = null;
    }

    /**
     * Trackers accumulate on the shared instance, so the test takes the last one as the tracker
     * the dispatcher just created.
     */
    private static Tracker lastTracker() {
        List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers();
        return trackers.get(trackers.size() - 1);
    }

    @Test
    public void pagesAndEventsReachTheGoogleAnalyticsTracker() {
        AnalyticsConfig.gaTrackingId = "UA-TEST-1";
        AnalyticsDispatcher dispatcher = AnalyticsDispatcher.create(RuntimeEnvironment.getApplication(), "TEST");
        dispatcher.install();
        WebLauncher.eventTracker = new DefaultEventTracker();

        // One backend, because only the tracking id is set; install() makes the dispatcher both
        // Analytics.sink and WebLauncher.eventLogger.
        assertEquals(1, dispatcher.getBackends().size());
        assertSame(dispatcher, Analytics.sink);
        assertSame(dispatcher, WebLauncher.eventLogger);
        Tracker tracker = lastTracker();
        // &tid is the hit field that carries the tracking id.
        assertEquals("UA-TEST-1", tracker.get("&tid"));

        // a page: the game that GameLauncher enters, by its tracking name; and a page by name
        WebLauncher.eventLogger.logEvent("UiSubjectGame");
        dispatcher.logPage("subject");
        // events: the launcher's own, a screen and a purchase of the event tracker
        Analytics.sink.track(DebugConfig.ANALYTICS_TAG, "app-start");
        WebLauncher.eventTracker.track("topic", "math", true);
        WebLauncher.eventTracker.purchase("dangbeitvpay", "p_math", false);

        List<Map<String, String>> hits = tracker.getHits();
        // Five calls give five hits in call order, and the indexes below rely on that order.
        assertEquals(5, hits.size());

        // logEvent becomes an event hit with the dispatcher's event category, the name as action,
        // and the name passed to create() in &cs.
        assertEquals("event", hits.get(0).get("&t"));
        assertEquals(AnalyticsDispatcher.CATEGORY_EVENT, hits.get(0).get("&ec"));
        assertEquals("UiSubjectGame", hits.get(0).get("&ea"));
        assertEquals("TEST", hits.get(0).get("&cs"));

        // logPage becomes a screenview hit with the page name in &cd.
        assertEquals("screenview", hits.get(1).get("&t"));
        assertEquals("subject", hits.get(1).get("&cd"));

        assertEquals(DebugConfig.ANALYTICS_TAG, hits.get(2).get("&ec"));
        assertEquals("app-start", hits.get(2).get("&ea"));

        // DefaultEventTracker sends category EventTracker, with the kind of call as action and its
        // arguments as name=value pairs in the label.
        assertEquals("EventTracker", hits.get(3).get("&ec"));
        assertEquals("screen", hits.get(3).get("&ea"));
        assertEquals("name=topic, category=math", hits.get(3).get("&el"));

        assertEquals("purchase", hits.get(4).get("&ea"));
        assertEquals("mode=dangbeitvpay, product=p_math, coins=false", hits.get(4).get("&el"));
    }

    @Test
    public void withoutKeysNoServiceIsStartedAndTrackingGoesNowhere() {
        AnalyticsConfig.gaTrackingId = null;
        // Trackers are counted before and after, so any tracker created here would show up as a
        // larger count.
        int trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers().size();

        AnalyticsDispatcher dispatcher = AnalyticsDispatcher.create(RuntimeEnvironment.getApplication(), "TEST");
        dispatcher.install();
        WebLauncher.eventTracker = new DefaultEventTracker();

        assertTrue(dispatcher.getBackends().isEmpty());
        // None of these calls may throw, even though no backend exists.
        WebLauncher.eventLogger.logEvent("UiSubjectGame");
        WebLauncher.eventLogger.logError(new IllegalStateException("lost"));
        WebLauncher.eventTracker.trackEvent("open", "topic");
        dispatcher.logPage("subject");

        assertEquals(trackers, GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers().size());
    }
}
