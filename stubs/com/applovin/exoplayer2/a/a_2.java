// Stand-in for ExoPlayer's (AppLovin copy) analytics collector internals that merged dispatcher cases call;
// each one hands its event to the listener. Only the SDK reaches these cases.
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    public static void F(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
        listener.onEvent(eventTime, "F", format, evaluation);
    }

    public static void l(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
        listener.onEvent(eventTime, "l", format, evaluation);
    }

    public static void N(b_2.a_2 eventTime, com.applovin.exoplayer2.h.ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 trackSelections, b_2 listener) {
        listener.onEvent(eventTime, "N", trackGroups, trackSelections);
    }

    public static void J(b_2.a_2 eventTime, com.applovin.exoplayer2.h.LoadEventInfo loadEventInfo, com.applovin.exoplayer2.h.MediaLoadData mediaLoadData, b_2 listener) {
        listener.onEvent(eventTime, "J", loadEventInfo, mediaLoadData);
    }

    public static void p(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime, "p");
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime, "h");
    }

    public static void g0(b_2.a_2 eventTime, com.applovin.exoplayer2.ak value, b_2 listener) {
        listener.onEvent(eventTime, "g0", value);
    }

    public static void o(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onEvent(eventTime, "o", error);
    }

    public static void x(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onEvent(eventTime, "x", error);
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
        listener.onEvent(eventTime, "d0", metadata);
    }

    public static void s(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.onEvent(eventTime, "s", counters);
    }

    public static void j0(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.onEvent(eventTime, "j0", counters);
    }

    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize, b_2 listener) {
        listener.onEvent(eventTime, "v", videoSize);
    }

    public static void u(b_2.a_2 eventTime, com.applovin.exoplayer2.an.a_2 commands, b_2 listener) {
        listener.onEvent(eventTime, "u", commands);
    }

    public static void c(b_2.a_2 eventTime, String name, b_2 listener) {
        listener.onEvent(eventTime, "c", name);
    }

    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.MediaLoadData mediaLoadData, b_2 listener) {
        listener.onEvent(eventTime, "h0", mediaLoadData);
    }

    public static void V(b_2.a_2 eventTime, com.applovin.exoplayer2.ac_2 value, b_2 listener) {
        listener.onEvent(eventTime, "V", value);
    }

    public static void j(b_2.a_2 eventTime, long value, b_2 listener) {
        listener.onEvent(eventTime, "j", value);
    }

    public static void e0(b_2.a_2 eventTime, com.applovin.exoplayer2.ab_2 value, int reason, b_2 listener) {
        listener.onEvent(eventTime, "e0", value, reason);
    }

    public static void R(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.onEvent(eventTime, "R", counters);
    }

    public static void E(b_2.a_2 eventTime, String name, b_2 listener) {
        listener.onEvent(eventTime, "E", name);
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime, "q");
    }

    public static void P(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime, "P");
    }

    public static void w(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onEvent(eventTime, "w", value);
    }

    public static void S(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onEvent(eventTime, "S", value);
    }

    public static void K(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onEvent(eventTime, "K", error);
    }

    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onEvent(eventTime, "T", error);
    }

    public static void G(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.onEvent(eventTime, "G", counters);
    }

    public static void k(b_2.a_2 eventTime, com.applovin.exoplayer2.am value, b_2 listener) {
        listener.onEvent(eventTime, "k", value);
    }

    public static void X(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onEvent(eventTime, "X", value);
    }

    public static void Z(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onEvent(eventTime, "Z", value);
    }

    /** Tells a listener that the player's events of one round were all sent, with their flags. */
    public static void M(a_2 collector, com.applovin.exoplayer2.an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
        listener.onEvent(null, "M", player, flags);
    }
}
