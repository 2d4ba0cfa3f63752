// Stand-in for Twitter Kit's composer callbacks, used by a merged dispatcher case; only the SDK reaches it.
package com.twitter.sdk.android.tweetcomposer;

public class a_2 {
    public interface b_2 {
    }
}
