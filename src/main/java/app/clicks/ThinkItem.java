/*
 * Builds the row entirely in code: a horizontal layout whose weighted text column takes the width
 * left over by the wrap-content value view at the end. The comment and value views start gone and
 * are shown only when given non-empty text. position is written from outside and read only at
 * click time, so the listener gets the row's latest index together with its fixed id.
 */
package app.clicks;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One row of a settings or developer list: a title with an optional comment line below it, and
 * an optional value at the right end. A click on the row reports its position in the list and
 * its item id to the row's listener.
 */
public abstract class ThinkItem extends LinearLayout {

    public interface ThinkItemClickListener {
        void onThinkItemClick(int position, int id);
    }

    /**
     * The id given by the screen that builds the list; it says which row was clicked.
     */
    public final int itemId;
    /**
     * Index of the row in its adapter, set by ThinkItemAdapter.
     */
    public int position;

    public final TextView titleView;
    public final TextView commentView;
    public final TextView valueView;
    @Nullable
    private ThinkItemClickListener clickListener;

    public ThinkItem(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp at the sides and 12 dp above and below, with a 56 dp minimum height so one-line
        // rows keep a steady height.
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setMinimumHeight(dp(56));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        commentView = new TextView(context);
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        commentView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(commentView);
        // Width 0 with weight 1 lets the text column fill what the value view leaves, so a long
        // title wraps instead of pushing the value off screen.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueView.setVisibility(GONE);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.leftMargin = dp(8);
        addView(valueView, valueParams);
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, giving 32.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setComment(@Nullable CharSequence comment) {
        commentView.setText(comment);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the line
        // and frees its space.
        commentView.setVisibility(TextUtils.isEmpty(comment) ? GONE : VISIBLE);
    }

    public void setValue(@Nullable CharSequence value) {
        valueView.setText(value);
        valueView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setThinkItemClickListener(@Nullable ThinkItemClickListener listener) {
        clickListener = listener;
        // Clearing the listener also makes the row unclickable; setOnClickListener on the other
        // branch makes it clickable again.
        if (listener == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(this::onRowClicked);
        }
    }

    private void onRowClicked(View view) {
        // Read once, so the null check and the call use the same listener.
        ThinkItemClickListener listener = clickListener;
        if (listener != null) {
            // position is the value the adapter last set; it stays 0 until then.
            listener.onThinkItemClick(position, itemId);
        }
    }
}
