/*
 * Builds the basic developer screen from two ThinkLists. The first holds remote-config and server
 * rows, and the second holds debug-log, fake-region, main-page, free-trial and customer-back test
 * rows. Each toggle takes its starting state from the "app_remote_config" or "main"
 * SharedPreferences. BasicToggleListener writes the new value back and, for most toggles, ends the
 * process so the setting takes effect on the next start. BasicItemClickListener handles taps on
 * plain rows by refreshing remote config, copying the push token, or opening the customer-back and
 * push pages. A refresh reruns setupItems after two seconds so the version id row shows the
 * current value.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import app.helper.DataHelper;
import app.model.StatusInfo;
import app.customerback.CustomerBackConfigLoader;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.ads3.ClickHandler;
import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;
import app.utils.AppUtils;
import app.util2.FileProviderUtils;
import app.widget.TextInput;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;
import com.welvelix.photoeditor.more.customerback.ui.activity.CustomerBackCommonActivity;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushResourceActivity;

import java.util.ArrayList;
import java.util.List;

public class DeveloperBasicActivity extends AppCompatActivity {

    public static final Logger2 logger = Logger2.forClass(DeveloperBasicActivity.class);

    public final BasicItemClickListener itemClickListener = new BasicItemClickListener();
    public final BasicToggleListener toggleListener = new BasicToggleListener();
    /**
     * Points at the install-id row of the most recent setupItems call; each rebuild replaces it.
     */
    @Nullable
    public DeveloperThinkItem firebaseInstallIdItem;
    /**
     * Copied to the clipboard when row 3 is tapped. While it is null or empty, that tap only shows
     * a "not found" toast.
     */
    @Nullable
    public String pushInstanceToken;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_basic);

        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageView mBackIv = findViewById(R.id.iv_settings_back);
        mBackIv.setOnClickListener(new ClickHandler(this, 13));

        // Row building lives in setupItems so that the remote-config refresh can rebuild both
        // lists later.
        setupItems();
    }

    /**
     * Rebuilds both lists from scratch, with new items and new adapters set on the two ThinkLists;
     * this is how a second call shows a refreshed version id. Each call also starts a new
     * push-token request.
     */
    public final void setupItems() {
        List<ThinkItem> fullyFeaturedList = new ArrayList<>();
        ThinkList fullyFeaturedThinkList = findViewById(R.id.tlv_basic);
        ThinkItemAdapter fullyFeaturedThinkItemAdapter = new ThinkItemAdapter(fullyFeaturedList);

        String title = getResources().getString(R.string.developer_remote_config_test);
        //use remote config switches.
        SharedPreferences remoteConfigPreferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // Reads "test_enabled" from the "app_remote_config" file, not from "main". A missing file
        // or key shows the toggle off.
        boolean testEnabled = remoteConfigPreferences == null ? false : remoteConfigPreferences.getBoolean("test_enabled", false);
        // This toggle has id 2 and controls the remote-config "test_enabled" flag. Changing it
        // ends the process.
        final ThinkToggleItem amazonAdsToggleItem =
                new ThinkToggleItem(title, this, testEnabled, 2);
        amazonAdsToggleItem.setToggleButtonClickListener(toggleListener);
        fullyFeaturedList.add(amazonAdsToggleItem);

        title = getResources().getString(R.string.developer_remote_config_vsersion_id);
        // Id 1 sends taps to the remote-config refresh in BasicItemClickListener. The value shown
        // is the version id as text.
        DeveloperThinkItem versionIdItem = new DeveloperThinkItem(this, 1, title);
        versionIdItem.setValue(String.valueOf(RemoteConfigInstance.getInstance().getVersionId()));
        versionIdItem.setThinkItemClickListener(itemClickListener);

        fullyFeaturedList.add(versionIdItem);

        title = getResources().getString(R.string.developer_firs_base_install_id);
        // Id 3 makes a tap copy pushInstanceToken. The row is kept in the field as well as in the
        // list.
        DeveloperThinkItem firebaseInstallIdItem = new DeveloperThinkItem(this, 3, title);
        firebaseInstallIdItem.setThinkItemClickListener(itemClickListener);

        this.firebaseInstallIdItem = firebaseInstallIdItem;
        fullyFeaturedList.add(firebaseInstallIdItem);

        title = getResources().getString(R.string.developer_use_staging_server);
        SharedPreferences stagingPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean useStagingServer = stagingPreferences == null ? false : stagingPreferences.getBoolean("use_staging_server", false);
        // Id 4 is the staging-server toggle. Changing it saves the flag, clears the main prefs
        // through DataHelper and ends the process.
        final ThinkToggleItem stagingServerToggleItem =
                new ThinkToggleItem(title, this, useStagingServer, 4);
        stagingServerToggleItem.setToggleButtonClickListener(toggleListener);
        fullyFeaturedList.add(stagingServerToggleItem);

        fullyFeaturedThinkList.setAdapter(fullyFeaturedThinkItemAdapter);

        List<ThinkItem> otherList = new ArrayList<>();
        ThinkList otherThinkList = findViewById(R.id.tlv_basic_other);
        ThinkItemAdapter otherThinkItemAdapter = new ThinkItemAdapter(otherList);

        SharedPreferences debugPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Id 101 is the debug-log toggle. Unlike the others it takes effect at once, through
        // Logger2's level, with no restart.
        boolean debugEnabled = debugPreferences == null ? false : debugPreferences.getBoolean("debug_enabled", false);
        final ThinkToggleItem debugToggleItem =
                new ThinkToggleItem("Enable Debug Log", this, debugEnabled, 101);
        debugToggleItem.setToggleButtonClickListener(toggleListener);
        otherList.add(debugToggleItem);

        SharedPreferences fakeRegionPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Shown as on only when a non-empty "fake_region" string is stored. Null preferences, a
        // missing key and an empty string all show it off.
        final ThinkToggleItem fakeRegionToggleItem = new ThinkToggleItem("Use Fake Region",
                this,
                !TextUtils.isEmpty(fakeRegionPreferences != null ? fakeRegionPreferences.getString("fake_region", null) : null),
                102);
        // The text under the toggle is the region that AppUtils reports for this context, so the
        // effect of a fake region can be checked here.
        fakeRegionToggleItem.setComment(AppUtils.getRegion(this));
        fakeRegionToggleItem.setToggleButtonClickListener(toggleListener);
        otherList.add(fakeRegionToggleItem);

        SharedPreferences newMainPagePreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        final ThinkToggleItem newMainPageToggleItem = new ThinkToggleItem("Use New Main Page",
                this,
                newMainPagePreferences == null ? false : newMainPagePreferences.getBoolean("new_main_page_enabled", false),
                103);
        newMainPageToggleItem.setToggleButtonClickListener(toggleListener);
        otherList.add(newMainPageToggleItem);

        SharedPreferences freeTrialPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        final ThinkToggleItem freeTrialToggleItem = new ThinkToggleItem("Free Trial",
                this,
                freeTrialPreferences != null ? freeTrialPreferences.getBoolean("free_trial_enabled", false) : false,
                104);
        freeTrialToggleItem.setToggleButtonClickListener(toggleListener);
        otherList.add(freeTrialToggleItem);

        // Ids 105 and 106 open the customer-back and push-resource pages. The variable is reused
        // for the second row, and both rows stay in the list.
        DeveloperThinkItem userBackItem = new DeveloperThinkItem(this, 105, "Show User Back Page");
        userBackItem.setThinkItemClickListener(itemClickListener);
        otherList.add(userBackItem);

        userBackItem = new DeveloperThinkItem(this, 106, "Show Push Back Page");
        userBackItem.setThinkItemClickListener(itemClickListener);
        otherList.add(userBackItem);

        otherThinkList.setAdapter(otherThinkItemAdapter);

        // Requests the push token; the result is handled by the completion listener
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new androidx.core.view.inputmethod.SharedCallback(this, 29));
    }

    /**
     * Serves every toggle on this screen. onToggleButtonClicked can hold a switch before it flips,
     * and onToggleButtonSwitched saves the new value, both keyed by the id each item was built
     * with.
     */
    private class BasicToggleListener implements ThinkToggleItem.ToggleButtonClickListener {

        @Override
        public boolean onToggleButtonClicked(int viewId, boolean isEnabled) {
            // For the fake-region toggle called with isEnabled false, it opens the country-code
            // dialog and returns false. Every other call returns true.
            if (viewId == 102) {
                if (!isEnabled) {
                    FakeRegionDialogFragment dialogFragment = new FakeRegionDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "AddToFavoriteDialogFragment");
                    return false;
                }
            }

            return true;
        }

        @Override
        public void onToggleButtonSwitched(int viewId, boolean isEnabled) {
            SharedPreferences.Editor editor;
            Context context = DeveloperBasicActivity.this;
            SharedPreferences sharedPreferences;

            switch (viewId) {
                // Saves the flag with apply(), then commits a fresh editor on the same file before
                // killing the process. commit() is synchronous and returns only after its own
                // write, unlike apply().
                case 2:
                    sharedPreferences = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("test_enabled", isEnabled);
                        editor.apply();
                    }

                    SharedPreferences sharedPreferences1;
                    sharedPreferences1 = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    if (sharedPreferences1 == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences1.edit();
                    }

                    if (editor != null) {
                        editor.commit();
                    }

                    // Killing the current process drops all in-memory state, so the new setting is
                    // read from preferences when the app next starts.
                    Process.killProcess(Process.myPid());
                    return;
                // Saves the debug flag and sets Logger2's level at once: 1 when on, 6 when off.
                // The process keeps running.
                case 101:
                    sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("debug_enabled", isEnabled);
                        editor.apply();
                    }

                    if (isEnabled) {
                        Logger2.setLevel(1);
                    } else {
                        Logger2.setLevel(6);
                    }

                    return;
                // Only switching off is handled here. putString with null removes the
                // "fake_region" key, the main prefs are cleared and the process ends. A call with
                // isEnabled true returns with no change.
                case 102:
                    if (!isEnabled) {
                        sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sharedPreferences == null) {
                            editor = null;
                        } else {
                            editor = sharedPreferences.edit();
                        }

                        if (editor != null) {
                            editor.putString("fake_region", null);
                            editor.apply();
                        }

                        DataHelper.clearMainPrefs(context);
                        Process.killProcess(Process.myPid());
                    }

                    return;
                // This case and the two after it follow the same steps: save the boolean with
                // apply(), call DataHelper.clearMainPrefs, then end the process.
                case 103:
                    sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("new_main_page_enabled", isEnabled);
                        editor.apply();
                    }

                    DataHelper.clearMainPrefs(context);
                    Process.killProcess(Process.myPid());
                    return;
                case 104:
                    sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("free_trial_enabled", isEnabled);
                        editor.apply();
                    }

                    DataHelper.clearMainPrefs(context);
                    Process.killProcess(Process.myPid());
                    return;
                case 4:
                    sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("use_staging_server", isEnabled);
                        editor.apply();
                    }

                    DataHelper.clearMainPrefs(context);
                    Process.killProcess(Process.myPid());
                default:
            }
        }
    }

    /**
     * Compares childPosition with the ids the rows were given in setupItems (1, 3, 105, 106);
     * groupPosition is not used. Ids without a case do nothing.
     */
    private class BasicItemClickListener implements ThinkItem.ThinkItemClickListener {

        @Override
        public void onThinkItemClick(int groupPosition, int childPosition) {
            Context context = DeveloperBasicActivity.this;

            switch (childPosition) {
                case 1:
                    // The refresh runs asynchronously. setupItems is therefore rerun 2000 ms later
                    // to rebuild the lists and pick up the version id that is current by then.
                    RemoteConfigInstance.getInstance().refreshFromServer();
                    Toast.makeText(context, "Refreshing App Remote Config...", Toast.LENGTH_SHORT).show();
                    // A Handler built with no arguments binds to the calling thread's looper. Here
                    // that is the UI thread the click arrives on, so setupItems runs on the UI
                    // thread.
                    Handler handler = new Handler();
                    handler.postDelayed(DeveloperBasicActivity.this::setupItems, 2000);
                    break;
                case 3:
                    if (TextUtils.isEmpty(pushInstanceToken)) {
                        Toast.makeText(context, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                        // The clip has no label. The same token is also written to the error log
                        // for reading over adb.
                        ClipData clip = ClipData.newPlainText(null, pushInstanceToken);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                        Log.e("", "firebase instance id: ====>" + pushInstanceToken);
                    }

                    break;
                case 105:
                    // selectResource picks the customer-back resource to show. When enabled is
                    // true, its text is passed as the "selected_id" extra; otherwise a long toast
                    // is shown and nothing opens.
                    StatusInfo userBackStatusInfo = CustomerBackConfigLoader.selectResource(context);
                    if (userBackStatusInfo.enabled) {
                        Intent userBackIntent = new Intent(context, CustomerBackCommonActivity.class);
                        userBackIntent.putExtra("selected_id", userBackStatusInfo.text);
                        context.startActivity(userBackIntent);
                    } else {
                        Toast.makeText(context, "已经全部显示一遍了！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 106:
                    // Builds a fixed sample bean and sends it as the "customer_back_bean" extra,
                    // so the push page can be opened without a real push. putExtra with this bean
                    // needs PushResourceBean to be Parcelable or Serializable.
                    PushResourceBean pushResourceBean = new PushResourceBean(
                            "action_jump_customer_back_sticker",
                            "",
                            "https://cdn.example/revisit/R0005.png",
                            "Sticker",
                            "New stickers are available!",
                            "https://cdn.example/revisit/RI0005.png");
                    Intent pushResourceIntent = new Intent(context, PushResourceActivity.class);
                    pushResourceIntent.putExtra("customer_back_bean", pushResourceBean);
                    context.startActivity(pushResourceIntent);
                    break;
                default:
            }
        }
    }

    /**
     * Dialog that asks for a country code when the fake-region toggle is turned on. A single-line
     * TextInput is placed inside the alert as its custom view.
     */
    public static class FakeRegionDialogFragment extends ThinkDialogFragment<DeveloperBasicActivity> {

        public static final int DEFAULT_VALUE = 0;

        /**
         * Set in onCreateDialog. It stays null if there was no context at that point.
         */
        public TextInput countryCodeInput;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // With no context no input can be built, so the dialog comes straight from
            // createAlertBuilder and has no input field.
            if (getContext() == null) {
                return createAlertBuilder();
            }

            countryCodeInput = new TextInput(getContext());
            countryCodeInput.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            countryCodeInput.setFloatingLabel(2);
            countryCodeInput.setHint("Country Code");
            countryCodeInput.setFloatingLabelText(null);
            countryCodeInput.setSingleLine(true);

            // Margins for the country code input
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The horizontal and vertical dialog padding dimensions are used as margins so the
            // input lines up with the dialog's content.
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            countryCodeInput.setLayoutParams(layoutParams);

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Fake Region";
            builder.customView = countryCodeInput;
            builder.setPositiveButton(R.string.ok, new FakeRegionConfirmListener());
            return builder.create();
        }

        @Override
        public final void onResume() {
            // The dialog is already shown by onResume, so getButton(-1), the positive button
            // (DialogInterface.BUTTON_POSITIVE), exists here and can be given its real handler.
            // Setting the button's own OnClickListener bypasses the listener passed to
            // setPositiveButton.
            super.onResume();
            ((AlertDialog) getDialog()).getButton(-1).setOnClickListener(new app.click.ClickHandler(this, 18));
        }

        private static class FakeRegionConfirmListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button click is replaced in onResume()
            }
        }
    }
}
