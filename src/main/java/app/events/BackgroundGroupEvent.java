/*
 * Immutable event carrying a background item group, its download state and a position, all set
 * once in the constructor.
 */
package app.events;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

public final class BackgroundGroupEvent {
    public final BackgroundItemGroup group;

    public final DownloadState downloadState;

    public final int position;

    public BackgroundGroupEvent(BackgroundItemGroup group, DownloadState downloadState, int position) {
        this.group = group;
        this.downloadState = downloadState;
        this.position = position;
    }
}
