/*
 * Offers to share the app's promo text through one of four target apps and rewards the user after
 * a share. Each icon click records the target and logs a selection event. It then either launches
 * a share or shows a not-installed toast, and a launch also logs success and sets hasShared. When
 * another app covers the screen, onStop sets stopped. The next onResume with both flags set stores
 * key_is_shared_for_award in the "main" preferences, shows a non-cancelable ShareSuccessDialog and
 * dismisses this dialog.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import analytics.Analytics;
import analytics.Analytics.AnalyticsParams;

public class ShareRewardDialog extends ThinkDialogFragment<BaseEditActivity> implements View.OnClickListener {
    /**
     * Name of the last selected target, sent as the parameter of both analytics events. Starts
     * empty.
     */
    public String shareTarget = "";
    /**
     * Set in onStop, and nothing in this class clears it. So after the first stop, any resume with
     * hasShared set grants the reward.
     */
    public boolean stopped = false;
    /**
     * Set once a share intent or composer is launched. onResume clears it when granting the
     * reward, so the reward fires once per share.
     */
    public boolean hasShared = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_start_share_app, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title bar; the rest of the look comes from the
        // CutDialogFragment style resource.
        setStyle(STYLE_NO_TITLE, R.style.CutDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (dialog != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the display width; for example, 720 px gives 612. The height
            // wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The OK button only dismisses and never grants the reward.
        view.findViewById(R.id.tv_ok_button).setOnClickListener(v -> {
            dismiss();
        });

        AppCompatImageView ivIns = view.findViewById(R.id.iv_ins);
        ivIns.setOnClickListener(this);
        AppCompatImageView ivFacebook = view.findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);
        AppCompatImageView ivTwitter = view.findViewById(R.id.iv_twitter);
        ivTwitter.setOnClickListener(this);
        AppCompatImageView ivWhatsapp = view.findViewById(R.id.iv_whatsapp);
        ivWhatsapp.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Checked for null inside each intent-based case. The selection event is always sent
        // before that check.
        Context context = getActivity();
        switch (view.getId()) {
            case R.id.iv_ins:
                shareTarget = "Instagram";
                Analytics.getInstance().sendEvent("CLK_SelectShare4Reward", AnalyticsParams.create(shareTarget));
                if (context == null) {
                    break;
                }
                // A non-null launch intent for the package serves as the test that the target app
                // is installed.
                if (context.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The app name fills the placeholder in the share message string.
                    String text = getString(R.string.new_msg_app_share, AppConfig.getAppName());
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setPackage("com.instagram.android");

                    // If no activity in that package accepts this ACTION_SEND, it falls back to
                    // shareText. That path neither logs success nor sets hasShared.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                        // Success is logged as soon as the intent starts, before anything is
                        // actually posted.
                        Analytics.getInstance().sendEvent("PGV_ShareSuccess", AnalyticsParams.create(shareTarget));
                        hasShared = true;
                    } else {
                        shareText();
                    }
                } else {
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.toast_instagram_not_install), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_facebook:

                shareTarget = "Facebook";
                Analytics.getInstance().sendEvent("CLK_SelectShare4Reward", AnalyticsParams.create(shareTarget));
                if (context == null) {
                    break;
                }
                // Same flow as the previous case, with a different package and not-installed
                // toast.
                if (context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String text = getString(R.string.new_msg_app_share, AppConfig.getAppName());
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setPackage("com.facebook.katana");

                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                        Analytics.getInstance().sendEvent("PGV_ShareSuccess", AnalyticsParams.create(shareTarget));
                        hasShared = true;
                    } else {
                        shareText();
                    }
                } else {
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.toast_facebook_not_install), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_twitter:
                shareTarget = "Twitter";
                Analytics.getInstance().sendEvent("CLK_SelectShare4Reward", AnalyticsParams.create(shareTarget));
                // This case has no installed check or intent resolution. Success and hasShared
                // follow directly after the composer is shown.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    String appName = AppConfig.getAppName();
                    TweetComposer.Builder composer = new TweetComposer.Builder(activity);
                    String text = getString(R.string.new_msg_app_share, appName);
                    // The text must be non-null and not set before, otherwise the click handler
                    // throws.
                    composer.text(text);
                    composer.show();
                    // Success is logged right after composer.show() returns.
                    Analytics.getInstance().sendEvent("PGV_ShareSuccess", AnalyticsParams.create(shareTarget));
                    hasShared = true;

                }

                break;

            case R.id.iv_whatsapp:
                shareTarget = "WhatsApp";
                Analytics.getInstance().sendEvent("CLK_SelectShare4Reward", AnalyticsParams.create(shareTarget));
                if (context == null) {
                    break;
                }
                if (context.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    String text = getString(R.string.new_msg_app_share, AppConfig.getAppName());
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    Analytics.getInstance().sendEvent("PGV_ShareSuccess", AnalyticsParams.create(shareTarget));
                    hasShared = true;
                } else {
                    // The toast is built first and then shown on the next line.
                    @SuppressLint("ShowToast") Toast toast = Toast.makeText(context.getApplicationContext(),
                            context.getString(R.string.toast_whatsapp_not_install), Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same promo text through ACTION_SEND with no target package, so the system picks a
     * handler. It sets neither hasShared nor a success event, so this path earns no reward.
     */
    public void shareText() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.new_msg_app_share, AppConfig.getAppName()));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // All three conditions must hold: the activity exists, a share was launched, and the
        // fragment has stopped at least once. On first display stopped is still false, so nothing
        // happens here.
        if (activity != null && hasShared && stopped) {
            // Cleared first so the reward is granted only once per share.
            hasShared = false;
            SharedPreferences mainPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPreferences == null ? null : mainPreferences.edit();
            if (editor != null) {
                // Records the reward in the shared "main" preferences file; apply() persists
                // asynchronously.
                editor.putBoolean("key_is_shared_for_award", true);
                editor.apply();
            }

            ShareSuccessDialog googlePlayDialog = new ShareSuccessDialog();
            // Not cancelable, so back presses and outside taps don't close the success dialog.
            googlePlayDialog.setCancelable(false);
            // Shown through the activity's fragment manager rather than through this fragment,
            // which is dismissed right after.
            googlePlayDialog.show(activity.getSupportFragmentManager(), null);

            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the user left this screen, for example for a share app. This lets onResume
        // tell a return from the first display.
        stopped = true;
    }
}
