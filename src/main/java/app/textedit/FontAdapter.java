/*
 * Feeds a RecyclerView with one header cell at position 0, then one cell per FontDataItem, so
 * adapter position p maps to fontItems index p − 1. The header shows a fixed icon. Each content
 * cell draws a sample label in that item's typeface and shows a marker when its list index equals
 * selectedPosition. Both holder types attach click objects in their constructors, passing the
 * holder and a fixed code. fontItems and context are public and must be set before the first
 * content bind, because that bind reads both.
 */
package app.textedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bitmap.BitmapLoader;
import app.click2.ClickHandler;
import app.dialog3.ClickRouter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.List;

public final  class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public FontAdapter.FontListener listener;
    /**
     * selectedPosition is a fontItems index, not an adapter position: bind compares it after
     * removing the header offset. The default 0 therefore marks the first font, which is the
     * adapter's second cell.
     */
    public int selectedPosition = 0;
    public List<FontDataItem> fontItems;




    /**
     * The stable id is just the adapter position, so a cell's id shifts whenever items are
     * inserted or removed before it.
     */
    public final long getItemId(int position) {
        return (long)position;
    }


    public int getItemCount() {

        int size = 0;
        if (fontItems == null) {
            size += 0;
        } else {
            size += fontItems.size();
        }

        // The extra 1 is the header. With fontItems null the count is 1, so only the header exists
        // and no content bind ever reads the null list.
        size += 1;

        return size;
    }

    public int getItemViewType(int position) {
        int size = 0;
        if (fontItems != null) {
            size = fontItems.size();
        }

        // Only position 0 is the header (type 0); every later position is content (type 1).
        if (position < 1) {
            return 0;
        } else {

            return 1;
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position, so each cast below relies on
        // onCreateViewHolder having built the matching holder for that type.
        int type = this.getItemViewType(position);

         if (type == 1) {
             ((FontAdapter.FontContentHolder)holder).bind(position);
         } else if (type == 0) {
             ((FontAdapter.FontHeaderHolder)holder).bind();
         }


    }

    @NonNull
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout and any other value inflates the content layout.
        // attachToRoot is false because RecyclerView attaches item views itself.
        return viewType == 0 ? (RecyclerView.ViewHolder)(new FontAdapter.FontHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_font_item_header, parent, false))) : (RecyclerView.ViewHolder)(new FontAdapter.FontContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_font_item_content, parent, false)));
    }



    public final class FontHeaderHolder extends RecyclerView.ViewHolder {
        public final FontAdapter outer = FontAdapter.this;
        public final ImageView fontHeadIcon;

        private final void bind() {
            ImageView view = this.fontHeadIcon;
            BitmapLoader.loadResource(view, R.drawable.ic_vector_font_store);
        }

        public FontHeaderHolder( View itemView) {
            super(itemView);
            View viewImg = itemView.findViewById(R.id.iv_font_head);
            this.fontHeadIcon = (ImageView) (viewImg);
            itemView.setOnClickListener(new ClickRouter(this, 20));
        }
    }

    public final class FontContentHolder extends RecyclerView.ViewHolder {
        public final FontAdapter outer = FontAdapter.this;
        public final TextView fontText;
        public final View selectedView;

        private final void bind(int position) {

            // Removes the header offset: adapter position 1 becomes fontItems index 0.
            position = position - 1;
            FontDataItem fontInfo = FontAdapter.this.fontItems.get(position);

            // The first font gets the default-typeface label and every other font a shared sample
            // string; each is drawn in its own typeface, so the cell previews the font.
            if (position == 0) {
                fontText.setText(context.getString(R.string.default_typeface));
            } else {
                fontText.setText(context.getString(R.string.hello));
            }
            TextView textView = fontText;
            textView.setTypeface(fontInfo.getTypeface());
            // Visibility is set in both branches because holders are recycled. Otherwise a reused
            // cell would keep another cell's marker.
            if (position == selectedPosition) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
        }

        public FontContentHolder( View itemView) {
            super(itemView);
            View viewText = itemView.findViewById(R.id.tv_font_text);
            this.fontText = (TextView) viewText;
            View viewSelected = itemView.findViewById(R.id.view_selected);
           this.selectedView = viewSelected;
            itemView.setOnClickListener(new ClickHandler(this, 6));
        }

    }


    public interface FontListener {

    }

}
