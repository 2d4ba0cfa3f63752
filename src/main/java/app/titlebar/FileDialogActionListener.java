/*
 * Dispatches dialog button presses on `kind`. Kind 0 cancels a JavaScript prompt, kind 1 submits
 * feedback, and kind 2 dismisses the pro-upgrade fragment. Any other kind opens the file from a
 * `FileInfoDialog` in an outside viewer. The constructor takes (target, kind), the reverse order
 * of the three-argument listeners.
 */
package app.titlebar;

import app.ui.dialog.ProUpgradeDialog.ProUpgradeBillingCallback;
import app.util.UriHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import java.io.File;

public final class FileDialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public FileDialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> ((JsPromptResult) target).cancel();
            case 1 -> ((FeedbackActivity) target).submitFeedback();
            case 2 -> ((ProUpgradeBillingCallback) target).fragment
                    .dismissAllowingStateLoss();
            default -> {
                sendIntent((ScanElviFenActivity.FileInfoDialog) target);
            }
        }
    }

    private void sendIntent(ScanElviFenActivity.FileInfoDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String mimeType = java.net.URLConnection.guessContentTypeFromName(dialog.fileInfo.filePath);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        // Grants the receiving app read access to the URI built below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(UriHelper.getFileUri(dialog.getActivity(), new File(dialog.fileInfo.filePath)), mimeType);
        try {
            // Any failure, such as no app able to handle the type, is logged and reported with a
            // toast instead of crashing.
            dialog.startActivity(intent);
        } catch (Exception e) {
            ScanElviFenActivity.LOGGER.error(null, e);
            Toast.makeText(dialog.getActivity(), dialog.getString(R.string.toast_failed_open_file), Toast.LENGTH_SHORT).show();
        }
    }
}
