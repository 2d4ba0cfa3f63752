/*
 * Callbacks that an upgrade screen implements so RalviLinPresenter can drive it through loading,
 * SKU display, purchase outcome and discount visibility. It extends mvp.Presenter.
 */
package license.upgrade.view;

import androidx.annotation.NonNull;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import mvp.Presenter;

public interface RalviLinView extends Presenter {
    void showSkuList(RalviLinPresenter.SkuListType displaySkuType, boolean isProPromoted);

    void showLoading();

    void showPurchaseResult(ThinkSku sku, @NonNull String purchaseSource);

    void setDiscountVisible(boolean visible);
}
