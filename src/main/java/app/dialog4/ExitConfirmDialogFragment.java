/*
 * An exit-confirmation dialog that shows a native ad and a remove-ads row to users without an
 * active pro subscription. The item type can be supplied through the "item_type" argument. The
 * confirm and cancel buttons get shared click handlers selected by an integer code. A
 * remote-config flag decides whether the extra row offers feedback or removing ads. That same flag
 * is passed to ExitEditClickListener, so the label shown always matches the action taken. In
 * onStart the dialog width is set to 85% of the screen.
 */
package app.dialog4;

import com.velvotra.core.AdManager;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.applovin.exoplayer2.a.t_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.model.MainItemType;

import app.click2.ClickHandler;
import app.dialog3.ClickListener;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;

public class ExitConfirmDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    /**
     * NINE_GRID is used unless an argument bundle is present, in which case the bundle's
     * "item_type" value replaces it.
     */
    public MainItemType itemType = MainItemType.NINE_GRID;
    /**
     * Set only when the native ad is loaded, which happens only for non-pro users.
     */
    public AdManager.NativeAdPresenter adHandle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_exit_confirm, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            itemType = (MainItemType) bundle.getSerializable("item_type");
        }

        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        LinearLayout adContainer = view.findViewById(R.id.ll_ad_container);
        ImageView adPlaceholderImageView = view.findViewById(R.id.iv_ad_placeholder);

        // Pro users get no ad request, and the ad placeholder image is hidden.
        if (!TrialChecker.getInstance(getActivity()).isProActive()) {
            this.adHandle = AdManager.getInstance().loadNativeAd(new t_2(9, this, adContainer));
        } else {
            adPlaceholderImageView.setVisibility(View.GONE);
        }

        confirm.setOnClickListener(new ClickListener(this, 28));

        cancel.setOnClickListener(new ClickHandler(this, 17));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            View removeAdsContainer = view.findViewById(R.id.ll_exit_confirm_remove_ads_container);
            // Pro users get no remove-ads row. For everyone else, "app_ShowFeedbackOnExitEdit"
            // (default true) selects both the row's label and its click behaviour.
            if (TrialChecker.getInstance(activity).isProActive()) {
                removeAdsContainer.setVisibility(View.GONE);
            } else {
                removeAdsContainer.setVisibility(View.VISIBLE);

                TextView feedbackTextView = view.findViewById(R.id.tv_ads_other_action);
                final boolean showFeedback = RemoteConfigInstance.getInstance().getBoolean("app_ShowFeedbackOnExitEdit", true);
                if (showFeedback) {
                    feedbackTextView.setText(R.string.feedback);
                } else {
                    feedbackTextView.setText(R.string.remove_ads);
                }

                removeAdsContainer.setOnClickListener(new ExitEditClickListener(this, showFeedback, activity));
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        // The dialog window exists by onStart, so its size can be set here.
        super.onStart();

        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        if (dialog != null && context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The width is 85% of the screen width in pixels, for example 1080 px gives 918 px.
            // The height wraps the content.
            window.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
