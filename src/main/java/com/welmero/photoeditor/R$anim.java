/*
 * Holds two consecutive int constants whose names start with mbridge_reward_activity.
 */
package com.welmero.photoeditor;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772005;
    public static final int mbridge_reward_activity_stay = 2130772006;
}
