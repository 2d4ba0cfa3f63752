/*
 * Takes the banners a load task delivers and shows each one whose type is not POSTER in the
 * activity's try adapter, in the order they arrived; an empty result leaves the adapter's current
 * items in place.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

import app.asset.task.BannerLoadTask;
import app.developer.testing.AssetBanner;
import app.poster.TryBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BannerLoadCallback implements BannerLoadTask.BannerLoadListener {
    public final StartEditActivity activity;

    public BannerLoadCallback(StartEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onBannersLoaded(List<AssetBanner> banners) {
        // With no banners the method returns before touching the adapter, so whatever it showed
        // earlier stays on screen.
        if (banners.size() == 0) {
            return;
        }

        ArrayList<AssetBanner> darkModeBannerList = new ArrayList<>();

        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).type != BannerType.POSTER) {
                darkModeBannerList.add(banners.get(i));
            }
        }

        // The adapter's item list is replaced wholesale, then a full data-set refresh rebinds
        // every row.
        TryBannerAdapter tryBannerAdapter = activity.tryAdapter;
        tryBannerAdapter.items = darkModeBannerList;
        tryBannerAdapter.notifyDataSetChanged();
    }
}
