package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.lib_flycotablayout.listener.OnTabSelectListener;

/**
 * The store center's tab listener: a tapped tab shows its page.
 */
public final class StoreCenterCallback implements OnTabSelectListener {
    public final StoreCenterActivity activity;

    public StoreCenterCallback(StoreCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
