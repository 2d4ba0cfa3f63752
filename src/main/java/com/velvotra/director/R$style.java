/*
 * Gives four style names IDs under type byte 0x13, entries 0x517 to 0x51a consecutive in name
 * order, inlined by javac as constants.
 */
package com.velvotra.director;

public final class R$style {

	public static final int mbridge_common_activity_style                   =0x7f130517;
	public static final int mbridge_reward_theme                            =0x7f130518;
	public static final int mbridge_transparent_common_activity_style       =0x7f130519;
    public static final int mbridge_transparent_theme                       =0x7f13051a;
}
