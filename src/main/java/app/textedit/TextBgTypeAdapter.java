/*
 * Shows one title tab per TextBgType constant, in declaration order, and highlights the tab whose
 * position equals selectedPosition. There is no header, so adapter positions map straight to enum
 * indices. Each bind sets the background, text color and title, so recycled tabs never keep stale
 * styling. Because selectedPosition is a plain field, callers must notify the adapter after
 * changing it for the highlight to move.
 */
package app.textedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;

import java.util.Arrays;
import java.util.List;

public final class TextBgTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<TextBgType> textBgTypes;
    public TextBgTypeListener listener;
    /**
     * Defaults to 0, so the first type starts highlighted.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return this.textBgTypes == null ? 0 : this.textBgTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Enum hashCode is identity-based, so ids stay fixed within a process but can differ
        // between runs. They act as stable ids only if setHasStableIds(true) is called.
        return this.textBgTypes.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextBgTypeHolder viewHolder = (TextBgTypeHolder) holder;
        Context context = this.context;
        // The selected tab gets a drawable background and the primary title color. Others get a
        // transparent background and the subtitle color.
        if (this.selectedPosition == position) {
            viewHolder.titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_btn_text_watermark));
            int mainPrimaryTitle = ContextCompat.getColor(context, R.color.main_primary_title);
            viewHolder.titleView.setTextColor(mainPrimaryTitle);
        } else {
            viewHolder.titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            int mainPrimarySubtitle = ContextCompat.getColor(context, R.color.main_primary_subtitle);
            viewHolder.titleView.setTextColor(mainPrimarySubtitle);
        }
        // getStringId is passed to setText as a string resource id.
        viewHolder.titleView.setText(this.textBgTypes.get(position).getStringId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_bg_title_item, parent, false);
        return new TextBgTypeHolder(view);
    }

    public interface TextBgTypeListener {
    }

    public final class TextBgTypeHolder extends RecyclerView.ViewHolder {
        public final TextBgTypeAdapter outer = TextBgTypeAdapter.this;

        public final TextView titleView;

        public TextBgTypeHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new ClickHandler(this, 5));
        }
    }

    public TextBgTypeAdapter(Context context) {
        this.context = context.getApplicationContext();
        // Arrays.asList over a fresh values() array gives a fixed-size list in enum declaration
        // order.
        this.textBgTypes = Arrays.asList(TextBgType.values());
        notifyDataSetChanged();
    }
}
