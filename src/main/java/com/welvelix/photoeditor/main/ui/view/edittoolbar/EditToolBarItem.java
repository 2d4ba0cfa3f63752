/*
 * Pairs a toolbar type with the view that carries its editing UI. The type is either passed in or
 * taken from the view itself. Equality depends only on the view, so two items with different types
 * but equal views compare equal.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EditToolBarItem<V extends EditToolBarItem.ToolBarItemView> {

    public final EditToolBarType toolBarType;
    public final V view;

    public EditToolBarItem(@NonNull EditToolBarType toolBarType, V view) {
        this.toolBarType = toolBarType;
        this.view = view;
    }

    /**
     * The view must already be able to report its type, since getToolBarType is called here.
     */
    public EditToolBarItem(@NonNull V view) {
        this.view = view;
        this.toolBarType = view.getToolBarType();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && object.getClass() == EditToolBarItem.class) {
            ToolBarItemView v = ((EditToolBarItem<?>) object).view;
            return this.view.equals(v);
        } else {
            return false;
        }
    }

    /**
     * Base for the views each tool shows; subclasses report their type, whether editing can start,
     * and an extra layout view.
     */
    public abstract static class ToolBarItemView extends FrameLayout {

        public ToolBarItemView(@NonNull Context context) {
            super(context);
        }

        /**
         * The int argument is ignored; the frame is built with no attributes.
         */
        public ToolBarItemView(@NonNull Context context, int i) {
            super(context, null);
        }

        public ToolBarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

        }

        public abstract EditToolBarType getToolBarType();
        public abstract boolean getIfCanEnterEdit();
        public abstract View getExtraLayoutView();

    }

}
