// Stand-in for AppLovin's mediation-debugger ad unit screen: an empty activity, the debugger is not present here.
package com.applovin.mediation;

public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
