// Stand-in for ExoPlayer's (AppLovin copy) listener set: the event interfaces that merged dispatchers implement.
package com.applovin.exoplayer2.l;

public class p_2 {
    /** An event handed to one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Told once all listeners had an event, with the flags of the events sent. */
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
