/*
 * Handles banners read from the local tree file. A non-empty list goes straight to the view.
 * Otherwise the bundled asset banner/local_tree.json is read and parsed with DataHelper, and the
 * result is passed on only if it yields any banners. Either way the view gets at most one
 * onBannerDataLoaded call.
 */
package com.welvelix.photoeditor.main.ui.presenter;

import app.helper.DataHelper;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.core.Logger2;

import app.developer.testing.AssetBanner;

import app.asset.task.BannerLoadTask;

import contract.MainView;

public final class LocalBannerLoadCallback implements BannerLoadTask.BannerLoadListener {

    public final MainView view;

    public LocalBannerLoadCallback(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBannersLoaded(List<AssetBanner> banners) {
        MainView mainView = view;
        if (banners != null && banners.size() > 0) {
            mainView.onBannerDataLoaded(banners);
        } else {
            Context context = mainView.getContext();
            Logger2 log = MainPresenter.LOG;
            StringBuilder content = (new StringBuilder());
            try {
                AssetManager assetManager = context.getAssets();
                // Lines are joined without separators before parsing.
                BufferedReader bf = new BufferedReader(new InputStreamReader(
                        assetManager.open("banner/local_tree.json")));
                String line;
                while ((line = bf.readLine()) != null) {
                    content.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            ArrayList<AssetBanner> assets = DataHelper.parseBannerDataList(content.toString());
            // An empty parse result leaves the view untouched.
            if (assets.size() > 0) {
                mainView.onBannerDataLoaded(assets);
            }
        }
    }
}
