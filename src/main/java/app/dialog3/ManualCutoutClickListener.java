/*
 * Handles the manual option of the cutout error dialog. It sends a click event, then, if the
 * dialog is still attached to its activity, builds a bitmap sized from the dialog's image file and
 * passes it to the activity with false as the second argument, and finally dismisses the dialog.
 */
package app.dialog3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.io.File;

import analytics.Analytics;
import cutout.BitmapUtils;
import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;

public final class ManualCutoutClickListener implements View.OnClickListener {

    public final CutoutErrorDialog ownerDialog;

    public ManualCutoutClickListener(CutoutErrorDialog dialog) {
        super();
        ownerDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().sendEvent("click_cutout_manual", null);
        CutoutResultActivity activity = (CutoutResultActivity) ownerDialog.getActivity();
        if(activity != null) {
            CutoutErrorDialog dialog = ownerDialog;
            int[] size = BitmapUtils.getScaledSize(new File(dialog.filePath));
            Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_4444);
            // Alpha 0 on every pixel leaves the bitmap fully transparent; ARGB_4444 keeps an alpha
            // channel for that.
            bitmap.eraseColor(Color.argb(0, 0, 0, 0));
            activity.onCutoutResult(bitmap, false);
        }
        CutoutErrorDialog dialog = ownerDialog;
        dialog.dismiss();
        dialog.dismiss();
    }
}
