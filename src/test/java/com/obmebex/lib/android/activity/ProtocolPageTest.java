/*
 * Follows a legal-page request from WebLauncher.Protocol to the started WebViewActivity and checks
 * the intent's extras and flags, then the page the activity shows. Each test sets the
 * WebLauncher.instance and protocol statics itself, and the After hook nulls them. Opened from an
 * Activity, the intent has no new-task flag. Opened from the Application, it carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a non-activity
 * context.
 */
package com.obmebex.lib.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmebex.androidutil.R;

import app.legal.LegalDocLinks;
import app.plugin.WebLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The terms and privacy pages as the dialogs open them (WebLauncher.Protocol.openPrivacy /
 * openTerms): LegalDocLinks asks WebLauncher.instance, the WebViewPageOpener, which starts the
 * WebViewActivity with the page's title and URL; the activity shows the title and loads the URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolPageTest {

    @After
    public void clear() {
        WebLauncher.instance = null;
        WebLauncher.setProtocol(null);
    }

    @Test
    public void privacyPageOpensWithTitleAndUrl() {
        // A real started activity serves as the opener's context, so the intent it starts is
        // recorded on its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.instance = new WebViewPageOpener(host);
        WebLauncher.setProtocol(new LegalDocLinks());

        WebLauncher.Protocol.openPrivacy();

        // getNextStartedActivity gives null when nothing was started, hence the null check.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra(WebViewActivity.EXTRA_TITLE));
        String url = intent.getStringExtra(WebViewActivity.EXTRA_URL);
        // Only the URL's ending is checked; the part before it comes from LegalDocLinks.
        assertTrue(url, url.endsWith("/privacy/android.html"));
        // Masking leaves only FLAG_ACTIVITY_NEW_TASK, and 0 means the flag is absent when the
        // context is an Activity.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The captured intent starts a new activity, so its extras drive the page as they would on
        // a device.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        TextView title = page.findViewById(R.id.title_protocol);
        WebView web = page.findViewById(R.id.protocol_webview);
        assertEquals("隐私政策", title.getText().toString());
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the back button leaves the page as the back key does
        assertFalse(page.isFinishing());
        page.findViewById(R.id.btn_back).performClick();
        // Clicking the back button finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void termsOpenedWithoutAnActivityGetATaskOfTheirOwn() {
        Application application = RuntimeEnvironment.getApplication();
        WebLauncher.instance = new WebViewPageOpener(application);
        WebLauncher.setProtocol(new LegalDocLinks());

        // Called through the protocol field that setProtocol filled above.
        WebLauncher.protocol.openTerms();

        // The start is recorded on the application's shadow, since no activity is involved.
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("用户协议", intent.getStringExtra(WebViewActivity.EXTRA_TITLE));
        assertTrue(intent.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("/terms/app.html"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
