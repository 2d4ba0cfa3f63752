/*
 * Keeps its own toggleOn flag in step with the Switch. The Switch is not clickable, so the row's
 * click listener is the only tap path that changes it. Each tap asks the listener first with the
 * old state. If the listener agrees, or there is none, the flag and the switch both flip and the
 * new state is reported. setToggleOn changes the state without calling the listener.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.widget.Switch;

import app.clicks.ThinkItem;

/**
 * A settings row with an on/off switch. A tap on the row or the switch first asks the listener
 * whether to flip; when it agrees the switch flips and the listener hears the new state.
 */
public class ThinkToggleItem extends ThinkItem {

    public interface ToggleButtonClickListener {
        /** Called with the state before the flip; return false to keep it. */
        boolean onToggleButtonClicked(int id, boolean isToggleOn);

        void onToggleButtonSwitched(int id, boolean isToggleOn);
    }

    public final Switch toggleButton;
    private boolean toggleOn;
    private ToggleButtonClickListener toggleListener;

    public ThinkToggleItem(String title, Context context, boolean toggleOn, int id) {
        super(context, id);
        setTitle(title);
        this.toggleOn = toggleOn;
        toggleButton = new Switch(context);
        toggleButton.setChecked(toggleOn);
        // The switch does not flip by itself: every tap goes through onToggleClicked.
        toggleButton.setClickable(false);
        toggleButton.setFocusable(false);
        addView(toggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(view -> onToggleClicked());
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleListener = listener;
    }


    public void setToggleOn(boolean on) {
        toggleOn = on;
        toggleButton.setChecked(on);
    }

    private void onToggleClicked() {
        // The field is read once, so both callbacks go to the same listener even if it is replaced
        // during the first one.
        ToggleButtonClickListener listener = toggleListener;
        if (listener != null && !listener.onToggleButtonClicked(itemId, toggleOn)) {
            return;
        }
        // The flip happens before onToggleButtonSwitched, so the listener already receives the new
        // value.
        setToggleOn(!toggleOn);
        if (listener != null) {
            listener.onToggleButtonSwitched(itemId, toggleOn);
        }
    }
}
