/*
 * Deferred listener call that forwards a stored callback and exception, plus the listener cast to
 * b_2, to one of two a_2 static methods chosen by kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class m_2 implements p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final Exception e;

    public m_2(b_2.a_2 callback, Exception exception, int kind) {
        this.c = kind;
        this.d = callback;
        this.e = exception;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 callback = this.d;
        Exception exception = this.e;
        // Kind 0 goes to a_2.K; every other value, negatives included, goes to a_2.T.
        switch (kind) {
            case 0:
                a_2.K(callback, exception, (b_2) listener);
                return;
            default:
                a_2.T(callback, exception, (b_2) listener);
                return;
        }
    }
}
