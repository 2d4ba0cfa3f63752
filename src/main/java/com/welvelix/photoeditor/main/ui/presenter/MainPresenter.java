/*
 * Starts banner loading for the attached MainView from one of two tree files, local or server,
 * each through a BannerLoadTask run on AsyncTaskExecutors. The local path's callback falls back to
 * a bundled asset when the list is empty, and the server path's callback reports changes. Both do
 * nothing when no view is attached.
 */
package com.welvelix.photoeditor.main.ui.presenter;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import app.core.AsyncTaskExecutors;
import app.core.Logger2;

import app.util.PathHelper;

import app.asset.task.BannerLoadTask;

import mvp.BasePresenter;

import contract.MainContract;
import contract.MainView;

public class MainPresenter extends BasePresenter<MainView> implements MainContract {
    /**
     * Also used by both banner callbacks.
     */
    public static final Logger2 LOG = Logger2.forClass(MainPresenter.class);

    @Override
    public void loadLocalBanners() {
        MainView mainView = view;
        if (mainView == null) {
            return;
        }
        File localTreeFile = PathHelper.getLocalTreeFile(AssetsDirDataType.BANNER);
        BannerLoadTask task = new BannerLoadTask(localTreeFile);
        // The view captured here is the one the callback reports to, even if the presenter's view
        // changes later.
        task.listener = new LocalBannerLoadCallback(mainView);
        AsyncTaskExecutors.execute(task, new Void[0]);
    }

    @Override
    public void loadServerBanners() {
        LOG.debug("LoadBannerDataTask loadConvenientBannerServerData===>");
        MainView mainView = view;
        if (mainView == null) {
            return;
        }
        File treeFile = PathHelper.getTreeFile(AssetsDirDataType.BANNER);
        BannerLoadTask task = new BannerLoadTask(treeFile);
        task.listener = new ServerBannerLoadCallback(mainView);
        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
