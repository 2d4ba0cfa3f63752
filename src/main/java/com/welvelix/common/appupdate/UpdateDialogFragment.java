/*
 * Shows the app-update prompt for a VersionInfo passed in the fragment arguments, and acts on the
 * user's choice through the UpdateController singleton. onCreateView fills in the title, the
 * change-log list and an optional banner image, and decides which dismiss buttons appear based on
 * the version's skip rules. The update button either opens a URL or store page, or hands the
 * activity to the InAppUpdateController for a Play in-app update. The skip button records the
 * skipped version code in shared preferences. isWideScreen decides whether the banner shows, and
 * it is checked again on each configuration change.
 */
package com.welvelix.common.appupdate;

import app.core.Logger2;
import app.core.SharedPrefs;
import app.helper.DataHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.MarketHost;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import image.ImageLoader;

public class UpdateDialogFragment extends ThinkDialogFragment {

    /**
     * Returns true when the relevant screen size is at least 500dp, and false when there is no
     * activity. For example, portrait with screenHeightDp 780 gives 780, so true; landscape at 780
     * by 360 gives min 360, so false; a null configuration counts as 0, so false.
     */
    public final boolean isWideScreen() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }

        // Landscape uses the smaller side, otherwise the screen height
        Configuration configuration = context.getResources().getConfiguration();
        float smallWidth;
        if (configuration == null) {
            smallWidth = 0.0F;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            smallWidth = Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
        } else {
            smallWidth = configuration.screenHeightDp;
        }
        return smallWidth >= 500.0F;
    }

    /**
     * Re-checks isWideScreen after a rotation or resize so the indicator image shows or hides
     * without rebuilding the dialog. getView is null before onCreateView and after the view is
     * destroyed, which is why it returns early.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        ImageView ivIndicateImage = rootView.findViewById(R.id.iv_indicate_image);
        if (isWideScreen()) {
            ivIndicateImage.setVisibility(View.VISIBLE);
        } else {
            ivIndicateImage.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the arguments, the host activity or the parcelled versionInfo is missing, it returns
        // an empty placeholder View instead of the dialog layout, so nothing below reads a null
        // VersionInfo.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return new View(getContext());
        }
        
        if (getActivity() == null) {
            return new View(getContext());
        }

        final UpdateController.VersionInfo versionInfo = arguments.getParcelable("versionInfo");
        if (versionInfo == null) {
            return new View(getContext());
        }

        View view = View.inflate(getActivity(), R.layout.dialog_update, null);

        ImageView ivIndicateImage = view.findViewById(R.id.iv_indicate_image);
        // The banner is set up only when an image URL exists and the screen is wide; otherwise the
        // image view keeps what the layout defines.
        if (!TextUtils.isEmpty(versionInfo.imageUrl) && isWideScreen()) {
            ivIndicateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivIndicateImage.getLayoutParams();
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            // Adds a 5dp bottom margin, converted to pixels for this activity; requestLayout makes
            // the changed margin take effect.
            marginLayoutParams.setMargins(0, 0, 0, DataHelper.dpToPx(activity, 5.0F));
            ivIndicateImage.requestLayout();

            UpdateController updateController = UpdateController.getInstance();
            String imageUrl = versionInfo.imageUrl;
            // The image is fetched only once UpdateController holds an application context, that
            // is, after it has been initialised.
            if (updateController.appContext != null) {
                ImageLoader.with(ivIndicateImage.getContext()).load(imageUrl).into(ivIndicateImage);
            }
        }

        Button btnPositive = view.findViewById(R.id.btn_positive);
        btnPositive.setText(R.string.update);
        // Acts on the version's updateMode and then dismisses the dialog in every branch. If
        // UpdateController was never initialised, it throws before doing anything else, so the
        // dialog is not dismissed.
        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UpdateController controller = UpdateController.getInstance();
                Fragment fragment = UpdateDialogFragment.this;
                UpdateController.VersionInfo info = versionInfo;
                if (controller.appContext == null) {
                    throw new IllegalStateException("Not inited");
                }
                if (info != null && fragment != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        UpdateController.UpdateMode updateMode = info.updateMode;
                        // In OpenUrl mode, a non-empty openUrl is tried in the app market first.
                        // Only if MarketHost reports failure is it opened with a plain ACTION_VIEW
                        // intent, and a missing handler is logged. An empty openUrl opens the
                        // market page for this app's own package name.
                        if (updateMode == UpdateController.UpdateMode.OpenUrl) {
                            if (!TextUtils.isEmpty(info.openUrl)) {
                                if (!MarketHost.openUrlInMarket(activity, info.openUrl)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.openUrl));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        fragment.getActivity().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        UpdateController.LOG.error("Exception when open url", e);
                                    }
                                }
                            } else {
                                MarketHost.openMarket(activity, activity.getApplicationContext().getPackageName(), null, null,
                                        null);
                            }
                        } else if (updateMode == UpdateController.UpdateMode.InAppUpdate) {
                            // Lazily creates the shared InAppUpdateController with double-checked
                            // locking, so concurrent first clicks still end with a single
                            // instance.
                            if (InAppUpdateController.instance == null) {
                                synchronized (InAppUpdateController.class) {
                                    if (InAppUpdateController.instance == null) {
                                        InAppUpdateController.instance = new InAppUpdateController();
                                    }
                                }
                            }
                            InAppUpdateController inAppUpdateController = InAppUpdateController.instance;
                            boolean immediateUpdate = info.immediateUpdate;
                            InAppUpdateListener updateListener = new InAppUpdateListener(activity);
                            Logger2 inAppLogger = InAppUpdateController.logger;
                            inAppLogger.debug("checkAvailableUpdate");
                            // A finishing activity is only logged. Otherwise the controller stores
                            // a weak reference to the activity, so the pending request does not
                            // keep it alive, stores the listener, and creates its AppUpdateManager
                            // from that activity.
                            if (activity.isFinishing()) {
                                inAppLogger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                            } else {
                                WeakReference reference = inAppUpdateController.activityRef = new WeakReference<>(activity);
                                inAppUpdateController.updateListener = updateListener;
                                Task<AppUpdateInfo> task = (inAppUpdateController.appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create((Context) reference.get()))
                                        .getAppUpdateInfo();
                                AppUpdateInfoListener infoListener = new AppUpdateInfoListener(inAppUpdateController, immediateUpdate);
                                // The update-info result is delivered on the main thread to
                                // AppUpdateInfoListener, which is built with the immediateUpdate
                                // flag from the version info.
                                task.addOnCompleteListener(ContextCompat.getMainExecutor(activity), infoListener);
                            }
                        }
                    }
                }
                UpdateDialogFragment.this.dismiss();
            }
        });

        TextView btnNotNow = view.findViewById(R.id.btn_not_now);
        btnNotNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UpdateDialogFragment.this.dismiss();
            }
        });

        TextView btnSkip = view.findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // If the controller allows skipping this version, its versionCode is stored under
                // SkippedLatestVersionCode and the pending update info is reset. A non-skippable
                // version is only logged. The dialog is dismissed either way.
                UpdateController controller = UpdateController.getInstance();
                Logger2 logger = UpdateController.LOG;
                logger.info("User clicked skip button");
                UpdateDialogFragment fragment = UpdateDialogFragment.this;
                if (fragment != null && fragment.getActivity() != null) {
                    Context applicationContext = fragment.getActivity().getApplicationContext();
                    UpdateController.VersionInfo info = versionInfo;
                    if (controller.isSkippable(info)) {
                        logger.info("Version is skippable, reset update info and delete downloaded file");
                        long versionCode = info.versionCode;
                        SharedPrefs prefs = controller.prefs;
                        prefs.putLong(versionCode, applicationContext, "SkippedLatestVersionCode");
                        UpdateController.resetUpdateInfo(applicationContext, prefs);
                    } else {
                        logger.info("Version is not skippable, do nothing");
                    }
                } else {
                    logger.error("dialogFragment or activity is null", null);
                }
                fragment.dismiss();
            }
        });

        // A forced update needs three things: unskippableMode equal to ForceUpdate (ignoring
        // case), a positive minSkippableVersionCode, and a version the controller will not let be
        // skipped. When all hold, the whole negative-button container is hidden. For example,
        // ForceUpdate with minSkippableVersionCode 0 is not forced, so a non-skippable version
        // only loses the skip button.
        UpdateController updateController = UpdateController.getInstance();
        boolean forceUpdate = "ForceUpdate".equalsIgnoreCase(versionInfo.unskippableMode)
                && versionInfo.minSkippableVersionCode > 0L && !updateController.isSkippable(versionInfo);
        if (forceUpdate) {
            LinearLayout llNegativeButtons = view.findViewById(R.id.ll_negative_buttons);
            llNegativeButtons.setVisibility(View.GONE);
        } else if (!updateController.isSkippable(versionInfo)) {
            btnSkip.setVisibility(View.GONE);
        }

        TextView tvTitle = view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        // When there is no custom title, it is formatted from the update_title_with_version string
        // with versionName.
        if (TextUtils.isEmpty(versionInfo.title)) {
            tvTitle.setText(getString(R.string.update_title_with_version, versionInfo.versionName));
        } else {
            tvTitle.setText(versionInfo.title);
        }

        ListView lvUpdate = view.findViewById(R.id.lv_update);
        // A null or empty descriptions array hides the list. Otherwise each entry becomes a
        // one-key map under ItemMessage, which SimpleAdapter binds to the item text view through
        // UpdateListViewBinder.
        if (versionInfo.descriptions == null || versionInfo.descriptions.length <= 0) {
            lvUpdate.setVisibility(View.GONE);
        } else {
            String[] from = {"ItemMessage"};
            int[] to = {R.id.tv_list_item_update_content};
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            for (String changeLogItem : versionInfo.descriptions) {
                HashMap<String, String> item = new HashMap<>();
                item.put("ItemMessage", changeLogItem);
                data.add(item);
            }
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.dialog_update_item, from, to);
            adapter.setViewBinder(new UpdateListViewBinder());
            lvUpdate.setAdapter(adapter);
        }

        return view;
    }
}
