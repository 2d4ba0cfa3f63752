/*
 * Builds a list of label and value rows describing the photo the image viewer activity is showing,
 * and lays them over the screen as an overlay. showDetailInfo reads the activity's photo and
 * collects its name, path, formatted size, pixel dimensions when known, and modification time. It
 * then inflates the overlay layout, fills its list through an adapter, stores the overlay in the
 * activity's overlayView and attaches it to the content view. One ImageTouchListener, set on both
 * the overlay and its list, makes a touch on either call fadeOutOverlay.
 */
package app.ui;

import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

import java.util.ArrayList;

import alvavel.AlvaVelInfoAdapter;
import app.model.HashJob;

import app.util2.FormatUtils;

public final class DetailInfoAction implements TitleBar.TitleBarMenuCallback {

    public final AlvaVelImageViewActivity activity;

    public DetailInfoAction(AlvaVelImageViewActivity activity) {
        this.activity = activity;
    }

    public final void showDetailInfo() {
        AlvaVelImageViewActivity activity = this.activity;
        HashJob photo = activity.photo;
        ArrayList<Pair<String, String>> infos = new ArrayList();
        // Dimensions count only when both are positive. For example, width 4000 with height 0
        // drops the dimension row, so the list holds four rows instead of five.
        boolean hasDimension = photo.width > 0 && photo.height > 0;

        infos.add(new Pair(this.activity.getString(R.string.detail_name), photo.file.getName()));
        infos.add(new Pair(this.activity.getString(R.string.detail_path), photo.file.getPath()));
        infos.add(new Pair(this.activity.getString(R.string.detail_file_size), FormatUtils.formatSize(photo.size)));
        if (hasDimension) {
            // The image_size string gets width and then height as its two format arguments.
            infos.add(new Pair(this.activity.getString(R.string.detail_image_dimension), this.activity.getString(R.string.image_size, new Object[]{photo.width, photo.height})));
        }

        // 21 = FORMAT_SHOW_TIME | FORMAT_SHOW_YEAR | FORMAT_SHOW_DATE
        String takenTime = DateUtils.formatDateTime(activity, photo.lastModified, 21);
        infos.add(new Pair(this.activity.getString(R.string.detail_taken_time), takenTime));
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        ImageTouchListener touchListener = new ImageTouchListener(activity);
        ViewGroup infoView = ((ViewGroup) View.inflate(activity, R.layout.view_layer_photo_detail_info, null));
        // The same listener goes on the container and on the list, because the list would
        // otherwise take touches that land on it.
        infoView.setOnTouchListener(touchListener);
        ListView listView = infoView.findViewById(R.id.lv_infos);
        listView.setOnTouchListener(touchListener);
        listView.setAdapter(new AlvaVelInfoAdapter(activity, infos));
        // overlayView is assigned before the null check. If android.R.id.content is not found, the
        // activity still holds this overlay even though it is never attached.
        activity.overlayView = infoView;
        if (contentView != null) {
            contentView.addView(infoView);
        }

    }

}
