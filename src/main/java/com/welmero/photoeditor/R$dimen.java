/*
 * Holds eleven int constants for mbridge_video_common_alertview names, numbered consecutively from
 * 2131166112 to 2131166122 in the same order as their names.
 */
package com.welmero.photoeditor;

public final class R$dimen {
    /**
     * Each of these is a compile-time constant, so javac copies the number into every class that
     * reads it. A changed value here only reaches those classes once they are recompiled.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 2131166112;
    public static final int mbridge_video_common_alertview_button_height = 2131166113;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166114;
    public static final int mbridge_video_common_alertview_button_radius = 2131166115;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166116;
    public static final int mbridge_video_common_alertview_button_width = 2131166117;
    public static final int mbridge_video_common_alertview_content_margintop = 2131166118;
    public static final int mbridge_video_common_alertview_content_size = 2131166119;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166120;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166121;
    public static final int mbridge_video_common_alertview_title_size = 2131166122;
}
