/*
 * Holds four consecutive mbridge int constants in name order, two ending in activity_style and two
 * ending in theme.
 */
package com.welmero.photoeditor;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952919;
    public static final int mbridge_reward_theme = 2131952920;
    public static final int mbridge_transparent_common_activity_style = 2131952921;
    public static final int mbridge_transparent_theme = 2131952922;
}
