/*
 * Deferred listener call storing a callback, an int value and a kind. invoke forwards the
 * callback, the value and the listener cast to b_2 to a_2.X for kind 0, or to a_2.Z for any other
 * kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class v_2 implements p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;

    /**
     * The value precedes the kind among the arguments, while the field c holds the kind.
     */
    public v_2(b_2.a_2 callback, int value, int kind) {
        this.c = kind;
        this.d = callback;
        this.e = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 callback = this.d;
        int value = this.e;
        switch (kind) {
            case 0:
                a_2.X(callback, value, (b_2) listener);
                return;
            default:
                a_2.Z(callback, value, (b_2) listener);
                return;
        }
    }
}
