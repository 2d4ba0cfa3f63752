// Stand-in for ironSource's test-suite screen: an empty activity, the test suite is not present here.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity extends android.app.Activity {
}
