// Stand-in for an AppLovin mediation-debugger list screen's handlers that merged dispatcher cases call.
// The debugger is not present here: a click records the selection and opens nothing. Only the SDK reaches these cases.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.ui.d.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import java.util.List;

public class d {
    public Object selected;

    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adapter, o_2 manager, MaxDebuggerAdUnitDetailActivity activity) {
        manager.lastSelection = adapter;
    }

    public static void c(d screen, List items, o_2 manager, a_2 item, com.applovin.impl.mediation.debugger.ui.d.c cell) {
        screen.selected = cell;
    }

    public static void d(com.applovin.impl.mediation.debugger.b.a.a_2 adapter, o_2 manager, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        manager.lastSelection = adapter;
    }
}
