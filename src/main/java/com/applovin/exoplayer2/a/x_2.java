/*
 * Deferred listener call carrying only a callback and a kind. invoke passes the callback and the
 * listener cast to b_2 to a_2.q for kind 0, or to a_2.P otherwise.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class x_2 implements p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;

    public x_2(b_2.a_2 callback, int kind) {
        this.c = kind;
        this.d = callback;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 callback = this.d;
        // Any nonzero kind, negatives included, takes the default branch.
        switch (kind) {
            case 0:
                a_2.q(callback, (b_2) listener);
                return;
            default:
                a_2.P(callback, (b_2) listener);
                return;
        }
    }
}
