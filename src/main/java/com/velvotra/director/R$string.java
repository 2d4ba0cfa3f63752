/*
 * Holds 18 Android string resource IDs under package 0x7f and type byte 0x12, with entry halves
 * from 0x0396 to 0x03a7 rising by one in byte-wise name order. As constant ints they are copied
 * into callers at compile time, and each must match the ID the resource table gives its name.
 */
package com.velvotra.director;

public final class R$string {
	public static final int mbridge_cm_feedback_btn_text                           =0x7f120396;
	public static final int mbridge_cm_feedback_dialog_close_close                 =0x7f120397;
	public static final int mbridge_cm_feedback_dialog_close_submit                =0x7f120398;
    /**
     * The content_ names take 0x399 to 0x39c in the letter order b, c, o, s. dialog_title gets
     * 0x39d after them because 't' is above 'c'.
     */
    public static final int mbridge_cm_feedback_dialog_content_balck_screen        =0x7f120399;
    public static final int mbridge_cm_feedback_dialog_content_cnr                 =0x7f12039a;
	public static final int mbridge_cm_feedback_dialog_content_other               =0x7f12039b;
	public static final int mbridge_cm_feedback_dialog_content_stuck               =0x7f12039c;
	public static final int mbridge_cm_feedback_dialog_title                       =0x7f12039d;
	public static final int mbridge_reward_appdesc                                 =0x7f12039e;
	public static final int mbridge_reward_apptitle                                =0x7f12039f;
	public static final int mbridge_reward_clickable_cta_btntext                   =0x7f1203a0;
    public static final int mbridge_reward_endcard_ad                              =0x7f1203a1;
    public static final int mbridge_reward_endcard_vast_notice                     =0x7f1203a2;
	public static final int mbridge_reward_heat_count_unit                         =0x7f1203a3;
	public static final int mbridge_reward_install                                 =0x7f1203a4;
	public static final int mbridge_reward_video_view_reward_time_complete         =0x7f1203a5;
    public static final int mbridge_reward_video_view_reward_time_left             =0x7f1203a6;
    public static final int mbridge_reward_viewed_text_str                         =0x7f1203a7;
}
