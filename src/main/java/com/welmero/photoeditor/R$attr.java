/*
 * Holds six consecutive mbridge int constants in name order; as compile-time constants, their
 * values are inlined into any class that reads them.
 */
package com.welmero.photoeditor;

public final class R$attr {
    public static final int mbridge_click = 2130969578;
    public static final int mbridge_data = 2130969579;
    public static final int mbridge_effect = 2130969580;
    public static final int mbridge_effect_strategy = 2130969581;
    public static final int mbridge_report = 2130969582;
    public static final int mbridge_strategy = 2130969583;
}
