/*
 * Switches the flycotablayout tabs when a tab view is clicked, reading the tab index from the
 * clicked view's Integer tag. Clicks on the tab already selected do nothing. Otherwise the tab
 * changes, and the store center's view pager follows when the layout has a listener set.
 */
package app.tabs;

import android.view.View;

import com.welvelix.lib_flycotablayout.CommonTabLayout;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterCallback;

public final class TabClickListener implements View.OnClickListener{
    public final CommonTabLayout tabLayout;

    public TabClickListener(CommonTabLayout tabLayout){
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
        int position = (int) v.getTag();
        if (tabLayout.currentTab != position) {
            tabLayout.setCurrentTab(position);
            if (tabLayout.listener != null) {
                ((StoreCenterCallback) tabLayout.listener).activity.viewPager.setCurrentItem(position);
            }
        }
    }
}
