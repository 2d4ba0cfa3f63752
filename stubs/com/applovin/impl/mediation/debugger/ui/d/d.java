// Stand-in for AppLovin's mediation-debugger list click interface that merged dispatchers implement.
package com.applovin.impl.mediation.debugger.ui.d;

public class d {
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c cell);
    }
}
