/*
 * Base activity that passes the application context to SystemInfo each time an activity is
 * created.
 */
package common.base.android.app;

import android.app.Activity;
import android.os.Bundle;

import common.base.util.system.SystemInfo;

/**
 * The app's own activities (pay, login, web pages); each makes the system facts reachable.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context rather than the activity, so the static field in SystemInfo
        // does not hold on to this activity.
        SystemInfo.init(getApplicationContext());
    }
}
