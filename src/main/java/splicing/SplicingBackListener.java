/*
 * Handles the back button of the splicing dialog. Normally it dismisses the dialog. When the flow
 * began from a share, it instead finishes the host activity, but only if that host is a
 * PhotosSelectorActivity; otherwise the tap does nothing.
 */
package splicing;

import android.view.View;

import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class SplicingBackListener implements View.OnClickListener {
    public final SplicingDialogFragment fragment;

    public SplicingBackListener(SplicingDialogFragment splicingDialogFragment) {
        this.fragment = splicingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SplicingDialogFragment splicingDialogFragment = this.fragment;
        if (!splicingDialogFragment.startFromShare) {
            splicingDialogFragment.dismiss();
        } else if (splicingDialogFragment.getActivity() instanceof PhotosSelectorActivity) {
            splicingDialogFragment.getActivity().finish();
        }
    }
}
