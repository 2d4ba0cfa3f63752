// Stand-in for Twitter Kit's VideoControlView internals used by merged dispatcher cases; only the SDK reaches them.
package com.twitter.sdk.android.tweetui.internal;

public class VideoControlView {
}
