/*
 * Builds a settings screen from a pro header and two lists: a general list for picture resolution,
 * quality, save folder, notification toolbar, tutorials and language, and an other list for
 * feedback, privacy, sharing, Instagram, rating, about and an optional developer-mode item.
 * loadOtherSettings is the entry point, called from onCreate and again from every onResume. It
 * redraws the header, rebuilds the general list through loadGeneralSettings, then builds the other
 * list. Every item shares one click listener. A picked folder is saved to the "main" preferences
 * and the general list is rebuilt. The header is also redrawn whenever a ShareMessageEvent reaches
 * the EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.welvelix.photoeditor.main.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.photoeditor.main.hd.configs.PictureQualityType;
import com.welvelix.photoeditor.main.hd.configs.PictureResolutionType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.folderpicker.FolderPickerCallback;
import app.folderpicker.FolderPickerDialogFragment;
import app.ads.MultiListener;
import app.billing.LicenseChecker;
import licensemodel.LicenseInfo;
import licensemodel.SubscriptionLicenseState;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItemAdapter;
import app.click.ClickHandler;
import app.helper.DataHelper;
import app.providers.MultiClickListener;
import app.purchase.TrialChecker;
import app.tutorial.TutorialFetcher;
import model.TutorialItem;
import app.events.ShareMessageEvent;
import permission.BaseActivity;
import photos.PhotoPermissions;
import notification.NotificationSettings;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingsActivity extends BaseActivity implements FolderPickerCallback, EasyPermissions.PermissionCallbacks {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Adapter of the general list, assigned only in loadGeneralSettings; onStart and the tutorials
     * layout listener read it, so they see whichever general list was built last.
     */
    public ThinkItemAdapter settingsAdapter;
    public List<TutorialItem> settingItems = new ArrayList<>();

    /**
     * Shared by every item in both lists; each item is built with its own numeric id (11 to 16 and
     * 27 in the general list, 21 to 26 and 28 in the other list).
     */
    public final MultiListener itemClickListener = new MultiListener(this, 17);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps a reference
        // to a destroyed activity and still delivers events to it.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_settings);

        ImageView ivBack = findViewById(R.id.iv_settings_back);
        ivBack.setOnClickListener(new ClickHandler(this, 14));

        // onResume calls this again right after, so on first launch both lists are built twice;
        // each call replaces the adapters.
        loadOtherSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes this as the EasyPermissions receiver, whose onPermissionsDenied and
        // onPermissionsGranted overrides below handle the outcome.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a denial, shouldShowRequestPermissionRationale returning false means the user
        // chose not to be asked again; a single such permission is enough, so the loop stops at
        // the first one.
        boolean somePermissionsPermanentlyDenied = false;
        for (Object deniedPermission : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, (String) deniedPermission)) {
                somePermissionsPermanentlyDenied = true;
                break;
            }
        }
        if (somePermissionsPermanentlyDenied) {
            // Each dialog text falls back to its string resource when empty.
            String rationale = null;
            if (TextUtils.isEmpty(rationale)) {
                rationale = getString(R.string.rationale_ask_again);
            }
            String title = null;
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_settings_dialog);
            }
            String positiveButton = null;
            if (TextUtils.isEmpty(positiveButton)) {
                positiveButton = getString(android.R.string.ok);
            }
            String negativeButton = null;
            if (TextUtils.isEmpty(negativeButton)) {
                negativeButton = getString(android.R.string.cancel);
            }
            AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build();
            // The holder activity is started from the dialog's host, so the result comes back to
            // this activity.
            appSettingsDialog.show();
        } else {
            // The permissions can still be requested again later, so the screen is simply closed.
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 12 opens the folder picker, and only when the hasPermissions check on the storage
        // permissions passes.
        if (requestCode == 12) {
            if (EasyPermissions.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
                showFolderPicker();
            }
        }
    }

    @Override
    public void onFolderPicked(Intent data, int requestCode) {
        // Request code 1 is the one showFolderPicker puts into the picker's arguments; other codes
        // are ignored.
        if (requestCode == 1) {
            String mCurDirPath = data.getStringExtra("keyCurrentDirectory");
            SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
            if (edit != null) {
                edit.putString("save_pic_dir_path", mCurDirPath);
                edit.apply();
            }

            // Rebuilds the general list so its items reflect the current preferences.
            loadGeneralSettings();
        }
    }

    public void loadOtherSettings() {
        // Order: pro header first, then the general list, then the other list below.
        updateProViews();
        loadGeneralSettings();

        ArrayList settings = new ArrayList<>();
        DeveloperThinkItem sendFeedback = new DeveloperThinkItem(this, 21, getString(R.string.send_feedback));
        sendFeedback.setBigIcon(R.drawable.ic_setting_picture_send_feedback);
        sendFeedback.setThinkItemClickListener(itemClickListener);
        settings.add(sendFeedback);

        DeveloperThinkItem privatePolicy = new DeveloperThinkItem(this, 22, getString(R.string.privacy_policy));
        privatePolicy.setBigIcon(R.drawable.ic_setting_picture_privacy_policy);
        privatePolicy.setThinkItemClickListener(itemClickListener);
        settings.add(privatePolicy);

        DeveloperThinkItem shareApp = new DeveloperThinkItem(this, 23, getString(R.string.share_app));
        shareApp.setBigIcon(R.drawable.ic_setting_picture_share_app);
        shareApp.setThinkItemClickListener(itemClickListener);
        settings.add(shareApp);

        DeveloperThinkItem instagramItem = new DeveloperThinkItem(this, 28, getString(R.string.share_type_instagram));
        instagramItem.setBigIcon(R.drawable.img_follow_us_instagram);
        instagramItem.setThinkItemClickListener(itemClickListener);
        settings.add(instagramItem);

        DeveloperThinkItem rateStar = new DeveloperThinkItem(this, 24, getString(R.string.rate_5_stars));
        rateStar.setBigIcon(R.drawable.ic_setting_picture_rate_star);
        rateStar.setThinkItemClickListener(itemClickListener);
        settings.add(rateStar);

        DeveloperThinkItem about = new DeveloperThinkItem(this, 25, getString(R.string.about));
        about.setBigIcon(R.drawable.ic_setting_picture_about_app);
        // The about_comment format string fills in the version text passed here.
        about.setValue(getString(R.string.about_comment, "2.6.67"));
        about.setThinkItemClickListener(itemClickListener);
        settings.add(about);

        // The developer-mode item appears only when both "developer_door_opened" and
        // "debug_enabled" are true in "main"; a missing key counts as false.
        boolean isDeveloperDoorOpened = false;
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("main", MODE_PRIVATE);
        if (preferences != null) {
            isDeveloperDoorOpened = preferences.getBoolean("developer_door_opened", false);
        }
        boolean debugEnabled = false;
        preferences = getApplicationContext().getSharedPreferences("main", MODE_PRIVATE);
        if (preferences != null) {
            debugEnabled = preferences.getBoolean("debug_enabled", false);
        }
        if (isDeveloperDoorOpened && debugEnabled) {
            DeveloperThinkItem developerMode = new DeveloperThinkItem(this, 26, getString(R.string.development_mode_title));
            developerMode.setBigIcon(R.drawable.ic_setting_picture_developer_mode);
            developerMode.setValue(getString(R.string.development_mode_tip));
            developerMode.setThinkItemClickListener(itemClickListener);
            settings.add(developerMode);
        }

        // This local adapter shadows the field, so the field keeps pointing at the general list's
        // adapter.
        ThinkItemAdapter settingsAdapter = new ThinkItemAdapter(settings);
        settingsAdapter.enabled = false;
        ThinkList thinkList = findViewById(R.id.tl_other);
        thinkList.setAdapter(settingsAdapter);

        try {
            // The tutorial fetch reports back through SettingsConfigCallback; an IOException is
            // only printed, and the lists already built stay on screen.
            TutorialFetcher.fetchTutorials(new SettingsConfigCallback(this), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadGeneralSettings() {
        ArrayList settings = new ArrayList<>();
        DeveloperThinkItem pictureResolution = new DeveloperThinkItem(this, 11, getString(R.string.picture_resolution));
        pictureResolution.setBigIcon(R.drawable.ic_setting_picture_resolution);
        // The stored key is matched case-insensitively against the enum constant names; if nothing
        // matches, setValue is never called for this item. The quality item below follows the same
        // rule.
        String storeReso = DataHelper.getPictureResolution(this);
        PictureResolutionType[] values = PictureResolutionType.values();
        for (PictureResolutionType type : values) {
            if (type.name().equalsIgnoreCase(storeReso)) {
                pictureResolution.setValue(getString(type.getTypeRes()));
                break;
            }
        }
        pictureResolution.setThinkItemClickListener(itemClickListener);
        settings.add(pictureResolution);

        DeveloperThinkItem pictureQuality = new DeveloperThinkItem(this, 12, getString(R.string.picture_quality));
        pictureQuality.setBigIcon(R.drawable.ic_setting_picture_quality);
        String storeQualityKey = DataHelper.getPictureQuality(this);
        PictureQualityType[] pictureQualityTypes = PictureQualityType.values();

        for (PictureQualityType type : pictureQualityTypes) {
            if (type.name().equalsIgnoreCase(storeQualityKey)) {
                pictureQuality.setValue(getString(type.getTypeRes()));
                break;
            }
        }
        pictureQuality.setThinkItemClickListener(itemClickListener);
        settings.add(pictureQuality);

        DeveloperThinkItem saveRoute = new DeveloperThinkItem(this, 13, getString(R.string.save_route));
        saveRoute.setBigIcon(R.drawable.ic_setting_picture_save_route);
        saveRoute.setThinkItemClickListener(itemClickListener);
        settings.add(saveRoute);

        DeveloperThinkItem toolbarItem = new DeveloperThinkItem(this, 15, getString(R.string.title_toolbar));
        toolbarItem.setBigIcon(R.drawable.ic_setting_picture_notify_bar);
        // The item shows on or off text depending on NotificationSettings.isEnabled; onStart
        // refreshes the same text.
        toolbarItem.setValue(getString(NotificationSettings.isEnabled(this) ? R.string.th_thinklist_item_toggle_on : R.string.th_thinklist_item_toggle_off));
        toolbarItem.setThinkItemClickListener(itemClickListener);
        settings.add(toolbarItem);

        DeveloperThinkItem tutorialsItem = new DeveloperThinkItem(this, 16, getString(R.string.tutorial));
        tutorialsItem.setBigIcon(R.drawable.ic_setting_picture_tutorials);
        tutorialsItem.setThinkItemClickListener(itemClickListener);
        settings.add(tutorialsItem);
        // Runs once after the first layout pass and then removes itself. It reads the
        // settingsAdapter field at that time, which by then holds the adapter assigned below.
        // Example: an adapter item 120 px tall and a tutorials item 80 px tall give 20 px of top
        // and bottom padding.
        tutorialsItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tutorialsItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Pad the tutorials item so its content is centered within the adapter item's height
                View item = settingsAdapter.getItem();
                int height = item.getMeasuredHeight();
                int height1 = tutorialsItem.getMeasuredHeight();
                int margin = (height - height1) / 2;
                tutorialsItem.setPadding(0, margin, 0, margin);
            }
        });

        DeveloperThinkItem languageItem = new DeveloperThinkItem(this, 27, getString(R.string.change_language));
        languageItem.setBigIcon(R.drawable.ic_setting_language);
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        String langSel = preferences == null ? null : preferences.getString("language", null);
        String langCode = null;
        // The search starts at index 1, so entry 0 is never matched. A saved value must equal a
        // later entry exactly; a missing or unmatched value leaves langCode null.
        for (int i = 1; i < ChooseLanguageActivity.LANGUAGE_CODES.length; i++) {
            if (ChooseLanguageActivity.LANGUAGE_CODES[i].equals(langSel)) {
                langCode = ChooseLanguageActivity.LANGUAGE_CODES[i];
                break;
            }
        }
        // No saved language follows the system; a saved one is named in its own language.
        Locale langLocale = langCode == null ? null : Locale.forLanguageTag(langCode.replace('_', '-'));
        // Example: a saved code such as "pt_BR" becomes the tag "pt-BR" and is shown as that
        // locale's display name written in Portuguese.
        String langName = langLocale == null ? getString(R.string.follow_system) : langLocale.getDisplayName(langLocale);
        languageItem.setValue(langName);
        languageItem.setThinkItemClickListener(itemClickListener);
        settings.add(languageItem);

        // Stored in the field, so onStart and the tutorials layout listener use this adapter.
        settingsAdapter = new ThinkItemAdapter(settings);
        settingsAdapter.enabled = false;
        ThinkList thinkList = findViewById(R.id.tl_general);
        thinkList.setAdapter(settingsAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up pro status, preferences and language changed on other
        // screens.
        loadOtherSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so this works on the adapter left by onCreate or by the
        // previous resume, and casts its item to DeveloperThinkItem to refresh the on/off text.
        DeveloperThinkItem item = (DeveloperThinkItem) settingsAdapter.getItem();
        item.setValue(getString(NotificationSettings.isEnabled(this) ? R.string.th_thinklist_item_toggle_on : R.string.th_thinklist_item_toggle_off));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so views can
     * be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProStatus(ShareMessageEvent event) {
        updateProViews();
    }

    public void updateProViews() {
        View upgradeVip = findViewById(R.id.view_unlock_vip_count_container);
        upgradeVip.setVisibility(View.GONE);
        TextView tvUpdatePro = findViewById(R.id.tv_update_pro);
        TextView content = findViewById(R.id.tv_setting_pro_content);
        LicenseInfo licenseInfo = LicenseChecker.getInstance(this).getLicenseInfo();
        // An active pro state shows the renewal button; a subscription license also shows its
        // expiry in "yyyy-M-d" form, where month and day are not zero-padded.
        if (TrialChecker.getInstance(this).isProActive()) {
            //Renew the content
            upgradeVip.setVisibility(View.GONE);
            tvUpdatePro.setText(getString(R.string.renewal).toUpperCase());
            if (licenseInfo instanceof SubscriptionLicenseState) {
                String time = new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(((SubscriptionLicenseState) licenseInfo).expireTime);
                content.setText(getString(R.string.validity_period, time));
            } else {
                content.setText(R.string.massive_material_exclusive_fun);
            }
        } else {
            //Upgrade to pro
            tvUpdatePro.setText(getString(R.string.upgrade).toUpperCase());
            // Without active pro, an existing license means a lapsed one and gets the renew text;
            // no license gets the generic pitch.
            content.setText(licenseInfo != null
                    ? R.string.expired_renew_subscribe
                    : R.string.massive_material_exclusive_fun);
        }

        // A new listener is attached on every call, replacing the previous one.
        tvUpdatePro.setOnClickListener(new MultiClickListener(this, 18));
    }

    /**
     * Keys and labels go into parallel lists in the LinkedHashMap's insertion order. check is the
     * index of the last key equal to checkedKey, ignoring case, and stays 0 if none matches or
     * checkedKey is null. Example: keys a, b, c with checkedKey "B" give check 1.
     */
    public void showChoiceDialog(final SettingKind settingKind, String title, LinkedHashMap<String, String> mappings, String checkedKey) {
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        int check = 0;
        int index = 0;
        for (Map.Entry<String, String> mapping : mappings.entrySet()) {
            keys.add(mapping.getKey());
            values.add(mapping.getValue());
            if (mapping.getKey().equalsIgnoreCase(checkedKey)) {
                check = index;
            }
            index++;
        }

        // The listener gets the keys list so a chosen row position can be mapped back to its key,
        // together with settingKind.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(values.toArray(new String[0]), check, new PreferenceChoiceListener(this, settingKind, keys))
                .create();
        dialog.show();
    }


    public void showFolderPicker() {
        FolderPickerDialogFragment folderPicker = new FolderPickerDialogFragment();
        Bundle bundle = new Bundle();
        // A null directory lets the picker choose where to start; request code 1 is the one
        // onFolderPicked accepts.
        bundle.putString("keyCurrentDirectory", null);
        bundle.putInt("keyRequestCode", 1);
        folderPicker.setArguments(bundle);
        folderPicker.show(getSupportFragmentManager(), "FolderPickerDialogFragment");
    }

    @Override
    @ColorInt
    public int getStatusBarColor() {
        return getResources().getColor(R.color.gray_F4F6F5);
    }

    /**
     * Passed through showChoiceDialog to PreferenceChoiceListener to tell it which setting the
     * choice belongs to.
     */
    public enum SettingKind {
        resolution,
        quality,
        format
    }
}
