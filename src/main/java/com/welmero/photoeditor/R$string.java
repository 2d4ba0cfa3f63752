/*
 * Holds eighteen int constants with mbridge names, eight for cm_feedback and ten for reward. They
 * are numbered consecutively from 2131886998 to 2131887015 in the order of their names.
 */
package com.welmero.photoeditor;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886998;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886999;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131887000;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131887001;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131887002;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131887003;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131887004;
    public static final int mbridge_cm_feedback_dialog_title = 2131887005;
    /**
     * The reward group continues the numbering straight after the last cm_feedback value:
     * 2131887005 is followed by 2131887006, so the two groups share no value.
     */
    public static final int mbridge_reward_appdesc = 2131887006;
    public static final int mbridge_reward_apptitle = 2131887007;
    public static final int mbridge_reward_clickable_cta_btntext = 2131887008;
    public static final int mbridge_reward_endcard_ad = 2131887009;
    public static final int mbridge_reward_endcard_vast_notice = 2131887010;
    public static final int mbridge_reward_heat_count_unit = 2131887011;
    public static final int mbridge_reward_install = 2131887012;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131887013;
    public static final int mbridge_reward_video_view_reward_time_left = 2131887014;
    public static final int mbridge_reward_viewed_text_str = 2131887015;
}
