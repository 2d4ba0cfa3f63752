// Stand-in for AppLovin's mediation-debugger adapter record, used by merged dispatcher cases of the debugger screens; only the SDK reaches them.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
