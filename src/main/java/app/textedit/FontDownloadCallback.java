/*
 * Handles the outcome of a font download started from the font panel. A failure resets the font to
 * not downloaded and shows a toast. A success marks it downloaded, refreshes the font list and
 * applies the font to the current text. Progress reports are ignored.
 */
package app.textedit;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

public final class FontDownloadCallback implements AssetDownloader.AssetDownloadCallback {
  public final FontPanelCallback owner;
  public final FontDataItem font;

  public FontDownloadCallback(FontPanelCallback owner, FontDataItem font) {
    this.owner = owner;
    this.font = font;
  }

  @Override
  public final void onProgress(int i) {
  }
  @Override
  public void onFailure() {
    font.setDownloadState(DownloadState.UN_DOWNLOAD);
    DataHelper.showDownloadFailedToast(owner.fragment.getContext());
  }

  @Override
  public void onSuccess() {
    final FontDataItem fontItem = font;

    // The state is set before notifyDataSetChanged so the rebound font list shows the item as
    // downloaded.
    fontItem.setDownloadState(DownloadState.DOWNLOADED);
    owner.fragment.fontAdapter.notifyDataSetChanged();
    if (owner.fragment.textItemListener != null) {
      ((TextStyleListener) owner.fragment.textItemListener).applyTextFont(fontItem);
    }
    com.facebook.internal.AppPrefs.c(fontItem.getGuid());
  }
}
