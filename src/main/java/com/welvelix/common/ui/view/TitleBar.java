/*
 * Rebuilds all of its children on every refresh from its state: the mode, the title and back
 * listener set through Configure, and the menuItems list. Search mode shows a back button, a
 * reused EditText and a clear button. View mode shows the back button, an ellipsized title in the
 * spare width, item buttons and an overflow button. Nothing appears until refresh runs, through
 * Configure.apply or a mode change, and edits to the public fields also wait for the next refresh.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

import app.providers.MultiClickListener;
import app.titlebar.MultiActionClickListener;
import app.titlebar.TitleBarClickListener;
import app.titlebar.TitleBarLongClickListener;
import app.titlebar.TitleMenuClickListener;
import app.titlebar.TitleSearchEditorListener;

/**
 * Title bar of the tool screens: a back button, the title of the current mode and the menu
 * items; items that do not fit are shown in an overflow popup.
 */
public class TitleBar extends LinearLayout {

    /** Menu items shown as buttons before the rest go to the overflow popup. */
    private static final int MAX_VISIBLE_ITEMS = 2;

    public final Context hostContext;
    public List<TitleBarMenuItem> menuItems = new ArrayList<>();
    public int backgroundColor = Color.TRANSPARENT;
    public PopupWindow menuPopup;
    public TitleMode titleMode = TitleMode.View;
    /**
     * Holds the mode in force before the last real mode change; it is null until the first change.
     */
    public TitleMode previousTitleMode;
    public SearchItem searchItem;

    private String title;
    private View.OnClickListener backListener;
    /**
     * Configure is an inner class that writes this bar's title and backListener directly; it keeps
     * no state of its own.
     */
    private final Configure configure = new Configure();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Configure getConfigure() {
        return configure;
    }

    public void setTitleMode(TitleMode mode) {
        // Setting the current mode again is ignored, so previousTitleMode is kept and no rebuild
        // happens.
        if (mode == titleMode) {
            return;
        }
        previousTitleMode = titleMode;
        titleMode = mode;
        refresh();
    }

    /** Rebuilds the bar from the title, mode and menu items. */
    public void refresh() {
        // Every refresh discards all children, so any view added from outside is lost and all
        // listeners are recreated.
        removeAllViews();
        setBackgroundColor(backgroundColor);
        Context context = getContext();
        // Each button is a 48 dp square converted to pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setGravity(Gravity.CENTER);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(back, new LayoutParams(size, size));

        // In Search mode the back button gets a MultiClickListener instead of backListener, and
        // neither the title nor the menu items are shown.
        if (titleMode == TitleMode.Search) {
            back.setOnClickListener(new MultiClickListener(this, 2));
            // The search field is created once and kept in searchItem, so its text survives later
            // refreshes.
            if (searchItem == null) {
                searchItem = new SearchItem(new EditText(context));
                searchItem.inputView.setSingleLine(true);
                searchItem.inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                searchItem.inputView.setOnEditorActionListener(new TitleSearchEditorListener(this, searchItem));
            }
            // removeAllViews has already detached the field, so it is normally added back here.
            // The check avoids adding a view that still has a parent, which ViewGroup rejects by
            // throwing.
            if (searchItem.inputView.getParent() == null) {
                addView(searchItem.inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            TextView clear = new TextView(context);
            clear.setText("\u00d7");
            clear.setGravity(Gravity.CENTER);
            clear.setOnClickListener(new MultiActionClickListener(0, this, searchItem));
            addView(clear, new LayoutParams(size, size));
            return;
        }

        back.setOnClickListener(backListener);
        // INVISIBLE rather than GONE keeps the 48 dp slot, so the title starts in the same place
        // with or without a back button.
        back.setVisibility(backListener != null ? VISIBLE : INVISIBLE);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        int count = menuItems == null ? 0 : menuItems.size();
        // With more items than fit, the last slot becomes the overflow button.
        int shown = count > MAX_VISIBLE_ITEMS ? MAX_VISIBLE_ITEMS - 1 : count;
        // With three items shown is 1, so there is one button plus the overflow. With two items
        // both are shown and there is no overflow.
        for (int i = 0; i < shown; i++) {
            TitleBarMenuItem item = menuItems.get(i);
            // Hidden items still use up a slot, so a hidden item among the first ones means one
            // button fewer rather than a later item moving forward.
            if (!item.visible) {
                continue;
            }
            ImageView button = new ImageView(context);
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.icon != null && item.icon.resId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, item.icon.resId);
                button.setImageDrawable(drawable);
            }
            // Both checked and highlighted are shown through the selected state.
            button.setSelected(item.checked || item.highlighted);
            button.setEnabled(item.enabled);
            if (item.callback != null) {
                button.setOnClickListener(new TitleBarClickListener(item.callback, item, i));
            }
            if (item.title != null && item.title.resId != 0) {
                button.setOnLongClickListener(new TitleBarLongClickListener(this, context.getString(item.title.resId)));
            }
            addView(button, new LayoutParams(size, size));
        }
        // The overflow button appears only when items were held back, and its listener receives
        // shown, the index of the first item that got no button.
        if (count > shown) {
            TextView more = new TextView(context);
            more.setText("\u22ee");
            more.setGravity(Gravity.CENTER);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            more.setOnClickListener(new TitleMenuClickListener(shown, this, menuItems, 0));
            addView(more, new LayoutParams(size, size));
        }
    }

    public enum TitleMode {
        View,
        Search
    }

    /** Collects the settings of the bar; apply() shows them. */
    public final class Configure {

        public Configure setTitle(TitleMode mode, String text) {
            // Only a title for View mode is stored; a title for Search mode is dropped.
            if (mode == TitleMode.View) {
                title = text;
            }
            return this;
        }

        public Configure setBackButtonListener(View.OnClickListener listener) {
            backListener = listener;
            return this;
        }

        /**
         * setBackListener and setLeftButtonListener are aliases that set the same back listener.
         */
        public Configure setBackListener(View.OnClickListener listener) {
            return setBackButtonListener(listener);
        }

        public Configure setLeftButtonListener(View.OnClickListener listener) {
            return setBackButtonListener(listener);
        }

        public void apply() {
            // The setters only store values; the bar shows them once this refresh, or a later one,
            // runs.
            refresh();
        }
    }

    /** Called back when a menu item of the bar is chosen. */
    public interface TitleBarMenuCallback {
    }

    public static class IconRes {
        public final int resId;

        public IconRes(int resId) {
            this.resId = resId;
        }
    }

    public static class IconSource extends IconRes {
        public IconSource(int resId) {
            super(resId);
        }
    }

    public static class TextSource {
        public final int resId;

        public TextSource(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Fields are public and read only during refresh, so call refresh after changing one to see
     * the result.
     */
    public static class TitleBarMenuItem {
        public final IconRes icon;
        public final TextSource title;
        public final TitleBarMenuCallback callback;
        public boolean enabled = true;
        public boolean visible = true;
        public boolean checked;
        public boolean highlighted;
        public boolean useTintColor = true;
        public boolean showHighlightDot;

        public TitleBarMenuItem(IconRes icon, TextSource title, TitleBarMenuCallback callback) {
            this.icon = icon;
            this.title = title;
            this.callback = callback;
        }
    }

    public static class SearchItem {
        public final EditText inputView;

        public SearchItem(EditText inputView) {
            this.inputView = inputView;
        }
    }
}
