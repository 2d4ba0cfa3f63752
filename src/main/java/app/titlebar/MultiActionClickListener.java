/*
 * Dispatches view clicks on `kind`, casting `target` and `extra` to whatever that kind needs. The
 * kinds clear a title-bar search field, open a feedback image in a viewer, rerun a history search
 * with analytics, and flip an "add picture" tip checkbox. The last two kinds open the pro page
 * from an unlock dialog and close that dialog.
 */
package app.titlebar;

import app.util.UriHelper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity.FeedbackImageAdapter;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;

import java.io.File;

import analytics.Analytics;
import app.dialog3.AddPicTipDialog;
import app.dialog3.UnlockPosterVipDialog;
import app.dialog3.UnlockVipResourceDialog;
import app.util2.FileProviderUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Only `extra`, a `SearchItem`, is read here; its input text is cleared.
            case 0 -> {
                ((TitleBar.SearchItem) extra).inputView.setText(null);
            }
            case 1 -> {
                Context context = ((FeedbackImageAdapter) target).activity;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = UriHelper.getFileUri(context, (File) extra);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
            case 2 -> {
                // `resourceType` 0, 1 or 2 picks one analytics event. Any other value sends none,
                // but the search below still runs.
                switch (((ResourceSearchActivity) target).viewModel.resourceType) {
                    case 0 -> Analytics.getInstance().sendEvent("ACT_ClicksHistLabelBG", null);
                    case 1 -> Analytics.getInstance().sendEvent("ACT_ClicksHistLabelStkr", null);
                    case 2 -> Analytics.getInstance().sendEvent("ACT_ClicksHistLabelPoster", null);
                }
                ((ResourceSearchActivity) target).performSearch((String) extra);
                ((ResourceSearchActivity) target).viewModel.keyword.setValue((String) extra);
            }
            // Flips `needShowTip` and mirrors the new value onto the `iv_is_selected` view inside
            // `extra`; a second tap restores the first state.
            case 3 -> {
                ((AddPicTipDialog) target).needShowTip = !((AddPicTipDialog) target).needShowTip;
                ((View) extra).findViewById(R.id.iv_is_selected).setSelected(
                        ((AddPicTipDialog) target).needShowTip);
            }
            case 4 -> {
                DialogFragment fragment = (UnlockVipResourceDialog) target;
                // The pro page starts from the `Context` in `extra` with source "edit_bar" before
                // the dialog is dismissed.
                ProRalviLinActivity.start(
                        (Context) extra, "edit_bar");
                fragment.dismissAllowingStateLoss();
            }

            default -> {
                // Same flow as kind 4, for the poster unlock dialog.
                DialogFragment fragment = (UnlockPosterVipDialog) target;
                ProRalviLinActivity.start(
                        (Context) extra, "edit_bar");
                fragment.dismissAllowingStateLoss();
            }
        }
    }
}
