/*
 * Shows one group of similar photos full screen in a swipeable pager and lets the user mark a
 * photo for cleaning. onCreate takes the group from a one-shot entry in the shared DataCache,
 * falls back to the group kept across a configuration change by
 * onRetainCustomNonConfigurationInstance, and finishes when neither exists. The select button and
 * updateSelectState share the photo field and the group's selected set, so the icon and the count
 * text are redrawn after every toggle. Back first fades out any overlay view and only leaves the
 * screen when no overlay is present.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;

import app.ads.MultiListener;
import app.core.Logger2;
import app.ui.DetailInfoAction;
import app.ui.ImagePageChangeListener;
import app.ui.ImageViewFinishListener;
import utils.DataCache;

import permission.BaseActivity;

import alvavel.PhotoPagerAdapter;
import app.model.HashJob;
import app.model.PhotoGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlvaVelImageViewActivity extends BaseActivity {
    public static final int ZERO = 0;

    static {
        Logger2.forClass(AlvaVelImageViewActivity.class);
    }

    public PhotoGroup group;
    public int position;
    public TitleBar.TitleBarMenuItem bestPhotoItem;
    public TitleBar titleBar;
    public ViewGroup selectContainer;
    public TextView debugView;
    public ImageView selectView;
    public TextView descView;
    public HashJob photo;
    public boolean isAnimating = false;
    public boolean isBarShown = true;
    public boolean animating = false;
    public View overlayView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_similar_photo_image_view);
        Intent intent = getIntent();
        // the photo group is handed over through the shared data cache
        if (DataCache.instance == null) {
            synchronized (DataCache.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating a cache.
                if (DataCache.instance == null) {
                    DataCache.instance = new DataCache();
                }
            }
        }
        HashMap map = DataCache.instance.data;
        Object cached = map.get("similar_photo_image_view://photo_group");
        // The entry is removed once read, so a later recreation cannot pick up a stale group from
        // the cache and must rely on the retained instance instead.
        map.remove("similar_photo_image_view://photo_group");
        if (cached == null) {
            // A screen made again after a rotation takes the group that the last one kept.
            cached = getLastCustomNonConfigurationInstance();
        }
        group = (PhotoGroup) cached;
        // Both sources can be empty, e.g. when the screen is rebuilt with no cache entry and
        // nothing retained.
        if (group == null) {
            // Restored after the process ended: no group is left to show.
            finish();
            return;
        }
        // Index into group.photos; it defaults to 0 and must be below the group size, since get
        // throws otherwise.
        position = intent.getIntExtra("init_position", ZERO);
        photo = group.photos.get(position);
        List<TitleBar.TitleBarMenuItem> items = new ArrayList<>(2);
        bestPhotoItem = new TitleBar.TitleBarMenuItem(
                new TitleBar.IconSource(R.drawable.ic_vector_star), new TitleBar.TextSource(R.string.title_button_best_photo), null);
        // The star item is shown but not enabled.
        bestPhotoItem.enabled = false;
        // Compared by reference: the star is checked only when this photo is the very object the
        // group reports as best.
        bestPhotoItem.checked = group.getBestPhoto() == photo;
        items.add(bestPhotoItem);
        items.add(new TitleBar.TitleBarMenuItem(
                new TitleBar.IconSource(R.drawable.ic_vector_info), new TitleBar.TextSource(R.string.detail_info),
                new DetailInfoAction(this)));
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The title is one-based, e.g. position 2 in a group of 10 reads "3 / 10".
        configure.setTitle(TitleBar.TitleMode.View, (position + 1) + " / " + group.photos.size());
        titleBar.menuItems = items;
        configure.setBackListener(new ImageViewFinishListener(this));
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        configure.apply();
        selectContainer = findViewById(R.id.rl_select_container);
        debugView = findViewById(R.id.tv_debug);
        ViewPager viewPager = findViewById(R.id.vp_image);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(group.photos);
        adapter.pagerListener = new MultiListener(this, 28);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        // check debugging information
        SharedPreferences preferences = getSharedPreferences("similar_photo", MODE_PRIVATE);
        // Debug text is set only when the "show_debug_info" flag in the "similar_photo"
        // preferences is true; otherwise the debug view keeps its layout text.
        boolean debug = preferences != null && preferences.getBoolean("show_debug_info", false);
        if (debug) {
            HashJob photo = group.photos.get(position);
            debugView.setText(photo.getHash() + "\nPath: " + photo.file.getAbsolutePath());
        }
        selectView = findViewById(R.id.iv_select);
        descView = findViewById(R.id.tv_desc);
        // Each tap flips whether the photo held in the photo field is in the group's selected set,
        // then redraws the icon and count.
        selectView.setOnClickListener(v -> {
            if (group.selected.contains(photo)) {
                group.selected.remove(photo);
            } else {
                group.selected.add(photo);
            }
            updateSelectState();
        });
        // Called once here so the icon and count match the set before any tap.
        updateSelectState();
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Hands the group to the screen rebuilt after a configuration change, which reads it in
        // onCreate when the cache entry is gone.
        return group;
    }

    public final void updateSelectState() {
        if (group.selected.contains(photo)) {
            selectView.setImageResource(R.drawable.ic_menu_checked);
        } else {
            selectView.setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
        // The count covers the whole group's selection, not just this photo, e.g. two selected
        // photos in the group give 2.
        descView.setText(getString(R.string.desc_selected_similar_photos_in_group, group.selected.size()));
    }

    public final void fadeOutOverlay() {
        // With no overlay, or while a fade is already running, the call returns at once, so the
        // overlay is removed only once.
        if (overlayView == null || animating)
            return;
        animating = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                overlayView = null;
                animating = false;
            }
        });
        overlayView.startAnimation(animation);
    }

    @Override
    public final void onBackPressed() {
        if (overlayView != null) {
            fadeOutOverlay();
        } else {
            super.onBackPressed();
        }
    }
}
