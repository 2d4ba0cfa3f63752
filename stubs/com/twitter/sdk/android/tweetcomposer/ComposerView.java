// Stand-in for Twitter Kit's ComposerView internals used by a merged dispatcher case; only the SDK reaches it.
package com.twitter.sdk.android.tweetcomposer;

public class ComposerView {
}
