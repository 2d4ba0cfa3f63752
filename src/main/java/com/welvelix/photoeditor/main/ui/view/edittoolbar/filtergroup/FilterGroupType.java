/*
 * Lists the two filter toolbar groups, and ties each one to the string resource for its label.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filtergroup;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum FilterGroupType {
    FILTER(R.string.filter),
    ADJUST(R.string.adjust)
    ;




    @StringRes
    int txtRes;


    FilterGroupType(int txtRes){
        this.txtRes = txtRes;
    }
}
