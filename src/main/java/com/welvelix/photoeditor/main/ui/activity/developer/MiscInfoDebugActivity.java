/*
 * A developer screen that lists build, install, device and preference values and lets a tester
 * edit several of them in place. refreshInfoList builds the rows, and each clickable row carries a
 * numeric id that itemClickListener or toggleClickListener uses to pick an action. Most actions
 * write to the "main" SharedPreferences file, either directly or through a dialog fragment, and
 * then call refreshInfoList so the rows show the new values. The dialog fragments reach back into
 * this activity by casting getActivity(), so they must be hosted here. The advertising id is
 * fetched on a background thread and posted back to its row on the main thread.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.clicks.DeveloperThinkItem;
import app.clicks.InfoThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.core.AnalysisIdProvider;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.helper.DataHelper;
import developer.MiscImageQualityClickListener;
import app.titlebar.DialogActionListener;
import app.widget.TextInput;
import permission.BaseActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.photoeditor.common.ChannelController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Lifecycle is short: onCreate inflates the layout and calls refreshInfoList once, and every later
 * rebuild comes from a click or a dialog result. The nested dialog fragments are static so they
 * can be recreated by the fragment manager, and they keep no reference to this activity beyond
 * what getActivity() returns at click time.
 */
public class MiscInfoDebugActivity extends BaseActivity {

    public static final Logger2 LOGGER = new Logger2(Logger2.decode(""));
    /**
     * Reassigned on every refreshInfoList call; the background lookup captures whichever instance
     * is current when it reads the field, and writes its result only into that row.
     */
    public DeveloperThinkItem googleAdvertisingIdItem;

    /**
     * Offers two actions on the stored launch counter, keyed "launch_times" in the "main"
     * preferences file. Position 0 writes zero and position 1 writes the current count plus one.
     * Both then ask the host activity to rebuild its rows so the new count shows.
     */
    public static class LaunchCountDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final List<ThinkDialogFragment.ListItem> thinkListItems = new ArrayList<>();
            thinkListItems.add(new ThinkDialogFragment.ListItem("Reset to 0"));
            thinkListItems.add(new ThinkDialogFragment.ListItem("Increase"));
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Launch Count";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped list position, so it follows the order in which the two
                    // ListItems were added above: 0 is "Reset to 0" and 1 is "Increase".
                    if (which == 0) {
                        // Reset Launch Count
                        SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            editor.putInt("launch_times", 0);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    } else if (which == 1) {
                        Context context = getActivity();
                        // The current count comes from DataHelper and is written back under
                        // "launch_times" after the increment, so a stored 4 becomes 5. No upper
                        // bound is checked.
                        int launchCount = DataHelper.getLaunchTimes(getActivity());
                        ++launchCount;

                        // Update Launch Count
                        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            editor.putInt("launch_times", launchCount);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    }
                }
            };
            builder.listItems = thinkListItems;
            builder.onItemClickListener = listener;
            return builder.create();
        }
    }

    /**
     * Edits the stored "fresh_install_version_code" through a numeric text field. The current
     * value arrives in the "version_code" argument, and the confirm button is rewired so that bad
     * input leaves the dialog open.
     */
    public static class UpdateVersionCodeDialogFragment extends ThinkDialogFragment<MiscInfoDebugActivity> {

        /**
         * Created in onCreateDialog and registered as the dialog's show listener; it keeps the
         * dialog, the input and the owning fragment so the confirm handler can reach all three.
         */
        private class VersionCodeShowListener implements DialogInterface.OnShowListener {

            private final AlertDialog dialog;
            private final TextInput input;
            private final UpdateVersionCodeDialogFragment dialogFragment;

            private VersionCodeShowListener(UpdateVersionCodeDialogFragment dialogFragment, AlertDialog dialog, TextInput input) {
                this.dialogFragment = dialogFragment;
                this.dialog = dialog;
                this.input = input;
            }

            /**
             * Replaces the positive button's default behaviour. The dialog closes only after a
             * value parses and is stored; an empty or unparseable value shakes the input and keeps
             * the dialog on screen.
             */
            private class VersionCodeConfirmClickListener implements View.OnClickListener {

                private final VersionCodeShowListener showListener;

                private VersionCodeConfirmClickListener(VersionCodeShowListener showListener) {
                    this.showListener = showListener;
                }

                @Override
                public void onClick(View v) {
                    String versionCode = showListener.input.getText().toString();
                    // An empty field is rejected before parsing, so nothing is written and the
                    // input shakes.
                    if (TextUtils.isEmpty(versionCode)) {
                        showListener.input.startAnimation(AnimationUtils.loadAnimation(dialogFragment.getActivity(), R.anim.shake));
                        return;
                    }
                    LOGGER.debug("version code: " + versionCode);
                    try {
                        // Integer.parseInt rejects values outside int range, so typing 99999999999
                        // lands in the catch below and only shakes the input; "120" parses to 120
                        // and is stored.
                        int code = Integer.parseInt(versionCode);
                        // Update Fresh Install Version Code
                        SharedPreferences preferences = dialogFragment.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            editor.putInt("fresh_install_version_code", code);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) dialogFragment.getActivity()).refreshInfoList();
                        // Dismiss is reached only after a successful parse and write, so any
                        // failure leaves the typed text in place for correction.
                        showListener.dialog.dismiss();
                    } catch (NumberFormatException e) {
                        showListener.input.startAnimation(AnimationUtils.loadAnimation(dialogFragment.getActivity(), R.anim.shake));
                    }
                }

            }

            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns null until the dialog has been shown, which is why the
                // listener is attached here rather than in onCreateDialog. Setting the button's
                // own click listener overrides the default handler that would close the dialog on
                // every tap.
                Button buttonConfirm = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonConfirm.setOnClickListener(new VersionCodeConfirmClickListener(this));
            }

        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The caller stores the preference int as a long under "version_code"; it is shown as
            // text and parsed back to int on confirm.
            long versionCode = getArguments().getLong("version_code");

            TextInput input = new TextInput(getActivity());
            input.setMetTextColor(ContextCompat.getColor(getActivity(), R.color.th_dialog_content_text));
            input.setFloatingLabel(2);
            input.setHint("Version Code");
            input.setText(String.valueOf(versionCode));
            input.setFloatingLabelText(null);
            input.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            input.setLayoutParams(layoutParams);
            // Requests a numeric keyboard; the confirm handler still validates the text, because
            // parsing can fail for out-of-range digits.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Update Version Code";
            builder.customView = input;
            // A null listener still creates the positive button; its real click handling is
            // attached in VersionCodeShowListener.onShow.
            builder.setPositiveButton(R.string.ok, null);

            AlertDialog dialog = builder.create();
            // The show listener needs the created dialog instance, so it is attached after
            // create() and before the dialog is returned for showing.
            dialog.setOnShowListener(new VersionCodeShowListener(this, dialog, input));
            return dialog;
        }
    }

    /**
     * Overwrites "install_time" in the "main" preferences with either a fixed timestamp constant
     * or the current time. Position 0 and position 1 follow the order of the ListItems added
     * below.
     */
    public static class InstallTimeDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final List<ThinkDialogFragment.ListItem> thinkListItems = new ArrayList<>();
            thinkListItems.add(new ThinkDialogFragment.ListItem("Reset to Show Ads"));
            thinkListItems.add(new ThinkDialogFragment.ListItem("Set to Current"));
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Change Install Time";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // Reset to Show Ads
                        SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            // Writes the fixed millisecond constant in place of the real install
                            // time.
                            editor.putLong("install_time", 946684800000L);
                            editor.apply();
                        }
                    } else if (which == 1) {
                        // Set to Current
                        Context context = getActivity();
                        // Milliseconds since the epoch, the same unit as the constant used by the
                        // other option.
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                        if (editor != null) {
                            editor.putLong("install_time", currentTimeMillis);
                            editor.apply();
                        }
                    }
                }
            };
            builder.listItems = thinkListItems;
            builder.onItemClickListener = listener;
            return builder.create();
        }
    }

    /**
     * Lets the tester choose an image quality between 50 and 100 with a NumberPicker. The starting
     * value comes from the "currentNumber" argument, and saving is handled by
     * MiscImageQualityClickListener, which receives this fragment and the picker.
     */
    public static class UserImageQualityDialogFragment extends ThinkDialogFragment {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without an activity or arguments the picker cannot be built or seeded, so a plain
            // dialog from createAlertBuilder is returned instead.
            if (getActivity() == null || getArguments() == null) {
                return createAlertBuilder();
            }

            FrameLayout container = new FrameLayout(getActivity());
            final NumberPicker numberPicker = new NumberPicker(getActivity());
            // With wrapping off, scrolling stops at 50 and 100 instead of cycling from one end to
            // the other.
            numberPicker.setMaxValue(100);
            numberPicker.setMinValue(50);
            numberPicker.setWrapSelectorWheel(false);
            // A stored value outside 50..100 is clamped by the picker, so a stored 30 would open
            // at 50.
            numberPicker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER_HORIZONTAL;
            numberPicker.setLayoutParams(flp);
            container.addView(numberPicker);
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Setting Image Quality";
            builder.customView = container;
            builder.setNegativeButton(R.string.cancel, null);
            // The negative button has a null listener and only closes the dialog; any value change
            // happens in the save listener.
            builder.setPositiveButton(R.string.save, new MiscImageQualityClickListener(this, numberPicker));
            return builder.create();
        }
    }

    /**
     * Same layout as the image quality dialog, but for the edit image quality in the range 2..5.
     * The save button passes this fragment and the picker to DialogActionListener together with
     * the number 2.
     */
    public static class UserEditImageQualityDialogFragment extends ThinkDialogFragment {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getActivity() == null || getArguments() == null) {
                return createAlertBuilder();
            }
            FrameLayout container = new FrameLayout(getActivity());
            final NumberPicker numberPicker = new NumberPicker(getActivity());
            numberPicker.setMaxValue(5);
            numberPicker.setMinValue(2);
            numberPicker.setWrapSelectorWheel(false);
            // Seeded from the caller's stored "user_edit_image_quality", which falls back to 2;
            // with wrapping off an out-of-range value such as 7 opens at 5.
            numberPicker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER_HORIZONTAL;
            numberPicker.setLayoutParams(flp);
            container.addView(numberPicker);

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = "Setting Edit Image Quality";
            builder.customView = container;
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.save, new DialogActionListener(2, this, numberPicker));
            return builder.create();
        }
    }

    /**
     * Rebuilds every row from current data on each call and installs a fresh adapter, so callers
     * use it after any preference write. Row ids are the keys matched in itemClickListener: 11
     * install time, 1 launch count, 10 version code, 2 and 3 channels, 7 advertising id, 42
     * analysis id, 43 and 44 quality. Toggle rows 45 and 46 report to toggleClickListener. The
     * layout must already be set, because the list view is looked up by id.
     */
    public final void refreshInfoList() {
        List<ThinkItem> thinkItems = new LinkedList<>();
        SharedPrefs prefs = DataHelper.mainPrefs;

        // Build Time
        long buildTimeStamp = 1697707192911L;
        SimpleDateFormat buildTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        thinkItems.add(new InfoThinkItem(this, "Build Time", buildTimeFormat.format(new Date(buildTimeStamp))));

        // Install Time
        SimpleDateFormat installTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Formatted with the device's default time zone, because SimpleDateFormat uses it unless
        // another zone is set.
        long installTimeStamp = DataHelper.getInstallTime(this);
        DeveloperThinkItem installTimeItem = new DeveloperThinkItem(this, 11,
                "Install Time");
        installTimeItem.setValue(installTimeFormat.format(new Date(installTimeStamp)));
        installTimeItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(installTimeItem);

        // Build Type
        thinkItems.add(new InfoThinkItem(this, "Build Type", "Release"));

        // Android ID
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        thinkItems.add(new InfoThinkItem(this, "Android Id", androidId));

        // Launch Count
        DeveloperThinkItem launchTimesItem = new DeveloperThinkItem(this, 1,
                "Launch Count");
        // The 0 here matches the reset value written by LaunchCountDialogFragment.
        int launchTimes = prefs.getInt(this, 0, "launch_times");
        launchTimesItem.setValue("" + launchTimes);
        launchTimesItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(launchTimesItem);

        // Fresh Install Version Code
        DeveloperThinkItem freshInstallVersionCodeItem = new DeveloperThinkItem(this,
                10, "Fresh Install Version Code");
        int freshInstallVersionCode = prefs.getInt(this, 0, "fresh_install_version_code");
        freshInstallVersionCodeItem.setValue(String.valueOf(freshInstallVersionCode));
        freshInstallVersionCodeItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(freshInstallVersionCodeItem);

        // Channels
        DeveloperThinkItem initialChannelItem = new DeveloperThinkItem(this, 2,
                "Initial Channel");
        // Shows the channel stored for this install, while the build channel row below always
        // resolves the fixed name "global".
        ChannelController.Channel initialChannel = ChannelController.getChannel(this);
        initialChannelItem.setValue(initialChannel.getName());
        initialChannelItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(initialChannelItem);

        DeveloperThinkItem buildChannelItem = new DeveloperThinkItem(this, 3,
                "Build Channel");
        ChannelController.Channel buildChannel = ChannelController.Channel.valueOfName("global");
        buildChannelItem.setValue(buildChannel.getName());
        buildChannelItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(buildChannelItem);

        // Added with no value; the value is filled in later by updateGoogleAdvertisingId.
        googleAdvertisingIdItem = new DeveloperThinkItem(this, 7, "Google Advertising Id");
        googleAdvertisingIdItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(googleAdvertisingIdItem);

        // The field above is assigned before the task starts, so the worker finds this row.
        // AsyncTask.execute runs the lookup on a background executor because the advertising id
        // client blocks and refuses the main thread.
        AsyncTask.execute(this::updateGoogleAdvertisingId);

        // BatteryDrainApp Installer
        String id = getPackageManager().getInstallerPackageName(getPackageName());
        DeveloperThinkItem installer = new DeveloperThinkItem(this,
                8,"BatteryDrainApp Installer");
        LOGGER.debug("app installer: " + id);
        if (id == null) { id = "unknown"; }
        installer.setValue(id);
        installer.setThinkItemClickListener(itemClickListener);
        thinkItems.add(installer);

        // Promotion Source
        DeveloperThinkItem promotion = new DeveloperThinkItem(this,
                41, "Promotion Source");
        // Shows whatever promotion_source holds, including the channel name written by the id 2
        // handler; there is no click listener for this row.
        promotion.setValue(prefs.getString(this, "promotion_source", null));
        thinkItems.add(promotion);

        // DC User Id
        ThinkItem dcUserIdentifyItem= new DeveloperThinkItem(this, 42,  "DC User Identify Id（Tap to Copy)");
        // The id goes into the comment line rather than the value, and tapping the row copies it
        // through the id 42 branch.
        dcUserIdentifyItem.setComment(AnalysisIdProvider.getOrCreateId(this));
        dcUserIdentifyItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(dcUserIdentifyItem);

        // Image Quality
        DeveloperThinkItem userImageQualityItem = new DeveloperThinkItem(this, 43,  "Image Quality");
        // The default 75 matches the fallback the id 43 handler uses when it reads the same key,
        // so the row and the dialog agree on an unset value.
        userImageQualityItem.setValue(String.valueOf(prefs.getInt(this, 75, "user_image_quality")));
        userImageQualityItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(userImageQualityItem);

        // Edit Image Quality
        DeveloperThinkItem userEditImageQualityItem = new DeveloperThinkItem(this, 44,
                                                                                "Edit Image Quality");
        // The default 2 matches the id 44 handler's fallback and the lower bound of the edit
        // quality picker.
        userEditImageQualityItem.setValue(String.valueOf(prefs.getInt(this, 2, "user_edit_image_quality")));
        userEditImageQualityItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(userEditImageQualityItem);


        ThinkList lvList = findViewById(R.id.tlv_infos);
        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItems);
        lvList.setAdapter(adapter);


        // A second adapter is built over the same list object; the toggle rows below are appended
        // to that list and this adapter is set at the end.
        lvList = findViewById(R.id.tlv_infos);
        adapter = new ThinkItemAdapter(thinkItems);


        // Each toggle starts from its stored boolean, false when unset, and reports switches by
        // its id, 45 or 46.
        boolean autoEdit = prefs.getBoolean(this, "key_edit_use_original_image", false);
        ThinkToggleItem editUseOriginalImageToggleItem = new ThinkToggleItem("Edit Use Original Image", this, autoEdit, 45);
        editUseOriginalImageToggleItem.setToggleButtonClickListener(toggleClickListener);
        thinkItems.add(editUseOriginalImageToggleItem);


        boolean appRate = prefs.getBoolean(this, "key_debug_app_rate", false);
        ThinkToggleItem turnOnOffAppRate = new ThinkToggleItem("Turn on/off - app rate - restrictions", this, appRate, 46);
        turnOnOffAppRate.setToggleButtonClickListener(toggleClickListener);
        thinkItems.add(turnOnOffAppRate);

        // Setting this adapter makes the list show all rows, including the two toggles added after
        // the first adapter was set.
        lvList.setAdapter(adapter);
    }

    /**
     * Dispatches a row tap by the id given to the row in refreshInfoList; a tap on an id with no
     * branch does nothing. Branches that change stored data either refresh the list themselves or
     * open a dialog that refreshes it.
     */
    public final ThinkItem.ThinkItemClickListener itemClickListener = new ThinkItem.ThinkItemClickListener() {

        @Override
        public void onThinkItemClick(int position, int id) {
            if (id == 1) {
                LaunchCountDialogFragment fragment = new LaunchCountDialogFragment();
                fragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
            } else if (id == 11) {
                InstallTimeDialogFragment fragment = new InstallTimeDialogFragment();
                fragment.show(getSupportFragmentManager(), "InstallTimeDialogFragment");
            } else if (id == 10) {
                SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                // The stored value seeds the dialog's text field; 0 is used when nothing has been
                // stored yet.
                int versionCode = preferences != null ? preferences.getInt("fresh_install_version_code", 0) : 0;
                UpdateVersionCodeDialogFragment fragment = new UpdateVersionCodeDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putLong("version_code", versionCode);
                fragment.setArguments(arguments);
                fragment.showSafely(MiscInfoDebugActivity.this, "UpdateVersionCodeDialogFragment");
            } else if (id == 2) {
                // Change channel
                ChannelController.Channel channelNine = ChannelController.Channel.NineApps;
                ChannelController.Channel channelGlobal = ChannelController.Channel.Global;
                // Flips between two channels: if the current channel is NineApps the new one is
                // Global, and any other channel, Global included, becomes NineApps.
                ChannelController.Channel testChannel = (ChannelController.getChannel(getApplicationContext()) == channelNine)
                        ? channelGlobal : channelNine;
                SharedPreferences channelPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor channelEditor = channelPreferences == null ? null : channelPreferences.edit();
                if (channelEditor != null) {
                    // The chosen channel is written both as channel_id and by name as
                    // promotion_source, so the Initial Channel and Promotion Source rows change
                    // together after the refresh.
                    channelEditor.putInt("channel_id", testChannel.getId());
                    channelEditor.apply();
                }
                SharedPreferences promotionPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor promotionEditor = promotionPreferences == null ? null : promotionPreferences.edit();
                if (promotionEditor != null) {
                    promotionEditor.putString("promotion_source", testChannel.getName());
                    promotionEditor.apply();
                }
                refreshInfoList();
            } else if (id == 3) {
                // ChannelController decides what is saved; the refresh then shows the resulting
                // channel.
                ChannelController.saveChannel(MiscInfoDebugActivity.this);
                refreshInfoList();
            } else if (id == 7) {
                // The id is null until the background lookup finishes, and then nothing is copied.
                // After a failed lookup the field holds the "Failed: ..." text, which is not empty
                // and is copied like a real id.
                if (!TextUtils.isEmpty(googleAdvertisingId)) {
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, googleAdvertisingId);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    LOGGER.error("===>" + googleAdvertisingId, null);
                }
            } else if (id == 9) {
                // The push instance token is never available here
                String pushInstanceToken = null;
                if (TextUtils.isEmpty(pushInstanceToken)) {
                    Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, pushInstanceToken);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                }
            }  else if (id == 42) {
                // getOrCreateId is expected to return an id, so the empty check guards the copy
                // and shows a toast when nothing comes back.
                String userId = AnalysisIdProvider.getOrCreateId(MiscInfoDebugActivity.this);
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(MiscInfoDebugActivity.this, "DcUserIdentityId is not found", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, userId);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    Log.e("", "DcUserIdentityId instance id: ====>" + userId);
                }
            } else if (id == 44) {
                SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                // Reads the same key and default as the row value, then passes it as
                // "currentNumber" for the picker's starting position.
                final int quality = preferences != null ? preferences.getInt("user_edit_image_quality", 2) : 2;
                UserEditImageQualityDialogFragment dialogFragment = new UserEditImageQualityDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currentNumber", quality);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "UserEditImageQualityDialogFragment");
            } else if (id == 43) {
                SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                // Same pattern as id 44 but for "user_image_quality" with the fallback 75.
                final int quality = preferences != null ? preferences.getInt("user_image_quality", 75) : 75;
                UserImageQualityDialogFragment dialogFragment = new UserImageQualityDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currentNumber", quality);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "UserImageQualityDialogFragment");
            }
        }
    };

    /**
     * Handles the two toggle rows. The clicked callback returns true for every id, and the
     * switched callback persists the new state for id 45 or 46 and shows it in a toast.
     */
    public final ThinkToggleItem.ToggleButtonClickListener toggleClickListener = new ThinkToggleItem.ToggleButtonClickListener() {

        @Override
        public boolean onToggleButtonClicked(int id, boolean isToggleOn) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int id, boolean isToggleOn) {
            Context context = MiscInfoDebugActivity.this;
            if (id == 46) {
                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("key_debug_app_rate", isToggleOn);
                    editor.apply();
                }
                // getSharedPreferences returns the same cached instance for a name within the
                // process, and apply() has already updated it in memory, so this read-back shows
                // the value just written.
                SharedPreferences updated = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean appRate = updated != null && updated.getBoolean("key_debug_app_rate", false);
                Toast.makeText(context.getApplicationContext(), "DebugAppRate is :" + appRate, Toast.LENGTH_SHORT).show();
            } else if (id == 45) {
                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("key_edit_use_original_image", isToggleOn);
                    editor.apply();
                }
                SharedPreferences updated = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean useOriginalImage = updated != null && updated.getBoolean("key_edit_use_original_image", false);
                Toast.makeText(context.getApplicationContext(), "Edit Use Original Image is :" + useOriginalImage, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: the title, the back button and the list inside
        // refreshInfoList are all found by id in it.
        setContentView(R.layout.activity_misc_info_debug);

        TextView textView = findViewById(R.id.tv_title);
        textView.setText(getResources().getString(R.string.developer_mode_fun_misc));

        findViewById(R.id.iv_settings_back).setOnClickListener(view -> {
            finish();
        });

        // The first build of the rows; later rebuilds are triggered by clicks and dialog results.
        refreshInfoList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Written by the background lookup and read by the id 7 click handler; it holds either the
     * advertising id or a "Failed: <exception name>" message.
     */
    public String googleAdvertisingId;
    @WorkerThread
    private void updateGoogleAdvertisingId() {
        // Starts as a no-op so the post below runs on every path, including when no row exists or
        // the lookup throws.
        Runnable returnHandle = () -> {};
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(MiscInfoDebugActivity.this);
            googleAdvertisingId = info.getId();
            // Copied into a local so the lambda can capture it; a later refresh that replaces the
            // field does not redirect this result.
            DeveloperThinkItem item = googleAdvertisingIdItem;
            if (item != null) {
                returnHandle = () -> item.setValue(googleAdvertisingId);
            }
        } catch (Exception e) {
            googleAdvertisingId = "Failed: " + e.getClass().getSimpleName();
        }
        // View updates must happen on the main thread, so the value is set through a handler bound
        // to the main looper instead of directly from the worker.
        new Handler(Looper.getMainLooper()).post(returnHandle);
    }

}
