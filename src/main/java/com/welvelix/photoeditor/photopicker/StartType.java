package com.welvelix.photoeditor.photopicker;

/**
 * Tells the photo picker which feature opened it. The comment on each constant names that feature.
 */
public enum StartType {

    /**
     *  模版普通版
     */
    POSTER_TEMPLATE_NORMAL,

    /**
     * 模版 banner
     */
    POSTER_TEMPLATE_BANNER,

    /**
     *  模版海报计数
     */
    POSTER_COUNT,

    /**
     *  编辑
     */
    EDIT,

    /**
     *  布局
     */
    LAYOUT,

    /**
     *   拼接
     */
    SPLICING,

    /**
     *  拼贴
     */
    SCRAPBOOK,

    /**
     *  剪辑
     */
    CUT,

    /**
     * 贴纸裁剪界面的相册
     */
    STICKER_CUT,

    /**
     * 九宫格
     */
    NINE_GRID,

    /**
     * 相似清理
     */
    SIMILAR_PHOTO_CLEAN,

    /**
     * 涂鸦
     */
    GRAFFITI

}
