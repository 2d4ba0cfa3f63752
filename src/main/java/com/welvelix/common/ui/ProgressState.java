/*
 * Gives each result a fixed int so it can be saved. The int overload of valueOf scans values()
 * linearly, and it sits beside the enum's built-in valueOf(String).
 */
package com.welvelix.common.ui;

/**
 * Result shown by a progress dialog once its work ends; stored by its int value.
 */
public enum ProgressState {
    SUCCESS(0),
    FAILED(1),
    WARNING(2);

    private final int value;

    ProgressState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state stored as value; SUCCESS for an unknown value. */
    public static ProgressState valueOf(int value) {
        for (ProgressState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return SUCCESS;
    }
}
