/*
 * Gives six attribute names their IDs under type byte 0x04, running 0x3ea to 0x3ef one apart in
 * name order.
 */
package com.velvotra.director;

public final class R$attr {

    public static final int mbridge_click=0x7f0403ea;
    public static final int mbridge_data=0x7f0403eb;
    public static final int mbridge_effect=0x7f0403ec;

    public static final int mbridge_effect_strategy=0x7f0403ed;
    public static final int mbridge_report=0x7f0403ee;
    public static final int mbridge_strategy=0x7f0403ef;
}
