/*
 * Builds a developer screen listing six online-resource actions. Each action is a
 * DeveloperThinkItem with a numeric id and a label from string resources, and all of them are
 * wired to one shared MultiCallback, so a single handler receives every tap. resetLastUpdateTimes
 * writes 0 to each stored last-update timestamp in the main SharedPrefs. Only after all those
 * writes does it call ServerResourceManager.updateResources(true).
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import app.ads.MultiCallback;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.clicks.ViewClickListener;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.helper.DataHelper;
import app.serversource.ServerResourceManager;
import app.util2.FileProviderUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.ArrayList;
import java.util.List;

/**
 * 联网测试
 */
public class DeveloperOnlineActivity extends AppCompatActivity {

    public static final Logger2 LOG = Logger2.forClass(DeveloperOnlineActivity.class);

    /**
     * One listener instance, built from this activity and the tag 23, is attached to every list
     * row in onCreate. Changing how rows respond therefore means changing what MultiCallback does
     * with that tag, not editing the rows.
     */
    public final MultiCallback clickListener = new MultiCallback(this, 23);

    /**
     * API 23 (M) is required because onCreate sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which only
     * exists from that level on.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_online);
        final ImageView ivBack = findViewById(R.id.iv_settings_back);
        // The back arrow gets its own ViewClickListener with tag 22, separate from the listener
        // the list rows share.
        ivBack.setOnClickListener(new ViewClickListener(this, 22));

        // The list is filled after the adapter is built but before setAdapter, so all six rows are
        // in place when the ThinkList is given its adapter.
        List mOnlineItemList = new ArrayList<>();
        ThinkList mOnlineThinkList = findViewById(R.id.tlv_online);
        ThinkItemAdapter mOnlineThinkAdapter = new ThinkItemAdapter(mOnlineItemList);

        // Rows appear in insertion order, not id order: the ids run 5, 1, 2, 3, 6, 4 down the
        // screen, so an id cannot be used as a row position.
        ThinkItem mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 5, getResources().getString(R.string.developer_online_clear_all_resource));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 1, getResources().getString(R.string.developer_online_refresh_all));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 2, getResources().getString(R.string.developer_online_refresh_published));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 3, getResources().getString(R.string.developer_online_refresh_unpublished));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 6, getResources().getString(R.string.developer_online_clear_all_svg_resource));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperOnlineActivity.this, 4, getResources().getString(R.string.developer_online_uset_return_test));
        mOnlineThinkItem.setThinkItemClickListener(clickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkList.setAdapter(mOnlineThinkAdapter);

        // The status bar colour is set first, and the two calls below then settle the icon
        // contrast.
        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        // setSystemUiVisibility replaces the whole flag set with LIGHT_STATUS_BAR alone, whatever
        // setLightStatusBar(false) did to those flags just above. The result is dark status-bar
        // icons, so this line must stay last.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    // 重置各资源更新时间
    public final void resetLastUpdateTimes() {
        // Every key below receives 0 through the app's main SharedPrefs, and 0 is the epoch,
        // earlier than any real update time.
        final SharedPrefs prefs = DataHelper.mainPrefs;
        Context context = DeveloperOnlineActivity.this;
        prefs.putLong(0L,context,"last_update_tags_source_time");
        prefs.putLong(0L,context,"last_update_push_source_time");
        prefs.putLong(0L,context,"last_update_background_source_time");
        prefs.putLong(0L,context,"last_update_banner_source_time");
        prefs.putLong(0L,context,"last_update_cut_backdrop_categories_source_time");
        prefs.putLong(0L,context,"last_update_font_source_time");
        prefs.putLong(0L,context,"last_update_irregular_layout_source_time");
        prefs.putLong(0L,context,"last_update_popular_materials_source_time");
        prefs.putLong(0L,context,"last_update_poster_source_time");
        prefs.putLong(0L,context,"last_update_regular_layout_source_time");
        prefs.putLong(0L,context,"last_update_source_time");
        prefs.putLong(0L,context,"last_update_sticker_source_time");
        prefs.putLong(0L,context,"last_update_tags_source_time");
        prefs.putLong(0L,context,"last_update_watermark_source_time");
        prefs.putLong(0L,context,"last_album_update_time");
        prefs.putLong(0L,context,"last_update_user_return_message_source_time");

        // This runs only after every key above has been written, so anything updateResources reads
        // from those keys during this call already holds 0.
        ServerResourceManager.getInstance().updateResources(true);
    }
}
