// Stand-in for Twitter Kit's ComposerView as a merged dispatcher case reads it: a view holding its callbacks.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public Object l;

    public ComposerView(Context context) {
        super(context);
    }
}
