/*
 * Shows text alignment options as images in a RecyclerView. Each row binds the image resource of
 * its TextAlignType, and clicks on a row go through a ClickDispatcher created with its holder.
 */
package app.textedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.ClickDispatcher;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextAlignType;


import bitmap.BitmapLoader;

import java.util.List;

public class TextAlignAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TextAlignType> alignTypes;
    public TextAlignClickListener listener;
    public int selectedPosition;

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be attached before alignTypes is
        // assigned.
        return alignTypes == null ? 0 : alignTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each TextAlignType's hashCode, so equal types give equal ids.
        return alignTypes.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextAlignViewHolder viewHolder = (TextAlignViewHolder) holder;
        TextAlignType alignType = alignTypes.get(position);
        // Only the image is bound per row; nothing in this method depends on selectedPosition.
        BitmapLoader.loadResource(viewHolder.image, alignType.getImageRes());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextAlignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_align_item, parent, false));
    }

    public final class TextAlignViewHolder extends RecyclerView.ViewHolder {
        public final TextAlignAdapter adapter = TextAlignAdapter.this;
        public final ImageView image;

        public TextAlignViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_text_align_image);
            itemView.setOnClickListener(new ClickDispatcher(this, 16));
        }
    }

    public interface TextAlignClickListener {

    }

}
