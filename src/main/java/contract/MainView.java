package contract;

import java.util.List;

import app.developer.testing.AssetBanner;
import mvp.view.MvpView;

/**
 * The home screen, as its presenter sees it.
 */
public interface MainView extends MvpView {
    /** Local banners, shown first. */
    void onBannerDataLoaded(List<AssetBanner> list);

    /** Server banners, which replace the local ones. */
    void onBannerDataChanged(List<AssetBanner> list);
}
