/*
 * An app-open-ad screen that reports the placement "O_AppBackToFront" and paints a white status
 * bar with dark icons. It allows the ad only after at least one launch has been counted in the
 * "main" preferences, and only while the pro trial check is not active.
 */
package com.welvelix.photoeditor.ads;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.ads3.AppOpenBaseActivity;

import app.purchase.TrialChecker;

public class InsideLandingActivity extends AppOpenBaseActivity {
    @Override
    public final String getAdPlacement() {
        return "O_AppBackToFront";
    }

    @Override
    public final boolean canShowAppOpenAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // Missing preferences count as zero launches, so the first launch never shows an app-open
        // ad.
        int mlaunch_times = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
        return mlaunch_times > 0 && !(TrialChecker.getInstance(this).isProActive());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_landing);
        // The translucent flag is cleared and system-bar drawing is enabled because
        // setStatusBarColor has no effect without both.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);
        // The light status bar flag turns the status icons dark so they stay visible on white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }
}
