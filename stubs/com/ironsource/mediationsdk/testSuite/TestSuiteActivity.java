// Stand-in for ironSource's test-suite screen: an activity that closes at once, the test suite is not present here.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    /** Closes the screen. */
    public static void c(TestSuiteActivity activity) {
        activity.finish();
    }
}
