/*
 * Builds a developer screen for testing paid-tier state, reusing the online-test layout with its
 * title replaced. It shows five rows: four DeveloperThinkItems that route taps by item id through
 * itemClickListener, and one ThinkToggleItem. The toggle's state lives in the "enable_pro_status"
 * boolean of the "main" SharedPreferences. onCreate reads that key to set the switch and
 * toggleListener writes it back, so both places must keep the same file name and key.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.billing.LicenseChecker;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.subscription.UnsubscribeRestoreDialog;
import ads.interstitial.ActionClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import app.util2.FileProviderUtils;

import java.util.ArrayList;
import java.util.List;

public class DeveloperProSettingActivity extends AppCompatActivity {

    public static final int DEF_VAL = 0;

    /**
     * Dispatches on itemId only and ignores typeId; ids outside 2 to 5 do nothing. For example,
     * tapping the row built with id 4 opens ProRalviLinActivity with the string "test".
     */
    public final ThinkItem.ThinkItemClickListener itemClickListener = new ThinkItem.ThinkItemClickListener() {
        @Override
        public void onThinkItemClick(int typeId, int itemId) {
            switch (itemId) {
                case 2:
                    LicenseChecker checker = LicenseChecker.getInstance(getApplicationContext());
                    // Stores a null string under "LicenseInfo" through the checker's own prefs and
                    // context, then confirms with a short toast.
                    checker.prefs.putString(checker.context, "LicenseInfo", null);
                    Toast.makeText(DeveloperProSettingActivity.this.getApplicationContext(), "Reset Pro Successfully!", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    UnsubscribeRestoreDialog dialog = new UnsubscribeRestoreDialog();
                    FragmentManager fm = DeveloperProSettingActivity.this.getSupportFragmentManager();
                    // The tag string names this dialog fragment inside the activity's support
                    // fragment manager.
                    dialog.show(fm, "UnSubscribeRestoreDialogFragment");
                    break;
                case 4:
                    ProRalviLinActivity.start(DeveloperProSettingActivity.this, "test");
                    break;
                case 5:
                    // An explicit intent with no extras opens ProPromotionActivity on top of this
                    // screen.
                    Intent intent = new Intent(DeveloperProSettingActivity.this, ProPromotionActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    public final ThinkToggleItem.ToggleButtonClickListener toggleListener = new ThinkToggleItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int typeId, boolean toggle) {
            // Returns true for every typeId and toggle value, with no other effect.
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int typeId, boolean isOn) {
            // Only typeId 1 has a case, so switches reported with any other id are ignored.
            switch (typeId) {
                case 1:
                    SharedPreferences pre = DeveloperProSettingActivity.this.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = pre == null ? null : pre.edit();
                    if (ed != null) {
                        ed.putBoolean("enable_pro_status", isOn);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. The new value is therefore seen by the next getBoolean
                        // on "main" even before the write finishes.
                        ed.apply();
                    }
                    break;
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses activity_developer_online, so the rows live in R.id.tlv_online, and the title
        // text is overridden just below.
        setContentView(R.layout.activity_developer_online);

        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.developer_mode_fun_pro_setting));

        final ImageView ivBack = findViewById(R.id.iv_settings_back);
        // The back arrow uses ActionClickListener with tag 12, independent of the row listeners.
        ivBack.setOnClickListener(new ActionClickListener(this, 12));

        // Rows show in insertion order: ids 2 and 3, then the toggle, then 4 and 5.
        List mOnlineItemList = new ArrayList<>();
        ThinkList mOnlineThinkList = findViewById(R.id.tlv_online);
        ThinkItemAdapter mOnlineThinkAdapter = new ThinkItemAdapter(mOnlineItemList);

        ThinkItem mOnlineThinkItem = new DeveloperThinkItem(DeveloperProSettingActivity.this, 2, getResources().getString(R.string.developer_pro_reset));
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperProSettingActivity.this, 3, getResources().getString(R.string.developer_pro_Open_Unsubscribe_Restore));
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        SharedPreferences pre = getSharedPreferences("main", Context.MODE_PRIVATE);
        // The starting switch state comes from "enable_pro_status" in "main" and falls back to
        // false when the key has never been written. The trailing 1 matches the only case in
        // onToggleButtonSwitched.
        final ThinkToggleItem togglePro = new ThinkToggleItem(this.getResources().getString(R.string.developer_pro_enable), this,
                pre == null ? false : pre.getBoolean("enable_pro_status", false), 1);
        togglePro.setToggleButtonClickListener(toggleListener);
        mOnlineItemList.add(togglePro);

        // This label and the next one are literal strings rather than string resources.
        mOnlineThinkItem = new DeveloperThinkItem(DeveloperProSettingActivity.this, 4, "Show Pro Upgrade Page");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperProSettingActivity.this, 5, "Open Pro Free Trial Page");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkList.setAdapter(mOnlineThinkAdapter);

        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        // Replaces every system UI flag with LIGHT_STATUS_BAR only, overriding whatever
        // setLightStatusBar(false) set on the line before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

}
