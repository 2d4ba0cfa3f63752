/*
 * Click handler for a tip indicator. A tap first tears down the indicator's shared view, receivers
 * and timer through TipIndicator.dismiss, then opens the guide dialog for the configured guide
 * type. The context, callback and config are fixed at construction.
 */
package permission.guide;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class GuideClickListener implements View.OnClickListener {
    public final Context context;
    public final TipIndicator.GuideCallback callback;
    public final TipIndicator.GuideConfig config;

    public GuideClickListener(Context context, TipIndicator.GuideCallback callback, TipIndicator.GuideConfig guide) {
        this.context = context;
        this.callback = callback;
        this.config = guide;
    }

    @Override
    public void onClick(View v) {
        Context context = this.context;
        // Dismissal runs before the dialog starts, so the overlay view is removed before the guide
        // screen appears.
        TipIndicator.dismiss(context);
        String extraMsg = null;
        if (!TextUtils.isEmpty(extraMsg)) {
            Intent chooseAppIntent = new Intent(context, CommonGuideDialogActivity.class);
            chooseAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chooseAppIntent.putExtra("Message", extraMsg);
            chooseAppIntent.putExtra("ShowTipIndicator", true);
            context.startActivity(chooseAppIntent);
        } else {
            // The guide type comes from the GuideConfig passed in, so one listener class serves
            // any guide screen.
            CommonGuideDialogActivity.start(config.guideType, context);
        }
    }
}
