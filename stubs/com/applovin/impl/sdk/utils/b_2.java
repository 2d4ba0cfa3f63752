// Stand-in for AppLovin's activity-lifecycle callback interface that merged dispatchers implement.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public class b_2 {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
