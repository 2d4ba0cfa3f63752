// Stand-in for AppLovin's mediation-debugger manager as merged dispatcher cases of the debugger screens use it; only the SDK reaches them.
package com.applovin.impl.sdk;

public class o_2 {
    public Object lastSelection;
}
