/*
 * Maps each color resource name to its Android int ID, laid out as 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x06 and a 16-bit entry index. The 58 fields run from entry 0x02ea to 0x0323, each one
 * higher than the field above it, in byte-wise name order. Every field is a static final int with
 * a constant initializer, so javac copies the number into each class that reads it, and a changed
 * value here reaches those classes only after they are recompiled.
 */
package com.velvotra.director;

public final class R$color {
	/**
	 * First entry: 0x7f0602ea splits into package 0x7f, type 0x06 and entry 0x02ea, which is 746
	 * in decimal. Its value has to equal the ID the packaged resource table gives this name, or
	 * Android's Resources lookups with it throw Resources.NotFoundException.
	 */
	public static final int mbridge_black                                  =0x7f0602ea;
	public static final int mbridge_black_66                               =0x7f0602eb;
	public static final int mbridge_black_alpha_50                         =0x7f0602ec;
	public static final int mbridge_cm_feedback_dialog_chice_bg_pressed    =0x7f0602ed;
	public static final int mbridge_cm_feedback_rb_text_color_color_list   =0x7f0602ee;
    /**
     * color_999999 gets 0x2ef and sorts ahead of color_cc000000 at 0x2f0 because '9' (0x39) is
     * below 'c' (0x63).
     */
    public static final int mbridge_color_999999                           =0x7f0602ef;
    public static final int mbridge_color_cc000000                         =0x7f0602f0;
	public static final int mbridge_common_white                           =0x7f0602f1;
	public static final int mbridge_cpb_blue                               =0x7f0602f2;
	public static final int mbridge_cpb_blue_dark                          =0x7f0602f3;
	public static final int mbridge_cpb_green                              =0x7f0602f4;
	public static final int mbridge_cpb_green_dark                         =0x7f0602f5;
	public static final int mbridge_cpb_grey                               =0x7f0602f6;
	public static final int mbridge_cpb_red                                =0x7f0602f7;
	public static final int mbridge_cpb_red_dark                           =0x7f0602f8;
	public static final int mbridge_cpb_white                              =0x7f0602f9;
	public static final int mbridge_dd_grey                                =0x7f0602fa;
	public static final int mbridge_ee_grey                                =0x7f0602fb;
    public static final int mbridge_interstitial_black                     =0x7f0602fc;
    public static final int mbridge_interstitial_white                     =0x7f0602fd;
	public static final int mbridge_more_offer_list_bg                     =0x7f0602fe;
	public static final int mbridge_nativex_cta_txt_nor                    =0x7f0602ff;
	/**
	 * The entry index carries from 0x02ff on the line above to 0x0300 here; the carry stays inside
	 * the low 16 bits, so the type byte remains 0x06.
	 */
	public static final int mbridge_nativex_cta_txt_pre                    =0x7f060300;
	public static final int mbridge_nativex_land_cta_bg_nor                =0x7f060301;
	public static final int mbridge_nativex_por_cta_bg_nor                 =0x7f060302;
	public static final int mbridge_nativex_por_cta_bg_pre                 =0x7f060303;
	/**
	 * Shares its name with R$drawable.mbridge_nativex_sound_bg, but this is 0x7f060304 and that
	 * one is 0x7f0805e8; only the type byte differs in meaning, so the value from the other class
	 * does not resolve to this color.
	 */
	public static final int mbridge_nativex_sound_bg                       =0x7f060304;
	public static final int mbridge_purple_200                             =0x7f060305;
	public static final int mbridge_purple_500                             =0x7f060306;
	public static final int mbridge_purple_700                             =0x7f060307;
    public static final int mbridge_reward_black                           =0x7f060308;
    public static final int mbridge_reward_cta_bg                          =0x7f060309;
	public static final int mbridge_reward_desc_textcolor                  =0x7f06030a;
    public static final int mbridge_reward_endcard_hor_bg                  =0x7f06030b;
    public static final int mbridge_reward_endcard_land_bg                 =0x7f06030c;
	public static final int mbridge_reward_endcard_line_bg                 =0x7f06030d;
	public static final int mbridge_reward_endcard_vast_bg                 =0x7f06030e;
	public static final int mbridge_reward_kiloo_background                =0x7f06030f;
	public static final int mbridge_reward_layer_text_bg                   =0x7f060310;
	public static final int mbridge_reward_minicard_bg                     =0x7f060311;
	/**
	 * transparent, transparent1 and transparent2 take 0x312, 0x313 and 0x314, because a name that
	 * is a prefix of a longer one sorts first.
	 */
	public static final int mbridge_reward_six_black_transparent           =0x7f060312;
	public static final int mbridge_reward_six_black_transparent1          =0x7f060313;
	public static final int mbridge_reward_six_black_transparent2          =0x7f060314;
    public static final int mbridge_reward_title_textcolor                 =0x7f060315;
    public static final int mbridge_reward_white                           =0x7f060316;
	public static final int mbridge_teal_200                               =0x7f060317;
	public static final int mbridge_teal_700                               =0x7f060318;
	public static final int mbridge_video_common_alertview_bg              =0x7f060319;
	public static final int mbridge_video_common_alertview_cancel_button_bg_default  =0x7f06031a;
	public static final int mbridge_video_common_alertview_cancel_button_bg_pressed  =0x7f06031b;
	public static final int mbridge_video_common_alertview_cancel_button_textcolor   =0x7f06031c;
	public static final int mbridge_video_common_alertview_confirm_button_bg_default =0x7f06031d;
	public static final int mbridge_video_common_alertview_confirm_button_bg_pressed =0x7f06031e;
	public static final int mbridge_video_common_alertview_confirm_button_textcolor  =0x7f06031f;
	public static final int mbridge_video_common_alertview_content_textcolor =0x7f060320;
	public static final int mbridge_video_common_alertview_feedback_rb_bg    =0x7f060321;
	public static final int mbridge_video_common_alertview_title_textcolor   =0x7f060322;
    /**
     * Last entry. 0x323 minus 0x2ea is 0x39, or 57 steps, so with the first one there are 58
     * consecutive colors and no unused number inside the range; a new color needs an entry outside
     * it or the others renumbered.
     */
    public static final int mbridge_white                                  =0x7f060323;
}
