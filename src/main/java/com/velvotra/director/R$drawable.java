/*
 * Assigns drawable resource names their Android int IDs, all with package 0x7f and type byte 0x08.
 * Entries climb by one from 0x05a2 to 0x0628 in byte-wise name order, so names sharing a stem,
 * such as mbridge_cm_backward with its _disabled, _nor and _selected forms, get adjacent numbers.
 * The values are compile-time constants that javac inlines at each use, so an edit here only
 * affects classes compiled afterwards. Each number must match the ID the packaged resource table
 * gives that name, or Android resource lookups with it fail with Resources.NotFoundException.
 */
package com.velvotra.director;

public final class R$drawable {
	/**
	 * First of 135 entries: 0x628 minus 0x5a2 is 0x86, or 134 steps, plus this one.
	 */
	public static final int mbridge_banner_close                =0x7f0805a2;
	public static final int mbridge_bottom_media_control        =0x7f0805a3;
	public static final int mbridge_cm_alertview_bg             =0x7f0805a4;
    public static final int mbridge_cm_alertview_cancel_bg      =0x7f0805a5;
    public static final int mbridge_cm_alertview_cancel_bg_nor  =0x7f0805a6;
    public static final int mbridge_cm_alertview_cancel_bg_pressed    =0x7f0805a7;
    public static final int mbridge_cm_alertview_confirm_bg     =0x7f0805a8;
    public static final int mbridge_cm_alertview_confirm_bg_nor =0x7f0805a9;
    public static final int mbridge_cm_alertview_confirm_bg_pressed   =0x7f0805aa;
    /**
     * cm_backward (0x5ab) comes ahead of cm_backward_disabled (0x5ac) because a name that is a
     * prefix of another sorts first. The same holds for cm_exits, cm_forward and cm_refresh below.
     */
    public static final int mbridge_cm_backward                 =0x7f0805ab;
	public static final int mbridge_cm_backward_disabled        =0x7f0805ac;
    public static final int mbridge_cm_backward_nor             =0x7f0805ad;
    public static final int mbridge_cm_backward_selected        =0x7f0805ae;
    public static final int mbridge_cm_btn_shake                =0x7f0805af;
    public static final int mbridge_cm_circle_50black           =0x7f0805b0;
    public static final int mbridge_cm_end_animation            =0x7f0805b1;
    public static final int mbridge_cm_exits                        =0x7f0805b2;
    public static final int mbridge_cm_exits_nor                    =0x7f0805b3;
    public static final int mbridge_cm_exits_selected               =0x7f0805b4;
    public static final int mbridge_cm_feedback_btn_bg              =0x7f0805b5;
    public static final int mbridge_cm_feedback_choice_btn_bg       =0x7f0805b6;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor   =0x7f0805b7;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed   =0x7f0805b8;
    public static final int mbridge_cm_feedback_dialog_view_bg      =0x7f0805b9;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg  =0x7f0805ba;
    public static final int mbridge_cm_forward                      =0x7f0805bb;
    public static final int mbridge_cm_forward_disabled             =0x7f0805bc;
    public static final int mbridge_cm_forward_nor                  =0x7f0805bd;
    public static final int mbridge_cm_forward_selected             =0x7f0805be;
	public static final int mbridge_cm_head                         =0x7f0805bf;
	public static final int mbridge_cm_highlight                    =0x7f0805c0;
	public static final int mbridge_cm_progress                     =0x7f0805c1;
	public static final int mbridge_cm_progress_drawable            =0x7f0805c2;
    public static final int mbridge_cm_progress_icon                =0x7f0805c3;
    public static final int mbridge_cm_refresh                      =0x7f0805c4;
    public static final int mbridge_cm_refresh_nor                  =0x7f0805c5;
    public static final int mbridge_cm_refresh_selected             =0x7f0805c6;
    public static final int mbridge_cm_tail                         =0x7f0805c7;
	public static final int mbridge_demo_star_nor                   =0x7f0805c8;
	public static final int mbridge_demo_star_sel                   =0x7f0805c9;
	/**
	 * This name gets 0x5ca, one below the next line's 0x5cb. The two names first differ at their
	 * third letters after download_message_d, where 'a' (0x61) is below 'l' (0x6c).
	 */
	public static final int mbridge_download_message_dialog_star_sel=0x7f0805ca;
	public static final int mbridge_download_message_dilaog_star_nor=0x7f0805cb;
	public static final int mbridge_finger_media_control            =0x7f0805cc;
    public static final int mbridge_icon_click_circle   	        =0x7f0805cd;
    public static final int mbridge_icon_click_hand     	        =0x7f0805ce;
    public static final int mbridge_icon_play_bg                    =0x7f0805cf;
    public static final int mbridge_interstitial_close              =0x7f0805d0;
    public static final int mbridge_interstitial_over               =0x7f0805d1;
	public static final int mbridge_native_bg_loading_camera        =0x7f0805d2;
	public static final int mbridge_nativex_close                   =0x7f0805d3;
	public static final int mbridge_nativex_cta_land_nor            =0x7f0805d4;
	public static final int mbridge_nativex_cta_land_pre            =0x7f0805d5;
	public static final int mbridge_nativex_cta_por_nor             =0x7f0805d6;
	public static final int mbridge_nativex_cta_por_pre             =0x7f0805d7;
	public static final int mbridge_nativex_full_land_close         =0x7f0805d8;
	public static final int mbridge_nativex_full_protial_close      =0x7f0805d9;
	public static final int mbridge_nativex_fullview_background     =0x7f0805da;
	public static final int mbridge_nativex_pause                   =0x7f0805db;
	public static final int mbridge_nativex_play                    =0x7f0805dc;
	public static final int mbridge_nativex_play_bg                 =0x7f0805dd;
	public static final int mbridge_nativex_play_progress           =0x7f0805de;
	/**
	 * sound1 through sound8 take 0x5df to 0x5e6. The digit suffix compares as characters, not
	 * numbers, so a name ending in sound10 would sort between sound1 and sound2.
	 */
	public static final int mbridge_nativex_sound1                  =0x7f0805df;
	public static final int mbridge_nativex_sound2                  =0x7f0805e0;
	public static final int mbridge_nativex_sound3                  =0x7f0805e1;
	public static final int mbridge_nativex_sound4                  =0x7f0805e2;
	public static final int mbridge_nativex_sound5                  =0x7f0805e3;
	public static final int mbridge_nativex_sound6                  =0x7f0805e4;
	public static final int mbridge_nativex_sound7                  =0x7f0805e5;
	public static final int mbridge_nativex_sound8                  =0x7f0805e6;
	/**
	 * sound_animation (0x5e7) follows sound8 (0x5e6) because '_' (0x5F) is above '8' (0x38).
	 */
	public static final int mbridge_nativex_sound_animation         =0x7f0805e7;
	/**
	 * Has the same name as R$color.mbridge_nativex_sound_bg (0x7f060304); only the type byte, 0x08
	 * here, tells the two apart.
	 */
	public static final int mbridge_nativex_sound_bg                =0x7f0805e8;
	public static final int mbridge_nativex_sound_close             =0x7f0805e9;
	public static final int mbridge_nativex_sound_open              =0x7f0805ea;
	public static final int mbridge_order_layout_list_bg            =0x7f0805eb;
	public static final int mbridge_reward_activity_ad_end_land_des_rl_hot  =0x7f0805ec;
	public static final int mbridge_reward_close                   =0x7f0805ed;
	public static final int mbridge_reward_close_ec                =0x7f0805ee;
    public static final int mbridge_reward_end_close_shape_oval    =0x7f0805ef;
	public static final int mbridge_reward_end_land_shape          =0x7f0805f0;
    /**
     * end_pager_logo (0x5f1) falls between end_land_shape (0x5f0) and end_shape_oval (0x5f2):
     * after the shared end_ prefix the letters 'l', 'p' and 's' decide the order.
     */
    public static final int mbridge_reward_end_pager_logo          =0x7f0805f1;
	public static final int mbridge_reward_end_shape_oval          =0x7f0805f2;
    public static final int mbridge_reward_flag_cn                 =0x7f0805f3;
    public static final int mbridge_reward_flag_en                 =0x7f0805f4;
	public static final int mbridge_reward_more_offer_default_bg   =0x7f0805f5;
    public static final int mbridge_reward_notice                  =0x7f0805f6;
    public static final int mbridge_reward_popview_close           =0x7f0805f7;
    public static final int mbridge_reward_shape_choice            =0x7f0805f8;
	public static final int mbridge_reward_shape_choice_rl         =0x7f0805f9;
    /**
     * shape_end_pager (0x5fa), shape_mf_selector (0x5fb) and shape_mof_like_normal (0x5fc) follow
     * letter order: 'e' before 'm', then 'f' before 'o'.
     */
    public static final int mbridge_reward_shape_end_pager         =0x7f0805fa;
    public static final int mbridge_reward_shape_mf_selector       =0x7f0805fb;
	public static final int mbridge_reward_shape_mof_like_normal   =0x7f0805fc;
	public static final int mbridge_reward_shape_mof_like_pressed  =0x7f0805fd;
    public static final int mbridge_reward_shape_order             =0x7f0805fe;
    public static final int mbridge_reward_shape_order_history     =0x7f0805ff;
    public static final int mbridge_reward_shape_progress          =0x7f080600;
    public static final int mbridge_reward_shape_videoend_buttonbg =0x7f080601;
	public static final int mbridge_reward_sound_close            =0x7f080602;
	public static final int mbridge_reward_sound_open             =0x7f080603;
	/**
	 * The fourteen two_title names from 0x604 to 0x611 pair _land with _por for each language,
	 * _land first since 'l' precedes 'p'. two_title_zh and two_title_zh_trad follow at 0x612 and
	 * 0x613 with neither suffix.
	 */
	public static final int mbridge_reward_two_title_arabia_land  =0x7f080604;
	public static final int mbridge_reward_two_title_arabia_por   =0x7f080605;
	public static final int mbridge_reward_two_title_en_land      =0x7f080606;
	public static final int mbridge_reward_two_title_en_por       =0x7f080607;
	public static final int mbridge_reward_two_title_france_land  =0x7f080608;
	public static final int mbridge_reward_two_title_france_por   =0x7f080609;
	public static final int mbridge_reward_two_title_germany_land =0x7f08060a;
	public static final int mbridge_reward_two_title_germany_por  =0x7f08060b;
	public static final int mbridge_reward_two_title_japan_land   =0x7f08060c;
	public static final int mbridge_reward_two_title_japan_por    =0x7f08060d;
	public static final int mbridge_reward_two_title_korea_land   =0x7f08060e;
	public static final int mbridge_reward_two_title_korea_por    =0x7f08060f;
	public static final int mbridge_reward_two_title_russian_land =0x7f080610;
	public static final int mbridge_reward_two_title_russian_por  =0x7f080611;
	public static final int mbridge_reward_two_title_zh           =0x7f080612;
	public static final int mbridge_reward_two_title_zh_trad      =0x7f080613;
    public static final int mbridge_reward_user                   =0x7f080614;
    public static final int mbridge_reward_vast_end_close         =0x7f080615;
    public static final int mbridge_reward_vast_end_ok            =0x7f080616;
    public static final int mbridge_reward_video_icon             =0x7f080617;
    public static final int mbridge_reward_video_progress_bg      =0x7f080618;
    public static final int mbridge_reward_video_progressbar_bg   =0x7f080619;
	public static final int mbridge_reward_video_time_count_num_bg =0x7f08061a;
	public static final int mbridge_shape_btn                     =0x7f08061b;
	public static final int mbridge_shape_line                    =0x7f08061c;
	public static final int mbridge_shape_splash_corners_14       =0x7f08061d;
    /**
     * slide_hand (0x61e) and slide_rightarrow (0x61f) come after shape_splash_corners_14 (0x61d),
     * since 'l' (0x6c) is above 'h' (0x68).
     */
    public static final int mbridge_slide_hand                    =0x7f08061e;
    public static final int mbridge_slide_rightarrow              =0x7f08061f;
	public static final int mbridge_splash_adchoice               =0x7f080620;
	public static final int mbridge_splash_button_bg_gray         =0x7f080621;
	public static final int mbridge_splash_button_bg_gray_55      =0x7f080622;
	public static final int mbridge_splash_button_bg_green        =0x7f080623;
    public static final int mbridge_splash_close_bg               =0x7f080624;
    public static final int mbridge_splash_notice                 =0x7f080625;
	public static final int mbridge_video_common_full_star        =0x7f080626;
    public static final int mbridge_video_common_full_while_star  =0x7f080627;
    /**
     * Last entry, 0x7f080628. With every number between 0x5a2 and 0x628 taken, no free slot is
     * left inside this range.
     */
    public static final int mbridge_video_common_half_star        =0x7f080628;
}
