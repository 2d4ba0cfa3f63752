/*
 * Lists the three layout toolbar groups, each with the string resource used as its label, which
 * getTxtRes returns.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum LayoutGroupType {
    LAYOUT(R.string.layout),
    RATIO(R.string.ratio),
    FRAME(R.string.frame)
    ;


    @StringRes
    int txtRes;


    LayoutGroupType(int txtRes){
        this.txtRes = txtRes;
    }


    public int getTxtRes() {
        return txtRes;
    }
}
