/*
 * Holds a search label with its related labels, plus a null-safe check that the label has text.
 */
package com.welvelix.photoeditor.main.model.data;

import android.text.TextUtils;

import java.util.List;

/**
 * A search label and the labels related to it.
 */
public class LabelData {
    private String value;
    private List<String> relationList;

    public String getValue() {
        return value;
    }

    public List<String> getRelationList() {
        return relationList;
    }

    /**
     * A label is usable when it is present and has a value.
     */
    public static boolean isValid(LabelData labelData) {
        // TextUtils.isEmpty treats both null and "" as empty, so a label with either value fails
        // the check.
        return labelData != null && !TextUtils.isEmpty(labelData.value);
    }
}
