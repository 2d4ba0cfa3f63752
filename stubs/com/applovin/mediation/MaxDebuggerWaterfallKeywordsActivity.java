// Stand-in for AppLovin's mediation-debugger keywords screen: an empty activity, the debugger is not present here.
package com.applovin.mediation;

public class MaxDebuggerWaterfallKeywordsActivity extends android.app.Activity {
}
