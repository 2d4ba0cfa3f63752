/*
 * Declares the two banner-loading calls the home screen makes on its presenter.
 */
package contract;

import mvp.Presenter;

/**
 * The home screen's presenter: loads the banners, first from the local tree file, then from the
 * server's.
 */
public interface MainContract extends Presenter {
    void loadLocalBanners();

    void loadServerBanners();
}
