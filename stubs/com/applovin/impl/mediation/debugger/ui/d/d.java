// Stand-in for AppLovin's mediation-debugger click interface that merged dispatchers implement.
package com.applovin.impl.mediation.debugger.ui.d;

public class d {
    public interface a_2 {
    }
}
