// Stand-in for Twitter Kit's ObservableScrollView: a scroll view that reports its scroll position to a listener.
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    /**
     * Nothing here sets it, so it stays null and no scroll is reported; Twitter Kit's view takes a
     * listener.
     */
    private a_2 listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.a(t);
        }
    }

    public interface a_2 {
        default void a(int scrollY) {
        }
    }
}
