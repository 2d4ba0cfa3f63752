/*
 * Runnable that calls startAtCenter on its picker view. Every mode takes that same action, so the
 * stored mode does not change what run does.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

public final class PickerPostRunnable implements Runnable {
    public final PickerView pickerView;
    public final int mode;

    public PickerPostRunnable(PickerView pickerView, int mode) {
        this.mode = mode;
        this.pickerView = pickerView;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                this.pickerView.startAtCenter();
                return;
            }
            case 0:
        }
        this.pickerView.startAtCenter();
    }
}
