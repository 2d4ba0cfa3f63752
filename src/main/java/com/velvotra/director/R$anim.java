/*
 * Gives two animation resource names their int IDs, type byte 0x01, entries 0x25 and 0x26.
 */
package com.velvotra.director;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010025;
    public static final int mbridge_reward_activity_stay = 0x7f010026;
}
