/*
 * Share targets, each with an icon drawable and a label string resource. The fields are not final,
 * but nothing in the enum assigns them after construction, so each constant keeps the pair it was
 * declared with.
 */
package com.welvelix.photoeditor.main.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum SharePictureType {

    WHATSAPP(R.drawable.ic_type_share_whatsapp, R.string.share_type_whatsapp),
    FACEBOOK(R.drawable.ic_type_share_facebook, R.string.share_type_facebook),
    INSTAGRAM(R.drawable.ic_type_share_instagram, R.string.share_type_instagram),
    TWITTER(R.drawable.ic_type_share_twitter, R.string.share_type_twitter),
    OTHER(R.drawable.ic_type_share_others, R.string.share_type_other);

    @DrawableRes
    private int drawableRes;
    @StringRes
    private int textRes;

    SharePictureType(int drawableRes, int textRes) {
        this.drawableRes = drawableRes;
        this.textRes = textRes;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }

    @StringRes
    public int getTextRes() {
        return textRes;
    }
}
