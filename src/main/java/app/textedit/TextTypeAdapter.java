/*
 * Shows text types as icon rows and tracks one selected index. Selecting a valid position stores
 * it and rebinds all rows. The selected row shows its on icon over the common background, and the
 * others show the off icon on white. The chosen type is forwarded to EditTextToolBar through the
 * listener's toolbar.
 */
package app.textedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.EditToolbarClickListener;
import bitmap.BitmapLoader;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextType;

import java.util.List;

public final class TextTypeAdapter extends RecyclerView.Adapter {
    public List<TextType> textTypes;
    public TextTypeListener listener;
    /**
     * -1 means no selection, so no row is highlighted until select gets a valid index.
     */
    public int selectedIndex = -1;
    /**
     * Must be set before binding, because onBindViewHolder resolves row background colors with it.
     */
    public Context context;

    public final class TextTypeViewHolder
            extends RecyclerView.ViewHolder {

        public final TextTypeAdapter outer = TextTypeAdapter.this;
        public final ImageView icon;

        public TextTypeViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_text_image);
            view.setOnClickListener(new EditToolbarClickListener(this, 8));
        }
    }

    public interface TextTypeListener {
    }

    public final void select(int i) {
        // Out-of-range positions leave the selection unchanged. With a null list getItemCount is
        // 0, so every call returns here.
        if (i < 0) {
            return;
        }
        if (i > getItemCount() - 1) {
            return;
        }
        this.selectedIndex = i;
        // The whole list is rebound because both the previously selected row and the new one
        // change their look.
        notifyDataSetChanged();
        TextTypeListener textTypeListener = this.listener;
        // Cast to TextPanelCallbacks to reach its toolbar. With a null listener the highlight
        // still updates.
        if (textTypeListener != null) {
            TextType textType = this.textTypes.get(this.selectedIndex);
            EditTextToolBar.selectTextType(((TextPanelCallbacks) textTypeListener).fragment,
                    textType);
        }
    }

    @Override
    public final int getItemCount() {
        List<TextType> list = this.textTypes;
        // A list that was never set counts as empty rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from TextType hash codes, so equal types share an id.
        return this.textTypes.get(i).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TextTypeViewHolder textTypeViewHolder = (TextTypeViewHolder) viewHolder;
        if (i == this.selectedIndex) {
            int imageResOn = this.textTypes.get(i).getImageResOn();
            BitmapLoader.loadResource(textTypeViewHolder.icon, imageResOn);
            textTypeViewHolder.itemView.setBackgroundColor(
                    ContextCompat.getColor(this.context, R.color.view_common_bg));
            return;
        }
        int imageResOff = this.textTypes.get(i).getImageResOff();
        BitmapLoader.loadResource(textTypeViewHolder.icon, imageResOff);
        textTypeViewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(this.context, R.color.white));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TextTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tool_bar_text_item, viewGroup, false));
    }
}
