// Stand-in for an AppLovin mediation-debugger list item, used by merged dispatcher cases; only the SDK reaches them.
package com.applovin.impl.mediation.debugger.ui.a;

public class d {
}
