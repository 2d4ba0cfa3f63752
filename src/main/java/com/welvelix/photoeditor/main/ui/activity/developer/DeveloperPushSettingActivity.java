/*
 * Builds a developer screen with two lists of test actions on activity_developer_push. The push
 * list in tlv_push holds ids 101 to 107, and the local list in tlv_local holds ids 1 to 3. Every
 * row in both lists shares one TaggedListener, so all taps reach a single handler that receives
 * the row id. The status bar colour and icon style are set last, after both lists are attached.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.TaggedListener;
import app.click.ClickHandler;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.util2.FileProviderUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.ArrayList;
import java.util.List;

public class DeveloperPushSettingActivity extends AppCompatActivity {
    public static final int DEF_VAL = 0;

    /**
     * A single TaggedListener, built from this activity and tag 26, is attached to all ten rows.
     * Because the push ids (101 to 107) and local ids (1 to 3) don't overlap, a handler looking
     * only at the id can tell which list a tap came from.
     */
    public final TaggedListener itemClickListener = new TaggedListener(this, 26);

    /**
     * API 23 (M) is required for SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, set at the end of this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_push);
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.developer_mode_fun_push_notification));
        final ImageView ivBack = findViewById(R.id.iv_settings_back);
        // The back arrow uses ClickHandler with tag 19, separate from the shared row listener.
        ivBack.setOnClickListener(new ClickHandler(this, 19));

        //PUSH 测试
        List mOnlineItemList = new ArrayList<>();
        ThinkList mOnlineThinkList = findViewById(R.id.tlv_push);
        ThinkItemAdapter mOnlineThinkAdapter = new ThinkItemAdapter(mOnlineItemList);

        // Rows show in insertion order, so the ids run 101, 102, 107, 103, 105, 104, 106 on
        // screen. A new row needs an id not already used in either list, since both lists feed one
        // listener.
        ThinkItem mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 101, "Push Json Notification");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 102, "Push Upgrade");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 107, "Push Poster Resource");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 103, "Push Sticker Resource");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 105, "Push Background Resource");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 104, "Push Banner");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        mOnlineThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 106, "Draft Update");
        mOnlineThinkItem.setThinkItemClickListener(itemClickListener);
        mOnlineItemList.add(mOnlineThinkItem);

        // The push adapter is attached only after all seven push rows have been added.
        mOnlineThinkList.setAdapter(mOnlineThinkAdapter);

        //本地测试
        List localItemList = new ArrayList<>();
        ThinkList localThinkList = findViewById(R.id.tlv_local);
        ThinkItemAdapter localThinkAdapter = new ThinkItemAdapter(localItemList);

        // Labels in this list come from string resources, while the push rows use literal strings.
        ThinkItem mLocalThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 1, getResources().getString(R.string.developer_add_photo));
        mLocalThinkItem.setThinkItemClickListener(itemClickListener);
        localItemList.add(mLocalThinkItem);

        mLocalThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 2, getResources().getString(R.string.developer_similar_photo));
        mLocalThinkItem.setThinkItemClickListener(itemClickListener);
        localItemList.add(mLocalThinkItem);

        mLocalThinkItem = new DeveloperThinkItem(DeveloperPushSettingActivity.this, 3, getResources().getString(R.string.developer_push_banner));
        mLocalThinkItem.setThinkItemClickListener(itemClickListener);
        localItemList.add(mLocalThinkItem);
        // The local adapter is attached once its three rows are in place.
        localThinkList.setAdapter(localThinkAdapter);

        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        FileProviderUtils.setLightStatusBar(getWindow(), false);
        // Replaces every system UI flag with LIGHT_STATUS_BAR only, so the final look is dark
        // icons whatever the previous call set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

}
