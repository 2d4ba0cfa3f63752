// Stand-in for AppLovin's mediation-debugger waterfalls screen: an empty activity, the debugger is not present here.
package com.applovin.mediation;

public class MaxDebuggerAdUnitWaterfallsListActivity extends android.app.Activity {
}
