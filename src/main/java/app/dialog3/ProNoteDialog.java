/*
 * Presents an upgrade or free-trial offer whose title and body come from fragment arguments, along
 * with a live countdown to the next local midnight. A Timer thread lowers remainingMillis once a
 * second and posts a message to CountdownHandler, which writes the formatted time into
 * countdownView. The timer starts in onCreateView and is cancelled in both dismiss and onDestroy.
 * The title text doubles as the upgrade button through UpgradeClickListener, and onStart widens
 * the window to 85% of the screen.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.click.ClickHandler;
import app.core.Logger2;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ProNoteDialog extends ThinkDialogFragment<ProRalviLinActivity> {
    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            long temp = remainingMillis / 1000;
            int hour = (int) (temp / 3600);
            int minute = (int) ((temp % 3600) / 60);
            int second = (int) ((temp % 3600) % 60);
            countdownView.setText(String.format("%02d", Integer.valueOf(hour)) + " : "
                    + String.format("%02d", Integer.valueOf(minute)) + " : "
                    + String.format("%02d", Integer.valueOf(second)));
        }
    }

    /**
     * Runs on the Timer's background thread, so it only changes the counter and leaves the view
     * update to tickHandler.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public final void run() {
            remainingMillis -= 1000;
            tickHandler.sendEmptyMessage(1);
        }
    }

    public static final int NO_FLAG = 0;

    static {
        Logger2.forClass(ProNoteDialog.class);
    }

    public final Timer timer = new Timer();
    public final CountdownHandler tickHandler = new CountdownHandler();
    public final CountdownTask tickTask = new CountdownTask();
    public TextView countdownView;
    /**
     * Shared between the timer thread, which lowers it, and the handler, which displays it.
     */
    public long remainingMillis;

    @Override
    public final void dismiss() {
        // Cancelling before the dismissal stops further ticks from posting text to a view that is
        // being torn down.
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        // Back key and outside taps skip dismiss(), so the ticks are also stopped here.
        timer.cancel();
        super.onDestroy();
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pro_note, container, false);
        TextView proTitleText = view.findViewById(R.id.tv_free_trial);
        TextView proContentText = view.findViewById(R.id.tv_free_trial_content);
        // getArguments() must not be null here; a missing boolean reads false, a missing int 0 and
        // a missing string null.
        boolean freeTrialSupport = this.getArguments().getBoolean("free_trial_support");
        int freeTrialDays = this.getArguments().getInt("free_trial_days");
        String priceOfOneYear = this.getArguments().getString("price_of_commend");
        boolean effective = freeTrialSupport;
        if (effective) {
            proTitleText.setText(this.getString(R.string.free_trial_title, freeTrialDays));
            proContentText.setText(this.getString(R.string.after_free_trial_content, priceOfOneYear));
        } else {
            proTitleText.setText(this.getString(R.string.upgrade_to_pro));
            proContentText.setText(this.getString(R.string.after_upgrade_pro_content, priceOfOneYear));
        }
        ImageView cancel = view.findViewById(R.id.iv_cancel);
        countdownView = view.findViewById(R.id.tv_popup_lock);
        // This is the same view as proTitleText, so the title itself acts as the upgrade button.
        View tvFreeTrial = view.findViewById(R.id.tv_free_trial);
        cancel.setOnClickListener(new ClickHandler(this, 27));
        // Count down to the next midnight
        final long time = System.currentTimeMillis();
        // Tomorrow's date with the time reset to 00:00:00.000 is the next midnight; at
        // 22:30:00.000 the difference comes to 5,400,000 ms.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DATE, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.MILLISECOND, 0);
        remainingMillis = first.getTimeInMillis() - time;
        if (remainingMillis <= 0) {
            remainingMillis = 0;
        }
        // With zero delay the first tick runs at once, so the first text shown is already a second
        // lower: 5,400,000 becomes 5,399,000, shown as "01 : 29 : 59".
        timer.schedule(tickTask, 0, 1000);
        tvFreeTrial.setOnClickListener(new UpgradeClickListener(this));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (!(dialog == null || activity == null)) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // -2 is WRAP_CONTENT for the height, and the width is 85% of the display, so 1080 px
            // gives 918.
            dialog.getWindow().setLayout((int) (outMetrics.widthPixels * 0.85), -2);
        }
    }
}
