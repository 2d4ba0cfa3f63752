/*
 * Applies the isEmpty variable to the sticker screen's visibility. Setters and invalidateAll mark
 * bits in mDirtyFlags and request a rebind, and executeBindings later reads and clears those bits
 * and updates the views. When isEmpty is true, the add icon and tip show and the sticker list is
 * gone; otherwise it is the reverse. Each method reads and changes mDirtyFlags under
 * synchronized(this).
 */
package com.welmero.photoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCustomStickerBindingImpl extends FragmentCustomStickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentCustomStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 views into an array, taken below as index 0 the root
        // ConstraintLayout, 1 the RecyclerView, 2 the ImageView and 3 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCustomStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the layout used to locate these views, then tags the root with this
        // binding.
        this.clStickerBg.setTag(null);
        this.ivAddSticker.setTag(null);
        this.rvCustomStickers.setTag(null);
        this.tvAddStickerTip.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies the initial isEmpty, which
        // is null and shown as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning it rather than or-ing it drops the 0x1
                // bit, but the 0x3 mask in executeBindings covers both, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and routed to setIsEmpty; any other id returns false so
        // the caller knows it was not set, and a non-Boolean value fails the cast.
        if (6 == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // 0x1 marks isEmpty as changed; the notify then tells observers of property 6, and a
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setter running during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        int addStickerVisibility = 0;
        int stickerListVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read isEmpty != null ? isEmpty : false
            boolean isEmptyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if ((dirtyFlags & 0x3L) != 0) {
                if(isEmptyUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read isEmpty ? View.VISIBLE : View.GONE
                addStickerVisibility = isEmptyUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
                // read isEmpty ? View.GONE : View.VISIBLE
                stickerListVisibility = isEmptyUnboxed ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bits 0x1 and 0x2 both fall in 0x3, so the views update after either setIsEmpty or
        // invalidateAll; with true, ivAddSticker and tvAddStickerTip become VISIBLE and
        // rvCustomStickers GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAddSticker.setVisibility(addStickerVisibility);
            this.rvCustomStickers.setVisibility(stickerListVisibility);
            this.tvAddStickerTip.setVisibility(addStickerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
