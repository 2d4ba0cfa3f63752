/*
 * Immutable event carrying a sticker item group, its download state and a position, mirroring
 * BackgroundGroupEvent for stickers.
 */
package app.events;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

public final class StickerGroupEvent {

    public final StickerItemGroup group;

    public final DownloadState downloadState;

    public final int position;

    public StickerGroupEvent(StickerItemGroup group, DownloadState downloadState, int position) {
        this.group = group;
        this.downloadState = downloadState;
        this.position = position;
    }
}
