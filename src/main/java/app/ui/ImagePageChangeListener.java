/*
 * Keeps the image viewer activity in step with the ViewPager page the user selects; the two scroll
 * callbacks do nothing. On each selection it retitles the bar with a one-based counter and makes
 * that photo of the group the current photo. It then optionally writes debug text, updates the
 * select state and the best-photo menu item, and refreshes the title bar last.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    public final AlvaVelImageViewActivity activity;

    public ImagePageChangeListener(AlvaVelImageViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TitleBar.Configure configure = this.activity.titleBar.getConfigure();
        // Position is zero-based, so selecting page 0 in a group of 5 photos gives the title "1 /
        // 5".
        configure.setTitle(TitleBar.TitleMode.View, (position + 1) + " / " + this.activity.group.photos.size());
        configure.apply();
        AlvaVelImageViewActivity current = this.activity;
        // photo must be updated first, because the debug text, updateSelectState and the
        // highlight check below all read it.
        current.photo = current.group.photos.get(position);
        current = this.activity;
        // Debug text is written only when "show_debug_info" in the "similar_photo" preferences is
        // true. A missing key or a null preferences object counts as false.
        SharedPreferences preferences = current.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        boolean showDebugInfo;
        if (preferences == null) {
            showDebugInfo = false;
        } else {
            showDebugInfo = preferences.getBoolean("show_debug_info", false);
        }

        if (showDebugInfo) {
            current.debugView.setText(current.photo.getDebugInfo() + "\nPath: " + current.photo.file.getAbsolutePath());
        }

        current.updateSelectState();
        AlvaVelImageViewActivity target = this.activity;
        // The comparison is by reference, so the item is ticked only when the group's best photo
        // is the very object now current.
        target.bestPhotoItem.checked = target.group.getBestPhoto() == this.activity.photo;
        // Refresh runs last so the bar shows both the title applied above and the new checked
        // state.
        this.activity.titleBar.refresh();
    }
}
