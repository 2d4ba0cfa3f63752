/*
 * Handles banners read from the server tree file. A non-empty list is sent to the view through
 * onBannerDataChanged. The sticker and background banners are then gathered into a local list, and
 * the InstanceHolder singleton is created if it does not exist yet.
 */
package com.welvelix.photoeditor.main.ui.presenter;

import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

import java.util.ArrayList;
import java.util.List;

import app.developer.testing.AssetBanner;

import app.util.InstanceHolder;

import app.asset.task.BannerLoadTask;

import contract.MainView;

public final class ServerBannerLoadCallback implements BannerLoadTask.BannerLoadListener {

    public final MainView view;

    public ServerBannerLoadCallback(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public void onStart() {
        MainPresenter.LOG.debug("loadConvenientBannerServerData onStart===>");
    }

    @Override
    public void onBannersLoaded(List<AssetBanner> banners) {
        // An empty list reaches neither the view nor the singleton.
        if (banners.size() == 0) {
            return;
        }
        MainView mainView = view;
        mainView.onBannerDataChanged(banners);

        ArrayList<AssetBanner> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            // Only STICKER and BACKGROUND banners pass; every other type is skipped.
            if (((BannerType) ((AssetBanner) banners.get(i)).type == BannerType.STICKER || (BannerType) ((AssetBanner) banners.get(i)).type == BannerType.BACKGROUND)) {
                list.add(banners.get(i));
            }

        }
        if (InstanceHolder.instance == null) {
            // Double-checked creation: the lock is taken only while instance is still null, and
            // the second check stops two threads from both creating one.
            synchronized (InstanceHolder.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new InstanceHolder();
                }
            }
        }
        InstanceHolder.instance.getClass();
    }
}
