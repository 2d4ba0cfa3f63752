// Stand-in for AppLovin's mediation-debugger manager, used by merged dispatcher cases of the debugger screens; only the SDK reaches them.
package com.applovin.impl.sdk;

public class o_2 {
}
