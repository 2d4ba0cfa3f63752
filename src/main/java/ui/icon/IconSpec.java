/*
 * Describes an icon entry by its label and the drawable resource ids of its icon and badge.
 */
package ui.icon;

import androidx.annotation.DrawableRes;

public interface IconSpec {

    String getLabel();


    /**
     * @return iconResId icon的id
     */
    @DrawableRes
    int getIconResId();

    @DrawableRes
    int getBadgeResId();
}
