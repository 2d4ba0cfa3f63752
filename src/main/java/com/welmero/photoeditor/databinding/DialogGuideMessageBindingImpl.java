/*
 * Binds a guide-message dialog layout with a FrameLayout root, exposing four child views and two
 * Float bias variables. The public constructor has mapBindings walk the root into a five-slot
 * array, placing each child by the static id table. The private constructor then hands slots 1 to
 * 4 to the superclass and keeps slot 0 as the root. Dirty flags, guarded by synchronizing on this
 * binding, record whether a rebind is pending: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them. The bias setters only store their values, and no view here is
 * updated from them.
 */
package com.welmero.photoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public class DialogGuideMessageBindingImpl extends DialogGuideMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the bindings array. Index 0 is left for the root,
     * which is why mapBindings is asked for five slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.iv_top_triangle, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.click_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogGuideMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGuideMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to react to.
        // Each slot cast throws ClassCastException if the view found there has another type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then registers this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the word to 0.
                mDirtyFlags = 0x4L;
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
        // 11: verticalBias, 4: horizontalBias
        if (11 == variableId) {
            setVerticalBias((java.lang.Float) variable);
        }
        else if (4 == variableId) {
            setHorizontalBias((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerticalBias(@Nullable java.lang.Float VerticalBias) {
        this.mVerticalBias = VerticalBias;
    }
    @Override
    public void setHorizontalBias(@Nullable java.lang.Float HorizontalBias) {
        this.mHorizontalBias = HorizontalBias;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
