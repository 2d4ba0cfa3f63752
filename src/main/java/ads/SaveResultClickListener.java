/*
 * Handles two buttons of the save result fragment, chosen by the mode given at construction. Mode
 * 0 opens ProRalviLinActivity with source save_page. Any other mode checks TrialChecker: without
 * an active pro status it opens the same activity with save_page_remove_ads; with one it tries to
 * launch a fixed video app package and otherwise opens that package's market page, sending an
 * analytics event for each path.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.core.Logger2;
import app.purchase.TrialChecker;
import app.util2.FileProviderUtils;
import com.welvelix.common.ui.MarketHost;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

public final class SaveResultClickListener implements View.OnClickListener {
    /**
     * 0 opens the pro page; any other value runs the pro-checked cross-promotion branch.
     */
    public final int mode;
    public final SaveResultFragment fragment;

    public SaveResultClickListener(SaveResultFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                final SaveResultFragment fragment = this.fragment;
                final Logger2 LOG = SaveResultFragment.LOG;
                final FragmentActivity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click then does nothing.
                if (activity != null) {
                    ProRalviLinActivity.start(activity, "save_page");
                }
                return;
            default:
                final SaveResultFragment saveResultFragment = this.fragment;
                final Logger2 saveResultFragmentLOG = SaveResultFragment.LOG;
                final boolean premiumActive = TrialChecker.getInstance(saveResultFragment.getActivity()).isProActive();
                if (premiumActive) {
                    Analytics.getInstance().sendEvent("tap_entry_mixvideo", null);
                    final Context context = saveResultFragment.getContext();
                    // Without a context neither the launch nor the market fallback is tried,
                    // though the tap event has already been sent.
                    if (context != null) {
                        final String packageName = "magicvideo.videoeditor.videomaker.videocollage";
                        // Launch the video app if it is installed, otherwise open its market page
                        boolean opened = false;
                        // An installed package can still give a null launch intent when it has no
                        // launcher activity; that case is logged and falls through to the market
                        // page.
                        if (FileProviderUtils.isAppInstalled(context, packageName)) {
                            final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntent == null) {
                                saveResultFragmentLOG.error("startOtherAppDirectly ==> not installed this app: " + packageName, null);
                            } else {
                                // NEW_TASK lets startActivity work from a non-Activity context,
                                // and setPackage keeps the intent pinned to that package.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setPackage(packageName);
                                // resolveActivity confirms that some activity handles the intent,
                                // because startActivity would otherwise throw
                                // ActivityNotFoundException.
                                if (launchIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(launchIntent);
                                    Analytics.getInstance().sendEvent("go_open_mixvideo", null);
                                    opened = true;
                                }
                            }
                        }
                        if (!opened) {
                            Analytics.getInstance().sendEvent("go_install_gp", null);
                            MarketHost.openMarket(context, packageName, "PhotoCollage", "photo_save_result", "CrossPromotion");
                        }
                    }
                }else {
                    ProRalviLinActivity.start(saveResultFragment.getActivity(), "save_page_remove_ads");
                }
        }
    }
}
