// Stand-in for Twitter Kit's ObservableScrollView: the scroll callback interface a merged dispatcher implements.
package com.twitter.sdk.android.tweetcomposer.internal.util;

public class ObservableScrollView {
    public interface a_2 {
    }
}
