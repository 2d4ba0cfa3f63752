/*
 * Shows a confirm dialog that counts down from 3. When the count ends, RewardInterstitialTimer
 * tries to show a rewarded interstitial ad and dismisses the dialog. The cancel button instead
 * stops the countdown and closes the dialog. Each onStart also raises a stored show count and
 * records the time.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import app.core.Logger2;
import app.helper.DataHelper;

public class UnlockVipDialog extends ThinkDialogFragment<BaseEditActivity> {

    static {
        Logger2.forClass(UnlockVipDialog.class);
    }

    /**
     * Created and started in onCreateView. Both dismiss and onDestroyView cancel it, so onFinish
     * cannot try to show an ad after the dialog is gone.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void dismiss() {
        super.dismiss();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_unlock_vip, container, false);
        final TextView confirmTextView = view.findViewById(R.id.tv_unlock_confirm);
        // The starting 3 matches the timer's 3000 ms, so the text is correct before the first
        // tick.
        String confirmText = view.getContext().getString(R.string.dialog_unlock_vip_confirm, 3);
        confirmTextView.setText(confirmText);

        countDownTimer = new RewardInterstitialTimer(this, confirmTextView, view);
        countDownTimer.start();

        View cancelBtn = view.findViewById(R.id.tv_unlock_cancel);
        cancelBtn.setOnClickListener(new VideoInterstitialCancelListener(this));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (dialog != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the display with a WRAP_CONTENT height, so 1080 px gives 864.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), -2);
        }

        FragmentActivity prefsActivity = getActivity();
        if (prefsActivity == null) {
            return;
        }
        // onStart runs again each time the fragment is started, for instance after returning from
        // the background. The count therefore rises by one per start, not once per dialog.
        DataHelper.mainPrefs.putInt(prefsActivity, DataHelper.mainPrefs.getInt(prefsActivity, 0, "rewarded_interstitial_ad_show_count") + 1, "rewarded_interstitial_ad_show_count");
        DataHelper.mainPrefs.putLong(System.currentTimeMillis(), prefsActivity, "rewarded_interstitial_ad_show_time");
    }
}
