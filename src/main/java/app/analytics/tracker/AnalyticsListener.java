/*
 * Callback contract that AnalyticsManager invokes for each activity and for each named activity
 * event.
 */
package app.analytics.tracker;

import android.app.Activity;

public interface AnalyticsListener {

    public void onActivity(Activity activity);

    public void onActivityEvent(Activity activity, String event);

}
