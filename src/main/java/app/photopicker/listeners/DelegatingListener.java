/*
 * One object serves two unrelated callbacks: deleting a photo in the preview list, and a native ad
 * becoming ready for the save-progress dialog. onPhotoRemoved updates the shared selection held by
 * PhotoListHolder and then asks the preview screen to redraw its selected info. onNativeAdLoaded
 * fills the dialog's ad container once the ad handle reports ready.
 */
package app.photopicker.listeners;

import com.velvotra.core.AdManager;

import android.view.View;

import app.helper.DataHelper;

import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;
import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;

import app.dialog3.ClickListener;
import app.dialog4.SaveProgressDialogFragment;
import app.dialog4.SaveNativeAdListener;
import photopicker.adapter.PreviewAdapter;
import app.photopicker.holder.PhotoListHolder;
import app.purchase.TrialChecker;

// Shared callback: the target's type depends on which interface method is invoked.
public final class DelegatingListener implements PreviewAdapter.PreviewDeleteListener, AdManager.NativeAdListener {
    public final Object target;

    public DelegatingListener(final Object target) {
        this.target = target;
    }

    @Override
    public final void onPhotoRemoved(final int index) {
        final PhotoPreviewActivity host = (PhotoPreviewActivity) target;
        final int i = PhotoPreviewActivity.DEFAULT_INDEX;
        host.getClass();
        // Removal comes before refreshSelectedInfo so that the refresh sees the list without the
        // deleted photo.
        PhotoListHolder.remove(index);
        host.refreshSelectedInfo();
    }

    @Override
    public final void onNativeAdLoaded() {
        final SaveProgressDialogFragment host = (SaveProgressDialogFragment) target;
        final AdManager.NativeAdHandle adHandle = host.adHandle;
        // Returns silently when there is no ready ad or the dialog is detached. The host activity
        // must be a NineGridResultActivity, or the next cast throws.
        if (adHandle == null || !adHandle.isAdReady() || host.isDetached()) {
            return;
        }
        final NineGridResultActivity activity = (NineGridResultActivity) host.getActivity();
        if (activity == null) {
            return;
        }
        // Old children are cleared only on the change from GONE to VISIBLE, so a container that is
        // already visible keeps its views.
        if (host.adContainer.getVisibility() == View.GONE) {
            host.adContainer.setVisibility(View.VISIBLE);
            host.adContainer.removeAllViews();
        }
        if (host.removeAdsContainer != null) {
            if (TrialChecker.getInstance(activity).isProActive()) {
                host.removeAdsContainer.setVisibility(View.GONE);
            } else {
                host.removeAdsContainer.setVisibility(View.VISIBLE);
                host.removeAdsContainer.setOnClickListener(new ClickListener(activity, 29));
            }
            host.adHandle.showAd(host.adContainer, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_EditProgressDialogCard", new SaveNativeAdListener(host));
        }
    }
}
