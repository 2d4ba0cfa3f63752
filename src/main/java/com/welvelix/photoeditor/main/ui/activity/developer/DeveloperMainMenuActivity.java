/*
 * Acts as the hub of the developer menu. Six layout rows open the other developer screens through
 * onClick, and two ThinkLists hold a shutdown toggle and two ad-debug rows. onCreate creates an
 * IabController and starts its setup, and onDestroy ends that connection, which ties the
 * controller to this activity's lifetime. The shutdown toggle always starts on; switching it off
 * stores "developer_door_opened" as false in the "main" preferences and finishes the activity.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.providers.MultiClickListener;
import app.billing.LicenseConfig;
import app.core.Logger2;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.util2.FileProviderUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.license.business.IabController;

import java.util.ArrayList;
import java.util.List;

public class DeveloperMainMenuActivity extends AppCompatActivity implements View.OnClickListener {

    public static final Logger2 logger = new Logger2(Logger2.decode(""));


    public final MainMenuItemClickListener itemClickListener = new MainMenuItemClickListener();
    public final MainMenuToggleListener toggleListener = new MainMenuToggleListener();
    /**
     * Created in onCreate and released in onDestroy. It is null before onCreate runs, which is why
     * onDestroy checks it.
     */
    public IabController iabController;

    /**
     * Maps each settings row's view id to a developer screen; any other id does nothing. Each row
     * registers this activity as its click listener in onCreate.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_basic:
                startActivity(new Intent(this, DeveloperBasicActivity.class));
                break;
            case R.id.ll_setting_online:
                startActivity(new Intent(this, DeveloperOnlineActivity.class));
                break;
            case R.id.ll_setting_pro:
                startActivity(new Intent(this, DeveloperProSettingActivity.class));
                break;
            case R.id.ll_setting_ads:
                startActivity(new Intent(this, DeveloperAdsTestActivity.class));
                break;
            case R.id.ll_setting_push_settings:
                startActivity(new Intent(this, DeveloperPushSettingActivity.class));
                break;
            case R.id.ll_setting_misc_info:
                startActivity(new Intent(this, MiscInfoDebugActivity.class));
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_main_menu);
        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageView mBackIv = findViewById(R.id.iv_settings_back);
        mBackIv.setOnClickListener(new MultiClickListener(this, 21));

        // The setup started here is matched by endConnection in onDestroy.
        iabController = new IabController(this, LicenseConfig.getPublicKey());
        iabController.startSetup();

        LinearLayout basicLayout = findViewById(R.id.ll_setting_basic);
        basicLayout.setOnClickListener(this);
        LinearLayout onlineLayout = findViewById(R.id.ll_setting_online);
        onlineLayout.setOnClickListener(this);
        LinearLayout proLayout = findViewById(R.id.ll_setting_pro);
        proLayout.setOnClickListener(this);
        LinearLayout adsLayout = findViewById(R.id.ll_setting_ads);
        adsLayout.setOnClickListener(this);
        LinearLayout pushLayout = findViewById(R.id.ll_setting_push_settings);
        pushLayout.setOnClickListener(this);
        LinearLayout miscInfoLayout = findViewById(R.id.ll_setting_misc_info);
        miscInfoLayout.setOnClickListener(this);

        // shutdown layout
        List<ThinkItem> shutdownList = new ArrayList<>();
        ThinkList shutdownThinkList = findViewById(R.id.tlv_shutdown);
        ThinkItemAdapter shutdownThinkItemAdapter = new ThinkItemAdapter(shutdownList);
        // Starts on each time rather than from preferences. Id 1 is the only id
        // MainMenuToggleListener acts on.
        final ThinkToggleItem shutdownSwitchToggleItem =
                new ThinkToggleItem(getResources().getString(R.string.developer_shutdown), this, true, 1);
        shutdownSwitchToggleItem.setToggleButtonClickListener(toggleListener);
        shutdownList.add(shutdownSwitchToggleItem);
        shutdownThinkList.setAdapter(shutdownThinkItemAdapter);

        // ads options
        List<ThinkItem> adsOptinosList = new ArrayList<>();
        ThinkList adsOptinosThinkList = findViewById(R.id.tlv_ads_options);
        // The ids 32 and 31 are what MainMenuItemClickListener switches on to pick the screen to
        // open.
        DeveloperThinkItem funAdsTipsItem = new DeveloperThinkItem(this, 32, getResources().getString(R.string.developer_mode_fun_ads));
        funAdsTipsItem.setThinkItemClickListener(itemClickListener);
        adsOptinosList.add(funAdsTipsItem);


        DeveloperThinkItem testAdsItem = new DeveloperThinkItem(this, 31, getResources().getString(R.string.developer_test_ads));
        testAdsItem.setThinkItemClickListener(itemClickListener);
        adsOptinosList.add(testAdsItem);
        ThinkItemAdapter adsOptinosThinkItemAdapter = new ThinkItemAdapter(adsOptinosList);
        adsOptinosThinkList.setAdapter(adsOptinosThinkItemAdapter);
    }

    @Override
    public final void onDestroy() {
        // Any exception from endConnection is logged rather than thrown, so super.onDestroy()
        // still runs.
        try {
            if (iabController != null) {
                iabController.endConnection();
            }
        } catch (Exception e) {
            logger.error(null, e);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    private class MainMenuToggleListener implements ThinkToggleItem.ToggleButtonClickListener {

        @Override
        public boolean onToggleButtonClicked(int i, boolean b) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int viewId, boolean isEnabled) {
            SharedPreferences.Editor editor;
            // The new state is stored under "developer_door_opened" in either direction. When the
            // toggle is switched off, false is written again and the activity finishes, which
            // closes the menu.
            if (viewId == 1) {
                Context context = DeveloperMainMenuActivity.this;
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                editor = null;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }

                if (editor != null) {
                    editor.putBoolean("developer_door_opened", isEnabled);
                    editor.apply();
                }

                if (!isEnabled) {
                    sharedPreferences = context.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }

                    if (editor != null) {
                        editor.putBoolean("developer_door_opened", false);
                        editor.apply();
                    }

                    DeveloperMainMenuActivity.this.finish();
                }

            }
        }
    }

    /**
     * Row 31 opens DeveloperAdsTestActivity, the same screen as the ads layout row, and row 32
     * opens AdsDebugActivity. The switch uses childPosition as the row id and ignores
     * groupPosition.
     */
    private class MainMenuItemClickListener implements ThinkItem.ThinkItemClickListener {

        @Override
        public void onThinkItemClick(int groupPosition, int childPosition) {
            Context context = DeveloperMainMenuActivity.this;
            switch (childPosition) {
                case 31:
                    startActivity(new Intent(context, DeveloperAdsTestActivity.class));
                    break;
                case 32:
                    startActivity(new Intent(context, AdsDebugActivity.class));

            }
        }
    }

}
