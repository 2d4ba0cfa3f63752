/*
 * Packs a target object and an integer so that one Runnable class can carry many unrelated
 * deferred actions, such as resuming ad loading, showing an interstitial, failing billing
 * callbacks, choosing the landing screen's next step, restoring editor drafts and hiding a reward
 * tip. run() reads type once, casts target to the class that branch expects and acts on it. The
 * pair must be built to match, because a target of the wrong class makes the cast throw
 * ClassCastException. Case 0 reads the process-wide ActivityHolder, and cases 14, 17 and 19 read
 * and write fields of the activity reached through the target.
 */
package app.ads2;

import android.content.Context;
import com.velvotra.core.AdManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.velvotra.core.AdsAppStateController;
import com.welvelix.photoeditor.draft.bean.draft.DraftFitInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftLayoutInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftLine;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.LayoutPiece;
import com.welvelix.photoeditor.layout.Line;
import com.welvelix.photoeditor.layout.slant.SlantShape;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.LandingAnimationListener;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MainProgressListener;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.AdjustActionListener;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.view.RewardVipTip;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import app.floatimage.LayoutFactory;
import app.floatimage.PieceShape;
import app.listeners.VoteStickerPhotoListener;
import app.remoteconfig.RemoteConfigInstance;
import app.resource.CustomStickerViewModel;
import app.subscription.GiveUpConfirmDialog;
import app.subscription.UnsubscribeRestoreDialog;
import app.widget.RewardTipHideListener;
import app.widget.RewardTipShowListener;
import edit.EditItemView;

import java.util.List;

// Runs one of several posted actions on the target, selected by type.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 24 have their own cases; any other value, including
     * 25 or a negative number, falls to the default branch, which casts target to
     * ScanElviFenActivity.
     */
    public final int type;

    /**
     * Object that the selected branch works on. Only case 11 checks the target itself for null;
     * the other branches cast it and use it directly or pass it on.
     */
    public final Object target;

    /**
     * The argument order is target first, then type, which is the reverse of the field order.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch ends in a return or a throw, so control never falls through into the next
        // case.
        switch (type) {
            case 0:
                com.velvotra.core.ConnectivityCallback c = (com.velvotra.core.ConnectivityCallback) target;
                // All of this case is skipped while the app is in the background. Loading resumes
                // only if the mediation is initialized and ActivityHolder currently holds an
                // activity.
                if (AdsAppStateController.isForeground()) {
                    // loadAds runs on the AdManager held by this callback, not on one looked up
                    // here.
                    AdManager controller = c.adManager;
                    if (controller.mediationInitialized && ActivityHolder.getInstance().activity != null) {
                        AdManager.LOG.debug("Resume ads loading");
                        controller.loadAds();
                    }
                }
                return;
            case 1:
                ((app.ads3.AppOpenBaseActivity) target).closeAdActivity();
                return;
            case 2:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) target);
                return;
            case 3:
                ((com.applovin.exoplayer2.ui.f_2) target).b();
                return;
            case 4:
                com.google.firebase.installations.a_2 a2 = (com.google.firebase.installations.a_2) target;
                Object obj = com.google.firebase.installations.a_2.m;
                a2.b(false);
                return;
            case 5:
                com.ironsource.mediationsdk.testSuite.TestSuiteActivity.c((com.ironsource.mediationsdk.testSuite.TestSuiteActivity) target);
                return;
            // Cases 6 and 7 query nothing. They only report BillingError.Misc to a single-product
            // or a multi-product query callback.
            case 6:
                ((com.welvelix.license.business.IabController.ProductQueryCallback) target).onFailure(com.welvelix.license.business.IabController.BillingError.Misc);
                return;
            case 7:
                ((com.welvelix.license.business.IabController.MultiProductQueryCallback) target).onFailure(com.welvelix.license.business.IabController.BillingError.Misc);
                return;
            case 8:
                target.getClass();
                throw null;
            case 9:
                // Logs, then starts a subscription query on the manager's own iabController with
                // an InventoryListener built around the same manager, so the result is delivered
                // back to it.
                app.license.LicenseManager licenseManager = (app.license.LicenseManager) target;
                app.license.LicenseManager.LOG.debug("==> checkProInAppAndSubsPurchase");
                app.license.InventoryListener inventoryListener = new app.license.InventoryListener(licenseManager);
                licenseManager.iabController.querySubscriptionsWhenReady(inventoryListener);
                return;
            case 10:
                com.welvelix.photoeditor.ads.OpenAdsActivity openAdsActivity = (com.welvelix.photoeditor.ads.OpenAdsActivity) target;
                // A finishing activity gets no ad request.
                if (openAdsActivity.isFinishing()) {
                    return;
                }
                // The loading dialog shown before the delay is dismissed before the ad request.
                androidx.fragment.app.Fragment loadingDialog = openAdsActivity.getSupportFragmentManager().findFragmentByTag("loading_sponsor_content");
                if (loadingDialog instanceof com.welvelix.common.ui.dialog.ThinkDialogFragment) {
                    ((com.welvelix.common.ui.dialog.ThinkDialogFragment) loadingDialog).dismissSafely(openAdsActivity);
                }
                // The interstitial uses the activity's adScene and an OpenAdsListener bound to
                // that same activity.
                AdManager.getInstance().showInterstitialAd(openAdsActivity, openAdsActivity.adScene, new ads.interstitial.OpenAdsListener(openAdsActivity));
                return;
            case 11:
                app.purchase.ProLicenseController.UpgradeCallback upgradeCallback = (app.purchase.ProLicenseController.UpgradeCallback) target;
                // A null callback does nothing. Otherwise price loading is ended first and
                // onDismiss is called second.
                if (upgradeCallback != null) {
                    upgradeCallback.onPriceLoadingEnd();
                    upgradeCallback.onDismiss();
                    return;
                }
                return;
            case 12:
                ((com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView) target).startAtCenter();
                return;
            case 13:
                ((com.welvelix.photoeditor.main.ui.activity.AdjustActionListener) target).activity.onPageReset();
                return;
            case 14:
                // Case 14 either starts a countdown on the landing screen or goes straight to the
                // main screen.
                LandingAnimationListener landingListener = (LandingAnimationListener) target;
                LandingActivity landingActivity = landingListener.activity;
                // A finishing landing activity neither starts the timer nor navigates.
                if (landingActivity.isFinishing()) {
                    return;
                }
                SharedPreferences sharedPreferences = landingActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A null preferences object counts as zero launches. Only a first launch
                // (launch_times zero or less) checks the remote version id; any later launch skips
                // to startMainActivityAndFinish.
                if ((sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)) <= 0) {
                    String t = RemoteConfigInstance.getInstance().getVersionId();
                    // Integer.parseInt throws NumberFormatException on a non-numeric id. With a
                    // null id or one not above zero, for example "0", the timer path is taken;
                    // with "3" the condition fails and control reaches startMainActivityAndFinish.
                    if (!(t != null && Integer.parseInt(t) > 0)) {
                        // The loading view is shown and a LandingCountDownTimer, given the same
                        // listener, is stored in countDownTimer and started instead of navigating.
                        landingActivity.loadingView.setVisibility(View.VISIBLE);
                        (landingActivity.countDownTimer = new com.welvelix.photoeditor.main.ui.activity.LandingCountDownTimer(landingListener)).start();
                        return;
                    }
                }
                landingActivity.startMainActivityAndFinish();
                return;
            case 15:
                // The activity is reached through the progress listener. A null
                // proPromotionBannerTime skips only the text reset.
                MainActivity mainActivity = ((MainProgressListener) target).activity;
                TextView tipTextView = mainActivity.proPromotionBannerTime;
                if (tipTextView != null) {
                    // The countdown text is cleared even when the activity is no longer alive. Only
                    // refreshBannerVisibility depends on isActivityAlive.
                    tipTextView.setText("");
                }
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(mainActivity)) {
                    mainActivity.refreshBannerVisibility();
                }
                return;
            // GONE hides the cut-pre loading modal and also removes it from layout.
            case 16:
                ((MakerCutPreActivity) target).loadingModal.setVisibility(View.GONE);
                return;
            case 17:
                com.welvelix.photoeditor.main.ui.activity.MakerEditActivity makerEditActivity = (com.welvelix.photoeditor.main.ui.activity.MakerEditActivity) target;
                // Rebuilds the editor from its draft. Layout or single-photo state and the ratio
                // are restored only when both draftItem and its fitInfo exist. The restore calls
                // after the nested block run in every case, even when draftItem is null.
                DraftItemBean draftItemBean = makerEditActivity.draftItem;
                if (draftItemBean != null) {
                    DraftFitInfo fitInfo = draftItemBean.getFitInfo();
                    if (fitInfo != null) {
                        boolean isLayoutMode = fitInfo.isLayoutMode();
                        // isInitialized takes the layout-mode flag, so it becomes false for a
                        // draft that is not in layout mode.
                        makerEditActivity.isInitialized = isLayoutMode;
                        if (isLayoutMode) {
                            DraftItemBean draftItemBean2 = makerEditActivity.draftItem;
                            if (draftItemBean2 != null) {
                                DraftLayoutInfo layoutInfo = draftItemBean2.getLayoutInfo();
                                if (layoutInfo != null) {
                                    int selectedIndex = -1;
                                    // The draft's layout is rebuilt from theme type, count and
                                    // theme only so that its id can be matched against the layouts
                                    // offered for the activity's photoCount.
                                    LayoutLayout createLayout = LayoutFactory.createLayout(layoutInfo.getThemeType(), layoutInfo.getCount(), layoutInfo.getTheme());
                                    List<LayoutLayout> layoutsForCount = LayoutFactory.getLayoutsForCount(makerEditActivity.photoCount);
                                    if (layoutsForCount.size() > 0) {
                                        int index = 0;
                                        // A linear search by id where the first match wins. For
                                        // example, if the second of three layouts has the draft's
                                        // id, selectedIndex becomes 1. With no match it stays -1.
                                        while (true) {
                                            if (index < layoutsForCount.size()) {
                                                if (layoutsForCount.get(index).getId().equals(createLayout.getId())) {
                                                    selectedIndex = index;
                                                    break;
                                                }
                                                index++;
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                    // With no match or no layoutModelItem the selection is left as
                                    // it is, but the matrix restore below is still posted.
                                    if (makerEditActivity.layoutModelItem != null && selectedIndex >= 0) {
                                        makerEditActivity.layoutModelItem.setSelectedIndex(selectedIndex);
                                        makerEditActivity.layoutModelItem.reapplySelected();
                                    }
                                    // new Handler() binds to the calling thread's Looper, so this
                                    // branch must run on a thread that has one. The matrices are
                                    // applied 200 ms later, on a later message than
                                    // reapplySelected.
                                    new Handler().postDelayed(() -> {
                                        // Each layout piece takes the matrix of the draft photo
                                        // at its index.
                                        List<LayoutPiece> pieces = makerEditActivity.layoutView.getLayoutPieces();
                                        List<DraftPhoto> draftPhotos = makerEditActivity.draftItem.getBaseInfo().getPhotoList();
                                        // The loop stops at the shorter of the two lists, so extra
                                        // pieces or extra photos are left untouched.
                                        for (int j = 0; j < pieces.size() && j < draftPhotos.size(); j++) {
                                            pieces.get(j).matrix.setValues(draftPhotos.get(j).getValues());
                                        }
                                        makerEditActivity.layoutView.postInvalidate();
                                    }, 200L);
                                }
                            }
                        } else {
                            // For a draft not in layout mode, only the first draft photo's values
                            // go into the current edit item's source matrix. An empty list, no
                            // current item or null values leave that matrix as it is.
                            List<DraftPhoto> photoList = makerEditActivity.draftItem.getBaseInfo().getPhotoList();
                            if (photoList.size() > 0) {
                                EditItemView currentEditItemView = makerEditActivity.editView.getCurrentEditItemView();
                                if (currentEditItemView != null) {
                                    Matrix srcMatrix = currentEditItemView.getSrcMatrix();
                                    float[] values = photoList.get(0).getValues();
                                    if (values != null) {
                                        srcMatrix.setValues(values);
                                    }
                                }
                            }
                        }
                        // The ratio restore runs in both modes, but only when fitInfo exists.
                        makerEditActivity.restoreRatioDraft();
                    }
                }
                // These restores run in this fixed order whatever the draft held; border comes
                // first here, while case 19 restores it last.
                makerEditActivity.restoreBorderDraft();
                makerEditActivity.restoreBackgroundDraft();
                makerEditActivity.restoreGlobalFilterDraft();
                makerEditActivity.restoreStickerDraft();
                makerEditActivity.restoreTextDraft();
                makerEditActivity.restoreFrameDraft();
                makerEditActivity.restoreFloatImageDraft();
                makerEditActivity.restoreGraffitiDraft();
                return;
            case 18:
                ((AdjustActionListener) target).activity.onPageReset();
                return;
            case 19:
                // Case 19 is the layout-screen counterpart of case 17's layout branch. It has no
                // fit-mode check and no delay, so the matrices are set at once.
                MakerLayoutActivity makerLayoutActivity = (MakerLayoutActivity) target;
                DraftItemBean layoutDraftItem = makerLayoutActivity.draftItem;
                if (layoutDraftItem != null) {
                    DraftLayoutInfo draftLayoutInfo = layoutDraftItem.getLayoutInfo();
                    if (draftLayoutInfo != null) {
                        int selectedIndex = -1;
                        LayoutLayout draftLayout = LayoutFactory.createLayout(draftLayoutInfo.getThemeType(), draftLayoutInfo.getCount(), draftLayoutInfo.getTheme());
                        List<LayoutLayout> layouts = LayoutFactory.getLayoutsForCount(makerLayoutActivity.photoCount);
                        if (layouts.size() > 0) {
                            // The same first-match id search as case 17; selectedIndex stays -1
                            // when no layout matches.
                            for (int j = 0; j < layouts.size(); j++) {
                                if (layouts.get(j).getId().equals(draftLayout.getId())) {
                                    selectedIndex = j;
                                    break;
                                }
                            }
                        }
                        if (makerLayoutActivity.layoutModelItem != null && selectedIndex >= 0) {
                            makerLayoutActivity.layoutModelItem.setSelectedIndex(selectedIndex);
                            makerLayoutActivity.layoutModelItem.reapplySelected();
                        }
                        // These lists come straight from draftItem's layout and base info, which
                        // were checked above.
                        List<DraftLine> draftLines = makerLayoutActivity.draftItem.getLayoutInfo().getLines();
                        List<LayoutPiece> layoutPieces = makerLayoutActivity.layoutView.getLayoutPieces();
                        List<DraftPhoto> draftPhotos = makerLayoutActivity.draftItem.getBaseInfo().getPhotoList();
                        // Lines and corners are restored into the layout currently in
                        // layoutGroup, not into draftLayout built above.
                        LayoutLayout currentLayout = makerLayoutActivity.layoutGroup.layout;
                        // restore line positions and slant piece corners from the draft
                        if (currentLayout != null && (currentLayout.getLayoutInfo().themeType == LayoutThemeType.SLANT_LAYOUT
                                || currentLayout.getLayoutInfo().themeType == LayoutThemeType.STRAIGHT_LAYOUT)) {
                            List<Line> lines = currentLayout.getLines();
                            // Lines are paired by index, up to the shorter of the draft and layout
                            // line lists.
                            for (int j = 0; j < draftLines.size() && j < lines.size(); j++) {
                                Line line = lines.get(j);
                                DraftLine draftLine = draftLines.get(j);
                                line.startPoint().x = draftLine.getStart().getX();
                                line.startPoint().y = draftLine.getStart().getY();
                                line.endPoint().x = draftLine.getEnd().getX();
                                line.endPoint().y = draftLine.getEnd().getY();
                            }
                            // This index walks the layout pieces and reads draftPhotos at the same
                            // position, so draftPhotos must hold at least as many entries as there
                            // are pieces. Only SlantShape pieces with a non-null photo get
                            // corners.
                            for (int j = 0; j < layoutPieces.size(); j++) {
                                PieceShape shape = layoutPieces.get(j).shape;
                                if (shape instanceof SlantShape) {
                                    DraftPhoto photo = draftPhotos.get(j);
                                    if (photo != null) {
                                        ((SlantShape) shape).setCorners(photo.getLeftTop(), photo.getLeftBottom(),
                                                photo.getRightTop(), photo.getRightBottom());
                                    }
                                }
                            }
                            // update() runs after lines and corners change, and only for slant or
                            // straight layouts.
                            currentLayout.update();
                        }
                        // Every piece's matrix is set from the photo at the same index for any
                        // layout type, so the same size rule on draftPhotos holds here.
                        for (int j = 0; j < layoutPieces.size(); j++) {
                            layoutPieces.get(j).matrix.setValues(draftPhotos.get(j).getValues());
                        }
                        makerLayoutActivity.layoutView.postInvalidate();
                    }
                }
                // The same draft parts as case 17 except ratio, in a different order, with border
                // restored last.
                makerLayoutActivity.restoreBackgroundDraft();
                makerLayoutActivity.restoreGlobalFilterDraft();
                makerLayoutActivity.restoreStickerDraft();
                makerLayoutActivity.restoreTextDraft();
                makerLayoutActivity.restoreFrameDraft();
                makerLayoutActivity.restoreFloatImageDraft();
                makerLayoutActivity.restoreGraffitiDraft();
                makerLayoutActivity.restoreBorderDraft();
                return;
            // Runs the layout activity's pending action, reached through its MakerLayoutListener.
            case 20:
                ((MakerLayoutActivity.MakerLayoutListener) target).activity.performPendingAction();
                return;
            case 21:
                View view = ((com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity) target).videoPlaceholder;
                if (view != null) {
                    // 8 is View.GONE. A null videoPlaceholder leaves nothing to hide.
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 22:
                RewardVipTip rewardVipTip = ((RewardTipShowListener) target).tip;
                // The tip shrinks on both axes from full size to zero over 500 ms at an
                // accelerating rate. A RewardTipHideListener bound to the same tip receives the
                // animator set's callbacks.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rewardVipTip, "scaleX", 1.0f, 0.0f);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(rewardVipTip, "scaleY", 1.0f, 0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(500L);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.playTogether(ofFloat, ofFloat2);
                animatorSet.addListener(new RewardTipHideListener(rewardVipTip));
                animatorSet.start();
                return;
            case 23:
                CustomStickerViewModel.loadCustomStickers((CustomStickerViewModel) target);
                return;
            case 24:
                GiveUpConfirmDialog giveUpConfirmDialog = (GiveUpConfirmDialog) target;
                // The dialog's presenter must hold an UnsubscribeRestoreDialog as its target. That
                // dialog is dismissed with dismissAllowingStateLoss, so this works even after the
                // fragment state has been saved. With no presenter nothing happens.
                VoteStickerPhotoListener voteStickerPhotoListener = giveUpConfirmDialog.presenter;
                if (voteStickerPhotoListener != null) {
                    ((UnsubscribeRestoreDialog) voteStickerPhotoListener.target).dismissAllowingStateLoss();
                    return;
                }
                return;
            default:
                // Every type outside 0 to 24 reaches this branch and passes the same fixed value 3
                // to setScanState.
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) target;
                scanElviFenActivity.setScanState(3);
                return;
        }
    }
}
