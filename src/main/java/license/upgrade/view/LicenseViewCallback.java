/*
 * Presenter-facing surface of the license upgrade screen: the presenter pushes product lists,
 * progress and outcomes through these calls rather than touching views itself. Loading, querying
 * and restore progress each have their own show and hide-or-dismiss pair, and the billing failures
 * each have a separate message call. getContext restates the one MvpView already declares.
 */
package license.upgrade.view;

import android.content.Context;

import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.ThinkSku;

import java.util.List;

import mvp.view.MvpView;

/**
 * The license upgrade screen as its presenter drives it: the SKU list, loading and progress
 * dialogs, the purchase and restore results, and the billing error dialogs.
 */
public interface LicenseViewCallback extends MvpView {
    Context getContext();

    void showIabItemsSkuList(List<ThinkSku> iabItemSkuList, IabItemInfoListSummary summary);

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showNoProPurchasedToast();

    void showProLicenseUpgraded();

    void showAlreadyPurchasedDialog();

    void showPriceLoadFailed();

    void showGpUnavailable();

    void showGpBillingUnavailable();

    void showGpBillingNotSupported();

    void showQueryingDialog();

    void dismissQueryingDialog();

    void showRestoreProgressDialog();

    void dismissRestoreDialog();

    void showNetworkErrorToast();

    void showSubscribedState();
}
