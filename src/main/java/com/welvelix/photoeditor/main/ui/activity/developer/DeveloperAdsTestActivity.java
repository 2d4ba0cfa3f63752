/*
 * Builds a developer screen for ad testing from one list of three rows: a read-only row naming the
 * mediation engine held by the shared AdManager, a toggle backed by the "use_amazon_test_ad" flag
 * in the "main" preferences, and a tappable "Show Test Banner" row whose clicks go to a
 * CallbackAdapter. onCreate fills the list, attaches it to the ThinkList through a
 * ThinkItemAdapter, then styles the status bar. The toggle reads its saved state once, at
 * creation, and the inner listener writes it back each time the switch changes, so the next visit
 * shows the last choice.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.CallbackAdapter;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.core.Logger2;
import ads.max.AdsSdkManager;
import app.providers.MultiClickListener;
import app.util2.FileProviderUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;

import java.util.ArrayList;
import java.util.List;

public class DeveloperAdsTestActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    /**
     * One shared listener for the toggle row. It acts only on the item built with id 3, which is
     * the Amazon toggle created in onCreate.
     */
    public final AmazonAdsToggleListener amazonToggleListener = new AmazonAdsToggleListener();
    public final CallbackAdapter itemClickListener = new CallbackAdapter(this, 24);

    static {
        DEFAULT_VALUE = 0;
        String tagPrefix = Logger2.tag;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_ads_test);

        TextView titleXTextView = findViewById(R.id.tv_title);
        titleXTextView.setText(DeveloperAdsTestActivity.this.getString(R.string.developer_test_ads));
        ImageView mBackIv = findViewById(R.id.iv_settings_back);
        mBackIv.setOnClickListener(new MultiClickListener(this, 20));

        // Rows are appended to adsList after the adapter has been built from it, and setAdapter
        // runs only once the last row is in.
        List<ThinkItem> adsList = new ArrayList<>();
        ThinkList adsThinkList = findViewById(R.id.tlv_ads);
        ThinkItemAdapter adsThinkItemAdapter = new ThinkItemAdapter(adsList);

        // The adsList to show mediation platform
        String s;
        // The label follows the engine's runtime type: an AdsSdkManager shows "Max", and anything
        // else shows "Admob", including null, because instanceof is false for null.
        s = AdManager.getInstance().adEngine instanceof AdsSdkManager ? "Max" : "Admob";

        DeveloperThinkItem platformItem = new DeveloperThinkItem(this, 1, "Mediation");
        platformItem.setValue(s);
        adsList.add(platformItem);

        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing preferences object and a key that was never written both read as false, so the
        // toggle starts off until someone switches it on.
        boolean useAmazonTestAd = sharedPreferences == null ? false : sharedPreferences.getBoolean("use_amazon_test_ad", false);
        // The final argument, 3, is the id that AmazonAdsToggleListener checks before it saves
        // anything.
        final ThinkToggleItem amazonAdsToggleItem = new ThinkToggleItem(
                "Enable Amazon Test Ads", this, useAmazonTestAd, 3);
        amazonAdsToggleItem.setToggleButtonClickListener(amazonToggleListener);
        adsList.add(amazonAdsToggleItem);

        DeveloperThinkItem showItem = new DeveloperThinkItem(this, 7, "Show Test Banner");
        showItem.setThinkItemClickListener(itemClickListener);
        adsList.add(showItem);

        adsThinkList.setAdapter(adsThinkItemAdapter);

        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        // setSystemUiVisibility replaces all of the decor view's UI flags with this single flag,
        // which asks for dark status bar icons over the light gray colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private class AmazonAdsToggleListener implements ThinkToggleItem.ToggleButtonClickListener {

        @Override
        public boolean onToggleButtonClicked(int i, boolean b) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int viewId, boolean isEnabled) {
            // Only the Amazon toggle is saved. Calls with any other id are ignored.
            if (viewId == 3) {
                // Writes through the application context to the same "main" file that onCreate
                // reads. apply() stores the value in memory at once and writes to disk in the
                // background.
                SharedPreferences sharedPreferences = DeveloperAdsTestActivity.this.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("use_amazon_test_ad", isEnabled);
                    editor.apply();
                }
            }
        }
    }
}
