/*
 * Hosts web content and routes the page's JavaScript dialogs and geolocation permission requests
 * to app-styled alert dialogs. Each constructor installs a DialogChromeClient only when the
 * context is a FragmentActivity, and other contexts keep WebView's default chrome handling. Before
 * building any dialog, the client checks that the activity still exists and that a
 * DialogHostActivity has not suppressed dialogs, and otherwise it cancels the JavaScript result.
 * destroy detaches the view from its parent before releasing the WebView.
 */
package com.welvelix.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.lang.ref.WeakReference;

import app.core.Logger2;

import base.DialogHostActivity;

import app.titlebar.DialogActionListener;
import app.titlebar.DeveloperPrefsDialogListener;
import app.titlebar.FileDialogActionListener;
import app.titlebar.JsResultDialogListener;

public class ThWebView extends WebView {
    static {
        Logger2.decode("");
    }
    public ThWebView(Context context) {
        super(context);
        if (context instanceof FragmentActivity) {
            setWebChromeClient(new DialogChromeClient((FragmentActivity) context));
        }
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof FragmentActivity) {
            setWebChromeClient(new DialogChromeClient((FragmentActivity) context));
        }
    }

    /**
     * Shows a message-only dialog with the title hidden and an OK button that has no listener, so
     * closing it reports nothing back; the alert and before-unload handlers both reuse it.
     */
    public static void showAlert(FragmentActivity activity, String message) {
        ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(activity);
        builder.titleHidden = View.GONE;
        builder.message = message;
        builder.setPositiveButton(R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    @Override
    public final void destroy() {
        // Loading is stopped and the view is removed from its parent first, so it is no longer
        // attached to the hierarchy when super.destroy releases it.
        stopLoading();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }

        // remove all views in ThWebView
        removeAllViews();
        super.destroy();
    }

    /**
     * Answers every page dialog itself; each JavaScript handler returns true, which tells WebView
     * not to show its own dialog and to wait on the JsResult.
     */
    public static final class DialogChromeClient extends WebChromeClient {

        public static final int INITIAL_VALUE = 0;
        /**
         * Held weakly so this client, which lives as long as the WebView, does not keep a finished
         * activity from being collected; each handler must null-check get().
         */
        public final WeakReference<FragmentActivity> activityRef;
        /**
         * Only the most recent geolocation prompt is kept, so the hide callback can dismiss it; a
         * new prompt overwrites the reference to any earlier one.
         */
        public AlertDialog geoPermissionDialog;

        public DialogChromeClient(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onGeolocationPermissionsHidePrompt() {
            if (geoPermissionDialog != null && geoPermissionDialog.isShowing()) {
                geoPermissionDialog.dismiss();
            }
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // the host activity currently does not allow dialogs
            if (activity instanceof DialogHostActivity && ((DialogHostActivity) activity).dialogsSuppressed) {
                return;
            }

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(activity);
            builder.setTitle(R.string.geo_location_title);
            builder.message = activity.getString(R.string.geo_location_message, origin);
            builder.setPositiveButton(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.accept, new DeveloperPrefsDialogListener(0, callback, origin));
            builder.setNegativeButton(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.decline, new DialogActionListener(1, callback, origin));

            geoPermissionDialog = builder.create();
            // Not cancelable, so back presses and outside taps cannot close it; the prompt ends
            // only through a button or onGeolocationPermissionsHidePrompt.
            geoPermissionDialog.setCancelable(false);
            geoPermissionDialog.setOwnerActivity(activity);
            geoPermissionDialog.show();
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                /* cancel quietly */
                result.cancel();
                return true;
            }

            if (activity instanceof DialogHostActivity && ((DialogHostActivity) activity).dialogsSuppressed) {
                result.cancel();
                return true;
            }

            showAlert(activity, message);

            // The result is confirmed right after show(), not when the dialog closes, so page
            // script resumes while the alert is still on screen.
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                /* cancel quietly */
                result.cancel();
                return true;
            }

            if (activity instanceof DialogHostActivity && ((DialogHostActivity) activity).dialogsSuppressed) {
                result.cancel();
                return true;
            }

            showAlert(activity, message);

            // Confirming a before-unload result lets the navigation proceed, and it happens at
            // once, so this dialog only informs and gives no choice to stay.
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                //* cancel quietly */
                result.cancel();
                return true;
            }

            if (activity instanceof DialogHostActivity && ((DialogHostActivity) activity).dialogsSuppressed) {
                result.cancel();
                return true;
            }

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(activity);
            // The page URL becomes the title, and titleHidden 0 equals View.VISIBLE, so unlike
            // showAlert the title is displayed.
            builder.title = url;
            builder.titleHidden = 0;
            builder.message = message;
            builder.setPositiveButton(R.string.ok, new JsResultDialogListener(result, 0));
            builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> result.cancel());
            Dialog dialog = builder.create();
            // The Cancel button and a back-press cancellation both cancel the result, so the
            // script's confirm() returns false on either path.
            dialog.setOnCancelListener(dialogInterface -> result.cancel());
            dialog.setOwnerActivity(activity);
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                /* cancel quietly */
                result.cancel();
                return true;
            }

            if (activity instanceof DialogHostActivity && ((DialogHostActivity) activity).dialogsSuppressed) {
                result.cancel();
                return true;
            }

            // The body is a custom layout holding the message and an editable field prefilled with
            // defaultValue; the OK listener receives that EditText together with the result.
            View promptBox = View.inflate(activity, R.layout.dialog_prompt, null);

            TextView tvMessage = promptBox.findViewById(R.id.tv_message);
            tvMessage.setText(message);

            EditText editText = promptBox.findViewById(R.id.et_value);
            editText.setText(defaultValue);

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(activity);
            builder.setTitle(R.string.new_folder);
            builder.customView = promptBox;
            builder.setPositiveButton(R.string.ok, new DialogActionListener(0, result, editText));
            builder.setNegativeButton(R.string.cancel, new FileDialogActionListener(result, 0));
            Dialog dialog = builder.create();
            // A back-press cancellation cancels the result, so the script's prompt() gets null.
            dialog.setOnCancelListener(dialogInterface -> result.cancel());
            dialog.setOwnerActivity(activity);
            dialog.show();
            return true;
        }
    }
}
