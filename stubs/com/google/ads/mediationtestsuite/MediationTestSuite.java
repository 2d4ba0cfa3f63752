// Stand-in for Google's mediation test suite: a developer screen that is not present here, so launch does nothing.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public final class MediationTestSuite {
    private MediationTestSuite() {
    }

    public static void launch(Context context) {
    }
}
