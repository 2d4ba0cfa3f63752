/*
 * Shows a guide screen with an HTML-formatted message, a tap word, an optional app icon and a
 * Lottie animation, and closes when its got-it button is pressed. launch passes these inputs as
 * intent extras, which onCreate reads back. The animation starts in onCreate and is cancelled in
 * onDestroy.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;

import app.utils.AppAppearance;

import permission.guide.PermissionManager;

import base.BasePermissionActivity;

public class CommonAnimGuideEnableDialogActivity extends BasePermissionActivity {

    public LottieAnimationView animationView;

    /**
     * Starts the activity with FLAG_ACTIVITY_NEW_TASK, which Android requires when the caller's
     * context is not an activity. The extra keys used here must match those read in onCreate.
     */
    public static void launch(Context pContext, boolean showAppIcon, String message, String tapOneWord) {
        Intent intent = new Intent(pContext, CommonAnimGuideEnableDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ShouldShowAppIcon", showAppIcon);
        intent.putExtra("Message", (CharSequence) message);
        intent.putExtra("TapOneWord", tapOneWord);

        pContext.startActivity(intent);
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0, 0 suppresses the window transition animation on close; onCreate does the same
        // on open, before super.onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_anim_guide_enable);
        animationView = findViewById(R.id.lottie_animation);
        boolean shouldShowAppIcon = getIntent().getBooleanExtra("ShouldShowAppIcon", false);
        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");

        findViewById(R.id.btn_got_it).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CommonAnimGuideEnableDialogActivity.this.finish();
            }
        });
        ImageView ivIcon = findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTapTwo = findViewById(R.id.tv_tap_two);

        // The icon drawable is resolved through the context held in PermissionManager's config,
        // which is cast to AppAppearanceData.
        if (!shouldShowAppIcon) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            AppAppearance.AppAppearanceData appAppearanceData = (AppAppearance.AppAppearanceData) PermissionManager.getInstance().getConfig();
            ivIcon.setImageDrawable(ContextCompat.getDrawable(appAppearanceData.context, R.drawable.ic_launcher_big));
        }
        // The message is parsed as HTML, so tags in it render as formatting rather than as text.
        tvDesc.setText(Html.fromHtml(message));
        tvTapTwo.setText(tapOneWord);

        animationView.playAnimation();
    }

    @Override
    public final void onDestroy() {
        // Stops the animation started in onCreate so it does not keep running after the activity
        // is destroyed; the null check covers a field that was never assigned.
        LottieAnimationView animationView = this.animationView;
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }
}
