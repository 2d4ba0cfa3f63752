// Stand-in for an AppLovin mediation-debugger screen's click handlers that merged dispatcher cases call.
// The debugger is not present here: a click records the selection and opens nothing. Only the SDK reaches these cases.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.ui.d.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

public class c {
    public Object selected;

    public static void a(c screen, o_2 manager, com.applovin.impl.mediation.debugger.b.a.a_2 adapter, a_2 item, com.applovin.impl.mediation.debugger.ui.d.c cell) {
        screen.selected = cell;
        manager.lastSelection = adapter;
    }

    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adapter, a_2 item, o_2 manager, MaxDebuggerWaterfallKeywordsActivity activity) {
        manager.lastSelection = adapter;
    }

    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 adapter, a_2 item, o_2 manager, MaxDebuggerAdUnitDetailActivity activity) {
        manager.lastSelection = adapter;
    }
}
