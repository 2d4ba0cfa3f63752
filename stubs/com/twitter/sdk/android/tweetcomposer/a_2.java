// Stand-in for Twitter Kit's composer controller as a merged dispatcher case reaches it: the composer is not present here,
// so its close call ends the compose as cancelled. Only the SDK reaches that case.
package com.twitter.sdk.android.tweetcomposer;

public class a_2 {
    public boolean cancelled;

    /** Closes the composer without posting. */
    public void a() {
        cancelled = true;
    }

    /** The composer's callbacks, bound to their controller. */
    public static class b_2 {
        public final a_2 this$0;

        public b_2(a_2 controller) {
            this.this$0 = controller;
        }
    }
}
