/*
 * Shows a share dialog sized to 85% of the screen width with a transparent background. Every
 * onStart also sets the "key_is_shared_for_is_shown" flag and sends a "Show_Share4Reward" event
 * carrying shareContent. onStart runs again each time the fragment restarts, so one showing can
 * send the event more than once. Close taps go to ClickDispatcher mode 0 and share taps to
 * MultiClickListener mode 29.
 */
package app.dialog3;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import analytics.Analytics;
import app.providers.MultiClickListener;

public class ShareAppDialog extends ThinkDialogFragment<BaseEditActivity> {
    /**
     * Static, so one value is shared by all instances. It must be set before onStart for the
     * analytics event to carry it.
     */
    public static String shareContent = "";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_share_app, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        // Window sizing needs both the dialog and the activity. The preference write and the event
        // below run either way.
        if (dialog != null && context != null) {
            DisplayMetrics dp = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dp);
            dialog.getWindow().setLayout((int) (dp.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        SharedPreferences mLocalPreference = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mLocalPreference == null ? null : mLocalPreference.edit();
        if (editor != null) {
            // Set to true on every start, not only the first.
            editor.putBoolean("key_is_shared_for_is_shown", true);
            editor.apply();
        }

        Analytics.getInstance().sendEvent("Show_Share4Reward", Analytics.AnalyticsParams.create(shareContent));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatImageView) view.findViewById(R.id.iv_share_close))
                .setOnClickListener(new ClickDispatcher(this, 0));

        ((AppCompatTextView) view.findViewById(R.id.tv_share_button))
                .setOnClickListener(new MultiClickListener(this, 29));
    }
}
