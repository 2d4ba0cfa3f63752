/*
 * Maps 37 Android layout resource names to int IDs with package 0x7f and type byte 0x0d, entries
 * 0x0155 to 0x0179. The entries are consecutive and follow byte-wise name order. As constant ints
 * they are inlined by javac into each reading class, so a changed value reaches only classes
 * recompiled after it, and each must match the resource table's ID for its name.
 */
package com.velvotra.director;

public final class R$layout {
	public static final int mbridge_bt_container                                   =0x7f0d0155;
	public static final int mbridge_cm_alertview                                   =0x7f0d0156;
	public static final int mbridge_cm_feedbackview                                =0x7f0d0157;
	public static final int mbridge_cm_loading_layout                              =0x7f0d0158;
    public static final int mbridge_interstitial_activity                          =0x7f0d0159;
    public static final int mbridge_more_offer_activity                            =0x7f0d015a;
	public static final int mbridge_nativex_fullbasescreen                         =0x7f0d015b;
	public static final int mbridge_nativex_fullscreen_top                         =0x7f0d015c;
	public static final int mbridge_nativex_mbmediaview                            =0x7f0d015d;
	public static final int mbridge_nativex_playerview                             =0x7f0d015e;
	public static final int mbridge_order_layout_item                              =0x7f0d015f;
	public static final int mbridge_order_layout_list_landscape                    =0x7f0d0160;
	public static final int mbridge_order_layout_list_portrait                     =0x7f0d0161;
	public static final int mbridge_playercommon_player_view                       =0x7f0d0162;
    /**
     * activity_video_templete (0x163) precedes activity_video_templete_transparent (0x164) because
     * a prefix sorts first.
     */
    public static final int mbridge_reward_activity_video_templete                 =0x7f0d0163;
    public static final int mbridge_reward_activity_video_templete_transparent     =0x7f0d0164;
    public static final int mbridge_reward_clickable_cta                           =0x7f0d0165;
    /**
     * The end_card_ names (0x166 to 0x168) come before the endcard_ names (0x169 onward) because
     * '_' is 0x5F, below 'c' at 0x63.
     */
    public static final int mbridge_reward_end_card_layout_landscape               =0x7f0d0166;
    public static final int mbridge_reward_end_card_layout_portrait                =0x7f0d0167;
    public static final int mbridge_reward_end_card_more_offer_item                =0x7f0d0168;
    public static final int mbridge_reward_endcard_h5                              =0x7f0d0169;
	public static final int mbridge_reward_endcard_native_half_landscape           =0x7f0d016a;
	public static final int mbridge_reward_endcard_native_half_portrait            =0x7f0d016b;
	public static final int mbridge_reward_endcard_native_hor                      =0x7f0d016c;
    public static final int mbridge_reward_endcard_native_land                     =0x7f0d016d;
    public static final int mbridge_reward_endcard_vast                            =0x7f0d016e;
    public static final int mbridge_reward_layer_floor                             =0x7f0d016f;
    /**
     * layer_floor_302, _802 and _904 take 0x170 to 0x172, and layer_floor_bottom takes 0x173,
     * since digits (0x30 to 0x39) sort below 'b' (0x62). Plain layer_floor, a prefix of all four,
     * is 0x16f.
     */
    public static final int mbridge_reward_layer_floor_302                         =0x7f0d0170;
    public static final int mbridge_reward_layer_floor_802                         =0x7f0d0171;
	public static final int mbridge_reward_layer_floor_904                         =0x7f0d0172;
	public static final int mbridge_reward_layer_floor_bottom                      =0x7f0d0173;
    public static final int mbridge_reward_more_offer_view                         =0x7f0d0174;
    public static final int mbridge_reward_videoend_cover                          =0x7f0d0175;
	public static final int mbridge_reward_videoview_item                          =0x7f0d0176;
	public static final int mbridge_reward_view_tag_item                           =0x7f0d0177;
	public static final int mbridge_same_choice_one_layout_landscape               =0x7f0d0178;
	public static final int mbridge_same_choice_one_layout_portrait                =0x7f0d0179;
}
