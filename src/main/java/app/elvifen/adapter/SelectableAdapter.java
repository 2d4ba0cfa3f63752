package app.elvifen.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.elvifen.BigFileAdapter;
import app.listeners.VoteStickerPhotoListener;

import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 支持多选的 RecyclerView Adapter 抽象基类。
 *
 * @param <VH> ViewHolder 类型
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** 是否处于多选模式 */
    public boolean selectionMode = false;

    /** 多选状态变化监听器 */
    public SelectionListener listener;

    /**
     * 切换指定位置的 Item 选中状态。
     *
     * @param position Item 位置
     */
    public void toggleItemSelection(int position) {
        // Outside multi-select mode a tap changes nothing and sends no notification.
        if (!selectionMode) return;

        // The subclass must be a BigFileAdapter, because the list and the selection set live
        // there.
        BigFileAdapter adapter = (BigFileAdapter) this;
        ArrayList fileInfos = adapter.filteredFiles;
        boolean changed;
        // A null or empty list toggles nothing, so no refresh or listener call follows. Otherwise
        // position must be a valid index.
        if (fileInfos != null && !fileInfos.isEmpty()) {
            FileInfo fileInfo = (FileInfo) adapter.filteredFiles.get(position);
            HashSet selectedFileInfos = adapter.selectedFiles;
            // Selection is membership in a HashSet, so toggling depends on FileInfo's equals and
            // hashCode.
            if (selectedFileInfos.contains(fileInfo)) {
                selectedFileInfos.remove(fileInfo);
            } else {
                selectedFileInfos.add(fileInfo);
            }
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            // The shared payload marks this as a selection-only change, so a bind can update part
            // of the row instead of the whole row.
            notifyItemChanged(position, SELECTION_PAYLOAD);
            // The listener must be a VoteStickerPhotoListener whose host is the
            // ScanElviFenActivity; both casts throw otherwise.
            if (listener != null) {
                // 通知页面选中状态已改变
                ScanElviFenActivity activity = (ScanElviFenActivity) ((VoteStickerPhotoListener) listener).target;
                ScanElviFenActivity.LOG.debug("==> onSelectModified");
                activity.refreshSelectedState();
            }
        }
    }

    /** 部分刷新时使用的 payload */
    public static final Object SELECTION_PAYLOAD = new Object();

    /**
     * 多选状态变化监听器。
     */
    public interface SelectionListener {
    }
}
