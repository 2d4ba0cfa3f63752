/*
 * Gives eleven dimension names their IDs under type byte 0x07, entries 0x3a0 through 0x3aa with no
 * gaps. All share the mbridge_video_common_alertview_ prefix, so their order comes from the bytes
 * of the rest of each name, and as constant ints they are inlined into callers.
 */
package com.velvotra.director;

public final class R$dimen {

    public static final int mbridge_video_common_alertview_bg_padding            =0x7f0703a0;
    public static final int mbridge_video_common_alertview_button_height         =0x7f0703a1;
    public static final int mbridge_video_common_alertview_button_margintop      =0x7f0703a2;
    public static final int mbridge_video_common_alertview_button_radius         =0x7f0703a3;
    public static final int mbridge_video_common_alertview_button_textsize       =0x7f0703a4;
    public static final int mbridge_video_common_alertview_button_width          =0x7f0703a5;
    public static final int mbridge_video_common_alertview_content_margintop     =0x7f0703a6;
    public static final int mbridge_video_common_alertview_content_size          =0x7f0703a7;
    /**
     * content_size (0x3a7) precedes contentview_maxwidth (0x3a8) because '_' is 0x5F and 'v' is
     * 0x76.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth  =0x7f0703a8;
    public static final int mbridge_video_common_alertview_contentview_minwidth  =0x7f0703a9;
    public static final int mbridge_video_common_alertview_title_size            =0x7f0703aa;
}
