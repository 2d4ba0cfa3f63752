// Stand-in for an AppLovin mediation-debugger list adapter, used by merged dispatcher cases; only the SDK reaches them.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
