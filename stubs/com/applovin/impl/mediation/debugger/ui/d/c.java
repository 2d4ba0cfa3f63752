// Stand-in for an AppLovin mediation-debugger list cell, used by merged dispatcher cases; only the SDK reaches them.
package com.applovin.impl.mediation.debugger.ui.d;

public class c {
}
