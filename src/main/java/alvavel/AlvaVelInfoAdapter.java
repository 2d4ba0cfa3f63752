/*
 * Feeds a list view with one row per key and value pair handed over by the image viewer, showing
 * each pair's first string as the key and its second as the value. Rows are inflated once and
 * reused through a holder kept in the view's tag.
 */
package alvavel;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class AlvaVelInfoAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final int itemLayoutId;
    public final List<Pair<String, String>> infoItems;

    public AlvaVelInfoAdapter(AlvaVelImageViewActivity context,
                                   ArrayList<Pair<String, String>> data) {
        Context appContext = context.getApplicationContext();

        infoItems = data;
        itemLayoutId = R.layout.list_item_photo_detail_info;
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return infoItems == null ? 0 : infoItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return infoItems == null ? null : infoItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows are not told apart by id.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final InfoViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and searched for their text views.
        if (convertView != null) {
            holder = (InfoViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(itemLayoutId, null);
            holder = new InfoViewHolder();
            holder.keyView = convertView.findViewById(R.id.tv_key);
            holder.valueView = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        }
        Pair<String, String> infoItem = infoItems.get(position);
        holder.keyView.setText(infoItem.first);
        holder.valueView.setText(infoItem.second);
        return convertView;
    }

    public static final class InfoViewHolder {
        public TextView keyView;
        public TextView valueView;
    }
}
