/*
 * Pairs a RecyclerView view holder with a view binding. It also provides an adapter whose item
 * count, holder creation and binding are each supplied as functions. The adapter's factory builds
 * BindingViewHolder instances, and the binder gets them back cast to the same type. The factory
 * and the binder must therefore agree on the binding type B.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import java.util.Objects;

public final class BindingViewHolder<B> extends RecyclerView.ViewHolder {

    public final @NonNull B binding;

    public BindingViewHolder(final @NonNull View itemView, final @NonNull ViewBinding binding) {
        super(itemView);
        // The cast to B is unchecked, so a wrong type shows up only when the binding field is
        // used. A null binding throws here.
        this.binding = Objects.requireNonNull((B) binding);
    }

    /**
     * Both branches take the item view from the binding's root. A null argument fails both
     * instanceof checks and ends in the exception.
     */
    public static BindingViewHolder create(final ViewBinding binding) {
        if (binding instanceof ViewDataBinding) {
            final View itemView = ((ViewDataBinding) binding).getRoot();
            return new BindingViewHolder<ViewBinding>(itemView, binding);
        } else if (binding instanceof ViewBinding) {
            final View itemView = binding.getRoot();
            return new BindingViewHolder<ViewBinding>(itemView, binding);
        } else {
            throw new IllegalArgumentException("argument[binding] must be ViewDataBinding or ViewBinding");
        }

    }

    public static final class BindingAdapter<B> extends RecyclerView.Adapter {

        public final @NonNull Supplier<Integer> countSupplier;

        public final @NonNull Function<ViewGroup, BindingViewHolder<B>> viewHolderFactory;

        public final @NonNull BiConsumer<BindingViewHolder<B>, Integer> binder;

        public BindingAdapter(
                final @NonNull Supplier<Integer> countSupplier,
                final @NonNull Function<ViewGroup, BindingViewHolder<B>> viewHolderFactory,
                final @NonNull BiConsumer<BindingViewHolder<B>, Integer> binder) {
            this.countSupplier = countSupplier;
            this.viewHolderFactory = viewHolderFactory;
            this.binder = binder;
        }

        @Override
        public final int getItemCount() {
            // The supplier is asked on each call, so the count follows its current value. A null
            // result fails when it is unboxed.
            return countSupplier.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onBindViewHolder(final @NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            binder.accept(((BindingViewHolder<B>) viewHolder), position);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
            // The view type is ignored, so every row is built by the same factory.
            return viewHolderFactory.apply(parent);
        }
    }
}
