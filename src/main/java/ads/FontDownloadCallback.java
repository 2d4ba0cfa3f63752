/*
 * Relays one font's download events to the font list adapter of its page, using the adapter
 * position and item it was built with. Start events set progress to 1, and index events pass their
 * integer through as progress. Completion sets progress to 100, redraws the row, passes the item
 * guid to AppPrefs.c and records the download time under "fonts". A reset marks the item as not
 * downloaded and redraws its row.
 */
package ads;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import tracking.EventTracker;
import draft.callback.FrameCallback;

public final class FontDownloadCallback implements FrameCallback {
    /**
     * Supplies both the adapter whose row is updated and the fragment whose context is used to
     * record the download time.
     */
    public final FontPageListener owner;
    /**
     * Adapter row index. It is used for every progress update and redraw, so it must still point
     * at this item when events arrive.
     */
    public final int position;
    public final FontDataItem item;

    public FontDownloadCallback(FontPageListener owner, int position, FontDataItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onTextChosen(String s) {
        owner.adapter.updateDownloadProgress(position, 1);
    }

    @Override
    public void onToggled(boolean b) {
        owner.adapter.updateDownloadProgress(position, 100);
        owner.adapter.notifyItemChanged(position);
        com.facebook.internal.AppPrefs.c(item.getGuid());
        EventTracker.getInstance().saveDownloadTime(owner.fragment.getContext(), "fonts", item.getGuid(), System.currentTimeMillis());
    }

    @Override
    public void onReset() {
        // Only the state is reset here. Progress is left as it was and is overwritten by the next
        // start event.
        item.setDownloadState(DownloadState.UN_DOWNLOAD);
        owner.adapter.notifyItemChanged(position);
    }

    @Override
    public void onIndexSelected(int i, String s) {
        owner.adapter.updateDownloadProgress(position, i);
    }
}
