package app.developer;

import app.developer.dialog.CustomerBackDialogCallback;
import app.developer.dialog.DeveloperCustomerBackDialog;
import app.image.ImageLoader;
import app.model.CustomerBackItem;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.FacebookSdk;
import com.welvelix.photoeditor.more.customerback.ui.activity.CustomerBackCommonActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;
import java.util.Random;

/**
 * Lists the given items plus one trailing entry that opens a random item. Every click dismisses
 * the dialog and opens CustomerBackCommonActivity in developer test mode.
 */
public final class DeveloperCustomerBackAdapter extends RecyclerView.Adapter {
    public final List<CustomerBackItem> items;
    /**
     * This must be a CustomerBackDialogCallback by the time a row is clicked, because both click
     * paths cast it to reach the dialog.
     */
    public CustomerBackListener listener;

    public interface CustomerBackListener {
    }

    public final class DeveloperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public DeveloperViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_customer);
            this.iconView = (ImageView) view.findViewById(R.id.iv_customer);
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    // The trailing entry opens a randomly chosen item
                    if (DeveloperViewHolder.this.getBindingAdapterPosition() == DeveloperViewHolder.this.outerAdapter().items.size()) {
                        DeveloperCustomerBackDialog dialog = ((CustomerBackDialogCallback) DeveloperViewHolder.this.outerAdapter().listener).dialog;
                        dialog.dismiss();
                        // The random pick draws from the dialog's list, not from this adapter's
                        // items. nextInt throws if that list is empty.
                        CustomerBackItem customerBackItem = dialog.items.get(new Random().nextInt(dialog.items.size()));
                        Intent intent = new Intent(FacebookSdk.getApplicationContext(), CustomerBackCommonActivity.class);
                        // Both click paths send the same two extras, so keep their keys in step.
                        intent.putExtra("isDeveloperTest", true);
                        intent.putExtra("commentItemId", customerBackItem.id);
                        dialog.startActivity(intent);
                        return;
                    }
                    CustomerBackListener customerBackListener = DeveloperViewHolder.this.outerAdapter().listener;
                    CustomerBackItem selectedItem = DeveloperViewHolder.this.outerAdapter().items.get(DeveloperViewHolder.this.getBindingAdapterPosition());
                    DeveloperCustomerBackDialog selectedDialog = ((CustomerBackDialogCallback) customerBackListener).dialog;
                    selectedDialog.dismiss();
                    Intent selectedIntent = new Intent(FacebookSdk.getApplicationContext(), CustomerBackCommonActivity.class);
                    selectedIntent.putExtra("isDeveloperTest", true);
                    selectedIntent.putExtra("commentItemId", selectedItem.id);
                    selectedDialog.startActivity(selectedIntent);
                }
            });
        }

        public final DeveloperCustomerBackAdapter outerAdapter() {
            return DeveloperCustomerBackAdapter.this;
        }
    }

    public DeveloperCustomerBackAdapter(List<CustomerBackItem> list) {
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One extra position is added for the random entry. For example, 3 items give a count of
        // 4, with the random entry at position 3.
        return this.items.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Any position at or past the end of the list is the random entry.
        if (position >= this.items.size()) {
            return 2;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DeveloperViewHolder developerViewHolder = (DeveloperViewHolder) viewHolder;
        int itemViewType = developerViewHolder.getItemViewType();
        TextView textView = developerViewHolder.titleView;
        ImageView imageView = developerViewHolder.iconView;
        // Only the trailing random entry has view type 2, and it gets a fixed label and icon.
        if (itemViewType == 2) {
            textView.setText(StringUtils.getString(R.string.developer_customer_back_random));
            imageView.setImageResource(R.drawable.emoji_p033);
            return;
        }
        // Here position is below items.size(), because getItemViewType returns 1 only there.
        CustomerBackItem customerBackItem = this.items.get(position);
        textView.setText(customerBackItem.title);
        ImageLoader.with(imageView).load(customerBackItem.typeImageUrl).placeholder(R.drawable.ic_vector_place_holder).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade(500)).into(imageView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DeveloperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_developer_customer_back, viewGroup, false));
    }
}
