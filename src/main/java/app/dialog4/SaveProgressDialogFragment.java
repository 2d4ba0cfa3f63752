/*
 * A save-in-progress dialog with a simulated percentage counter and, for non-pro users, a native
 * ad. Every 100 ms a Timer fires ProgressTimerTask, which messages progressHandler. The handler
 * then prints the current value and advances it by 3, capped at 99. The timer is cancelled in
 * onDestroy. onResume checks pro status again; if it has become active, the ad and remove-ads rows
 * are hidden and a FilterAppliedEvent is posted. The done button uses a shared click handler with
 * code 19.
 */
package app.dialog4;

import com.velvotra.core.AdManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.click2.EditToolbarClickListener;
import app.events.FilterAppliedEvent;
import app.purchase.TrialChecker;
import app.photopicker.listeners.DelegatingListener;
import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

public class SaveProgressDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static SaveProgressDialogFragment instance;
    public TextView progressText;

    public LinearLayout adContainer;

    public LinearLayout saveProgressContainer;

    @Nullable
    public View removeAdsContainer;

    public LinearLayout saveCompleteContainer;

    public AdManager.NativeAdPresenter adHandle;

    public Timer timer;
    /**
     * Only the handler changes this value. It climbs by 3 from 0 and settles at 99.
     */
    public int progress = 0;

    @SuppressLint("HandlerLeak")
    public final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (getActivity() != null) {
                progressText.setText(getActivity().getString(R.string.save_photo_progress, progress));
                if (progress < 99) {
                    progress += 3;
                }
                if (progress >= 100) {
                    progress = 99;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_save_progress_show_ads, container, false);

        saveProgressContainer = (LinearLayout) view.findViewById(R.id.view_save_progress_container);
        saveCompleteContainer = (LinearLayout) view.findViewById(R.id.view_save_complete_container);
        // The dialog opens in the saving state; the completed view starts hidden.
        saveProgressContainer.setVisibility(View.VISIBLE);
        saveCompleteContainer.setVisibility(View.GONE);

        progressText = view.findViewById(R.id.tv_progress);
        adContainer = (LinearLayout) view.findViewById(R.id.ll_ad_container);
        removeAdsContainer = view.findViewById(R.id.ll_photo_save_progress_remove_ads_container_saving);

        timer = new Timer();
        // The zero delay shows the first value immediately. The fixed-delay period is 100 ms.
        timer.schedule(new ProgressTimerTask(this), 0, 100);

        CardView adCardView = view.findViewById(R.id.cv_ad);
        ImageView adPlaceholderImageView = view.findViewById(R.id.iv_ad_placeholder);
        if (!TrialChecker.getInstance(getActivity()).isProActive()) {
            // The adHandle check means the native ad is requested at most once per fragment
            // instance, even if the view is recreated.
            if (adContainer != null && adHandle == null) {
                adHandle = AdManager.getInstance().loadNativeAd(new DelegatingListener(this));
            }
        } else {
            // Pro users see neither the ad placeholder nor the ad card.
            adPlaceholderImageView.setVisibility(View.GONE);
            adCardView.setVisibility(View.GONE);
        }

        Button doneButton = view.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new EditToolbarClickListener(this, 19));
        return view;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling stops further ticks. Without it the timer thread would keep messaging the
            // handler after the fragment is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reads the static TrialChecker.instance directly, which relies on getInstance having
        // already created it, as onCreateView does. It catches a purchase completed while the
        // dialog was paused.
        if (TrialChecker.instance.isProActive()) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
            if (removeAdsContainer != null) {
                removeAdsContainer.setVisibility(View.GONE);
            }

            EventBus.getDefault().post(new FilterAppliedEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        if (dialog != null && context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The width is 85% of the screen width, for example 720 px gives 612 px, and the
            // height wraps the content, the same as in the exit-confirmation dialog.
            window.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
