/*
 * Unchecked exception for filter failures; one constructor builds its message from the
 * FilterBitmapType constant name.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

public class GPUImageFilterException extends RuntimeException {


    public GPUImageFilterException() {
    }

    public GPUImageFilterException(FilterModelItem.FilterBitmapType filterBitmapType) {
        super("current filter mode --> " + filterBitmapType.name());
    }

    public GPUImageFilterException(String message) {
        super(message);
    }
}
