package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

/**
 * 商店预览页广告回调类
 */
public final class StoreAdCallback implements com.velvotra.core.d.o_2 {

    public final StoreCenterPreviewActivity activity;

    public StoreAdCallback(StoreCenterPreviewActivity storeCenterPreviewActivity) {
        activity = storeCenterPreviewActivity;
    }

    @Override
    public final void a() {
        // 广告展示失败的回调
        StoreCenterPreviewActivity.LOG.info("==> onAdFailedToShow");
        // When the ad fails to show, its container is hidden so it takes no space in the layout.
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdShowed() {
        // 广告显示出来的回调
        StoreCenterPreviewActivity.LOG.info("==> onAdShowed");
    }

}
